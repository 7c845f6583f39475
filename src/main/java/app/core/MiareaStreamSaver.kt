package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.miarea.VivoMiareaActivity

class MiareaStreamSaver(
    private val activity: VivoMiareaActivity,
    private val stream: LiveStream,
) {
    /**
     * Best effort: the caller gets no result and no error either way.
     */
    suspend fun save() {
        try {
            ApiRepository.reportStream(activity.prefs.getDeviceCode(), stream.streamId)
        } catch (_: Exception) {
            // Los fallos se ignoran.
        }
    }
}
