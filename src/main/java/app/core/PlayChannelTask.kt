package app.core

import com.lantatix.canales.LiveActivity
import com.lantatix.canales.model.LiveStream
import kotlinx.coroutines.CoroutineScope

/**
 * Records a view of the stream LiveActivity is playing, with the activity's preferences; any
 * error is ignored (the LiveActivity counterpart of [LiveStreamUpdater]).
 */
class PlayChannelTask(
    private val activity: LiveActivity,
    private val stream: LiveStream,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            ChannelLayout.recordView(activity, activity.prefs, stream.streamId)
        } catch (e: Exception) {
        }
    }
}
