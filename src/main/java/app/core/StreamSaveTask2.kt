/*
 * Reports a live stream with the activity's device code and the given source tag, and ignores any
 * failure.
 */
package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.miarea.VivoMiareaActivity
import java.util.concurrent.CancellationException

internal class StreamSaveTask2(
    private val activity: VivoMiareaActivity,
    private val stream: LiveStream,
    private val sourceTag: String
) {
    suspend fun save() {
        try {
            ApiRepository.reportStream(
                activity.prefs.getDeviceCode(),
                stream.streamId,
                stream.name,
                sourceTag,
                "auto"
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Saving is best effort; failures are ignored
        }
    }
}
