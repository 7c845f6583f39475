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
}
