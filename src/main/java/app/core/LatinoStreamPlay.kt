/*
 * Reports playback of the channel with the device code, stream id, name, token and the fixed value
 * "auto".
 */
package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.latino.TvLatinoActivity
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException

/**
 * Envía el canal y su token a [ApiService.registerPlayback]; otros errores se ignoran.
 */
class LatinoStreamPlay(
    private val activity: TvLatinoActivity,
    private val stream: LiveStream,
    private val token: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Cancellation is rethrown so the coroutine still stops, while any other failure is
        // silently ignored.
        try {
            ApiRepository.reportStream(
                activity.prefs.getDeviceCode(),
                stream.streamId, stream.name, token, "auto"
            )
        } catch (e: CancellationException) { throw e } catch (e: Exception) {}
    }
}
