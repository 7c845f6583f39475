/*
 * Loads the series categories and series for one account. It keeps only the categories that
 * CatalogLoader5.isAllowedTitle accepts and the series that belong to them, and returns both lists
 * as a pair.
 */
package app.core

import com.lantatix.canales.model.SeriesCategory

internal class SeriesListLoader(
    private val username: String,
    private val password: String,
    private val hideAdult: Boolean,
    private val selectedCategoryNames: Set<String>
) {
    suspend fun load(): kotlin.Pair<List<SeriesCategory>, List<FileEntry2>> {
        val categories = ApiRepository.getSeriesCategories(username, password)
            .filter {
                CatalogLoader5.isAllowedTitle(
                    it.categoryName,
                    selectedCategoryNames,
                    hideAdult
                )
            }
        // A series whose category id is null or missing from this set is dropped.
        val categoryIds = categories.mapTo(HashSet()) { it.categoryId }
        // The adult keyword check on the name applies only when hideAdult is set. A missing or
        // non-numeric last-modified value falls back to the series id, and a missing year becomes
        // 0.
        val items = ApiRepository.getSeries(username, password)
            .filter { it.categoryId in categoryIds && (!hideAdult || !AdultContentFilter.containsAdultKeyword(it.name)) }
            .map { series ->
                FileEntry2(
                    1,
                    series.seriesId,
                    series.name,
                    series.cover,
                    series.ratingRaw ?: 0.0,
                    series.categoryId ?: "",
                    series.lastModifiedRaw?.toLongOrNull() ?: series.seriesId,
                    "",
                    TitleCleaner3.extractYear(series.name) ?: 0
                )
            }
        return categories to items
    }
}
