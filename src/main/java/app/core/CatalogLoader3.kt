/*
 * Loads the movie and series catalogs through ApiRepository and drops hidden or adult categories
 * and adult-named items. It converts what remains to CatalogItem and caches the resulting
 * MovieSections for fifteen minutes, keyed by account, host, adult flag and hidden set. The other
 * functions only read a loaded MovieSections. They interleave pattern-matched category groups,
 * select lists by filter type, find related titles and pick top items. Most of them pass their
 * output through dedupeByName.
 */
package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.model.Series
import com.lantatix.canales.model.VodStream
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object CatalogLoader3 {

    /**
     * Serializes loadCatalog, so concurrent callers never fetch at the same time; a caller that
     * waits here usually finds the fresh cache once the lock is free.
     */
    private val ioDispatcher = Mutex()

    @Volatile var cachedBundle: MovieSections? = null
    /**
     * cacheKey and cacheTime are only valid together with cachedBundle, and all three are written
     * at the end of a successful load.
     */
    @Volatile private var cacheKey = ""
    @Volatile private var cacheTime = 0L

    // Catalog the home sections in cacheMap were built from (HomeSectionsLoader).
    @JvmField var lastSections: MovieSections? = null

    /**
     * Fifteen minutes in milliseconds, 900000.
     */
    private const val CACHE_TTL = 15 * 60_000L

    @JvmField val cacheMap = HashMap<String, Any?>()

    // MovieSections keeps its lists untyped: first and second are the movie and series
    // categories as (id, name), movies and third the movie and series items.
    @Suppress("UNCHECKED_CAST")
    private val MovieSections.movieCategories get() = first as List<Pair<String, String>>
    @Suppress("UNCHECKED_CAST")
    private val MovieSections.seriesCategories get() = second as List<Pair<String, String>>
    @Suppress("UNCHECKED_CAST")
    private val MovieSections.movieItems get() = movies as List<CatalogItem>
    @Suppress("UNCHECKED_CAST")
    private val MovieSections.seriesItems get() = third as List<CatalogItem>

    // Alternates movie and series groups: first movie group, first series group, and so on.
    fun interleaveGroups(data: MovieSections, pattern: Regex): ArrayList<CategoryGroup4> {
        // Both calls keep only categories whose accent-free upper-case name fully matches the
        // pattern.
        val movieGroups = groupByCategory(data.movieCategories, data.movieItems) { pattern.matches(it) }
        val seriesGroups = groupByCategory(data.seriesCategories, data.seriesItems) { pattern.matches(it) }
        val result = ArrayList<CategoryGroup4>()
        // With three movie groups and one series group this yields M0, S0, M1, M2.
        for (index in 0 until maxOf(movieGroups.size, seriesGroups.size)) {
            result.addAll(listOfNotNull(movieGroups.getOrNull(index), seriesGroups.getOrNull(index)))
        }
        return result
    }

    fun topItems(count: Int, items: ArrayList<CatalogItem>): List<CatalogItem> =
        dedupeByName(items.sortedByDescending { it.sortKey }.take(count * 3)).take(count)

    fun collectUniqueItems(groups: List<CategoryGroup4>): List<CatalogItem> {
        val result = mutableListOf<CatalogItem>()
        // Groups from groupByCategory are already newest first, so this takes each group's two
        // newest items.
        groups.forEach { group -> result.addAll(group.items.take(2) as List<CatalogItem>) }
        return dedupeByName(result).take(6)
    }

    /**
     * Kind 0 marks a movie; sortKey is the added value when it parses as a number, otherwise the
     * vodId.
     */
    private fun VodStream.toMovieItem() = CatalogItem(
        kind = 0,
        id = vodId,
        name = name,
        cover = poster,
        rating = ratingRaw ?: 0.0,
        categoryId = categoryId ?: "",
        sortKey = addedRaw?.toLongOrNull() ?: vodId,
        containerExtension = ext,
        year = TitleCleaner3.extractYear(name) ?: 0
    )

    /**
     * Kind 1 marks a series; sortKey falls back to seriesId when lastModified is missing or not
     * numeric.
     */
    private fun Series.toSeriesItem() = CatalogItem(
        kind = 1,
        id = seriesId,
        name = name,
        cover = cover,
        rating = ratingRaw ?: 0.0,
        categoryId = categoryId ?: "",
        sortKey = lastModifiedRaw?.toLongOrNull() ?: seriesId,
        containerExtension = "",
        year = TitleCleaner3.extractYear(name) ?: 0
    )

    /**
     * Kind 2 marks a live channel; its sortKey of 0 gives live items no order when sorted by
     * sortKey.
     */
    fun toLiveItem(stream: LiveStream) = CatalogItem(
        kind = 2,
        id = stream.streamId,
        name = stream.name,
        cover = stream.streamIcon,
        rating = 0.0,
        categoryId = stream.categoryId ?: "",
        sortKey = 0L,
        containerExtension = "",
        year = 0
    )

    /**
     * Returns true when the category should be kept, which is how the filters in loadCatalog use
     * it.
     */
    fun isExcluded(name: String, safeHiddenNames: Set<String>, adultActive: Boolean): Boolean {
        // Only a match on the trimmed upper-case name hides a category, so the hidden set must
        // hold names in that form.
        if (name.trim().uppercase() in safeHiddenNames) return false
        if (adultActive && AdultContentFilter.containsAdultKeyword(name)) return false
        return true
    }

    suspend fun loadCatalog(settings: SettingsStore): MovieSections =
        ioDispatcher.withLock {
            val adultActive = AdultContentFilter.isAdultFilterEnabled(settings)
            val hidden = settings.hiddenCategories
            // Sorting makes the key independent of set order, so user u1 on host h with adult
            // filtering on and hidden {B, A} gives "u1@h|true|A,B".
            val currentKey = "${settings.user}@${HostCache.host}|$adultActive|${hidden.sorted().joinToString(",")}"
            val now = System.currentTimeMillis()

            cachedBundle?.let { cached ->
                if (cacheKey == currentKey && now - cacheTime < CACHE_TTL) return cached
            }

            val u = settings.user
            val p = settings.pass

            val safeHiddenNames = hidden
            val allMovieCats = ApiRepository.getVodCategories(u, p)
            val filteredMovieCats = allMovieCats.filter { isExcluded(it.categoryName, safeHiddenNames, adultActive) }
            val movieCatIds = filteredMovieCats.map { it.categoryId }.toSet()
            // An item is kept only if its category survived the filter, so items with a null or
            // unlisted category are dropped; adult-named items are also dropped while the filter
            // is on.
            val movieStreams = ApiRepository.getVodStreams(u, p)
                .filter { it.categoryId in movieCatIds && !(adultActive && AdultContentFilter.containsAdultKeyword(it.name)) }
                .map { it.toMovieItem() }

            val allSeriesCats = ApiRepository.getSeriesCategories(u, p)
            val filteredSeriesCats = allSeriesCats.filter { isExcluded(it.categoryName, safeHiddenNames, adultActive) }
            val seriesCatIds = filteredSeriesCats.map { it.categoryId }.toSet()
            val seriesList = ApiRepository.getSeries(u, p)
                .filter { it.categoryId in seriesCatIds && !(adultActive && AdultContentFilter.containsAdultKeyword(it.name)) }
                .map { it.toSeriesItem() }

            // The argument order must match the extension getters above: movie categories, movie
            // items, series categories, series items.
            MovieSections(
                ArrayList(filteredMovieCats.map { it.categoryId to it.categoryName.trim() }),
                movieStreams,
                ArrayList(filteredSeriesCats.map { it.categoryId to it.categoryName.trim() }),
                ArrayList(seriesList)
            ).also { bundle ->
                cachedBundle = bundle
                cacheKey = currentKey
                // The time is taken after the fetches, so the TTL counts from when loading
                // finished.
                cacheTime = System.currentTimeMillis()
            }
        }

    // type 1 selects series, 2 and 3 select pattern-matched categories across both catalogs, anything else movies.
    fun selectByType(data: MovieSections, type: Int): Pair<List<Pair<String, String>>, List<CatalogItem>> =
        when (type) {
            1 -> data.seriesCategories to data.seriesItems
            // Both types search movie and series categories together, so a kids filter can return
            // series items as well as movies.
            2, 3 -> {
                val pattern = if (type == 2) SectionCategories.MOVIE_PATTERN
                else SectionCategories.SERIES_PATTERN
                val matchingCatIds = (data.movieCategories + data.seriesCategories)
                    .filter { pattern.matches(it.second.stripDiacritics().uppercase()) }
                val matchingIds = matchingCatIds.map { it.first }.toSet()
                val items = (data.movieItems + data.seriesItems).filter { it.categoryId in matchingIds }
                matchingCatIds to items
            }
            else -> data.movieCategories to data.movieItems
        }

    // Items from the same category as the given one; falls back to the whole list when the item is not found.
    fun findRelated(
        data: MovieSections,
        type: Int,
        itemId: Long
    ): List<CatalogItem> {
        // Any type other than 1 searches the movie list.
        val allItems = if (type == 1) data.seriesItems else data.movieItems
        val itemCategoryId = allItems.firstOrNull { it.id == itemId }?.categoryId
        if (itemCategoryId != null) {
            val sameCategory = allItems.filter {
                it.categoryId == itemCategoryId && it.id != itemId
            }
            // Excludes the item itself and returns up to 24 of the best-rated distinct titles in
            // its category.
            return dedupeByName(sameCategory.sortedByDescending { it.rating }).take(24)
        }
        // Only the 48 best-rated are deduplicated, so many repeated names can leave fewer than 24.
        return dedupeByName(allItems.sortedByDescending { it.rating }.take(48)).take(24)
    }

    /**
     * Groups follow the order of the categories list, skip categories with no items and hold at
     * most the 30 newest items each.
     */
    fun groupByCategory(
        categories: List<Pair<String, String>>,
        items: List<CatalogItem>,
        predicate: (String) -> Boolean
    ): List<CategoryGroup4> =
        items.groupBy { it.categoryId }
            .let { grouped ->
                categories.filter { predicate(it.second.stripDiacritics().uppercase()) }
                    .mapNotNull { (catId, catName) ->
                        grouped[catId]?.takeIf { it.isNotEmpty() }?.let { catItems ->
                            CategoryGroup4(catName, catItems.sortedByDescending { it.sortKey }.take(30))
                        }
                    }
            }

    // Keeps the first item per kind and trimmed lowercase name, so a movie and a series with the same title both stay.
    fun dedupeByName(items: List<CatalogItem>): ArrayList<CatalogItem> {
        val seen = HashSet<String>()
        val result = ArrayList<CatalogItem>()
        for (item in items) {
            // Live items get the movie prefix too, so a live channel and a movie with the same
            // name collapse to whichever comes first.
            val prefix = if (item.kind == 1) "s" else "m"
            if (seen.add(prefix + item.name.trim().lowercase())) {
                result.add(item)
            }
        }
        return result
    }
}

