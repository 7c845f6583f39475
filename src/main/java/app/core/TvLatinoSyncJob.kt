package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.latino.TvLatinoActivity

class TvLatinoSyncJob(
    val activity: TvLatinoActivity,
    val stream: LiveStream
) {
    suspend fun execute() {
        try {
            // Recording a view is best effort; any failure is swallowed.
            ChannelLayout.recordView(activity, activity.prefs, stream.streamId)
        } catch (ignored: Exception) {
        }
    }
}
