/*
 * Binds rows of the series detail screen: with kind 0 it fills a season tab, otherwise an episode
 * row. The three untyped arguments are the row view, then an index or Episode, then a position,
 * cast according to kind. Text and listeners come from the FichaSerieMaster, whose episodes list,
 * selectedIndex, seriesId and saved progress decide what is shown.
 */
package app.core

import android.view.View
import android.widget.TextView
import com.lantatix.canales.model.Episode
import com.lantatix.canales.temas.master.FichaSerieMaster
import com.ziontv.tv.R
import kotlin.jvm.internal.Lambda

class EpisodeSeasonBinder(private val owner: FichaSerieMaster, private val kind: Int) : Lambda<Any?>(3), (Any?, Any?, Any?) -> Any? { override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? { val master: FichaSerieMaster = owner; when (kind) {
            // Season tab: the title uses the entry's first value, or "1" when idx is out of range,
            // and the selected tab gets a different text color.
            0 -> { val card = p1 as View; val idx = (p2 as Number).toInt(); (p3 as Number).toInt()
                val tv = card as TextView
                val season = master.episodes.getOrNull(idx)
                val num = season?.first?.toString() ?: "1"
                tv.text = master.getString(R.string.mt_temporada_fmt, num)
                val active = idx == master.selectedIndex
                tv.setTextColor(if (active) -1172443 else -1)
                tv.setOnFocusChangeListener(FocusChangeListener5(tv, idx, master, 3))
                tv.setOnClickListener(ClickHandler3(idx, 16, master))
                tv.setOnKeyListener(SerieKeyListener2(master, idx)) }
            else -> { val card = p1 as View; val episode = p2 as Episode; val pos = (p3 as Number).toInt()
                val tag = card.tag as TextPair
                // For episodeNumRaw 3.0 the number is "3"; with no number, position 4 shows "5".
                val numStr = episode.episodeNumRaw?.toString()?.let { it.substringBefore('.') } ?: "${pos + 1}"
                var display = episode.title
                if (display == null || display.isBlank()) display = master.getString(R.string.mt_capitulo_fmt, numStr)
                tag.primary.text = "$numStr - $display"
                val epId = episode.id?.toLongOrNull() ?: -1L
                val prog = master.getPrefs().getEpisodeProgress(master.seriesId, epId)
                val progLast = master.getPrefs().getLastChapter(master.seriesId)
                // The last-played check runs first, so a watched last chapter at 0.457 shows "▶
                // 45%" rather than "✓"; progress at or below 0.01 counts as none.
                val status: String = if (progLast != null && (progLast.first as Number).toLong() == epId && prog > 0.01f) "▶ ${(prog * 100).toInt()}%"
                    else if (master.getPrefs().getWatchedEpisodes(master.seriesId).contains(epId)) "✓"
                    else if (prog > 0.01f) "▶ ${(prog * 100).toInt()}%"
                    else ""
                tag.secondary.text = status
                card.setOnClickListener(DispatchingClickListener(master, pos, episode, 17))
                card.setOnKeyListener(SerieKeyListener2(pos, master)) }
        }
        return Unit
    }
}
