package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

// Block that suspends until the given deferred completes and returns its value
fun <T> awaitResult(deferred: Deferred<T>): suspend CoroutineScope.() -> T = {
    deferred.await()
}
