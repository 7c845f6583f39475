/*
 * Passes a value unchanged to a suspending callback.
 */
package app.core

class ValueForwardTask(private val delegate: SuspendCallback) {
    suspend fun run(value: Any?) {
        delegate.invoke(value)
    }
}
