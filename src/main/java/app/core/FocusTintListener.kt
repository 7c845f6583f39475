package app.core

import android.view.View
import android.widget.ImageView

/**
 * Tints an icon with its focus. Kind 0 (master-theme keys) and kind 2 (the lobby bar's VPN
 * button) go dark on the light focused background and white otherwise, the colours the text keys
 * use; kind 3 (ViewFactory2.roundIconButton) turns white on focus and returns to the button's
 * resting grey.
 */
class FocusTintListener(@JvmField val icon: ImageView, @JvmField val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        icon.setColorFilter(if (kind == 3) (if (hasFocus) -1 else -7566196) else if (hasFocus) -11184811 else -1)
    }
}
