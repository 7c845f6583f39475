/*
 * Builds a filtered movie and series catalog from ApiRepository, caches it, and derives grouped,
 * ordered or trimmed item lists from it for three modes. loadCatalog must produce a
 * MovieCollection first; every other method only reads the collection passed in. The mutex guards
 * the cache fields during a load. The mode "series" reads recent and popular, "kids" merges both
 * halves filtered by a category-name pattern, and any other value reads featured and movies.
 */
package app.core

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object ContentRepository {
    /**
     * Serializing loads makes a caller waiting on the lock find the fresh snapshot instead of
     * fetching again.
     */
    private val mutex = Mutex()
    @Volatile var cachedSnapshot: MovieCollection? = null
    @Volatile private var cachedAt = 0L
    @Volatile private var cacheKey = ""

    suspend fun loadCatalog(settings: SettingsStore): MovieCollection {
        mutex.withLock {
            val adultFilter = AdultContentFilter.isAdultFilterEnabled(settings)
            val hidden = settings.getHiddenCategories()
            // Any change to user, host, the adult flag or the hidden set's hash yields a new key
            // and forces a full reload.
            val key = settings.getUser() + "@" + HostCache.host + "|" + adultFilter + "|" + hidden.hashCode()
            // the snapshot is reused for 15 minutes while user, host and filters stay the same
            cachedSnapshot?.let { if (cacheKey == key && System.currentTimeMillis() - cachedAt < 900_000L) return it }
            val user = settings.getUser(); val pass = settings.getPass()
            val vodCategories = ApiRepository.getVodCategories(user, pass).filter { isCategoryAllowed(it.categoryName, hidden, adultFilter) }
            val vodCategoryIds = vodCategories.map { it.categoryId }.toSet()
            // Type 0 marks a movie. The sort value is addedRaw parsed as a Long, falling back to
            // vodId when absent or non-numeric, and the year is 0 when extractYear finds none.
            val vodItems = ApiRepository.getVodStreams(user, pass).filter { it.categoryId in vodCategoryIds && !(adultFilter && AdultContentFilter.containsAdultKeyword(it.name)) }.map { CatalogItem3(0, it.vodId, it.name, it.poster, it.ratingRaw ?: 0.0, it.categoryId ?: "", it.addedRaw?.toLongOrNull() ?: it.vodId, it.ext, TitleCleaner3.extractYear(it.name) ?: 0) }
            val seriesCategories = ApiRepository.getSeriesCategories(user, pass).filter { isCategoryAllowed(it.categoryName, hidden, adultFilter) }
            val seriesCategoryIds = seriesCategories.map { it.categoryId }.toSet()
            val seriesItems = ApiRepository.getSeries(user, pass).filter { it.categoryId in seriesCategoryIds && !(adultFilter && AdultContentFilter.containsAdultKeyword(it.name)) }.map { CatalogItem3(1, it.seriesId, it.name, it.cover, it.ratingRaw ?: 0.0, it.categoryId ?: "", it.lastModifiedRaw?.toLongOrNull() ?: it.seriesId, "", TitleCleaner3.extractYear(it.name) ?: 0) }
            val vodHeaders = vodCategories.map { Pair2(it.categoryId, it.categoryName.trim()) }
            val seriesHeaders = seriesCategories.map { Pair2(it.categoryId, it.categoryName.trim()) }
            // The cache fields are written only after every fetch succeeds, so a failing call
            // leaves the previous snapshot and key in place.
            return MovieCollection(vodHeaders, vodItems, seriesHeaders, seriesItems).also {
                cachedSnapshot = it
                cacheKey = key
                cachedAt = System.currentTimeMillis()
            }
        }
    }
    /**
     * Hidden entries must be stored trimmed and uppercase: " Kids " is blocked only if the set
     * holds "KIDS".
     */
    fun isCategoryAllowed(name: String, hidden: Set<String>, adultFilter: Boolean): Boolean {
        if (adultFilter && AdultContentFilter.containsAdultKeyword(name)) return false
        return name.trim().uppercase() !in hidden
    }

    private val kidsFilter = Regex("INFANT|KIDS|NINO|ANIMAD|ANIMACI|DIBUJO|CARTOON")

    /**
     * Groups follow the header order, and headers with no items are dropped. In kids mode, movie
     * groups come before series groups.
     */
    fun buildCategoryGroups(modo: String, b: MovieCollection): List<NamedGroup> = if (modo == "kids") b.featured.buildFilteredGroups(b.movies, kidsFilter) + b.recent.buildFilteredGroups(b.popular, kidsFilter)
        else { val (header, items) = selectSource(modo, b); items.sortedBy { it.group }.groupBy { it.group }.let { m -> header.mapNotNull { (id, name) -> m[id]?.ifEmpty { null }?.let { NamedGroup(name, it) } } } }
    /**
     * When no header name matches the pattern, the items are never sorted or grouped.
     */
    private fun List<Pair2<String, String>>.buildFilteredGroups(items: List<CatalogItem3>, pattern: Regex): List<NamedGroup> = filter { pattern.containsMatchIn(TextNormalizer.stripMarks(it.second).uppercase()) }.let { if (it.isEmpty()) emptyList() else items.sortedBy { it.group }.groupBy { it.group }.let { m -> it.mapNotNull { (id, name) -> m[id]?.ifEmpty { null }?.let { NamedGroup(name, it) } } } }
    private fun selectSource(modo: String, catalog: MovieCollection): Pair<List<Pair2<String, String>>, List<CatalogItem3>> = if (modo == "series") catalog.recent to catalog.popular else catalog.featured to catalog.movies
    /**
     * Id lists are walked newest-last-first: vodIds [5, 9] yields item 9 then item 5, and ids
     * absent from the catalog are skipped. Only the non-kids branch removes duplicates.
     */
    fun getOrderedStreams(modo: String, b: MovieCollection, vodIds: ArrayList<Number>, seriesIds: ArrayList<Number>): List<CatalogItem3> {
        if (modo == "kids") {
            val items = getDistinctItems(modo, b)
            val vodById = items.filter { it.type == 0 }.associateBy { it.id }
            val seriesById = items.filter { it.type == 1 }.associateBy { it.id }
            val result = vodIds.asReversed().mapNotNull { id -> vodById[id.toLong()] } + seriesIds.asReversed().mapNotNull { id -> seriesById[id.toLong()] }
            return result
        }
        return selectSource(modo, b).second.associateBy { it.id }.let { m -> (if (modo == "series") seriesIds else vodIds).asReversed().mapNotNull { id -> m[id.toLong()] }.distinctBy { it.id } }
    }
    /**
     * A count above the list size returns the whole list.
     */
    fun takeStreams(modo: String, b: MovieCollection, count: Int) = getDistinctItems(modo, b).take(count)
    /**
     * Returns empty when vodId is not among the movies, and otherwise returns up to 24 other
     * movies from the same group.
     */
    fun getRelatedItems(b: MovieCollection, vodId: Long): List<CatalogItem3> { val current = b.movies.firstOrNull { it.id == vodId } ?: return emptyList(); return b.movies.filter { it.group == current.group && it.id != vodId }.distinctBy { it.id }.sortedByDescending { it.type }.take(24) }
    // movies and series may share an id, so the kids key combines type and id
    fun getDistinctItems(modo: String, b: MovieCollection): List<CatalogItem3> = if (modo == "kids") buildCategoryGroups(modo, b).flatMap { it.items as List<CatalogItem3> }.distinctBy { it.type * 10000000000L + it.id }.sortedBy { it.name }
        else selectSource(modo, b).second.distinctBy { it.id }.sortedByDescending { it.type }
}
