package app.core

import android.view.View
import com.lantatix.canales.LiveTvActivity
import com.ziontv.tv.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class LiveTvLoader(private val activity: LiveTvActivity, private val retry: Boolean) {

    suspend fun load(scope: CoroutineScope) {
        try {
            // The EPG request runs alongside the sequential config, category and stream requests
            // and is awaited last. A null EPG becomes an empty list.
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
            // Category and stream ids are read before applyLoadedData replaces categoryGroups, so
            // the selection can be restored by id rather than by a stale index.
            val selectedCategoryId = activity.categoryGroups.getOrNull(activity.selectedCategory)?.categoryId
            val centerStream = activity.categoryGroups.getOrNull(activity.selectedCategory)
                ?.streams?.getOrNull(activity.selectedChannel)
            val selectedStreamId = centerStream?.stream_id
            activity.applyLoadedData(config, categorias, streams, epg)
            activity.avisoText.visibility = View.GONE
            // On retry the new streams go to onStreamsReady and the selection is not restored.
            if (retry) {
                activity.onStreamsReady(streams)
                return
            }
            // indexOfFirst gives -1 when the old category is gone, so the selection falls back to
            // index 0.
            activity.selectedCategory = activity.categoryGroups
                .indexOfFirst { it.categoryId == selectedCategoryId }
                .coerceAtLeast(0)
            activity.selectedChannel = activity.categoryGroups.getOrNull(activity.selectedCategory)
                ?.streams?.indexOfFirst { it.stream_id == selectedStreamId }
                ?.coerceAtLeast(0) ?: 0
            // (-1, -1) matches no real category and channel position.
            activity.lastSelection = Pair(-1, -1)
            activity.refreshCategoryAdapter()
            activity.updateChannelList()
            if (activity.currentStream != null) {
                val categoryOfCurrentStream = activity.currentChannels
                    .any { it.streamId == activity.currentStream!!.streamId }
                if (categoryOfCurrentStream) activity.matchedChannels = activity.currentChannels
            }
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            // The error text is shown only on retry. Other failures leave the screen unchanged.
            if (retry) {
                activity.avisoText.setText(R.string.home_update_fail)
                activity.avisoText.visibility = View.VISIBLE
            }
        }
    }
}
