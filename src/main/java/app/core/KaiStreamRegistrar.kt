package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.kai.TvKaiActivity

/**
 * Records a view of the channel. Any failure is ignored.
 */
class KaiStreamRegistrar(
    private val activity: TvKaiActivity,
    private val stream: LiveStream,
) {
    suspend fun register() {
        try {
            // Recording the view is best-effort; errors never reach the caller.
            ChannelLayout.recordView(activity, activity.prefs, stream.streamId)
        } catch (_: Exception) { /* fire-and-forget */ }
    }
}
