/*
 * Loads the movie and series catalogue from ApiRepository, caches it, and cuts it into titled
 * sections and short ranked lists for the browsing modes. loadCatalog runs under a mutex. It
 * filters categories and items by the hidden-category and adult settings, turns streams and series
 * into RecommendationItem values (kind 0 for movies, 1 for series), and stores the resulting
 * MovieLists together with its key and timestamp. sectionsFor picks the category lists and a name
 * selector for each mode and passes them to buildSections. mixedSectionItems and browseItems build
 * on sectionsFor, and the remaining methods rank or pick items from lists already loaded.
 */
package app.core

import android.content.Context
import com.lantatix.canales.model.Series
import com.lantatix.canales.model.SeriesCategory
import com.lantatix.canales.model.VodCategory
import com.lantatix.canales.model.VodStream
import com.ziontv.tv.R
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.Locale

object CatalogLoader4 {
    /**
     * Serialises loadCatalog, so a caller that arrives during a fetch waits for it and then finds
     * the fresh snapshot in the cache instead of fetching again.
     */
    private val loaderMutex = Mutex()
    @Volatile
    @JvmField var cachedSnapshot: MovieLists? = null
    @Volatile
    private var cacheKey: String = ""
    @Volatile
    private var cachedAt: Long = 0L
    private const val CACHE_TTL_MS = 15 * 60 * 1000L

    /**
     * Modes that sectionsFor answers with a genre pattern; each entry needs a matching key in
     * genrePatterns, or the lookup in sectionsFor throws.
     */
    private val adultKeywords = listOf("docs", "ninos", "terror", "netflix" , "fiesta")
    /**
     * These patterns are matched against category names that buildSections has passed through
     * AccentStripper.stripAccents and uppercased with Locale.ROOT. For example, "Cine de terror"
     * becomes "CINE DE TERROR", which terrorPattern finds.
     */
    private val introCountPattern = Regex("\\bDOCU|\\bDOCS?\\b|DOCUMENTAL|DOCUMENTARY|NAT ?GEO|DISCOVERY|HISTORY|NATURALEZA")
    private val infantilPattern = Regex("INFANTIL|\\bNIN[OA]S?\\b|\\bKIDS?\\b|DISNEY|PIXAR|ANIMAD|ANIMACION|ANIMATION|DREAMWORKS|CARTOON|NICK|FAMILIA|FAMILY|DIBUJOS")
    private val terrorPattern = Regex("TERROR|HORROR|MIEDO|SUSPENSO|SUSPENSE|THRILLER|MISTERIO")
    private val netflixPattern = Regex("NETFLIX")
    private val fiestaPattern = Regex("NAVIDAD|NAVIDEN|CHRISTMAS|HALLOWEEN|FIESTA|MUSICA|MUSICAL|CONCIERTO|CONCERT|COMEDIA|COMEDY|NOCHEBUENA|ANO NUEVO")
    private val uhdPattern = Regex("\\b4K\\b|\\bUHD\\b|2160")
    @JvmField val animeRegex = Regex("ANIME|\\bANIMES\\b|CRUNCHYROLL|\\bOTAKU")

    // MovieLists keeps its lists untyped: featured and series are the movie and series
    // categories as (id, name), movies and genres the movie and series items.
    @Suppress("UNCHECKED_CAST")
    private val MovieLists.movieCats get() = featured as List<Pair<String, String>>
    /**
     * These casts are unchecked, so a list holding other element types passes here and only throws
     * ClassCastException where an element is read.
     */
    @Suppress("UNCHECKED_CAST")
    private val MovieLists.movieItems get() = movies as List<RecommendationItem>
    @Suppress("UNCHECKED_CAST")
    private val MovieLists.seriesCats get() = series as List<Pair<String, String>>
    @Suppress("UNCHECKED_CAST")
    private val MovieLists.seriesItems get() = genres as List<RecommendationItem>

