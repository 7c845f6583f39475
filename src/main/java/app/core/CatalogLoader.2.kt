package app.core

import android.view.View
import com.lantatix.canales.temas.red.CatalogoRedActivity
import com.ziontv.tv.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the catalog rows for [activity] and shows them, keeping the previous selection where it still exists.
 */
suspend fun loadCatalog(activity: CatalogoRedActivity) {
    // CancellationException is rethrown so coroutine cancellation propagates. Only other failures
    // show the no-connection message.
    try {
        val data = CatalogRepository.loadCatalog(activity.prefs)
        val labels = CatalogRepository.buildSectionLabels(activity)
        val following = activity.prefs.getFollowing()
        val movies = activity.prefs.getIdList("mylist_movies")
        val series = activity.prefs.getIdList("mylist_series")
        // Only row building runs off the caller's thread. Everything after this line touches views
        // and stays on it.
        val cachedData = withContext(Dispatchers.Default) {
            CatalogRows.build(activity, data, labels, following, movies, series)
        }
        activity.lastState = activity.buildStateKey()
        activity.girando.visibility = View.GONE
        // Both names are read before categories is replaced, because the saved indexes point into
        // the old list.
        val previousCategoryName = activity.categories.getOrNull(activity.savedCategory)?.name
        val previousRowName = activity.categories.getOrNull(activity.selectedCategory)?.name
        activity.categories = cachedData
        activity.setupCategories()
        activity.vacio.text =
            activity.getString(if (activity.mode == "lista") R.string.rd_lista_vacia else R.string.rd_sin_nada)
        activity.vacio.visibility = if (activity.categories.isEmpty()) View.VISIBLE else View.GONE
        activity.previa.visibility = if (activity.categories.isEmpty()) View.INVISIBLE else View.VISIBLE
        // With no rows, focus goes to buscar and the function returns before any index is
        // restored.
        if (activity.categories.isEmpty()) {
            activity.hideRows()
            activity.buscar.requestFocus()
            return
        }
        // The selection is matched by name. If the name is gone, it falls back to 0, and the row
        // selection falls back to savedCategory.
        activity.savedCategory = activity.categories.indexOfFirst { it.name == previousCategoryName }.takeIf { it >= 0 } ?: 0
        activity.selectedCategory = activity.categories.indexOfFirst { it.name == previousRowName }.takeIf { it >= 0 } ?: activity.savedCategory
        // An existing adapter is given the new items rather than replaced.
        val adapter = activity.rvFilas.adapter as? ItemAdapter<NamedSection>
        if (adapter == null) {
            activity.rvFilas.adapter = ItemAdapter(activity.categories, CategoryViewFactory(activity, 0), SectionBinder(activity, 0))
        } else {
            adapter.setItems(activity.categories)
        }
        // In "lista" mode the rows are always shown, even when inRows is false.
        if (!activity.inRows && activity.mode != "lista") {
            activity.hideRows()
            activity.rvCats.requestFocusOrScroll(activity.savedCategory, 10)
            activity.loadPreview(activity.savedCategory)
        } else {
            val selected = activity.selectedCategory
            // A row with no stored offset opens at 0.
            activity.showRows(selected, activity.rowOffsets[selected] ?: 0)
        }
    } catch (exception: CancellationException) {
        throw exception
    } catch (_: Exception) {
        activity.girando.visibility = View.GONE
        activity.vacio.setText(R.string.no_connection)
        activity.vacio.visibility = View.VISIBLE
        activity.buscar.requestFocus()
    }
}
