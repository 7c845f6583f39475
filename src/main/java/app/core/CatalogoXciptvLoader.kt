/*
 * Loads the channel catalog from EpgCache using the activity's prefs and stores it on the
 * activity. It then hides the spinner, fills the lists and restores the column scroll position. If
 * loading fails, it shows a no-connection message instead and moves focus to the search button.
 */
package app.core

import android.view.View
import com.lantatix.canales.temas.xciptv.CatalogoXciptvActivity
import com.ziontv.tv.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

class CatalogoXciptvLoader(private val activity: CatalogoXciptvActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = load()


    suspend fun load() {
        try {
            val catalog = EpgCache.load(activity.prefs)
            activity.catalog = catalog
            activity.spinner.visibility = View.GONE
            activity.loadCatalog(true)
            // The short delay lets the list lay out its new items before it scrolls to the saved
            // column.
            RecyclerFactory.scrollToPosition(activity.columnList, activity.columnIndex, delayMs = 10)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that a cancelled coroutine is not shown as a connection
            // error.
            throw e
        } catch (e: Exception) {
            activity.spinner.visibility = View.GONE
            activity.emptyView.setText(R.string.no_connection)
            activity.emptyView.visibility = View.VISIBLE
            activity.searchButton.requestFocus()
        }
    }
}
