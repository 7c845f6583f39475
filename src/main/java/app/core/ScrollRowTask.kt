package app.core

import com.lantatix.canales.temas.crvck.DeportesCrvckActivity

/**
 * mode 0 focuses the row at index once it is laid out, trying again every 50 ms while retries
 * last; any other mode scrolls the screen to that row (scrollToRow) first.
 */
class ScrollRowTask(
    private val activity: DeportesCrvckActivity,
    private val index: Int,
    private val retries: Int,
    private val mode: Int,
) : Runnable {

    override fun run() {
        if (mode != 0) {
            activity.scrollToRow(index, retries)
            return
        }
        val row = activity.rowsList.findViewHolderForAdapterPosition(index)?.itemView
        if (row != null) {
            row.requestFocus()
        } else if (retries > 0) {
            activity.rowsList.postDelayed(ScrollRowTask(activity, index, retries - 1, 0), 50L)
        }
    }
}
