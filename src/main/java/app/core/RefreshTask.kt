/*
 * Runs DataRefresher.refresh in a coroutine and returns its result.
 */
package app.core

import kotlinx.coroutines.CoroutineScope

class RefreshTask : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return DataRefresher.refresh()
    }
}
