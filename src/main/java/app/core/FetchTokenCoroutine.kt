/*
 * Loads the stream catalog with the presenter's settings and groups it under the presenter's
 * routeName.
 */
package app.core

class FetchTokenCoroutine(private val presenter: ChipsFragment) {
    suspend fun run(): List<Any?> {
        val baseUrl = presenter.routeName
        val prefs = presenter.getSettings()
        val catalog = StreamCatalog2.loadCatalog(prefs)
        return StreamCatalog2.buildGroups(baseUrl, catalog)
    }
}
