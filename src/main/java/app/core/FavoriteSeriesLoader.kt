/*
 * A suspending extension that fills SeriesGridActivity's items with the series whose ids arrive in
 * the "series_ids" intent extra, then refreshes the grid. If any step fails, the grid title shows
 * a no-connection message instead.
 */
package app.core

import android.widget.TextView
import com.lantatix.canales.temas.pro.SeriesGridActivity
import com.ziontv.tv.R
import java.util.concurrent.CancellationException

/** Carga las series cuyos ids llegan en el intent y refresca la cuadrícula. */
internal suspend fun SeriesGridActivity.loadFavoriteSeries() {
    try {
        ApiRepository.ensureAccount(prefs.getUser(), prefs.getHost())
        ApiRepository.getSeries(prefs.getUser(), prefs.getPass())
        // Items already present are kept. A missing extra yields an empty id set, so nothing
        // matches.
        if (items.isEmpty()) {
            val ids = intent.getLongArrayExtra("series_ids")
                ?.let { it.toSet() } ?: emptySet()
            items = ApiRepository.getSeries(prefs.getUser(), prefs.getPass())
                .filter { it.seriesId in ids }
        }
        SeriesGridActivity.refreshGrid(this)
    } catch (e: CancellationException) {
        // Cancellation is rethrown so that the coroutine stops normally instead of being shown as
        // a connection error.
        throw e
    } catch (_: Exception) {
        findViewById<TextView>(R.id.gridTitle)!!.text = getString(R.string.pro_no_connection_setup)
    }
}
