/*
 * Suspends while SectionHomeScreen syncs EPG data for the given screen's new streams.
 */
package app.core

internal class SuspendCallCoroutine(val source: SectionHomeScreen) {
    suspend fun run() {
        SectionHomeScreen.syncEpgForNewStreams(source)
    }
}
