/*
 * Runs StreamPrefetch over a copy of the given items, with the activity's prefs and a
 * DispatchLambda3 callback. Because it runs inside coroutineScope, run returns only after the
 * prefetch and its children finish.
 */
package app.core

import com.lantatix.canales.temas.elite2.TvE2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import java.util.concurrent.CancellationException

/** Precarga en segundo plano los datos de los canales recibidos. */
internal class PreloadTask(private val activity: TvE2, private val items: List<Any?>) {

    suspend fun run() {
        // Only cancellation propagates; any other exception ends the preload silently.
        try {
            val prefs = activity.getPrefs()
            val callback = DispatchLambda3(activity, 24)
            val list = items
            @Suppress("UNCHECKED_CAST")
            coroutineScope(StreamPrefetch(ArrayList(list), prefs, callback, null) as suspend CoroutineScope.() -> Any?)
        } catch (e: CancellationException) { throw e } catch (e: Exception) {}
    }
}
