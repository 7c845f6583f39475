package app.core

import androidx.recyclerview.widget.LinearLayoutManager
import com.lantatix.canales.temas.original.NetEo

/** Desplaza la lista de filas hasta [rowIdx] y, cuando la lista interna de esa
 *  fila ya existe, la lleva a [cardPos]; si aún no existe, lo reintenta. */
internal class RowScrollRunnable(
    private val screen: NetEo,
    private val rowIdx: Int,
    private val cardPos: Int,
    private val step: Int
) : Runnable {
    override fun run() {
        // Step 0 scrolls the outer list, step 1 looks up the row, step 2 is the fallback.
        when (step) {
            0 -> {
                (screen.rowsView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(rowIdx, 0)
                // Posted so the lookup runs on a later message, after the call above.
                screen.rowsView.post(RowScrollRunnable(screen, rowIdx, cardPos, 1))
            }
            1 -> {
                val vh = (screen.rowsView.layoutManager as LinearLayoutManager).findViewByPosition(rowIdx)
                val holder = vh?.tag as? HeaderListHolder
                val inner = holder?.list
                if (inner != null) RecyclerFactory.scrollSmooth(inner, cardPos, 10)
                else screen.rowsView.postDelayed(RowScrollRunnable(screen, rowIdx, cardPos, 2), 80)
            }
            else -> screen.scrollRowTo(rowIdx, cardPos)
        }
    }
}
