/*
 * Reports the stream id with the device code to the API. Any error other than cancellation is
 * swallowed, so the caller sees no failure.
 */
package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.elite.TvEl
import kotlin.coroutines.cancellation.CancellationException

class LiveStreamReportJob(private val screen: TvEl, private val stream: LiveStream) {
    suspend fun run() {
        try {
            ApiRepository.reportStream(screen.prefs.deviceCode, stream.streamId)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // Los errores se ignoran.
        }
    }
}
