package app.core

import kotlinx.coroutines.CoroutineScope

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.kai.TvKaiActivity

/**
 * Records a view of the channel. Any failure is ignored.
 */
class KaiStreamRegistrar(
    private val activity: TvKaiActivity,
    private val stream: LiveStream,
) : suspend (CoroutineScope) -> Unit {

    /** The form launched from Java coroutine code, which passes the completion slot (null) too. */
    constructor(activity: TvKaiActivity, stream: LiveStream, completion: kotlin.coroutines.Continuation<*>?) : this(activity, stream)

    /** Runs as a coroutine body. */
    override suspend fun invoke(scope: CoroutineScope) = register()

    suspend fun register() {
        try {
            // Recording the view is best-effort; errors never reach the caller.
            ChannelLayout.recordView(activity, activity.prefs, stream.streamId)
        } catch (_: Exception) { /* fire-and-forget */ }
    }
}
