/*
 * Reports the current stream with the device code and source, marked "auto".
 */
package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.red.TvRedActivity

suspend fun redStreamCoroutine(activity: TvRedActivity, stream: LiveStream, source: String) {
            try {
                ApiRepository.reportStream(activity.prefs.getDeviceCode(), stream.streamId, stream.name, source, "auto")
            } catch (e: Exception) {
                // Cancellation is rethrown so the coroutine can stop; other failures are dropped.
                if (e is kotlinx.coroutines.CancellationException) throw e
            }
}
