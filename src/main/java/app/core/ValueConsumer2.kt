package app.core

import android.view.View

/**
 * Focus listener of the home screens' buttons and tiles: kind 1 scales the view to [scale] while
 * focused (back to 1 on loss, over 120 ms) and hands the new focus state to [onFocus], if any.
 */
class ValueConsumer2(
    @JvmField val scale: Float,
    @JvmField val onFocus: Function1<Boolean, Any?>?,
    @JvmField val kind: Int
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        val s = if (hasFocus) scale else 1f
        StringUtils3.animateScale(view.animate().scaleX(s), s, 120L)
        onFocus?.invoke(hasFocus)
    }
}
