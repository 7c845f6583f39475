package app.core

import com.ziontv.tv.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException

/**
 * Coroutine body that BrowseScreen launches to load its catalog: the screen's fetchData, then the
 * rows are built from it. A failure leaves the rows as they were and shows the no-connection
 * notice.
 */
class CatalogLoadTask(private val screen: BrowseScreen, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val data = try {
            screen.fetchData()
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            screen.noticeView?.let {
                it.setText(R.string.no_connection)
                it.visibility = android.view.View.VISIBLE
            }
            return
        }
        screen.source = data as MovieGroups
        screen.reload()
    }
}
