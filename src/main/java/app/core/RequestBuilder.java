/*
 * A mutable builder that collects image-request settings and turns them into an ImageRequest. Most
 * options are nullable, and build() resolves each null against the DisplayOptions in defaults.
 * Lifecycle, size resolver and scale first fall back to the cached default values, then to values
 * taken from the ImageView target or the context. The raw option values, nulls included, are also
 * packed into an ImageRequestOptions. The copy constructor can then rebuild a builder without
 * freezing resolved defaults. Changing the target or size clears the cached values, so the next
 * build() works them out again.
 */
package app.core;

import coil.request.CachePolicy;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import coil.request.ImageRequest;
import kotlin.collections.EmptyList;

public final class RequestBuilder {
    public final Context context;

    // Request
    public DisplayOptions defaults;
    /**
     * A null value is replaced in build() by DialogUtils.NULL_DATA, so the request always gets a
     * non-null data object.
     */
    public Object data;
    public ImageTarget target;
    public RequestListener listener;
    public BundleKey transition;
    /**
     * A final field: it stays null with the context-only constructor and is set only by copying an
     * existing request.
     */
    public final String cacheKey;

    // Options
    public final Bitmap.Config bitmapConfig;
    /**
     * There is no default for this. A null value passes into the request unchanged.
     */
    public ColorSpace colorSpace;
    public final ScaleType pixelFormat;
    public final Pair2 diskCachePolicy;
    public final CacheKey memoryCachePolicy;
    /**
     * Starts as Kotlin's EmptyList rather than null and is passed through without any default.
     */
    public List transformations;
    /**
     * Set through setQuality. A null value falls back to defaults.transitionFactory in build().
     */
    public ResultFactory2 precision;
    /**
     * Builds the request's HeaderList. A null builder, or a null build result, gives
     * GlideUtils.DEFAULT_HEADERS.
     */
    public final ArgList lifecycleHolder;
    /**
     * Wrapped into Parameters in build(). A null map gives Parameters.EMPTY.
     */
    public final LinkedHashMap headers;
    public final boolean allowHardware;
    /**
     * A tri-state value. TRUE or FALSE is used directly, and null defers to defaults.noAnimation.
     */
    public Boolean allowRgb565;
    /**
     * A tri-state value. TRUE or FALSE is used directly, and null defers to
     * defaults.skipMemoryCache.
     */
    public final Boolean allowInexactSize;
    public final boolean useMemoryCache;
    public CachePolicy transformation;
    public final CachePolicy cacheTransformation;
    public final CachePolicy fallbackTransformation;
    public final ContentItem ioDispatcher;
    public final ContentItem transitionDispatcher;
    public final ContentItem decodeDispatcher;
    public final ContentItem fetchDispatcher;
    /**
     * Its cache map becomes Parameters2 in build(). A null value gives Parameters2.EMPTY.
     */
    public final LruMap extras;
    public final BundleKey transitionFactory;

    public Drawable error;
    public final Integer fallbackResId;
    public final Drawable fallback;
    /**
     * An explicit lifecycle. When it is null, build() tries defaultLifecycle and then walks the
     * context chain.
     */
    public final ListenerHolder lifecycle;
    /**
     * An explicit size resolver. setSize fills it with a fixed size, and null lets build() derive
     * one from the target or context.
     */
    public Provider3 sizeResolver;
    public ImageScale scale;

    // Defaults
    public ListenerHolder defaultLifecycle;
    public Provider3 defaultSizeResolver;
    public ImageScale defaultScale;

