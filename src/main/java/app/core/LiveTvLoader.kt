/*
 * Loads live channel data for one of two screens, chosen by constructor. load fetches config,
 * categories, streams and extras, applies them to LiveTvActivity and keeps the user's category and
 * channel across the reload. run checks that the remote config is enabled, then fetches and
 * filters channels for LiveTvPanel and starts playback.
 */
package app.core

import android.view.View
import com.lantatix.canales.LiveTvActivity
import com.lantatix.canales.model.RemoteConfig
import com.lantatix.canales.HomeActivity
import com.ziontv.tv.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * The live channel load of the screens that start it: LiveTvActivity calls load(scope), the home
 * LiveTvPanel calls run().
 */
internal class LiveTvLoader private constructor(
    private val screen: LiveTvActivity?,
    private val retry: Boolean,
    private val panel: LiveTvPanel?,
) {
    /**
     * Each constructor fills only one of screen and panel, so load is a no-op for a panel loader
     * and run is a no-op for an activity loader.
     */
    constructor(activity: LiveTvActivity, retry: Boolean) : this(activity, retry, null)
    constructor(host: LiveTvPanel) : this(null, false, host)

    suspend fun load(scope: CoroutineScope) {
        val activity = screen ?: return
        try {
            // Extras load in parallel with the three sequential calls below and are awaited only
            // after them.
            val epgJob = scope.async { ApiRepository.fetchExtras() }
            val config = ApiRepository.fetchRemoteConfig()
            val categorias = ApiRepository.getLiveCategories(activity.preferences.getUser(), activity.preferences.getPass())
            val streams = ApiRepository.getLiveStreams(activity.preferences.getUser(), activity.preferences.getPass())
            val epg = epgJob.await() ?: emptyList()
            // While the cover layer is showing, only remember that a refresh is pending.
            if (!retry && activity.coverLayer.visibility == View.VISIBLE) {
                activity.lastRefreshState = -1
                activity.pendingOverlayRefresh = true
                return
            }
            // Captured before applyLoadedData replaces categoryGroups, so the selection can be
            // found again by key and name.
            val selectedCategoryId = activity.categoryGroups.getOrNull(activity.selectedCategory)?.key
            val centerStream = activity.categoryGroups.getOrNull(activity.selectedCategory)
                ?.items?.getOrNull(activity.selectedChannel) as? ChannelGroup11
            val selectedStreamId = centerStream?.name
            activity.applyLoadedData(config, categorias, streams, epg)
            activity.avisoText.visibility = View.GONE
            // A retry skips restoring the selection and hands the streams to onStreamsReady
            // instead.
            if (retry) {
                activity.onStreamsReady(streams)
                return
            }
            // indexOfFirst gives -1 when the old category is gone, and coerceAtLeast turns that
            // into the first category, 0.
            activity.selectedCategory = activity.categoryGroups
                .indexOfFirst { it.key == selectedCategoryId }
                .coerceAtLeast(0)
            // Same rule for the channel: a vanished stream, or a missing category, selects channel
            // 0.
            activity.selectedChannel = activity.categoryGroups.getOrNull(activity.selectedCategory)
                ?.items?.indexOfFirst { (it as? ChannelGroup11)?.name == selectedStreamId }
                ?.coerceAtLeast(0) ?: 0
            activity.lastSelection = Pair(-1, -1)
            activity.refreshCategoryAdapter()
            activity.updateChannelList()
            // matchedChannels is replaced only when the playing stream is still in the newly shown
            // channel list.
            if (activity.currentStream != null) {
                val categoryOfCurrentStream = activity.currentChannels
                    .any { it.streamId == activity.currentStream!!.streamId }
                if (categoryOfCurrentStream) activity.matchedChannels = activity.currentChannels
            }
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            // Only a retry reports the failure; a background refresh fails silently.
            if (retry) {
                activity.avisoText.setText(R.string.home_update_fail)
                activity.avisoText.visibility = View.VISIBLE
            }
        }
    }

    suspend fun run() {
        val host = panel ?: return
        try {
            val remoto: RemoteConfig = ApiRepository.fetchRemoteConfig()
            // A disabled config marks the panel destroyed and shows the block message instead of
            // loading channels.
            if (!remoto.enabled) {
                host.destroyed = true
                host.setStatus(remoto.blockMessage, loading = false)
                return
            }
            val channeInfo = ChannelRepository3.instance.fetchChannels(host.session, false)
            host.streams = ChannelRepository3.filterChannels(host.session, channeInfo)
            if (host.streams.isEmpty()) {
                host.setStatus((host.activity as HomeActivity).getString(R.string.xd_sin_canales), loading = false)
                return
            }
            // Playback starts only if the panel is still attached; otherwise the filtered streams
            // stay stored.
            if (host.attached) host.startPlayback()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            host.setStatus((host.activity as HomeActivity).getString(R.string.no_connection), loading = false)
        }
    }
}
