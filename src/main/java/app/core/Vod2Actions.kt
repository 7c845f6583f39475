package app.core

import com.lantatix.canales.temas.netflix2.VodPlayerActivity

/** Actions of the netflix2 VoD player run after a prompt; mode 5 resumes playback once it closes. */
class Vod2Actions(@JvmField val activity: VodPlayerActivity, @JvmField val mode: Int) : () -> Unit {
    override fun invoke() {
        when (mode) {
            5 -> activity.player?.play()
        }
    }
}
