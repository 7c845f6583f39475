package app.core

import com.lantatix.canales.temas.solotv.BuscadorSoloActivity
import java.util.concurrent.CancellationException

class SoloSearchPrefsLoader(private val activity: BuscadorSoloActivity) {

    suspend fun load() {
        try {
            CatalogLoader5.loadCatalog(activity.contentHelper)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Si falla el catálogo no se intenta el segundo paso.
            return
        }
        // Reached only when the catalog loaded; a failure here is ignored.
        try {
            KeyedPageCacheLoader.fetchPagesForKey(activity.contentHelper, false)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // El fallo se ignora.
        }
    }
}
