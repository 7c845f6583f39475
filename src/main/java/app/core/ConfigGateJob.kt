/*
 * Fetches the remote config and, only when it loads and reports disabled, marks the screen
 * released, releases the player and shows the block message without a spinner. A load failure
 * changes nothing.
 */
package app.core

import java.util.concurrent.CancellationException

class ConfigGateJob(private val viewModel: LiveChannelsScreen) {

    suspend fun run() {
        val config = try {
            ApiRepository.fetchRemoteConfig()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
        if (config != null && !config.enabled) {
            viewModel.released = true
            viewModel.releasePlayer()
            viewModel.setStatus(config.blockMessage, spinning = false)
        }
    }
}
