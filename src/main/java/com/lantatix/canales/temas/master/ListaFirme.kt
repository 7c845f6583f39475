/*
 * Runs directional focus moves inside a RecyclerView along its axis, skipping each position that
 * focusFilter returns true for. If the target item is not laid out, it scrolls there and posts
 * FocusRunnable6, keeping focus where it is in the meantime. pendingPosition records that target,
 * so further key presses count from it rather than from the focused view. focusBlocked stops
 * scrolling a child into view.
 */
package com.lantatix.canales.temas.master

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.FocusRunnable6

class ListaFirme(
    c: Context,
    orientation: Int,
    val focusFilter: ((Int) -> Boolean)?
) : LinearLayoutManager(c, orientation, false) {
    /**
     * Only set while attached; when it is null, an off-screen target leaves focus unchanged.
     */
    var recyclerView: RecyclerView? = null

    var focusBlocked = false

    @JvmField var pendingPosition = -1

    override fun onAttachedToWindow(view: RecyclerView) {
        this.recyclerView = view
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        this.recyclerView = null
    }

    // Skips positions rejected by the filter; off-screen targets are scrolled to before focusing.
    override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
        val isVertical = orientation == RecyclerView.VERTICAL
        // Only forward and back along the layout axis are handled; any other direction returns
        // null to use the default search.
        val increment = when (direction) {
            (if (isVertical) View.FOCUS_DOWN else View.FOCUS_RIGHT) -> 1
            (if (isVertical) View.FOCUS_UP else View.FOCUS_LEFT) -> -1
            else -> return null
        }
        
        val currentItem = findContainingItemView(focused) ?: return null
        val currentPosition = if (pendingPosition >= 0) pendingPosition else getPosition(currentItem)
        
        var targetPosition = currentPosition + increment
        // At 2 moving forward, with 3 and 4 rejected by the filter, the target becomes 5.
        while (targetPosition in 0 until itemCount && focusFilter?.invoke(targetPosition) == true) {
            targetPosition += increment
        }
        
        // Going before the start clears the pending target; without a filter, null hands the move
        // to the default search.
        if (targetPosition < 0) {
            pendingPosition = -1
            return if (focusFilter == null) null else focused
        }
        
        // Going past the end keeps focus and leaves pendingPosition as it is.
        if (targetPosition >= itemCount) {
            return focused
        }
        
        val targetView = findViewByPosition(targetPosition)
        val parent = recyclerView
        
        return when {
            // While a scroll is still pending, each new press also goes through this branch.
            pendingPosition >= 0 || targetView == null -> {
                if (parent == null) {
                    focused
                } else {
                    pendingPosition = targetPosition
                    scrollToPosition(targetPosition)
                    // The runnable runs on the next animation frame, after the scroll has been
                    // requested.
                    parent.postOnAnimation(FocusRunnable6(this, targetPosition, 12, parent, 14))
                    focused
                }
            }
            
            else -> {
                // Without a filter, a visible target is left to the default focus search.
                if (focusFilter == null) null else targetView
            }
        }
    }

    override fun requestChildRectangleOnScreen(
        parent: RecyclerView,
        child: View,
        rect: Rect,
        immediate: Boolean,
        focusedChildVisible: Boolean
    ): Boolean {
        // While focusBlocked is true, the list does not scroll to show the focused child.
        return if (focusBlocked) false else super.requestChildRectangleOnScreen(
            parent, child, rect, immediate, focusedChildVisible
        )
    }
}
