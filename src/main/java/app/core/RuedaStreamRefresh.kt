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
    override suspend fun invoke(scope: CoroutineScope) {
        // This catch also takes CancellationException, so a cancellation thrown by recordView ends
        // here silently.
        try {
            ChannelLayout.recordView(activity, activity.prefs, stream.streamId)
        } catch (e: Exception) {}
    }
}
