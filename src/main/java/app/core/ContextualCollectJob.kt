package app.core

import androidx.lifecycle.Lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Ejecuta [job] en el dispatcher principal inmediato.
 */
suspend fun Lifecycle.collectInMainContext(job: suspend CoroutineScope.() -> Unit) {
    // Main.immediate runs job without re-dispatching when already on the main thread.
    withContext(Dispatchers.Main.immediate) { job() }
}
