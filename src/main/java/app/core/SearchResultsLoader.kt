/*
 * Runs SearchFlow on the IO dispatcher, then fills the grid and toggles the empty-state hint and
 * request button, unless in live mode or on a stale search counter.
 */
package app.core

import android.view.View
import com.lantatix.canales.SearchActivity
import com.ziontv.tv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Busca los canales cuyo nombre contiene el texto.
suspend fun searchResultsLoader(owner: SearchActivity, categoryId: Long, query: String) {
    @Suppress("UNCHECKED_CAST")
    val filtered = withContext(Dispatchers.IO, SearchFlow(owner, query, null) as suspend CoroutineScope.() -> List<Any>)
    // Descarta el resultado si ya no corresponde a la búsqueda vigente.
    if (owner.liveMode || categoryId != owner.clock.counter) return@searchResultsLoader
    // The list is swapped before notifyDataSetChanged so the redraw sees the new results.
    owner.grid.items = filtered
    owner.grid.notifyDataSetChanged()
    with(owner.binding) {
        searchHintText.visibility = if (filtered.isEmpty()) View.VISIBLE else View.GONE
        // An empty result shows the search_empty hint and the request button; otherwise both stay
        // hidden.
        if (filtered.isEmpty()) {
            searchHintText.text = owner.getString(R.string.search_empty)
            emptyRequestBtn.visibility = View.VISIBLE
        } else {
            emptyRequestBtn.visibility = View.GONE
        }
    }
}
