package app.core

import com.lantatix.canales.temas.miarea.VivoMiareaActivity

/**
 * Listener of VivoMiareaActivity's monitor (kind 0): the message it reports blocks playback, and a
 * null message clears the block.
 */
class NetworkChangeListener(private val activity: VivoMiareaActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(message: Any?) {
        activity.showAdultMessage(message as String?)
    }
}
