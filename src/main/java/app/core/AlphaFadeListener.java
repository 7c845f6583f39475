/*
 * Applies each frame of a float animation as the alpha of a scroller's vertical thumb and track,
 * then invalidates the list so the new alpha is drawn.
 */
package app.core;

import android.animation.ValueAnimator;

public final class AlphaFadeListener implements ValueAnimator.AnimatorUpdateListener {
    public final FastScroller owner;

    public AlphaFadeListener(FastScroller fastScroller) {
        this.owner = fastScroller;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // An animated value of 0.5 yields 127, since the cast truncates 127.5.
        int alpha = (int) (((Float) valueAnimator.getAnimatedValue()).floatValue() * 255);
        FastScroller fastScroller = this.owner;
        fastScroller.verticalThumb.setAlpha(alpha);
        fastScroller.verticalTrack.setAlpha(alpha);
        fastScroller.recyclerView.invalidate();
    }
}
