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
