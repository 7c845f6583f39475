package app.core

import com.lantatix.canales.model.LiveStream

/**
 * Syncs the given streams with MatchSyncRepository using the source's credentials.
 */
class DataSyncCoroutine(private val source: ChannelNowPlayingUpdater, private val items: List<LiveStream>) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The form ChannelNowPlayingUpdater launches as a coroutine body (the continuation is unused). */
    constructor(source: ChannelNowPlayingUpdater, items: List<LiveStream>, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(source, items)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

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
