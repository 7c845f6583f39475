package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.xciptv.TvXciptvActivity
import kotlinx.coroutines.CancellationException

/**
 * Reports the playback of [stream] in [category] to the server. Failures
 * other than cancellation are ignored.
 */
class XciptvStreamLauncher(
    private val activity: TvXciptvActivity,
    private val stream: LiveStream,
    private val category: String,
) {
    suspend fun launch() {
        // Cancellation is rethrown so the coroutine still stops. Any other error from the report
        // is dropped and never reaches the caller. Quality is always sent as "auto".
        try {
            ApiRepository.reportStream(
                deviceCode = activity.prefs.deviceCode,
                streamId = stream.streamId,
                streamName = stream.name,
                source = category,
                quality = "auto",
            )
        } catch (e: CancellationException) { throw e }
          catch (_: Exception) { /* fire-and-forget: best-effort backend report */ }
    }
}
