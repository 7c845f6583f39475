/*
 * Refreshes the streams and restarts the session timeout on success. Otherwise it cancels any
 * pending retry and, when access checking is on, reschedules it for five minutes later. Any error
 * other than cancellation counts as a failed refresh.
 */
package app.core

import com.lantatix.canales.MainActivity
import java.util.concurrent.CancellationException

suspend fun MainActivity.pollRefresh() {
    val updated: Boolean = try {
        refreshStreams()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        false
    }
    if (updated) {
        scheduleSessionTimeout()
    } else {
        handler.removeCallbacks(playbackRetryHandler)
        if (accessChecker.enabled) {
            // Try again in five minutes
            handler.postDelayed(playbackRetryHandler, 300000L)
        }
    }
}
