package app.core

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun TvHomePanel.syncProviderConfig() {
        try {
            val config = ApiRepository.fetchRemoteConfig()
            val newHost = config.host.trim()
            // Only a non-blank host that differs from the current one is stored and passed to
            // layoutHelper.
            if (newHost.isNotEmpty() && newHost != HostCache.host) {
                HostCache.host = newHost
                layoutHelper.setHost(newHost)
            }
            val data = StreamCatalog.fetchCatalog(layoutHelper, false)
            val favIds = layoutHelper.favorites().toSet()
            // The grid is built off the main thread, then applied here
            val (items, state) = withContext(Dispatchers.Default) {
                loadChannelGrid(config, data, favIds)
            }
            gridItems = items
            gridState = state
            renderGrid()
        } catch (e: CancellationException) {
            // Rethrowing keeps cancellation working; other errors leave the current grid and state
            // unchanged.
            throw e
        } catch (_: Exception) {}
}
