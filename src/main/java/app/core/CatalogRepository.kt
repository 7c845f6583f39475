/*
 * Caches one MovieCollection and slices it into the rows screens show. fetchCatalog loads it with
 * CatalogLoader on the IO dispatcher under a mutex and reuses it for 15 minutes while the account,
 * host, adult filter and hidden-category set are unchanged. load wraps fetchCatalog and returns
 * null on failure. The other functions only derive lists from a given collection. They do this by
 * matching category titles against regexes, sorting by year or added time, or resolving saved id
 * lists through firstLazy and secondLazy. Category pairs hold the group id first and the title
 * second.
 */
package app.core

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

object CatalogRepository {

    /**
     * This filter is used only by collectFilteredNames; "MUSIC" also matches "MUSICAL".
     */
    private val musicFilter = Regex("CONCIERT|CONCERT|MUSIC|KARAOKE")

    /**
     * The last fetched collection; it is readable anywhere but assigned only in fetchCatalog.
     */
    @Volatile var cachedData: MovieCollection? = null
        private set
    @Volatile private var cachedAt = 0L
    @Volatile private var cachedKey = ""
    private val mutex = Mutex()

    /**
     * The keys are the extra modes getSection accepts. The patterns are uppercase and matched
     * case-sensitively with containsMatchIn against the accent-stripped title; "NAT ?GEO" matches
     * both "NATGEO" and "NAT GEO".
     */
    val CATEGORY_FILTERS = mapOf(
        "novelas" to Regex("NOVELA|TELENOVELA"),
        "kids" to Regex("INFANT|KIDS|NINO|ANIMAD|ANIMACI|DIBUJO|CARTOON|FAMILIA"),
        "anime" to Regex("ANIME"),
        "docus" to Regex("DOCU|NAT ?GEO|NATIONAL GEO|DISCOVERY|HISTORY"),
        "conciertos" to Regex("CONCIERT|CONCERT|MUSICAL")
    )

    /**
     * "pelis" pairs featured categories with movies, and "series" pairs recent categories with
     * popular items. A CATEGORY_FILTERS key returns the filtered movie groups followed by the
     * filtered series groups. "estrenos" and unknown modes give an empty list.
     */
    @JvmStatic fun getSection(modo: String, collection: MovieCollection): List<TitledItems> {
        val popularMovies = collection.popular
        val recentSeries = collection.recent
        val featuredMovies = collection.movies
        val featuredSeries = collection.featured

        return when (modo) {
            "pelis" -> buildGroups(featuredSeries, featuredMovies, null)
            "series" -> buildGroups(recentSeries, popularMovies, null)
            "estrenos" -> emptyList()
            else -> {
                val filter = CATEGORY_FILTERS[modo]
                if (filter != null) {
                    buildGroups(featuredSeries, featuredMovies, filter) + buildGroups(recentSeries, popularMovies, filter)
                } else {
                    emptyList()
                }
            }
        }
    }

    /**
     * Categories keep their given order. Those failing the filter, or with no items in their
     * group, are dropped. Items inside a group are de-duplicated by id, keeping the first
     * occurrence.
     */
    private fun buildGroups(
        categories: List<Pair2<String, String>>,
        catalog: List<CatalogItem3>,
        filter: Regex?
    ): ArrayList<TitledItems> {
        val catMap = catalog.groupBy({ it.group }, { it })
        val result = categories
            .filter { filter == null || filter.containsMatchIn(it.second.stripAccents()) }
            .mapNotNull { (id, title) ->
                val items = catMap[id]?.takeIf { it.isNotEmpty() }
                    ?.distinctBy { it.id }
                items?.let { TitledItems(title, it) }
            }
        return ArrayList(result)
    }

    /**
     * Movies are ranked by year, then added; series only by added. Each side is capped at limit,
     * then the merged list is re-sorted by added alone. With limit 60, up to 120 candidates shrink
     * to 60, and the year ordering does not survive the merge.
     */
    fun getNewReleases(collection: MovieCollection, limit: Int): List<CatalogItem3> {
        val fromMovies = collection.movies
            .sortedWith(
                compareByDescending<CatalogItem3> { it.year }
                    .thenByDescending { it.added }
            )
            .distinctBy { it.id }
            .take(limit)
        val fromSeries = collection.popular
            .sortedByDescending { it.added }
            .distinctBy { it.id }
            .take(limit)
        return (fromMovies + fromSeries)
            .sortedByDescending { it.added }
            .take(limit)
    }

    fun getMyList(collection: MovieCollection, prefs: SettingsStore): ArrayList<CatalogItem3> {
        // Each stored id list is reversed before lookup, and ids absent from the collection are
        // skipped. Movies come before series, and duplicates are removed by uid.
        val movieLists = prefs.getIdList("mylist_movies").reversed().mapNotNull { collection.firstLazy.value[it] }
        val seriesList = prefs.getIdList("mylist_series").reversed().mapNotNull { collection.secondLazy.value[it] }
        val merged = movieLists + seriesList
        return ArrayList(merged.distinctBy { it.uid() })
    }

    /**
     * Mode 1 searches the series lists; any other value searches the movie lists. The result is ""
     * when the item or its category is not found.
     */
    fun getCategoryName(collection: MovieCollection, modo: Int, id: Long): String {
        val (catCat, catItems) = when (modo) {
            1 -> collection.recent to collection.popular
            else -> collection.featured to collection.movies
        }
        return catItems.find { it.id == id }?.group?.let { groupId ->
            catCat.find { it.first == groupId }?.second
        } ?: ""
    }

