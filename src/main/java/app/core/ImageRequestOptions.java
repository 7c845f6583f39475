/*
 * Immutable value holder for fifteen optional image request settings, including memory, disk and
 * network CachePolicy values. Any field may be null. equals and hashCode both cover every field,
 * so instances that are equal also hash the same.
 */
package app.core;

import coil.request.CachePolicy;
import android.graphics.Bitmap;
import kotlin.jvm.internal.Intrinsics;

public final class ImageRequestOptions {
    public final ListenerHolder source;
    public final Provider3 transformation;
    public final ImageScale scale;
    public final ContentItem cacheKeyFactory;
    public final ContentItem decoder;
    public final ContentItem fetcher;
    public final ContentItem interceptor;
    public final ResultFactory2 precision;
    public final ScaleType colorSpace;
    public final Bitmap.Config bitmapConfig;
    public final Boolean allowHardware;
    public final Boolean allowRgb565;
    public final CachePolicy memoryCachePolicy;
    public final CachePolicy diskCachePolicy;
    public final CachePolicy networkPolicy;

    public ImageRequestOptions(ListenerHolder source, Provider3 transformation, ImageScale scale, ContentItem cacheKeyFactory, ContentItem decoder, ContentItem fetcher, ContentItem interceptor, ResultFactory2 precision, ScaleType colorSpace, Bitmap.Config bitmapConfig, Boolean allowHardware, Boolean allowRgb565, CachePolicy memoryCachePolicy, CachePolicy diskCachePolicy, CachePolicy networkPolicy) {
        this.source = source;
        this.transformation = transformation;
        this.scale = scale;
        this.cacheKeyFactory = cacheKeyFactory;
        this.decoder = decoder;
        this.fetcher = fetcher;
        this.interceptor = interceptor;
        this.precision = precision;
        this.colorSpace = colorSpace;
        this.bitmapConfig = bitmapConfig;
        this.allowHardware = allowHardware;
        this.allowRgb565 = allowRgb565;
        this.memoryCachePolicy = memoryCachePolicy;
        this.diskCachePolicy = diskCachePolicy;
        this.networkPolicy = networkPolicy;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageRequestOptions)) {
            return false;
        }
        ImageRequestOptions imageRequestOptions = (ImageRequestOptions) obj;
        // CachePolicy and Bitmap.Config are enums, so == agrees with equals for them. scale and
        // colorSpace are also compared by identity. The other fields use Intrinsics.areEqual,
        // which counts two nulls as equal and otherwise calls equals.
        return Intrinsics.areEqual(this.source, imageRequestOptions.source) && Intrinsics.areEqual(this.transformation, imageRequestOptions.transformation) && this.scale == imageRequestOptions.scale && Intrinsics.areEqual(this.cacheKeyFactory, imageRequestOptions.cacheKeyFactory) && Intrinsics.areEqual(this.decoder, imageRequestOptions.decoder) && Intrinsics.areEqual(this.fetcher, imageRequestOptions.fetcher) && Intrinsics.areEqual(this.interceptor, imageRequestOptions.interceptor) && Intrinsics.areEqual(this.precision, imageRequestOptions.precision) && this.colorSpace == imageRequestOptions.colorSpace && this.bitmapConfig == imageRequestOptions.bitmapConfig && Intrinsics.areEqual(this.allowHardware, imageRequestOptions.allowHardware) && Intrinsics.areEqual(this.allowRgb565, imageRequestOptions.allowRgb565) && this.memoryCachePolicy == imageRequestOptions.memoryCachePolicy && this.diskCachePolicy == imageRequestOptions.diskCachePolicy && this.networkPolicy == imageRequestOptions.networkPolicy;
    }

    @Override
    public final int hashCode() {
        ListenerHolder listenerHolder = this.source;
        // Each step adds one field's hash (0 for null) to the running total and multiplies by 31,
        // so field order changes the result. Example: if source hashes to 1 and transformation to
        // 2, the total after the second field is (1*31 + 2)*31 = 1023. Int overflow wraps
        // silently.
        int hashCode = (listenerHolder != null ? listenerHolder.hashCode() : 0) * 31;
        Provider3 provider3 = this.transformation;
        int hashCode2 = (hashCode + (provider3 != null ? provider3.hashCode() : 0)) * 31;
        ImageScale imageScale = this.scale;
        int hashCode3 = (hashCode2 + (imageScale != null ? imageScale.hashCode() : 0)) * 31;
        ContentItem contentItem = this.cacheKeyFactory;
        int hashCode4 = (hashCode3 + (contentItem != null ? contentItem.hashCode() : 0)) * 31;
        ContentItem contentItem2 = this.decoder;
        int hashCode5 = (hashCode4 + (contentItem2 != null ? contentItem2.hashCode() : 0)) * 31;
        ContentItem contentItem3 = this.fetcher;
        int hashCode6 = (hashCode5 + (contentItem3 != null ? contentItem3.hashCode() : 0)) * 31;
        ContentItem contentItem4 = this.interceptor;
        int hashCode7 = (hashCode6 + (contentItem4 != null ? contentItem4.hashCode() : 0)) * 31;
        ResultFactory2 resultFactory2 = this.precision;
        int hashCode8 = (hashCode7 + (resultFactory2 != null ? resultFactory2.hashCode() : 0)) * 31;
        ScaleType scaleType = this.colorSpace;
        int hashCode9 = (hashCode8 + (scaleType != null ? scaleType.hashCode() : 0)) * 31;
        Bitmap.Config config = this.bitmapConfig;
        int hashCode10 = (hashCode9 + (config != null ? config.hashCode() : 0)) * 31;
        Boolean bool = this.allowHardware;
        int hashCode11 = (hashCode10 + (bool != null ? bool.hashCode() : 0)) * 31;
        Boolean bool2 = this.allowRgb565;
        int hashCode12 = (hashCode11 + (bool2 != null ? bool2.hashCode() : 0)) * 31;
        CachePolicy cachePolicy = this.memoryCachePolicy;
        int hashCode13 = (hashCode12 + (cachePolicy != null ? cachePolicy.hashCode() : 0)) * 31;
        CachePolicy cachePolicy2 = this.diskCachePolicy;
        int hashCode14 = (hashCode13 + (cachePolicy2 != null ? cachePolicy2.hashCode() : 0)) * 31;
        CachePolicy cachePolicy3 = this.networkPolicy;
        // The last field is added without a final multiply by 31.
        return hashCode14 + (cachePolicy3 != null ? cachePolicy3.hashCode() : 0);
    }
}
