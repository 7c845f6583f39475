/*
 * Builds the live channel list from the user's streams and categories, fetched with the stored
 * credentials, then starts exactly one activity based on the outcome. Both fetches and the build
 * share one try, so a failure in any of them counts as no channels. load must run inside a
 * coroutine.
 */
package app.core

import android.content.Intent
import com.lantatix.canales.DeportesActivity
import com.lantatix.canales.EventosHoyActivity
import com.lantatix.canales.HomeActivity
import java.util.concurrent.CancellationException

/**
 * Abre "Eventos de hoy" si hay canales en vivo; si la carga falla o no hay
 * ninguno, abre DeportesActivity.
 */
internal class HomeLoadTask(private val activity: HomeActivity) {
    suspend fun load() {
        val liveChannels = try {
            StreamFactory.buildLiveChannels(
                ApiRepository.getLiveStreams(activity.prefs.user, activity.prefs.pass),
                ApiRepository.getLiveCategories(activity.prefs.user, activity.prefs.pass)
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that a cancelled load does not fall into the fallback
            // and start an activity.
            throw e
        } catch (_: Exception) {
            null
        }
        // first holds the channels, so a successful load that returns an empty list also opens
        // DeportesActivity.
        val intent = if (liveChannels != null && liveChannels.first.isNotEmpty()) {
            StreamFactory.buildEventosHoyIntent(activity, liveChannels.first, liveChannels.second)
        } else {
            Intent(activity, DeportesActivity::class.java)
        }
        activity.startActivity(intent)
    }
}
