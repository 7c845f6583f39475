/*
 * Turns SeriesZionActivity callbacks into actions by action: 0 records the clicked series'
 * position and opens its detail screen, 1 schedules a row selection, 2 opens the grid, any other
 * value re-shows the selected category's row.
 */
package app.core

import android.content.Intent
import com.lantatix.canales.SeriesDetailActivity
import com.lantatix.canales.model.Series
import com.lantatix.canales.temas.zion.SeriesZionActivity

/** SeriesZionActivity callbacks: 0 opens a series, 1 selects a row, 2 opens the grid, else re-sorts the grid. */
class SeriesCallback(private val activity: SeriesZionActivity, private val action: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        val a = activity
        when (action) {
            0 -> {
                val series = arg as Series
                // Remembers where the series sits in the sorted items of the selected category;
                // indexOfFirst gives -1 when no id matches.
                a.savedGridPosition = a.getSortedItems(a.selectedCategory).indexOfFirst { it.seriesId == series.seriesId }
                val target = ThemeManager.resolveActivityClass(a, DetailKind.FICHA_SERIE, SeriesDetailActivity::class.java)
                a.startActivity(Intent(a, target).putExtra("series_id", series.seriesId)
                    .putExtra("series_name", series.name).putExtra("series_poster", series.cover))
            }
            1 -> a.scheduleSelect(arg as Int)
            2 -> a.openGrid()
            else -> a.showRow(a.selectedCategory)
        }
        return Unit
    }
}
