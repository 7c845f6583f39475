package app.core

import android.view.View
import com.lantatix.canales.temas.netflix2.SearchActivity
import com.ziontv.tv.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The request search of the netflix2 search screen: looks [query] up on TMDB and lists the films
 * or series the screen's mode allows. A result that arrives after a newer search ([version] no
 * longer current) or after leaving request mode is dropped.
 */
class TmdbSearchTask(
    private val query: String,
    private val version: Int,
    private val activity: SearchActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val results = withContext(Dispatchers.IO) { MediaHelper.searchMulti(query) }
        if (version != activity.searchVersion || !activity.requestMode) return
        // Null means the search could not be made, unlike an empty list.
        if (results == null) {
            activity.binding.searchHintText.text = activity.getString(R.string.no_connection)
            return
        }
        activity.tmdbResults = results.filter {
            when (activity.mode) {
                "movies" -> it.type == "movie"
                "series" -> it.type == "tv"
                else -> true
            }
        }
        activity.tmdbAdapter.notifyDataSetChanged()
        activity.clearSelection()
        activity.binding.searchHintText.visibility = if (activity.tmdbResults.isEmpty()) View.VISIBLE else View.GONE
        if (activity.tmdbResults.isEmpty()) activity.binding.searchHintText.text = activity.getString(R.string.search_empty)
    }
}
