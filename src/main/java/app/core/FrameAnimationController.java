/*
 * Plays an AnimationDrawable by animating its frame index with an ObjectAnimator, timed from each
 * frame's own duration. The constructor builds a SegmentedInterpolator holding per-frame times and
 * their sum, and that sum becomes the animator's duration. The overridden start, reverse and
 * cancel calls forward to that animator.
 */
package app.core;

import android.animation.ObjectAnimator;
import android.graphics.drawable.AnimationDrawable;

/**
 * Anima los frames de un {@code AnimationDrawable} respetando la duración de cada frame.
 */
public final class FrameAnimationController extends DrawableTransition {

    public final ObjectAnimator animator;
    public final boolean repeat;

    public FrameAnimationController(AnimationDrawable drawable, boolean reverse, boolean repeat) {
        final int n = drawable.getNumberOfFrames();
        // Reverse playback runs the index from the last frame down to 0.
        final int start = reverse ? n - 1 : 0;
        final int end = reverse ? 0 : n - 1;

        final SegmentedInterpolator evaluator = new SegmentedInterpolator();
        final int frameCount = drawable.getNumberOfFrames();
        evaluator.frameCount = frameCount;
        if (evaluator.frameTimes == null || evaluator.frameTimes.length < frameCount) {
            evaluator.frameTimes = new int[frameCount];
        }
        final int[] frameTimes = evaluator.frameTimes;
        int totalDuration = 0;
        // Example: durations 100, 200 and 300 give a total of 600; reversed, frameTimes holds 300,
        // 200, 100 so the times follow playing order.
        for (int i = 0; i < frameCount; i++) {
            // En reversa las duraciones se toman desde el último frame.
            totalDuration += frameTimes[i] = drawable.getDuration(reverse ? frameCount - i - 1 : i);
        }
        evaluator.totalDuration = totalDuration;

        final ObjectAnimator animator = ObjectAnimator.ofInt(
                drawable, "currentIndex", start, end);

        // With auto-cancel, starting this animator cancels any other running ObjectAnimator on the
        // same drawable and property.
        animator.setAutoCancel(true);
        animator.setDuration(evaluator.totalDuration);
        animator.setInterpolator(evaluator);

        this.repeat = repeat;
        this.animator = animator;
    }

    @Override
    public void reverse() {
        animator.reverse();
    }

    @Override
    public void start() {
        animator.start();
    }

    @Override
    public void cancelAnimation() {
        animator.cancel();
    }

    @Override
    public boolean isRepeat() {
        return repeat;
    }
}
