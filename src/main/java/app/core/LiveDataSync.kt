/*
 * Passes the activity's stored user, pass and the given streams to
 * MatchSyncRepository.syncStreams, with a LiveActivityCallback(activity, 1) as the handler. Since
 * invoke only calls run, an instance can be launched directly as a coroutine body.
 */
package app.core

import com.lantatix.canales.LiveActivity
import com.lantatix.canales.model.LiveStream

/**
 * Syncs the given streams with MatchSyncRepository using the activity's credentials.
 */
class LiveDataSync(
    private val activity: LiveActivity,
    private val items: List<LiveStream>,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    /**
     * Executes the sync.
     */
    suspend fun run() {
        MatchSyncRepository.syncStreams(
            activity.prefs.user,
            activity.prefs.pass,
            items,
            LiveActivityCallback(activity, 1),
        )
    }
}
