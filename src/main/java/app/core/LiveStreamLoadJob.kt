/*
 * Records a view of the stream through ChannelLayout using the player's prefs, and catches any
 * Exception so a failed record doesn't reach the caller.
 */
package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.worldtv.PlayerVivoWt

class LiveStreamLoadJob(
    private val player: PlayerVivoWt,
    private val stream: LiveStream
) {

    suspend operator fun invoke() {
        try {
            ChannelLayout.recordView(player, player.prefs, stream.streamId)
        } catch (e: Exception) {
            // failures are ignored
        }
    }
}
