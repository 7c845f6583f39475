package app.core

import kotlinx.coroutines.CoroutineScope
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.xdgo.TvXdgoActivity

/**
 * Registra el canal con las preferencias de la actividad; los errores se ignoran.
 */
internal class ToggleFavoriteCoroutine(
    private val activity: TvXdgoActivity,
    private val stream: LiveStream
) : suspend (CoroutineScope) -> Unit {
    /** The form launched from Java coroutine code, which passes the completion slot (null) too. */
    constructor(activity: TvXdgoActivity, stream: LiveStream, completion: kotlin.coroutines.Continuation<*>?) : this(activity, stream)

    /** Runs as a coroutine body. */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        try {
            // Any exception from recording is swallowed, so a failed write shows no error.
            registerView(activity, activity.prefs, stream.streamId)
        } catch (_: Exception) {
        }
    }
}
