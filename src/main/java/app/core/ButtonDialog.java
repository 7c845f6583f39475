/*
 * Builds a dark, rounded, scrollable dialog with a title, a short accent bar and an optional
 * message, to which callers append text inputs and focusable buttons in call order. The
 * constructor assembles the view tree and window look. addInput and addButton append rows to the
 * shared contentLayout. addButton also stores each button in an insertion-ordered map under a
 * caller-chosen id and relinks the up/down focus chain after every insert. show() sizes the window
 * only once it is shown and then focuses the first usable button, so buttons must be added before
 * show() to receive that focus.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class ButtonDialog extends Dialog {
    /**
     * Button views keyed by caller ids; LinkedHashMap keeps insertion order, which sets both the
     * focus chain built in addButton and the first-focus search in show().
     */
    public final LinkedHashMap buttons;
    /**
     * Vertical column holding the title row, accent bar and message, then every input and button
     * in the order they were added.
     */
    public final LinearLayout contentLayout;
    public final TextView messageView;

    public ButtonDialog(Context context, String title, String message) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(message, "message");
        ContentHelper contentHelper = ChannelHolder.helper;
        this.buttons = new LinkedHashMap();
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(1);
        // Padding goes through dpToPx so spacing scales with screen density.
        linearLayout.setPadding(dpToPx(26), dpToPx(24), dpToPx(26), dpToPx(24));
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(-15198181);
        gradientDrawable.setCornerRadius(dpToPx(18));
        gradientDrawable.setStroke(dpToPx(1), -13092802);
        linearLayout.setBackground(gradientDrawable);
        this.contentLayout = linearLayout;
        TextView textView = new TextView(context);
        textView.setTextSize(19.0f);
        textView.setTextColor(-3223848);
        textView.setLineSpacing(dpToPx(3), 1.0f);
        textView.setPadding(0, dpToPx(18), 0, dpToPx(12));
        this.messageView = textView;
        // Feature 1 is FEATURE_NO_TITLE; Android only accepts it before content is set, which is
        // why it runs ahead of setContentView below.
        requestWindowFeature(1);
        LinearLayout linearLayout2 = new LinearLayout(context);
        linearLayout2.setGravity(16);
        linearLayout2.setOrientation(0);
        TextView textView2 = new TextView(context);
        textView2.setText(title);
        textView2.setTextSize(28.0f);
        textView2.setTextColor(-1);
        textView2.setTypeface(textView2.getTypeface(), 1);
        // Width 0 with weight 1 lets the title take the whole width of its row.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
        layoutParams.leftMargin = 0;
        linearLayout2.addView(textView2, layoutParams);
        linearLayout.addView(linearLayout2);
        View view = new View(context);
        view.setBackgroundColor(-1767148);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(dpToPx(32), dpToPx(3));
        layoutParams2.topMargin = dpToPx(14);
        layoutParams2.bottomMargin = dpToPx(6);
        linearLayout.addView(view, layoutParams2);
        // The message view goes in after the title and accent bar; setMessage then hides it when
        // the message is empty.
        linearLayout.addView(textView);
        setMessage(message);
        // The ScrollView wraps the whole column, so a tall dialog with many buttons scrolls
        // instead of being clipped.
        ScrollView scrollView = new ScrollView(context);
        scrollView.setFillViewport(false);
        scrollView.setClipToPadding(false);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.addView(linearLayout);
        setContentView(scrollView);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets only the rounded gradient show; flag 2 is
            // FLAG_DIM_BEHIND, dimming what is behind to 0.65.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.addFlags(2);
            window.setDimAmount(0.65f);
        }
    }

    /**
     * Adds the field full width, 52dp high and 6dp below the previous row; it does not go into the
     * buttons map, so it takes no part in the button focus chain.
     */
    public final void addInput(EditText editText) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, dpToPx(52));
        layoutParams.topMargin = dpToPx(6);
        this.contentLayout.addView(editText, layoutParams);
    }

    /**
     * Scales by density and truncates toward zero: at density 1.5, 3dp gives 4.5 and then 4 px; 0
     * gives 0.
     */
    public final int dpToPx(int i) {
        return (int) (i * getContext().getResources().getDisplayMetrics().density);
    }

    /**
     * Throws IllegalStateException when no button was added under this id.
     */
    public final TextView getButton(int i) {
        Object obj = this.buttons.get(Integer.valueOf(i));
        if (obj != null) {
            return (TextView) obj;
        }
        throw new IllegalStateException("Required value was null.".toString());
    }

    public final void addButton(int i, CharSequence charSequence, ResultSupplier resultSupplier) {
        Intrinsics.checkNotNullParameter(charSequence, "label");
        Integer numValueOf = Integer.valueOf(i);
        LinkedHashMap linkedHashMap = this.buttons;
        // A duplicate id is rejected before any view is made, so the map and the layout stay in
        // step.
        if (linkedHashMap.containsKey(numValueOf)) {
            throw new IllegalStateException("Check failed.".toString());
        }
        Context context = getContext();
        TextView textView = new TextView(context);
        // The generated id is what the focus links set below refer to.
        textView.setId(View.generateViewId());
        textView.setText(charSequence);
        textView.setTextSize(19.0f);
        textView.setTextColor(-1);
        textView.setGravity(8388627);
        textView.setFocusable(true);
        textView.setClickable(true);
        textView.setPadding(dpToPx(20), 0, dpToPx(20), 0);
        // StateListDrawable uses the first state that matches, so the focused entry must come
        // before the empty catch-all set. Focused buttons get a white background with black text;
        // otherwise white text on the other colour.
        StateListDrawable stateListDrawable = new StateListDrawable();
        int[] iArr = {android.R.attr.state_focused};
        GradientDrawable gradientDrawableSolidDrawable = StringUtils3.solidDrawable(-1);
        gradientDrawableSolidDrawable.setCornerRadius(dpToPx(8));
        stateListDrawable.addState(iArr, gradientDrawableSolidDrawable);
        int[] iArr2 = new int[0];
        GradientDrawable gradientDrawableSolidDrawable2 = StringUtils3.solidDrawable(-14211284);
        gradientDrawableSolidDrawable2.setCornerRadius(dpToPx(8));
        stateListDrawable.addState(iArr2, gradientDrawableSolidDrawable2);
        textView.setBackground(stateListDrawable);
        textView.setTextColor(new ColorStateList(new int[][]{new int[]{android.R.attr.state_focused}, new int[0]}, new int[]{-16777216, -1}));
        textView.setOnClickListener(new ClickDispatcher3(resultSupplier, 20, this));
        linkedHashMap.put(Integer.valueOf(i), textView);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, dpToPx(48));
        layoutParams.topMargin = dpToPx(10);
        this.contentLayout.addView(textView, layoutParams);
        // After each insert, links are rebuilt over all buttons in insertion order: up goes to the
        // previous button and down to the next, clamped at both ends. For A, B, C: A goes up to A
        // and down to B, and C goes up to B and down to C. Left and right point to the button
        // itself.
        Collection collectionValues = linkedHashMap.values();
        Intrinsics.checkNotNullExpressionValue(collectionValues, "<get-values>(...)");
        List list = CollectionsKt.toList(collectionValues);
        int i2 = 0;
        for (Object obj : list) {
            int i3 = i2 + 1;
            if (i2 < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            TextView textView2 = (TextView) obj;
            int i4 = i2 - 1;
            if (i4 < 0) {
                i4 = 0;
            }
            textView2.setNextFocusUpId(((TextView) list.get(i4)).getId());
            int lastIndex = CollectionsKt.getLastIndex(list);
            textView2.setNextFocusDownId(((TextView) list.get(i3 <= lastIndex ? i3 : lastIndex)).getId());
            textView2.setNextFocusLeftId(textView2.getId());
            textView2.setNextFocusRightId(textView2.getId());
            i2 = i3;
        }
    }

    public final void setMessage(CharSequence charSequence) {
        Intrinsics.checkNotNullParameter(charSequence, "message");
        TextView textView = this.messageView;
        textView.setText(charSequence);
        // An empty message sets GONE, so no blank padded gap remains; any non-empty text shows it.
        textView.setVisibility(charSequence.length() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void show() {
        // Nothing is shown when AppUiUtils.isDialogUsable rejects this dialog. A RuntimeException
        // from super.show() is swallowed too, and in both cases the sizing and focus steps are
        // skipped.
        if (!AppUiUtils.isDialogUsable(this)) {
            return;
        }
        try {
            super.show();
        } catch (RuntimeException unused) {
            return;
        }
        int i = getContext().getResources().getDisplayMetrics().widthPixels;
        Window window = getWindow();
        if (window != null) {
            // Width is the smaller of 540dp and the screen width minus 32dp, with height wrapping
            // content: at density 2 on a 720 px screen, min(1080, 656) gives 656 px.
            window.setLayout(Math.min(dpToPx(540), i - dpToPx(32)), -2);
        }
        Iterable iterableValues = this.buttons.values();
        Intrinsics.checkNotNullExpressionValue(iterableValues, "<get-values>(...)");
        Iterator it = iterableValues.iterator();
        TextView textView = null;
        // Focus the first enabled and visible button
        while (it.hasNext()) {
            TextView candidate = (TextView) it.next();
            if (candidate.isEnabled() && candidate.getVisibility() == View.VISIBLE) {
                textView = candidate;
                break;
            }
        }
        if (textView != null) {
            textView.requestFocus();
        }
    }
}
