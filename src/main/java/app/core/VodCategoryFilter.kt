/*
 * Fetches VOD categories and streams for the given credentials and keeps the categories that pass
 * isAllowedTitle. It then keeps only streams in those categories, also dropping names with adult
 * keywords when skipAdult is set. Each kept stream becomes a FileEntry6 whose year is parsed from
 * its name.
 */
package app.core

import com.lantatix.canales.model.VodCategory

suspend fun VodCategoryFilter(
    user: String,
    pass: String,
    skipAdult: Boolean,
    favoriteIds: Set<String>,
): Pair<List<VodCategory>, List<FileEntry6>> {
    val categories = ApiRepository.getVodCategories(user, pass)
        .filter { CatalogRepository3.isAllowedTitle(it.categoryName, favoriteIds, skipAdult) }
    // A set gives constant-time membership checks for each stream.
    val allowed = categories.map { it.categoryId }.toSet()
    val items = ApiRepository.getVodStreams(user, pass)
        .filter { it.categoryId in allowed && (!skipAdult || !AdultContentFilter.containsAdultKeyword(it.name)) }
        .map { stream ->
            val vodId = stream.vodId
            val name = stream.name
            val poster = stream.poster
            stream.ratingRaw
            // A stream with no category gets an empty string as its id.
            val categoryId = stream.categoryId ?: ""
            // Fall back to the id when the added timestamp is missing or not numeric.
            val added = stream.addedRaw?.toLongOrNull() ?: stream.vodId
            val ext = stream.ext
            // Names without a recognisable year get 0.
            val year = TitleCleaner3.extractYear(stream.name) ?: 0
            FileEntry6(0, vodId, name, poster, categoryId, added, ext, year)
        }
    return categories to items
}
