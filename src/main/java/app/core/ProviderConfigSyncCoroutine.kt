/*
 * Refreshes the TV home panel the same way. It applies a changed, non-blank host to HostCache and
 * the hub, then builds the sections and adult group off the main thread and rebuilds the menu.
 * Errors other than cancellation are swallowed, keeping the previous sections.
 */
package app.core

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun TvHomePanel.syncProviderConfig() {
        try {
            val config = ApiRepository.fetchRemoteConfig()
            val newHost = config.host.trim()
            if (newHost.isNotEmpty() && newHost != HostCache.host) {
                HostCache.host = newHost
                hub.setHost(newHost)
            }
            val data = ChannelCatalog.fetchCatalog(hub, false)
            val favIds = hub.favorites.toSet()
            // The grid is built off the main thread, then applied here
            @Suppress("UNCHECKED_CAST")
            val result = withContext(Dispatchers.Default, ChannelGridLoader(this, config, data, favIds, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Pair2<List<ChannelGroup16>, ChannelGroup16?>)
            val items = result.first
            val state = result.second
            sections = items
            adultSection = state
            buildMenu()
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {}
}
