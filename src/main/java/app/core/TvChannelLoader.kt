/*
 * Loads the TV activity's channel list. It refreshes the host from remote config and stops with
 * the block message when the config is disabled. Otherwise it loads the catalog and fills the
 * activity's channel fields before calling applyChannels. On failure it shows the no-connection
 * view and posts loadTask again after 6 seconds.
 */
package app.core

import android.util.Log
import android.view.View
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.crvck.TvCrvckActivity
import com.ziontv.tv.R
import java.util.concurrent.CancellationException

class TvChannelLoader(private val activity: TvCrvckActivity) {

    suspend fun load() {
        try {
            val rc = ApiRepository.fetchRemoteConfig()
            val host = rc.host.trim()
            if (host.isNotEmpty() && host != HostCache.host) {
                HostCache.host = host
                activity.prefs.host = host
            }
            if (!rc.enabled) {
                activity.loadingSpinner.visibility = View.GONE
                TvCrvckActivity.onBlockChanged(activity, rc.blockMessage)
                return
            }
            val data = StreamCatalogLoader.loadCatalog(activity.prefs, false)

            // Radio mode uses the recent categories and streams, and every other mode uses the
            // live ones.
            val categories = if (activity.isRadioMode) data.recentCategories else data.liveCategories
            activity.allChannels =
                (if (activity.isRadioMode) data.uniqueRecentStreams else data.uniqueLiveStreams) as List<LiveStream>
            activity.guideMap = data.streamCategoryMap
            // The group list always starts with an all-channels group and the favorites group,
            // followed by the catalog categories.
            activity.categoryChannels = buildList {
                add(ChannelGroup7(activity.getString(R.string.cr_todos), activity.allChannels))
                add(activity.favoritesGroup())
                addAll(categories)
            }
            // Filter data, remote config and category rebuilding apply only outside radio mode.
            if (!activity.isRadioMode) {
                activity.filterData = data
                activity.remoteConfig = rc
                activity.rebuildCategories()
            }
            activity.loadingSpinner.visibility = View.GONE
            activity.applyChannels(rc)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("playtv", "Canales TV CRVCK: no se pudo cargar", e)
            activity.loadingSpinner.visibility = View.GONE
            activity.emptyView.setText(R.string.no_connection)
            activity.emptyView.visibility = View.VISIBLE
            activity.handler.postDelayed(activity.loadTask, 6_000)
        }
    }
}
