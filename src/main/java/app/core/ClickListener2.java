package app.core;

import android.view.View;

/**
 * Posted on a FeaturedBanner2 card right after CardFactory builds it: once the card is laid out its
 * pivot is centred, and the scale and elevation of its style (0 poster, 1 progress card, 2 live
 * card, 3 wide card, the styles of FocusChangeHandler) are set to match whether it holds the focus.
 */
public final class ClickListener2 implements Runnable {
    public final View view;
    public final FeaturedBanner2 banner;
    public final int style;

    public ClickListener2(View view, FeaturedBanner2 banner, int style) {
        this.view = view;
        this.banner = banner;
        this.style = style;
    }

    @Override
    public final void run() {
        View card = this.view;
        card.setPivotX(card.getWidth() / 2.0f);
        card.setPivotY(card.getHeight() / 2.0f);
        int style = this.style;
        float scale = style == 1 ? 1.08f : (style == 2 || style == 3) ? 1.06f : 1.09f;
        int elevation = (style == 2 || style == 3) ? 10 : 9;
        BuildFlags.applyFocusScale(card, this.banner.layoutMetrics, card.hasFocus(), scale, elevation);
    }
}
