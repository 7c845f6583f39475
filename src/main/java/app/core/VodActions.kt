package app.core

import com.lantatix.canales.VodPlayerActivity

/** Actions of the VoD player run after a prompt; mode 5 resumes playback once the prompt closes. */
class VodActions(@JvmField val activity: VodPlayerActivity, @JvmField val mode: Int) : () -> Unit {
    override fun invoke() {
        when (mode) {
            5 -> activity.player?.play()
        }
    }
}
