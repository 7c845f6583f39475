package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.miarea.VivoMiareaActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Records a view of [stream] in the shared most-watched list once VivoMiareaActivity has played it
 * for a while. Best effort: a failure is swallowed.
 */
class MiareaStreamTask(
    private val activity: VivoMiareaActivity,
    private val stream: LiveStream,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            ChannelLayout.recordView(activity, activity.prefs, stream.streamId)
        } catch (e: kotlin.coroutines.cancellation.CancellationException) {
            throw e
        } catch (e: Exception) {
        }
    }
}