    public RequestBuilder(Context context) {
        this.context = context;
        this.defaults = ImageRequests.defaultRequest;
        this.data = null;
        this.target = null;
        this.listener = null;
        this.transition = null;
        this.cacheKey = null;
        this.bitmapConfig = null;
        this.colorSpace = null;
        this.pixelFormat = null;
        this.diskCachePolicy = null;
        this.memoryCachePolicy = null;
        this.transformations = EmptyList.INSTANCE;
        this.precision = null;
        this.lifecycleHolder = null;
        this.headers = null;
        this.allowHardware = true;
        this.allowRgb565 = null;
        this.allowInexactSize = null;
        this.useMemoryCache = true;
        this.transformation = null;
        this.cacheTransformation = null;
        this.fallbackTransformation = null;
        this.ioDispatcher = null;
        this.transitionDispatcher = null;
        this.decodeDispatcher = null;
        this.fetchDispatcher = null;
        this.extras = null;
        this.transitionFactory = null;
        this.placeholderResId = null;
        this.placeholder = null;
        this.errorResId = null;
        this.error = null;
        this.fallbackResId = null;
        this.fallback = null;
        this.lifecycle = null;
        this.sizeResolver = null;
        this.scale = null;
        this.defaultLifecycle = null;
        this.defaultSizeResolver = null;
        this.defaultScale = null;
    }

    /**
     * setPlaceholder sets this id and nulls the placeholder drawable. Both values are still passed
     * to the request as they stand.
     */
    public Integer placeholderResId;
    public Drawable placeholder;
    public Integer errorResId;

