/*
 * Builds and caches the movie and series catalogue, then turns it into category groups, item lists
 * and a pool of stream URLs. loadCachedCatalog returns a ContentLists2 session that is fetched on
 * the IO dispatcher and kept for 15 minutes per settings identity, and the other functions only
 * read that session. The sections "docs" and "conciertos" are category modes, whose groups come
 * from matching the labels of both movies and series. "series" reads channels and series, and any
 * other section reads mainList and movies.
 */
package app.core

import java.util.Locale
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

object CatalogRepository3 {

    private const val MIN_POOL = 40
    private const val POOL_LIMIT = 60
    private const val SERIES_INITIAL_CODE = 115

    private const val CHAR_OFFSET = 1

    /**
     * These are matched against labels that are already upper-cased, so the patterns are
     * upper-case literals.
     */
    private val docsFilter = Regex("DOCU")
    private val concertFilter = Regex("CONCIERT|CONCERT|MUSICAL|MUSICA")

    /**
     * The three cache fields are only written inside the mutex, and Volatile lets readers outside
     * it see the latest values.
     */
    @Volatile
    private var cachedCatalog: ContentLists2? = null

    @Volatile
    private var cacheKey: String = ""

    @Volatile
    private var cacheTime: Long = 0L
    /**
     * 15 × 60 × 1000 = 900000 ms.
     */
    private const val CACHE_TTL_MS = 15 * 60 * 1000L

    private val mutex = Mutex()

    /**
     * Adult keywords are checked on the raw text and hidden labels on the trimmed upper-case form,
     * so " news " matches a hidden entry only if that entry is stored as "NEWS".
     */
    fun isAllowedTitle(value: String, hiddenLabels: Set<String>, filterAdult: Boolean): Boolean {
        if (filterAdult && AdultContentFilter.containsAdultKeyword(value)) return false
        val normalized = value.trim().uppercase(Locale.ROOT)
        return !hiddenLabels.contains(normalized)
    }

    /**
     * The mutex makes concurrent callers wait, so one fetch serves all of them and the cache
     * fields are never written twice at once.
     */
    suspend fun loadCachedCatalog(settings: SettingsStore): ContentLists2 =
        mutex.withLock {
            val filterAdult = AdultContentFilter.isAdultFilterEnabled(settings)
            val hiddenLabels = settings.hiddenCategories
            // A change of user, host, adult flag, hidden set (by hash code), base URL or API key
            // gives a new key and forces a refetch.
            val identity = "${settings.user}@${HostCache.host}|" +
                    "$filterAdult|" + hiddenLabels.hashCode() + "|" +
                    "${HostCache.baseUrl()}|${ApiRepository.apiKey}"
            // A hit needs the same key and an age under CACHE_TTL_MS: a session 10 minutes old is
            // reused, and one 16 minutes old is fetched again.
            cachedCatalog?.let { hit ->
                if (cacheKey == identity &&
                    System.currentTimeMillis() - cacheTime < CACHE_TTL_MS
                ) return@withLock hit
            }
            val session = withContext(Dispatchers.IO) {
                fetchCatalog(settings.user, settings.pass, filterAdult, hiddenLabels)
            }
            cachedCatalog = session
            cacheKey = identity
            cacheTime = System.currentTimeMillis()
            session
        }

    /**
     * Takes at most 60 movies and 60 series and keeps the paths that start with "http" (https
     * included). It shuffles them with the fixed seed 7, so the same input always gives the same
     * order, and returns the first 40.
     */
    fun collectRandomUrls(session: ContentLists2): List<String> {
        val raw = ArrayList<FileEntry6>()
        raw.addAll(loadLimited("pelis", session, POOL_LIMIT))
        raw.addAll(loadLimited("series", session, POOL_LIMIT))
        return raw
            .mapNotNull { it.path?.takeIf { p -> p.startsWith("http") } }
            .toMutableList()
            .shuffled(Random(7))
            .take(MIN_POOL)
    }

    fun buildCategories(section: String, session: ContentLists2): List<CategoryGroup> =
        buildGroups(section, session)

