/*
 * Filters the groups against the query on Dispatchers.Default, then updates the menu message, the
 * subtitle and the list on the caller's context. total counts every match before the 240-item cap
 * per group, so the shown count can be higher than the rows listed. For example, groups with 300
 * and 10 matches give total 310, while flat holds 1+240+1+10 = 252 entries.
 */
package app.core

import android.view.View
import com.lantatix.canales.temas.worldtv.BuscarWtActivity
import com.ziontv.tv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WtSearchResultsLoader(
    private val activity: BuscarWtActivity,
    private val items: List<ItemGroup>,
    private val query: String,
) {

    // Filtrado fuera del hilo principal.
    suspend fun load() {
        @Suppress("UNCHECKED_CAST")
        val filtered = withContext(Dispatchers.Default,
            FilterGroupsCoroutine(items, query, null) as suspend CoroutineScope.() -> List<Pair2<String, List<Any>>>)
        val total = filtered.sumOf { it.second.size }
        // total picks the plural form and also fills the number in the text.
        activity.getMenu().setMessage(
            activity.resources.getQuantityString(
                R.plurals.wt_n_resultados, total, total))
        // Con un solo grupo se usa su título; si no, el del primer resultado.
        val scope = if (items.size == 1) {
            items[0].title
        } else {
            filtered.firstOrNull()?.first
        }
        activity.sub.text = if (scope != null) {
            activity.resources.getQuantityString(
                R.plurals.wt_n_resultados_en, total, total, scope)
        } else {
            activity.resources.getQuantityString(
                R.plurals.wt_n_resultados, total, total)
        }
        val flat = ArrayList<Any>()
        for ((table, urls) in filtered) {
            // Each group's title is added as its own entry, ahead of that group's items.
            flat.add(table)
            flat.addAll(urls.take(240))
        }
        activity.ad.setItems(flat)
        // The list scrolls back to the top so new results start from the first entry.
        activity.rv.scrollToPosition(0)
        activity.vacio.visibility = if (total == 0) View.VISIBLE else View.GONE
    }
}
