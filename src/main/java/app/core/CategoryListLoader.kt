/*
 * Builds up to 20 pairs of a category and its items, taken from the series catalogue when
 * forceRefresh is set and from the VOD catalogue otherwise. Categories whose name matches the
 * adult keyword check are dropped. Categories with no items are also dropped. The rest are ordered
 * by item count, largest first.
 */
package app.core

import com.lantatix.canales.model.Series
import com.lantatix.canales.model.SeriesCategory
import com.lantatix.canales.model.VodCategory
import com.lantatix.canales.model.VodStream

internal class CategoryListLoader(private val prefs: SettingsStore, private val forceRefresh: Boolean) {
    suspend fun load(): List<Any?> {
        if (this.forceRefresh) {
            // Items are grouped by category id once, so each category finds its items with one map
            // lookup, and items whose id matches no category are left out.
            val byCategory = ApiRepository.getSeries(prefs.user, prefs.pass).groupBy { series: Series -> series.categoryId }
            return ApiRepository.getSeriesCategories(prefs.user, prefs.pass)
                .filterNot { AdultContentFilter.containsAdultKeyword(it.categoryName) }
                .asSequence()
                .flatMap { category: SeriesCategory ->
                    val items = byCategory[category.categoryId]
                    // For example, A with 5 items, B with none and C with 12 gives C then A,
                    // because B is skipped here and the sort runs afterwards.
                    if (items.isNullOrEmpty()) emptyList() else listOf(category to items)
                }
                .sortedByDescending { it.second.size }
                .take(20)
                .toList()
        }
        val byCategory = ApiRepository.getVodStreams(prefs.user, prefs.pass).groupBy { stream: VodStream -> stream.categoryId }
        return ApiRepository.getVodCategories(prefs.user, prefs.pass)
            .filterNot { AdultContentFilter.containsAdultKeyword(it.categoryName) }
            .asSequence()
            .flatMap { category: VodCategory ->
                val items = byCategory[category.categoryId]
                if (items.isNullOrEmpty()) emptyList() else listOf(category to items)
            }
            .sortedByDescending { it.second.size }
            .take(20)
            .toList()
    }
}
