package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.xuper.TvXuperActivity

private class StreamSaveTask(
    private val activity: TvXuperActivity,
    private val stream: LiveStream
) {
    /**
     * Always returns normally.
     */
    suspend fun save() {
        try {
            ChannelLayout.recordView(activity, activity.prefs, stream.streamId)
        } catch (e: Exception) {
            // Any failure, including cancellation, is ignored
        }
    }
}
