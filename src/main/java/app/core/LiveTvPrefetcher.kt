package app.core

import com.lantatix.canales.LiveTvActivity
import com.lantatix.canales.model.LiveStream

/**
 * Passes the stored credentials; progress goes to LiveTvCallback built with 1 and the activity.
 */
internal suspend fun prefetchLiveTv(activity: LiveTvActivity, liveCategories: ArrayList<LiveStream>) {
    MatchSyncRepository.syncStreams(activity.prefs.user, activity.prefs.pass, liveCategories, LiveTvCallback(1, activity))
}
