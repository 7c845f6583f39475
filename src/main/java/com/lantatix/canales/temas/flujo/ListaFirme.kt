package com.lantatix.canales.temas.flujo

import android.content.Context
import android.graphics.Rect
import app.core.FocusRunnable6
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * LinearLayoutManager of the flujo lists with remote-guided focus steps: positions marked by
 * stopCondition are skipped, and a target that is not laid out is scrolled to and focused on the
 * next animation frame while focus stays put.
 */
open class ListaFirme(
    context: Context,
    orientation: Int,
    private val stopCondition: ((Int) -> Boolean)?,
) : LinearLayoutManager(context, orientation, false) {

    private var attachedList: RecyclerView? = null

    /** Target of a scroll still in flight, or -1. */
    @JvmField var pendingFocusIndex = -1

    /** While set, focusing a child does not scroll the list. */
    var suppressRectRequests = false

    override fun onAttachedToWindow(view: RecyclerView) { attachedList = view }
    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) { attachedList = null }

    override fun requestChildRectangleOnScreen(parent: RecyclerView, child: View, rect: Rect, immediate: Boolean, focusedChildVisible: Boolean): Boolean =
        if (suppressRectRequests) false else super.requestChildRectangleOnScreen(parent, child, rect, immediate, focusedChildVisible)

    override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
        val vertical = orientation == VERTICAL
        val step = when (direction) {
            if (vertical) View.FOCUS_DOWN else View.FOCUS_RIGHT -> 1
            if (vertical) View.FOCUS_UP else View.FOCUS_LEFT -> -1
            else -> return null
        }
        val item = findContainingItemView(focused) ?: return null
        // While a scroll is pending, steps count from its target, so repeated presses add up.
        var target = (if (pendingFocusIndex >= 0) pendingFocusIndex else getPosition(item)) + step
        while (target in 0 until itemCount && stopCondition?.invoke(target) == true) target += step
        if (target < 0) { pendingFocusIndex = -1; return if (stopCondition != null) focused else null }
        if (target >= itemCount) return focused
        val targetView = findViewByPosition(target)
        if (pendingFocusIndex < 0 && targetView != null) return if (stopCondition == null) null else targetView
        val list = attachedList ?: return focused
        pendingFocusIndex = target
        scrollToPosition(target)
        list.postOnAnimation(FocusRunnable6(this, target, 12, list, 10))
        return focused
    }
}
