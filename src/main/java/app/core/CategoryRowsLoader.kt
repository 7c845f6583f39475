/*
 * Builds the rows of a browse screen from the movie and series catalogs fetched through
 * ApiRepository. load() reads credentials, filter settings and favourite ids from SettingsStore.
 * It then drops categories that are hidden, blocked by the adult filter or off-topic, turns each
 * stream into a ContentItem and groups the items by category id. Each surviving category adds one
 * row, in category order, to a shared pool. From that pool it builds either the my-list sections
 * alone, or a recent spotlight, favourites, the category rows and, for home, a leading header.
 */
package app.core

import android.content.Context
import com.lantatix.canales.GridActivity
import com.ziontv.tv.R

class CategoryRowsLoader(
    private val prefs: SettingsStore,
    private val section: String,
    private val filter: CategoryFilter?,
    private val context: Context
) {

    suspend fun load(): List<MovieSection> {
        val rows = mutableListOf<Pair<String, List<ContentItem>>>()
        val collected = mutableListOf<ContentItem>()
        
        val user = prefs.getUser()
        val pass = prefs.getPass()
        val adultFilterEnabled = AdultContentFilter.isAdultFilterEnabled(prefs)
        val adultFilterState = AdultContentFilter.getFilterState(prefs) as (String) -> Boolean
        val hiddenCats = prefs.getHiddenCategories()

        val myListSection = section == "milista"
        val favMoviesSet = prefs.getIdList("mylist_movies").toSet()
        val favSeriesSet = prefs.getIdList("mylist_series").toSet()

        // Movies load for every section except "series", while series load only for series, kids,
        // milista or when a filter is set, so home with no filter shows movies only.
        if (section != "series") {
            val cats = ApiRepository.getVodCategories(user, pass)
                .filter { matchesCategory(hiddenCats, adultFilterState, filter, section, it.categoryName) }
            
            val streams = ApiRepository.getVodStreams(user, pass)
                .filter { !adultFilterEnabled || !AdultContentFilter.containsAdultKeyword(it.name) }
            
            // The added time is trimmed and its fraction dropped. Values above 100_000_000_000
            // count as milliseconds and are divided by 1000, e.g. "1700000000000.5" gives
            // 1700000000000, then 1700000000. Null or unparsable text gives 0.
            val items = streams.map { Movie -> ContentItem(
                false, Movie.vodId, Movie.name, Movie.poster, 
                Movie.ratingRaw ?: 0.0, Movie.categoryId ?: "", Movie.ext,
                Movie.addedRaw?.trim()?.substringBefore('.')
                    ?.toLongOrNull()
                    ?.let { if (it > 100_000_000_000L) it / 1000 else it } ?: 0L
            )}
            
            val byCategory = items.groupBy { it.categoryId }
            // A category with no streams adds no row. Streams whose category was filtered out
            // never reach collected, so they are also absent from the spotlight and favourites.
            cats.forEach { cat -> byCategory[cat.categoryId]?.let { movies ->
                rows.add(Pair(cat.categoryName.trim(), movies.sortedWith(GridActivity.recentComparator)))
                collected.addAll(movies)
            }}
        }

        if (section == "series" || section == "kids" || myListSection || filter != null) {
            val cats = ApiRepository.getSeriesCategories(user, pass)
                .filter { matchesCategory(hiddenCats, adultFilterState, filter, section, it.categoryName) }
            
            val series = ApiRepository.getSeries(user, pass)
                .filter { !adultFilterEnabled || !AdultContentFilter.containsAdultKeyword(it.name) }
            
            // Uses the same timestamp rule as movies, applied to lastModifiedRaw. The extension is
            // always null for series.
            val items = series.map { Series -> ContentItem(
                true, Series.seriesId, Series.name, Series.cover,
                Series.ratingRaw ?: 0.0, Series.categoryId ?: "", null,
                Series.lastModifiedRaw?.trim()?.substringBefore('.')
                    ?.toLongOrNull()
                    ?.let { if (it > 100_000_000_000L) it / 1000 else it } ?: 0L
            )}
            
            val byCategory = items.groupBy { it.categoryId }
            cats.forEach { cat -> byCategory[cat.categoryId]?.let { shows ->
                rows.add(Pair(cat.categoryName.trim(), shows.sortedWith(GridActivity.recentComparator)))
                collected.addAll(shows)
            }}
        }

        val result = mutableListOf<MovieSection>()

        // In milista only favourites are shown and the category rows built above are discarded.
        // The per-type sections appear only when both types are present, e.g. 3 movies and 2
        // series give three sections, while 5 movies alone give just the combined one.
        if (myListSection) {
            val mixed = collected.filter { item ->
                if (item.isSeries) item.id in favSeriesSet
                else item.id in favMoviesSet
            }.distinctBy { ContentHelper.cacheKey(it) }

            if (mixed.isNotEmpty()) result.add(MovieSection(context.getString(R.string.dpm_my_list), mixed, 0, emptyList<String>()))
            
            mixed.filter { !it.isSeries }.takeIf { it.isNotEmpty() && it.size < mixed.size }
                ?.let { result.add(MovieSection(context.getString(R.string.dpm_bar_movies), it, 0, emptyList<String>())) }
            
            mixed.filter { it.isSeries }.takeIf { it.isNotEmpty() && it.size < mixed.size }
                ?.let { result.add(MovieSection(context.getString(R.string.dpm_bar_series), it, 0, emptyList<String>())) }
        } else if (collected.isNotEmpty()) {
            // Other sections interleave movies and series. zip stops at the shorter list, so 15
            // movies with 4 series yield 8 items. If either type is missing, the result falls back
            // to the 30 most recent items of any type.
            val recentItems = if (section == "movies" || section == "series") {
                pickSpotlight(30, collected)
            } else {
                val movies = pickSpotlight(15, collected.filter { !it.isSeries })
                val series = pickSpotlight(15, collected.filter { it.isSeries })
                movies.zip(series) { m, s -> listOf(m, s) }.flatten().ifEmpty {
                    pickSpotlight(30, collected)
                }
            }
            result.add(MovieSection(context.getString(R.string.dpm_recent), recentItems, 0, emptyList<String>()))

            val favs = collected.filter { item ->
                if (item.isSeries) item.id in favSeriesSet
                else item.id in favMoviesSet
            }.distinctBy { ContentHelper.cacheKey(it) }
            if (favs.isNotEmpty()) result.add(MovieSection(context.getString(R.string.dpm_my_list), favs, 0, emptyList<String>()))
            
            rows.forEach { (name, items) -> result.add(MovieSection(name, items, 0, emptyList<String>())) }

            // Inserts at index 0 a section with no items and type 3 that carries the distinct
            // category names.
            if (section == "home" && rows.size >= 2) {
                val catNames = rows.map { it.first }.distinct()
                result.add(0, MovieSection("", emptyList<ContentItem>(), 3, catNames))
            }
        }
        return result
    }

    companion object {
        // Takes a pool four times the requested size before removing duplicates.
        private fun pickSpotlight(count: Int, source: List<ContentItem>): List<ContentItem> =
            ContentHelper.removeDuplicates(source.sortedWith(GridActivity.recentComparator).take(count * 4)).take(count)

        /**
         * The hidden set and the keywords are compared with the upper-cased name, while
         * filterState receives the name as given. A filter takes precedence over the kids rule,
         * and a keyword containing lower-case letters can never match.
         */
        private fun matchesCategory(hiddenCats: Set<String>, filterState: (String) -> Boolean, filter: CategoryFilter?, section: String, name: String): Boolean {
            val upper = name.uppercase()
            if (upper in hiddenCats || filterState(name)) return false
            return when {
                filter != null -> filter.keywords.any { upper.contains(it) }
                section == "kids" -> GridActivity.KIDS_KEYWORDS.any { upper.contains(it) }
                else -> true
            }
        }
    }
}
