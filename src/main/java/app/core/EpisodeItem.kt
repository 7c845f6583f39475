package app.core

import com.lantatix.canales.model.Episode

/** An episode of a series with its season and number; its id, as a number (-1 when not numeric), keys the saved progress. */
class EpisodeItem(val season: String, val number: String, val episode: Episode) {
    val episodeId: Long = episode.id.toLongOrNull() ?: -1L

    fun key(): Long = episodeId
}
