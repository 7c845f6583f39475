package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that BrowseScreen launches to load its catalog: [loadWithRetry] (the screen's
 * fetchData, then the rows; on failure the no-connection notice and a new try every 6 s).
 */
class CatalogLoadTask(private val screen: BrowseScreen, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = screen.loadWithRetry()
}
