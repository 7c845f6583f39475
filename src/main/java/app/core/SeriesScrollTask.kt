package app.core

import androidx.recyclerview.widget.RecyclerView
import com.lantatix.canales.temas.zion.SeriesZionActivity
import com.lantatix.canales.temas.zion.seriesCategoryList
import com.lantatix.canales.temas.zion.seriesGrid

/** Focuses position of the category list (kind 0) or of the grid (else), or the list itself while not laid out. */
class SeriesScrollTask(private val activity: SeriesZionActivity, private val position: Int, private val kind: Int) : Runnable {
    override fun run() {
        val list = if (kind == 0) activity.binding.seriesCategoryList else activity.binding.seriesGrid as RecyclerView
        list.findViewHolderForAdapterPosition(position)?.itemView?.requestFocus() ?: list.requestFocus()
    }
}
