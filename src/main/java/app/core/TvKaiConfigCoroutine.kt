/*
 * Reloads remote config and the VOD catalog for the activity. If the stored catalog source differs
 * from the one shown, it reloads categories. Failures other than cancellation are swallowed.
 */
package app.core

import com.lantatix.canales.temas.kai.TvKaiActivity
import java.util.concurrent.CancellationException

suspend fun loadTvKaiConfig(activity: TvKaiActivity, force: Boolean) {
    try {
        val config = ApiRepository.fetchRemoteConfig()
        if (!config.enabled) {
            activity.setBlockMessage(config.blockMessage)
            return
        }

        val defaultState = ApiRepository.defaultState
        val prefs = activity.prefs
        val loadResult = VodCatalog.loadCatalog(prefs, false)
        val source = VodCatalog.storeCatalog(prefs, config, loadResult)

        activity.lastState = defaultState
        if (source != activity.currentSource) {
            // Categories reload now only in viewMode 1 or when forced; otherwise pendingShow
            // records that a reload is waiting.
            if (activity.viewMode == 1 || force) {
                activity.loadCategories(source, true)
            } else {
                activity.pendingShow = true
            }
        }
    } catch (error: CancellationException) {
        throw error
    } catch (e: Exception) {
    } finally {
        // This runs on every exit path, including the blocked-config return, swallowed errors and
        // cancellation, so loadingConfig is cleared each time.
        activity.loadingConfig = false
    }
}
