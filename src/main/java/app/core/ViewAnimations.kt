package app.core

import android.view.View

object ViewAnimations {
    /** Animates the view's alpha to [alpha] over [durationMs]. */
    fun fadeTo(view: View, alpha: Float, durationMs: Long) {
        view.animate().alpha(alpha).setDuration(durationMs).start()
    }
}
