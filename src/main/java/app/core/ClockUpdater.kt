/*
 * Every 30 seconds, sets the activity's clock text and, while the activity is at least started,
 * fetches matches on the IO dispatcher and loads them. The loop only ends when its coroutine is
 * cancelled.
 */
package app.core

import androidx.lifecycle.Lifecycle
import com.lantatix.canales.EventosActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

private const val REFRESH_DELAY_MS = 30_000L

class ClockUpdater(val activity: EventosActivity) {
    suspend fun run() {
        while (true) {
            activity.reloj.text =
                SimpleDateFormat("h:mm a", Locale.US).format(Date())
            // The event list is only reloaded while the screen is at least started.
            if (activity.lifecycle.currentState >= Lifecycle.State.STARTED) {
                val list = withContext(Dispatchers.IO) { MatchesFetcher(activity, null).invokeSuspend(Unit) as List<TrackInfo2>? }
                // A null result keeps the list already shown.
                if (list != null) {
                    EventosActivity.loadMatches(activity, list)
                }
            }
            delay(REFRESH_DELAY_MS)
        }
    }
}
