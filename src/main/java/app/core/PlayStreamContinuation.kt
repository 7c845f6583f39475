/*
 * Reports a played stream to ApiRepository with the device code, the stream's id and name, the
 * referrer as source, and quality "auto". Cancellation is rethrown, and every other exception is
 * swallowed, so a failed report never reaches the caller.
 */
package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.appletv.TvAppleActivity
import java.util.concurrent.CancellationException

class PlayStreamContinuation(
    private val activity: TvAppleActivity,
    private val stream: LiveStream,
    private val referrer: String
) {
    suspend fun run() {
        try {
            ApiRepository.reportStream(
                deviceCode = activity.prefs.deviceCode,
                streamId = stream.streamId,
                streamName = stream.name,
                source = referrer,
                quality = "auto"
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // los fallos del registro se ignoran
        }
    }
}
