package app.core

import com.lantatix.canales.LiveActivity
import com.lantatix.canales.model.LiveStream

/**
 * Syncs the given streams with MatchSyncRepository using the activity's credentials.
 */
class LiveDataSync(
    private val activity: LiveActivity,
    private val items: List<LiveStream>,
) {
    /**
     * Executes the sync.
     */
    suspend fun run() {
        // Credentials come from activity.prefs at the time of each run call.
        MatchSyncRepository.syncStreams(
            activity.prefs.user,
            activity.prefs.pass,
            items,
            LiveActivityCallback(activity, 1),
        )
    }
}
