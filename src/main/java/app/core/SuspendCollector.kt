/*
 * Runs the suspend action on a value and emits its result to the collector.
 */
package app.core

import kotlinx.coroutines.flow.FlowCollector

suspend fun <T, R> collectValue(collector: FlowCollector<R>, value: T, action: suspend (T) -> R) {
    collector.emit(action(value))
}
