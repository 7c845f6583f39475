/*
 * Sets the section's PIN state from the catalog, then builds its menu and launches the PIN job.
 */
package app.core

import java.util.concurrent.CancellationException

internal class SessionStartContinuation(private val section: HomeTvSection) {

    suspend fun run() {
        try {
            section.pinState =
                StreamCatalog.loadCatalog(section.sectionStore)
            section.buildMenu()
            HomeTvSection.launchPinJob(section)   // verificación PIN al iniciar la sesión
        } catch (e: CancellationException) {
            // Cancellation propagates; other exceptions skip the remaining steps silently.
            throw e
        } catch (_: Exception) {
        }
    }
}
