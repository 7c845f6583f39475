package app.core

import android.content.DialogInterface
import com.lantatix.canales.temas.netflix2.VodPlayerActivity

/**
 * Dismissal of the netflix2 player's "still watching?" (kind 0) and countdown (kind 1) dialogs:
 * the stored dialog is forgotten, so the next episode end can show one again, and a running
 * countdown stops.
 */
class DismissListener(
    private val kind: Int,
    private val activity: VodPlayerActivity,
    private val dialog: ButtonDialog,
) : DialogInterface.OnDismissListener {
    override fun onDismiss(d: DialogInterface?) {
        if (activity.stillWatchingDialog === dialog) activity.stillWatchingDialog = null
        if (kind == 1) {
            activity.handler.removeCallbacks(activity.countdownTick)
            activity.countdownActive = false
        }
    }
}
