/*
 * Runs a suspended catalog load on StreamBrowseActivity with the stored refresh flag.
 */
package app.core

internal class FetchWithFlag(
    private val repository: StreamBrowseActivity,
    private val forceRefresh: Boolean
) {
    suspend fun fetch() = repository.loadCatalog(forceRefresh)
}
