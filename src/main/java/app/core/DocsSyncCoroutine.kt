package app.core

suspend fun docsSyncCoroutine(screen: VodHomeScreen) {
    try {
        val cat = CatalogLoader.loadCatalog(screen.dataRepository)
        screen.refreshPending = true
        val hayDocs = CatalogLoader.containsDocumentary(cat)
        // The preference is written only when the flag actually changes.
        if (hayDocs != screen.docsEnabled) {
            screen.docsEnabled = hayDocs
            screen.prefs.edit().putBoolean("docs", hayDocs).apply()
        }
        screen.buildNav()
        screen.loadHeroes(cat.pelis)
    } catch (e: Exception) {
        // la cancelación se propaga; el resto de errores se ignoran
        if (e is kotlinx.coroutines.CancellationException) throw e
    } finally {
        // Cleared on success, error and cancellation alike.
        screen.loadRunning = false
    }
}
