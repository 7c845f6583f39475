/*
 * Returns at once if the owner's lifecycle is already DESTROYED. Otherwise it wraps the block in a
 * FlowCollectTask and runs it with the lifecycle through ScopedRunner.runScoped.
 */
package app.core

object LifecycleRepeatCoroutine {
    suspend fun lifecycleRepeatCoroutine(owner: ScreenLifecycleOwner, block: LifecycleBlock) {
        val task = FlowCollectTask(block, null)
        val lifecycle = owner.getLifecycle()
        // The loop runs once: break goes on to run the block, and return skips it.
        do {
            if (lifecycle.getCurrentState() != ScreenLifecycleState.DESTROYED) {
                break
            }
            return
        } while (false)
        ScopedRunner.runScoped(ContextualCollectJob(lifecycle, task, null))
    }
}
