/*
 * Key listener for the side-list rows of several screens. It casts owner to the type that kind
 * selects, then handles right, left, up and, for the bottom bar, down. Only key-down events are
 * handled. A key that is consumed keeps or moves focus itself. A key that falls through returns
 * false, so the default focus search moves between rows. owner must be the type its kind casts to,
 * or the cast throws ClassCastException.
 */
package app.core

import android.view.KeyEvent
import android.view.View
import com.lantatix.canales.temas.appletv.TvAppleActivity
import com.lantatix.canales.temas.flujo.RejillaFlujoActivity
import com.lantatix.canales.temas.flujo.TvFlujoActivity
import com.lantatix.canales.temas.miarea.VivoMiareaActivity
import com.lantatix.canales.temas.solotv.TvSoloActivity
import com.lantatix.canales.temas.xciptv.CatalogoXciptvActivity
import com.lantatix.canales.temas.xdgo.CatalogoXdgoActivity

/**
 * D-pad keys on the rows of a screen's side list; kind picks the screen. Right moves into the
 * screen's content, left stays (or goes to the screen's left bar), up from the first row goes to
 * the control above the list.
 */
class DpadKeyListener5(private val owner: Any, private val position: Int, private val kind: Int) : View.OnKeyListener {

    /**
     * Lets callers give position and owner in either order. Both constructors build the same
     * listener.
     */
    constructor(position: Int, owner: Any, kind: Int) : this(owner, position, kind)

    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        // Key-up and repeat-free actions other than ACTION_DOWN return false, so the view's
        // default handling still sees them.
        if (event.action != KeyEvent.ACTION_DOWN) return false
        // Row 0 is the only row where up leaves the list; on later rows up is left to the default
        // focus search.
        val first = position == 0
        when (kind) {
            4 -> {
                val a = owner as CatalogoXciptvActivity
                when (keyCode) {
                    // Right is consumed even when the list is empty, so focus stays on the row
                    // instead of wandering.
                    KeyEvent.KEYCODE_DPAD_RIGHT -> { if (a.items.isNotEmpty()) a.moveToRow(0, 0); return true }
                    KeyEvent.KEYCODE_DPAD_LEFT -> return true
                    // On rows after the first this branch returns nothing, so control reaches the
                    // final return false.
                    KeyEvent.KEYCODE_DPAD_UP -> if (first) { a.searchButton.requestFocus(); return true }
                }
            }
            5 -> {
                val a = owner as CatalogoXdgoActivity
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_RIGHT -> { if (a.items.isNotEmpty()) a.moveToRow(0, 0); return true }
                    // Left leaves the list for the selected icon of the screen's carousel bar
                    // instead of staying.
                    KeyEvent.KEYCODE_DPAD_LEFT -> { BottomNavBar.focusSelected(a.carousel); return true }
                    // True on row 0 holds focus there. On any other row it returns false, and the
                    // default search moves up one row.
                    KeyEvent.KEYCODE_DPAD_UP -> return first
                }
            }
            17 -> {
                val a = owner as RejillaFlujoActivity
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_RIGHT -> { if (a.gridItems.isNotEmpty()) a.focusGridRow(0, 0); return true }
                    KeyEvent.KEYCODE_DPAD_LEFT -> return true
                    KeyEvent.KEYCODE_DPAD_UP -> if (first) { a.searchInput.requestFocus(); return true }
                }
            }
            // The bottom bar's icons stand in a column: right runs the bar's "derecha" action, and
            // focus never leaves the column at either end.
            18 -> {
                val bar = owner as BottomNavBar
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_RIGHT -> { bar.derecha?.invoke(); return true }
                    KeyEvent.KEYCODE_DPAD_LEFT -> return true
                    KeyEvent.KEYCODE_DPAD_UP -> return first
                    // Consumed only on the last icon. For example, with 5 icons, down is held at
                    // position 4 and passes through at 0 to 3.
                    KeyEvent.KEYCODE_DPAD_DOWN -> return position == bar.icons.size - 1
                }
            }
            20 -> {
                val a = owner as TvAppleActivity
                when (keyCode) {
                    // A negative index is raised to 0, so right always lands on a real row. This
                    // screen has no up case, so up always falls through.
                    KeyEvent.KEYCODE_DPAD_RIGHT -> { AppHelpers.focusPosition(a.categoriesRecycler, a.categoryIndex.coerceAtLeast(0), 10); return true }
                    KeyEvent.KEYCODE_DPAD_LEFT -> return true
                }
            }
            21 -> {
                val a = owner as TvFlujoActivity
                when (keyCode) {
                    // Same as kind 20: right focuses the current channel row, with a negative
                    // index raised to row 0.
                    KeyEvent.KEYCODE_DPAD_RIGHT -> { AppHelpers.focusPosition(a.channelList, a.channelIndex.coerceAtLeast(0), 10); return true }
                    KeyEvent.KEYCODE_DPAD_LEFT -> return true
                    KeyEvent.KEYCODE_DPAD_UP -> if (first) { a.sectionButton.requestFocus(); return true }
                }
            }
            23 -> {
                val a = owner as TvSoloActivity
                when (keyCode) {
                    // Right always goes to the first channel row, whatever was selected before.
                    KeyEvent.KEYCODE_DPAD_RIGHT -> { AppHelpers.focusPosition(a.channelList, 0, 10); return true }
                    KeyEvent.KEYCODE_DPAD_LEFT -> return true
                    KeyEvent.KEYCODE_DPAD_UP -> if (first) { a.sectionButton.requestFocus(); return true }
                }
            }
            // Category rows: left goes back to the sections column when it is shown.
            else -> {
                // Every kind not listed above lands here, so any unknown kind is treated as this
                // screen.
                val a = owner as VivoMiareaActivity
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_RIGHT -> { AppHelpers.focusPosition(a.channelList, 0, 10); return true }
                    // Left is consumed even without sections, so focus then stays on the category
                    // row.
                    KeyEvent.KEYCODE_DPAD_LEFT -> { if (a.hasSections) AppHelpers.focusPosition(a.sectionList, a.sectionIndex, 10); return true }
                    KeyEvent.KEYCODE_DPAD_UP -> if (first) { a.searchInput.requestFocus(); return true }
                }
            }
        }
        // Reached for keys no branch consumed, such as down outside the bottom bar or up past row
        // 0.
        return false
    }
}
