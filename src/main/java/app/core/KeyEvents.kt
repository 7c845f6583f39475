@file:JvmName("KeyEvents")

package app.core

import android.view.KeyEvent

/** True for the press (ACTION_DOWN) of the D-pad key, not its release. */
val KeyEvent.isDpadUp: Boolean get() = action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP
val KeyEvent.isDpadDown: Boolean get() = action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN
val KeyEvent.isDpadLeft: Boolean get() = action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_LEFT
val KeyEvent.isDpadRight: Boolean get() = action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT

/** True for the press of the confirm key: the D-pad centre or Enter. */
val KeyEvent.isCenterupDown: Boolean
    get() = action == KeyEvent.ACTION_DOWN &&
        (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER)
