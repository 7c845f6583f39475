package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.pollStatus(viewModel: HomeChannelsPanel) {
    var attempt = 0
    while (true) {
        // Both loads run concurrently, and both must finish before the result is checked.
        val statusJob = launch { viewModel.sessionInitializer() }
        val itemsJob = launch { viewModel.syncConfig() }
        statusJob.join()
        itemsJob.join()
        // Nothing usable loaded yet: wait and try again, five loads at most.
        if (viewModel.catalog == null || viewModel.items.isEmpty() && viewModel.parentalLock == null) {
            attempt++
            if (attempt < 5) {
                delay(6_000L)
                continue
            }
        }
        // Reached on success or after the fifth failed load, at most 24 seconds of delays.
        return
    }
}

/** Coroutine body that [HomeChannelsPanel.loadCatalog] launches: runs [pollStatus] for the panel. */
class StatusPollingLoop(
    private val panel: HomeChannelsPanel,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.pollStatus(panel)
}
