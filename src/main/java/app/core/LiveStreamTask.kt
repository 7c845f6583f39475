/*
 * Reports one live stream to the API with the device code, stream id, name, given source and the
 * fixed value "auto". Any failure other than cancellation is ignored.
 */
package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.ryzen.TvRy
import java.util.concurrent.CancellationException

class LiveStreamTask(
    private val screen: TvRy,
    private val liveStream: LiveStream,
    private val source: String
) {

    suspend fun start() {
        try {
            val prefs = screen.prefs
            ApiRepository.reportStream(
                prefs.getDeviceCode(),
                liveStream.streamId,
                liveStream.name,
                source,
                "auto"
            )
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation still propagates.
            throw e
        } catch (e: Exception) {
            // Silencioso
        }
    }
}
