package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.rueda.TvRuedaActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Llama a [ChannelLayout.recordView] para el canal; cualquier error se ignora.
 */
class RuedaStreamRefresh(
    private val activity: TvRuedaActivity,
    private val stream: LiveStream,
) : suspend (CoroutineScope) -> Unit {

    /** The form launched from Java coroutine code, which passes the completion slot (null) too. */
    constructor(activity: TvRuedaActivity, stream: LiveStream, completion: kotlin.coroutines.Continuation<*>?) : this(activity, stream)
    override suspend fun invoke(scope: CoroutineScope) {
        // This catch also takes CancellationException, so a cancellation thrown by recordView ends
        // here silently.
        try {
            ChannelLayout.recordView(activity, activity.prefs, stream.streamId)
        } catch (e: Exception) {}
    }
}