    /** Every category passes. */
    private val allCategories: (String) -> Boolean = { true }
    /** Anime categories, by the name pattern above. */
    private val animeCategories: (String) -> Boolean = { animeRegex.containsMatchIn(it) }
    /** Newest first: highest added order, as in the other catalogue loaders. */
    private val newestFirst = compareByDescending<RecommendationItem> { it.order }
    /** Best rated first, newer first on ties. */
    private val bestRatedFirst = compareByDescending<RecommendationItem> { it.ratio }.thenByDescending { it.order }

    private val genrePatterns = mapOf(
        "docs" to introCountPattern,
        "ninos" to infantilPattern,
        "terror" to terrorPattern,
        "netflix" to netflixPattern,
        "fiesta" to fiestaPattern
    )

    /**
     * Resolves the eight section titles from string resources, passed by position, so their order
     * must follow the FlujoSectionTitles constructor.
     */
    fun buildSectionTitles(context: Context): FlujoSectionTitles {
        return FlujoSectionTitles(
            context.getString(R.string.fj_pelis_nuevas),
            context.getString(R.string.fj_series_nuevas),
            context.getString(R.string.fj_anime_nuevo),
            context.getString(R.string.fj_seguir_viendo),
            context.getString(R.string.fj_top_tendencias),
            context.getString(R.string.fj_top_favoritas),
            context.getString(R.string.fj_estrenos),
            context.getString(R.string.fj_4k)
        )
    }

    /**
     * Unknown modes, including an empty one, fall through to movie categories with every category
     * kept. Anime lists series sections before movie sections, while "mas" lists movies first. A
     * genre mode such as "terror" keeps, in both lists, only the categories whose name the pattern
     * matches.
     */
    fun sectionsFor(modo: String, lists: MovieLists): List<ActorGroup> {
        val contentFmt = allCategories
        val groups = when {
            modo == "series" ->
                buildSections(lists.seriesCats, lists.seriesItems, contentFmt)
            modo == "anime" ->
                buildSections(lists.seriesCats, lists.seriesItems, animeCategories) +
                    buildSections(lists.movieCats, lists.movieItems, animeCategories)
            modo == "mas" ->
                buildSections(lists.movieCats, lists.movieItems, contentFmt) +
                    buildSections(lists.seriesCats, lists.seriesItems, contentFmt)
            modo in adultKeywords -> {
                val pattern = genrePatterns[modo]!!
                buildSections(lists.movieCats, lists.movieItems) { pattern.containsMatchIn(it) } +
                    buildSections(lists.seriesCats, lists.seriesItems) { pattern.containsMatchIn(it) }
            }
            else ->
                buildSections(lists.movieCats, lists.movieItems, contentFmt)
        }
        return groups
    }

    /**
     * Takes the 120 newest distinct items and drops those without artwork, so fewer than 120 may
     * remain. It returns up to 8 of them rated at least 6.0. For example, if only 3 qualify,
     * exactly those 3 are returned with no padding; if none qualify, the 8 newest with artwork are
     * returned instead.
     */
    fun browseItems(modo: String, lists: MovieLists): List<RecommendationItem> {
        val rawItems: List<RecommendationItem> = when {
            modo == "series" -> lists.seriesItems
            modo == "anime" -> mixedSectionItems("anime", lists)
            else -> lists.movieItems
        }
        val distinctItems: List<RecommendationItem> = rawItems
            .distinctBy { it.id }
            .sortedWith(newestFirst)
            .take(120)
            .filter { !it.artwork.isNullOrBlank() }
        val ratedItems = distinctItems.filter { it.ratio >= 6.0 }
        val highQualityItems: List<RecommendationItem> = ratedItems.take(8)
        val browseResult = if (highQualityItems.isEmpty()) distinctItems.take(8) else highQualityItems
        return browseResult
    }

    /**
     * Flattens the mode's sections and deduplicates them on a combined key. Movie 42 gives key 42
     * and series 42 gives 10000000042, so both are kept, and the result is sorted newest first
     * across both kinds.
     */
    fun mixedSectionItems(modo: String, lists: MovieLists): List<RecommendationItem> {
        val allItems: List<RecommendationItem> = sectionsFor(modo, lists).flatMap { it.actors as List<RecommendationItem> }
        // Movies and series may share ids, so the kind is folded into the key
        val uniqueItems: List<RecommendationItem> = allItems.distinctBy { it.kind * 10000000000L + it.id }
        return uniqueItems.sortedWith(newestFirst)
    }

