package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.xdgo.TvXdgoActivity

/**
 * Registra el canal con las preferencias de la actividad; los errores se ignoran.
 */
internal class ToggleFavoriteCoroutine(
    private val activity: TvXdgoActivity,
    private val stream: LiveStream
) {
    suspend operator fun invoke() {
        try {
            // Any exception from recording is swallowed, so a failed write shows no error.
            registerView(activity, activity.prefs, stream.streamId)
        } catch (_: Exception) {
        }
    }
}
