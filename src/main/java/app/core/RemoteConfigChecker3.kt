/*
 * Checks the remote configuration and, when it arrives disabled, marks the fragment destroyed,
 * stops playback and shows the block message.
 */
package app.core

import com.lantatix.canales.model.RemoteConfig
import java.util.concurrent.CancellationException

private class RemoteConfigChecker3(private val fragment: LiveTvFragment) {
    suspend fun run() {
        val cfg: RemoteConfig? = try {
            ApiRepository.fetchRemoteConfig()
        } catch (ce: CancellationException) {
            // Cancellation is rethrown so a cancelled coroutine is not treated as a failed fetch.
            throw ce
        } catch (e: Exception) {
            null
        }
        if (cfg != null && !cfg.enabled) {
            fragment.destroyed = true
            fragment.stopPlayback()
            fragment.showStatus(cfg.blockMessage, false)
        }
    }
}
