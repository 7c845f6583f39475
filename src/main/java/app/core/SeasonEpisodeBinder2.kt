/*
 * Binds rows of a series screen, with one instance filling either season labels or episode cards
 * depending on mode. Season rows change the screen's selection through selectSeason and pass focus
 * to caps. Episode rows read saved progress and watched state from prefs to build a label, a
 * progress bar, a thumbnail and a description. Both install key listeners that redirect or swallow
 * D-pad moves.
 */
package app.core

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import coil.imageLoader
import coil.request.ImageRequest
import com.lantatix.canales.model.Episode
import com.lantatix.canales.temas.xdgo.FichaSerieXdgo
import com.ziontv.tv.R

class SeasonEpisodeBinder2(private val screen: FichaSerieXdgo, private val mode: Int) : Function3<Any?, Any?, Any?, Any?>  {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Mode 0 reads (view, position) and ignores the third argument, while any other mode reads
        // (view, episode, position). Wrong argument types throw ClassCastException.
        return if (mode == 0) bindSeason(p1 as View, p2 as Int)
        else bindEpisode(p1 as View, p2 as Episode, p3 as Int)
    }
    private fun bindSeason(v: View, pos: Int) {
        val seasonText = v as TextView
        // A position beyond the season list shows "1" as the name.
        val seasonName = screen.seasons.getOrNull(pos)?.first ?: "1"
        seasonText.text = screen.getString(R.string.xd_temporada_fmt, seasonName)
        seasonText.isSelected = pos == screen.selectedSeason
        // Gaining focus selects this season, and losing it keeps the selected season's row marked.
        v.setOnFocusChangeListener { view, focused ->
            if (focused) screen.selectSeason(pos)
            else if (pos == screen.selectedSeason) {
                view.isSelected = true
            }
        }
        v.setOnClickListener {
            screen.selectSeason(pos)
            screen.caps.requestFocus()
        }
        v.setOnKeyListener { _, key, event ->
            when {
                // Confirming a season opens it and moves into its episodes, as a click does.
                event.isCenterupDown -> {
                    screen.selectSeason(pos)
                    screen.caps.requestFocus()
                    true
                }
                event.isDpadRight -> {
                    screen.selectSeason(pos)
                    screen.caps.requestFocus()
                    true
                }
                event.isDpadLeft -> true
                event.isDpadUp -> {
                    screen.iniciar.requestFocus()
                    true
                }
                event.isDpadDown -> {
                    screen.selectSeason(pos)
                    screen.caps.requestFocus()
                    true
                }
                else -> false
            }
        }
    }
    private fun bindEpisode(v: View, ep: Episode, pos: Int) {
        val holder = v.tag as SerieCardViews
        // Non-numeric ids become -1 for the progress and watched lookups.
        val episodeId = ep.id.toLongOrNull() ?: -1L
        val progress = screen.prefs.getEpisodeProgress(screen.seriesId, episodeId)
        val watched = screen.prefs.getWatchedEpisodes(screen.seriesId).contains(episodeId)
        val currentSeason = screen.seasons.getOrNull(screen.selectedSeason)?.first
        // Non-numeric season names fall back to the selected index plus one. Season "2" with
        // episode 5 gives S02E05, plus a check mark when watched.
        val seasonNum = currentSeason?.toIntOrNull() ?: (screen.selectedSeason + 1)
        val epNum = FichaSerieXdgo.parseEpisodeNumber(ep, pos)
        holder.episodeLabel.text = String.format(
            "S%02dE%02d",
            seasonNum,
            epNum,
        ) + if (watched) "  ✓" else ""
        // The bar is shown only for unwatched episodes strictly between 0.01 and 0.97, so 0.5
        // shows it and 0.98 hides it.
        holder.progress.visibility = if (!watched && progress > 0.01f && progress < 0.97f) View.VISIBLE else View.GONE
        holder.progress.scaleX = progress.coerceIn(0f, 1f)
        loadImage(
            holder.thumb,
            ep.imagen?.takeIf { it.isNotBlank() } ?: screen.posterUrl?.takeIf { it.isNotBlank() },
            w = 320,
            h = 180
        )
        val title = ep.title?.takeIf { it.isNotBlank() }?.let { TitleCleaner3.cleanTitle(it) }
            ?: screen.getString(R.string.xd_episodio_fmt, epNum.toString())
        v.contentDescription = title
        v.setOnClickListener { screen.playEpisode(ep) }
        // The size is captured at bind time. Returning true swallows down on the last row and up
        // on the first, which stops focus at the list ends.
        val size = screen.currentEpisodes().size
        v.setOnKeyListener { _, key, event ->
            when {
                event.isDpadDown -> pos >= size - 1
                event.isDpadUp -> pos == 0
                else -> false
            }
        }
    }
    private fun loadImage(v: ImageView, url: String?, w: Int, h: Int) {
        val l = v.context.imageLoader
        l.enqueue(ImageRequest.Builder(v.context)
            .data(url)
            .target(v)
            .crossfade(true)
            .size(w, h)
            .build())
    }
}