    fun selectCategoryByInitial(
        section: String,
        session: ContentLists2,
        initials: List<String>
    ): List<FileEntry6> {
        // Las claves empiezan por 's' (series) o 'm' (películas) seguidas del id
        val isSeries = section == "series"
        val targetCode = if (isSeries) SERIES_INITIAL_CODE else 109
        // Items are keyed by size, so when two items have the same size the later one wins.
        val pool = selectSource(section, session).second.associateBy { it.size }
        // The rest of the key after its first character must parse as a Long, so "s42" looks up
        // size 42 in the series pool. Keys that don't parse or aren't found are dropped, and
        // repeats are removed by size.
        return initials
            .filter { it.firstOrNull()?.code == targetCode }
            .mapNotNull { initial ->
                val sortNum =
                    initial.drop(CHAR_OFFSET).toLongOrNull()
                sortNum?.let { pool[it] }
            }
            .distinctBy { it.size }
    }

    fun loadLimited(
        section: String,
        session: ContentLists2,
        limit: Int
    ): List<FileEntry6> {
        return loadItems(section, session).take(limit)
    }

    /** Movie and series categories and lists of the panel, loaded side by side. */
    private suspend fun fetchCatalog(user: String, pass: String, filterAdult: Boolean, hidden: Set<String>): ContentLists2 =
        coroutineScope { with(CategoryLoader7(user, pass, filterAdult, hidden)) { load() } }

    fun isCategoryMode(section: String) =
        section == "docs" || section == "conciertos"

    /**
     * Category modes merge the groups of both sources, drop repeats by a key built from id and
     * size, and sort with ItemComparator2(27). Other sections return the session's distinct lists
     * unchanged.
     */
    fun loadItems(section: String, session: ContentLists2): List<FileEntry6> =
        if (isCategoryMode(section)) {
            buildGroups(section, session)
                .flatMap { @Suppress("UNCHECKED_CAST") (it.items as List<FileEntry6>) }
                .distinctBy { it.id * 10000000000L + it.size }
                .sortedWith(ItemComparator2(27))
        } else {
            if (section == "series") session.distinctSeries else session.distinctMovies
        }

    fun selectSource(
        section: String,
        session: ContentLists2
    ): Pair<List<Pair<String, String>>, List<FileEntry6>> =
        if (section == "series") {
            session.channels to session.series
        } else {
            session.mainList to session.movies
        }

    /**
     * In category mode the movie groups come before the series groups.
     */
    fun buildGroups(section: String, session: ContentLists2): List<CategoryGroup> {
        if (isCategoryMode(section)) {
            val filter = if (section == "docs") docsFilter else concertFilter
            return filterGroups(session.mainList, session.movies, filter) +
                    filterGroups(session.channels, session.series, filter)
        }
        val (labels, items) = selectSource(section, session)
        // Each label pair is (category id, label), and items are matched to it by mimeType against
        // the id. Label order is kept, and categories without items are dropped.
        val itemsByCategory = items.groupBy { it.mimeType }
        return labels.mapNotNull { (categoryId, label) ->
            val categoryItems =
                itemsByCategory[categoryId]?.takeIf { it.isNotEmpty() } ?: return@mapNotNull null
            CategoryGroup(label, categoryItems)
        }
    }

    fun filterGroups(
        labels: List<Pair<String, String>>,
        items: List<FileEntry6>,
        filter: Regex
    ): List<CategoryGroup> {
        // Labels go through stripAccents and upper-casing before the regex, so "Documentales"
        // becomes "DOCUMENTALES" and matches DOCU.
        val allowedLabels = labels.filter { (_, label) ->
            filter.containsMatchIn(label.stripAccents().uppercase(Locale.ROOT))
        }
        if (allowedLabels.isEmpty()) return emptyList()
        val itemsByCategory = items.groupBy { it.mimeType }
        return allowedLabels.mapNotNull { (categoryId, label) ->
            val categoryItems =
                itemsByCategory[categoryId]?.takeIf { it.isNotEmpty() } ?: return@mapNotNull null
            CategoryGroup(label, categoryItems)
        }
    }

}
