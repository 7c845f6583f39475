package app.core

import com.lantatix.canales.model.LiveStream

/** The list of everything the elite search screen can find. */
object SearchIndex {
    /**
     * Every film and series of the catalogue (none when it failed to load), then the channels
     * (type 2, id = stream id, poster = logo).
     */
    @JvmStatic
    fun eliteResults(catalog: MovieLists3?, channels: List<LiveStream>): List<MediaFileInfo> {
        val result = ArrayList<MediaFileInfo>()
        catalog?.let { result.addAll(it.movieStreams); result.addAll(it.seriesStreams) }
        for (ch in channels) {
            result.add(MediaFileInfo(2, ch.streamId, ch.name, ch.streamIcon, 0.0, ch.categoryId ?: "", ch.streamId, "", 0))
        }
        return result
    }
}
