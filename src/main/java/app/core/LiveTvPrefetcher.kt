package app.core

import com.lantatix.canales.LiveTvActivity
import com.lantatix.canales.model.LiveStream

/**
 * Loads the guide of the given visible channels of LiveTvActivity with the activity's
 * credentials. Each channel whose guide arrives redraws its row with the "guia" payload.
 */
class LiveTvPrefetcher(
    private val activity: LiveTvActivity,
    private val items: List<LiveStream>,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        MatchSyncRepository.syncStreams(activity.prefs.user, activity.prefs.pass, items) { streamId ->
            // The first row with the id is redrawn; a channel no longer listed is skipped.
            val index = activity.currentChannels.indexOfFirst { it.streamId == streamId }
            if (index >= 0) activity.chList.adapter?.notifyItemChanged(index, "guia")
        }
    }
}
