/*
 * Routes a child Drawable's invalidate and schedule requests in one of two modes picked by the
 * constructor: mode 0 hands them to the owning AnimatedDrawable as its own requests, and mode 1
 * passes scheduling on to whatever callback is stored, if any.
 */
package app.core;

import android.graphics.drawable.Drawable;

public final class DrawableCallback implements Drawable.Callback {
    /**
     * Fixed at construction: the no-argument constructor gives 1 and the AnimatedDrawable
     * constructor gives 0.
     */
    public final int $id;
    // 0: the owning AnimatedDrawable; 1: an optional Drawable.Callback set from outside
    public Object animatable;

    @Override
    public final void invalidateDrawable(Drawable who) {
        switch (this.$id) {
            case 0:
                ((AnimatedDrawable) this.animatable).invalidateSelf();
                return;
            // In mode 1 invalidation is dropped; only the scheduling calls are forwarded.
            default:
                return;
        }
    }

    @Override
    public final void scheduleDrawable(Drawable who, Runnable what, long when) {
        switch (this.$id) {
            case 0:
                ((AnimatedDrawable) this.animatable).scheduleSelf(what, when);
                return;
            default:
                // In mode 1 animatable starts null, so scheduling and unscheduling do nothing
                // until a callback is assigned.
                Drawable.Callback callback = (Drawable.Callback) this.animatable;
                if (callback != null) {
                    callback.scheduleDrawable(who, what, when);
                    return;
                }
                return;
        }
    }

    @Override
    public final void unscheduleDrawable(Drawable who, Runnable what) {
        switch (this.$id) {
            case 0:
                ((AnimatedDrawable) this.animatable).unscheduleSelf(what);
                return;
            default:
                Drawable.Callback callback = (Drawable.Callback) this.animatable;
                if (callback != null) {
                    callback.unscheduleDrawable(who, what);
                    return;
                }
                return;
        }
    }

    public DrawableCallback() {
        this.$id = 1;
    }

    private final void drawableChanged(Drawable who) {
    }

    public DrawableCallback(AnimatedDrawable animatedDrawable) {
        this.$id = 0;
        this.animatable = animatedDrawable;
    }
}
