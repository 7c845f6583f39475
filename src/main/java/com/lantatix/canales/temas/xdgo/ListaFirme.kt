/*
 * A LinearLayoutManager that takes over D-pad focus moves along its list's own axis and leaves
 * other directions to the default search. It starts from the focused item's adapter position, or
 * from pendingPosition if one is set, and steps past every position for which itemFilter returns
 * true. It returns a target that is already laid out directly. Otherwise it records
 * pendingPosition, scrolls there and posts a FocusRunnable6 on the RecyclerView. The attach and
 * detach overrides keep recyclerView set, and the post needs it.
 */
package com.lantatix.canales.temas.xdgo

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.core.FocusRunnable6
class ListaFirme(
    c: Context,
    orientation: Int,
    val itemFilter: Function1<Any?, Any?>?
) : LinearLayoutManager(c, orientation, false) {

    var recyclerView: RecyclerView? = null
    /**
     * -1 means no target is pending. At 0 or more, further searches step from here rather than
     * from the focused view, so repeated presses during a scroll keep advancing.
     */
    @JvmField var pendingPosition = -1

    // While set, the layout manager refuses to scroll children into view
    var focusSearchBlocked = false

    override fun onAttachedToWindow(view: RecyclerView) {
        recyclerView = view
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        recyclerView = null
    }

    // Moves focus along the list, skipping positions rejected by itemFilter;
    // targets that are not laid out yet are scrolled to and focused afterwards.
    override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
        val horizontal = orientation == 0
        val directionForward = if (horizontal) View.FOCUS_RIGHT else View.FOCUS_DOWN
        // Orientation 0 is horizontal, so right or down gives +1 and left or up gives -1; any
        // other direction returns null and leaves the move to the default search.
        val direction2 = if (direction == directionForward) 1 else {
            if (direction != if (horizontal) View.FOCUS_LEFT else View.FOCUS_UP) {
                return null
            }
            -1
        }
        val adapterPosition = findContainingItemView(focused) ?: return null
        // For example, focus on position 5 moving forward starts at 6; if itemFilter returns true
        // for 6 and 7, the loop stops at 8.
        var nextPosition = pendingPosition.takeIf { it >= 0 } ?: getPosition(adapterPosition)
        nextPosition += direction2
        while (nextPosition in 0 until itemCount && itemFilter?.invoke(nextPosition) == true) {
            nextPosition += direction2
        }
        // Before the first item: with no filter, null lets focus leave the list; with a filter,
        // returning the focused view keeps focus where it is.
        if (nextPosition < 0) {
            pendingPosition = -1
            return if (itemFilter == null) null else focused
        }
        if (nextPosition >= itemCount) return focused
        val nextViewHolder = findViewByPosition(nextPosition)
        // With no filter and the target on screen, the framework's own search is allowed to pick
        // the view.
        if (pendingPosition < 0 && nextViewHolder != null && itemFilter == null) {
            return null
        }
        if (pendingPosition < 0 && nextViewHolder != null) return nextViewHolder
        val rv = recyclerView ?: return focused
        pendingPosition = nextPosition
        scrollToPosition(nextPosition)
        // Returning the focused view keeps focus in place until the posted runnable runs on the
        // next animation frame, after the scroll.
        rv.postOnAnimation(FocusRunnable6(this, nextPosition, 12, rv, 6))
        return focused
    }

    override fun requestChildRectangleOnScreen(
        parent: RecyclerView,
        child: View,
        rect: Rect,
        immediate: Boolean,
        focusedChildVisible: Boolean
    ): Boolean {
        if (focusSearchBlocked) return false
        return super.requestChildRectangleOnScreen(parent, child, rect, immediate, focusedChildVisible)
    }
}
