/*
 * Builds and caches a snapshot of movie and series categories and items fetched through
 * ApiRepository, dropping hidden categories and, when the adult filter is on, adult categories and
 * titles. loadCatalog holds a mutex for its whole run, so concurrent callers wait and then reuse
 * the snapshot the first one stored. The snapshot, its key and its timestamp are written together
 * at the end of a successful load. The other functions are stateless transforms over item and
 * category lists.
 */
package app.core

import android.content.Context
import com.ziontv.tv.R
import app.core.AdultContentFilter.containsAdultKeyword
import app.core.AdultContentFilter.isAdultFilterEnabled
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

// Catalog loading with a short-lived cache, plus the list transformations
// (top rated, recent, by first letter, grouping by category) built on it.
object SectionBuilder {

    // Keyword patterns for documentary and 4K/UHD titles.
    @JvmField val documentaryPattern = Regex("\\bDOCU|\\bDOCS?\\b|DOCUMENTAL|DOCUMENTARY")
    /**
     * Unlike the 4K and UHD alternatives, 2160 has no word boundaries, so a title like "Film
     * 2160p" matches.
     */
    val uhdPattern         = Regex("\\b4K\\b|\\bUHD\\b|2160")

    /**
     * The adult check runs on the raw name, while the hidden check needs hiddenSet entries already
     * trimmed and uppercased; for example " Kids " is looked up as "KIDS".
     */
    fun isAllowedCategory(
            name: String,
            hiddenSet: Set<String>,
            adultFilter: Boolean
    ): Boolean {
        if (adultFilter && containsAdultKeyword(name)) return false
        return !name.trim().uppercase().let { it in hiddenSet }
    }

    /**
     * Orders with SortComparator5 to keep 300 candidates, then ranks only those with the tie-break
     * comparator and returns at most 40.
     */
    fun recentTop(all: List<LatinoItem>): List<LatinoItem> =
            all.sortedWith(SortComparator5(0)).take(300)
                    .sortedWith(TieBreakComparator(RankingComparator(16), 10)).take(40)

    /**
     * The 6.5 cutoff is inclusive; items loaded without a rating get 0.0 and are always excluded.
     */
    fun topRated(all: List<LatinoItem>): List<LatinoItem> =
            all.filter { it.rating >= 6.5 }
                    .sortedWith(TieBreakComparator(RankingComparator(16), 10)).take(40)

    /**
     * Each name is a one-character prefix followed by a numeric id, so with letter 'M' the name
     * "M123" yields the item with id 123. Names whose remainder is not a number or whose id is not
     * in the catalog are dropped before take, so up to 30 found items are returned.
     */
    fun selectByFirstLetter(
            names: List<String>,
            letter: Char,
            catalogById: List<LatinoItem>
    ): List<LatinoItem> {
        val byId = catalogById.associateBy { it.id }
        return names
                .filter { name -> name.firstOrNull() == letter }
                .mapNotNull { name ->
                    name.substring(1).toLongOrNull()?.let { byId[it] }
                }
                .take(30)
    }

    /**
     * Uppercases after normalization so keys compare case-insensitively; groupByCategory passes
     * this key to its keep predicate.
     */
    @JvmStatic
    fun normalizeKey(value: String): String =
            com.lantatix.canales.temas.latino.CatalogoLatinoActivity.normalize(value).uppercase()

    @JvmStatic
    fun buildSectionLabels(context: Context) = SectionLabels(
            continueWatching  = context.getString(R.string.lt_recien_vistas),
            featured          = context.getString(R.string.lt_top_tendencias),
            recommended       = context.getString(R.string.lt_top_favoritas),
            recent            = context.getString(R.string.lt_estrenos),
            ranked            = context.getString(R.string.lt_ultimas),
            seriesRanked      = context.getString(R.string.lt_ultimos_caps),
            matching          = context.getString(R.string.lt_4k),
            favoriteMovies    = context.getString(R.string.lt_res_peliculas),
            favoriteSeries    = context.getString(R.string.lt_res_series)
    )

