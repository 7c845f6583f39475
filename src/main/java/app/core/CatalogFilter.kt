/*
 * Loads the VOD and series catalogs, filters out hidden and adult categories and titles, and
 * caches the result for 15 minutes under a key built from user, host and filter settings. The
 * mutex lets only one load run at a time, so a caller arriving during a fetch waits and then gets
 * the cached copy. The other methods take that catalog and either group items under their
 * categories (sorted, with empty categories dropped) or pick items out by id lists, with a "kids"
 * mode that keeps only categories whose names match the kids pattern.
 */
package app.core

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object CatalogFilter {

    @Volatile @JvmField
    var cache: MovieLists2? = null
    @Volatile
    private var cacheKey: String = ""
    @Volatile
    private var cacheTime: Long = 0
    /**
     * 15 * 60 * 1000 = 900000 ms.
     */
    private const val CACHE_MS = 15 * 60 * 1000L

    private val mutex = Mutex()

    /**
     * Unanchored, so it matches inside longer words: "ANIMACION" matches through "ANIMACI".
     */
    private val kidsFilter: Regex = Regex("INFANT|KIDS|NINO|ANIMAD|ANIMACI|DIBUJO|CARTOON")

    suspend fun loadCatalog(vac: SettingsStore): MovieLists2 = mutex.withLock {
        val afi = AdultContentFilter.isAdultFilterEnabled(vac)
        val mu = vac.getHiddenCategories()
        // The cached catalog is only valid for the same user, host and filter settings
        val hk = vac.getUser() + "@" + HostCache.host + "|" + afi + "|" + mu.hashCode()

        cache?.let {
            // A hit needs both the same key and an age under CACHE_MS; otherwise everything is
            // fetched again.
            if (cacheKey == hk && System.currentTimeMillis() - cacheTime < CACHE_MS) return it
        }

        val u = vac.getUser()
        val p = vac.getPass()

        val allVodCats = ApiRepository.getVodCategories(u, p)
        val vodCategories = allVodCats.filter { isAllowedCategory(it.categoryName, mu, afi) }
        val allowedVodIds = vodCategories.map { it.categoryId }.toSet()
        // Titles are dropped when their category was filtered out or when their own name has an
        // adult keyword while the filter is on.
        val vodItems = ApiRepository.getVodStreams(u, p)
            .filter { it.categoryId in allowedVodIds }
            .filter { !afi || !AdultContentFilter.containsAdultKeyword(it.name) }
            .map { FileEntry(
                0,
                it.vodId,
                it.name,
                it.poster,
                it.ratingRaw ?: 0.0,
                it.categoryId ?: "",
                it.addedRaw?.toLongOrNull() ?: it.vodId,
                it.ext,
                TitleCleaner3.extractYear(it.name) ?: 0
            ) }

        val allSeriesCats = ApiRepository.getSeriesCategories(u, p)
        val seriesCategories = allSeriesCats.filter { isAllowedCategory(it.categoryName, mu, afi) }
        val allowedSeriesIds = seriesCategories.map { it.categoryId }.toSet()
        val seriesItems = ApiRepository.getSeries(u, p)
            .filter { it.categoryId in allowedSeriesIds }
            .filter { !afi || !AdultContentFilter.containsAdultKeyword(it.name) }
            .map { FileEntry(
                1,
                it.seriesId,
                it.name,
                it.cover,
                it.ratingRaw ?: 0.0,
                it.categoryId ?: "",
                it.lastModifiedRaw?.toLongOrNull() ?: it.seriesId,
                "",
                TitleCleaner3.extractYear(it.name) ?: 0
            ) }

        return MovieLists2(
            vodCategories.map { Pair(it.categoryId, it.categoryName.trim()) },
            vodItems,
            seriesCategories.map { Pair(it.categoryId, it.categoryName.trim()) },
            seriesItems
        ).also {
            // The cache is stored before its key and time, all inside the lock.
            cache = it
            cacheKey = hk
            cacheTime = System.currentTimeMillis()
        }
    }

    private fun isAllowedCategory(name: String, mu: Set<String>, afi: Boolean): Boolean {
        if (afi && AdultContentFilter.containsAdultKeyword(name)) return false
        // Hidden names are matched after trimming and uppercasing, so " Drama " is compared as
        // "DRAMA" and the set has to hold names in that form.
        return name.trim().uppercase() !in mu
    }

    fun buildCategories(modo: String, b: MovieLists2): List<NamedList6> {
        if (modo == "kids") {
            val mainCats = buildKidsCategories(b.favorites, b.movies, kidsFilter)
            val extraCats = buildKidsCategories(b.watched, b.pending, kidsFilter)
            // Kids mode joins the matching categories from both the movie and the series halves,
            // movie ones first.
            return mainCats + extraCats
        }

        val pair = selectByMode(modo, b)
        val categories = pair.first
        val items = pair.second

        val sortedItems = items.sortedWith(SortComparator5(8))
        // groupBy keeps the sorted order inside each group, and the result follows the order of
        // the category list.
        val itemsByCategory = sortedItems.groupBy { it.tiempo }

        return categories.mapNotNull { (catId, catName) ->
            val catItems = itemsByCategory[catId].orEmpty()
            if (catItems.isNotEmpty()) NamedList6(catName, catItems) else null
        }
    }

    private fun buildKidsCategories(
        list: List<Pair<String, String>>,
        list1: List<FileEntry>,
        kp: Regex
    ): List<NamedList6> {
        val foundCats = list.filter { (_, name) ->
            val cleanName = ChannelClassifier.normalizeText(name).uppercase()
            kp.containsMatchIn(cleanName)
        }

        // Returns early so no items are sorted when no category matches.
        if (foundCats.isEmpty()) return emptyList()

        val sortedItems = list1.sortedWith(SortComparator5(9))

        val itemsByCategory = sortedItems.groupBy { it.tiempo }

        return foundCats.mapNotNull { (catId, catName) ->
            val catItems = itemsByCategory[catId].orEmpty()
            if (catItems.isNotEmpty()) NamedList6(catName, catItems) else null
        }
    }

    fun selectByMode(modo: String, kj: MovieLists2): Pair<List<Pair<String, String>>, List<FileEntry>> {
        // Any mode other than "series", including "kids", gets the movie pair.
        return if (modo == "series")
            Pair(kj.watched, kj.pending)
        else
            Pair(kj.favorites, kj.movies)
    }

    fun filterItems(modo: String, b: MovieLists2, list: ArrayList<Long>, list1: ArrayList<Long>): List<FileEntry> {

        if (modo == "kids") {
            val kidsItems = distinctItems(modo, b)
            val favItems = kidsItems.filter { it.id == 0 }.associateBy { it.fecha }
            val popItems = kidsItems.filter { it.id == 1 }.associateBy { it.fecha }

            // The id lists are read newest-last, so reversing puts the most recent first; ids with
            // no matching item are skipped.
            val res1 = list.asReversed().mapNotNull { (favItems)[it] }
            val res2 = list1.asReversed().mapNotNull { (popItems)[it] }

            return res1 + res2
        }

        val categories = selectByMode(modo, b)
        val mainItems = categories.second
        val itemsById = mainItems.associateBy { it.fecha }

        // Outside kids mode only one list is used: list1 for series, list for anything else.
        val ids = if (modo == "series") list1 else list
        val resultMainUnsorted = ids.asReversed().mapNotNull { (itemsById)[it] }

        // If an id appears twice, the first copy after reversal (the most recent) is kept.
        return resultMainUnsorted.distinctBy { it.fecha }
    }

    fun takeItems(modo: String, b: MovieLists2, i: Int): List<FileEntry> {
        val items = distinctItems(modo, b)
        // i = 0 gives an empty list, and an i bigger than the list returns everything.
        return items.take(i)
    }

    fun distinctItems(modo: String, b: MovieLists2): List<FileEntry> {

        if (modo == "kids") {
            val categories = buildCategories(modo, b)
            val allItems = mutableListOf<FileEntry>()
            categories.forEach { allItems.addAll(it.items) }

            // Movies (0) and series (1) may share ids, so the type is part of the key
            return allItems.distinctBy { it.id * 10000000000L + it.fecha }
                .sortedWith(SortComparator5(11))
        }

        val categories = selectByMode(modo, b)
        val items = categories.second

        return items.distinctBy { it.fecha }.sortedWith(SortComparator5(12))
    }

}
