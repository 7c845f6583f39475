/*
 * Fetches the remote config and, when it is disabled, locks the owner screen, releases its player
 * and shows the block message. A failed fetch yields null and leaves the screen untouched.
 */
package app.core

import com.lantatix.canales.model.RemoteConfig
import java.util.concurrent.CancellationException

class RemoteConfigCheck(private val owner: LiveTvScreen) {
    suspend fun run() {
        val cfg: RemoteConfig? = try {
            val suspended: RemoteConfig = ApiRepository.fetchRemoteConfig()
            suspended
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
        if (cfg != null && !cfg.enabled) {
            owner.locked = true
            owner.releasePlayer()
            owner.showStatus(cfg.blockMessage, false)
        }
    }
}
