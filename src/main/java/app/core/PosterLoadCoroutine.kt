package app.core

import android.view.View
import coil.request.ImageRequest

/**
 * Carga el poster en su cuadro, solo si el cuadro sigue apuntando al mismo
 * elemento (misma descripción de contenido).
 */
internal suspend fun loadPoster(
    activity: DetailActivityBase,
    poster: FileEntry5,
    card: View,
    cardTag: String,
    holder: ImageTextHolder2,
) {
    val url = DetailInfoCache.fetchDetail(activity.prefs, poster) as String
    // The card may be rebound during the fetch. A different contentDescription means another item
    // owns it now, so nothing is loaded.
    if (!url.isBlank() && card.contentDescription == cardTag) {
        val image = holder.icon
        val imageLoader = coil.Coil.imageLoader(image.context)
        val request = ImageRequest.Builder(image.context)
            .data(url)
            .target(image)
            .crossfade(true)
            .size(560, 320)
        imageLoader.enqueue(request.build())
    }
}
