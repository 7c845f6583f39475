/*
 * Binds one view per item on a season screen, with the layout chosen by the branch fixed at
 * construction. Branch 0 treats the item as a season index and styles a tab TextView. Any other
 * branch treats it as an Episode and fills the holder stored in the view's tag. Both paths read
 * state from the activity (selected season, seasons, series id, prefs and poster URL) and hand
 * input events to TemporadasRowListener along with the row position. Callers must pass a view and
 * an item that match the branch.
 */
package app.core

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lantatix.canales.model.Episode
import com.lantatix.canales.temas.ibopro.TemporadasIboProActivity
import com.ziontv.tv.R
import coil.request.ImageRequest

/**
 * Enlaza las pestañas de temporada (rama 0) y las filas de capítulo (resto de ramas).
 */
internal class SeasonEpisodeBinder3(
    private val activity: TemporadasIboProActivity,
    private val branch: Int,
) : Function3<View, Any, Int, Unit> {
    override fun invoke(p1: View, p2: Any, p3: Int) {
        when (branch) {
            0 -> {
                // In this branch the item is itself the season index, and p3 is not read.
                val position = p2 as Int
                val tv = p1 as TextView
                // Selection is compared against activity.selectedSeason on each bind, so rebinding
                // a tab updates its text color and background.
                val selected = position == activity.selectedSeason
                tv.text = activity.getString(R.string.ip_temporada_fmt, activity.seasons[position].first)
                tv.setTextColor(if (selected) -5317 else -1)
                val normal = ViewFactory2.shapeForVariant7(activity.helper, -11776678, 0, 2, -5317, false, 16)
                tv.background = ViewFactory2.stateDrawableNoColor(
                    activity.helper,
                    normal,
                    ViewFactory2.shapeForVariant7(activity.helper, if (selected) -12631989 else 0, 0, 0, 0, false, 30),
                )
                // Season tabs pass a null episode to the listener, while episode rows pass their
                // Episode.
                tv.onFocusChangeListener = TemporadasRowListener(activity, position, null)
                tv.setOnClickListener(TemporadasRowListener(activity, position, null))
                tv.setOnKeyListener(TemporadasRowListener(activity, position, null))
            }
            else -> {
                val episode = p2 as Episode
                val position = p3
                val holder = p1.tag as TemporadasIboProActivity.VCap

                // ── Número de episodio ───────────────────────────────────
                val raw = episode.episodeNumRaw
                // A raw value of 3.0 becomes "3.0" and then "3". A value with no '.' is kept
                // whole. A null raw value at position 4 falls back to "5".
                val epNum = raw?.toString()?.substringBefore('.') ?: (position + 1).toString()
                holder.numberView.text = epNum

                // ── Título ───────────────────────────────────────────────
                holder.titleView.text = episode.title?.takeUnless { it.isBlank() }
                    ?: activity.getString(R.string.ip_capitulo_fmt, epNum)

                // ── Meta: duración · progreso · visto ───────────────────
                val episodeId = episode.id.toLongOrNull() ?: -1L
                // A non-numeric id becomes -1, and that value is used for both the progress lookup
                // and the watched lookup.
                val fraction = activity.prefs.getEpisodeProgress(activity.seriesId, episodeId)
                val watched = episodeId in activity.prefs.getWatchedEpisodes(activity.seriesId)
                holder.metaView.text = listOfNotNull(
                    episode.duracion?.takeUnless { it.isBlank() },
                    when {
                        // Watched takes priority over progress. A fraction of 0.456 shows "▶ 45
                        // %", and 0.01 or less shows nothing. A blank duration is dropped before
                        // the parts are joined with three spaces.
                        watched     -> "\u2713 " + activity.getString(R.string.ip_visto)
                        fraction > 0.01f -> "\u25b6 ${(100 * fraction).toInt()} %"
                        else        -> null
                    },
                ).joinToString("   ")

                // ── Sinopsis ─────────────────────────────────────────────
                holder.plotView.text = episode.trama ?: ""

                // ── Barra de progreso (solo si el capítulo está a medias) ─
                val inProgress = fraction > 0.01f && !watched
                // The bar stays hidden for watched episodes, but its value is still set; for
                // example, 0.5 gives 50.
                holder.progressBar.visibility = if (inProgress) View.VISIBLE else View.GONE
                holder.progressBar.progress = (fraction * 100).toInt()

                // ── Miniatura: la del capítulo, o la del póster ──────────
                val thumb = episode.imagen?.takeUnless { it.isBlank() } ?: activity.posterUrl
                val poster = holder.poster
                // The scale type is set on both paths, so each bind leaves it defined. When both
                // the episode image and the poster are blank, the logo is shown instead.
                if (!thumb.isNullOrBlank()) {
                    poster.scaleType = ImageView.ScaleType.CENTER_CROP
                    val request = ImageRequest.Builder(poster.context).data(thumb).target(poster)
                        .crossfade(true).error(R.drawable.logo).build()
                    coil.Coil.imageLoader(poster.context).enqueue(request)
                } else {
                    poster.scaleType = ImageView.ScaleType.FIT_CENTER
                    poster.setImageResource(R.drawable.logo)
                }

                // ── Interacción ──────────────────────────────────────────
                p1.setOnClickListener(TemporadasRowListener(activity, position, episode))
                p1.setOnKeyListener(TemporadasRowListener(activity, position, episode))
            }
        }
    }
}
