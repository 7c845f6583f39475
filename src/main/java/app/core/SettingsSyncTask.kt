/*
 * Forwards a sync to the owner's catalog load, passing the force flag through.
 */
package app.core

internal class SettingsSyncTask(
    private val owner: VodBrowseActivity,
    private val force: Boolean,
) {
    suspend fun sync() = owner.loadCatalog(force)
}
