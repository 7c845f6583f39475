/*
 * Shows drawables in an ImageView and starts or stops any Animatable drawable according to one
 * shared started flag. The load callbacks (cleared, failed, ready) all swap the drawable through
 * setDrawableAnimated. That method stops the outgoing animation and then applies the current flag
 * to the new drawable. onFailure sets the flag and onStop clears it, and each reapplies it at once
 * to whatever drawable is showing. Equality and hashing depend only on the wrapped ImageView.
 */
package app.core;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import kotlin.jvm.internal.Intrinsics;

public final class AnimatedImageTarget implements SessionListener3, DrawableCallback {
    /**
     * Starts false. It is true from an onFailure call until the next onStop, and updateAnimation
     * reads it to choose between start and stop.
     */
    public boolean started;
    public final ImageView imageView;

    public AnimatedImageTarget(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override // app.core.SessionListener3
    public final void onClose(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
    }

    @Override // app.core.SessionListener3
    public final void onReady(LifecycleOwner lifecycleOwner) {
        StringUtils3.handle(lifecycleOwner);
    }

    @Override // app.core.SessionListener3
    public final void onSeek(LifecycleOwner lifecycleOwner) {
    }

    @Override // app.core.SessionListener3
    public final void onPause(LifecycleOwner lifecycleOwner) {
    }

    @Override // app.core.SessionListener3
    public final void onFailure(LifecycleOwner owner) {
        this.started = true;
        updateAnimation();
    }

    @Override // app.core.SessionListener3
    public final void onStop(LifecycleOwner owner) {
        this.started = false;
        updateAnimation();
    }

    @Override // app.core.DrawableCallback
    public final void onLoadCleared(Drawable placeholder) {
        setDrawableAnimated(placeholder);
    }

    @Override // app.core.DrawableCallback
    public final void onLoadFailed(Drawable errorDrawable) {
        setDrawableAnimated(errorDrawable);
    }

    @Override // app.core.DrawableCallback
    public final void onResourceReady(Drawable result) {
        setDrawableAnimated(result);
    }

    /**
     * Does nothing when the view's drawable is null or not Animatable, so plain bitmaps pass
     * through untouched.
     */
    public final void updateAnimation() {
        Drawable drawable = this.imageView.getDrawable();
        Animatable animatable = drawable instanceof Animatable ? (Animatable) drawable : null;
        if (animatable == null) {
            return;
        }
        if (this.started) {
            animatable.start();
        } else {
            animatable.stop();
        }
    }

    /**
     * Stopping the old Animatable first keeps it from running after it leaves the view. The new
     * drawable then takes whatever started state is current, so a drawable set after onFailure
     * begins animating immediately.
     */
    public final void setDrawableAnimated(Drawable drawable) {
        ImageView view = this.imageView;
        Drawable old = view.getDrawable();
        Animatable animatable = old instanceof Animatable ? (Animatable) old : null;
        if (animatable != null) {
            animatable.stop();
        }
        view.setImageDrawable(drawable);
        updateAnimation();
    }

    /**
     * Two targets are equal when their ImageViews are equal, which matches hashCode below.
     */
    @Override
    public final boolean equals(Object other) {
        return this == other ? true : ((other instanceof AnimatedImageTarget) && Intrinsics.areEqual(this.imageView, ((AnimatedImageTarget) other).imageView));
    }

    @Override
    public final int hashCode() {
        return this.imageView.hashCode();
    }
}
