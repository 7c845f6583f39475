/*
 * Fetches the player's series info with its saved credentials, flattens the number-keyed episode
 * map into one sorted list on the player, then picks the entry after the current content for
 * automatic advance.
 */
package app.core

import androidx.media3.common.Player
import com.lantatix.canales.model.Episode
import com.lantatix.canales.temas.elite.PlayerEl
import kotlin.coroutines.cancellation.CancellationException

class EpisodeLoader2(private val player: PlayerEl) {
    suspend fun load() {
        try {
            val array = ApiRepository.getSeriesInfo(
                player.prefs.getUser(),
                player.prefs.getPass(),
                player.seriesId
            ).episodes
                ?.entries
                ?.map {
                    // Keys that don't parse after trimming become group 0. In each group,
                    // duplicate ids are dropped, a raw number like 3.0 becomes 3 (otherwise the
                    // 1-based position is used), and episodes with non-numeric ids are skipped.
                    Pair2(
                        it.key.trim().toIntOrNull() ?: 0,
                        it.value
                    )
                }
                ?.sortedWith(ItemComparator(6))
                ?.flatMap { (sessionId, episodes) ->
                    episodes.distinctBy(Episode::id)
                        .mapIndexed { index, episode ->
                            ExtensionInfo(
                                sessionId,
                                episode.episodeNumRaw
                                    ?.toString()
                                    ?.substringBefore('.')
                                    ?.trim()
                                    ?.toIntOrNull() ?: (index + 1),
                                episode.id.toLongOrNull() ?: return@mapIndexed null,
                                episode.ext
                            )
                        }
                        .filterNotNull()
                        .sortedWith(ItemComparator(7))
                }
                ?.toTypedArray()
            // Any failure other than cancellation leaves the episodes unchanged, and the steps
            // below still run.
            player.episodes = array?.toList() ?: emptyList()
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
        }
        player.autoNext = true
        // There is no next episode when contentId matches no timestamp or matches the last entry.
        val index = player.episodes.indexOfFirst { it.timestamp == player.contentId }
        player.nextEpisode = if (index >= 0) {
            player.episodes.getOrNull(index + 1)
        } else {
            null
        }
        // If playback has already ended, the end handler runs right away.
        if (player.player?.playbackState == Player.STATE_ENDED) {
            PlayerEl.handleEpisodeEnd(player)
        }
    }
}
