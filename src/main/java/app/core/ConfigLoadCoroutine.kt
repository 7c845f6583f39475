/*
 * Fetches the remote configuration and applies it to the main screen. If the service is disabled,
 * it shows the block message and stops. Otherwise it hides the loader, installs the sections,
 * rebuilds them and selects the configured start channel.
 */
package app.core

import android.view.View
import com.lantatix.canales.MainActivity
import kotlinx.coroutines.CoroutineScope

class ConfigLoadCoroutine(val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val config = ApiRepository.fetchRemoteConfig()
        val checker = activity.accessChecker
        // When the checker is not ready, the method returns before changing the checker or the
        // screen, so the fetched configuration is dropped.
        if (!checker.ready) return
        checker.enabled = config.enabled
        if (!config.enabled) {
            activity.showError(config.blockMessage)
            return
        }
        activity.binding.loadingIndicator.visibility = View.GONE
        activity.displayedItems = config.sections
        activity.remoteConfig = config
        activity.rebuildSections()
        val target = config.startChannel.trim()
        // Primero busca el nombre exacto y despues uno que lo contenga
        val item = if (target.isEmpty()) {
            null
        } else {
            MainActivity.cachedStreams.firstOrNull { it.name.trim().equals(target, ignoreCase = true) }
                ?: MainActivity.cachedStreams.firstOrNull { it.name.contains(target, ignoreCase = true) }
        }
        activity.selectStream(item)
    }
}
