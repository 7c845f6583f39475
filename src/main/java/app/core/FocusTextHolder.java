/*
 * RecyclerView holder for a single TextView. When built, it caches the view's color list and the
 * color that list uses in the focused state.
 */
package app.core;

import android.content.res.ColorStateList;
import android.widget.TextView;
import kotlin.jvm.internal.Intrinsics;

public final class FocusTextHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public final int focusedColor;
    public final TextView textView;
    public final ColorStateList textColors;

    public FocusTextHolder(final TextView textView) {
        super(textView);
        this.textView = textView;
        final ColorStateList textColors = textView.getTextColors();
        Intrinsics.checkNotNullExpressionValue(textColors, "getTextColors(...)");
        this.textColors = textColors;
        // Falls back to the default color when the list defines nothing for the focused state.
        this.focusedColor = this.textColors.getColorForState(
                new int[]{android.R.attr.state_focused},
                this.textColors.getDefaultColor()
        );
    }
}
