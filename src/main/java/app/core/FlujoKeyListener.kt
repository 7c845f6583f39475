package app.core

import android.view.KeyEvent
import android.view.View
import com.lantatix.canales.temas.flujo.CatalogoFlujoActivity

/**
 * Keys of CatalogoFlujoActivity's top views, by [kind]: 0 the search icon, where Down enters the
 * carousel (or the first row when there is no carousel); 1 the carousel, where Left and Right
 * turn it, Up goes to the search icon and Down to the first row.
 */
class FlujoKeyListener(private val activity: CatalogoFlujoActivity, private val kind: Int) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action != KeyEvent.ACTION_DOWN) return false
        val a = activity
        if (kind == 0) {
            if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN) return false
            val row = if (a.heroItems.isEmpty()) 1 else 0
            // With neither a carousel nor rows there is nothing below the icon.
            if (row == 1 && a.rows.isEmpty()) return false
            a.selectRow(row, a.lastPositions[row] ?: 0)
            return true
        }
        return when (keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> { a.moveCarousel(-1); true }
            KeyEvent.KEYCODE_DPAD_RIGHT -> { a.moveCarousel(1); true }
            KeyEvent.KEYCODE_DPAD_UP -> { a.toolbar.lupa?.requestFocus(); true }
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                if (a.rows.isNotEmpty()) a.selectRow(1, a.lastPositions[1] ?: 0)
                true
            }
            else -> false
        }
    }
}
