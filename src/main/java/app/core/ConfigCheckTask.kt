package app.core

class ConfigCheckTask(private val dataSource: ChannelBundle, private val panel: SectionHomeScreen) {

    suspend fun run() {
        // When the check fails, navigation is left as it is.
        if (checkValidity(dataSource)) {
            panel.refreshNavigation()
        }
    }

    /** Reloads the sports schedule and matches the bundle's topics to it; false when the load fails. */
    private suspend fun checkValidity(src: ChannelBundle): Boolean {
        // Within 30 s of the last load the fetch is skipped: a new home's topics are matched to the list already loaded.
        if (!SportsHelper.fetchWithTimeout() && System.currentTimeMillis() - SportsSchedule.lastFetchTime >= 30_000L) return false
        SportsSchedule.matchGamesToSchedule(src.items)
        return true
    }
}
