/*
 * Looks up a detail poster for a stream and has Coil load it into the row icon, unless the view
 * has since moved on.
 */
package app.core

import android.view.View
import coil.imageLoader
import coil.request.ImageRequest
import com.lantatix.canales.temas.flujo.CatalogoFlujoActivity

internal suspend fun loadPosterIcon(
    activity: CatalogoFlujoActivity,
    stream: FileEntry5,
    poster: View,
    posterTag: String,
    holder: RowViewHolder2,
) {
    val detailPoster = DetailInfoCache.fetchDetail(activity.prefs, stream)
    if (detailPoster.isBlank()) return
    // Skips a view recycled to another item while the lookup was suspended.
    if (poster.contentDescription != posterTag) return
    holder.icon.context.imageLoader.enqueue(
        ImageRequest.Builder(holder.icon.context)
            .data(detailPoster)
            .target(holder.icon)
            .crossfade(true)
            .size(860, 480)
            .build()
    )
}
