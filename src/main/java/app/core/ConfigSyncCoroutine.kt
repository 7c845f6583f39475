/*
 * Refreshes the channel panel from remote config. It applies a changed host, fetches the catalog
 * and builds the sections and parental-lock group on Dispatchers.Default. Then it rebuilds the
 * menu. Errors other than cancellation are dropped and the current menu stays.
 */
package app.core

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HomeChannelsPanel.syncConfig() {
        try {
            val config = ApiRepository.fetchRemoteConfig()
            val newHost = config.host.trim()
            // A blank host is ignored, and HostCache is written only when the value differs.
            if (newHost.isNotEmpty() && newHost != HostCache.host) {
                HostCache.host = newHost
                layoutHelper.setHost(newHost)
            }
            val catalog = ChannelCatalog.fetchCatalogDefault(layoutHelper)
            val favIds = layoutHelper.favorites.toSet()
            // The list is built off the main thread, then applied here
            @Suppress("UNCHECKED_CAST")
            val result = withContext(Dispatchers.Default, ChannelListLoader5(this, config, catalog, favIds, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Pair2<List<ChannelGroup16>, ChannelGroup16?>)
            val channels = result.first
            val state = result.second
            sections = channels
            parentalLock = state
            buildMenu()
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {}
}
