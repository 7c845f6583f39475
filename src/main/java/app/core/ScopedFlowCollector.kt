package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Collector that keeps only the latest child coroutine alive.
 */
class ScopedFlowCollector(
    val jobHolder: kotlin.jvm.internal.Ref.ObjectRef<Any?>,
    val scope: CoroutineScope,
    val collector: ChannelFlow<Any?>,
    val delegate: SuspendCallback<Any?>,
) : SuspendCallback<Any?> {
    /**
     * Cancels and joins the previous child, then launches a new child for [value].
     */
    override suspend fun invoke(value: Any?) {
        (jobHolder.element as Job?)?.let { oldJob ->
            oldJob.cancel(ChildFlowCancelledException("Child of the scoped flow was cancelled"))
            // Joining before launching ensures the old child has finished, so two children never
            // run at once.
            oldJob.join()
        }
        val childJob = CommonUtils.launchCoroutine(
            scope,
            null,
            4,
            DispatchCoroutine(collector, delegate, value, null),
            1,
        )
        // Stored after launch, so the next invoke cancels this child.
        jobHolder.element = childJob
    }
}
