package app.core

import com.lantatix.canales.LiveActivity
import com.lantatix.canales.model.LiveStream
import kotlinx.coroutines.CoroutineScope

/** Plays again the stream that LiveActivity played when it ended (LiveStarter kind 2); playChannel records the view. */
class PlayChannelTask(
    private val activity: LiveActivity,
    private val stream: LiveStream,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.playChannel(stream)
    }
}
