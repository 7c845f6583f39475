package app.core

import com.lantatix.canales.temas.master.BuscadorMasterActivity

/**
 * The master search source: films, then series, then live channels, each paired with its title
 * lower-cased and without diacritics, the same way BuscadorMasterActivity normalizes the query.
 */
@Suppress("FunctionName")
internal fun SearchQuery2(catalog: CatalogResult, liveItems: List<MasterItem>): List<Pair<MasterItem, String>> =
    (catalog.movies + catalog.series + liveItems).map { it to Diacritics2.stripDiacritics(it.title.lowercase()) }

/** Looks the query up in the activity's search source (allItems). */
internal class MasterSearchQuery(
    private val activity: BuscadorMasterActivity,
    private val requestedQuery: String,
) {
    /** The items whose normalized title contains every word of the query, in source order. */
    fun run(): List<Any> {
        val words = requestedQuery.split(" ").filter { it.isNotEmpty() }
        return activity.allItems
            .map { it as Pair<*, *> }
            .filter { (_, title) -> words.all { word -> (title as String).contains(word) } }
            .map { it.first as Any }
    }
}
