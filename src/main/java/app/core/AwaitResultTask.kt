/*
 * Suspends on the wrapped Deferred and returns its value or rethrows its failure.
 */
package app.core

import kotlinx.coroutines.Deferred

class AwaitResultTask(private val source: Deferred<Any?>) {

    suspend fun run(): Any? = source.await()
}
