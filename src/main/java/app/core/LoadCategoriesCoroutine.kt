/*
 * Loads the catalog, fills the activity's category list and shows its content, or shows a
 * no-connection message on failure. The alternate or main pair of categories and items is chosen
 * by useAltCatalog, then filtered on a background dispatcher before any view is touched. After
 * that, lists are refreshed, the spinner is hidden, the adapter is set and the list scrolls to the
 * selected category.
 */
package app.core

import android.view.View
import com.lantatix.canales.temas.ibopro.CatalogoIboProActivity
import com.ziontv.tv.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadCategoriesCoroutine(private val activity: CatalogoIboProActivity) {
    suspend fun run() {
        try {
            val loaded = CatalogLoader7.loadCatalog(activity.prefs)
            val (categories, items) = if (activity.useAltCatalog()) {
                Pair(loaded.altCategories, loaded.altItems)
            } else {
                Pair(loaded.categories, loaded.items)
            }
            @Suppress("UNCHECKED_CAST")
            activity.categories = withContext(Dispatchers.Default,
                CatalogFilterLambda(items, activity, categories, null) as suspend CoroutineScope.() -> List<Category5>)
            activity.refreshLists()
            activity.needsRefresh = true
            activity.girando.visibility = View.GONE
            // If no category has the id "__todos__", selectedCategory becomes -1, and that value
            // goes on to scrollTo.
            activity.selectedCategory = activity.categories.indexOfFirst { it.id == "__todos__" }
            activity.rvCats.adapter = ItemAdapter6(
                activity.categories,
                CatalogoViewFactory(activity, 0),
                ItemBinder3(activity, 0),
            )
            activity.refreshContent(resetPage = false, focusFirst = false)
            RecyclerFactory.scrollTo(activity.rvCats, activity.selectedCategory)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            activity.girando.visibility = View.GONE
            activity.vacio.setText(R.string.no_connection)
            activity.vacio.visibility = View.VISIBLE
            activity.atras.requestFocus()
        }
    }
}
