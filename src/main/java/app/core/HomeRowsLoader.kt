/*
 * Fetches movie and series catalogs for the stored credentials and turns them into home-screen
 * rows. Categories must pass the hidden, adult and section filters. Streams are grouped by
 * category id, and each matching category yields one row, newest first. The same streams are also
 * collected into a flat list. That list then feeds either the favorites-only rows of the "milista"
 * section or, in other sections, a recent row, a favorites row and the category rows.
 */
package app.core

import android.content.Context
import com.lantatix.canales.GridActivity
import com.ziontv.tv.R

/**
 * Builds the rows of a home section: the newest titles, the user's list and
 * one row per category that passes the section's filters.
 */
class HomeRowsLoader(
    private val settings: SettingsStore,
    private val section: String,
    private val categoryFilter: CategoryFilter?,
    private val context: Context
) {
    /**
     * The newest [limit] distinct items: sorted by recency, a window of
     * `limit * 4` is deduplicated and then capped at [limit].
     */
    private fun takeLimited(limit: Int, items: List<ContentItem>): List<ContentItem> {
        // Sorting first and taking four times the limit leaves room for duplicates. For limit 15,
        // the 60 newest items are deduplicated and the first 15 kept. If duplicates fill most of
        // the window, fewer than the limit come back.
        val recent = items.sortedWith(GridActivity.recentComparator).take(limit * 4)
        return VodHelper.distinctItems(recent).take(limit)
    }

    /**
     * A category is rejected if its uppercased name is hidden or the adult mapper flags the raw
     * name. With a filter, the uppercased name must contain one of its keywords. Without one, only
     * the "kids" section demands a kids keyword; every other section accepts it.
     */
    private fun matchesFilter(
        hidden: Set<String>, mapper: (String) -> Boolean,
        filter: CategoryFilter?, section: String, category: String
    ): Boolean {
        val upper = category.uppercase()
        if (upper in hidden || mapper(category)) return false
        return if (filter != null) filter.keywords.any { it in upper }
        else section != "kids" || GridActivity.KIDS_KEYWORDS.any { it in upper }
    }

    /** "My List" row: the favorites among [items], in their order, deduplicated. */
    private fun distinctMyItems(items: List<ContentItem>, movieIds: Set<Long>, seriesIds: Set<Long>): List<ContentItem> =
        items.filter { if (it.isSeries) it.id in seriesIds else it.id in movieIds }
            .distinctBy { ContentHelper.cacheKey(it) }

    suspend fun load(): List<FocusItems> {
        val user = settings.getUser(); val pass = settings.getPass()
        val adult = AdultContentFilter.isAdultFilterEnabled(settings)
        val mapper = AdultContentFilter.getFilterState(settings) as (String) -> Boolean
        val hidden = settings.getHiddenCategories()
        val isMyList = section == "milista"
        val myMovieIds = settings.getIdList("mylist_movies").toSet()
        val mySeriesIds = settings.getIdList("mylist_series").toSet()

        val rows = mutableListOf<Pair<String, List<ContentItem>>>()
        val items = mutableListOf<ContentItem>()

        // Only the "series" section skips movies; "milista" loads them too so favorites can be
        // found.
        if (section != "series") {
            val cats = ApiRepository.getVodCategories(user, pass)
                .filter { matchesFilter(hidden, mapper, categoryFilter, section, it.categoryName) }
            // Timestamps are trimmed and cut at the decimal point. Values above 100000000000 are
            // taken as milliseconds, so "1700000000000.5" becomes 1700000000. Missing or
            // unparsable values become 0.
            val vodRaw = ApiRepository.getVodStreams(user, pass)
                .let { if (adult) it.filter { s -> !AdultContentFilter.containsAdultKeyword(s.name) } else it }
                .map { ContentItem(
                    isSeries = false, id = it.vodId, name = it.name,
                    poster = it.poster, rating = it.ratingRaw ?: 0.0,
                    categoryId = it.categoryId ?: "",
                    ext = it.ext, addedTs = it.addedRaw?.trim()?.substringBefore('.')?.toLongOrNull()?.let { r -> if (r > 100000000000L) r / 1000 else r } ?: 0L
                ) }
                .groupBy { it.categoryId }
            for (c in cats) {
                // Categories without streams get no row. Items come only from categories that
                // passed the filter, so recent and favorites rows are limited to those.
                val raw = vodRaw[c.categoryId] ?: continue
                rows += c.categoryName.trim() to raw.sortedWith(GridActivity.recentComparator)
                items += raw
            }
        }

        // Series are loaded for "series", "kids" and "milista", or whenever a category filter is
        // given.
        if (section == "series" || section == "kids" || isMyList || categoryFilter != null) {
            val cats = ApiRepository.getSeriesCategories(user, pass)
                .filter { matchesFilter(hidden, mapper, categoryFilter, section, it.categoryName) }
            val seriesRaw = ApiRepository.getSeries(user, pass)
                .let { if (adult) it.filter { s -> !AdultContentFilter.containsAdultKeyword(s.name) } else it }
                .map { ContentItem(
                    isSeries = true, id = it.seriesId, name = it.name,
                    poster = it.cover, rating = it.ratingRaw ?: 0.0,
                    categoryId = it.categoryId ?: "",
                    addedTs = it.lastModifiedRaw?.trim()?.substringBefore('.')?.toLongOrNull()?.let { r -> if (r > 100000000000L) r / 1000 else r } ?: 0L
                ) }
                .groupBy { it.categoryId }
            for (c in cats) {
                val raw = seriesRaw[c.categoryId] ?: continue
                rows += c.categoryName.trim() to raw.sortedWith(GridActivity.recentComparator)
                items += raw
            }
        }

        val out = mutableListOf<FocusItems>()
        if (isMyList) {
            // "My List" section: all favorites, then movies and series separately when both are present
            val mine = distinctMyItems(items, myMovieIds, mySeriesIds)
            // The movie and series rows below appear only when favorites mix both kinds, because
            // each must be non-empty and smaller than the whole list.
            if (mine.isNotEmpty()) out += FocusItems(context.getString(R.string.dpm_my_list), mine)
            mine.filter { !it.isSeries }.takeIf { it.isNotEmpty() && it.size < mine.size }
                ?.let { out += FocusItems(context.getString(R.string.dpm_bar_movies), it) }
            mine.filter { it.isSeries }.takeIf { it.isNotEmpty() && it.size < mine.size }
                ?.let { out += FocusItems(context.getString(R.string.dpm_bar_series), it) }
        } else if (items.isNotEmpty()) {
            // "Recent": in the mixed view, alternate movies and series (newest first),
            // falling back to the newest items overall.
            val recentItems = if (section == "movies" || section == "series") takeLimited(30, items)
            else {
                val mv = takeLimited(15, items.filter { !it.isSeries })
                val sv = takeLimited(15, items.filter { it.isSeries })
                // zip stops at the shorter list, so 10 movies and 15 series give 20 alternating
                // items. If either kind is missing, alt is empty and the newest 30 overall are
                // used.
                val alt = mv.zip(sv).flatMap { listOf(it.first, it.second) }
                alt.ifEmpty { takeLimited(30, items) }
            }
            out += FocusItems(context.getString(R.string.dpm_recent), recentItems)
            val mine = distinctMyItems(items, myMovieIds, mySeriesIds)
            if (mine.isNotEmpty()) out += FocusItems(context.getString(R.string.dpm_my_list), mine)
            for ((cat, catItems) in rows) out += FocusItems(cat, catItems)
            // Row of category names at the top
            if ((section == "movies" || section == "series") && rows.size >= 2) {
                // Inserted at index 0 after all other rows are added, holding the distinct
                // category names in row order.
                out.add(0, FocusItems("", emptyList(), 3, rows.map { it.first }.distinct()))
            }
        }
        // Outside "milista", an empty catalog yields no rows at all.
        return out
    }

}
