package app.core

import androidx.lifecycle.lifecycleScope
import com.lantatix.canales.model.LiveStream
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import com.lantatix.canales.temas.worldtv.TvWtActivity
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun CoroutineScope.refreshChannelList(activity: TvWtActivity, list: List<LiveStream>, guide: MutableList<EpgEntry>) {
    try {
        // Each EPG batch is appended on the main thread. Errors other than cancellation are
        // dropped, so guide may hold only part of the entries.
        // LiveUtils.loadEpgSuspend is a suspend function written in Java, with the continuation
        // second.
        suspendCoroutineUninterceptedOrReturn<Any?> { cont ->
            LiveUtils.loadEpgSuspend(list, cont, ActionCallback3(activity.currentStreams, 8, activity), activity.prefs)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) { }
}
