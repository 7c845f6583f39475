/*
 * Loads the catalog for CatalogoSoloActivity and fills its screen, and can run as a suspending
 * lambda whose scope is ignored. The catalog comes from the activity's prefs and is stored
 * together with the sections built from it. baseRows must be set before the side adapter and
 * showAllRows run, since both read it. After that the spinner is hidden, the empty message is
 * shown when there are no sections, and focus may move to the side menu. Any other exception hides
 * the spinner and shows the no-connection message.
 */
package app.core

import android.view.View
import com.lantatix.canales.temas.solotv.CatalogoSoloActivity
import com.ziontv.tv.R
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class SoloCatalogLoader(private val activity: CatalogoSoloActivity, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        try {
            val catalog = CatalogLoader5.loadCatalog(activity.prefs)
            activity.catalog = catalog
            activity.baseRows = CatalogLoader5.buildSections(activity.mode, catalog)
            activity.spinner.visibility = View.GONE
            // The side list has one more entry than there are sections: the preference string
            // comes first, so section i sits at index i+1.
            activity.sideRecycler.adapter = ItemAdapter2(
                listOf(activity.getString(R.string.st_preferencia)) +
                    activity.baseRows.map { it.title },
                RowViewFactory(activity, 1),
                CatalogBinder(activity, 1))
            activity.showAllRows()
            if (activity.baseRows.isEmpty()) {
                activity.emptyView.setText(R.string.st_sin_contenido)
                activity.emptyView.visibility = View.VISIBLE
            }
            // Foco al menú lateral si el botón de búsqueda lo tenía o no hay foco.
            if (activity.searchButton.hasFocus() ||
                activity.currentFocus == null
            ) {
                // Position 0 is the preference entry.
                AppHelpers.focusPosition(activity.sideRecycler, 0, 10)
            }
        } catch (e: CancellationException) {
            // La cancelación se propaga.
            throw e
        } catch (e: Exception) {
            // This also runs when a step after loading fails, so the no-connection text can appear
            // even though the catalog was fetched.
            activity.spinner.visibility = View.GONE
            activity.emptyView.setText(R.string.no_connection)
            activity.emptyView.visibility = View.VISIBLE
        }
    }
}
