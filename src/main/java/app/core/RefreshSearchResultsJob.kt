/*
 * Filters the catalog by the activity's selected type, genre and year, then shows the result in
 * the activity's grid. The filtering runs on the IO dispatcher, and the view updates run on the
 * caller's context.
 */
package app.core

import android.view.View
import com.lantatix.canales.temas.xuper.FiltroXuperActivity
import com.ziontv.tv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RefreshSearchResultsJob(
    private val activity: FiltroXuperActivity,
    private val filter: MovieSections,
) {
    suspend fun run() {
        // Only the filtering leaves the caller's dispatcher, so run must be called from a context
        // that may touch views.
        val filteredMovies = withContext(Dispatchers.IO) { filter.filterCatalog(activity) }
        activity.types = filteredMovies
        val adapter = activity.gridView.adapter as? ItemAdapter5
        // The first run creates the adapter, and later runs only swap its items.
        if (adapter == null) {
            activity.gridView.adapter = ItemAdapter5(
                filteredMovies,
                FilterViewBuilder(activity, 0),
                PosterViewBinder(activity, 0),
            )
        } else {
            adapter.setItems(filteredMovies)
        }
        activity.gridView.scrollToPosition(0)
        activity.messageView.setText(R.string.xp_sin_resultados)
        // The no-results text is set on every run but shown only when the list is empty.
        activity.messageView.visibility = if (filteredMovies.isEmpty()) View.VISIBLE else View.GONE
    }
}

/** Items of the chosen type in the chosen genre (category name) and year; "" and 0 match any. */
private fun MovieSections.filterCatalog(activity: FiltroXuperActivity): List<CatalogItem> {
    val (categories, items) = CatalogLoader3.selectByType(this, activity.selectedType)
    // The categories are (id, name) pairs, and an empty genre keeps all of them.
    val genreIds = categories
        .filter { activity.selectedGenre.isEmpty() || it.second.equals(activity.selectedGenre, ignoreCase = true) }
        .mapTo(HashSet()) { it.first }
    // An item whose categoryId is not among the selected type's categories is dropped even when no
    // genre is chosen.
    return items.filter { it.categoryId in genreIds && (activity.selectedYear == 0 || it.year == activity.selectedYear) }
}
