/*
 * Reports one stream, its category and the fixed tag "auto" under the device code. Any failure
 * except cancellation is silently ignored, and nothing is returned.
 */
package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.rueda.TvRuedaActivity
import java.util.concurrent.CancellationException

class SaveStreamFavorite(
    private val activity: TvRuedaActivity,
    private val stream: LiveStream,
    private val category: String,
) {

    suspend fun run() {
        try {
            ApiRepository.reportStream(activity.prefs.deviceCode, stream.streamId, stream.name, category, "auto")
        } catch (ce: CancellationException) {
            throw ce
        } catch (_: Exception) {}
    }
}
