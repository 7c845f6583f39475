package app.core;

import android.view.ViewTreeObserver;

/**
 * Scroll listener of a DetailActivity: the dark overlay over the backdrop follows the body's
 * scroll, from transparent at the top to opaque once the full-screen header is scrolled away.
 */
public final class DetailScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final DetailActivity activity;

    public DetailScrollListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged() {
        DetailActivity detail = this.activity;
        // The header is one screen tall, so the overlay is opaque when it has scrolled off.
        float height = Math.max(1, detail.screenHeight);
        float alpha = detail.getScroll().getScrollY() / height;
        detail.dimOverlay.setAlpha(Math.max(0.0F, Math.min(1.0F, alpha)));
    }
}
