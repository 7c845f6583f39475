/*
 * Refreshes search results and suggestion chips for one query. It waits briefly for non-empty
 * queries, then runs AppleSearchSuggestion on the IO dispatcher with the activity's current
 * filter. The results are stored on the activity, and the chip row is rebuilt with D-pad key
 * handling. The results grid is then filled. The empty-results message is shown or hidden last.
 */
package app.core

import android.view.View
import android.widget.LinearLayout
import com.lantatix.canales.temas.appletv.BuscadorAppleActivity
import com.ziontv.tv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

@Suppress("UNCHECKED_CAST")
class SearchSuggestionsUpdater(
    private val query: String,
    private val activity: BuscadorAppleActivity
) {
    suspend fun update() {
        // Non-empty queries wait 220 ms before searching, while an empty query refreshes
        // immediately.
        if (query.isNotEmpty()) delay(220)
        val selectedFilter = activity.selectedFilter
        // The suggestion object is cast to a suspend block and run on IO; it yields results paired
        // with suggestion strings.
        val (results, sugs) = withContext(Dispatchers.IO,
            AppleSearchSuggestion(query, activity, selectedFilter, null) as suspend CoroutineScope.() -> Pair<List<Any>, List<String>>)
        activity.results = results
        // Old chips are cleared first so repeated updates don't stack rows.
        activity.suggestionsRow.removeAllViews()
        sugs.forEachIndexed { idx, s ->
            // Picking a suggestion makes it the query, which restarts the search.
            val chip = activity.uiFactory.rowWithIcon(s, R.drawable.ic_h_search, 12f, 28, 0x66474747, ResultSupplier { activity.query = s; activity.updateSearchText() })
            chip.setOnKeyListener(DpadListener(activity, idx, sugs, 0))
            activity.suggestionsRow.addView(chip, LinearLayout.LayoutParams(activity.uiFactory.wrapSize, activity.uiFactory.pxValue(28)).apply { marginEnd = activity.uiFactory.pxValue(8) })
        }
        val gridAdapter = activity.resultsGrid.adapter as? StreamListAdapter
        // The adapter is created on the first update only; later updates just swap its items.
        if (gridAdapter == null) {
            activity.resultsGrid.adapter = StreamListAdapter(activity.results, ViewFactory3(activity, 1), ViewBinder(activity, 0))
        } else {
            gridAdapter.setItems(activity.results)
        }
        activity.emptyMessage.text = activity.getString(R.string.at_sin_resultados_fmt, activity.query)
        // For example, the query "abc" with zero results and a hidden progress bar shows the
        // message, while an empty query always hides it.
        activity.emptyMessage.visibility = if (activity.results.isEmpty() && query.isNotEmpty() && activity.progressBar.visibility != View.VISIBLE) View.VISIBLE else View.GONE
    }
}
