package app.core

import com.lantatix.canales.SeriesActivity
import com.lantatix.canales.lastStatus
import com.lantatix.canales.todayList

/** Focuses position of the grid (kind 0) or of the category list (else), or the list itself while not laid out. */
class SeriesRunnable(private val activity: SeriesActivity, private val position: Int, private val kind: Int) : Runnable {
    override fun run() {
        val list = if (kind == 0) activity.binding.lastStatus else activity.binding.todayList
        list.findViewHolderForAdapterPosition(position)?.itemView?.requestFocus() ?: list.requestFocus()
    }
}
