/*
 * Fills the rows of the series screen's two lists, season labels and episode rows, reading
 * seasons, the selected season and progress settings straight from the screen, so each bind
 * reflects the current selection. Season labels get focus, click and key handlers that carry their
 * index. Episode rows get an SxxEyy code, a title, an info line, a watched mark and a progress
 * bar, then click and key handlers. Both branches return Unit.
 */
package app.core

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.lantatix.canales.model.Episode
import com.lantatix.canales.temas.xciptv.FichaSerieXciptv
import com.ziontv.tv.R
import kotlin.jvm.internal.Lambda

/**
 * kind 0 binds a season label from (view, season, index). Any other kind binds an episode row from (view,
 * episode, position).
 */
class SeasonEpisodeBinder(private val screen: FichaSerieXciptv, private val kind: Int) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val view = p1 as View; val index = (p3 as Number).toInt()
                val label = view as TextView
                // A missing season entry falls back to its 1-based position, so index 2 with only
                // two seasons shows "3".
                val sNum = screen.seasons.getOrNull(index)?.first ?: (index + 1).toString()
                label.text = screen.getString(R.string.xc_temporada_fmt, sNum)
                label.isSelected = index == screen.selectedSeason
                view.setOnFocusChangeListener(FocusChangeListener(index, 16, screen))
                view.setOnClickListener(ClickHandler3(index, 19, screen))
                view.setOnKeyListener(SerieKeyListener(screen, index))
            }
            else -> {
                val view = p1 as View; val ep = p2 as Episode; val pos = (p3 as Number).toInt()
                val h = view.tag as FichaSerieXciptv.VCap
                // A non-numeric episode id becomes -1, which is then used as the key for the
                // progress and watched lookups.
                val epId = ep.id.toLongOrNull() ?: -1L
                val pct = screen.settings.getEpisodeProgress(screen.seriesId, epId)
                val watched = epId in screen.settings.getWatchedEpisodes(screen.seriesId)
                val sNum = screen.seasons.getOrNull(screen.selectedSeason)?.first ?: (screen.selectedSeason + 1).toString()
                val eNum = FichaSerieXciptv.episodeNumber(ep, pos)
                // The season falls back to selectedSeason + 1 when its label is not numeric;
                // season "1" with episode 5 gives "S01E05".
                val code = "S%02dE%02d".format(sNum.toIntOrNull() ?: (screen.selectedSeason + 1), eNum)
                val rawName = ep.title?.trim() ?: ""
                // A title that already contains the code, in any letter case, is kept as is.
                // Otherwise, the cleaned show name, the code and the episode name (or a numbered
                // placeholder when the name is blank) are joined with " - ".
                val hasCode = rawName.contains(code, ignoreCase = true)
                val title = if (hasCode) rawName else {
                    val clean = TitleCleaner3.cleanTitle(screen.displayName)
                    val name = if (rawName.isBlank()) screen.getString(R.string.xc_episodio_fmt, eNum.toString()) else rawName
                    listOf(clean, code, name).joinToString(" - ")
                }
                h.title.text = title
                val info = SpannableStringBuilder(screen.getString(R.string.xc_episodio_no_fmt, eNum.toString()))
                // Only the episode-number text is colored, because the exclusive span is set
                // before the season and duration text is appended.
                info.setSpan(ForegroundColorSpan(0xFFF5A623.toInt()), 0, info.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                info.append("        ").append(screen.getString(R.string.xc_temporada_no_fmt, sNum))
                ep.duracion?.let { info.append("        ⏱ $it") }
                h.info.text = info
                h.watched.text = if (watched) "✓ ${screen.getString(R.string.xc_visto)}" else ""
                // The bar is shown only for unwatched episodes between 1% and 97% progress. scaleX
                // is still set from pct clamped to 0..1, so 0.5 draws a half-length bar.
                val showBar = !watched && pct > 0.01f && pct < 0.97f
                h.progress.visibility = if (showBar) View.VISIBLE else View.GONE
                h.progress.scaleX = pct.coerceIn(0f, 1f)
                view.contentDescription = h.title.text
                view.setOnClickListener(ClickRouter2(screen, 1, ep))
                view.setOnKeyListener(SerieKeyListener(pos, screen))
            }
        }
        return Unit
    }
}
