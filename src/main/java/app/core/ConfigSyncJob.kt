/*
 * Fetches the remote config, adopts a new non-blank host, fetches the channel catalog, then builds
 * the sections and adult section on the Default dispatcher and rebuilds the menu. Any
 * non-cancellation error ends the sync silently, leaving the presenter's earlier sections in
 * place.
 */
package app.core

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers

class ConfigSyncJob(private val presenter: HomeTvSection) {

    suspend fun run() {
        try {
            val config = ApiRepository.fetchRemoteConfig()
            val remoteHost = config.host.trim()
            // The host is trimmed and written only when it differs, so a blank value never
            // overwrites the cached host.
            if (remoteHost.isNotEmpty() && remoteHost != HostCache.host) {
                HostCache.host = remoteHost
                presenter.sectionStore.setHost(remoteHost)
            }

            val catalog = ChannelCatalog.fetchCatalogDefault(presenter.sectionStore)
            val favorites = presenter.sectionStore.favorites.toSet()
            val assembledSections = CommonUtils.runWithContext(
                Dispatchers.Default, ChannelsLoader(presenter, config, catalog, favorites, null)
            ) as Pair2<List<ChannelGroup16>, ChannelGroup16?>
            presenter.sections = assembledSections.first
            presenter.adultSection = assembledSections.second
            presenter.pendingDialog = catalog
            presenter.buildMenu()
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            // Cualquier otro error se ignora.
        }
    }
}