    /**
     * Items are ranked once and bucketed by categoryId, keeping ranking order inside each bucket;
     * output follows orderedCategories, skipping categories rejected by keep or holding no items.
     * With categories ("1","Action") and ("2","Drama") and items only in "1", a single "Action"
     * group is returned.
     */
    fun groupByCategory(
            orderedCategories: List<Pair2<String, String>>,
            catalogSortedByRating: List<LatinoItem>,
            keep: (String) -> Boolean
    ): ArrayList<ChannelGroup19> {
        val sorted = catalogSortedByRating.sortedWith(RankingComparator(16))
        val byCategory = LinkedHashMap<String, ArrayList<LatinoItem>>()
        for (item in sorted) {
            // Items loaded with no category carry "" and appear only if orderedCategories has that
            // id.
            byCategory.getOrPut(item.categoryId) { arrayListOf() }.add(item)
        }
        return orderedCategories
                .filter { (_, name) -> keep(normalizeKey(name)) }
                .mapNotNull { (id, name) ->
                    byCategory[id]?.takeIf { it.isNotEmpty() }
                            ?.let { ChannelGroup19(name, it) }
                }
                .toCollection(arrayListOf())
    }

    // Catalog cache kept for the process lifetime.
    @JvmField @Volatile var cachedSnapshot: MovieGroups2? = null
    @Volatile private var cachedKey: String = ""
    @Volatile private var cachedAtMillis: Long = 0L
    private val mutex = Mutex()
    /**
     * 15 minutes, that is 900,000 ms, measured from the last successful load.
     */
    private const val CATALOG_TTL_MS = 15L * 60_000L

    suspend fun loadCatalog(settings: SettingsStore): MovieGroups2 = mutex.withLock {
        val adultFilter = isAdultFilterEnabled(settings)
        val hiddenSet   = settings.getHiddenCategories()
        val user        = settings.getUser()
        val host        = HostCache.host
        // The cache is only reused for the same account, server and filter settings.
        val cacheKey    = "$user@$host|$adultFilter|${hiddenSet.hashCode()}"

        // A snapshot stored at time t is reused for calls with an equal key before t + 900,000 ms;
        // from then on it is refetched.
        cachedSnapshot?.let { snap ->
            val fresh = cachedKey == cacheKey &&
                    (System.currentTimeMillis() - cachedAtMillis) < CATALOG_TTL_MS
            if (fresh) return@withLock snap
        }

        val username = settings.getUser()
        val password = settings.getPass()

        // An exception from any fetch leaves the function, releasing the mutex, with the previous
        // cache fields untouched.
        val vodCategories = ApiRepository.getVodCategories(username, password)
                .filter { isAllowedCategory(it.categoryName, hiddenSet, adultFilter) }
        val vodCategoryIds = vodCategories.map { it.categoryId }.toSet()

        // Streams are kept only when their category survived the filter above, and their own names
        // are checked for adult keywords too.
        val vodItems = ApiRepository.getVodStreams(username, password)
                .filter { stream ->
                    stream.categoryId in vodCategoryIds &&
                            !(adultFilter && containsAdultKeyword(stream.name))
                }
                .map { stream ->
                    LatinoItem(
                            type        = 0,
                            id          = stream.vodId,
                            title       = stream.name,
                            posterUrl   = stream.poster,
                            rating      = stream.ratingRaw ?: 0.0,
                            categoryId  = stream.categoryId ?: "",
                            addedAt     = stream.addedRaw?.toLongOrNull() ?: stream.vodId,
                            containerExtension = stream.ext,
                            year        = TitleCleaner3.extractYear(stream.name) ?: 0
                    )
                }

        val seriesCategories = ApiRepository.getSeriesCategories(username, password)
                .filter { isAllowedCategory(it.categoryName, hiddenSet, adultFilter) }
        val seriesCategoryIds = seriesCategories.map { it.categoryId }.toSet()

        val seriesItems = ApiRepository.getSeries(username, password)
                .filter { series ->
                    series.categoryId in seriesCategoryIds &&
                            !(adultFilter && containsAdultKeyword(series.name))
                }
                .map { series ->
                    LatinoItem(
                            type        = 1,
                            id          = series.seriesId,
                            title       = series.name,
                            posterUrl   = series.cover,
                            rating      = series.ratingRaw ?: 0.0,
                            categoryId  = series.categoryId ?: "",
                            addedAt     = series.lastModifiedRaw?.toLongOrNull() ?: series.seriesId,
                            containerExtension = "",
                            year        = TitleCleaner3.extractYear(series.name) ?: 0
                    )
                }

        val snapshot = MovieGroups2(
                vodCategories.mapTo(ArrayList()) {
                    Pair2(it.categoryId, it.categoryName.trim())
                },
                vodItems,
                seriesCategories.mapTo(ArrayList()) {
                    Pair2(it.categoryId, it.categoryName.trim())
                },
                ArrayList(seriesItems)
        )
        // The cache fields are set only here, after every fetch has succeeded.
        cachedSnapshot = snapshot
        cachedKey      = cacheKey
        cachedAtMillis = System.currentTimeMillis()
        return@withLock snapshot
    }
}
