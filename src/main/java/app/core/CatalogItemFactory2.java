/*
 * Builds the root view for one item of the catalog's RecyclerView, choosing the layout by the
 * viewType fixed at construction. Type 0 gives a row with a title over a nested list, type 1 gives
 * a focusable text entry, and any other value gives a fixed-size card with an image and a centred
 * label. Every size, margin and text view comes from the ViewFactory2 held in activity.p, so that
 * property has to be set before invoke runs. Rows and cards store holder objects in their view
 * tags.
 */
package app.core;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.temas.red.CatalogoRedActivity;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Acts as a two-argument function of (parent ViewGroup, int); one instance serves one view type of
 * CatalogoRedActivity.
 */
public final class CatalogItemFactory2 extends Lambda implements Function2 {

    public final CatalogoRedActivity activity;
    public final int viewType;

    public CatalogItemFactory2(CatalogoRedActivity catalogoRedActivity, int i) {
        super(2);
        this.viewType = i;
        this.activity = catalogoRedActivity;
    }

    /**
     * The parent is only null-checked and the int argument is read and ignored; neither affects
     * the built view, and the view is not attached to the parent here.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // viewType selects the layout; any value other than 0 and 1 falls through to the card
        // layout.
        switch (viewType) {
            case 0: {
                Intrinsics.checkNotNullParameter((ViewGroup) obj, "<anonymous parameter 0>");
                ((Number) obj2).intValue();
                LinearLayout linearLayout = new LinearLayout(activity);
                // Orientation 1 is LinearLayout.VERTICAL, so the title sits above the nested list;
                // turning off child and padding clipping lets children draw outside their own
                // bounds.
                linearLayout.setOrientation(1);
                linearLayout.setClipChildren(false);
                linearLayout.setClipToPadding(false);
                // Every read of activity.p repeats this same null check, so the
                // activity is expected to set it before any view is built.
                ViewFactory2 colorTheme = activity.p;
                if (colorTheme == null) {
                    // throwUninitializedPropertyAccessException always throws, so the null
                    // assignment after it is never reached; the same holds for each repeated check
                    // below.
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    colorTheme = null;
                }
                // The title starts with empty text, size 16 and color -1, then gets a shadow of
                // radius 6 shifted 1 pixel down.
                TextView titleView = colorTheme.textViewCore("", 16.0f, -1, false, 1);
                titleView.setShadowLayer(6.0f, 0.0f, 1.0f, -16777216);
                ViewFactory2 colorTheme2 = activity.p;
                if (colorTheme2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    colorTheme2 = null;
                }
                int wrapSize = colorTheme2.wrapSize;
                // The title wraps its content in both directions using the theme's wrapSize and is
                // inset by pxValue(4) from the left and top.
                LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(wrapSize, wrapSize);
                ViewFactory2 colorTheme3 = activity.p;
                if (colorTheme3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    colorTheme3 = null;
                }
                titleParams.leftMargin = colorTheme3.pxValue(4);
                ViewFactory2 colorTheme4 = activity.p;
                if (colorTheme4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    colorTheme4 = null;
                }
                titleParams.topMargin = colorTheme4.pxValue(4);
                linearLayout.addView(titleView, titleParams);
                // The nested list shares the pool returned by activity.getPager(), so item views
                // recycled by one row can be reused by another row.
                RecyclerView recyclerView = AppUiUtils.createListRecyclerView(4, activity, true);
                recyclerView.setRecycledViewPool(activity.getPager());
                ViewFactory2 colorTheme5 = activity.p;
                if (colorTheme5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    colorTheme5 = null;
                }
                int pxValue = colorTheme5.pxValue(12);
                ViewFactory2 colorTheme6 = activity.p;
                if (colorTheme6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    colorTheme6 = null;
                }
                int pxValue2 = colorTheme6.pxValue(16);
                ViewFactory2 colorTheme7 = activity.p;
                if (colorTheme7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    colorTheme7 = null;
                }
                int pxValue3 = colorTheme7.pxValue(60);
                ViewFactory2 colorTheme8 = activity.p;
                if (colorTheme8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    colorTheme8 = null;
                }
                // Padding order is left, top, right, bottom: pxValue(12), pxValue(16),
                // pxValue(60), pxValue(18), which gives the list its widest inset on the right.
                recyclerView.setPadding(pxValue, pxValue2, pxValue3, colorTheme8.pxValue(18));
                ViewFactory2 colorTheme9 = activity.p;
                if (colorTheme9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    colorTheme9 = null;
                }
                // The nested list fills the row's width and wraps its own height.
                linearLayout.addView(recyclerView, new LinearLayout.LayoutParams(colorTheme9.fillSize, colorTheme9.wrapSize));
                // The VFila tag keeps the title and nested list together, so code holding only the
                // row root can read both back with getTag().
                linearLayout.setTag(new CatalogoRedActivity.VFila(titleView, recyclerView));
                ViewFactory2 colorTheme10 = activity.p;
                if (colorTheme10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    colorTheme10 = null;
                }
                // Each view type returns a root with RecyclerView.LayoutParams. The row fills the parent's
                // width and wraps its height.
                linearLayout.setLayoutParams(new RecyclerView.LayoutParams(colorTheme10.fillSize, colorTheme10.wrapSize));
                return linearLayout;
            }
            // Text entry: size 15 with color -6645094, made focusable and clickable because a
            // TextView takes neither key focus nor clicks by default.
            case 1: {
                Intrinsics.checkNotNullParameter((ViewGroup) obj, "<anonymous parameter 0>");
                ((Number) obj2).intValue();
                ViewFactory2 colorTheme = activity.p;
                if (colorTheme == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    colorTheme = null;
                }
                TextView textViewCore = colorTheme.textViewCore("", 15.0f, -6645094, false, 1);
                textViewCore.setFocusable(true);
                textViewCore.setClickable(true);
                ViewFactory2 colorTheme2 = activity.p;
                if (colorTheme2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    colorTheme2 = null;
                }
                int pxValue = colorTheme2.pxValue(4);
                ViewFactory2 colorTheme3 = activity.p;
                if (colorTheme3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    colorTheme3 = null;
                }
                int pxValue2 = colorTheme3.pxValue(7);
                ViewFactory2 colorTheme4 = activity.p;
                if (colorTheme4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    colorTheme4 = null;
                }
                int pxValue3 = colorTheme4.pxValue(8);
                ViewFactory2 colorTheme5 = activity.p;
                if (colorTheme5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    colorTheme5 = null;
                }
                // Padding is pxValue(4) on the left, pxValue(7) on the top and bottom, and
                // pxValue(8) on the right.
                textViewCore.setPadding(pxValue, pxValue2, pxValue3, colorTheme5.pxValue(7));
                ViewFactory2 colorTheme6 = activity.p;
                if (colorTheme6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    colorTheme6 = null;
                }
                // A ColorStateList from ViewFactory2.colorStateFocusSelectedQuad replaces the
                // single color passed to textViewCore, so the text color can change with the
                // view's state.
                textViewCore.setTextColor(ViewFactory2.colorStateFocusSelectedQuad(-1, -6645094, -1));
                ViewFactory2 colorTheme7 = activity.p;
                if (colorTheme7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    colorTheme7 = null;
                }
                int i = colorTheme7.fillSize;
                // The entry fills the list's width and wraps its height.
                textViewCore.setLayoutParams(new RecyclerView.LayoutParams(i, colorTheme7.wrapSize));
                return textViewCore;
            }
            // Card: a FrameLayout whose background is a state drawable built from two rounded
            // drawables of the theme, with the image and label stacked inside.
            default: {
                Intrinsics.checkNotNullParameter((ViewGroup) obj, "<anonymous parameter 0>");
                ((Number) obj2).intValue();
                FrameLayout frameLayout = new FrameLayout(activity);
                ViewFactory2 colorTheme = activity.p;
                if (colorTheme == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    colorTheme = null;
                }
                frameLayout.setBackground(ViewFactory.createStateDrawable(
                        ViewFactory.roundedDrawable(colorTheme, 0, 4, 3, -1, false, 16),
                        ViewFactory.roundedDrawable(colorTheme, 0, 2, 0, 0, false, 28),
                        null));
                // Like the text entry, the card is made focusable and clickable so it can take key
                // focus and receive clicks.
                frameLayout.setFocusable(true);
                frameLayout.setClickable(true);
                ViewFactory2 colorTheme2 = activity.p;
                if (colorTheme2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    colorTheme2 = null;
                }
                // pxValue(3) of padding on all four sides insets the image from the frame edge,
                // leaving the background visible around it.
                int padding = colorTheme2.pxValue(3);
                frameLayout.setPadding(padding, padding, padding, padding);
                ImageView imageView = new ImageView(activity);
                // CENTER_CROP scales the image to cover the whole view and crops whatever
                // overflows; color -14935009 shows behind it where no image pixels are drawn.
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setBackgroundColor(-14935009);
                ViewFactory2 colorTheme3 = activity.p;
                if (colorTheme3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    colorTheme3 = null;
                }
                int fillSize = colorTheme3.fillSize;
                frameLayout.addView(imageView, new FrameLayout.LayoutParams(fillSize, fillSize));
                ViewFactory2 colorTheme4 = activity.p;
                if (colorTheme4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    colorTheme4 = null;
                }
                // The label is added after the image, so FrameLayout draws it on top. It spans the
                // whole card, and gravity 17 (Gravity.CENTER) centres its text both ways.
                TextView labelView = colorTheme4.textViewCore("", 12.0f, -1, true, 4);
                labelView.setGravity(17);
                ViewFactory2 colorTheme5 = activity.p;
                if (colorTheme5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    colorTheme5 = null;
                }
                int pxValue = colorTheme5.pxValue(8);
                ViewFactory2 colorTheme6 = activity.p;
                if (colorTheme6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    colorTheme6 = null;
                }
                // The label gets only horizontal padding of pxValue(8), which keeps its text off
                // the card's sides.
                labelView.setPadding(pxValue, 0, colorTheme6.pxValue(8), 0);
                ViewFactory2 colorTheme7 = activity.p;
                if (colorTheme7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    colorTheme7 = null;
                }
                int fillSize2 = colorTheme7.fillSize;
                frameLayout.addView(labelView, new FrameLayout.LayoutParams(fillSize2, fillSize2));
                // The VCar tag keeps the image and label views readable from the card root through
                // getTag().
                frameLayout.setTag(new CatalogoRedActivity.VCar(imageView, labelView));
                ViewFactory2 colorTheme8 = activity.p;
                if (colorTheme8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    colorTheme8 = null;
                }
                int width = colorTheme8.pxValue(150);
                ViewFactory2 colorTheme9 = activity.p;
                if (colorTheme9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    colorTheme9 = null;
                }
                int height = colorTheme9.pxValue(220);
                // Unlike the other types, the card has a fixed size of pxValue(150) by
                // pxValue(220), and its end margin leaves pxValue(14) of space after it.
                ViewGroup.MarginLayoutParams params = new RecyclerView.LayoutParams(width, height);
                ViewFactory2 colorTheme10 = activity.p;
                if (colorTheme10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    colorTheme10 = null;
                }
                params.setMarginEnd(colorTheme10.pxValue(14));
                frameLayout.setLayoutParams(params);
                return frameLayout;
            }
        }
    }
}
