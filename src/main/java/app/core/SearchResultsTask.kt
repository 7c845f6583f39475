/*
 * Runs the netflix2 screen's local search on the IO dispatcher and puts the list into the grid,
 * showing the empty hint and request button only when nothing matched. The task can be launched
 * directly as a suspend lambda over a CoroutineScope, since invoke just calls run. A result is
 * discarded when the screen is in request mode or its clock counter no longer equals this task's
 * version.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import android.view.View
import com.lantatix.canales.temas.netflix2.SearchActivity
import com.ziontv.tv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchResultsTask(
    private val activity: SearchActivity,
    private val version: Long,
    private val requestedQuery: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val results = withContext(Dispatchers.IO) {
            NetflixSearchQuery(
                activity = activity,
                requestedQuery = requestedQuery,
            ).run()
        }
        // Ignore results of a search that has since been superseded.
        if (activity.requestMode || version != activity.clock.counter) return

        activity.grid.items = results
        activity.grid.notifyDataSetChanged()
        activity.binding.searchHintText.visibility = if (results.isEmpty()) View.VISIBLE else View.GONE
        if (results.isEmpty()) {
            activity.binding.searchHintText.text = activity.getString(R.string.search_empty)
            activity.binding.emptyRequestBtn.visibility = View.VISIBLE
        } else {
            activity.binding.emptyRequestBtn.visibility = View.GONE
        }
    }
}

/**
 * The local catalogue search of the netflix2 search screen: series whose name contains the query
 * first, then movies, at most 80 results; [requestedQuery] is already lower-cased.
 */
internal class NetflixSearchQuery(
    private val activity: SearchActivity,
    private val requestedQuery: String,
) {
    fun run(): List<SearchResult2> {
        val series = activity.seriesList.asSequence()
            .filter { it.name.lowercase(java.util.Locale.ROOT).contains(requestedQuery) }
            .map { SearchResult2(it.seriesId, it.name, it.cover, true, "") }
        val movies = activity.vodStreams.asSequence()
            .filter { it.name.lowercase(java.util.Locale.ROOT).contains(requestedQuery) }
            .map { SearchResult2(it.vodId, it.name, it.poster, false, it.ext) }
        // The sequences are lazy, so matching stops once 80 results are found. With 50 matching
        // series and 60 movies, all 50 series and the first 30 movies are kept.
        return (series + movies).take(80).toList()
    }
}
