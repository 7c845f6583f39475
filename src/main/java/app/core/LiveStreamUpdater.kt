package app.core

import com.lantatix.canales.LiveTvActivity
import com.lantatix.canales.model.LiveStream
import kotlinx.coroutines.CoroutineScope

// Pasa el stream abierto y las preferencias de la actividad a ChannelLayout; cualquier error, también la cancelación, se ignora.
suspend fun LiveTvActivity.liveStreamUpdater(stream: LiveStream) {
    try {
        // Read inside try, so a failure reading prefs is ignored too.
        val settings = prefs
        ChannelLayout.recordView(this, settings, stream.streamId)
    } catch (e: Exception) {
    }
}

/** The coroutine body launched from Java code (which also passes the completion slot, null): [liveStreamUpdater]. */
class LiveStreamUpdater(private val activity: LiveTvActivity, private val stream: LiveStream, completion: kotlin.coroutines.Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.liveStreamUpdater(stream)
}
