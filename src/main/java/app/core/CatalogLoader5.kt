/*
 * Loads movie and series categories and their streams, drops blocked or adult entries, and keeps
 * the result in a cache guarded by a mutex. buildSections then turns a loaded ContentLists into
 * named sections for a display mode. The cache, cacheKey and cacheTime fields are written
 * together, always while the mutex is held.
 */
package app.core

import java.util.Locale
import kotlinx.coroutines.sync.Mutex

object CatalogLoader5 {
    /**
     * 15 * 60 * 1000 = 900,000 ms. A result stored 899,999 ms ago is reused, and one stored
     * 900,000 ms ago is fetched again.
     */
    private const val CACHE_TTL_MS = 15 * 60 * 1000L
    @Volatile
    var cache: ContentLists? = null
    @Volatile
    var cacheKey: String = ""
    @Volatile
    var cacheTime: Long = 0L
    val mutex = Mutex()
    val kidsFilter = Regex("INFANT|KIDS|NINO|ANIMAD|ANIMACI|DIBUJO|CARTOON")

    fun isAllowedTitle(title: String, blocked: Set<String>, filterAdult: Boolean): Boolean {
        if (filterAdult && AdultContentFilter.containsAdultKeyword(title)) return false
        // Blocked names are matched against the trimmed, upper-cased title, so " Drama " is
        // checked as "DRAMA". Entries in blocked only match if they are stored in that form.
        val raw = title.trim().uppercase(Locale.ROOT)
        return !blocked.contains(raw)
    }

    suspend fun loadCatalog(settings: SettingsStore): ContentLists {
        // The lock is held for the whole load, so a concurrent caller waits. With the same key, it
        // then finds the fresh cache instead of fetching again.
        mutex.lock()
        try {
            val filterAdult = AdultContentFilter.isAdultFilterEnabled(settings)
            val blockedCategories = settings.hiddenCategories
            // The cached lists are reused only for the same account, host, adult filter and blocked set
            val key = "${settings.user}@${HostCache.host}|$filterAdult|${blockedCategories.hashCode()}"
            cache?.let { current ->
                val now = System.currentTimeMillis()
                // Reuse needs both an identical key and an age under the TTL. A changed blocked
                // set, filter flag, user or host forces a reload.
                if (cacheKey == key && now - cacheTime < CACHE_TTL_MS) return current
            }
            val user = settings.user
            val pass = settings.pass
            val rawMovieCats = ApiRepository.getVodCategories(user, pass)
            val movieCats = rawMovieCats.filter { isAllowedTitle(it.categoryName, blockedCategories, filterAdult) }
            // Ids of the kept categories. Any stream whose categoryId is not among them is dropped
            // in the next step.
            val movieCatSet = movieCats.map { it.categoryId }.toSet()
            val rawMovies = ApiRepository.getVodStreams(user, pass)
                .filter { movieCatSet.contains(it.categoryId) }
                .filter { !filterAdult || !AdultContentFilter.containsAdultKeyword(it.name) }
                .map {
                    val rawAdded = it.addedRaw
                    // Falls back to vodId when addedRaw is null or not numeric. For example, "abc"
                    // yields vodId.
                    val ts = rawAdded?.toLongOrNull() ?: it.vodId
                    // Movies are built with 0 as the first argument and series with 1. A missing
                    // rating becomes 0.0, a missing category becomes "", and no extracted year
                    // becomes 0.
                    FileEntry2(0, it.vodId, it.name, it.poster, it.ratingRaw ?: 0.0, it.categoryId ?: "", ts, it.ext, TitleCleaner3.extractYear(it.name) ?: 0)
                }
            val rawSeriesCats = ApiRepository.getSeriesCategories(user, pass)
            val seriesCats = rawSeriesCats.filter { isAllowedTitle(it.categoryName, blockedCategories, filterAdult) }
            val seriesCatSet = seriesCats.map { it.categoryId }.toSet()
            val rawSeries = ApiRepository.getSeries(user, pass)
                .filter { seriesCatSet.contains(it.categoryId) }
                .filter { !filterAdult || !AdultContentFilter.containsAdultKeyword(it.name) }
                .map {
                    val rawModified = it.lastModifiedRaw
                    // The same fallback applies with seriesId when lastModifiedRaw is missing or
                    // not numeric.
                    val ts = rawModified?.toLongOrNull() ?: it.seriesId
                    FileEntry2(1, it.seriesId, it.name, it.cover, it.ratingRaw ?: 0.0, it.categoryId ?: "", ts, "", TitleCleaner3.extractYear(it.name) ?: 0)
                }
            val movieCategoryPairs = movieCats.map { it.categoryId to it.categoryName.trim() }
            val seriesCategoryPairs = seriesCats.map { it.categoryId to it.categoryName.trim() }
            val lists = ContentLists(
                movieCats = movieCategoryPairs,
                movies = rawMovies,
                seriesCats = seriesCategoryPairs,
                series = rawSeries
            )
            // These fields are only reached after every fetch has succeeded. If a fetch throws,
            // the previous cache stays as it was.
            cache = lists
            cacheKey = key
            cacheTime = System.currentTimeMillis()
            return lists
        } finally {
            mutex.unlock()
        }
    }

    fun buildSections(modo: String, lists: ContentLists): List<CatalogItem5> {
        // Kids mode keeps only the movie and series categories whose name matches kidsFilter
        if (modo == "kids") {
            val kidsMovies = filterSections(lists.movieCats, lists.movies, kidsFilter)
            val kidsSeries = filterSections(lists.seriesCats, lists.series, kidsFilter)
            return kidsMovies + kidsSeries
        }
        val (categories, files) = selectCategorySource(modo, lists)
        // Items are grouped by label, and each group is looked up by category id in the next step.
        val grouped = files.groupBy { it.label }
        // Sections keep the order of the category list. Categories with no items produce no
        // section.
        return categories.mapNotNull { (catId, catName) ->
            val items = grouped[catId]?.takeIf { it.isNotEmpty() } ?: return@mapNotNull null
            CatalogItem5(rawName = catName, items = items)
        }
    }

    fun selectCategorySource(
        modo: String,
        lists: ContentLists
    ): Pair<List<Pair<String, String>>, List<FileEntry2>> {
        // Any mode other than "series" gets the movie lists, including unknown values.
        return if (modo == "series") {
            lists.seriesCats to lists.series
        } else {
            lists.movieCats to lists.movies
        }
    }

    fun filterSections(
        categories: List<Pair<String, String>>,
        items: List<FileEntry2>,
        matcher: Regex
    ): List<CatalogItem5> {
        // The matcher runs on the name after stripMarks and upper-casing, so the pattern's
        // upper-case words also match lower-case names.
        val filteredCats = categories.filter { (_, name) ->
            matcher.containsMatchIn(TextNormalizer.stripMarks(name).uppercase(Locale.ROOT))
        }
        // Returns early, without grouping the items, when no category name matches.
        if (filteredCats.isEmpty()) return emptyList()
        val grouped = items.groupBy { it.label }
        return filteredCats.mapNotNull { (catId, catName) ->
            val sectionItems = grouped[catId]?.takeIf { it.isNotEmpty() } ?: return@mapNotNull null
            CatalogItem5(rawName = catName, items = sectionItems)
        }
    }
}
