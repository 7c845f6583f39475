package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.googletv.VivoGtv
import kotlin.coroutines.cancellation.CancellationException

/** Reports, without asking, a stream of the Google TV live screen that fails to play. */
class ReportStreamError(
    private val activity: VivoGtv,
    private val stream: LiveStream,
    private val category: String,
) {
    suspend fun run() {
        try {
            ApiRepository.reportStream(activity.prefs.getDeviceCode(), stream.streamId, stream.name, category, "auto")
        } catch (e: CancellationException) {
            throw e
        } catch (ignored: Exception) {
            // A failed report changes nothing on screen.
        }
    }
}
