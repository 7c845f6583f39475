/*
 * Starts LaunchBlock with both holders as an async job on Dispatchers.Main.immediate. If the first
 * holder's state is an OwnedState, it then resets the request manager for that view. Finally it
 * suspends until the job's result is returned.
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class ScopedLaunchJob(
    private val firstHolder: LaunchOwner,
    private val secondHolder: ImageLoader
) {
    suspend fun run(scope: CoroutineScope): Any? {
        val launchBlock = LaunchBlock(
            null,
            firstHolder,
            secondHolder
        )
        // Runs the block on the main dispatcher and waits for its result.
        val job = scope.async(Dispatchers.Main.immediate, block = launchBlock)
        val state = firstHolder.state
        if (state is OwnedState) {
            RequestManagers.forView(state.view).reset()
        }
        return job.await()
    }
}
