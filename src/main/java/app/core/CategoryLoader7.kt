package app.core

import com.lantatix.canales.model.SeriesCategory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/** Loads VOD and series categories in parallel. */
internal class CategoryLoader7(
    private val host: String,
    private val user: String,
    private val forceRefresh: Boolean,
    private val hiddenIds: Set<String>,
) {
    /**
     * Both loads start before either is awaited, so they run concurrently; a failure in either
     * propagates to the calling scope.
     */
    suspend fun CoroutineScope.load(): ContentLists2 {
        val u =
            async {
                VodCategoryFilter(host, user, forceRefresh, hiddenIds)
            }
        val sd =
            async {
                seriesCategoryFilter(host, user, forceRefresh, hiddenIds)
            }
        val (uCats, uForms) = u.await()
        val (sdCats, sdForms) = sd.await()
        // Names are trimmed to id and name pairs; the form lists pass through unchanged.
        val u2 = uCats.map { it.categoryId to it.categoryName.trim() }
        val sd2 = sdCats.map { it.categoryId to it.categoryName.trim() }
        return ContentLists2(ArrayList(u2), uForms, ArrayList(sd2), sdForms)
    }
}

/**
 * The series side of [VodCategoryFilter]: series categories that pass the title filter, and the
 * series in them (with skipAdult, also those whose own name is not adult).
 */
private suspend fun seriesCategoryFilter(
    user: String,
    pass: String,
    skipAdult: Boolean,
    hiddenIds: Set<String>,
): Pair<List<SeriesCategory>, List<FileEntry6>> {
    val categories = ApiRepository.getSeriesCategories(user, pass)
        .filter { CatalogRepository3.isAllowedTitle(it.categoryName, hiddenIds, skipAdult) }
    val allowed = categories.map { it.categoryId }.toSet()
    val items = ApiRepository.getSeries(user, pass)
        .filter { it.categoryId in allowed && (!skipAdult || !AdultContentFilter.containsAdultKeyword(it.name)) }
        .map { series ->
            // Fall back to the id when the modified timestamp is missing or not numeric.
            val modified = series.lastModifiedRaw?.toLongOrNull() ?: series.seriesId
            FileEntry6(1, series.seriesId, series.name, series.cover, series.categoryId ?: "", modified, "", TitleCleaner3.extractYear(series.name) ?: 0)
        }
    return categories to items
}
