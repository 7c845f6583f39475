/*
 * Focus listener for one item in a catalogue row. On every focus change it animates the item's
 * scale to the given factor, or back to 1. It raises the elevation to 8 density-scaled pixels
 * while the item is focused and switches the subtitle between two fixed colors. On gaining focus
 * it also clears the activity's focusIndex if it points at this row, and records itemId as the
 * last focused item of the row. It then scrolls to the row when that row is not already the
 * focused one.
 */
package app.core;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.TextView;

import com.lantatix.canales.temas.flujo.CatalogoFlujoActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryFocusListener implements View.OnFocusChangeListener {
     public final CatalogoFlujoActivity activity;
     public final int itemId;
     public final int position;
     public final RowViewHolder2 holder;
     public final float scale;

    public CategoryFocusListener(float scale, CatalogoFlujoActivity activity, RowViewHolder2 holder, int position, int itemId) {
        this.scale = scale;
        this.activity = activity;
        this.holder = holder;
        this.position = position;
        this.itemId = itemId;

    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int initialPage = CatalogoFlujoActivity.initialPage;
        CatalogoFlujoActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        RowViewHolder2 rowViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(rowViewHolder, "$h");
        // The target scale is the configured factor while focused and 1.0 otherwise; the same
        // target and a 130 ms duration go to StringUtils3.animateScale.
        ViewPropertyAnimator focusedAnim = view.animate().scaleX(hasFocus ? this.scale :  1.0f);
        StringUtils3.animateScale(focusedAnim, hasFocus ?this.scale:  1.0f, 130L);

        float elevation;
        if (hasFocus) {
            ViewFactory2 styles = activity.styles;
            if (styles == null) {
                Intrinsics.throwUninitializedPropertyAccessException("p");
                throw null;
            }
            // Example: with density 2.0 the elevation is 16 px while focused; losing focus resets
            // it to 0.
            elevation = 8.0f * styles.density;
        } else {
            elevation = 0.0f;
        }
        view.setElevation(elevation);

        TextView textView = rowViewHolder.subtitle;
        if (textView != null) {
            textView.setTextColor(hasFocus ? -1 : -3618616);
        }
        if (hasFocus) {
            int i = activity.focusIndex;
            int i2 = this.position;
            // Once the row stored in focusIndex receives focus, focusIndex is reset to -1 so the
            // match is not seen again.
            if (i2 == i) {
                activity.focusIndex = -1;
            }
            // Keys are row positions and values are the item ids last focused in those rows; a
            // later focus in the same row overwrites the entry.
            activity.getLastPositions().put(Integer.valueOf(i2), Integer.valueOf(this.itemId));
            // Scrolling happens only when focus moves to a different row, not when it moves
            // between items of the same row.
            if (activity.getFocusedRow() != i2) {
                activity.setFocusedRow(i2);
                activity.scrollToRow(i2);
            }
        }
    }
}
