/*
 * Runs a catalog and channel search for the query and shows the grouped results. The catalog is
 * loaded first, then channels, then the sections are built on the Default dispatcher. Finally the
 * spinner is hidden and the results, total count and empty-state text are updated.
 */
package app.core

import android.view.View
import com.lantatix.canales.temas.xdgo.BuscadorXdgoActivity
import com.ziontv.tv.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SearchResultsLoader9(
    private val activity: BuscadorXdgoActivity,
    private val query: String,
) {
    suspend operator fun invoke() {
        try {
            val catalog = CatalogRepository4.loadCatalog(activity.prefs)
            val channels =
                try {
                    ChannelRepository3.instance.fetchChannels(activity.prefs, false)
                } catch (e: CancellationException) {
                    throw e
                } catch (_: Exception) {
                    null
                }
            @Suppress("UNCHECKED_CAST")
            val sections = withContext(Dispatchers.Default, SearchResultsSuspend(query, catalog, channels, activity, null) as suspend CoroutineScope.() -> List<CatalogSection>)
            activity.girando.visibility = View.GONE
            activity.showResults(sections)
            // The count is the number of items across all sections, not the number of sections.
            val total = sections.sumOf { it.items.size }
            activity.tCuenta.text = total.toString()
            activity.vacio.text = activity.getString(R.string.xd_sin_resultados, query)
            activity.vacio.visibility = if (sections.isEmpty()) View.VISIBLE else View.GONE
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            activity.girando.visibility = View.GONE
            activity.vacio.setText(R.string.no_connection)
            activity.vacio.visibility = View.VISIBLE
        }
    }
}
