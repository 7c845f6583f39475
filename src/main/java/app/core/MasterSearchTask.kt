/*
 * Runs a master search after a 200 ms pause, doing the query on the IO dispatcher and then showing
 * the snapshot. The no-results text is set every time, whatever was found.
 */
package app.core

import com.lantatix.canales.temas.master.BuscadorMasterActivity
import com.ziontv.tv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class MasterSearchTask(
    private val activity: BuscadorMasterActivity,
    private val requestedQuery: String,
) {
    suspend fun run() {
        delay(200)
        val query = requestedQuery
        val snapshot = withContext(Dispatchers.IO) {
            MasterSearchQuery(
                activity = activity,
                requestedQuery = query,
            ).run()
        }
        activity.showResults(snapshot)
        activity.vacio.setText(R.string.mt_sin_resultados)
    }
}
