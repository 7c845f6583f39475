/*
 * Fetches the screen's content source and, when that fails, shows a no-connection notice and
 * retries every six seconds, stopping quietly after the fifth failure. Cancellation is always
 * rethrown, so a cancelled coroutine stops instead of counting as a failure, and reload runs only
 * after a query succeeds.
 */
package app.core

import com.ziontv.tv.R
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The coroutine body that RowsScreen launches as new ConnectionRetryLoader(this, null): runs [load]. */
class ConnectionRetryLoader(
    private val fragment: RowsScreen,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        try {
            fragment.contentSource = fragment.query() as MovieLists3
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // show the notice and retry; give up after the fifth failure
            var failures = 0
            while (true) {
                fragment.noticeView.text = fragment.getString(R.string.no_connection)
                // The first failed query counts as one, so at most four retries follow; returning
                // here skips reload and leaves the notice on screen.
                if (++failures >= 5) return
                kotlinx.coroutines.delay(6000)
                try {
                    fragment.contentSource = fragment.query() as MovieLists3
                    break
                } catch (e2: CancellationException) {
                    throw e2
                } catch (e2: Exception) {
                    // try again
                }
            }
        }
        // Reached only after a query succeeded and contentSource was set.
        fragment.reload()
    }
}
