/*
 * Gathers the data for search using the user's stored credentials. It fetches VOD streams and
 * series depending on the activity's mode and removes entries whose category the adult filter
 * blocks. Then it switches the activity to local mode, sets the search hint and runs the search.
 * Any failure except cancellation is logged, and the hint shows a no-connection message unless the
 * activity is in request mode.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import android.util.Log
import com.lantatix.canales.temas.netflix2.SearchActivity
import com.ziontv.tv.R

class SearchCatalogLoader(private val activity: SearchActivity, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = load()


    suspend fun load() {
        try {
            val prefs = activity.drawerHelper
            val username = prefs.getUser()
            val password = prefs.getPass()
            // In mode "series" the VOD fetch is skipped and the list is empty. The series fetch
            // below is skipped for "movies", and any other mode fetches both.
            val vodStreams = if (activity.mode == "series") emptyList() else ApiRepository.getVodStreams(username, password)
            activity.vodStreams = vodStreams
            val seriesList = if (activity.mode == "movies") emptyList() else ApiRepository.getSeries(username, password)
            activity.seriesList = seriesList
            // Drop streams and series whose category is blocked by the adult filter
            if (AdultContentFilter.isAdultFilterEnabled(prefs)) {
                // The filter state is a callable that takes a category name, and its result is
                // cast to Boolean. A non-Boolean result would throw and land in the catch below.
                val isBlocked = AdultContentFilter.getFilterState(prefs)
                val vodCats = ApiRepository.getVodCategories(username, password)
                // Blocked categories are turned into a set of ids. Each stream is then dropped
                // when its categoryId is in that set.
                val blockedVodIds = vodCats.filter { isBlocked(it.categoryName) as Boolean }.map { it.categoryId }.toSet()
                val seriesCats = ApiRepository.getSeriesCategories(username, password)
                val blockedSeriesIds = seriesCats.filter { isBlocked(it.categoryName) as Boolean }.map { it.categoryId }.toSet()
                activity.vodStreams = activity.vodStreams.filter { it.categoryId !in blockedVodIds }
                activity.seriesList = activity.seriesList.filter { it.categoryId !in blockedSeriesIds }
            }
            // Local mode is set before performSearch, so the search can use the lists stored
            // above.
            activity.localMode = true
            // In request mode the hint text is left as it is, both here and on failure.
            if (!activity.requestMode) {
                activity.binding.searchHintText.setText(
                    activity.getString(
                        when (activity.mode) {
                            "movies" -> R.string.search_prompt_movies
                            "series" -> R.string.search_prompt_series
                            else -> R.string.search_prompt
                        },
                    ),
                )
            }
            activity.performSearch()
        } catch (t: Throwable) {
            // Throwable is caught, so cancellation has to be rethrown explicitly to keep coroutine
            // cancellation working.
            if (t is CancellationException) throw t
            Log.e("playtv", "Fallo al cargar catálogo de búsqueda", t)
            if (!activity.requestMode) activity.binding.searchHintText.setText(activity.getString(R.string.no_connection))
        }
    }
}
