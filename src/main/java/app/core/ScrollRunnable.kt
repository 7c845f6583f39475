package app.core

import androidx.recyclerview.widget.LinearLayoutManager
import com.lantatix.canales.temas.pro.CineActivity

/**
 * Posted after a list has been scrolled or rebuilt, once its next layout pass has run. kind 1:
 * [target] is the LinearLayoutManager and the item at [position] takes focus if it has a view by
 * now; kind 3: [target] is the CineActivity and tab [position] takes focus.
 */
class ScrollRunnable(private val target: Any, private val position: Int, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> (target as LinearLayoutManager).findViewByPosition(position)?.requestFocus()
            3 -> (target as CineActivity).tabViews.getOrNull(position)?.requestFocus()
            else -> throw IllegalStateException("ScrollRunnable kind $kind")
        }
    }
}
