/*
 * Loads the catalog on the IO dispatcher, then stores the raw items, the categories and a sorted
 * copy on the activity before filtering and moving focus. Any failure except cancellation shows
 * the no-connection text instead.
 */
package app.core

import android.view.View
import com.lantatix.canales.GridActivity
import com.ziontv.tv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Carga la lista de películas/series en la parrilla.
 */
object GridLoader {

    suspend fun load(activity: GridActivity) {
        try {
            val (fetched, categories) = withContext(Dispatchers.IO) {
                StreamFactory(0).loadCatalog(activity.prefs, activity.mode, activity.platform)
            }
            // Catálogo base sin orden; sortVodByOrder aplica el orden elegido.
            activity.allItems = fetched
            activity.categoryPairs = categories.map { Pair2(it.first, it.second) }
            // Sorting is chosen by the ordinal of sortOrder, so reordering that enum changes which
            // sort gets applied.
            activity.baseItems = StreamFactory.sortVodByOrder(activity.sortOrder.ordinal, fetched)
            if (activity.sidebarMode) activity.populateCategories()
            activity.applyFilter()
            // In sidebar mode focus goes to the selected category; otherwise it goes to the first
            // row of the list.
            if (activity.sidebarMode) {
                activity.focusPosition(activity.cats,
                    activity.categoryAdapter.selectedIndex)
            } else activity.focusPosition(activity.lista, 0)
        } catch (e: kotlinx.coroutines.CancellationException) {
            // Cancellation is rethrown so that a cancelled load is not shown as a connection
            // error.
            throw e
        } catch (e: Exception) {
            activity.vacio.text = activity.getString(R.string.no_connection)
            activity.vacio.visibility = View.VISIBLE
        }
    }
}
