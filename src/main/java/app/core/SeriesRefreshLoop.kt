package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.refreshSeries(panel: TvHomePanel) {
    var attempt = 0
    while (true) {
        // Both loads run concurrently, and both finish before checking.
        val statusJob = launch { panel.loadVodLibrary() }
        val itemsJob = launch { panel.syncProviderConfig() }
        statusJob.join()
        itemsJob.join()
        // Cleared before every menu build, including retries.
        panel.loading = false
        // Nothing usable loaded yet: rebuild the menu, wait and try again, five loads at most.
        if (panel.vodLibrary == null || panel.items.isEmpty() && panel.adultSection == null) {
            attempt++
            if (attempt < 5) {
                panel.buildMenu()
                delay(6_000L)
                continue
            }
        }
        panel.loading = false
        // The final build shows whatever loaded, even after five failed loads.
        panel.buildMenu()
        return
    }
}

/** Coroutine body that [TvHomePanel.loadContent] launches: runs [refreshSeries] for the panel. */
class SeriesRefreshLoop(
    private val panel: TvHomePanel,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.refreshSeries(panel)
}
