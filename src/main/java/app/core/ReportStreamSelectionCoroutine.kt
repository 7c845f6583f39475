/*
 * Reports a stream with its name, the caller's reason and the tag "auto"; cancellation is rethrown
 * and other failures are dropped.
 */
package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.flujo.TvFlujoActivity
import java.util.concurrent.CancellationException

private suspend fun TvFlujoActivity.reportStreamSelection(stream: LiveStream, reason: String) {
        try {
            ApiRepository.reportStream(prefs.getDeviceCode(), stream.streamId,
                stream.name, reason, "auto")
        } catch (e: CancellationException) {
            // Rethrown so the coroutine still ends when cancelled.
            throw e
        } catch (e: Exception) { /* silencioso */ }
    }
