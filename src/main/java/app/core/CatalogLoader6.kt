/*
 * Runs one catalog load for the Stadio catalog screen and writes the results into the activity's
 * fields and views instead of returning them. load fetches the catalog and builds the pinned rows
 * and the page rows, then refreshes the adapter. Any failure other than cancellation falls back to
 * a no-connection message.
 */
package app.core

import android.view.View
import com.lantatix.canales.temas.stadiomax.CatalogoStadioActivity
import com.ziontv.tv.R
import java.util.concurrent.CancellationException

/**
 * Loads the catalog and fills the rows, showing the empty or no-connection message when needed.
 */
class CatalogLoader6(private val activity: CatalogoStadioActivity) {
    suspend fun load() {
        try {
            // An exception from here down to the scroll step goes to the no-connection branch,
            // including failures while building rows or updating views.
            val catalog = CatalogFilter.loadCatalog(activity.prefs)
            activity.catalogData = catalog
            val genre = activity.getGenreFilter()
            // With a genre filter, only that genre's categories are pinned. Without one, the
            // "pelis" categories come first, then the "series" ones.
            activity.pinnedRows = if (genre != null) {
                CatalogFilter.buildCategories(
                    genre,
                    catalog
                )
            } else {
                CatalogFilter.buildCategories("pelis", catalog) +
                    CatalogFilter.buildCategories("series", catalog)
            }
            val pageCategories = activity.buildRows(catalog)
            // itemCount counts only the page rows, and the pinned rows are appended after them.
            // With 3 page rows and 2 pinned rows, rows holds 5 and the pinned ones are at indexes
            // 3 and 4.
            activity.itemCount = pageCategories.size
            activity.rows = pageCategories + activity.pinnedRows
            activity.loadingBar.setVisibility(View.GONE)
            activity.refreshAdapter()
            activity.needsRefresh = true
            if (activity.rows.isEmpty()) {
                activity.emptyText.setText(R.string.sm_sin_contenido)
                activity.emptyText.setVisibility(View.VISIBLE)
                activity.sideMenu.show(null)
            } else {
                activity.scrollToRow(0)
            }
        } catch (ce: CancellationException) {
            // Cancellation is rethrown so a cancelled coroutine is not reported as a lost
            // connection.
            throw ce
        } catch (e: Exception) {
            activity.loadingBar.setVisibility(View.GONE)
            activity.emptyText.setText(R.string.no_connection)
            activity.emptyText.setVisibility(View.VISIBLE)
            activity.sideMenu.show(null)
        }
    }
}
