/*
 * Loads a 32x18 image with Coil, works out its dominant color on a background dispatcher, and
 * passes that color to the card's color callback.
 */
package app.core

import android.graphics.drawable.BitmapDrawable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import coil.request.ImageRequest

suspend fun loadTintedIcon(owner: ViewFactory6, url: String, request: MediaCardView) {
    val loader = owner.context.imageLoader
    val req = ImageRequest.Builder(owner.context)
        .data(url)
        .size(32, 18)
        .allowRgb565(false)
        .transitionFactory(url.findSuffix("#color")?.let { StringUtils2(it) })
        .build()
    val result = loader.awaitResult(req)
    // A failed request or a drawable that is not a bitmap ends the call without touching the card.
    val bitmap = (result as? coil.request.SuccessResult)?.drawable?.let { it as? BitmapDrawable }?.bitmap ?: return
    val dominant = withContext(Dispatchers.Default) { request.extractDominantColor(bitmap) }
    // Skip the color if the view now shows another image
    if (request.currentImageUrl != url) return
    // If no color callback is set, the color is dropped.
    request.colorSetter?.invoke(dominant)
}
