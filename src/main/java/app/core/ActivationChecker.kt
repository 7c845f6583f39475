package app.core

import com.lantatix.canales.ActivationActivity

internal suspend fun activationChecker(activity: ActivationActivity) {
        val pm    = activity.prefs
        val model = android.os.Build.MODEL ?: "TV"
        val r = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {ActivationFetchCoroutine(model, pm.deviceCode) }
        // Stops here once the screen is no longer resumed, so there is no navigation or retry.
        if (!activity.lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) return
        if (r.isActive()) {
            pm.user = r.user.trim(); pm.pass = r.pass.trim()
            val h = r.host?.trim().orEmpty()
            // A blank host keeps the previous one.
            if (h.isNotEmpty()) { pm.setHost(h); app.core.HostCache.setHost(h) }
            ImageStyler.saveActivation(pm, r)
            activity.goToNext()
        } else {
            // The first 20 retries wait 3 s. Later ones wait 12000 to 17999 ms, with the offset
            // taken from the device code hash.
            activity.resultCode++
            val ms = if (activity.resultCode <= 20) 3000L
            else 12_000L + (pm.deviceCode.hashCode().toLong() and 0x7fffffffL) % 6000L
            // Only one retry is pending at a time.
            activity.mainHandler.removeCallbacks(activity.pendingRunnable)
            activity.mainHandler.postDelayed(activity.pendingRunnable, ms)
        }
    }
