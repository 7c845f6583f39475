/*
 * Keeps the state for building an alert dialog. Layout resource ids and button options are read
 * once from the theme's alert dialog style, and the title, message, list and button fields are
 * filled in by the rest of the dialog code. setButton stores each button's text together with a
 * Message from a handler that refers to the dialog only through a WeakReference, so a pending
 * click message does not keep the dialog reachable. The static helpers use no instance state: a
 * recursive search for a text editor, scroll indicator toggling, and choosing between two
 * candidate containers.
 */
package app.core;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertController$RecycleListView;
import androidx.core.widget.NestedScrollView;

import com.ziontv.tv.R;

import java.lang.ref.WeakReference;

public final class AlertDialogController {
    public ListAdapter adapter;
    public final int buttonLayoutResId;
    public CharSequence positiveText;
    public Message positiveMessage;
    public Drawable positiveIcon;

    public Button positiveButton;
    public final boolean centerButtons;
    public final Context context;
    public int contentIndex = 0;
    public View contentView;
    public final DialogHolder2 dialog;
    public final int dividerHeight;

    public boolean customFlag = false;
    public View customView;
    public Drawable iconDrawable;
    public ImageView iconView;
    public final int itemLayoutResId;
    public final int layoutResId;
    public final int listLayoutResId;
    public AlertController$RecycleListView listView;
    public final Window window;
    public CharSequence title;
    public CharSequence message;
    public Button negativeButton;
    public CharSequence negativeText2;
    public Message negativeMessage;
    public Drawable negativeIcon;

    public Button neutralButton;
    public CharSequence neutralText2;
    public Message neutralMessage;
    public Drawable neutralIcon;

    public final ClickRouter buttonHandler = new ClickRouter(this, 1);
    public final DialogRef handler;

    public NestedScrollView scrollView;
    public int viewSpacing;
    public int checkedItem = -1;
    public TextView neutralText;
    public TextView negativeText;

    /**
     * Attributes are read by position in StyleableIds2.ATTRS_TEXT and resolved against the
     * alertDialogStyle theme attribute. A missing resource id reads as 0, centerButtons defaults
     * to true and dividerHeight to 0. The TypedArray is recycled once all values are read. Feature
     * 1 is Window.FEATURE_NO_TITLE, which Android only accepts before the dialog's content is set,
     * so the request belongs in the constructor.
     */
    public AlertDialogController(Context context, DialogHolder2 dialogHolder2, Window window) {
        this.context = context;
        this.dialog = dialogHolder2;
        this.window = window;
        DialogRef dialogRef = new DialogRef();
        dialogRef.dialog = new WeakReference(dialogHolder2);
        this.handler = dialogRef;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(null, StyleableIds2.ATTRS_TEXT, R.attr.alertDialogStyle, 0);
        this.layoutResId = obtainStyledAttributes.getResourceId(0, 0);
        obtainStyledAttributes.getResourceId(2, 0);
        this.listLayoutResId = obtainStyledAttributes.getResourceId(4, 0);
        obtainStyledAttributes.getResourceId(5, 0);
        this.itemLayoutResId = obtainStyledAttributes.getResourceId(7, 0);
        this.buttonLayoutResId = obtainStyledAttributes.getResourceId(3, 0);
        this.centerButtons = obtainStyledAttributes.getBoolean(6, true);
        this.dividerHeight = obtainStyledAttributes.getDimensionPixelSize(1, 0);
        obtainStyledAttributes.recycle();
        dialogHolder2.getDelegate().requestWindowFeature(1);
    }

    /**
     * Depth-first search that returns true as soon as the view itself or any descendant reports
     * onCheckIsTextEditor. Children are visited from the last index down to 0, and a view that is
     * not a ViewGroup and not an editor returns false.
     */
    public static boolean hasTextEditor(View view) {
        if (view.onCheckIsTextEditor()) {
            return true;
        }
        if (!(view instanceof ViewGroup)) {
            return false;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        int childCount = viewGroup.getChildCount();
        while (childCount > 0) {
            childCount--;
            if (hasTextEditor(viewGroup.getChildAt(childCount))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The top indicator is shown only while the child can still scroll up (direction -1), and the
     * bottom one only while it can scroll down. INVISIBLE rather than GONE keeps the indicators'
     * layout space. Either indicator may be null, and a null indicator is skipped.
     */
    public static void updateScrollIndicators(View child, View topView, View bottomView) {
        if (topView != null) {
            topView.setVisibility(child.canScrollVertically(-1) ? View.VISIBLE : View.INVISIBLE);
        }
        if (bottomView != null) {
            bottomView.setVisibility(child.canScrollVertically(1) ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * whichButton uses the DialogInterface ids: -1 positive, -2 negative, -3 neutral. Any other id
     * throws IllegalArgumentException. A null listener stores a null Message, and every accepted
     * call clears that button's icon.
     */
    public final void setButton(final int whichButton, CharSequence text, DialogInterface.OnClickListener listener) {
        Message obtainMessage = listener != null ? this.handler.obtainMessage(whichButton, listener) : null;
        if (whichButton != -3) {
            if (whichButton != -2) {
                if (whichButton == -1) {
                    this.positiveText = text;
                    this.positiveMessage = obtainMessage;
                    this.positiveIcon = null;
                    return;
                }
                throw new IllegalArgumentException("Button does not exist");
            }
            this.negativeText2 = text;
            this.negativeMessage = obtainMessage;
            this.negativeIcon = null;
            return;
        }
        this.neutralText2 = text;
        this.neutralMessage = obtainMessage;
        this.neutralIcon = null;
    }

    /**
     * Prefers view1: when it is present, view2 is removed from its parent so only one of the two
     * stays in the hierarchy, and view1 is returned. A ViewStub is inflated and the inflated view
     * is returned in its place. If both are null the result is null, and a non-group view makes
     * the cast throw ClassCastException.
     */
    public static ViewGroup resolveContainer(final View view1, final View view2) {
        if (view1 == null) {
            return (ViewGroup) (view2 instanceof ViewStub ? ((ViewStub) view2).inflate() : view2);
        } else {
            if (view2 != null) {
                final ViewParent parent = view2.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(view2);
                }
            }
            return (ViewGroup) (view1 instanceof ViewStub ? ((ViewStub) view1).inflate() : view1);
        }
    }
}
