package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.xuper.TvXuperActivity
import kotlin.coroutines.cancellation.CancellationException

private class StreamSaveTask(
    private val activity: TvXuperActivity,
    private val stream: LiveStream
) {
    /**
     * Returns normally unless the calling coroutine is cancelled.
     */
    suspend fun save() {
        try {
            ChannelLayout.recordView(activity, activity.prefs, stream.streamId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any other failure is ignored
        }
    }
}
