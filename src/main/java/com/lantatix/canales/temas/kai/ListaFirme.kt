/*
 * A LinearLayoutManager that takes over D-pad focus search within its RecyclerView. Each step
 * moves one position along the layout's axis and skips positions the focus filter marks true. When
 * the target is not laid out, it scrolls there and posts FocusRunnable6 to focus it on the next
 * animation frame. pendingFocusPos remembers that target, so further presses count from it rather
 * than from the still-focused view. lockScroll turns off the scroll that focused children request.
 */
package com.lantatix.canales.temas.kai

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.FocusRunnable6
class ListaFirme(
    context: Context,
    orientation: Int,
    val focusFilter: Function1<Any?, Any?>?,
) : LinearLayoutManager(context, orientation, false) {

    var lockScroll       = false
    /**
     * Stays at -1 unless a scroll toward an unlaid target is pending.
     */
    @JvmField var pendingFocusPos  = -1

    /**
     * Set on attach and cleared on detach; focus search keeps the current focus when it is null.
     */
    var recyclerView: RecyclerView? = null
        private set

    override fun onAttachedToWindow(rv: RecyclerView) {
        recyclerView = rv
    }

    override fun onDetachedFromWindow(rv: RecyclerView, recycler: RecyclerView.Recycler) {
        recyclerView = null
    }

    // Skips positions rejected by the filter; a target that is not laid out yet is scrolled to and focused later
    override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
        val isVertical = orientation == VERTICAL
        val delta = when (direction) {
            // Down or right steps forward and up or left steps back, depending on the orientation;
            // other directions use the default search.
            if (isVertical) View.FOCUS_DOWN else View.FOCUS_RIGHT -> 1
            if (isVertical) View.FOCUS_UP   else View.FOCUS_LEFT  -> -1
            else -> return null
        }

        val fromView = findContainingItemView(focused) ?: return null
        // While a target is pending, steps start from it, so quick repeated presses keep
        // advancing.
        val fromPos  = pendingFocusPos.takeIf { it >= 0 } ?: getPosition(fromView)

        var targetPos = fromPos + delta
        val vm = focusFilter
        // The filter is read as skip-this-position. Example: moving down from 3 with 4 and 5
        // rejected lands on 6.
        while (targetPos in 0..<itemCount && vm != null && vm(targetPos) as Boolean) targetPos += delta

        if (targetPos < 0) {
            pendingFocusPos = -1
            // Past the start the pending target is cleared; with a filter focus stays put, without
            // one null lets default search leave the list.
            return if (vm != null) focused else null
        }
        // Past the end focus stays on the current view, so it cannot leave through the far edge.
        if (targetPos >= itemCount) return focused

        val existing = findViewByPosition(targetPos)
        // With no filter, a laid-out neighbour is left to the default focus search.
        if (pendingFocusPos < 0 && existing != null && vm == null) return null
        if (pendingFocusPos < 0 && existing != null) return existing

        val rv = recyclerView ?: return focused
        pendingFocusPos = targetPos
        // Scrolls first so the target row is laid out before FocusRunnable6 runs.
        scrollToPosition(targetPos)
        rv.postOnAnimation(FocusRunnable6(this, targetPos, 12, rv, 12))
        return focused
    }

    /**
     * While lockScroll is true, focus changes inside the list do not scroll it.
     */
    override fun requestChildRectangleOnScreen(
        parent: RecyclerView,
        child: View,
        rect: Rect,
        immediate: Boolean,
        focusedChildVisible: Boolean,
    ) = if (lockScroll) false else super.requestChildRectangleOnScreen(parent, child, rect, immediate, focusedChildVisible)
}
