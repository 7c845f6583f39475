package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.worldtv.DeportesWtActivity
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CancellationException

suspend fun loadDeportesWt(
    activity: DeportesWtActivity,
    items: List<LiveStream>,
    extraItems: List<LiveStream>,
) {
    try {
        // LiveUtils.loadEpgSuspend is a suspend function written in Java, with the continuation
        // second.
        suspendCoroutineUninterceptedOrReturn<Any?> { cont ->
            LiveUtils.loadEpgSuspend(items, cont, ActionCallback2(extraItems, 6, activity), activity.getSettings())
        }
    } catch (cancelled: CancellationException) {
        throw cancelled
    } catch (e: Exception) {
    }
}

/** The coroutine body that RetryAction launches: runs [loadDeportesWt] on the visible slice. */
class DeportesWtLoadTask(
    private val activity: DeportesWtActivity,
    private val items: List<LiveStream>,
    private val extraItems: List<LiveStream>,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = loadDeportesWt(activity, items, extraItems)
}
