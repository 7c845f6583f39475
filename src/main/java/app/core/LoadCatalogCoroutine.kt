/*
 * Loads the Kai sections off the caller's dispatcher, stores the catalog and its category rows on
 * the activity, and then builds the sidebar. Cancellation is rethrown so the coroutine ends as
 * cancelled. Any other failure hides the spinner and shows the no-connection text.
 */
package app.core

import android.view.View
import com.lantatix.canales.temas.kai.CatalogoKaiActivity
import com.ziontv.tv.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadCatalogCoroutine(private val activity: CatalogoKaiActivity) {
    suspend operator fun invoke() {
        try {
            // KaiSectionsLoader.load runs on Dispatchers.Default. The view updates below run back
            // on the caller's dispatcher once it returns.
            val result = withContext(Dispatchers.Default) { KaiSectionsLoader.load(activity) }
            activity.catalogo = result.first
            // Only the CategoryGroup4 entries of the second element become rows; any other kind is
            // dropped.
            activity.allRows = result.second.filterIsInstance<CategoryGroup4>()
            activity.spinner.visibility = View.GONE
            // The sidebar always starts with the preference entry, so row i of allRows sits at
            // position i + 1.
            @Suppress("UNCHECKED_CAST")
            activity.sidebarList.adapter = ItemAdapter5(
                listOf(activity.getString(R.string.kai_preferencia)) + activity.allRows.map { it.name },
                KaiViewFactory(activity, 1), KaiCatalogBinder(activity, 1) as Function3<Any?, Any?, Any?, Any?>
            )
            activity.exitFavorites()
            // The empty message appears even though the sidebar still holds the preference entry.
            if (activity.allRows.isEmpty()) {
                activity.emptyText.setText(R.string.kai_sin_contenido)
                activity.emptyText.visibility = View.VISIBLE
            }
            // Solo se mueve el foco a la lista si estaba en el botón de búsqueda o en ningún sitio.
            if (activity.searchButton.hasFocus() || activity.currentFocus == null) {
                CommonUtils2.scrollAndFocus(activity.sidebarList, 0, 10)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            activity.spinner.visibility = View.GONE
            activity.emptyText.setText(R.string.no_connection)
            activity.emptyText.visibility = View.VISIBLE
        }
    }
}
