package app.core

import com.lantatix.canales.HomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

/**
 * Load config page content in background.
 * Reloads the stream repository, then the unresolved channels, and refreshes the screen.
 */
internal suspend fun loadConfigAndStreams(target: SectionHomeScreen) {
    target.repo?.let { repo ->
        try {
            val streams = LiveListBuilder.loadStreamsFor(
                target.host as HomeActivity, target.readPrefs, repo.config, false
            )
            target.repo = streams
        } catch (e: Exception) {
            // Other errors leave the current repo unchanged.
            if (e is CancellationException) throw e
        }
    }

    // Unresolved channels are reloaded only when country pairs exist, but the screen is always
    // refreshed.
    if (target.countryPairs != null) {
        val unresolved = withContext(Dispatchers.IO) {
            target.unresolvedChannels()
        }
        target.streams = unresolved
    }

    target.refreshScreen()
}
