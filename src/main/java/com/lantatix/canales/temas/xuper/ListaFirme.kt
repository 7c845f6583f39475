package com.lantatix.canales.temas.xuper

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.FocusRunnable6

class ListaFirme(
    context: Context,
    orientation: Int,
    val focusFilter: ((Int) -> Boolean)?,
) : LinearLayoutManager(context, orientation, false) {

    @JvmField
    var recyclerView: RecyclerView? = null

    @JvmField
    var suppressScroll = false
    /**
     * Position a deferred focus move is waiting on. While set, further presses step from it rather
     * than from the focused view.
     */
    @JvmField var pendingPosition = RecyclerView.NO_POSITION

    override fun onAttachedToWindow(v: RecyclerView) {
        recyclerView = v
    }

    override fun onDetachedFromWindow(v: RecyclerView, recycler: RecyclerView.Recycler) {
        recyclerView = null
    }

    // Skips positions the filter rejects; when the target is not laid out yet,
    // keeps focus in place, scrolls to it and moves focus once it is attached.
    override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
        val vertical = orientation == RecyclerView.VERTICAL
        // Only moves along the list axis are handled; other directions return null to use the
        // default search.
        val forward = when (direction) {
            (if (vertical) View.FOCUS_DOWN else View.FOCUS_RIGHT) -> 1
            (if (vertical) View.FOCUS_UP else View.FOCUS_LEFT) -> -1
            else -> return null
        }
        val current = findContainingItemView(focused) ?: return null
        val start = if (pendingPosition != RecyclerView.NO_POSITION) pendingPosition else getPosition(current)
        var target = start + forward
        // Positions the filter returns true for are skipped.
        while (target in 0..<itemCount && focusFilter?.invoke(target) == true) {
            target += forward
        }
        // Before the first item, the pending move is dropped. Without a filter, the default search
        // may leave the list; with one, focus stays.
        if (target < 0) {
            pendingPosition = RecyclerView.NO_POSITION
            return if (focusFilter == null) null else focused
        }
        if (target >= itemCount) {
            return focused
        }
        val found = findViewByPosition(target)
        // The target is already laid out and there is no filter, so the default search handles it.
        if (pendingPosition == RecyclerView.NO_POSITION && found != null &&
            focusFilter == null
        ) {
            return null
        }
        if (pendingPosition == RecyclerView.NO_POSITION && found != null) {
            return found
        }
        // If the list is not attached, focus stays put.
        val parent = recyclerView ?: return focused
        pendingPosition = target
        scrollToPosition(target)
        // Focus moves on a later frame, once the scrolled-to view can exist.
        parent.postOnAnimation(FocusRunnable6(this, target, 12, parent, 7))
        return focused
    }

    override fun requestChildRectangleOnScreen(
        parent: RecyclerView,
        child: View,
        rect: Rect,
        immediate: Boolean,
        focusedChildVisible: Boolean,
    ): Boolean {
        // While set, focus changes never scroll the list.
        return if (suppressScroll) false else super.requestChildRectangleOnScreen(
            parent,
            child,
            rect,
            immediate,
            focusedChildVisible,
        )
    }
}