    // Unset options fall back to the defaults.
    public final ImageRequest build() {
        Object data = this.data;
        if (data == null) {
            // The marker stands in for null, so later steps always have a data object.
            data = DialogUtils.NULL_DATA;
        }

        ImageTarget target = this.target;
        // Pattern for the scalar options below: use the builder field if it is set, otherwise use
        // the matching defaults field.
        Bitmap.Config bitmapConfig = this.bitmapConfig;
        if (bitmapConfig == null) {
            bitmapConfig = this.defaults.bitmapConfig;
        }


        // colorSpace has no fallback, so null passes through.
        ColorSpace colorSpace = this.colorSpace;

        ScaleType pixelFormat = this.pixelFormat;
        if (pixelFormat == null) {
            pixelFormat = this.defaults.diskCacheStrategy;
        }

        Pair2 diskCachePolicy = this.diskCachePolicy;
        List transformations = this.transformations;
        ResultFactory2 precision = this.precision;
        if (precision == null) {
            precision = this.defaults.transitionFactory;
        }

        ArgList argList = this.lifecycleHolder;
        // p stays null when no header builder is set or when its build returns null. Both cases
        // end at DEFAULT_HEADERS.
        HeaderList p = null;
        if (argList != null) {
            p = argList.build();
        }

        if (p == null) {
            p = GlideUtils.DEFAULT_HEADERS;
        } else {
            Bitmap.Config[] configs = GlideUtils.CONFIGS;
        }

        LinkedHashMap headers = this.headers;
        Parameters parameters = null;
        if (headers != null) {
            Map map = AppUtilsKt.toImmutableMap(headers);
            parameters = new Parameters(map);
        }

        if (parameters == null) {
            parameters = Parameters.EMPTY;
        }

        Boolean allowRgb565 = this.allowRgb565;
        boolean noAnimation;
        // Example: allowRgb565 is null and defaults.noAnimation is true, so noAnimation becomes
        // true. An explicit FALSE gives false whatever the default is.
        if (allowRgb565 != null) {
            noAnimation = allowRgb565;
        } else {
            noAnimation = this.defaults.noAnimation;
        }

        Boolean allowInexactSize = this.allowInexactSize;
        boolean skipMemoryCache;
        if (allowInexactSize != null) {
            skipMemoryCache = allowInexactSize;
        } else {
            skipMemoryCache = this.defaults.skipMemoryCache;
        }

        // The three CachePolicy values and four ContentItem values below resolve the same way,
        // each to its own defaults field.
        CachePolicy memoryPolicy = this.transformation;
        if (memoryPolicy == null) {
            memoryPolicy = this.defaults.memoryPolicy;
        }

        CachePolicy diskPolicy = this.cacheTransformation;
        if (diskPolicy == null) {
            diskPolicy = this.defaults.diskPolicy;
        }

        CachePolicy priority = this.fallbackTransformation;
        if (priority == null) {
            priority = this.defaults.priority;
        }

        ContentItem centerCrop = this.ioDispatcher;
        if (centerCrop == null) {
            centerCrop = this.defaults.centerCrop;
        }

        ContentItem fitCenter = this.transitionDispatcher;
        if (fitCenter == null) {
            fitCenter = this.defaults.fitCenter;
        }

        ContentItem circleCrop = this.decodeDispatcher;
        if (circleCrop == null) {
            circleCrop = this.defaults.circleCrop;
        }

        ContentItem bestFit = this.fetchDispatcher;
        if (bestFit == null) {
            bestFit = this.defaults.roundedCorners;
        }

        // Lifecycle order: the explicit lifecycle, then the cached defaultLifecycle, then a lookup
        // from the context.
        ListenerHolder lifecycle = this.lifecycle;
        if (lifecycle == null) {
            lifecycle = this.defaultLifecycle;
            if (lifecycle == null) {
                ImageTarget target2 = this.target;
                Context context;
                // With an ImageView target the search starts at the view's context. Otherwise it
                // starts at the builder's context.
                if (target2 instanceof AnimatedImageTarget) {
                    context = ((AnimatedImageTarget) target2).imageView.getContext();
                } else {
                    context = this.context;
                }

                // Unwrap the context until a lifecycle owner is found.
                while (true) {
                    // A LifecycleOwner ends the search with its lifecycle. A ContextWrapper is
                    // replaced by its base context and checked again. Any other context ends the
                    // search with null.
                    if (context instanceof LifecycleOwner) {
                        lifecycle = ((LifecycleOwner) context).getLifecycle();
                    } else {
                        if (context instanceof ContextWrapper) {
                            context = ((ContextWrapper) context).getBaseContext();
                            continue;
                        }

                        lifecycle = null;
                    }

                    // A null result, whether no owner was found or the owner returned null,
                    // becomes EmptyLifecycle.INSTANCE. That keeps this branch from producing null.
                    if (lifecycle == null) {
                        lifecycle = EmptyLifecycle.INSTANCE;
                    }
                    break;
                }
            }
        }

        // Size resolver order: the explicit field, the cached default, then a resolver derived
        // from the target.
        Provider3 sizeResolver = this.sizeResolver;
        if (sizeResolver == null) {
            sizeResolver = this.defaultSizeResolver;
            if (sizeResolver == null) {
                ImageTarget target3 = this.target;
                if (target3 instanceof AnimatedImageTarget) {
                    ImageView view = ((AnimatedImageTarget) target3).imageView;
                    if (view instanceof ImageView) {
                        ImageView.ScaleType st = view.getScaleType();
                        // ImageView draws CENTER unscaled and MATRIX through its own matrix, so
                        // these types ask for the original image size instead of the view's size.
                        if (st == ImageView.ScaleType.CENTER || st == ImageView.ScaleType.MATRIX) {
                            Size originalSize = Size.ORIGINAL;
                            sizeResolver = new FixedSizeResolver(originalSize);
                        }
                    }
                    if (sizeResolver == null) {
                        // Any other scale type, or a view that is not an ImageView, gets its size
                        // from the view through ViewHolder.
                        sizeResolver = new ViewHolder(view, true);
                    }
                } else {
                    // Without an ImageView target, ScreenCacheFactory supplies the size from the
                    // builder's context.
                    sizeResolver = new ScreenCacheFactory(this.context);
                }
            }
        }

        ImageScale scale = this.scale;
        if (scale == null) {
            scale = this.defaultScale;
            if (scale == null) {
                // This reads the sizeResolver field, not the resolver chosen above. The field is
                // set only explicitly. When it is not a ViewHolder, the view comes from an
                // ImageView target instead.
                Provider3 currentResolver = this.sizeResolver;
                ViewHolder viewResolver = null;
                if (currentResolver instanceof ViewHolder) {
                    viewResolver = (ViewHolder) currentResolver;
                }

                View view = null;
                if (viewResolver != null) {
                    view = viewResolver.view;
                }

                if (view == null) {
                    ImageTarget target4 = this.target;
                    AnimatedImageTarget imageTarget = null;
                    if (target4 instanceof AnimatedImageTarget) {
                        imageTarget = (AnimatedImageTarget) target4;
                    }

                    view = null;
                    if (imageTarget != null) {
                        view = imageTarget.imageView;
                    }
                }

                // FIT is kept only for FIT_CENTER, FIT_START, FIT_END and CENTER_INSIDE. A null
                // scale type, or any other, gives FILL. Examples: CENTER_CROP gives FILL, FIT_XY
                // gives FILL, and with no view the result stays FIT.
                ImageScale resolvedScale = ImageScale.FIT;
                if (view instanceof ImageView) {
                    ImageView imageView = (ImageView) view;
                    Bitmap.Config[] configs = GlideUtils.CONFIGS;
                    ImageView.ScaleType scaleType = imageView.getScaleType();
                    if (scaleType == null || scaleType != ImageView.ScaleType.FIT_CENTER && scaleType != ImageView.ScaleType.FIT_START && scaleType != ImageView.ScaleType.FIT_END && scaleType != ImageView.ScaleType.CENTER_INSIDE) {
                        resolvedScale = ImageScale.FILL;
                    }
                }

                scale = resolvedScale;
            }
        }

        LruMap extras = this.extras;
        Parameters2 parameters2 = null;
        if (extras != null) {
            Map map = AppUtilsKt.toImmutableMap(extras.cache);
            parameters2 = new Parameters2(map);
        }

        if (parameters2 == null) {
            parameters2 = Parameters2.EMPTY;
        }

        // The resolved values fill the request itself. ImageRequestOptions gets the raw builder
        // fields, so a builder copied from this request keeps unset options unset.
        return new ImageRequest(
                this.context,
                data,
                target,
                this.listener,
                this.transition,
                this.cacheKey,
                bitmapConfig,
                colorSpace,
                pixelFormat,
                diskCachePolicy,
                this.memoryCachePolicy,
                transformations,
                precision,
                p,
                parameters,
                this.allowHardware,
                noAnimation,
                skipMemoryCache,
                this.useMemoryCache,
                memoryPolicy,
                diskPolicy,
                priority,
                centerCrop,
                fitCenter,
                circleCrop,
                bestFit,
                lifecycle,
                sizeResolver,
                scale,
                parameters2,
                this.transitionFactory,
                this.placeholderResId,
                this.placeholder,
                this.errorResId,
                this.error,
                this.fallbackResId,
                this.fallback,
                new ImageRequestOptions(
                        this.lifecycle,
                        this.sizeResolver,
                        this.scale,
                        this.ioDispatcher,
                        this.transitionDispatcher,
                        this.decodeDispatcher,
                        this.fetchDispatcher,
                        this.precision,
                        this.pixelFormat,
                        this.bitmapConfig,
                        this.allowRgb565,
                        this.allowInexactSize,
                        this.transformation,
                        this.cacheTransformation,
                        this.fallbackTransformation

                ),
                this.defaults
        );
    }

