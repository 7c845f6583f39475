/*
 * Live-channel helpers that key favourites and stored times by stream id, and build display names
 * and URL media items.
 */
package app.core

import androidx.media3.common.MediaItem
import com.lantatix.canales.model.LiveStream

/** Small live-channel helpers shared by the themed live screens. */
object StreamHelpers {
    @JvmStatic fun displayName(s: LiveStream): String = TextFormat.streamName(s)

    @JvmStatic fun mediaItemBuilder(url: String?): MediaItem.Builder = MediaItem.Builder().setUri(url)

    @JvmStatic fun addFavorite(s: LiveStream, ids: MutableCollection<Long>) { ids.add(s.streamId) }

    @JvmStatic fun removeFavorite(s: LiveStream, ids: MutableCollection<Long>) { ids.remove(s.streamId) }

    /**
     * Null when no time is stored under the stream id.
     */
    @JvmStatic fun timeFor(s: LiveStream, times: Map<Long, Long>): Long? = times[s.streamId]

    /** Appends [time] to [recent] and returns [value]. */
    @JvmStatic fun record(value: Long, recent: ArrayDeque<Long>, time: Long): Long {
        recent.addLast(time)
        return value
    }

    /**
     * Index 7 of a five-item list gives item 2; an empty list throws ArithmeticException.
     */
    @JvmStatic fun <T> itemAtWrapped(index: Int, list: List<T>): T = list[index % list.size]
}