    /**
     * Sorts once and then groups by mimeType, which holds the category id; groupBy keeps that
     * order, so each section stays newest first. Sections follow the order of sources. A category
     * with no items produces no section, and items whose category is not in sources appear
     * nowhere.
     */
    fun buildSections(
        sources: List<Pair<String, String>>,
        items: List<RecommendationItem>,
        selector: (String) -> Boolean
    ): List<ActorGroup> {
        val sortedItems: List<RecommendationItem> = items.sortedWith(newestFirst)
        val grouped: Map<String, List<RecommendationItem>> = sortedItems.groupBy { it.mimeType }
        val filteredSources = sources.filter { (_, name) ->
            val upper = AccentStripper.stripAccents(name).uppercase(Locale.ROOT)
            selector(upper)
        }
        val actorGroups: List<ActorGroup> = filteredSources.mapNotNull { (catId, catName) ->
            grouped[catId]?.takeIf { it.isNotEmpty() }?.let { groupItems ->
                ActorGroup(catName, groupItems)
            }
        }
        return actorGroups
    }

    /**
     * The lock is released even when a fetch throws, and in that case the cache fields are left as
     * they were.
     */
    suspend fun loadCatalog(settings: SettingsStore): MovieLists {
        return loaderMutex.withLock {
            val adultEnabled = AdultContentFilter.isAdultFilterEnabled(settings)
            val hiddenCategories = settings.getHiddenCategories()
            val user = settings.getUser()
            // The cached catalog is only reused for the same user, version and filter settings
            val contentVersion = buildString {
                append(user)
                append('@')
                append(HostCache.host)
            append('|')
            append(adultEnabled)
            append('|')
            append(hiddenCategories.hashCode())
            }
            val currentSnapshot = cachedSnapshot
            val isCacheValid = currentSnapshot != null &&
                cacheKey == contentVersion &&
                (System.currentTimeMillis() - cachedAt) < CACHE_TTL_MS
            if (isCacheValid) {
                currentSnapshot!!
            } else {
                val loggedUser = settings.getUser()
                val loggedPassword = settings.getPass()
                // Categories are filtered first and their ids gate the streams. Streams in hidden
                // or adult categories are dropped, and with the filter on, streams whose own name
                // holds an adult keyword are dropped too.
                val liveCategories = ApiRepository.getVodCategories(loggedUser, loggedPassword)
                    .filter { isAllowedCategory(it.categoryName, hiddenCategories, adultEnabled) }
                val allowedVodCategories = liveCategories.map { it.categoryId }.toSet()
                val liveStreams = ApiRepository.getVodStreams(loggedUser, loggedPassword)
                    .filter { it.categoryId in allowedVodCategories }
                    .filter { !adultEnabled || !AdultContentFilter.containsAdultKeyword(it.name) }
                // mimeType carries the category id, or "" when it is null. order uses addedRaw
                // parsed as a Long and falls back to vodId when it is missing or not numeric, so
                // "abc" gives vodId. size holds the year found in the title, or 0 when there is
                // none.
                val moviePairs: List<RecommendationItem> = liveStreams.map { vod: VodStream ->
                    RecommendationItem(
                        kind = 0,
                        id = vod.vodId,
                        title = vod.name,
                        artwork = vod.poster,
                        ratio = vod.ratingRaw ?: 0.0,
                        mimeType = vod.categoryId.orEmpty(),
                        order = vod.addedRaw?.toLongOrNull() ?: vod.vodId,
                        path = vod.ext,
                        size = TitleCleaner3.extractYear(vod.name) ?: 0
                    )
                }
                val seriesCategories = ApiRepository.getSeriesCategories(loggedUser, loggedPassword)
                    .filter { isAllowedCategory(it.categoryName, hiddenCategories, adultEnabled) }
                val allowedSeriesCategories = seriesCategories.map { it.categoryId }.toSet()
                val seriesList = ApiRepository.getSeries(loggedUser, loggedPassword)
                    .filter { it.categoryId in allowedSeriesCategories }
                    .filter { item: Series -> !adultEnabled || !AdultContentFilter.containsAdultKeyword(item.name) }
                // Same mapping as for movies, but with kind 1, no path, and order taken from
                // lastModifiedRaw.
                val seriesPairs: List<RecommendationItem> = seriesList.map { serie: Series ->
                    RecommendationItem(
                        kind = 1,
                        id = serie.seriesId,
                        title = serie.name,
                        artwork = serie.cover,
                        ratio = serie.ratingRaw ?: 0.0,
                        mimeType = serie.categoryId.orEmpty(),
                        order = serie.lastModifiedRaw?.toLongOrNull() ?: serie.seriesId,
                        path = "",
                        size = TitleCleaner3.extractYear(serie.name) ?: 0
                    )
                }
                val categoryPairs: List<Pair<String, String>> = liveCategories.map { vod: VodCategory ->
                    vod.categoryId to vod.categoryName.trim()
                }
                val seriesCategoryPairs: List<Pair<String, String>> = seriesCategories.map { serie: SeriesCategory ->
                    serie.categoryId to serie.categoryName.trim()
                }
                // The arguments fill featured, movies, series and genres in that order, matching
                // the accessors above.
                val loaderResult = MovieLists(ArrayList(categoryPairs), moviePairs, ArrayList(seriesCategoryPairs), ArrayList(seriesPairs))
                // The snapshot, key and time are written only after all four fetches succeed.
                cachedSnapshot = loaderResult
                cacheKey = contentVersion
                cachedAt = System.currentTimeMillis()
                loaderResult
            }
        }
    }

