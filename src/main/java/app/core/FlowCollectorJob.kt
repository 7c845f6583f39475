/*
 * Suspends until the wrapped source finishes collecting into the given callback.
 */
package app.core

class FlowCollectorJob(private val source: FlowSource) {
    suspend operator fun invoke(callback: SuspendCallback) {
        source.collect(callback)
    }
}
