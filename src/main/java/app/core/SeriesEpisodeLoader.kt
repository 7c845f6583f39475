/*
 * Loads a series' info, chooses an episode with ChannelStatusFormatter and starts playback,
 * opening the series detail screen instead when no episode is chosen; SeriesEpisodeLoader runs
 * that load as a suspend lambda over a CoroutineScope.
 */
package app.core

import android.widget.Toast
import com.ziontv.tv.R
import java.util.concurrent.CancellationException

internal suspend fun loadSeriesEpisode(prefs: SettingsStore, seriesId: Long, activity: BaseActivity, title: String) {
    try {
        val info = ApiRepository.getSeriesInfo(prefs.getUser(), prefs.getPass(), seriesId)
        val episode = ChannelStatusFormatter.pickEpisode(prefs, seriesId, ChannelStatusFormatter.episodesOf(info))
        if (episode == null) {
            openSeriesDetail(activity, seriesId, title, null)
            return
        }
        ChannelStatusFormatter.playEpisode(activity, prefs, seriesId, episode)
    } catch (ce: CancellationException) {
        // Cancellation is rethrown so the coroutine ends rather than showing the toast.
        throw ce
    } catch (e: Exception) {
        // Any other exception, whether from fetching, picking or playing, shows the no-connection
        // toast.
        Toast.makeText(activity, R.string.no_connection, Toast.LENGTH_LONG).show()
    }
}

/** The coroutine body ItemActionLambda launches for a series item: runs [loadSeriesEpisode]. */
class SeriesEpisodeLoader(private val prefs: SettingsStore, private val seriesId: Long, private val activity: BaseActivity, private val title: String, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) { loadSeriesEpisode(prefs, seriesId, activity, title) }
}
