/*
 * Sends one stream report for the given source with quality fixed to "auto", and ignores any
 * failure except coroutine cancellation.
 */
package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.googletv.VivoGtv
import java.util.concurrent.CancellationException

class LiveStreamSaver4(
    private val gtv: VivoGtv,
    private val stream: LiveStream,
    private val source: String
) {

    suspend fun save() {
        try {
            ApiRepository.reportStream(
                deviceCode = gtv.prefs.deviceCode,
                streamId = stream.streamId,
                streamName = stream.name,
                source = source,
                quality = "auto"
            )
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the caller still stops it, rather than being absorbed by
            // the catch below.
            throw e
        } catch (_: Exception) {
            // Los errores se ignoran.
        }
    }
}
