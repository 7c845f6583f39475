package app.core

import com.lantatix.canales.model.LiveStream
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that records one view of this stream's id in the activity's channel store.
 */
class StreamPrefetcher(private val activity: LivePlayerActivity, private val stream: LiveStream)
: suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Any failure while recording is ignored
        try { val store2 = activity.getChannelStore(); channelLayout.recordView(activity, store2, stream.getStreamId()) } catch (e: Exception) {}
    }
}
