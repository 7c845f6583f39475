/*
 * Fills the search activity's shared catalog lists from ApiRepository, then updates its hint text
 * and starts its search. load writes straight into activity fields, so runSearch sees the lists
 * only after both fetches and any filtering finish. Any throwable on the way is logged and
 * replaces the hint with the no-connection message.
 */
package app.core

import android.util.Log
import com.lantatix.canales.model.Series
import com.lantatix.canales.model.VodStream
import com.lantatix.canales.SearchActivity
import com.ziontv.tv.R

class SearchCatalogLoader2(private val activity: SearchActivity) {

    /**
     * Carga el catálogo de la sección correspondiente al modo actual y lo guarda
     * en `activity.results`/`allResults`. Si el filtro de contenido está activo,
     * quita las películas y series de las categorías filtradas. Después pide a
     * SearchActivity que vuelva a buscar.
     */
    suspend fun load() {
        try {
            val u = activity.prefs.user
            val p = activity.prefs.pass
            // Movies go to results and series go to allResults. Mode "series" skips the VOD fetch,
            // "movies" skips the series fetch, and any other mode fetches both.
            activity.results = if (activity.searchMode == "series")
                emptyList()
            else
                ApiRepository.getVodStreams(u, p)
            activity.allResults = if (activity.searchMode == "movies")
                emptyList()
            else
                ApiRepository.getSeries(u, p)
            // Category lists are fetched only when the filter is on. The filter is called with
            // each category name and its result is cast to Boolean, where true means the category
            // is hidden.
            if (AdultContentFilter.isAdultFilterEnabled(activity.prefs)) {
                val filter = AdultContentFilter.getFilterState(activity.prefs)

                val movieCategories = ApiRepository.getVodCategories(u, p)
                val hiddenMovieIds = movieCategories
                    .filter { filter(it.categoryName) as Boolean }
                    .map { it.categoryId }
                    .toSet()
                val seriesCategories = ApiRepository.getSeriesCategories(u, p)
                val hiddenSeriesIds = seriesCategories
                    .filter { filter(it.categoryName) as Boolean }
                    .map { it.categoryId }
                    .toSet()

                // Each element is cast to VodStream or Series, and a failed cast throws into the
                // catch below.
                activity.results = activity.results.filter { (it as VodStream).categoryId !in hiddenMovieIds }
                activity.allResults = activity.allResults.filter { (it as Series).categoryId !in hiddenSeriesIds }
            }
            activity.searchActive = true
            if (!activity.liveMode) {
                activity.binding.searchHintText.text = activity.getString(
                    if (activity.searchMode == "movies") R.string.search_prompt_movies
                    else if (activity.searchMode == "series") R.string.search_prompt_series
                    else R.string.search_prompt
                )
            }
            activity.runSearch()
        } catch (error: Throwable) {
            // The lists may already hold unfiltered data here, because they are assigned before
            // filtering runs.
            Log.e("playtv", "Fallo al cargar catálogo de búsqueda", error)
            if (!activity.liveMode) {
                activity.binding.searchHintText.text = activity.getString(R.string.no_connection)
            }
        }
    }
}
