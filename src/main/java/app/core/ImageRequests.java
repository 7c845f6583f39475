/*
 * Holds the shared default display options for image requests, plus two helpers. isInstantRequest
 * decides from a request's priority ordinal, size provider and target whether it counts as
 * instant. resolvePlaceholder picks a drawable from, in order, an explicit drawable, a resource id
 * or a fallback.
 */
package app.core;

import coil.request.CachePolicy;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import coil.request.ImageRequest;

public abstract class ImageRequests {
    public static final DisplayOptions defaultRequest;

    static {
        CoroutineDispatcher2 coroutineDispatcher2 = Dispatchers.defaultDispatcher;
        CoroutineDispatcher immediate = MainDispatcherLoader.mainDispatcher.immediate;
        CoroutineDispatcher3 coroutineDispatcher3 = Dispatchers.ioDispatcher;
        DefaultLoaderFactory defaultLoaderFactory = ResultFactory2.factory;
        ScaleType scaleType = ScaleType.AUTOMATIC;
        Bitmap.Config config = BitmapDefaults.defaultConfig;
        CachePolicy cachePolicy = CachePolicy.ENABLED;
        // The immediate main dispatcher fills the first dispatcher slot and the IO dispatcher the
        // next three; all three cache policies start ENABLED.
        defaultRequest = new DisplayOptions(immediate, coroutineDispatcher3, coroutineDispatcher3, coroutineDispatcher3, defaultLoaderFactory, scaleType, config, true, false, null, null, null, cachePolicy, cachePolicy, cachePolicy);
    }

    public static final boolean isInstantRequest(ImageRequest imageRequest) {
        // Ordinal 0 is never instant, 1 always is, and 2 depends on the checks below; any other
        // ordinal throws UnmatchedCaseException.
        int ordinal = imageRequest.priority.ordinal();
        if (ordinal == 0) {
            return false;
        }
        if (ordinal == 1) {
            return true;
        }
        if (ordinal != 2) {
            throw new UnmatchedCaseException();
        }
        Provider3 provider32 = imageRequest.loadInfo.provider;
        Provider3 provider33 = imageRequest.sizeProvider;
        // With no load-info provider, a ScreenCacheFactory size provider is enough to qualify.
        if (provider32 == null && (provider33 instanceof ScreenCacheFactory)) {
            return true;
        }
        ImageTarget imageTarget = imageRequest.target;
        // Allowed when the target's image view is the view that provides the size
        if ((imageTarget instanceof AnimatedImageTarget) && (provider33 instanceof ViewSizeProvider)) {
            AnimatedImageTarget animatedImageTarget = (AnimatedImageTarget) imageTarget;
            if (animatedImageTarget.imageView instanceof ImageView
                    && animatedImageTarget.imageView == ((ViewSizeProvider) provider33).view) {
                return true;
            }
        }
        return false;
    }

    public static final Drawable resolvePlaceholder(ImageRequest imageRequest, Drawable drawable, Integer num, Drawable drawable2) {
        String format;
        Drawable drawable3;
        if (drawable != null) {
            return drawable;
        }
        // With drawable null, a given id decides the result, and the fallback drawable2 is used
        // only when no id is passed.
        if (num != null) {
            // An id of 0 returns null, so it suppresses the fallback as well.
            if (num.intValue() == 0) {
                return null;
            }
            Drawable drawable4 = CommonUtils.getDrawableFromResource(imageRequest.context, num.intValue());
            // A non-zero id that loads nothing throws IllegalStateException naming the id; for
            // example (null, 5, d2) gives resource 5, and (null, null, d2) gives d2.
            if (drawable4 == null) {
                format = TextFormat.format(num.intValue(), "Invalid resource ID: ");
                throw new IllegalStateException(format.toString());
            }
            drawable3 = drawable4;
        } else {
            drawable3 = drawable2;
        }
        return drawable3;
    }
}
