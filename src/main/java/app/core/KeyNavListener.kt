/*
 * One OnKeyListener class serves many screens. The constructor's type picks a branch, and that
 * branch casts target to its screen class, so a mismatched pair throws ClassCastException on the
 * first key. Returning true consumes the key and stops the default focus search. Returning false
 * lets the key go on. Most branches act only on ACTION_DOWN, so key-up events pass through.
 */
package app.core

import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import com.lantatix.canales.EventosActivity
import com.lantatix.canales.LiveTvActivity
import com.lantatix.canales.MusicaActivity
import com.lantatix.canales.temas.appletv.BuscadorAppleActivity
import com.lantatix.canales.temas.crvck.FichaPeliCrvck
import com.lantatix.canales.temas.latino.CatalogoLatinoActivity
import com.lantatix.canales.temas.latino.TvLatinoActivity
import com.lantatix.canales.temas.miarea.DeportesMiareaActivity
import com.lantatix.canales.temas.red.CatalogoRedActivity
import com.lantatix.canales.temas.red.TvRedActivity

/** Navegación con el D-pad; [type] indica la pantalla a la que pertenece [target]. */
internal class KeyNavListener(private val target: Any, private val type: Int) : View.OnKeyListener {
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        when (type) {
            0 -> {
                val activity = target as BuscadorAppleActivity
                // Only a right press on key down is considered.
                if (event.action != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) return false
                val row = v.parent as LinearLayout
                // Scans the row from its last child backwards to find the rightmost focusable
                // view. For example, with four children where only the last is unfocusable, the
                // child at index 2 is the edge.
                val last = (row.childCount - 1 downTo 0)
                    .map { row.getChildAt(it) }
                    .firstOrNull { it.isFocusable }
                // At the right edge, focus moves to the selected filter chip when there are no
                // results, otherwise to grid position 0.
                if (v == last) {
                    if (activity.results.isEmpty()) activity.filtersRow.getChildAt(activity.selectedFilter)?.requestFocus()
                    else RecyclerFactory.focusPosition(activity.resultsGrid, 0)
                }
                // Away from the edge the key is not consumed, so the default right move runs.
                return v == last
            }
            1 -> {
                val activity = target as CatalogoLatinoActivity
                if (event.action != KeyEvent.ACTION_DOWN) return false
                return when (keyCode) {
                    // Up, left and right are swallowed so focus stays put. Down restores the
                    // selection and is consumed too.
                    KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT -> true
                    KeyEvent.KEYCODE_DPAD_DOWN -> { activity.restoreSelection(); true }
                    else -> false
                }
            }
            2 -> {
                val activity = target as CatalogoRedActivity
                if (event.action != KeyEvent.ACTION_DOWN) return false
                return when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT -> true
                    KeyEvent.KEYCODE_DPAD_DOWN -> { activity.restoreFocus(); true }
                    else -> false
                }
            }
            3 -> {
                val activity = target as DeportesMiareaActivity
                // The key counts as handled only if the hot button actually accepted focus.
                return keyCode == KeyEvent.KEYCODE_DPAD_UP && event.action == KeyEvent.ACTION_DOWN && activity.hotButton.requestFocus()
            }
            4 -> {
                val activity = target as EventosActivity
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.action == KeyEvent.ACTION_DOWN) {
                    // Focus goes to the filter button whose tag equals the current filter. The key
                    // is consumed even when no button matches.
                    activity.filterButtons.find { it.tag == activity.filter }?.requestFocus()
                    return true
                }
                return false
            }
            5 -> {
                val activity = target as DetailActivity
                if (event.action != KeyEvent.ACTION_DOWN) return false
                return when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_DOWN -> { activity.loadContent(); true }
                    // Left is consumed only on the first button and right only on the last. This
                    // keeps focus inside the button row at its ends while normal moves between
                    // buttons still work.
                    KeyEvent.KEYCODE_DPAD_LEFT -> activity.botones.indexOfChild(v) == 0
                    KeyEvent.KEYCODE_DPAD_RIGHT -> activity.botones.indexOfChild(v) == activity.botones.childCount - 1
                    KeyEvent.KEYCODE_DPAD_UP -> true
                    else -> false
                }
            }
            6 -> {
                val activity = target as FichaPeliCrvck
                // The run block always yields true, so the result is true exactly for an Up
                // key-down, after scrolling to the top and focusing ver.
                return keyCode == KeyEvent.KEYCODE_DPAD_UP && event.action == KeyEvent.ACTION_DOWN && run {
                    activity.scroll.smoothScrollTo(0, 0)
                    activity.ver.requestFocus()
                    true
                }
            }
            7 -> {
                val activity = target as LiveTvActivity
                if (event.action != KeyEvent.ACTION_DOWN) return false
                return when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_LEFT -> true
                    // Down jumps to category 0 and right scrolls to the current channel. Both are
                    // consumed, as are up and left.
                    KeyEvent.KEYCODE_DPAD_DOWN -> { activity.focusCategory(0); true }
                    KeyEvent.KEYCODE_DPAD_RIGHT -> { activity.scrollToCurrentChannel(); true }
                    else -> false
                }
            }
            // The MusicaActivity method decides whether the key is consumed.
            8 -> return (target as MusicaActivity).onKeyPressed(v, keyCode, event)
            9 -> {
                val featuredBanner = target as FeaturedBanner2
                if (event.action != KeyEvent.ACTION_DOWN) return false
                when (keyCode) {
                    // Down scrolls row 0 to its saved position, or 0 if none is saved, when there
                    // are items. It then reaches the final return true even when the list is
                    // empty.
                    KeyEvent.KEYCODE_DPAD_DOWN -> if (featuredBanner.items.isNotEmpty()) featuredBanner.scrollToPosition(0, featuredBanner.savedPositions[0] ?: 0)
                    KeyEvent.KEYCODE_DPAD_UP -> { featuredBanner.listener.invoke(); return true }
                    // Right only on extraPanel and left only on hVer shift the hero by one: with
                    // currentIndex 3, right calls shiftHero(4) and left calls shiftHero(2).
                    KeyEvent.KEYCODE_DPAD_RIGHT -> if (v == featuredBanner.extraPanel) { featuredBanner.shiftHero(featuredBanner.currentIndex + 1); return true } else return false
                    KeyEvent.KEYCODE_DPAD_LEFT -> return if (v == featuredBanner.hVer) { featuredBanner.shiftHero(featuredBanner.currentIndex - 1); true } else false
                    else -> return false
                }
                return true
            }
            10 -> {
                val dialog = target as ButtonDialog
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.action == KeyEvent.ACTION_DOWN) {
                    // Down moves focus to getButton(1) and is always consumed. Every other key
                    // passes through.
                    dialog.getButton(1).requestFocus()
                    return true
                }
                return false
            }
            11 -> {
                val activity = target as TvLatinoActivity
                // The key is consumed only for an Up press on the list item at adapter position 0,
                // which hands focus to the search button.
                val atTop = keyCode == KeyEvent.KEYCODE_DPAD_UP && event.action == KeyEvent.ACTION_DOWN && activity.channelList.getChildAdapterPosition(v) == 0
                if (atTop) activity.searchButton.requestFocus()
                return atTop
            }
            else -> {
                // Every type not matched above, including negative values or 12 and higher, lands
                // here.
                val activity = target as TvRedActivity
                if (event.action != KeyEvent.ACTION_DOWN) return false
                when (keyCode) {
                    // Down and right are swallowed. Left refocuses the current stream by its id,
                    // which is null when no stream is current.
                    KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT -> return true
                    KeyEvent.KEYCODE_DPAD_UP -> { activity.bBuscar.requestFocus(); return true }
                    KeyEvent.KEYCODE_DPAD_LEFT -> { activity.focusStreamById(activity.currentStream?.streamId); return true }
                }
                return false
            }
        }
    }
}
