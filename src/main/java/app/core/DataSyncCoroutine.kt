package app.core

import com.lantatix.canales.model.LiveStream

/**
 * Syncs the given streams with MatchSyncRepository using the source's credentials.
 */
class DataSyncCoroutine(private val source: ChannelNowPlayingUpdater, private val items: List<LiveStream>) {
    suspend fun run() {
        // Credentials are read from source.prefs each time run is called.
        MatchSyncRepository.syncStreams(
            source.prefs.user,
            source.prefs.pass,
            items,
            DispatchLambda(source, 6)
        )
    }
}
