/*
 * Rebuilds the home cover list on the IO dispatcher. Only a non-empty result replaces the shared
 * static covers and their timestamp, shows the first cover and restarts auto-advance.
 */
package app.core

import com.lantatix.canales.HomeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.rotateBanners(activity: HomeActivity) {
    val refreshed = withContext(Dispatchers.IO) { CoverListBuilder(activity, null).build(this) }
    if (refreshed.isEmpty()) return
    HomeActivity.portadas = refreshed
    HomeActivity.lastPortadasTime = System.currentTimeMillis()
    activity.showPortada(0)
    // Removing the pending run first leaves one auto-advance scheduled, nine seconds out.
    activity.handler.removeCallbacks(activity.autoAdvanceRunnable)
    activity.handler.postDelayed(activity.autoAdvanceRunnable, 9_000L)
}
