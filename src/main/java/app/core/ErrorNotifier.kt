package app.core

import com.lantatix.canales.GridActivity

/**
 * Posted work for a grid screen. Kind 11 gives the focus back to a grid position once the list
 * has laid out (GridActivity.onResume after returning from a title).
 */
class ErrorNotifier(private val position: Int, private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        if (kind == 11) {
            val activity = target as GridActivity
            activity.focusPosition(activity.lista, position)
        }
    }
}
