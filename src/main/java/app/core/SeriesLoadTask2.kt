/*
 * Loads series and series categories for the saved user and password, stores them on the activity,
 * builds its rows, and then shows either the first content row or a no-series message. Any failure
 * other than cancellation is logged and shows a no-connection message in the still-visible loading
 * box.
 */
package app.core

import android.util.Log
import android.view.View
import kotlin.coroutines.cancellation.CancellationException
import com.lantatix.canales.temas.zion.SeriesZionActivity
import com.lantatix.canales.temas.zion.seriesLoadingBox
import com.lantatix.canales.temas.zion.seriesLoadingText
import com.ziontv.tv.R

class SeriesLoadTask2 {

    private val activity: SeriesZionActivity

    constructor(activity: SeriesZionActivity) {
        this.activity = activity
    }

    suspend fun run(): Unit {
        run {

            try {
                val user = activity.prefs.getUser()
                val pass = activity.prefs.getPass()
                // If a request throws, the later steps are skipped, so allSeries may already be
                // replaced while categories keeps its old value.
                val series = ApiRepository.getSeries(user, pass)
                activity.allSeries = series
                val categories2 = ApiRepository.getSeriesCategories(user, pass)
                activity.categories = categories2
                TvHelper.sharedHelper3.fetchBanner()
                activity.buildRows()
                activity.binding.seriesLoadingBox.visibility = View.GONE
                if (!activity.rows.isEmpty()) {
                    // The same row index drives the category refresh, the selection, the display
                    // and the scroll, in that order.
                    val findFirstContentRow = activity.findFirstContentRow()
                    activity.refreshCategories(findFirstContentRow)
                    activity.selectedCategory = findFirstContentRow
                    activity.showRow(findFirstContentRow)
                    activity.scrollToRow(findFirstContentRow)
                } else {
                    activity.binding.seriesLoadingText.text =
                        activity.getString(R.string.no_series)
                    activity.binding.seriesLoadingBox.visibility = View.VISIBLE
                }
                return@run
            } catch (t: Throwable) {
                // Cancellation is rethrown so a cancelled load leaves the UI untouched instead of
                // showing the no-connection message.
                if (t is CancellationException) throw t
                Log.e("playtv", "Fallo al cargar series", t)
                activity.binding.seriesLoadingText.text =
                    activity.getString(R.string.no_connection)
                activity.binding.seriesLoadingBox.visibility = View.VISIBLE
            }
        }
    }
}
