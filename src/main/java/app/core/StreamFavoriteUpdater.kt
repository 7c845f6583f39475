package app.core

import com.lantatix.canales.model.LiveStream
import kotlinx.coroutines.CoroutineScope
import com.lantatix.canales.temas.ibo.VivoIboActivity

suspend fun VivoIboActivity.updateStreamFavorite(stream: LiveStream) {
  try {
    // Any failure is swallowed, so the caller never sees an error.
    ChannelLayout.recordView(this, prefs, stream.streamId)
  } catch (_: Exception) {}
}

/** The coroutine body launched from Java code (which also passes the completion slot, null): [updateStreamFavorite]. */
class StreamFavoriteUpdater(private val activity: VivoIboActivity, private val stream: LiveStream, completion: kotlin.coroutines.Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.updateStreamFavorite(stream)
}
