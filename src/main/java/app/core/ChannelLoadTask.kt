package app.core

import com.lantatix.canales.temas.ryzen.TvRy
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

internal class ChannelLoadTask(
    private val c: TvRy,
    private val categories: ArrayList<*>,
    private val hiddenCategories: Set<Long>
) {
    suspend fun load() {
        try {
            @Suppress("UNCHECKED_CAST")
            coroutineScope(StreamPrefetch(ArrayList(categories), c.getPrefs(), ActionCallback3(hiddenCategories, 7, c), null) as suspend CoroutineScope.() -> Any?)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops; every other loading error is
            // swallowed.
            throw e
        } catch (e: Exception) {
            // Loading errors are ignored
        }
    }
}
