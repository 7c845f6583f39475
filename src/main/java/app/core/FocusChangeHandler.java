/*
 * Reacts to focus changes on one item of a FeaturedBanner2 by scaling and raising the item's root
 * and recoloring its subtitle. On gaining focus it also stores the item's value under its
 * position, scrolls the carousel when the selection changes, and reports through the owner's
 * callback whether content is present.
 */
package app.core;

import android.view.View;
import android.widget.TextView;
import kotlin.jvm.internal.Intrinsics;

public final class FocusChangeHandler implements View.OnFocusChangeListener {
    public final ItemHolder3 holder;
    public final FeaturedBanner2 owner;
    public final int style;
    public final int position;
    public final int value;

    public FocusChangeHandler(ItemHolder3 itemHolder3, FeaturedBanner2 featuredBanner2, int style, int position, int value) {
        this.holder = itemHolder3;
        this.owner = featuredBanner2;
        this.style = style;
        this.position = position;
        this.value = value;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        ItemHolder3 holder = this.holder;
        Intrinsics.checkNotNullParameter(holder, "$h");
        FeaturedBanner2 this$0 = this.owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        int style = this.style;
        // Style 1 scales to 1.08, styles 2 and 3 to 1.06, any other style to 1.09; styles 2 and 3
        // also get elevation 10 instead of 9.
        float scale = 1.06f;
        if (style != 1) {
            if (style != 2 && style != 3) {
                scale = 1.09f;
            }
        } else {
            scale = 1.08f;
        }
        float focusScale = scale;
        int elevation = 9;
        if (style == 2 || style == 3) {
            elevation = 10;
        }
        BuildFlags.applyFocusScale(holder.root, this$0.layoutMetrics, hasFocus, focusScale, elevation);
        // Style 3 keeps its subtitle color; other styles switch between -1 when focused and a
        // fixed color otherwise.
        if (style != 3) {
            TextView textView = holder.subtitle;
            if (textView != null) {
                textView.setTextColor(hasFocus ? -1 : -6184538);
            }
        }
        if (!hasFocus) {
            return;
        }
        int position = this.position;
        this$0.savedPositions.put(Integer.valueOf(position), Integer.valueOf(this.value));
        // Refocusing the already selected index does not scroll again.
        if (this$0.selectedIndex != position) {
            this$0.selectedIndex = position;
            this$0.scrollCarouselTo(position);
        }
        boolean hasContent = true;
        // hasContent is false only with no source items and a position of 0 or less.
        if (!this$0.hasSourceItems() && position <= 0) {
            hasContent = false;
        }
        this$0.callback.invoke(Boolean.valueOf(hasContent));
    }
}
