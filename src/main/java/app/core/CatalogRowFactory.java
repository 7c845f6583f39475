/*
 * Builds the item views for a catalog RecyclerView as a two-argument Kotlin function that takes a
 * parent ViewGroup and an int. kind 0 yields a fixed-size card view, and any other kind yields a
 * focusable text row. Every size, margin and padding is a design value passed through the
 * activity's scaler. The scaler is read again before each use and must be initialised, or the call
 * throws.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lantatix.canales.temas.rqtv.CatalogoRqActivity;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class CatalogRowFactory extends Lambda implements kotlin.jvm.functions.Function2 {
    /**
     * Set at construction; 0 selects the card layout and every other value selects the text row.
     */
    public final int kind;
    public final CatalogoRqActivity activity;

    public CatalogRowFactory(final CatalogoRqActivity activity, final int kind) {
        // The arity 2 given to Lambda matches invoke's two arguments.
        super(2);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int kind = this.kind;
        final CatalogoRqActivity activity = this.activity;
        switch (kind) {
            case 0: {
                // Both arguments are cast and checked, but neither one sizes the view. The int is
                // only unboxed, so a non-Number second argument throws ClassCastException.
                final ViewGroup viewGroup = (ViewGroup) o;
                ((Number) o2).intValue();
                Intrinsics.checkNotNullParameter(viewGroup, "<anonymous parameter 0>");
                // getClass() throws NullPointerException if activity is null.
                activity.getClass();
                final ViewFactory p = activity.scaler;
                if (p == null) {
                    // Each check throws Kotlin's uninitialized-property exception when scaler is
                    // null, so the following throw null is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // The card view and its RecyclerView layout params get the same scaled 282 by 357
                // size, so the list does not resize the card.
                final int cardWidth = p.scaleDimen(282);
                final ViewFactory p1 = activity.scaler;
                if (p1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                final int cardHeight = p1.scaleDimen(357);
                final View view = new ItemCardView(activity, p, cardWidth, cardHeight);
                final ViewFactory j = activity.scaler;
                if (j == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                final int paramsWidth = j.scaleDimen(282);
                final ViewFactory j1 = activity.scaler;
                if (j1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                final int paramsHeight = j1.scaleDimen(357);
                final ViewGroup.MarginLayoutParams layoutParams = new RecyclerView.LayoutParams(paramsWidth, paramsHeight);
                final ViewFactory j2 = activity.scaler;
                if (j2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // Left and right margins share one scaled value of 31, keeping cards evenly
                // spaced; the top (16) and bottom (23) margins differ.
                layoutParams.rightMargin = (layoutParams.leftMargin = j2.scaleDimen(31));
                final ViewFactory j3 = activity.scaler;
                if (j3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                layoutParams.topMargin = j3.scaleDimen(16);
                final ViewFactory j4 = activity.scaler;
                if (j4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                layoutParams.bottomMargin = j4.scaleDimen(23);
                view.setLayoutParams(layoutParams);
                // The focus listener is created with kind 1 for cards and kind 0 for text rows.
                view.setOnFocusChangeListener(new CatalogFocusListener2(activity, 1));
                return view;
            }
            default: {
                final ViewGroup viewGroup2 = (ViewGroup) o;
                ((Number) o2).intValue();
                Intrinsics.checkNotNullParameter(viewGroup2, "<anonymous parameter 0>");
                final ViewFactory p2 = activity.scaler;
                if (p2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // The row starts with empty text. Focusable and clickable let D-pad users select
                // it, and gravity 16 (Gravity.CENTER_VERTICAL) centres the text vertically.
                final TextView textWithSize = p2.createTextWithSize("", 34, -8355712, false, 1);
                textWithSize.setFocusable(true);
                textWithSize.setClickable(true);
                textWithSize.setGravity(16);
                final ViewFactory p3 = activity.scaler;
                if (p3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // The second colour given to textColors is the same value passed to
                // createTextWithSize at creation.
                textWithSize.setTextColor(ViewFactory.textColors(p3, -1, -8355712));
                final ViewFactory p4 = activity.scaler;
                if (p4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                textWithSize.setBackground(p4.createButtonBackground());
                final ViewFactory p5 = activity.scaler;
                if (p5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                final int scaleDimen = p5.scaleDimen(24);
                final ViewFactory p6 = activity.scaler;
                if (p6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // Equal scaled padding of 24 goes on the left and right, with none vertically,
                // because the layout params fix the height.
                textWithSize.setPadding(scaleDimen, 0, p6.scaleDimen(24), 0);
                final ViewFactory p7 = activity.scaler;
                if (p7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // The row spans the parent's width through the scaler's matchParent value and has
                // a fixed scaled height of 70, with a margin of 2 above and below.
                final int rowHeight = p7.scaleDimen(70);
                final int matchParent = p7.matchParent;
                final ViewGroup.MarginLayoutParams layoutParams2 = new RecyclerView.LayoutParams(matchParent, rowHeight);
                final ViewFactory p8 = activity.scaler;
                if (p8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                layoutParams2.topMargin = p8.scaleDimen(2);
                final ViewFactory p9 = activity.scaler;
                if (p9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                layoutParams2.bottomMargin = p9.scaleDimen(2);
                textWithSize.setLayoutParams(layoutParams2);
                textWithSize.setOnFocusChangeListener(new CatalogFocusListener2(activity, 0));
                return textWithSize;
            }
        }
    }
}
