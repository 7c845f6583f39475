package app.core

import com.lantatix.canales.HomeActivity
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Refresco en segundo plano: catálogo completo, categorías, claves
 * disponibles y carpetas de secciones. Guarda en preferencias lo que
 * cambió, repinta el menú y vuelve a cargar contenido seguido, posters
 * y fondo.
 */
internal class ChannelSyncJob(private val owner: HomeRowsPresenter) {

    /**
     * Any failure other than cancellation ends the sync quietly, and the finally block still
     * clears the refreshing flag.
     */
    suspend fun run() {
        try {
            val catalog = CatalogBuilder.loadCatalog(owner.api)

            // A category failure becomes null so the catalog refresh continues; cancellation is
            // rethrown so the coroutine still stops.
            val remote = try { ChannelRepository.loadCategories(owner.api) } catch (e: CancellationException) { throw e } catch (e: Exception) { null }
            val allowed = HomeFolderPolicyLoader.contentOptionsFor(owner.activity as HomeActivity)
            val availableKeys = withContext(Dispatchers.IO) { collectAvailableKeys(remote, catalog, allowed, owner) }
            // Remote config solo si se cargaron las categorías.
            val rc = if (remote == null) null else try { ApiRepository.fetchRemoteConfig() } catch (e: CancellationException) { throw e } catch (e: Exception) { null }
            // Sections need both categories and remote config; null leaves the stored folders
            // untouched.
            val sectionFolders =
                if (remote == null || rc == null) null
                else withContext(Dispatchers.IO) { loadSections(owner, rc, remote) }

            owner.reloadPending = true
            val prefs = owner.prefs
            // Carpetas: se guardan en preferencias y se repinta solo si cambiaron.
            if (sectionFolders != null) {
                // Only the first two fields are compared, so changes in any other field neither
                // save nor repaint.
                val newPairs = sectionFolders.map { it.first to it.second }
                val oldPairs = owner.folders.map { it.first to it.second }
                if (newPairs != oldPairs) {
                    owner.folders = sectionFolders
                    prefs.edit()
                        .putString("carpetas", sectionFolders.joinToString("\n") { "${it.first}|${it.second}" })
                        .apply()
                    // Si las claves cambiaron, el bloque siguiente ya repinta el menú.
                    if (availableKeys == owner.availableKeys) owner.buildMenu()
                }
            }
            if (availableKeys != owner.availableKeys) {
                owner.availableKeys = availableKeys
                prefs.edit().putStringSet("disponibles", availableKeys).apply()
                owner.buildMenu()
            }
            if (owner.activeFollow != null) {
                owner.loadPosterMapAsync(catalog, allowed)
            }
            // Posters always reload; the poster map and backdrop reload only while activeFollow is
            // set.
            owner.loadPostersAsync(catalog.pelis)
            if (owner.activeFollow != null) {
                owner.loadBackdropAsync(catalog)
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
        } finally {
            owner.refreshing = false
        }
    }
}
