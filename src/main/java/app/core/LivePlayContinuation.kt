/*
 * Reports the given live stream to the API with the device code, stream id, name, player category
 * and the label "auto", and drops ordinary failures silently.
 */
package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.worldtv.PlayerVivoWt
import kotlinx.coroutines.CancellationException

class LivePlayContinuation(
    private val player: PlayerVivoWt,
    private val stream: LiveStream
) {
    suspend fun invokeSuspend() {
        try {
            ApiRepository.reportStream(
                player.prefs.deviceCode,
                stream.streamId,
                stream.name,
                player.category,
                "auto"
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the enclosing coroutine still stops; only other
            // exceptions are ignored.
            throw e
        } catch (e: Exception) {
            // Reporting failures are ignored
            return
        }
    }

}
