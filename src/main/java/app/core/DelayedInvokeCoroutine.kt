package app.core

import android.os.SystemClock

/**
 * Runs the action, then, if endMillis (elapsed-realtime clock) is still ahead, suspends until then
 * and runs it again.
 */
internal class DelayedInvokeCoroutine(val action: ResultSupplier) {
    suspend fun run(endMillis: Long) {
        action.invoke()
        val remaining = endMillis - SystemClock.elapsedRealtime()
        if (remaining > 0) {
            MediaUtils.delayCoroutine(remaining)
            action.invoke()
        }
    }
}
