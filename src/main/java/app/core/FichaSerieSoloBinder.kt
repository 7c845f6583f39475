/*
 * Binds one item of the series screen, with `kind` choosing the layout: 0 binds a season chip, and
 * any other value binds an episode row. A chip is labelled from `screen.seasons` and marked
 * selected when it matches `screen.seasonIndex`. An episode row reads the saved progress and
 * watched set from `screen.prefs` to build its title, duration and progress bar. Focusing an
 * episode row writes back into `screen.episodeIndex`, so the screen's state follows the focused
 * row.
 */
package app.core

import android.view.View
import android.widget.TextView
import com.lantatix.canales.model.Episode
import com.lantatix.canales.temas.solotv.FichaSerieSolo
import com.ziontv.tv.R

// Binds either a season chip (kind 0) or an episode row of the series screen
class FichaSerieSoloBinder(
    val screen: FichaSerieSolo,
    val kind: Int
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(target: Any?, value: Any?, position: Any?): Any? {
        when (kind) {
            0 -> {
                // Temporada chip: label = season name; index-based fallback otherwise
                val v = target as View
                val seasonIndex = (value as Number).toInt()
                (position as Number).toInt()
                val chip = v as TextView
                // Falls back to the one-based index when no season entry exists, so index 2 with
                // no entry shows "3".
                val name = screen.seasons.getOrNull(seasonIndex)?.first
                    ?: (seasonIndex + 1).toString()
                chip.text = name
                // Only the chip whose index equals the screen's current season is drawn as
                // selected.
                chip.isSelected = seasonIndex == screen.seasonIndex
                v.setOnClickListener(ClickHandler3(seasonIndex, 17, screen))
                return Unit
            }
            else -> {
                // Episode row
                val holder = target as View
                val episode = value as Episode
                val episodeIndex = (position as Number).toInt()
                // Each row view must carry a `FichaSerieSolo.VCap` in its tag, otherwise this cast
                // throws.
                val h = holder.tag as FichaSerieSolo.VCap
                // A non-numeric episode id becomes -1, and that key is used for both the progress
                // lookup and the watched lookup.
                val epId = episode.id.toLongOrNull() ?: -1L
                val progress = screen.prefs.getEpisodeProgress(screen.seriesId, epId)
                val watched = screen.prefs.getWatchedEpisodes(screen.seriesId).contains(epId)
                // Keeps only the text after the first " - " of the cleaned title, so a cleaned
                // "Show - Pilot" becomes "Pilot"; a title without " - " is kept whole.
                var rawTitle = episode.title?.let {
                    val noPrefix = TitleCleaner3.cleanTitle(it)
                    val afterDash = noPrefix.substringAfter(" - ")
                    afterDash.trim()
                }
                // A blank title is dropped so that the formatted episode-number string is used
                // instead.
                if (rawTitle != null && rawTitle.isBlank()) rawTitle = null
                val episodeNum = screen.episodeNumber(episode, episodeIndex).toString()
                val displayTitle = rawTitle ?: screen.getString(R.string.st_episodio_fmt, episodeNum)
                // For example, episode 3 titled "Pilot" and already watched shows "3 - Pilot  ✓".
                h.timeView.text = episodeNum + " - " + displayTitle + (if (watched) "  \u2713" else "")
                val runtime = DetailNavigator.parseMinutes(episode.duracion)
                h.subtitleView.text = if (runtime > 0) {
                    // 45 minutes shows "45 Min", while 135 minutes shows "2h 15Min"; a runtime of
                    // zero or less leaves the text empty.
                    if (runtime < 60) runtime.toString() + " Min" else "%dh %02dMin".format(runtime / 60, runtime % 60)
                } else ""
                // The bar appears only for an unwatched episode with progress strictly between
                // 0.01 and 0.97.
                val showBar = progress > 0.01f && !watched && progress < 0.97f
                h.rootView.visibility = if (showBar) View.VISIBLE else View.GONE
                // The horizontal scale is the clamped progress fraction, so progress 0.4 draws the
                // view at 40% of its width.
                h.rootView.scaleX = progress.coerceIn(0f, 1f)
                h.titleView.text = screen.episodeNumber(episode, episodeIndex).toString()
                val showingIds = screen.currentEpisodePosition()
                // The row is selected only when the position reported by the screen matches both
                // the current season index and this row's episode index.
                val isShowing = showingIds != null
                    && showingIds.first == screen.seasonIndex
                    && showingIds.second == episodeIndex
                holder.isSelected = isShowing
                holder.setOnClickListener(ClickDispatcher(screen, 28, episode))
                holder.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        // The screen's episode index is set before `showEpisodeTemp` runs, so that
                        // call sees the focused episode.
                        screen.episodeIndex = episodeIndex
                        screen.showEpisodeTemp()
                    }
                }
                return Unit
            }
        }
    }
}
