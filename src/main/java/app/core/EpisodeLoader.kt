package app.core

import com.lantatix.canales.VodPlayerActivity
import com.lantatix.canales.model.Episode
import java.util.concurrent.CancellationException

object EpisodeLoader {

    suspend fun load(activity: VodPlayerActivity) {
        try {
            val u = activity.prefs.user
            val p = activity.prefs.pass
            val info = ApiRepository.getSeriesInfo(u, p, activity.seriesId)
            val episodes = info.episodes ?: emptyMap()

            val tempList = mutableListOf<Triple<String, String, Episode>>()
            for ((seasonNum, eps) in episodes.entries.sortedWith(MultiComparator2(11))) {
                // Blank-id episodes are removed before numbering, so fallback numbers count only
                // kept episodes.
                val validEps = eps.filter { !it.id.isBlank() }
                val entries = validEps.mapIndexed { index, episode ->
                    val epNum = episode.episodeNumRaw as? Number
                        ?: episode.episodeNumRaw?.let { it.toString().toDoubleOrNull() }
                    // A numeric or numeric-string value is truncated, so "3.0" becomes "3".
                    // Otherwise the 1-based position is used.
                    Triple(seasonNum, epNum?.toInt()?.toString() ?: "${index + 1}", episode)
                }
                tempList.addAll(entries)
            }
            activity.episodes = tempList
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops. Other failures leave episodes
            // unchanged, and the flags below still run.
            throw e
        } catch (_: Exception) {}
        activity.hasEpisodes = true
        activity.updateNextEpisode()
        // playback state 4: playback has ended
        if (activity.player?.playbackState == 4) {
            VodPlayerActivity.showEpisodeEndDialog(activity)
        }
    }
}
