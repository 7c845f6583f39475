/*
 * Reports the chosen live stream, its category and the fixed mode "auto" against the device code
 * from prefs. Any error except cancellation is ignored. Cancellation is rethrown so the calling
 * coroutine still stops.
 */
package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.master.TvMasterActivity
import java.util.concurrent.CancellationException

class StreamPreferenceSaver(
    private val activity: TvMasterActivity,
    private val stream: LiveStream,
    private val category: String,
) {
    suspend fun save() {
        try {
            val prefs = activity.prefs
            val deviceCode = prefs.getDeviceCode()
            ApiRepository.reportStream(
                deviceCode,
                stream.streamId,
                stream.name,
                category,
                "auto"
            )
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) { /* los errores se ignoran */ }
    }
}
