package app.core

import com.lantatix.canales.temas.netflix2.VodPlayerActivity

/**
 * "Back to episodes" of the end-of-episode dialogs of the netflix2 player (kind 0 the plain panel,
 * 1 "still watching?", 2 the countdown): the dialog closes and the player finishes, which returns
 * to the series' episode list; the countdown is stopped first.
 */
class BackToEpisodesListener(
    private val kind: Int,
    private val activity: VodPlayerActivity,
    private val dialog: ButtonDialog,
) : ResultSupplier {
    override fun invoke(): Any? {
        if (kind == 2) {
            activity.handler.removeCallbacks(activity.countdownTick)
            activity.countdownActive = false
        }
        dialog.dismiss()
        activity.finish()
        return Unit
    }
}
