/*
 * Loads the account's movie and series catalog through ApiRepository and drops hidden categories.
 * When the adult filter is on, it also drops adult categories and titles, then keeps the result in
 * one shared cache guarded by a mutex. The other functions work on a ChannelSource returned by
 * loadCatalog. They pick the movie or series section from a mode string, list items under their
 * categories newest first, and build a kids view by matching category names. They also resolve
 * favorites and category names by id.
 */
package app.core

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object StreamCatalog2 {
    /**
     * Makes calls to loadCatalog run one at a time, so a caller that waited sees the cache filled
     * by the earlier call whenever the key still matches.
     */
    private val mutex = Mutex()
    @Volatile var cache: ChannelSource? = null
    @Volatile private var cacheTime: Long = 0L
    /**
     * Built from the user, the filter flag and the hash of the hidden set, so changing any of
     * these forces a fresh load.
     */
    @Volatile private var cacheKey: String = ""
    /**
     * Matched against category names that have been stripped of accents, reduced to letters and
     * digits and uppercased, so "Niños 2" becomes "NINOS2" and hits NINO.
     */
    private val kidsPattern = Regex("INFANT|KIDS|NINO|ANIMAD|ANIMACI|DIBUJO|CARTOON")

    suspend fun loadCatalog(repo: SettingsStore): ChannelSource = mutex.withLock {
        val adultFilter = AdultContentFilter.isAdultFilterEnabled(repo)
        val hidden = repo.getHiddenCategories()
        val user0 = repo.getUser(); val host0 = HostCache.host; val port0 = HostCache.host
        // A Set's hashCode depends only on its contents, so the same hidden categories in any
        // order give the same key.
        val key = "$user0@$port0|$adultFilter|${hidden.hashCode()}"
        val cached = cache
        // The cached catalog is reused for 15 minutes as long as account, filter and hidden categories are unchanged
        if (cached != null && cacheKey == key && System.currentTimeMillis() - cacheTime < 15 * 60 * 1000) return cached

        val user = repo.getUser(); val pass = repo.getPass()
        // Categories are filtered first, and streams are kept only if their category survived, so
        // hiding a category hides all of its titles.
        val vodCategories = ApiRepository.getVodCategories(user, pass).filter { isAllowed(it.categoryName, hidden, adultFilter) }
        val allowedVod = vodCategories.map { it.categoryId }.toHashSet()
        val vodStreams = ApiRepository.getVodStreams(user, pass)
            .filter { it.categoryId in allowedVod }
            .filterNot { adultFilter && AdultContentFilter.containsAdultKeyword(it.name) }
        // Kind 0 marks movies. A missing rating gives 0.0, a missing or non-numeric added time
        // falls back to the id, and no year gives 0.
        val vodItems = vodStreams.map { MediaFile(0, it.vodId, it.name, it.poster, it.ratingRaw?.toDouble() ?: 0.0, it.categoryId ?: "", it.addedRaw?.toLongOrNull() ?: it.vodId, it.ext, TitleCleaner3.extractYear(it.name) ?: 0) }
        val seriesCategories = ApiRepository.getSeriesCategories(user, pass).filter { isAllowed(it.categoryName, hidden, adultFilter) }
        val allowedSeries = seriesCategories.map { it.categoryId }.toHashSet()
        val seriesStreams = ApiRepository.getSeries(user, pass)
            .filter { it.categoryId in allowedSeries }
            .filterNot { adultFilter && AdultContentFilter.containsAdultKeyword(it.name) }
        // Kind 1 marks series, with an empty extension and the last-modified time used as the sort
        // timestamp.
        val seriesItems = seriesStreams.map { MediaFile(1, it.seriesId, it.name, it.cover, it.ratingRaw?.toDouble() ?: 0.0, it.categoryId ?: "", it.lastModifiedRaw?.toLongOrNull() ?: it.seriesId, "", TitleCleaner3.extractYear(it.name) ?: 0) }

        val data = ChannelSource(
            vodCategories.map { Pair2(it.categoryId, it.categoryName.trim()) },
            vodItems,
            seriesCategories.map { Pair2(it.categoryId, it.categoryName.trim()) },
            seriesItems
        )
        cache = data
        cacheKey = key
        cacheTime = System.currentTimeMillis()
        return data
    }

    /**
     * Any mode other than "kids" or "series" falls back to the movie section, as selectSection
     * does.
     */
    fun buildGroups(modo: String, b: ChannelSource): List<NamedList7> {
        if (modo == "kids") return filterGroups(b.liveCategories, b.liveStreams, kidsPattern) + filterGroups(b.seriesCategories, b.seriesStreams, kidsPattern)
        return selectSection(modo, b).let { (categories, streams) ->
            val byCategory = streams.sortedByDescending { it.timestamp }.groupBy { it.logo }
            categories.mapNotNull { (id, name) -> byCategory[id]?.takeIf { it.isNotEmpty() }?.let { NamedList7(name, it) } }
        }
    }

    fun filterGroups(categories: List<Pair2<String, String>>, streams: List<MediaFile>, regex: Regex): List<NamedList7> {
        // "Dibujos Animados" becomes "DIBUJOSANIMADOS", which matches DIBUJO.
        val keep = categories.filter { (_, name) -> regex.containsMatchIn(name.keepOnlyLettersAndDigits().uppercase()) }
        if (keep.isEmpty()) return emptyList()
        val byCategory = streams.sortedByDescending { it.timestamp }.groupBy { it.logo }
        return keep.mapNotNull { (id, name) -> byCategory[id]?.takeIf { it.isNotEmpty() }?.let { NamedList7(name, it) } }
    }

    fun isAllowed(name: String, hidden: Set<String>, adultFilter: Boolean): Boolean {
        if (adultFilter && AdultContentFilter.containsAdultKeyword(name)) return false
        // Hidden entries only match when they are stored trimmed and uppercase.
        if (name.trim().uppercase() in hidden) return false
        return true
    }

    fun selectSection(mode: String, data: ChannelSource): Pair2<List<Pair2<String, String>>, List<MediaFile>> = if (mode == "series") Pair2(data.seriesCategories, data.seriesStreams) else Pair2(data.liveCategories, data.liveStreams)

    /**
     * Favorite ids are read back to front, so the last one added comes first, and ids missing from
     * the catalog are skipped.
     */
    fun getFavorites(mode: String, b: ChannelSource, favP: List<Long>, favS: List<Long>): List<MediaFile> {
        // Only titles inside kids groups count, and movie favorites are listed before series
        // favorites, each looked up by id within its own kind.
        if (mode == "kids") {
            val unique = getUniqueStreams(mode, b)
            val vs = unique.filter { it.index == 0 }.associateBy { it.size }
            val ss = unique.filter { it.index == 1 }.associateBy { it.size }
            return favP.asReversed().mapNotNull { vs[it] } + favS.asReversed().mapNotNull { ss[it] }
        }
        val byId = selectSection(mode, b).second.associateBy { it.size }
        val favIds = if (mode == "series") favS else favP
        return favIds.asReversed().mapNotNull { byId[it] }.distinctBy { it.size }
    }

    fun findCategoryName(b: ChannelSource, kind: Int, streamId: Long): String {
        val (categories, streams) = if (kind == 1) b.seriesCategories to b.seriesStreams else b.liveCategories to b.liveStreams
        // Returns "" when the id is unknown or when its category is not listed.
        val cat = streams.firstOrNull { it.size == streamId }?.logo ?: return ""
        return categories.firstOrNull { it.first == cat }?.second ?: ""
    }

    /**
     * In kids mode a movie and a series can share an id, so the key combines kind and id: kind 1
     * with id 42 gives 10000000042.
     */
    fun getUniqueStreams(mode: String, b: ChannelSource): List<MediaFile> = if (mode == "kids") buildGroups(mode, b).flatMap { it.items }.distinctBy { it.index.toLong() * 10_000_000_000 + it.size }.sortedByDescending { it.timestamp } else selectSection(mode, b).second.distinctBy { it.size }.sortedByDescending { it.timestamp }
}

/** The text without accents, reduced to its letters and digits ("Niños 2" gives "Ninos2"). */
private fun String.keepOnlyLettersAndDigits(): String = TextNormalizer.stripMarks(this).filter { it.isLetterOrDigit() }
