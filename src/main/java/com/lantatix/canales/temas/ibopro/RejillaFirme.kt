/*
 * Five-column grid layout manager that moves D-pad focus cell by cell. If the target cell is not
 * laid out, it tracks the target in focusedPosition, scrolls there and focuses it on later frames.
 * Returning null at the left or top edge lets focus leave the grid. Returning the focused view at
 * the right or bottom edge keeps focus inside.
 */
package com.lantatix.canales.temas.ibopro

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class RejillaFirme(c: Context) : GridLayoutManager(c, 5) {

    private var recyclerView: RecyclerView? = null
    private val spanCount = 5
    @JvmField var focusedPosition = -1

    override fun onAttachedToWindow(recyclerView: RecyclerView) = run { this.recyclerView = recyclerView; Unit }
    override fun onDetachedFromWindow(recyclerView: RecyclerView, recycler: RecyclerView.Recycler) = run { this.recyclerView = null; Unit }

    override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
        val itemView = findContainingItemView(focused) ?: return null
        val pos = getPosition(itemView)
        // A pending target two rows or more from the focused view swallows the key.
        if (focusedPosition >= 0 && abs(focusedPosition - pos) >= spanCount * 2) return focused
        val fp = if (focusedPosition >= 0) focusedPosition else pos
        val col = fp % spanCount
        val next = when (direction) {
            View.FOCUS_LEFT  -> { if (col <= 0) { focusedPosition = -1; return null }; fp - 1 }
            View.FOCUS_UP    -> { if (fp - spanCount < 0) { focusedPosition = -1; return null }; fp - spanCount }
            View.FOCUS_RIGHT -> { if (col >= spanCount - 1) return focused; if (fp + 1 >= itemCount) return focused; fp + 1 }
            View.FOCUS_DOWN  -> {
                // If no cell lies a full row below but the current row is not the last, focus
                // jumps to the last item. With 8 items, position 4 goes to 7, while position 6,
                // already on the last row, stays.
                if (fp + spanCount < itemCount) fp + spanCount
                else { if (fp / spanCount >= (itemCount - 1) / spanCount) return focused; itemCount - 1 }
            }
            else -> return null
        }
        val target = findViewByPosition(next)
        // With nothing pending and the target on screen, that view is returned as the search
        // result.
        if (focusedPosition < 0 && target != null) return target

        val rv = recyclerView ?: return focused
        focusedPosition = next
        scrollToPosition(next)
        // Focus the target once it has been laid out, retrying on the following frames
        rv.postOnAnimation(object : Runnable {
            private var attempts = 12
            override fun run() {
                val view = findViewByPosition(next)
                if (view != null) view.requestFocus()
                else if (attempts-- > 0) rv.postOnAnimation(this)
            }
        })
        return focused
    }
}
