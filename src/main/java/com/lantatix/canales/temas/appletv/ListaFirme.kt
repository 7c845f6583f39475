/*
 * A linear layout manager that intercepts focus moves along its own axis and skips positions where
 * stopCondition returns true. When the target row is not laid out, it scrolls there and posts a
 * FocusRunnable6 that moves focus afterwards, and meanwhile focus stays on the current view.
 * pendingPosition records the target of such a move, so repeated key presses count on from it and
 * not from the view that still holds focus. scrollLocked turns off the scroll that brings a
 * focused child into view.
 */
package com.lantatix.canales.temas.appletv

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.FocusRunnable6
class ListaFirme(context: Context, orientation: Int, val stopCondition: Function1<Any?, Any?>?) :
    LinearLayoutManager(context, orientation, false) {

    var recyclerView: RecyclerView? = null
    /**
     * -1 means no focus move is in flight.
     */
    @JvmField var pendingPosition = -1
    var scrollLocked = false

    override fun onAttachedToWindow(view: RecyclerView) {
        recyclerView = view
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        recyclerView = null
    }

    override fun onInterceptFocusSearch(focused: View, nextFocusDirection: Int): View? {
        val isVertical = orientation == VERTICAL
        val forward = if (isVertical) View.FOCUS_DOWN else View.FOCUS_RIGHT
        val backward = if (isVertical) View.FOCUS_UP else View.FOCUS_LEFT

        // Directions across the axis are left to the default focus search.
        val delta = when (nextFocusDirection) {
            forward -> 1
            backward -> -1
            else -> return null
        }

        val focusedItem = findContainingItemView(focused) ?: return null
        var targetIndex = if (pendingPosition >= 0) pendingPosition + delta
            else getPosition(focusedItem) + delta
        val condition = stopCondition

        // Skip positions the condition marks as not focusable.
        while (targetIndex in 0 until itemCount && condition != null && condition.invoke(targetIndex) as Boolean) targetIndex += delta
        // Before the first row the pending move is cleared; without a condition the default search
        // handles it, and with one focus stays put.
        if (targetIndex < 0) { pendingPosition = -1; return if (condition == null) null else focused }
        if (targetIndex >= itemCount) return focused

        val targetView = findViewByPosition(targetIndex)
        // With the target already laid out and no move pending, the default search picks the view
        // when there is no condition; otherwise the target itself is returned.
        if (pendingPosition < 0 && targetView != null && condition == null) return null
        if (pendingPosition < 0 && targetView != null) return targetView

        // Without an attached RecyclerView no runnable can be posted, so focus stays where it is.
        val recycler = recyclerView ?: return focused
        pendingPosition = targetIndex
        scrollToPosition(targetIndex)
        recycler.postOnAnimation(FocusRunnable6(this, targetIndex, 12, recycler, 8))
        return focused
    }

    override fun requestChildRectangleOnScreen(parent: RecyclerView, child: View, rect: Rect, immediate: Boolean, focusedChildVisible: Boolean): Boolean {
        return if (scrollLocked) false else super.requestChildRectangleOnScreen(parent, child, rect, immediate, focusedChildVisible)
    }
}
