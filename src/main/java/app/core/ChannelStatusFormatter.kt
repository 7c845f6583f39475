package app.core

import android.widget.TextView
import android.app.Activity
import android.content.Intent
import com.lantatix.canales.model.Episode
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.model.SeriesInfo

/** Number and text helpers of the channel rows of the xdgo screens. */
object ChannelStatusFormatter {

    /** Shows [text] in [view]; a null text clears it instead of showing "null". */
    @JvmStatic
    fun setTextSafely(view: TextView, text: CharSequence?) {
        view.text = text ?: ""
    }

    /**
     * The number a channel row shows: the channel's own number, else its 1-based [index] in the
     * list. While a search [query] filters the list, the index no longer identifies the channel,
     * so a channel without a number then shows none.
     */
    @JvmStatic
    fun getStreamNumberOrIndex(index: Int, stream: LiveStream, query: String?): String =
        channelNumber(stream) ?: if (query.isNullOrBlank()) index.toString() else ""

    /**
     * The short status shown at the start of a channel row (the ibopro rows' first label, the
     * miarea rows' second line): the channel's number, or null when the server gives none, so the
     * caller hides the label.
     */
    @JvmStatic
    fun formatStatus(stream: LiveStream): String? = channelNumber(stream)

    /**
     * The title of a channel row or overlay: the channel's number, when the server gives one,
     * before [text]; [text] defaults to the channel's name (callers pass their own to add, e.g.,
     * the programme on air).
     */
    @JvmStatic
    @JvmOverloads
    fun formatTitle(stream: LiveStream, text: String? = null): String {
        val label = text ?: stream.name.trim()
        val number = channelNumber(stream) ?: return label
        return "$number  $label"
    }

    @JvmStatic
    fun isNonEmpty(list: List<*>?): Boolean = list != null && list.isNotEmpty()

    /** The first stream of [list] whose channel number is the typed [number], or null. */
    @JvmStatic
    fun findStreamByNumber(number: String, list: List<*>): LiveStream? {
        val wanted = number.trim()
        if (wanted.isEmpty()) return null
        return list.filterIsInstance<LiveStream>().firstOrNull { channelNumber(it) == wanted }
    }

    /** All episodes of [info], season by season in number order; episodes with a blank id are left out. */
    @JvmStatic
    fun episodesOf(info: SeriesInfo): List<Episode> =
        (info.episodes ?: emptyMap())
            .entries.sortedBy { it.key.toIntOrNull() ?: 0 }
            .flatMap { it.value }
            .filter { it.id.isNotBlank() }

    /**
     * The episode to resume: the last one saved for [seriesId], or the one after it when the
     * saved flag says it was finished; null with no saved match or after the last episode.
     */
    @JvmStatic
    fun pickEpisode(prefs: SettingsStore, seriesId: Long, episodes: List<Episode>): Episode? {
        val last = prefs.getLastChapter(seriesId)
        val idx = episodes.indexOfFirst { it.id.toLongOrNull() == last?.first }
        if (idx < 0) return null
        return if (last != null && last.second == true) episodes.getOrNull(idx + 1) else episodes[idx]
    }

    /** Opens the player on [episode] of [seriesId]. */
    @JvmStatic
    fun playEpisode(activity: Activity, prefs: SettingsStore, seriesId: Long, episode: Episode) {
        activity.startActivity(
            Intent(activity, LifecycleScopes.playerActivityClass())
                .putExtra("url", HostCache.buildEpisodeUrl(prefs.user, prefs.pass, episode.id, episode.ext))
                .putExtra("title", episode.title ?: "")
                .putExtra("id", episode.id.toLongOrNull() ?: -1L)
                .putExtra("kind", "episode")
                .putExtra("series_id", seriesId)
                .putExtra("desde_cero", false)
        )
    }
}
