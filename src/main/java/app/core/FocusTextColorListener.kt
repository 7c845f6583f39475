/*
 * Changes a TextView's text color on focus: a fixed focused color, or unfocusedColor when focus
 * leaves. Modes 0 to 2 share one focused color; any other mode uses another.
 */
package app.core

import android.view.View
import android.widget.TextView

class FocusTextColorListener(
    private val unfocusedColor: Int,
    private val mode: Int,
) : View.OnFocusChangeListener {
    override fun onFocusChange(p1: View?, p2: Boolean) {
        when (mode) {
            // The view is cast to TextView, so attaching this to any other view throws.
            0 -> (p1 as TextView).setTextColor(if (p2) -16777216 else unfocusedColor)
            1 -> (p1 as TextView).setTextColor(if (p2) -16777216 else unfocusedColor)
            2 -> (p1 as TextView).setTextColor(if (p2) -16777216 else unfocusedColor)
            else -> (p1 as TextView).setTextColor(if (p2) -5317 else unfocusedColor)
        }
    }
}
