package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.appletv.TvAppleActivity
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine body that TvAppleActivity's watch timer launches from Java (which also passes the
 * completion slot, null): once a channel has been watched for 30 s its view is recorded, so it
 * counts for the most-viewed order. Failures are swallowed.
 */
class StreamLaunchTask(private val activity: TvAppleActivity, private val stream: LiveStream, completion: kotlin.coroutines.Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            ChannelLayout.recordView(activity, activity.prefs, stream.streamId)
        } catch (_: Exception) {}
    }
}