    /**
     * Keys look like "m123" or "s45": the letter picks the map and the rest must parse as a Long.
     * Keys such as "x1" or "m" are dropped.
     */
    fun resolveIds(collection: MovieCollection, ids: ArrayList<String>): ArrayList<CatalogItem3> {
        val resolved = ids.mapNotNull { key ->
            val num = key.drop(1).toLongOrNull() ?: return@mapNotNull null
            when (key.firstOrNull()) {
                'm' -> collection.firstLazy.value[num]
                's' -> collection.secondLazy.value[num]
                else -> null
            }
        }
        return ArrayList(resolved.distinctBy { it.uid() })
    }

    /**
     * This returns the first element of every pair whose accent-stripped second element matches
     * musicFilter.
     */
    fun collectFilteredNames(all: ArrayList<Pair<String, String>>): HashSet<String> {
        val filtered = all.filter {
            musicFilter.containsMatchIn(it.second.stripAccents())
        }
        return HashSet(filtered.map { it.first })
    }

    /**
     * The mutex makes concurrent callers wait, so a caller arriving after a finished load gets the
     * cache instead of loading again. A result fetched at time t is reused until t + 899,999 ms.
     */
    suspend fun fetchCatalog(settings: SettingsStore): MovieCollection = mutex.withLock {
        val noAdult = AdultContentFilter.isAdultFilterEnabled(settings)
        val hiddenSet = settings.getHiddenCategories()
        val userName = settings.getUser()
        val key = "$userName@${HostCache.host}|$noAdult|${hiddenSet.hashCode()}"

        val now = System.currentTimeMillis()
        cachedData?.let { cached ->
            if (cachedKey == key && now - cachedAt < 15 * 60 * 1000L) return@withLock cached
        }

        val fresh = withContext(Dispatchers.IO) {
            CatalogLoader(settings, noAdult, hiddenSet).loadCatalog()
        }
        // The timestamp is taken after loading completes, so the 15 minutes count from completion
        // rather than from the request.
        cachedData = fresh; cachedKey = key; cachedAt = System.currentTimeMillis()
        fresh
    }

    /**
     * The catalogue for a screen, fetched (or reused) with the account stored for [context]; null
     * when the fetch fails. Cancellation is rethrown.
     */
    suspend fun load(context: android.content.Context): MovieCollection? = try {
        fetchCatalog(SettingsStore(context))
    } catch (e: java.util.concurrent.CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }

    /**
     * "estrenos" is fixed at 60 items. Other unmatched modes flatten their getSection rows,
     * de-duplicate by uid and sort newest-added first.
     */
    fun getAllForMode(modo: String, collection: MovieCollection): List<CatalogItem3> = when (modo) {
        "pelis" -> collection.movies.distinctBy { it.id }.sortedByDescending { it.added }
        "series" -> collection.popular.distinctBy { it.id }.sortedByDescending { it.added }
        "estrenos" -> getNewReleases(collection, 60)
        else -> getSection(modo, collection).flatMap { it.items as List<CatalogItem3> }.distinctBy { it.uid() }.sortedByDescending { it.added }
    }

    fun getRecent(collection: MovieCollection, prefs: SettingsStore): ArrayList<CatalogItem3> {
        // Unlike getMyList, these id lists are not reversed; movie hits precede series hits.
        val movieHits = prefs.getIdList("recent_movies").mapNotNull { collection.firstLazy.value[it] }
        val seriesHits = prefs.getIdList("recent_series").mapNotNull { collection.secondLazy.value[it] }
        return ArrayList((movieHits + seriesHits).distinctBy { it.uid() })
    }

    /**
     * Rows of the featured section: the newest movies and series alternated, "my list", the
     * recent rows of each, then the first categories of each.
     */
    suspend fun loadFeaturedRows(prefs: SettingsStore): List<FocusItems> {
        val context = prefs.appContext
        val movies = HomeRowsLoader(prefs, "movies", null, context).load().filter { it.items.isNotEmpty() }
        val series = HomeRowsLoader(prefs, "series", null, context).load().filter { it.items.isNotEmpty() }
        val recentMovies = movies.firstOrNull()?.items.orEmpty()
        val recentSeries = series.firstOrNull()?.items.orEmpty()
        // The zip alternates only up to the shorter list: 5 movies and 3 series give m,s,m,s,m,s,
        // and the rest are dropped. If either list is empty the zip is empty, so the plain
        // concatenation is used instead.
        val mixed = recentMovies.zip(recentSeries).flatMap { listOf(it.first, it.second) }.ifEmpty { recentMovies + recentSeries }
        val mine = HomeRowsLoader(prefs, "milista", null, context).load().firstOrNull()
        val rows = ArrayList<FocusItems>()
        if (mixed.isNotEmpty()) rows += FocusItems(context.getString(com.ziontv.tv.R.string.dpm_recent), mixed)
        if (mine != null && mine.items.isNotEmpty()) rows += mine
        if (recentMovies.isNotEmpty()) rows += FocusItems(context.getString(com.ziontv.tv.R.string.dpm_recent_movies), recentMovies)
        if (recentSeries.isNotEmpty()) rows += FocusItems(context.getString(com.ziontv.tv.R.string.dpm_recent_series), recentSeries)
        // The first two rows of each kind are skipped, and up to four more are appended per kind.
        rows += movies.drop(2).take(4)
        rows += series.drop(2).take(4)
        return rows
    }
}
