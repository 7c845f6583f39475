package app.core

import android.widget.ImageView
import coil.ImageLoader
import coil.request.ImageRequest

/** Coil helpers for screens that build their own requests. */
object ImageLoading {
    /** Finishes [request] into [target], fading in over [crossfadeMs] ms, and enqueues it on [loader]. */
    @JvmStatic
    fun loadInto(request: ImageRequest.Builder, target: ImageView, crossfadeMs: Int, loader: ImageLoader) {
        request.target(target)
        request.crossfade(crossfadeMs)
        loader.enqueue(request.build())
    }

    /**
     * Loads a channel logo into [view] at [width] x [height] px, with corners rounded by
     * [cornerRadius] px when it is above 0. The view stays invisible until the logo has loaded,
     * so a failed or slow load never shows the previous card's logo; [onLoaded] runs on success
     * (VisibilityAction shows the view again).
     */
    @JvmStatic
    fun loadIcon(view: ImageView, url: String, width: Int, height: Int, cornerRadius: Int, onLoaded: ResultSupplier) {
        view.visibility = android.view.View.INVISIBLE
        val request = ImageRequest.Builder(view.context)
            .data(url)
            .target(view)
            .size(width, height)
            .listener(onSuccess = { _, _ -> onLoaded.invoke() })
        if (cornerRadius > 0) request.transformations(coil.transform.RoundedCornersTransformation(cornerRadius.toFloat()))
        coil.Coil.imageLoader(view.context).enqueue(request.build())
    }
}
