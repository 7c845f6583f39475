package app.core

import android.view.KeyEvent
import android.app.Activity

/** D-pad handling shared by the result rows of the search screens. */
object DpadNavigator {
    /**
     * Key press on card [position] of row [row] of a search screen, whose row holds [items]:
     * left on the first card and right on the last are consumed, so focus stays in the row;
     * everything else (up and down between rows, moves inside the row) is left to the default
     * focus search. Only ACTION_DOWN is considered.
     */
    @JvmStatic
    fun handleRowKey(items: List<*>, row: Int, position: Int, keyCode: Int, event: KeyEvent, activity: Activity): Boolean {
        if (event.action != KeyEvent.ACTION_DOWN) return false
        return when (keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> position == 0
            KeyEvent.KEYCODE_DPAD_RIGHT -> position >= items.size - 1
            else -> false
        }
    }
}
