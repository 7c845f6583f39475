package app.core

import android.view.View
import app.core.ko
import coil.request.ImageRequest

/**
 * Carga el poster en su cuadro, solo si el cuadro sigue apuntando al mismo
 * elemento (misma descripción de contenido).
 */
internal suspend fun loadPoster(
    activity: DetailActivityBase,
    poster: ContentItem,
    card: View,
    cardTag: String,
    holder: PosterHolder,
) {
    val url = DetailInfoCache.fetchDetail(activity.prefs, poster) as String
    // The card may be rebound during the fetch. A different contentDescription means another item
    // owns it now, so nothing is loaded.
    if (!url.isBlank() && card.contentDescription == cardTag) {
        val image = holder.posterView
        val imageLoader = ko.C(image.context)
        val request = ImageRequest.Builder(image.context)
        request.c = url
        request.i(image)
        request.b()
        request.h(560, 320)
        imageLoader.b(request.a())
    }
}
