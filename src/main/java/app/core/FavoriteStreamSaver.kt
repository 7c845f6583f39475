package app.core

import com.lantatix.canales.model.LiveStream
import kotlinx.coroutines.CoroutineScope
import com.lantatix.canales.temas.flujo.TvFlujoActivity

internal suspend fun TvFlujoActivity.saveFavorite(stream: LiveStream) {
    try {
        // Any exception from recordView is swallowed here.
        ChannelLayout.recordView(this, prefs, stream.streamId)
    } catch (e: Exception) {
    }
}

/** The coroutine body launched from Java code (which also passes the completion slot, null): [saveFavorite]. */
class FavoriteStreamSaver(private val activity: TvFlujoActivity, private val stream: LiveStream, completion: kotlin.coroutines.Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.saveFavorite(stream)
}
