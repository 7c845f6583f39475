/*
 * Fetches live streams and categories, turns them into live channels, and opens the screen built
 * by StreamFactory.buildEventosHoyIntent when channels exist, or DeportesActivity otherwise.
 * HomeLoadContinuation runs this as a coroutine body.
 */
package app.core

import android.content.Intent
import com.lantatix.canales.DeportesActivity
import com.lantatix.canales.EventosHoyActivity
import com.lantatix.canales.HomeActivity
import java.util.concurrent.CancellationException

internal suspend fun HomeMenuController.loadHomeLists() {
    try {
        val nh = try {
            val p = ApiRepository.getLiveStreams(dataHelper.user, dataHelper.pass)
            val list = ApiRepository.getLiveCategories(dataHelper.user, dataHelper.pass)
            StreamFactory.buildLiveChannels(p, list)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops instead of falling through to
            // DeportesActivity.
            throw e
        } catch (e: Exception) {
            null
        }
        val activity = this.activity as HomeActivity
        val intent = if (nh != null && nh.first.isNotEmpty()) {
            StreamFactory.buildEventosHoyIntent(activity, nh.first, nh.second)
        } else {
            Intent(activity, DeportesActivity::class.java)
        }
        activity.startActivity(intent)
    } finally {
        // Runs on success, failure or cancellation, so another refresh can start.
        pendingRefresh = false
    }
}

/** The coroutine body HomeScreenBuilder launches for a pending refresh: runs [loadHomeLists]. */
class HomeLoadContinuation(private val screen: HomeMenuController, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) { screen.loadHomeLists() }
}
