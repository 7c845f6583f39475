/*
 * Reloads the catalog and then the playlist from the activity's prefs, in that order. Cancellation
 * is rethrown and any other failure is silently dropped.
 */
package app.core

import com.lantatix.canales.temas.red.BuscadorRedActivity
import java.util.concurrent.CancellationException

class NetworkSettingsApplier(private val activity: BuscadorRedActivity) {
    suspend fun apply() {
        try {
            CatalogLoader8.instance.loadCatalog(activity.prefs)
            PlaylistLoader.fetchPlaylist(activity.prefs, false)
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) { }
    }
}
