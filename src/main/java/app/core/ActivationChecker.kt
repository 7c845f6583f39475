/*
 * Sends the device model (or "TV" when Build.MODEL is null) and stored device code to the
 * activation endpoint on the IO dispatcher. If the activity is still resumed, an active reply has
 * its credentials, optional host and activation saved before the activity moves on. Otherwise the
 * activity's pending callback is scheduled again.
 */
package app.core

import com.lantatix.canales.ActivationActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Asks the server whether this device is activated; retries later while it isn't. */
class ActivationChecker(val activity: ActivationActivity, c: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(s: CoroutineScope) {
        val pm    = activity.prefs
        val model = android.os.Build.MODEL ?: "TV"
        val r = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { ApiService.activateDevice(model, pm.deviceCode) }
        // A reply that arrives after the activity left the resumed state is dropped, so nothing is
        // saved and no retry is posted.
        if (!activity.lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) return
        if (r.isActive()) {
            pm.user = r.user!!.trim(); pm.pass = r.pass!!.trim()
            val h = r.host?.trim().orEmpty()
            if (h.isNotEmpty()) { pm.setHost(h); app.core.HostCache.setHost(h) }
            ActivationStore.saveActivation(pm, r)
            activity.goToNext()
        } else {
            // The first 20 failures retry after 3000 ms. Later ones wait 12000 ms plus a fixed
            // offset under 6000 ms taken from the device code's hash; for example, a remainder of
            // 1500 gives 13500 ms.
            activity.resultCode++
            val ms = if (activity.resultCode <= 20) 3000L
            else 12_000L + (pm.deviceCode.hashCode().toLong() and 0x7fffffffL) % 6000L
            // Removing the callback first keeps at most one retry queued.
            activity.h.removeCallbacks(activity.pendingResult)
            activity.h.postDelayed(activity.pendingResult, ms)
        }
    }
}
