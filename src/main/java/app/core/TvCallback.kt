package app.core

import com.lantatix.canales.temas.elite.TvEl

/**
 * No-argument callbacks of the Elite live screen, chosen by [kind]: 0 closes the screen (exit
 * confirmed), 1 gives the playing stream's id (null when none), 2 plays the current stream
 * again, any other value stops the player.
 */
class TvCallback(private val screen: TvEl, private val kind: Int) : ResultSupplier {

    override fun invoke(): Any? = when (kind) {
        0 -> screen.finish()
        1 -> screen.currentStream?.streamId
        2 -> {
            // A pending reconnect would otherwise run on top of this replay.
            screen.handler.removeCallbacks(screen.reconnectTask)
            // Stays on the fallback address once retries have switched to it.
            screen.currentStream?.let { screen.startPlayback(it, screen.retryStarted) }
            Unit
        }
        else -> {
            screen.player?.stop()
            Unit
        }
    }
}
