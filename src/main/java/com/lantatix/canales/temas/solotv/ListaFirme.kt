package com.lantatix.canales.temas.solotv

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.FocusRunnable6

/**
 * LinearLayoutManager con búsqueda de foco propia: avanza una posición por vez en la dirección
 * de la lista, salta los índices que [skipPredicate] marca y, si el destino no está en pantalla,
 * lo desplaza y lo enfoca después de la animación.
 */
class ListaFirme(
    c: Context,
    orientation: Int,
    private val skipPredicate: ((Int) -> Boolean)?,
):LinearLayoutManager(c, orientation, false) {
    // RecyclerView al que está adjunto
    var listView: RecyclerView? = null
    // Bloquea los pedidos de desplazamiento de los hijos
    var blockFocusScroll = false
    // Posición pendiente de foco; -1 = ninguna
    @JvmField var pendingIndex = -1

    /**
     * The list is held only while attached. After detach, focus moves that need scrolling keep the
     * current focus.
     */
    override fun onAttachedToWindow(view: RecyclerView) {
        listView = view
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        listView = null
    }

    // Búsqueda de foco en la dirección de la lista
    override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
        val isHorizontal = orientation == LinearLayoutManager.HORIZONTAL
        val forwardDirection = if (isHorizontal) View.FOCUS_RIGHT else View.FOCUS_DOWN
        val backDirection = if (isHorizontal) View.FOCUS_LEFT else View.FOCUS_UP

        val step = when (direction) {
            forwardDirection -> +1
            backDirection -> -1
            else -> return null
        }

        // Focus outside any list item falls back to the normal search.
        val currentFocused = findContainingItemView(focused) ?: return null

        // Calcular siguiente (o anterior) posición saltando items según la lambda
        var targetIndex = (if (pendingIndex >= 0) pendingIndex else getPosition(currentFocused)) + step
        // Counting starts from the pending target, so repeated presses during a scroll keep
        // advancing. Example: from 2 going forward, with 3 and 4 skipped, the target is 5.
        while (targetIndex in 0 until itemCount && skipPredicate?.invoke(targetIndex) == true) {
            targetIndex += step
        }

        // Antes del primer ítem o después del último: el foco no sale de la lista (sin
        // predicado, antes del primero se deja la búsqueda normal)
        if (targetIndex < 0) { pendingIndex = -1; return if (skipPredicate != null) focused else null }
        // Past the last item, focus stays where it is.
        if (targetIndex >= itemCount) return focused

        val targetView = findViewByPosition(targetIndex)
        // Sin predicado, un destino visible queda a la búsqueda de foco normal
        if (pendingIndex < 0 && targetView != null && skipPredicate == null) return null
        // Destino visible y sin foco pendiente: se enfoca directamente
        if (pendingIndex < 0 && targetView != null) return targetView
        val recyclerView = listView ?: return focused

        // Remembered so the next press counts from this target and not from the old focused view.
        pendingIndex = targetIndex

        scrollToPosition(targetIndex)
        recyclerView.postOnAnimation(
            FocusRunnable6(this, targetIndex, 12, recyclerView, 3)
        )

        // Returning the current view holds focus until the posted task runs.
        return focused
    }

    // Con blockFocusScroll activo, los hijos no piden desplazar la lista
    override fun requestChildRectangleOnScreen(parent: RecyclerView, child: View, rect: Rect, immediate: Boolean, focusedChildVisible: Boolean): Boolean {
        // Blocks the scroll a child asks for while gaining focus.
        if (blockFocusScroll) return false
        return super.requestChildRectangleOnScreen(parent, child, rect, immediate, focusedChildVisible)
    }
}
