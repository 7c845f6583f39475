/*
 * Loads match summaries for the sports screen's items through the activity's shared cache, then
 * makes every visible row's inner list rebind with the "marcador" payload. Any failure other than
 * cancellation ends the load quietly, leaving the lookup and the rows unchanged, while
 * cancellation is rethrown.
 */
package app.core

import androidx.recyclerview.widget.RecyclerView
import com.lantatix.canales.temas.crvck.DeportesCrvckActivity
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class DeportesLoadCoroutine(
    private val activity: DeportesCrvckActivity,
    private val items: List<*>,
    private val fromCache: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        val loader = DeportesCrvckActivity

        val results = try {
            @Suppress("UNCHECKED_CAST")
            loader.cache.loadSummaries(
                activity,
                items as List<CachedMatch>,
                fromCache
            ) as Map<Any, Any>
        } catch (e: CancellationException) {
            // Cancellation must propagate, or the coroutine would not stop when its scope is
            // cancelled.
            throw e
        } catch (e: Exception) {
            return
        }

        loader.lookup = results

        // Refresca el marcador en cada fila ya mostrada
        for (i in 0 until activity.rowsList.childCount) {
            // Only rows whose tag is a Pair2 with a RecyclerView as its second value are
            // refreshed, and other rows are skipped.
            val recycler = (activity.rowsList.getChildAt(i).tag as? Pair2<*, *>)?.second as? RecyclerView
            val adapter = recycler?.adapter
            if (adapter != null) {
                // Passing a payload makes onBindViewHolder receive it, so the adapter can do a
                // partial rebind instead of a full one.
                adapter.notifyItemRangeChanged(0, adapter.itemCount, "marcador")
            }
        }
    }
}