/**
 * Category-name patterns of the catalogue filters: MOVIE_PATTERN picks the kids categories
 * (filter type 2) and SERIES_PATTERN the anime ones (type 3). They are matched against the whole
 * accent-free upper-case name.
 */
internal object SectionCategories {
    val MOVIE_PATTERN = Regex(".*(INFANT|KIDS|NINO|ANIMAD|ANIMACI|DIBUJO|CARTOON).*")
    val SERIES_PATTERN = Regex(".*(ANIME).*")
    // Explore rows: (row title, category-name pattern).
    @JvmField val EXPLORE = listOf(
        SimpleEntry("Documentales", Regex(".*(DOCU|NAT ?GEO|DISCOVERY|HISTORIA|NATURALEZA).*")),
        SimpleEntry("Terror y suspenso", Regex(".*(TERROR|HORROR|MIEDO|SUSPENSO|SUSPENSE|THRILLER|MISTERIO).*")),
        SimpleEntry("Acción", Regex(".*(ACCION|ACTION|AVENTURA).*")),
        SimpleEntry("Comedia", Regex(".*(COMEDIA|COMEDY|HUMOR).*")),
        SimpleEntry("Drama", Regex(".*(DRAMA|ROMANCE|ROMANTIC).*")),
        SimpleEntry("Ciencia ficción", Regex(".*(SCI ?FI|CIENCIA FICCION|FANTASIA|FANTASY).*")),
        SimpleEntry("Música y conciertos", Regex(".*(MUSICA|MUSICAL|CONCIERTO|CONCERT).*")),
        SimpleEntry("Navidad", Regex(".*(NAVIDAD|NAVIDEN|CHRISTMAS).*"))
    )
}
