package app.core

import android.content.Context
import coil.Coil
import coil.request.ImageRequest

/** The covers' images of the home: a cover's URL at an image size, and the covers fetched ahead. */
object CoverQueue {
    private val SIZE = Regex("(image\\.tmdb\\.org/t/p/)[^/]+/")

    /** [url] with its image.tmdb.org size set to [size] ("w780"); other hosts' URLs as they are. */
    fun imageUrl(url: String, size: String): String = url.replace(SIZE, "$1$size/")

    /** Fetches [urls] into the image cache, so that the next covers show at once. */
    fun preload(context: Context, urls: List<String>) {
        val loader = Coil.imageLoader(context)
        for (url in urls) loader.enqueue(ImageRequest.Builder(context).data(url).build())
    }
}
