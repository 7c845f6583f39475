/*
 * Suspending wrapper that refreshes the given screen's stream list.
 */
package app.core

private class DeferredStarter(private val screen: SectionHomeScreen) {
    suspend fun start() {
        SectionHomeScreen.refreshStreamList(screen)
    }
}
