/*
 * Animates a value between 1.04 and 1.12 over 22 seconds each way, reversing forever, and sends
 * its updates to an AnimatorUpdateAdapter bound to this view. The animation runs only while the
 * view is attached.
 */
package app.core;

import android.animation.ValueAnimator;
import android.content.Context;
import android.widget.ImageView;

/**
 * Image view that slowly zooms back and forth while it is attached to a window.
 */
public final class ZoomImageView extends ImageView {

    public final ValueAnimator animator;

    public ZoomImageView(Context c) {
        super(c);
        ValueAnimator zoom = ValueAnimator.ofFloat(1.04f, 1.12f);
        zoom.setDuration(22000L);
        zoom.setRepeatMode(ValueAnimator.REVERSE);
        zoom.setRepeatCount(ValueAnimator.INFINITE);
        zoom.addUpdateListener(new AnimatorUpdateAdapter(this, 2));
        animator = zoom;
        setScaleType(ScaleType.CENTER_CROP);
        // Starting at 1.04 matches the animator's first value, so the image does not jump when the
        // animation begins.
        setScaleX(1.04f); setScaleY(1.04f);
    }

    @Override public final void onAttachedToWindow() { super.onAttachedToWindow(); animator.start(); }
    @Override public final void onDetachedFromWindow() { animator.cancel(); super.onDetachedFromWindow(); }
}
