/*
 * Sends an automatic report for a stream under the caller's tag. Every failure except cancellation
 * is dropped, so callers get neither a result nor an error.
 */
package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.elite.TvEl
import java.util.concurrent.CancellationException

class StreamAutoReportTask(private val tvEl: TvEl, private val stream: LiveStream, private val tag: String) {
    suspend fun run() {
        try {
            ApiRepository.reportStream(tvEl.prefs.deviceCode, stream.streamId, stream.name, tag, "auto")
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {}
    }
}
