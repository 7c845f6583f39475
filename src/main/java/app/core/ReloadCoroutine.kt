package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation
import kotlinx.coroutines.withContext

/**
 * Refreshes the Latino home's matches (tab 1) from /api/partidos. A failed fetch keeps what is on
 * screen and leaves lastRefreshMillis, so the next show tries again.
 */
internal class ReloadCoroutine(
    private val presenter: HomeLiveSection,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        val loaded = withContext(Dispatchers.IO, MatchesLoader(presenter, null) as suspend CoroutineScope.() -> List<*>?)
        if (loaded != null) {
            presenter.matches = loaded
            presenter.lastRefreshMillis = System.currentTimeMillis()
            presenter.onContentLoaded(1)
        }
    }
}
