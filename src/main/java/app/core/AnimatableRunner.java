/*
 * Adapts an Animatable to the AnimationHandle start and stop calls, picking the call path from
 * type.
 */
package app.core;

import android.graphics.drawable.Animatable;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

public final class AnimatableRunner extends AnimationHandle {
    public final Animatable anim;
    public final int type;

    public AnimatableRunner(final Animatable anim, final int type) {
        super();
        this.type = type;
        this.anim = anim;
    }

    @Override
    public final void startAnimation() {
        // Any nonzero type casts anim to AnimatedVectorDrawableCompat, so anim must be that class
        // or the cast throws ClassCastException; type 0 calls the plain Animatable methods.
        if (this.type != 0) {
            ((AnimatedVectorDrawableCompat)this.anim).start();
            return;
        }
        this.anim.start();
    }

    @Override
    public final void stopAnimation() {
        if (this.type != 0) {
            ((AnimatedVectorDrawableCompat)this.anim).stop();
            return;
        }
        this.anim.stop();
    }
}
