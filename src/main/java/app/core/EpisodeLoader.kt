/*
 * Loads a series' episodes into a VodPlayerActivity as (season, episode number, episode) triples
 * with the seasons in order. The one-argument load assigns the list, then marks episodes as ready
 * and refreshes the next-episode state even when loading failed. If playback has already ended by
 * then, it shows the end dialog.
 */
package app.core

import androidx.media3.common.Player
import com.lantatix.canales.VodPlayerActivity
import com.lantatix.canales.model.Episode
import java.util.concurrent.CancellationException

object EpisodeLoader {

    suspend fun load(activity: VodPlayerActivity) {
        try {
            // On failure the assignment is skipped and the previous list stays.
            activity.episodes = load(activity, activity.seriesId)
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {}
        activity.hasEpisodes = true
        activity.updateNextEpisode()
        // Covers playback finishing before the episodes arrived.
        if (activity.player?.playbackState == Player.STATE_ENDED) {
            activity.showEpisodeEndDialog()
        }
    }

    /**
     * The series' episodes as (season, episode number, episode), seasons in order; a failed load
     * gives an empty list (cancellation is rethrown).
     */
    suspend fun load(activity: VodPlayerActivity, seriesId: Long): List<kotlin.Triple<String, String, Episode>> {
        try {
            val u = activity.prefs.user
            val p = activity.prefs.pass
            val info = ApiRepository.getSeriesInfo(u, p, seriesId)
            val episodes = info.episodes ?: emptyMap()

            val tempList = mutableListOf<kotlin.Triple<String, String, Episode>>()
            // Seasons sort numerically ("2" before "10"); non-numeric keys become null and sort
            // first.
            for ((seasonNum, eps) in episodes.entries.sortedWith(compareBy { it.key.toIntOrNull() })) {
                // Blank ids are dropped before indexing, so fallback numbers count only kept
                // episodes.
                val validEps = eps.filter { !it.id.isBlank() }
                val entries = validEps.mapIndexed { index, episode ->
                    val epNum = episode.episodeNumRaw as? Number
                        ?: episode.episodeNumRaw?.let { it.toString().toDoubleOrNull() }
                    // A raw value of 3.0 or "3.0" gives "3"; a missing or unparsable value gives
                    // its position in the season plus one.
                    kotlin.Triple(seasonNum, epNum?.toInt()?.toString() ?: "${index + 1}", episode)
                }
                tempList.addAll(entries)
            }
            return tempList
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            return emptyList()
        }
    }
}
