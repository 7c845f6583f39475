/*
 * Holds the result of a successful image load: the drawable, the request that produced it, where
 * the data came from, an optional memory cache key and URL, and two flags. It behaves as a value
 * type. equals compares all seven fields, and hashCode mixes the same fields, so two results are
 * equal only when their drawables and requests are equal too.
 */
package app.core;

import coil.decode.DataSource;
import coil.memory.MemoryCache;
import android.graphics.drawable.Drawable;
import coil.request.ImageRequest;
import kotlin.jvm.internal.Intrinsics;

public final class ImageLoadResult extends ListItem {
    public final Drawable drawable;
    public final DataSource dataSource;
    public final boolean isCached;
    public final boolean isPlaceholder;
    public final ImageRequest source;
    public final MemoryCache.Key transformation;
    public final String url;

    /**
     * hashCode uses drawable, imageRequest and keyKind without null checks, so a null in any of
     * them makes hashCode throw NullPointerException. The cache key and url may be null.
     */
    public ImageLoadResult(Drawable drawable, ImageRequest imageRequest, DataSource keyKind, MemoryCache.Key bundleKey, String url, boolean isCached, boolean isPlaceholder) {
        this.drawable = drawable;
        this.source = imageRequest;
        this.dataSource = keyKind;
        this.transformation = bundleKey;
        this.url = url;
        this.isCached = isCached;
        this.isPlaceholder = isPlaceholder;
    }

    @Override
    public final Drawable getDrawable() {
        return this.drawable;
    }

    @Override
    public final ImageRequest getBadge() {
        // Returns the request this result came from.
        return this.source;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageLoadResult)) {
            return false;
        }
        ImageLoadResult imageLoadResult = (ImageLoadResult) obj;
        if (Intrinsics.areEqual(this.drawable, imageLoadResult.drawable) && Intrinsics.areEqual(this.source, imageLoadResult.source) && this.dataSource == imageLoadResult.dataSource && Intrinsics.areEqual(this.transformation, imageLoadResult.transformation) && Intrinsics.areEqual(this.url, imageLoadResult.url) && this.isCached == imageLoadResult.isCached && this.isPlaceholder == imageLoadResult.isPlaceholder) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field's hash is added and the running total is multiplied by 31, in field order,
        // the same scheme a Kotlin data class uses.
        int hashCode = ((((this.drawable.hashCode() * 31) + this.source.hashCode()) * 31) + this.dataSource.hashCode()) * 31;
        MemoryCache.Key bundleKey = this.transformation;
        int i2 = (((hashCode + (bundleKey == null ? 0 : bundleKey.hashCode())) * 31) + (this.url == null ? 0 : this.url.hashCode())) * 31;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false. i3 starts as the
        // value for true and switches to 1237 when isPlaceholder is false.
        int i3 = 1231;
        int i4 = (i2 + (this.isCached ? 1231 : 1237)) * 31;
        if (!this.isPlaceholder) {
            i3 = 1237;
        }
        return i4 + i3;
    }
}