    /**
     * The result is a Quality(100) factory in precision.
     */
    public final void resetQuality() {
        setQuality(100);
    }

    public final void setQuality(int i) {
        ResultFactory2 factory;
        // A positive value is wrapped in Quality, and zero or a negative value picks
        // ResultFactory2.DEFAULT. So setQuality(80) gives Quality(80), and setQuality(0) gives
        // DEFAULT.
        if (i > 0) {
            factory = new Quality(i);
        } else {
            factory = ResultFactory2.DEFAULT;
        }

        this.precision = factory;
    }

    /**
     * Only a String can be set here. Null is accepted and becomes NULL_DATA in build().
     */
    public final void setData(String s) {
        this.data = s;
    }

    /**
     * Setting a resource id clears any error drawable set earlier.
     */
    public final void setError(int errorResId) {
        this.errorResId = errorResId;
        this.error = null;
    }

    public final void setPlaceholder(int placeholderResId) {
        this.placeholderResId = placeholderResId;
        this.placeholder = null;
    }

    /**
     * Drops the cached lifecycle, size resolver and scale, so the next build() derives them from
     * the current target and context.
     */
    public final void clearTargets() {
        this.defaultLifecycle = null;
        this.defaultSizeResolver = null;
        this.defaultScale = null;
    }

