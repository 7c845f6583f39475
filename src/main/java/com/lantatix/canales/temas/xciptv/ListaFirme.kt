package com.lantatix.canales.temas.xciptv

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.FocusRunnable6

/**
 * LinearLayoutManager con paso de foco guiado para el mando: salta las
 * posiciones que [stopCondition] marca y, si el destino no está a la vista,
 * desplaza la lista y mantiene el foco hasta colocarlo.
 */
class ListaFirme(
    context: Context,
    orientation: Int,
        private val stopCondition: ((Int) -> Boolean)?
) : LinearLayoutManager(context, orientation, false) {

    private var attachedList: RecyclerView? = null
        /**
         * -1 means no scroll is pending. Otherwise this is the target of the scroll in progress.
         */
        @JvmField var pendingFocusIndex = -1

    /**
     * attachedList is only non-null while the list is attached.
     */
    override fun onAttachedToWindow(view: RecyclerView) { attachedList = view }
    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) { attachedList = null }
    var suppressRectScroll = false

    override fun requestChildRectangleOnScreen(parent: RecyclerView, child: View, rect: Rect, immediate: Boolean, focusedChildVisible: Boolean): Boolean = if (suppressRectScroll) false else super.requestChildRectangleOnScreen(parent, child, rect, immediate, focusedChildVisible)

    override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
                val vertical = orientation == LinearLayoutManager.VERTICAL
                val forward = direction == (if (vertical) View.FOCUS_DOWN else View.FOCUS_RIGHT)
                val backward = direction == if (vertical) View.FOCUS_UP else View.FOCUS_LEFT
                // Keys across the list axis return null here.
                if (!forward && !backward) return null

        val curPos = findContainingItemView(focused) ?: return null
        // While a scroll is pending, steps count from its target, so repeated presses keep
        // advancing. For example, pending 7 plus one step down gives 8.
        val base = if (pendingFocusIndex >= 0) pendingFocusIndex else getPosition(curPos)
        val step = when {
            forward -> 1
            backward -> -1
            else -> return null
        }

                // Salta las posiciones que stopCondition marca en la
                // dirección del paso.
                var target = base + step
                // Example: from 3 going forward, with 4 and 5 marked, the target is 6.
                while (target >= 0 && target < itemCount && stopCondition?.invoke(target) == true) {
                        target += step
                }
                        // Stepping before the first position clears the pending target. With a
                        // stopCondition, focus stays put.
                        if (target < 0) { pendingFocusIndex = -1; return if (stopCondition != null) focused else null }
        if (target >= itemCount) return focused

        val targetView = findViewByPosition(target)
        // A target that is already laid out, with nothing pending, goes to the default search when
        // there is no stopCondition; otherwise it is returned directly.
        if (pendingFocusIndex < 0 && targetView != null && stopCondition == null) return null
        if (pendingFocusIndex < 0 && targetView != null) return targetView

        // When the list is not attached, there is nothing to scroll, so focus stays.
        val rv = attachedList ?: return focused
        pendingFocusIndex = target
        scrollToPosition(target)
        // Desplaza hasta el destino y lo coloca en el siguiente frame de
        // animación; mientras tanto el foco se queda donde está.
        rv.postOnAnimation(FocusRunnable6(this, target, 12, rv, 5))
        return focused
    }
}
