/*
 * After waiting on MediaUtils.delayCoroutine, runs the search on the IO dispatcher, then resets
 * the page and selection, shows a no-results message when nothing is found, and redraws the list.
 */
package app.core

import com.lantatix.canales.temas.ryzen.BuscarRy
import com.ziontv.tv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchResultsLoader5(
    private val streamId: Long,
    private val searchScreen: BuscarRy,
    private val query: String
) {
    suspend fun load() {
        MediaUtils.delayCoroutine(streamId)
        val found = withContext(Dispatchers.IO) { searchScreen.search(query) }

        searchScreen.results = found
        searchScreen.page = 0
        searchScreen.selection = 0
        // hasMore is cleared only when nothing is found; otherwise it keeps its current value.
        if (found.isEmpty()) searchScreen.hasMore = false
        searchScreen.emptyView.text = if (found.isEmpty())
            searchScreen.getString(R.string.ry_sin_resultados) else ""
        searchScreen.refreshList()
    }
}