    /**
     * The adult check runs on the raw name. The hidden check needs exact equality with the
     * trimmed, uppercased name and strips no accents, so " Terror " is hidden only if the set
     * holds "TERROR".
     */
    fun isAllowedCategory(name: String, hiddenCategories: Set<String>, adultEnabled: Boolean): Boolean {
        if (adultEnabled && AdultContentFilter.containsAdultKeyword(name)) return false
        val trimmedName = name.trim().uppercase(Locale.ROOT) as String
        return if (hiddenCategories.contains(trimmedName)) false else true
    }

    /**
     * With prefix 'm' and ids ["m12", "s5", "mx", "m12"], "s5" fails the prefix and "mx" is not
     * numeric, so item 12 comes back twice. The result follows the order of ids and is capped at
     * 30; on duplicate ids, associateBy keeps the last item.
     */
    fun selectByNumericIds(ids: List<String>, prefix: Char, items: List<RecommendationItem>): List<RecommendationItem> {
        val itemMap = items.associateBy { item -> item.id }
        val result = mutableListOf<RecommendationItem>()
        // Ids are a one-character kind prefix followed by the numeric id
        for (id in ids.filter { it.firstOrNull() == prefix }) {
            val numericId = id.drop(1).toLongOrNull()
            val matched = numericId?.let { itemMap[it] }
            if (matched != null) result.add(matched)
        }
        return result.take(30)
    }

    /**
     * Ranks only the 300 newest items by rating, so an older item rated 9 outside that window
     * never reaches the 40 returned.
     */
    fun recentTopItems(items: List<RecommendationItem>): List<RecommendationItem> {
        val commentComparator = newestFirst
        val recentComparator = bestRatedFirst
        return items
            .sortedWith(commentComparator)
            .take(300)
            .sortedWith(recentComparator)
            .take(40)
    }

    /**
     * Ratings that were missing at load time became 0.0, so such items never pass the 6.5
     * threshold.
     */
    fun topRatedItems(items: List<RecommendationItem>): List<RecommendationItem> {
        return items
            .filter { it.ratio >= 6.5 }
            .sortedWith(bestRatedFirst)
            .take(40)
    }
}