    /**
     * Example: setSize(100, 50) stores a FixedSizeResolver over Size(Dimension(100),
     * Dimension(50)). It then clears the cached values, so build() uses this fixed size.
     */
    public final void setSize(int width, int height) {
        Dimension dimensionWidth = new Dimension(width);
        Dimension dimensionHeight = new Dimension(height);
        Size size = new Size(dimensionWidth, dimensionHeight);
        this.sizeResolver = new FixedSizeResolver(size);
        this.clearTargets();
    }

    /**
     * Wraps the view in AnimatedImageTarget. build() can then take the lifecycle context, size and
     * scale from this view.
     */
    public final void setTarget(ImageView imageView) {
        this.target = new AnimatedImageTarget(imageView);
        this.clearTargets();
    }

    /**
     * Rebuilds an editable builder from a request. Explicit options come unresolved from
     * request.options, and everything else comes from the request's own fields.
     */
    public RequestBuilder(ImageRequest request, Context context) {

        this.context = context;
        this.defaults = request.defaults;
        this.data = request.data;
        this.target = request.target;
        this.listener = request.listener;
        this.transition = request.transition;
        this.cacheKey = request.cacheKey;
        ImageRequestOptions options = request.options;
        this.bitmapConfig = options.bitmapConfig;
        // ColorSpace exists only from API 26, so on older devices colorSpace stays null.
        if (Build.VERSION.SDK_INT >= 26) {
            this.colorSpace = request.colorSpace;
        }
        this.pixelFormat = options.pixelFormat;
        this.diskCachePolicy = request.diskCachePolicy;
        this.memoryCachePolicy = request.memoryCachePolicy;
        this.transformations = request.transformations;
        this.precision = options.precision;
        // Uses a new header builder taken from the request's HeaderList, so build() makes a new
        // HeaderList from it.
        this.lifecycleHolder = request.headerList.newBuilder();
        this.headers = MapUtilsKt.toLinkedHashMap(request.parameters.values);
        this.allowHardware = request.allowHardware;
        this.allowRgb565 = options.allowRgb565;
        this.allowInexactSize = options.allowInexactSize;
        this.useMemoryCache = request.useMemoryCache;
        this.transformation = options.transformation;
        this.cacheTransformation = options.cacheTransformation;
        this.fallbackTransformation = options.fallbackTransformation;
        this.ioDispatcher = options.ioDispatcher;
        this.transitionDispatcher = options.transitionDispatcher;
        this.decodeDispatcher = options.decodeDispatcher;
        this.fetchDispatcher = options.fetchDispatcher;
        Parameters2 requestExtras = request.extras;
        // The request's extras are wrapped in a new LruMap, which becomes Parameters2 again in
        // build().
        this.extras = new LruMap(requestExtras);
        this.transitionFactory = request.transitionFactory;
        this.placeholderResId = request.placeholderResId;
        this.placeholder = request.placeholder;
        this.errorResId = request.errorResId;
        this.error = request.error;
        this.fallbackResId = request.fallbackResId;
        this.fallback = request.fallback;
        this.lifecycle = options.lifecycle;
        this.sizeResolver = options.sizeResolver;
        this.scale = options.scale;
        // Resolved values only carry over when the context is unchanged.
        if (request.context == context) {
            this.defaultLifecycle = request.defaultLifecycle;
            this.defaultSizeResolver = request.defaultSizeResolver;
            this.defaultScale = request.defaultScale;
        } else {
            this.defaultLifecycle = null;
            this.defaultSizeResolver = null;
            this.defaultScale = null;
        }
    }
}
