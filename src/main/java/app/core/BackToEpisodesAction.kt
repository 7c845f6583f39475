package app.core

import com.lantatix.canales.VodPlayerActivity

/**
 * "Back to episodes" of the end-of-episode panels of VodPlayerActivity (kind 0 the classic panel,
 * 1 "still watching?", 2 the countdown): the panel closes and the player finishes, which returns to
 * the series' episode list (progress is saved in onStop).
 */
class BackToEpisodesAction(
    private val kind: Int,
    private val activity: VodPlayerActivity,
    private val panel: ActionDialog,
) : ResultSupplier {
    override fun invoke(): Any? {
        if (kind == 2) {
            activity.handler.removeCallbacks(activity.countdownTicker)
            activity.countdownRunning = false
        }
        panel.dismiss()
        activity.finish()
        return Unit
    }
}
