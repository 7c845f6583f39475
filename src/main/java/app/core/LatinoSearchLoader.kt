/*
 * Runs a Latino search by loading the main catalog and, when it can, the live catalog. It then
 * matches the query on the IO dispatcher and shows either the results, an empty message or an
 * offline message on the activity's views.
 */
package app.core

import android.view.View
import com.lantatix.canales.temas.latino.BuscadorLatinoActivity
import com.ziontv.tv.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LatinoSearchLoader(
    private val activity: BuscadorLatinoActivity,
    private val query: String
) {
    suspend fun load() {
        try {
            val catalog = SectionBuilder.loadCatalog(activity.navigator)
            // If the live catalog fails to load, the search goes on with null and only the live
            // results are lost. A failure of the main catalog reaches the outer catch instead.
            val live = try {
                LiveCatalogRepository.loadCatalog(activity.navigator, false)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
            @Suppress("UNCHECKED_CAST")
            val results = withContext(Dispatchers.IO,
                LatinoSearchCoroutine(query, catalog, live, activity, null) as suspend CoroutineScope.() -> List<Any>)
            activity.girando.visibility = View.GONE
            activity.showResults(results)
            activity.vacio.text = activity.getString(R.string.lt_sin_resultados, query)
            activity.vacio.visibility = if (results.isEmpty()) View.VISIBLE else View.GONE
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            activity.girando.visibility = View.GONE
            activity.vacio.setText(R.string.no_connection)
            activity.vacio.visibility = View.VISIBLE
        }
    }
}
