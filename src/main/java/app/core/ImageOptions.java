/*
 * Immutable set of options for one image request, covering bitmap config, color space and scaling
 * through headers, parameters and three cache policies. It has value semantics: equals compares
 * the fields one by one. hashCode folds them in the same order with the usual multiply-by-31
 * scheme.
 */
package app.core;

import coil.request.CachePolicy;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.os.Build;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class ImageOptions {

    public final Context context;

    public final Bitmap.Config config;

    /**
     * Only compared on API 26 and above.
     */
    public final ColorSpace colorSpace;

    public final ImageScale2 scale;

    public final ImageScale imageScale;

    public final boolean allowRgb565;

    public final boolean premultipliedAlpha;

    public final boolean allowHardware;

    /**
     * May be null; hashCode then adds 0 for it, and equals treats two nulls as equal.
     */
    public final String key;

    /**
     * hashCode reads this field's b array, so it must not be null.
     */
    public final Headers headers;

    public final Parameters parameters;
    public final Parameters2 extraParameters;
    public final CachePolicy memoryCachePolicy;
    public final CachePolicy cachePolicy;
    /**
     * The three cache policies are enums, compared by identity in equals.
     */
    public final CachePolicy cachePolicy2;

    public ImageOptions(Context context2,
                        Bitmap.Config config2,
                        ColorSpace colorSpace2,
                        ImageScale2 scale2, 
                        ImageScale imageViewImageScale, 
                        boolean allowRgb565z, 
                        boolean premultipliedAlphaz, 
                        boolean allowHardwarez, 
                        String key, Headers headers2, 
                        Parameters parameters2, 
                        Parameters2 parameters, 
                        CachePolicy imageViewMemoryCachePolicy, 
                        CachePolicy cachePolicy, 
                        CachePolicy cachePolicy2) {
        this.context = context2;
        this.config = config2;
        this.colorSpace = colorSpace2;
        this.scale = scale2;
        this.imageScale = imageViewImageScale;
        this.allowRgb565 = allowRgb565z;
        this.premultipliedAlpha = premultipliedAlphaz;
        this.allowHardware = allowHardwarez;
        this.key = key;
        this.headers = headers2;
        this.parameters = parameters2;
        this.extraParameters = parameters;
        this.memoryCachePolicy = imageViewMemoryCachePolicy;
        this.cachePolicy = cachePolicy;
        this.cachePolicy2 = cachePolicy2;
    }

    @Override
    public final boolean equals(Object object) {
        // Fields are checked in declaration order and the first mismatch returns false; equal is
        // returned only once the last policy also matches.
        boolean equal = true;
        if (this == object) {
            return true;
        }
        if (!(object instanceof ImageOptions)) return false;
        ImageOptions other = (ImageOptions)object;
        // Nullable references go through Intrinsics.areEqual, which treats two nulls as equal. The
        // config, image scale, flags and cache policies are compared with ==.
        if (!Intrinsics.areEqual(this.context, other.context)) return false;
        if (this.config != other.config) return false;
        // On API levels below 26 the color space is left out of the comparison.
        if (Build.VERSION.SDK_INT >= 26 && !Intrinsics.areEqual(this.colorSpace, other.colorSpace)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.scale, other.scale)) return false;
        if (this.imageScale != other.imageScale) return false;
        if (this.allowRgb565 != other.allowRgb565) return false;
        if (this.premultipliedAlpha != other.premultipliedAlpha) return false;
        if (this.allowHardware != other.allowHardware) return false;
        if (!Intrinsics.areEqual(this.key, other.key)) return false;
        if (!Intrinsics.areEqual(this.headers, other.headers)) return false;
        if (!Intrinsics.areEqual(this.parameters, other.parameters)) return false;
        if (!Intrinsics.areEqual(this.extraParameters, other.extraParameters)) return false;
        if (this.memoryCachePolicy != other.memoryCachePolicy) return false;
        if (this.cachePolicy != other.cachePolicy) return false;
        if (this.cachePolicy2 == other.cachePolicy2) return equal;
        return false;
    }

    @Override
    public final int hashCode() {
        int contextHash = this.context.hashCode();
        int configHash = this.config.hashCode();
        ColorSpace colorSpace = this.colorSpace;
        // colorSpace and key may be null and add 0; every other field is dereferenced, so a null
        // there throws here.
        int colorSpaceHash = colorSpace != null ? colorSpace.hashCode() : 0;
        int scaleHash = this.scale.hashCode();
        int imageScaleHash = this.imageScale.hashCode();
        // Booleans hash to 1231 or 1237, the values Boolean.hashCode uses.
        int allowRgb565Hash = this.allowRgb565 ? 1231 : 1237;
        int premultipliedAlphaHash = this.premultipliedAlpha ? 1231 : 1237;
        int allowHardwareHash = this.allowHardware ? 1231 : 1237;
        String key = this.key;
        // Each step multiplies the running hash by 31 and adds the next field. For example, a
        // context hash of 1 and a config hash of 2 give 1*31+2 = 33 before the color space is
        // folded in.
        return (((((((((((((contextHash * 31 + configHash) * 31 + colorSpaceHash) * 31 + scaleHash) * 31 + imageScaleHash) * 31 + allowRgb565Hash) * 31 + premultipliedAlphaHash) * 31 + allowHardwareHash) * 31 + (key != null ? key.hashCode() : 0)) * 31 + Arrays.hashCode(this.headers.b)) * 31 + this.parameters.a.hashCode()) * 31 + this.extraParameters.entries.hashCode()) * 31 + this.memoryCachePolicy.hashCode()) * 31 + this.cachePolicy.hashCode()) * 31 + this.cachePolicy2.hashCode();
    }
}
