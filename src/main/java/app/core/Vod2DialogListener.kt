package app.core

import android.content.DialogInterface
import com.lantatix.canales.temas.netflix2.VodPlayerActivity

/** Buttons of the netflix2 VoD player's error dialog: mode 0 retries playback, any other closes. */
class Vod2DialogListener(@JvmField val activity: VodPlayerActivity, @JvmField val mode: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (mode) {
            0 -> {
                activity.player?.prepare()
                activity.player?.playWhenReady = true
            }
            else -> activity.finish()
        }
    }
}
