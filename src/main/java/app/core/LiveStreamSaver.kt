/*
 * Reports one stream for the stored device code, and any exception thrown inside the try is caught
 * and dropped, so save never fails its caller.
 */
package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.xuper.TvXuperActivity

class LiveStreamSaver(private val activity: TvXuperActivity, private val stream: LiveStream) {
    suspend fun save() {
        try {
            ApiRepository.reportStream(activity.prefs.deviceCode, stream.streamId)
        } catch (e: Exception) {
            // Failures are ignored.
        }
    }
}
