/*
 * Builds the item views for a catalog RecyclerView as a two-argument function of (parent, number).
 * Kind 0 yields a focusable single-line text row, and any other kind yields a horizontal row of
 * five poster cards. Every size comes from the activity's dimens helper, which is read again
 * before each use and raises an uninitialized-property error whenever it is null. Each built view
 * carries a holder in its tag (TextViewHolder3 or CardViews5), so binding code can reach the child
 * views without searching the hierarchy.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantatix.canales.temas.xciptv.CatalogoXciptvActivity;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CatalogItemFactory extends Lambda implements Function2 {
    /**
     * Chooses the branch in invoke: 0 for the text row, every other value for the poster row.
     */
    public final int kind;
    public final CatalogoXciptvActivity activity;

    public CatalogItemFactory(CatalogoXciptvActivity activity, int kind) {
        super(2);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object container, Object view) {
        CatalogoXciptvActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                // Single text row.
                ViewGroup viewGroup = (ViewGroup) container;
                ((Number) view).intValue();
                // The parent is only checked for null and the row is not attached to it here; the
                // second argument, cast to Number just above, does not change the result.
                Intrinsics.checkNotNullParameter(viewGroup, "<anonymous parameter 0>");
                activity.getClass();
                LinearLayout linearLayout = new LinearLayout(activity);
                // Orientation 0 is horizontal and gravity 16 centers children vertically, so the
                // text sits in the middle of the fixed-height row.
                linearLayout.setOrientation(0);
                linearLayout.setGravity(16);
                ViewFactory2 viewFactory = activity.dimens;
                if (viewFactory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // The state drawable, together with focusable and clickable, lets the row show
                // D-pad focus and take clicks.
                linearLayout.setBackground(viewFactory.stateDrawableMain());
                linearLayout.setFocusable(true);
                linearLayout.setClickable(true);
                ViewFactory2 viewFactory2 = activity.dimens;
                if (viewFactory2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int pxValue = viewFactory2.pxValue(16);
                ViewFactory2 viewFactory3 = activity.dimens;
                if (viewFactory3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // Padding is 16 units on the left and 12 on the right, with none vertically
                // because the row height is fixed.
                linearLayout.setPadding(pxValue, 0, viewFactory3.pxValue(12), 0);
                ViewFactory2 viewFactory4 = activity.dimens;
                if (viewFactory4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // The row spans the full list width via fillSize and has a fixed height of
                // pxValue(44).
                linearLayout.setLayoutParams(new RecyclerView.LayoutParams(viewFactory4.fillSize, viewFactory4.pxValue(44)));
                ViewFactory2 viewFactory5 = activity.dimens;
                if (viewFactory5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                TextView textViewCore = viewFactory5.textViewCore("", 11.5f, -1, false, 1);
                // Duplicating the parent state makes the color state list below follow the row's
                // focus and selection rather than the text view's own.
                textViewCore.setDuplicateParentStateEnabled(true);
                if (activity.dimens != null) {
                    textViewCore.setTextColor(ViewFactory2.colorStateFocusSelected(-1, -1381654, -1));
                    ViewFactory2 viewFactory6 = activity.dimens;
                    if (viewFactory6 != null) {
                        // Width 0 with weight 1.0 gives the text all the remaining width inside
                        // the padding.
                        linearLayout.addView(textViewCore, new LinearLayout.LayoutParams(0, viewFactory6.wrapSize, 1.0f));
                        // Stored in the tag so a binder can set the text on recycled rows
                        // directly.
                        linearLayout.setTag(new TextViewHolder3(textViewCore));
                        return linearLayout;
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("p");
                throw null;
            default:
                // Row of five poster cards.
                ViewGroup viewGroup2 = (ViewGroup) container;
                ((Number) view).intValue();
                Intrinsics.checkNotNullParameter(viewGroup2, "<anonymous parameter 0>");
                activity.getClass();
                LinearLayout linearLayout2 = new LinearLayout(activity);
                linearLayout2.setOrientation(0);
                // Turning off clipping on the row lets the cards draw outside its bounds and
                // padding.
                linearLayout2.setClipChildren(false);
                linearLayout2.setClipToPadding(false);
                ViewFactory2 viewFactory7 = activity.dimens;
                if (viewFactory7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // Only a top padding of 6 units separates this row from the one above.
                linearLayout2.setPadding(0, viewFactory7.pxValue(6), 0, 0);
                // The loop always builds five cards; the count is fixed and does not depend on any
                // data.
                for (int i2 = 0; i2 < 5; i2++) {
                    LinearLayout linearLayout3 = new LinearLayout(activity);
                    // Orientation 1 stacks the poster frame above its caption; the card itself is
                    // the focus and click target.
                    linearLayout3.setOrientation(1);
                    linearLayout3.setFocusable(true);
                    linearLayout3.setClickable(true);
                    linearLayout3.setClipChildren(false);
                    FrameLayout frameLayout = new FrameLayout(activity);
                    ViewFactory2 viewFactory8 = activity.dimens;
                    if (viewFactory8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    // The background shape comes from shapeDrawableOval; with the BACKGROUND
                    // outline provider and clipToOutline, the image inside is clipped to that
                    // shape.
                    frameLayout.setBackground(ViewFactory2.shapeDrawableOval(viewFactory8, -14933722, 3, 0, 0, false, 28));
                    frameLayout.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
                    frameLayout.setClipToOutline(true);
                    ViewFactory2 viewFactory9 = activity.dimens;
                    if (viewFactory9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    // The foreground state drawable duplicates the card's state, so its highlight
                    // appears over the poster when the card has focus.
                    frameLayout.setForeground(viewFactory9.stateDrawableVariant());
                    frameLayout.setDuplicateParentStateEnabled(true);
                    ImageView imageView = new ImageView(activity);
                    // CENTER_CROP fills the whole frame, cropping the image instead of leaving
                    // empty bands.
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ViewFactory2 viewFactory10 = activity.dimens;
                    if (viewFactory10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    frameLayout.addView(imageView, new FrameLayout.LayoutParams(viewFactory10.fillSize, viewFactory10.fillSize));
                    ViewFactory2 viewFactory11 = activity.dimens;
                    if (viewFactory11 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    // The title text goes into the same frame as the image and is added after it,
                    // so it is drawn on top. Gravity 17 centers it both ways, and it has 6 units
                    // of side padding.
                    TextView titleText = viewFactory11.titleText("", 10.5f, -1381654, 4);
                    titleText.setGravity(17);
                    ViewFactory2 viewFactory12 = activity.dimens;
                    if (viewFactory12 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    int pxValue2 = viewFactory12.pxValue(6);
                    ViewFactory2 viewFactory13 = activity.dimens;
                    if (viewFactory13 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    titleText.setPadding(pxValue2, 0, viewFactory13.pxValue(6), 0);
                    ViewFactory2 viewFactory14 = activity.dimens;
                    if (viewFactory14 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    frameLayout.addView(titleText, new FrameLayout.LayoutParams(viewFactory14.fillSize, viewFactory14.fillSize));
                    ViewFactory2 viewFactory15 = activity.dimens;
                    if (viewFactory15 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    // The poster frame is fixed at 120 by 165 units.
                    linearLayout3.addView(frameLayout, new LinearLayout.LayoutParams(viewFactory15.pxValue(120), viewFactory15.pxValue(165)));
                    ViewFactory2 viewFactory16 = activity.dimens;
                    if (viewFactory16 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    TextView textViewCore2 = viewFactory16.textViewCore("", 9.0f, -1, false, 2);
                    // The caption below the poster is centered horizontally by gravity 1, takes
                    // its color from the card's state, and gets a 120 by 30 box with a 5-unit top
                    // margin.
                    textViewCore2.setGravity(1);
                    textViewCore2.setDuplicateParentStateEnabled(true);
                    if (activity.dimens == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    textViewCore2.setTextColor(ViewFactory2.colorStateFocusSelected(-16724737, -1381654, -1381654));
                    ViewFactory2 viewFactory17 = activity.dimens;
                    if (viewFactory17 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(viewFactory17.pxValue(120), viewFactory17.pxValue(30));
                    ViewFactory2 viewFactory18 = activity.dimens;
                    if (viewFactory18 != null) {
                        layoutParams.topMargin = viewFactory18.pxValue(5);
                        linearLayout3.addView(textViewCore2, layoutParams);
                        // CardViews5 keeps the image, caption and overlay title, so binding can
                        // fill each card without findViewById.
                        linearLayout3.setTag(new CardViews5(imageView, textViewCore2, titleText));
                        ViewFactory2 viewFactory19 = activity.dimens;
                        if (viewFactory19 != null) {
                            // Each card is 120 units wide, wraps its height and has a 20-unit end
                            // margin, so five cards take 5 × (120 + 20) = 700 units of row width.
                            ViewGroup.MarginLayoutParams marginLayoutParams = new LinearLayout.LayoutParams(viewFactory19.pxValue(120), viewFactory19.wrapSize);
                            ViewFactory2 viewFactory20 = activity.dimens;
                            if (viewFactory20 != null) {
                                marginLayoutParams.setMarginEnd(viewFactory20.pxValue(20));
                                linearLayout2.addView(linearLayout3, marginLayoutParams);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("p");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("p");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                }
                ViewFactory2 viewFactory21 = activity.dimens;
                if (viewFactory21 != null) {
                    // The row fills the list width and wraps the cards' height.
                    linearLayout2.setLayoutParams(new RecyclerView.LayoutParams(viewFactory21.fillSize, viewFactory21.wrapSize));
                    return linearLayout2;
                }
                Intrinsics.throwUninitializedPropertyAccessException("p");
                throw null;
        }
    }
}
