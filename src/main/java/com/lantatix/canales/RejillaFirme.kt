package com.lantatix.canales

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.FocusRunnable6
import kotlin.math.abs

/**
 * Cuadrícula firme: el enfoque con el mando mantiene la columna al bajar y al subir entre filas.
 *
 * Lee al vecino con [findViewByPosition] y, si no está en pantalla, salta a él y lo enfoca
 * después de la animación del scroll.
 */
open class RejillaFirme(
    c: Context,
    private val spanCount: Int
) : GridLayoutManager(c, spanCount) {

    // RecyclerView al que está unido y posición destino pendiente de enfocar (-1 si no hay)
    private var recyclerView: RecyclerView? = null
    @JvmField var pendingFocusPosition: Int = -1

    final override fun onAttachedToWindow(view: RecyclerView) {
        // Kept so focus search can scroll and post the focus retry; it is null while detached.
        recyclerView = view
    }

    final override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        recyclerView = null
    }

    /**
     * Returning focused consumes the key without moving. Returning null lets the default search
     * run, for example to leave the grid at the top or left edge.
     */
    final override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
        // Toma la posición de la vista enfocada. Si es null, deja que Android decida.
        val focusedPos = findContainingItemView(focused)?.let { getPosition(it) } ?: return null
        val count = itemCount

        // Si ya hay un salto pendiente muy lejos, no lo apilamos: ignoramos el tecleo y dejamos
        // que el scroll se estabilice.
        if (pendingFocusPosition >= 0 && abs(pendingFocusPosition - focusedPos) >= spanCount * 2) {
            // With spanCount 4, a pending target 8 or more positions away swallows this key press.
            return focused
        }

        // Si ya se está adelantando a un destino, razonamos sobre ese destino para que un tecleo
        // extra siga la intención y no el foco todavía antiguo.
        val currentPos = if (pendingFocusPosition >= 0) pendingFocusPosition else focusedPos

        // Columna actual usando el destino actual.
        val col = currentPos % spanCount

        var nextPos: Int
        when (direction) {

            View.FOCUS_DOWN -> {
                // With spanCount 4 and 10 items, 5 goes to 9. Then 6 goes to 9, the last item,
                // because 10 is past the end. 8 stays where it is.
                nextPos = currentPos + spanCount
                // Si tiene debajo el destino baja dentro de la cuadrícula; si cae más allá del último
                // item, va al último item; y si ya estaba en la última fila se queda donde estaba.
                if (nextPos >= count) {
                    val rowCurrent = currentPos / spanCount
                    val lastRow = (count - 1) / spanCount
                    if (rowCurrent >= lastRow) return focused
                    nextPos = count - 1
                }
            }

            View.FOCUS_UP -> {
                nextPos = currentPos - spanCount

                // Si no se puede mover hacia arriba, devuelve null
                if (nextPos < 0) {
                    // Drops the pending jump so the next press starts from the real focus.
                    pendingFocusPosition = -1
                    return null
                }
            }

            View.FOCUS_RIGHT -> {
                // Si ya está en la última columna, se queda en la vista enfocada.
                if (col >= spanCount - 1) return focused
                nextPos = currentPos + 1

                // Busca si la nueva posición existe.
                if (nextPos >= count) return focused
            }

            View.FOCUS_LEFT -> {
                // Si ya está en la primera columna, devuelve null.
                if (col <= 0) {
                    pendingFocusPosition = -1
                    return null
                }
                nextPos = currentPos - 1
            }
            else -> return null
        }

        val target = findViewByPosition(nextPos)
        // Returns directly only when nothing is pending; otherwise the pending target is replaced
        // and scrolled to.
        if (pendingFocusPosition < 0 && target != null) return target

        // No está en pantalla o ya hay un salto pendiente; sin RecyclerView no se puede desplazar.
        val safeRecyclerView = recyclerView ?: return focused

        // Nuevo intento pendiente: creamos la meta y scrolleamos el recyclerview hasta ella.
        pendingFocusPosition = nextPos
        scrollToPosition(nextPos)

        // Tras la animación del scroll se intenta enfocar el destino
        safeRecyclerView.postOnAnimation(FocusRunnable6(this, nextPos, 12, safeRecyclerView, 21))

        // Focus stays put for now; the posted runnable moves it after scrolling.
        return focused
    }
}
