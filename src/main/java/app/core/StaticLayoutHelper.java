/*
 * Applies the TextView's own text-direction heuristic to a StaticLayout.Builder through
 * showOptionsDialog.setTextDirection. It also reports horizontal scrollability directly from the
 * TextView.
 */
package app.core;

import android.text.StaticLayout;
import android.widget.TextView;

public final class StaticLayoutHelper extends C7
{
    @Override
    public void applyTextDirection(StaticLayout.Builder builder, TextView textView) {
        showOptionsDialog.setTextDirection(
                builder, textView.getTextDirectionHeuristic());
    }

    @Override
    public boolean canScrollHorizontally(TextView textView) {
        return textView.isHorizontallyScrollable();
    }
}
