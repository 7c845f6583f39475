package app.core

import android.view.View
import android.widget.ImageView

/**
 * Tints the icon of a master-theme key with its focus: dark on the white focused key, white
 * otherwise, the same colours the text keys use. [kind] names the screen and does not change it.
 */
class FocusTintListener(@JvmField val icon: ImageView, @JvmField val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        icon.setColorFilter(if (hasFocus) -11184811 else -1)
    }
}
