/*
 * Applies one fixed focus effect, chosen by the constructor's kind, to whatever view gains or
 * loses focus. Most kinds scale the view up on focus and back to 1.0 on loss; five kinds instead
 * recolor a TextView's text, one toggles a CardHolder indicator, and two make the view unfocusable
 * once focus leaves. The listener keeps no state besides kind, so one instance can serve many
 * views.
 */
package app.core

/** Sets the same scale on Y over [duration] ms and starts the animation (StringUtils3.animateScale). */
private fun android.view.ViewPropertyAnimator.scaleYAndStart(scale: Float, duration: Long) =
    StringUtils3.animateScale(this, scale, duration)

/** Focus listener shared by several screens; [kind] picks the effect applied to the view. */
class FocusHandler(val kind: Int) : android.view.View.OnFocusChangeListener {
    override fun onFocusChange(view: android.view.View, hasFocus: Boolean) {
      // Kind 0 chains scaleY and setDuration directly, while most other scale kinds go through
      // scaleYAndStart; any kind not listed falls to else, which behaves like 0 and 22.
      when (kind) {0 -> view.animate().scaleX(if (hasFocus) 1.04f else 1.0f).scaleY(if (hasFocus) 1.04f else 1.0f).setDuration(120).start()
        // Kinds 1 and 2 are identical: on focus a 100 px wide view is drawn at 105 px, and layout
        // size is unchanged because only the drawing scale moves.
        1 -> view.animate().scaleX(if (hasFocus) 1.05f else 1.0f).scaleYAndStart(if (hasFocus) 1.05f else 1.0f, 120)
        2 -> view.animate().scaleX(if (hasFocus) 1.05f else 1.0f).scaleYAndStart(if (hasFocus) 1.05f else 1.0f, 120)
        3 -> view.animate().scaleX(if (hasFocus) 1.08f else 1.0f).scaleYAndStart(if (hasFocus) 1.08f else 1.0f, 120)
        4 -> view.animate().scaleX(if (hasFocus) 1.06f else 1.0f).scaleYAndStart(if (hasFocus) 1.06f else 1.0f, 120)
        5 -> view.animate().scaleX(if (hasFocus) 1.06f else 1.0f).scaleYAndStart(if (hasFocus) 1.06f else 1.0f, 120)
        // Same 1.04 scale as kind 0 but with a 100 ms animation instead of 120.
        6 -> view.animate().scaleX(if (hasFocus) 1.04f else 1.0f).scaleYAndStart(if (hasFocus) 1.04f else 1.0f, 100)
        // The view must be a TextView or the cast throws ClassCastException.
        7 -> (view as android.widget.TextView).setTextColor(if (hasFocus) 0xFF153164.toInt() else 0xFFFFFFFF.toInt())
        // The view's tag must hold a CardHolder; GONE also frees the indicator's layout space
        // while unfocused.
        8 -> { val holder = view.tag as CardHolder; holder.focusIndicator.setVisibility(if (hasFocus) android.view.View.VISIBLE else android.view.View.GONE) }
        9 -> view.animate().scaleX(if (hasFocus) 1.06f else 1.0f).scaleYAndStart(if (hasFocus) 1.06f else 1.0f, 110)
        10 -> view.animate().scaleX(if (hasFocus) 1.04f else 1.0f).scaleYAndStart(if (hasFocus) 1.04f else 1.0f, 100)
        11 -> view.animate().scaleX(if (hasFocus) 1.08f else 1.0f).scaleYAndStart(if (hasFocus) 1.08f else 1.0f, 120)
        12 -> view.animate().scaleX(if (hasFocus) 1.08f else 1.0f).scaleYAndStart(if (hasFocus) 1.08f else 1.0f, 120)
        13 -> view.animate().scaleX(if (hasFocus) 1.08f else 1.0f).scaleYAndStart(if (hasFocus) 1.08f else 1.0f, 120)
        14 -> (view as android.widget.TextView).setTextColor(if (hasFocus) 0xFFFFD600.toInt() else 0xFFFFFFFF.toInt())
        15 -> (view as android.widget.TextView).setTextColor(if (hasFocus) 0xFF000000.toInt() else 0xFFFFFFFF.toInt())
        // Largest effect: on focus a 200 px view is drawn at 230 px.
        16 -> view.animate().scaleX(if (hasFocus) 1.15f else 1.0f).scaleYAndStart(if (hasFocus) 1.15f else 1.0f, 120)
        // After losing focus the view cannot be focused again until something sets it focusable.
        17 -> if (!hasFocus) view.setFocusable(false)
        18 -> view.animate().scaleX(if (hasFocus) 1.06f else 1.0f).scaleYAndStart(if (hasFocus) 1.06f else 1.0f, 120)
        // Reversed pattern: the focused value is the one other kinds use when unfocused.
        19 -> (view as android.widget.TextView).setTextColor(if (hasFocus) 0xFFFFFFFF.toInt() else 0xFF0A1C45.toInt())
        20 -> if (!hasFocus) view.setFocusable(false)
        21 -> (view as android.widget.TextView).setTextColor(if (hasFocus) 0xFFFFD600.toInt() else 0xFFFFFFFF.toInt())
        22 -> view.animate().scaleX(if (hasFocus) 1.04f else 1.0f).scaleY(if (hasFocus) 1.04f else 1.0f).setDuration(120).start()
        23 -> view.animate().scaleX(if (hasFocus) 1.12f else 1.0f).scaleY(if (hasFocus) 1.12f else 1.0f).setDuration(120).start()
        else -> view.animate().scaleX(if (hasFocus) 1.04f else 1.0f).scaleY(if (hasFocus) 1.04f else 1.0f).setDuration(120).start()
      }
    }
}
