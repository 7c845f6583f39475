package app.core

import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Binds one chip of a filter row: its text, whether it is the chosen one, OK to choose it, and
 * UP/DOWN to leave the row. LEFT on the first chip and RIGHT on the last are consumed so focus
 * stays in the row.
 */
class OptionItemBinder(
    initial: Int,
    private val onChosen: (Int) -> Unit,
    private val onUp: (() -> Unit)?,
    private val onDown: () -> Unit,
    private val items: List<String>,
) : (Any?, Any?, Any?) -> Unit {

    /** Index of the chosen chip. */
    var chosen: Int = initial
        private set

    override fun invoke(view: Any?, item: Any?, position: Any?) {
        val chip = view as TextView
        val index = (position as Number).toInt()
        chip.text = item as String
        chip.isSelected = index == chosen
        chip.setOnClickListener { v ->
            chosen = index
            // Every chip on screen is refreshed, so only the chosen one stays selected.
            val row = v.parent as? RecyclerView
            if (row != null) {
                for (i in 0 until row.childCount) {
                    val child = row.getChildAt(i)
                    child.isSelected = row.getChildAdapterPosition(child) == chosen
                }
            } else {
                v.isSelected = true
            }
            onChosen(index)
        }
        chip.setOnKeyListener { _: View, keyCode: Int, event: KeyEvent ->
            if (event.action != KeyEvent.ACTION_DOWN) return@setOnKeyListener false
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    val up = onUp ?: return@setOnKeyListener false
                    up(); true
                }
                KeyEvent.KEYCODE_DPAD_DOWN -> { onDown(); true }
                KeyEvent.KEYCODE_DPAD_LEFT -> index == 0
                KeyEvent.KEYCODE_DPAD_RIGHT -> index == items.size - 1
                else -> false
            }
        }
    }
}
