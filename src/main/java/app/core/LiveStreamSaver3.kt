/*
 * Reports a live stream to the backend through ApiRepository with the device code, stream id and
 * name, the category as source and quality fixed to "auto". Any failure other than cancellation is
 * ignored.
 */
package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.solotv.TvSoloActivity
import java.util.concurrent.CancellationException

class LiveStreamSaver3(
    private val activity: TvSoloActivity,
    private val item: LiveStream,
    private val category: String
) {
    suspend fun save() {
        try {
            ApiRepository.reportStream(
                deviceCode = activity.prefs.deviceCode,
                streamId = item.streamId,
                streamName = item.name,
                source = category,
                quality = "auto"
            )
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation still propagates instead of being swallowed by
            // the Exception catch below.
            throw e
        } catch (e: Exception) {
            // silenced
        }
    }
}
