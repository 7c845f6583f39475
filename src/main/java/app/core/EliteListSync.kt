package app.core

import com.lantatix.canales.temas.elite.TvEl
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class EliteListSync(
    private val screen: TvEl,
    private val items: List<*>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val store = screen.getPrefs()
            // Each stream whose guide arrives asks the screen for one (collapsed) redraw.
            val callback = { _: Any? -> screen.refreshUi() }
            // LiveUtils.loadEpgSuspend runs the sync in coroutineScope, so it returns only after
            // all of its work has finished; it is a Java suspend function with the continuation
            // second.
            suspendCoroutineUninterceptedOrReturn<Any?> { cont ->
                LiveUtils.loadEpgSuspend(items, cont, callback, store)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Other failures are ignored
        }
    }
}
