/*
 * Handles SeriesGridActivity callbacks: action 0 opens the clicked Series on SeriesDetailActivity,
 * passing its id, name and cover as extras; any other action ignores arg and redraws the grid
 * through refreshGrid.
 */
package app.core

import android.content.Intent
import com.lantatix.canales.SeriesDetailActivity
import com.lantatix.canales.model.Series
import com.lantatix.canales.temas.pro.SeriesGridActivity

/** SeriesGridActivity callbacks: 0 opens a clicked series, else the chosen sort redraws the grid. */
class SeriesGridClickHandler(private val activity: SeriesGridActivity, private val action: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        if (action == 0) {
            val series = arg as Series
            activity.startActivity(Intent(activity, SeriesDetailActivity::class.java).putExtra("series_id", series.seriesId)
                .putExtra("series_name", series.name).putExtra("series_poster", series.cover))
        } else SeriesGridActivity.refreshGrid(activity)
    }
}
