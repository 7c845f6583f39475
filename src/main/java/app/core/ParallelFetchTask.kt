/*
 * Runs one PosterLoadTask load per id as an async child of the given scope, each given the same
 * Mutex and BaseActivity, then waits for all of them together.
 */
package app.core

import kotlinx.coroutines.sync.Mutex

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

// awaitAll lanza si alguno falló; los resultados nulos se descartan.
class ParallelFetchTask(
    private val ids: List<String>,
    private val source: Mutex,
    private val handler: BaseActivity,
) {

    suspend fun run(scope: CoroutineScope): List<Any?> {
        val deferred = ArrayList<kotlinx.coroutines.Deferred<Any?>>(ids.size)
        val idsCopy = ids
        for (id in idsCopy) {
            val s = source
            val h = handler
            val d = scope.async {
                PosterLoadTask(s, h, id).load()
            }
            deferred.add(d)
        }
        // Results keep the order of ids; for example, ids [a, b, c] where b yields null give [a,
        // c].
        return deferred.awaitAll().filterNotNull()
    }
}
