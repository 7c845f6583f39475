package app.core

import com.lantatix.canales.temas.flujo.RejillaFlujoActivity

/**
 * Delayed tasks of [RejillaFlujoActivity], by [kind]: 0 ends a burst of row moves (700 ms after the
 * last one the grid row gives up the key handling, focusedRow = -1); 1, the search box's refresh
 * after typing, and 2, the reload after a column change, refill the grid with filtrar.
 */
class GridRunnable(private val activity: RejillaFlujoActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> activity.focusedRow = -1
            else -> activity.filtrar(null)
        }
    }
}
