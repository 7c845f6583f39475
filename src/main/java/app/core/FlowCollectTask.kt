/*
 * For each pin-timer value, runs a delayed invoke; a newer value cancels the running one.
 */
package app.core

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

class FlowCollectTask(private val source: ResultSupplier) {

    suspend fun run() {
        (AdultContentGuard.pinTimer as StateFlow<*>).collectLatest { DelayedInvokeCoroutine(source).run(it as Long) }
    }
}
