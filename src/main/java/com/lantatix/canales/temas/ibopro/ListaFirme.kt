/*
 * Linear layout manager for D-pad navigation that moves focus one item at a time along its own
 * axis. When the next item is not laid out, it stores that index in focusedPosition and scrolls to
 * it. It then requests focus on later animation frames, while the current view keeps focus. Key
 * repeats during that wait step from focusedPosition rather than from the focused view.
 * suppressScroll turns off the scroll that focusing a child would trigger.
 */
package com.lantatix.canales.temas.ibopro

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class ListaFirme(context: Context, i: Int) : LinearLayoutManager(context, i, false) {

    /**
     * Held only while attached, because the deferred focus requests are posted to this view.
     */
    private var recyclerView: RecyclerView? = null
    @JvmField var focusedPosition = -1

    /** While set, focusing a child does not scroll the list (the screen scrolls it itself). */
    @JvmField
    var suppressScroll = false

    override fun requestChildRectangleOnScreen(
        parent: RecyclerView, child: View, rect: android.graphics.Rect, immediate: Boolean, focusedChildVisible: Boolean,
    ): Boolean = if (suppressScroll) false else super.requestChildRectangleOnScreen(parent, child, rect, immediate, focusedChildVisible)

    override fun onAttachedToWindow(recyclerView: RecyclerView) = run { this.recyclerView = recyclerView; Unit }

    override fun onDetachedFromWindow(recyclerView: RecyclerView, recycler: RecyclerView.Recycler) = run { this.recyclerView = null; Unit }

    override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
        val vertical = orientation == LinearLayoutManager.VERTICAL
        val forward = if (vertical) View.FOCUS_DOWN else View.FOCUS_RIGHT
        val backward = if (vertical) View.FOCUS_UP else View.FOCUS_LEFT
        if (direction != forward && direction != backward) return null

        val itemView = findContainingItemView(focused) ?: return null
        val pos = getPosition(itemView)
        // A pending target three or more positions away from the view that holds focus swallows
        // the key. For example, with pending 10 and focus on 6, focus stays put.
        if (focusedPosition >= 0 && abs(focusedPosition - pos) >= 3) return focused

        // For example, pending target 7 moving forward gives 8; with nothing pending and focus on
        // item 4, it gives 5.
        val next = if (direction == forward) (if (focusedPosition >= 0) focusedPosition else pos) + 1
                            else (if (focusedPosition >= 0) focusedPosition else pos) - 1

        // Stepping before the first item clears the pending target and returns null, so normal
        // focus search can leave the list.
        if (next < 0) { focusedPosition = -1; return null }
        if (next >= itemCount) return focused

        val next_v = findViewByPosition(next)
        // With nothing pending and the neighbour already laid out, that view is returned directly.
        // A non-focusable neighbour yields null, so the default search decides.
        if (focusedPosition < 0 && next_v != null) return if (next_v.isFocusable) next_v else null

        val rv = recyclerView ?: return focused
        focusedPosition = next
        scrollToPosition(next)
        // Focus the target once it has been laid out, retrying on the following frames
        rv.postOnAnimation(object : Runnable {
            // The first run plus up to 12 retries on later frames; after that the request is
            // dropped.
            private var attempts = 12
            override fun run() {
                val target = findViewByPosition(next)
                if (target != null) target.requestFocus()
                else if (attempts-- > 0) rv.postOnAnimation(this)
            }
        })
        // Focus stays on the current view until the posted runnable moves it.
        return focused
    }
}
