package app.core

import com.lantatix.canales.model.LiveStream
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that records one view of this stream's id in the activity's channel store.
 */
class StreamPrefetcher(private val activity: LivePlayerActivity, private val stream: LiveStream)
: suspend (CoroutineScope) -> Unit {

    /** The form launched from Java coroutine code, which passes the completion slot (null) too. */
    constructor(activity: LivePlayerActivity, stream: LiveStream, completion: kotlin.coroutines.Continuation<*>?) : this(activity, stream)

    override suspend fun invoke(scope: CoroutineScope) {
        // Any failure while recording is ignored
        try { val store2 = activity.prefs; ChannelLayout.recordView(activity, store2, stream.streamId) } catch (e: Exception) {}
    }
}
