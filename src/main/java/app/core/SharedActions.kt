package app.core

import com.lantatix.canales.VodPlayerActivity

/** Tasks posted for the VoD player; mode 25 retries playback (prepare, then play when ready). */
class SharedActions(@JvmField val activity: VodPlayerActivity, @JvmField val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            25 -> {
                if (activity.isFinishing || activity.isDestroyed) return
                activity.player?.prepare()
                activity.player?.playWhenReady = true
            }
        }
    }
}
