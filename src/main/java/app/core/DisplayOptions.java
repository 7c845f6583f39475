/*
 * Holds fifteen image-request settings, all fixed in the constructor. equals and hashCode cover
 * every field, so two instances built from equal parts act as the same hash key. Drawables,
 * references and CachePolicy values are stored exactly as passed.
 */
package app.core;

import coil.request.CachePolicy;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import kotlin.jvm.internal.Intrinsics;

/** Immutable set of image request defaults, compared by value. */
public final class DisplayOptions {

    public final ContentItem centerCrop;
    public final ContentItem fitCenter;
    public final ContentItem circleCrop;
    public final ContentItem roundedCorners;
    public final ResultFactory2 transitionFactory;
    public final ScaleType diskCacheStrategy;
    public final Bitmap.Config bitmapConfig;
    public final boolean noAnimation;
    public final boolean skipMemoryCache;
    /**
     * These three drawables may be null. hashCode counts a null drawable as 0.
     */
    public final Drawable placeholder;
    public final Drawable errorDrawable;
    public final Drawable fallbackDrawable;
    public final CachePolicy memoryPolicy;
    public final CachePolicy diskPolicy;
    public final CachePolicy priority;


    /**
     * Stores each argument as given, with no null checks or copies, so the Drawable instances are
     * shared with the caller.
     */
    public DisplayOptions(
            ContentItem centerCrop,
            ContentItem fitCenter,
            ContentItem circleCrop,
            ContentItem roundedCorners,
            ResultFactory2 transitionFactory,
            ScaleType diskCacheStrategy,
            Bitmap.Config bitmapConfig,
            boolean noAnimation,
            boolean skipMemoryCache,
            Drawable placeholder,
            Drawable errorDrawable,
            Drawable fallbackDrawable,
            CachePolicy memoryPolicy,
            CachePolicy diskPolicy,
            CachePolicy priority) {
                    this.centerCrop = centerCrop;
                    this.fitCenter = fitCenter;
                    this.circleCrop = circleCrop;
                    this.roundedCorners = roundedCorners;
                    this.transitionFactory = transitionFactory;
                    this.diskCacheStrategy = diskCacheStrategy;
                    this.bitmapConfig = bitmapConfig;
                    this.noAnimation = noAnimation;
                    this.skipMemoryCache = skipMemoryCache;
                    this.placeholder = placeholder;
                    this.errorDrawable = errorDrawable;
                    this.fallbackDrawable = fallbackDrawable;
                    this.memoryPolicy = memoryPolicy;
                    this.diskPolicy = diskPolicy;
                    this.priority = priority;
            }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DisplayOptions)) return false;
        // Object fields use Intrinsics.areEqual, which handles null and otherwise calls equals.
        // diskCacheStrategy, bitmapConfig and the three CachePolicy fields are compared by
        // reference, and the two flags by value.
        return Intrinsics.areEqual(centerCrop, ((DisplayOptions) other).centerCrop)
                && Intrinsics.areEqual(fitCenter, ((DisplayOptions) other).fitCenter)
                && Intrinsics.areEqual(circleCrop, ((DisplayOptions) other).circleCrop)
                && Intrinsics.areEqual(roundedCorners, ((DisplayOptions) other).roundedCorners)
                && Intrinsics.areEqual(transitionFactory, ((DisplayOptions) other).transitionFactory)
                && diskCacheStrategy == ((DisplayOptions) other).diskCacheStrategy
                && bitmapConfig == ((DisplayOptions) other).bitmapConfig
                && noAnimation == ((DisplayOptions) other).noAnimation
                && skipMemoryCache == ((DisplayOptions) other).skipMemoryCache
                && Intrinsics.areEqual(placeholder, ((DisplayOptions) other).placeholder)
                && Intrinsics.areEqual(errorDrawable, ((DisplayOptions) other).errorDrawable)
                && Intrinsics.areEqual(fallbackDrawable, ((DisplayOptions) other).fallbackDrawable)
                && memoryPolicy == ((DisplayOptions) other).memoryPolicy
                && diskPolicy == ((DisplayOptions) other).diskPolicy
                && priority == ((DisplayOptions) other).priority;
    }

    @Override
    public int hashCode() {
        // Each field is folded in by multiplying the running result by 31 and adding the field's
        // hash, so order matters: hashes 2 then 5 give 31*2+5 = 67. Every field except the three
        // drawables is dereferenced here, so a null in any of them makes hashCode throw
        // NullPointerException, while equals still works.
        int result = centerCrop.hashCode();
        result = 31 * result + fitCenter.hashCode();
        result = 31 * result + circleCrop.hashCode();
        result = 31 * result + roundedCorners.hashCode();
        result = 31 * result + transitionFactory.hashCode();
        result = 31 * result + diskCacheStrategy.hashCode();
        result = 31 * result + bitmapConfig.hashCode();
        // Booleans add 1231 for true and 1237 for false, the same values Boolean.hashCode uses.
        result = 31 * result + (noAnimation ? 1231 : 1237);
        result = 31 * result + (skipMemoryCache ? 1231 : 1237);
        result = 31 * result + (placeholder != null ? placeholder.hashCode() : 0);
        result = 31 * result + (errorDrawable != null ? errorDrawable.hashCode() : 0);
        result = 31 * result + (fallbackDrawable != null ? fallbackDrawable.hashCode() : 0);
        result = 31 * result + memoryPolicy.hashCode();
        result = 31 * result + diskPolicy.hashCode();
        result = 31 * result + priority.hashCode();
        return result;
    }
}
