/*
 * Loads the catalog screen: shows the loading bar, fetches the catalog and, in category mode,
 * loads live channels at the same time, then builds and shows the rows. Any failure other than
 * cancellation hides the bar and shows a no-connection message instead.
 */
package app.core

import android.view.View
import com.lantatix.canales.temas.original.NetEo
import com.ziontv.tv.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

class ContentLoader(private val screen: NetEo) {

    suspend fun load(scope: CoroutineScope) {
        screen.loadingBar.visibility = View.VISIBLE
        try {
            // Live channels load alongside the catalog fetch, and the await below makes sure both
            // finish before the rows are shown.
            val categoriesJob: Deferred<Unit>? = if (screen.isCategoryMode()) {
                scope.async { screen.loadLiveChannels() }
            } else {
                null
            }

            val movies = CatalogRepository.fetchCatalog(screen.prefs)
            categoriesJob?.await()

            screen.showRows(screen.buildRows(movies), true)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            screen.loadingBar.visibility = View.GONE
            screen.emptyView.setText(R.string.no_connection)
            screen.emptyView.visibility = View.VISIBLE
        }
    }
}
