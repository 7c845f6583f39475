package app.core

import com.lantatix.canales.model.LiveStream
import kotlin.coroutines.cancellation.CancellationException

/** Reports, without asking, a stream of a live screen that fails to play (auto report). */
class ReportStreamError(
    private val prefs: SettingsStore,
    private val stream: LiveStream,
    private val category: String,
) {
    suspend fun run() {
        try {
            ApiRepository.reportStream(prefs.getDeviceCode(), stream.streamId, stream.name, category, "auto")
        } catch (e: CancellationException) {
            throw e
        } catch (ignored: Exception) {
            // A failed report changes nothing on screen.
        }
    }
}
