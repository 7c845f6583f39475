/*
 * Repaints one settings menu row from the container's focus and its MenuEntry2 item. Each call
 * reads the focus state and the item's detail, enabled and value lambdas afresh, so calling it
 * again refreshes the row. Focus gives the row a white rounded background with dark text, and
 * PELIGRO items stay red either way. The item type picks the trailing view to update: the switch
 * badge and dot for INTERRUPTOR, a tinted value box for ELEGIR, plain text for DATO, and value
 * plus arrow otherwise.
 */
package app.core

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lantatix.canales.AjustesActivity

class MenuRowRenderer(
    private val container: LinearLayout,
    private val item: MenuEntry2,
    private val activity: AjustesActivity,
    private val titleView: TextView,
    private val iconView: ImageView,
    private val subtitleView: TextView,
    private val badgeContainer: FrameLayout,
    private val dotView: View,
    private val arrowView: TextView,
) : Function0<Unit> {
    override fun invoke() {
        val focused = container.isFocused
        // The deeper red sits on the white focused background and the lighter red on the unfocused
        // one.
        val dangerColor = if (focused) 0xFFD50000.toInt() else 0xFFFF5B5B.toInt()
        val focusedText = 0xFF0B0E15.toInt()

        // Setting null removes the white fill when focus leaves.
        container.background = if (focused) activity.fondoRedondeado(12f, 0xFFFFFFFF.toInt(), 0) else null

        val titleColor = if (item.type == ItemType.PELIGRO) dangerColor else if (focused) focusedText else 0xFFFFFFFF.toInt()
        titleView.setTextColor(titleColor)

        val iconColor = if (item.type == ItemType.PELIGRO) dangerColor else if (focused) activity.accentColor.value else 0xFFB8C0CC.toInt()
        iconView.setColorFilter(iconColor)

        val description = item.detail.invoke() as String
        subtitleView.text = description
        // An empty detail hides the subtitle, which then takes no space in the layout.
        subtitleView.visibility = if (description.isEmpty()) View.GONE else View.VISIBLE
        subtitleView.setTextColor(if (focused) 0xFF4A5263.toInt() else 0xFF8C95A6.toInt())

        when (item.type) {
            ItemType.INTERRUPTOR -> {
                val enabled = item.enabled.invoke() as Boolean
                badgeContainer.background = activity.fondoRedondeado(12f, if (enabled) 0xFF22C55E.toInt() else 0xFF3A4152.toInt(), 0)
                dotView.background = GradientDrawable().apply { shape = GradientDrawable.OVAL; setColor(0xFFFFFFFF.toInt()) }
                (dotView.layoutParams as FrameLayout.LayoutParams).gravity = (if (enabled) Gravity.END else Gravity.START) or Gravity.CENTER_VERTICAL
                dotView.requestLayout()
            }
            ItemType.ELEGIR -> {
                // A string template accepts any value type here, unlike the String and
                // CharSequence casts in the other branches.
                arrowView.text = "${item.value.invoke()}   ›"
                arrowView.setTextColor(if (focused) focusedText else 0xFFE6EAF0.toInt())
                // Alpha 0x14 gives a faint tint, dark on the focused white row and light
                // otherwise.
                arrowView.background = activity.fondoRedondeado(8f, if (focused) 0x140B0E15 else 0x14FFFFFF, 0)
            }
            ItemType.DATO -> {
                arrowView.text = item.value.invoke() as CharSequence
                arrowView.setTextColor(if (focused) focusedText else 0xFFE6EAF0.toInt())
            }
            else -> {
                val value = item.value.invoke() as String
                // An empty value shows the arrow alone, with no spaces in front of it.
                arrowView.text = if (value.isEmpty()) "›" else "$value   ›"
                arrowView.setTextColor(if (item.type == ItemType.PELIGRO) dangerColor else if (focused) activity.accentColor.value else activity.getAccentColor())
                arrowView.typeface = Typeface.create(activity.typefaceLazy.value, Typeface.BOLD)
            }
        }
    }
}
