/*
 * Builds and caches a filtered movie and series catalog from the API, plus helpers that read it
 * back. loadCatalog runs under a mutex and reuses the cached catalog while its key and age still
 * match. Otherwise it fetches categories and streams, drops hidden or adult ones, and stores the
 * new CatalogLists with its key and time. categoriesFor maps the four CatalogLists slots to
 * categories and items, and uniqueItems, itemsFor and randomPosterUrls build on it.
 */
package app.core

import java.util.Locale
import java.util.Random
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object CatalogRepository4 {
    /**
     * Written only inside loadCatalog while the mutex is held.
     */
    @Volatile var cachedCatalog: CatalogLists? = null
    @Volatile private var cacheTimestamp = 0L
    private val loadMutex = Mutex()
    @Volatile private var cachedKey = ""

    /**
     * The adult check sees the raw value, while the hidden check trims and upper-cases it, so
     * entries in hidden only match when they are stored upper-case.
     */
    fun passesFilter(value: String, hidden: Set<String>, adultFiltered: Boolean): Boolean {
        if (adultFiltered && AdultContentFilter.containsAdultKeyword(value)) return false
        return !hidden.contains(value.trim().uppercase(Locale.ROOT))
    }

    fun randomPosterUrls(lists: CatalogLists): List<String> {
        // At most 60 items of each type are taken, and only subtitles starting with "http" are
        // kept as poster URLs.
        val urls = (itemsFor("pelis", lists, 60) + itemsFor("series", lists, 60))
            .mapNotNull { it.subtitle?.takeIf { u -> u.startsWith("http") } }
        // Duplicate URLs are removed before shuffling with a fixed seed of 7, and at most 36 are
        // returned.
        return MediaUtils.shuffledCopy(urls.distinct(), Random(7)).take(36).map { it as String }
    }

    /**
     * The (category id, name) pairs and the items of a type, as loadCatalog fills CatalogLists:
     * movie categories in continueWatching and movie items in movies, series categories in series
     * and series items in favorites.
     */
    @Suppress("UNCHECKED_CAST")
    fun categoriesFor(type: String, lists: CatalogLists): Pair<List<Pair<String, String>>, List<VodItem>> =
        if (type == "series") (lists.series as List<Pair<String, String>>) to (lists.favorites as List<VodItem>)
        else (lists.continueWatching as List<Pair<String, String>>) to (lists.movies as List<VodItem>)

    /**
     * The limit applies after de-duplication and sorting, so a limit of 60 gives the 60 newest
     * distinct names.
     */
    fun itemsFor(type: String, lists: CatalogLists, limit: Int): List<VodItem> = uniqueItems(type, lists).take(limit)

    fun uniqueItems(type: String, lists: CatalogLists): List<VodItem> {
        val (_, items) = categoriesFor(type, lists)
        // distinctBy keeps the first item for each name in API order, before sorting, so the
        // survivor among duplicates depends on that order.
        return (items as List<VodItem>).distinctBy { it.name }.sortedWith(easySortComparator())
    }

    // Newest first: the added time is kept in sizeBytes (vod/series id when missing).
    private fun easySortComparator(): Comparator<VodItem> = compareByDescending { it.sizeBytes }

    suspend fun loadCatalog(prefs: SettingsStore): CatalogLists {
        return loadMutex.withLock {
            val adultFiltered = AdultContentFilter.isAdultFilterEnabled(prefs)
            val hidden = prefs.getHiddenCategories()
            // Any change of user, HostCache.host, filter flag or hidden set gives a new key, for
            // example "u1@h|true|<hash>", and forces a reload.
            val wanted = "${prefs.getUser()}@${HostCache.host}|$adultFiltered|${hidden.hashCode()}"
            // 15*60*1000 is 900000 ms. return@withLock hands back the cached catalog from inside
            // the lock.
            cachedCatalog?.let { if (cachedKey == wanted && System.currentTimeMillis() - cacheTimestamp < 15*60*1000L) return@withLock it }

            val user = prefs.getUser()
            val pass = prefs.getPass()

            // Películas: categorías permitidas y streams
            val movieCats = ApiRepository.getVodCategories(user, pass)
                .filter { passesFilter(it.categoryName, hidden, adultFiltered) }

            val allowedMovieCats = movieCats.map { it.categoryId }.toSet()

            val streams = ApiRepository.getVodStreams(user, pass)
                .filter { allowedMovieCats.contains(it.categoryId) }
                .filter { !(adultFiltered && AdultContentFilter.containsAdultKeyword(it.name)) }

            val allMovies = streams.map {
                TitleCleaner3.extractYear(it.name)
                // A null categoryId becomes an empty string.
                VodItem(0, it.vodId, it.name, it.poster, it.categoryId ?: "", it.addedRaw?.toLongOrNull() ?: it.vodId, it.ext)
            }

            // Series: categorías permitidas y streams
            val seriesCats = ApiRepository.getSeriesCategories(user, pass)
                .filter { passesFilter(it.categoryName, hidden, adultFiltered) }

            val allowedSeriesCats = seriesCats.map { it.categoryId }.toSet()

            val seriesStreams = ApiRepository.getSeries(user, pass)
                .filter { allowedSeriesCats.contains(it.categoryId) }
                .filter { !(adultFiltered && AdultContentFilter.containsAdultKeyword(it.name)) }

            val allSeries = seriesStreams.map {
                TitleCleaner3.extractYear(it.name)
                // Series sort by lastModifiedRaw rather than an added time, and they get an empty
                // extension.
                VodItem(1, it.seriesId, it.name, it.cover, it.categoryId ?: "", it.lastModifiedRaw?.toLongOrNull() ?: it.seriesId, "")
            }

            // Empaquetar en CatalogLists
            val catalog = CatalogLists(
                movieCats.map { it.categoryId to it.categoryName.trim() },
                allMovies,
                seriesCats.map { it.categoryId to it.categoryName.trim() },
                allSeries
            )

            // These fields are set only after every fetch succeeds. If an API call throws, the
            // previous cache entry stays unchanged.
            cachedCatalog = catalog
            cachedKey = wanted
            cacheTimestamp = System.currentTimeMillis()
            catalog
        }
    }
}
