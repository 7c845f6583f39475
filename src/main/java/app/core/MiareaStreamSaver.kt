package app.core

import kotlinx.coroutines.CoroutineScope

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.miarea.VivoMiareaActivity

class MiareaStreamSaver(
    private val activity: VivoMiareaActivity,
    private val stream: LiveStream,
) : suspend (CoroutineScope) -> Unit {

    /** The form launched from Java coroutine code, which passes the completion slot (null) too. */
    constructor(activity: VivoMiareaActivity, stream: LiveStream, completion: kotlin.coroutines.Continuation<*>?) : this(activity, stream)

    /** Runs as a coroutine body. */
    override suspend fun invoke(scope: CoroutineScope) = save()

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
