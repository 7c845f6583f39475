/*
 * A LifecycleEventObserver that wakes a suspended coroutine on ON_START; every other event is
 * ignored.
 */
package app.core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CancellableContinuation

/** Resumes [continuation] (MediaUtils.awaitWhenStarted) once its lifecycle reaches STARTED. */
class ResumeOnStartObserver(private val continuation: CancellableContinuation<Any?>) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Checking isActive skips a continuation that is already cancelled or resumed, so any
        // later ON_START event does nothing.
        if (event == Lifecycle.Event.ON_START && continuation.isActive) {
            continuation.resumeWith(Result.success(Unit))
        }
    }
}
