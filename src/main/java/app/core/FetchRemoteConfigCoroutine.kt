package app.core

import android.app.Activity
import java.util.concurrent.CancellationException

/**
 * Fetches the remote config, records its latest version and fetch time, and then
 * re-runs the update check on the tracked activity, if it is still there.
 */
suspend fun MandatoryUpdateCallbacks.fetchRemoteConfigAndCheck() {
    // A failed fetch gives null, which keeps the previous version fields.
    val config = try {
        ApiRepository.fetchRemoteConfig()
    } catch (e: CancellationException) {
        throw e
    } catch (ignored: Exception) {
        null
    }

    // Cleared even when the fetch failed, so the update check can run again.
    MandatoryUpdateCallbacks.checkDone = false
    if (config != null) {
        MandatoryUpdateCallbacks.checkTimestamp = System.currentTimeMillis()
        MandatoryUpdateCallbacks.minVersionCode = config.latestVersion.toLong()
        MandatoryUpdateCallbacks.maxMcPerformance = false
    }

    // Stops if no activity is tracked.
    val activity = MandatoryUpdateCallbacks.activityRef?.get() as? Activity ?: return
    MandatoryUpdateCallbacks.checkMandatoryUpdate(activity)
}
