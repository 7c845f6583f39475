package app.core

import android.content.Context
import coil.Coil
import coil.request.Disposable
import coil.request.ImageRequest

/** Loading of poster images ahead of display (their sized URLs come from PosterUrls.build). */
object ImagePreloader {

    /**
     * Starts loading [urls] into the image caches, so the posters show at once when their cards
     * are bound. Returns the pending requests; blank URLs are skipped.
     */
    fun preload(context: Context, urls: List<String?>): List<Disposable> {
        val imageLoader = Coil.imageLoader(context)
        return urls.filterNot { it.isNullOrBlank() }.map { url ->
            imageLoader.enqueue(ImageRequest.Builder(context).data(url).build())
        }
    }
}
