/*
 * Fetches the series info for the activity's seriesId, then stores its episodes on the activity
 * twice: as a flat list and as one row per season. Afterwards it marks the list as loaded and
 * refreshes the next-episode state.
 */
package app.core

import androidx.media3.common.Player
import com.lantatix.canales.model.Episode
import com.lantatix.canales.model.SeriesInfo
import com.lantatix.canales.temas.netflix2.VodPlayerActivity
import java.util.concurrent.CancellationException

internal class EpisodeListLoader(private val activity: VodPlayerActivity) {
    suspend fun load() {
        try {
            val info: SeriesInfo = ApiRepository.getSeriesInfo(this.activity.prefs.user, this.activity.prefs.pass, this.activity.seriesId)
            // Keys that are not integers compare as null and sort first, and "10" follows "2"
            // rather than preceding it as in string order.
            val sorted = (info.episodes ?: emptyMap<String, List<Episode>>()).entries.sortedWith(compareBy { it.key.toIntOrNull() })
            activity.episodes =
                sorted.flatMap { (key, value) ->
                    val validEpisodes = value.filter { episode -> episode.id.isNotBlank() }
                    // The index counts only episodes with an id, so with raw numbers 3, "4.0" and
                    // null the results are 3, 4 and 3.
                    validEpisodes.mapIndexed { index, episode ->
                        // Falls back to the position in the season when the raw number is missing or unparsable.
                        val episodeNum = (episode.episodeNumRaw as? Number)?.toInt()
                            ?: episode.episodeNumRaw?.toString()?.toDoubleOrNull()?.toInt()
                            ?: (index + 1)
                        Trio(key, episodeNum.toString(), episode)
                    }
                }
            // One row per season, in season order, with its episodes that have an id.
            activity.allEpisodes = sorted.map { (season, list) -> season to list.filter { it.id.isNotBlank() } }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the remaining steps are skipped. Other failures are
            // swallowed, and any field not yet assigned keeps its earlier value.
            throw e
        } catch (e: Exception) {
        }
        this.activity.hasEpisodeList = true
        this.activity.updateNextEpisode()
        // This also runs after a swallowed failure. If playback had already ended while the list
        // loaded, the end dialog is shown here.
        if (this.activity.player?.playbackState == Player.STATE_ENDED) {
            this.activity.showEndOfEpisodeDialog()
        }
    }
}
