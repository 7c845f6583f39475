package app.core

import java.util.concurrent.CancellationException

// Carga el catálogo con las preferencias del panel y, si lo consigue, actualiza el menú y las filas; los errores se ignoran salvo la cancelación.
suspend fun HomeChannelsPanel.sessionInitializer() {
    try {
        catalog = StreamCatalog.loadCatalog(layoutHelper)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Catalog keeps its previous value and the menu and rows are not rebuilt.
        return
    }
    try {
        // One failing step skips the remaining ones.
        buildMenu()
        HomeChannelsPanel.launchCatalogLoad(this)
        HomeChannelsPanel.showMovieAndSeriesRows(this)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
    }
}
