package app.core

import android.view.ViewTreeObserver

/**
 * Window focus listener of the live screens. Kind 1 ([LiveTvScreen]): when the window gets the
 * focus back while the screen is shown, the periodic refresh runs again at once.
 */
class WindowFocusWatcher(private val owner: Any, private val kind: Int) : ViewTreeObserver.OnWindowFocusChangeListener {
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        when (kind) {
            1 -> {
                val screen = owner as LiveTvScreen
                if (hasFocus && screen.visible) {
                    screen.handler.removeCallbacks(screen.refreshTask)
                    screen.handler.post(screen.refreshTask)
                }
            }
        }
    }
}
