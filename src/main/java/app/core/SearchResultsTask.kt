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
        // The query runs off the main thread, so request mode or a newer version may start before
        // it returns.
        val results = withContext(Dispatchers.IO) {
            SearchQuery(
                activity = activity,
                requestedQuery = requestedQuery,
            ).run()
        }
        // Ignore results of a search that has since been superseded.
        if (activity.requestMode || version != activity.searchVersion.value) return

        activity.grid.setItems(results)
        // The hint line doubles as the empty-result message, and the request button appears only
        // when nothing matched.
        activity.binding.searchHintText.visibility = if (results.isEmpty()) View.VISIBLE else View.GONE
        if (results.isEmpty()) {
            activity.binding.searchHintText.text = activity.getString(R.string.search_empty)
            activity.binding.emptyRequestBtn.visibility = View.VISIBLE
        } else {
            activity.binding.emptyRequestBtn.visibility = View.GONE
        }
    }
}
