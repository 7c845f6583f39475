package app.core

import com.lantatix.canales.temas.flujo.BuscadorFlujoActivity
import java.util.concurrent.CancellationException

/** Carga del catálogo y de los canales para el buscador Flujo; otros errores se ignoran. */
suspend fun BuscadorFlujoActivity.runFlowSearch() {
    try {
        CatalogLoader4.loadCatalog(prefs)
        KeyedPageCacheLoader.fetchPagesForKey(prefs, false)
    } catch (e: CancellationException) {
        // Rethrown so coroutine cancellation still stops the caller.
        throw e
    } catch (e: Exception) {}
}
