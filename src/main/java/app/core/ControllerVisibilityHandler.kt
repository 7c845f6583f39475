package app.core

import android.view.View
import androidx.media3.ui.PlayerView
import com.lantatix.canales.VodPlayerActivity

/**
 * Kind 9 (VodPlayerActivity) and kind 8 (the netflix2 VodPlayerActivity): the options button shows
 * and hides with the player controls; when it hides while focused, the focus goes back to the
 * player view.
 */
class ControllerVisibilityHandler(
    private val button: View,
    private val kind: Int,
    private val activity: Any,
) : PlayerView.ControllerVisibilityListener {
    override fun onVisibilityChanged(visibility: Int) {
        val playerView = when (kind) {
            9 -> (activity as VodPlayerActivity).playerView
            8 -> (activity as com.lantatix.canales.temas.netflix2.VodPlayerActivity).playerView
            else -> return
        }
        val hadFocus = button.hasFocus()
        button.visibility = if (visibility == View.VISIBLE) View.VISIBLE else View.GONE
        if (visibility != View.VISIBLE && hadFocus) playerView.requestFocus()
    }
}
