package app.core

class FetchTokenCoroutine(private val presenter: CatalogPresenter) {
    suspend fun run(): List<Any?> {
        val baseUrl = presenter.baseUrl
        val prefs = presenter.loadPrefs()
        val catalog = StreamCatalog2.loadCatalog(prefs)
        // Failures are not caught here and propagate to the caller.
        return StreamCatalog2.buildGroups(baseUrl, catalog)
    }
}
