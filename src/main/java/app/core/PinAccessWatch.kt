package app.core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body of AdultContentGuard.requestPinAccess: while [owner] is started, [onChange] runs
 * for the current PIN session, again each time the session is extended (pinTimer) and once more
 * when it ends (FlowCollectTask).
 */
class PinAccessWatch(
    private val owner: LifecycleOwner,
    private val onChange: ResultSupplier,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            FlowCollectTask(onChange).run()
        }
    }
}
