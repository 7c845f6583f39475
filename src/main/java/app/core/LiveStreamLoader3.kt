/*
 * Records a view of one live stream, passing the activity, its preferences and the stream id.
 */
package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.miarea.VivoMiareaActivity
import kotlin.coroutines.cancellation.CancellationException

class LiveStreamLoader3(
    private val activity: VivoMiareaActivity, 
    private val stream: LiveStream
) {
    suspend fun load() {
        // Any Exception raised while recording is swallowed here, except cancellation.
        try {
            ChannelLayout.recordView(
                activity,
                activity.prefs,
                stream.streamId
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
        }
    }
}
