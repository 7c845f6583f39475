/*
 * Binds one cell of the series detail screen, acting as a callback that takes the view, its value
 * and its position. With kind 0, the value is a season number and the view is a TextView labelled
 * from the host's season list. Any other kind treats the view as an episode card whose tag holds
 * its child views. The card reads the series' progress and watched set from the host's prefs, then
 * fills in the title, duration, progress bar and image. Clicks and focus changes go to listener
 * objects that receive the host.
 */
package app.core

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import coil.load
import com.lantatix.canales.model.Episode
import com.lantatix.canales.temas.kai.FichaSerieKai
import com.ziontv.tv.R

/** Enlaza las celdas de la ficha de serie: temporadas (kind 0) y episodios (resto). */
class EpisodeListBinder(
    private val p: FichaSerieKai,
    private val kind: Int
) : Function3<View, Any?, Int, Unit> {
    override fun invoke(view: View, value: Any?, index: Int) {
        when (kind) {
            0 -> {
                val textView = view as TextView
                val sn = (value as Number).toInt()
                // Falls back to the 1-based number when the season list has no entry at that
                // index: sn 2 with only two seasons shows "3".
                val label = p.seasons.getOrNull(sn)?.first ?: (sn + 1).toString()
                textView.text = label
                textView.isSelected = sn == p.selectedSeason
                view.setOnClickListener(ClickHandler3(sn, 15, p))
            }
            else -> {
                val card = view as View
                val episode = value as Episode
                val episodeIndex = index

                val vs = card.tag as CardViews2
                // Non-numeric ids become -1, and that value is used for both the progress lookup
                // and the watched lookup.
                val id = episode.id.toLongOrNull() ?: -1L
                val t = p.prefs.getEpisodeProgress(p.seriesId, id)
                val isWatched = p.prefs.getWatchedEpisodes(p.seriesId).contains(id)

                // Keeps only the cleaned text before the first " - ". A blank or missing title
                // falls back to the localized "episode N" format.
                val rawTitle = episode.title?.let {
                    TitleCleaner3.cleanTitle(it).substringBefore(" - ").trim().ifBlank { null }
                } ?: p.getString(R.string.kai_episodio_fmt, FichaSerieKai.episodeNumber(episode, episodeIndex).toString())
                val watchedMark = if (isWatched) "  ✓" else ""
                vs.titleView.text = "${FichaSerieKai.episodeNumber(episode, episodeIndex)} - $rawTitle$watchedMark"

                // The parsed value is displayed as minutes: 45 shows "45 Min" and 95 shows "1h
                // 35Min". Zero or less leaves the subtitle empty.
                val duration = parseTimeToSeconds(episode.duracion)
                vs.subtitleView.text = when {
                    duration > 0 ->
                        if (duration < 60) duration.toString() + " Min"
                        else "%dh %02dMin".format(duration / 60, duration % 60)
                    else -> ""
                }

                // Only partly watched episodes get a bar: watched ones are hidden, as is progress
                // at or below 1% or at or above 97%. scaleX draws the fraction, clamped to 0..1.
                val showBar = !isWatched && t > 0.01f && t < 0.97f
                vs.view.isVisible = showBar
                vs.view.scaleX = t.coerceIn(0f, 1f)

                // Uses the episode image first, then the series poster. If both are blank, null is
                // passed to load.
                val imageUrl = episode.imagen?.takeIf { it.isNotBlank() }
                    ?: p.seriesPoster?.takeIf { it.isNotBlank() }
                val imageView = vs.imageView
                imageView.load(imageUrl) {
                    crossfade(true)
                    size(320, 180)
                }

                // The resume target is a season/episode-index pair. The card is selected only when
                // that season is the one currently shown.
                val resume = p.findResumeTarget()
                card.isSelected =
                    resume != null && resume.first == p.selectedSeason && resume.second == episodeIndex

                card.setOnClickListener(ClickDispatcher(p, 27, episode))
                card.onFocusChangeListener = FocusChangeListener(episodeIndex, 13, p)
            }
        }
    }
}
