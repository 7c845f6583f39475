/*
 * Loads the home screen's channel data and hands it to the activity, showing a failure message if
 * any fetch throws. The extras fetch runs concurrently through async. Meanwhile the remote config,
 * live streams and live categories are fetched one after another using the stored user and pass.
 * The activity then receives applyChannelData, followed by onChannelsLoaded.
 */
package app.core

import android.view.View
import com.lantatix.canales.LiveActivity
import com.lantatix.canales.model.RemoteConfig
import com.ziontv.tv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import java.util.concurrent.CancellationException

class HomeContentLoader(private val activity: LiveActivity) {
    suspend fun CoroutineScope.load() {
        try {
            val promotedDeferred = async {
                ApiRepository.fetchExtras()
            }
            val config: RemoteConfig = ApiRepository.fetchRemoteConfig()
            val channels = ApiRepository.getLiveStreams(activity.prefs.user, activity.prefs.pass)
            val channelCats = ApiRepository.getLiveCategories(activity.prefs.user, activity.prefs.pass)
            // Null extras become an empty list, so applyChannelData always gets a list.
            val promoted = promotedDeferred.await() ?: emptyList()
            activity.applyChannelData(config, channels, channelCats, promoted)
            activity.onChannelsLoaded(channelCats)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that scope cancellation propagates instead of being
            // shown as a load failure.
            throw e
        } catch (e: Exception) {
            activity.cargando.visibility = View.GONE
            activity.vacio.setText(R.string.home_update_fail)
            activity.vacio.visibility = View.VISIBLE
        }
    }
}
