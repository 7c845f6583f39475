/*
 * Records a view of the stream's streamId through ChannelLayout.recordView and discards any
 * Exception the call throws.
 */
package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.elite2.TvE2

class LiveStreamSyncJob(
    private val screen: TvE2,
    private val stream: LiveStream,
) {

    suspend fun run() {
        try {
            ChannelLayout.recordView(
                screen,
                screen.prefs,
                stream.streamId
            )
        } catch (e: Exception) {
            // ignore
        }
    }
}
