/*
 * Fades a loaded icon into the view over 500 ms, or does nothing when none loads.
 */
package app.core

import android.widget.ImageView

suspend fun fadeInBitmap(request: BaseActivity, target: ImageView) {
    val bitmap = MainDialogs.loadIcon(request) ?: return
    target.alpha = 0.0f
    target.setImageBitmap(bitmap)
    target.animate().alpha(1.0f).setDuration(500L).start()
}
