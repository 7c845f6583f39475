/*
 * Fills the activity's movie and series lists for one category. It first collects the ids of VOD
 * and series categories whose name equals the query exactly and is neither hidden nor blocked. It
 * then keeps only the streams and series in those ids. Each result is mapped to ContentItem,
 * sorted with GridActivity.recentComparator and passed through ContentHelper.removeDuplicates.
 * load writes allItems and seriesItems on the activity directly, in whatever coroutine context the
 * caller runs it.
 */
package app.core

import com.lantatix.canales.GridActivity
import com.lantatix.canales.model.Series
import com.lantatix.canales.model.SeriesCategory
import com.lantatix.canales.model.VodCategory
import com.lantatix.canales.model.VodStream
import com.lantatix.canales.temas.netflix2.CategoriaCineActivity

/**
 * Carga las películas y series de una categoría de [CategoriaCineActivity].
 */
internal class CategoryLoader4(
    private val activity: CategoriaCineActivity,
    private val query: String,
) {
    /** La carga es de la categoría exacta. */
    suspend fun load() {
        val a = activity
        val prefs = a.prefs
        val hidden = prefs.hiddenCategories
        @Suppress("UNCHECKED_CAST")
        val blocked = AdultContentFilter.getFilterState(prefs) as (String) -> Boolean
        // Matching category ids are gathered into sets so that each stream's membership check is a
        // set lookup.
        val vodIds = ApiRepository.getVodCategories(prefs.user, prefs.pass)
            .filter { matchesFilter(query, hidden, blocked, it.categoryName) }
            .map { it.categoryId }.toSet()
        val serIds = ApiRepository.getSeriesCategories(prefs.user, prefs.pass)
            .filter { matchesFilter(query, hidden, blocked, it.categoryName) }
            .map { it.categoryId }.toSet()
        val filter = AdultContentFilter.isAdultFilterEnabled(prefs)
        // When no category matches, the stream list is never requested and the result is an empty
        // list.
        a.allItems = if (vodIds.isEmpty()) {
            emptyList()
        } else {
            ApiRepository.getVodStreams(prefs.user, prefs.pass)
                .filter { it.categoryId in vodIds && (!filter || !AdultContentFilter.containsAdultKeyword(it.name)) }
                .map { ContentItem(false, it.vodId, it.name, it.poster, it.ratingRaw?.toDouble() ?: 0.0, it.categoryId ?: "", it.ext, timestampOf(it.addedRaw)) }
                .sortedWith(GridActivity.recentComparator)
                .let { ContentHelper.removeDuplicates(it) }
        }
        a.seriesItems = if (serIds.isEmpty()) {
            emptyList()
        } else {
            ApiRepository.getSeries(prefs.user, prefs.pass)
                .filter { it.categoryId in serIds && (!filter || !AdultContentFilter.containsAdultKeyword(it.name)) }
                .map { ContentItem(true, it.seriesId, it.name, it.cover, it.ratingRaw?.toDouble() ?: 0.0, it.categoryId ?: "", null, timestampOf(it.lastModifiedRaw)) }
                .sortedWith(GridActivity.recentComparator)
                .let { ContentHelper.removeDuplicates(it) }
        }
    }

    // Marcas en milisegundos se pasan a segundos.
    private fun timestampOf(raw: String?): Long {
        // The fractional part is cut before parsing, and null or unparsable input becomes 0; for
        // example, "1700000000.5" gives 1700000000.
        val epoch = raw?.trim()?.substringBefore('.')?.toLongOrNull() ?: 0L
        // For example, 1700000000000 is above the threshold and becomes 1700000000, while
        // 1700000000 stays as it is.
        return if (epoch > 100_000_000_000L) epoch / 1000 else epoch
    }

    companion object {
        /**
         * A name passes only if it equals the query exactly, its uppercase form is not in the
         * hidden set, and the block predicate returns false; hidden names therefore match only
         * when stored in uppercase.
         */
        private fun matchesFilter(query: String, hidden: Set<String>, filter: (String) -> Boolean, name: String): Boolean =
            name == query &&
                    name.uppercase() !in hidden && !filter(name)
    }
}
