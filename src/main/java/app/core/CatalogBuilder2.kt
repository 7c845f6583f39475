/*
 * Builds and caches a media catalog, then cuts it into named sections for each browsing mode.
 * loadCatalog fetches categories, movies and series from ApiRepository, drops adult content when
 * the filter is on, and turns every entry into a MasterItem. buildSections takes that
 * CatalogResult and a mode string and returns NamedList3 sections, using filterSections for
 * category-based modes and groupByLetter for alphabetical ones. Two caches are kept: the loaded
 * catalog, guarded by a coroutine mutex and a TTL, and the built sections per mode, which hold
 * only while the same catalog instance is passed in.
 */
package app.core

import com.lantatix.canales.model.LiveStream

import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale

@Suppress("UNCHECKED_CAST")
object CatalogBuilder2 {
    /**
     * Read outside the mutex as well as inside it, so all three fields are volatile; they are
     * written together only while the mutex is held.
     */
    @Volatile private var cache: CatalogResult? = null
    @Volatile private var cacheKey: String = ""
    @Volatile private var cacheTime: Long = 0L
    /**
     * Fifteen minutes in milliseconds (900000).
     */
    private const val CACHE_TTL = 15L * 60L * 1000L
    private val mutex = kotlinx.coroutines.sync.Mutex()
    private val SEASON_SUFFIX_PATTERN = Regex("\\s+(\\d{1,2}|I{1,3}|IV|V|VI{1,3}|IX|X)$")
    private val SUBTITLE_PATTERN = Regex("\\s*[:\\-\u2013]\\s+.*$")
    private val PART_PATTERN = Regex("\\b(PARTE|PART|CAPITULO|CHAPTER|VOL\\.?|VOLUMEN)\\s*\\S*$")
    private val BRACKETS_PATTERN = Regex("\\(.*?\\)|\\[.*?]")
    /**
     * Years 1900–2099 count as tags, so normalized titles never keep a release year.
     */
    private val QUALITY_TAG_PATTERN = Regex("\\b(4K|UHD|FHD|HD|CAM|TS|DUAL|SUBS?|LATINO|LAT|CASTELLANO|VOSE|EXTENDED|REMASTERED|19\\d\\d|20\\d\\d)\\b")
    private val ARTICLE_PATTERN = Regex("^(THE|EL|LA|LOS|LAS)\\s+")
    private val INVALID_CHARS_PATTERN = Regex("[^A-Z0-9:\\- ]")
    private val WHITESPACE_PATTERN = Regex("\\s+")
    // Catalog the cached sections were built from; a new catalog clears the section cache
    private var cacheSource: CatalogResult? = null
    /**
     * Keyed by mode string and guarded by synchronizing on this map.
     */
    private val sectionCache = HashMap<String, List<NamedList3>>()
    /**
     * Live channels become kind 2 items with no rating, added value, extension or year.
     */
    fun liveToItem(c: LiveStream): MasterItem = MasterItem(2, c.streamId, c.name, c.streamIcon, 0.0, c.categoryId ?: "", 0, "", 0)
    fun buildSections(mode: String, catalog: CatalogResult, nombres: ContentOptions, kidsTv: List<LiveStream>, favCanales: List<LiveStream>, favPelis: Set<Long>, favSeries: Set<Long>): List<NamedList3> {
        // Kids and favorites sections depend on the arguments, so they are never cached
        if (mode != "kids" && mode != "favoritos") {
            synchronized(sectionCache) {
                // Compared by identity, so even an equal but newly built catalog clears the cache.
                if (cacheSource !== catalog) { sectionCache.clear(); cacheSource = catalog }
                sectionCache[mode]?.let { return it }
            }
        }
        // Deduplicated by id for the title-based modes, while category modes use the raw list.
        val pelisAll = catalog.movies.distinctBy { it.id }
        val catPelisAll = catalog.movieCategories
        val catSeriesAll = catalog.seriesCategories
        val seriesAll = catalog.series
        val pelisByCat = catalog.movies
        // For "sagas", titles are keyed so that "Rocky II (1979)" normalizes to "ROCKY II" and
        // then loses " II", giving "ROCKY", the same key as "Rocky". A group needs a key of at
        // least three characters and at least two distinct normalized titles, so two copies of one
        // title do not form a saga. For "anio", items with year 0 (no year found) are dropped. The
        // default branch counts new releases as those from the current or previous year.
        val result = when (mode) {
            "plataforma" -> filterSections(catPelisAll, pelisByCat, (Selector.KIND_19 as (String) -> Boolean))
            // Movies outside the saga categories are grouped by their title with sequel numbers, parts and subtitles removed
            "sagas" -> { val fromCat = filterSections(catPelisAll, pelisByCat, (Selector.KIND_27 as (String) -> Boolean)); val catIds = fromCat.flatMap { s -> s.items.map { it.id } }.toSet(); val rest = pelisAll.filter { it.id !in catIds }; val clusters = rest.groupBy { val step1 = SUBTITLE_PATTERN.replace(normalizeTitle(it.title), ""); val step2 = PART_PATTERN.replace(step1, ""); val step3 = step2.trim(); var noSeason = step3; repeat(2) { noSeason = SEASON_SUFFIX_PATTERN.replace(noSeason, "").trim() }; val step4 = ARTICLE_PATTERN.replace(noSeason, ""); val step5 = step4.replace(":", "", false); val step6 = step5.replace("-", " ", false); val finalKey = WHITESPACE_PATTERN.replace(step6, " ").trim(); finalKey }.filter { (key, list) -> if (key.length < 3 || list.size < 2) false else { val distinctYears = list.map { normalizeTitle(it.title) }.distinct().size; distinctYears >= 2 } }.entries.sortedWith(RetryStrategy3(12)).map { (n, l) -> NamedList3("SAGA ${n}", l.sortedWith(compareBy((Selector.KIND_25 as (MasterItem) -> Comparable<*>?), (Selector.KIND_26 as (MasterItem) -> Comparable<*>?)))) }; fromCat + clusters }
            "abc" -> groupByLetter(pelisAll)
            "kids" -> { val tv = kidsTv.takeIf { it.isNotEmpty() }?.let { NamedList3(nombres.kidsTvTitle, it.map{s->liveToItem(s)}) }; val kFrom = filterSections(catPelisAll, pelisByCat, (Selector.KIND_21 as (String) -> Boolean)); val kCat = kFrom.flatMap { it.items }.distinctBy { it.id }.takeIf{it.isNotEmpty()}?.let{NamedList3(nombres.moviesTitle, it.sortedWith(RetryStrategy3(8)))}; val kFromS = filterSections(catSeriesAll, seriesAll, (Selector.KIND_16 as (String) -> Boolean)); val kCatS = kFromS.flatMap { it.items }.distinctBy { it.id }.takeIf{it.isNotEmpty()}?.let{NamedList3(nombres.seriesTitle, it.sortedWith(RetryStrategy3(9)))}; listOfNotNull(tv,kCat,kCatS) }
            "grabados" -> filterSections(catPelisAll, pelisByCat, (Selector.KIND_20 as (String) -> Boolean))
            "series" -> { val recent = NamedList3(nombres.recentTitle, seriesAll.distinctBy { it.id }.sortedWith(RetryStrategy3(4)).take(40)); val byCatS = filterSections(catSeriesAll, seriesAll, (Selector.KIND_17 as (String) -> Boolean)); listOf(recent) + byCatS }
            "anio" -> { val withYear = pelisAll.filter { it.year > 1900 }; val grouped = withYear.groupBy { it.year }.toSortedMap(RetryStrategy3(3)).entries.map { (y, l) -> NamedList3(y.toString(), l.sortedWith(RetryStrategy3(7))) }; grouped }
            // A single matching category is shown split by letter instead
            "conciertos" -> filterSections(catPelisAll, pelisByCat, (Selector.KIND_22 as (String) -> Boolean)).let { if (it.size == 1) groupByLetter(it[0].items) else it }
            "favoritos" -> { val favMovies = pelisAll.filter{m->m.id in favPelis}.takeIf{l->l.isNotEmpty()}?.let{NamedList3(nombres.moviesTitle, it)}; val favShows = seriesAll.distinctBy{s->s.id}.filter{s->s.id in favSeries}.takeIf{l->l.isNotEmpty()}?.let{NamedList3(nombres.seriesTitle, it)}; val favChannels = favCanales.takeIf{it.isNotEmpty()}?.let{NamedList3(nombres.channelsTitle, it.map{s->liveToItem(s)})}; listOfNotNull(favMovies, favShows, favChannels) }
            else -> { val y = Calendar.getInstance().get(Calendar.YEAR); val recent = NamedList3(nombres.recentTitle, pelisAll.sortedWith(RetryStrategy3(5)).take(40)); val recPel = NamedList3(nombres.newReleasesTitle, pelisAll.filter { it.year >= y - 1 }.sortedWith(RetryStrategy3(6)).take(40)); val byCatP = filterSections(catPelisAll, pelisByCat, (Selector.KIND_18 as (String) -> Boolean)); listOf(recent, recPel) + byCatP }
        }
        // Sections left empty by filtering are removed before caching, so cached lists never hold
        // empty sections.
        val filtered = result.filter { it.items.isNotEmpty() }
        // Stored only if no call with another catalog replaced cacheSource while this one was
        // building, so stale sections are not kept.
        if (mode != "kids" && mode != "favoritos") { synchronized(sectionCache) { if (cacheSource === catalog) sectionCache[mode] = filtered } }
        return filtered
    }
    /**
     * With empty favorites, the "favoritos" mode always yields an empty list.
     */
    fun buildSectionsWithDefaults(mode: String, catalog: CatalogResult, nombres: ContentOptions, kidsTv: List<LiveStream> = emptyList()): List<NamedList3> {
        return buildSections(mode, catalog, nombres, kidsTv, emptyList(), emptySet(), emptySet())
    }
    /**
     * Order matters: brackets and tags are removed after uppercasing, because the patterns only
     * match uppercase. Anything left other than A–Z, digits, colon, hyphen and space becomes a
     * space, and leading or trailing hyphens, colons and spaces are trimmed.
     */
    fun normalizeTitle(nombre: String): String { val sinAcentos = nombre.stripDiacritics(); val upper = sinAcentos.uppercase(Locale.ROOT); val noBr = BRACKETS_PATTERN.replace(upper, " "); val noQual = QUALITY_TAG_PATTERN.replace(noBr, " "); val noInv = INVALID_CHARS_PATTERN.replace(noQual, " "); val wsNorm = WHITESPACE_PATTERN.replace(noInv, " "); val final = wsNorm.trim(); return final.trim('-', ':', ' ') }
    /**
     * Items are sorted once and then grouped, so every section keeps that order. Sections follow
     * the order of the category list, and categories with no items are skipped. The predicate sees
     * the name without diacritics and in uppercase, but the section keeps the original name. Items
     * whose categoryId matches no listed category appear in no section.
     */
    fun filterSections(catalogo: List<Pair<String, String>>, itemsByCat: List<MasterItem>, nameFilter: (String) -> Boolean): ArrayList<NamedList3> { val sorted = itemsByCat.sortedWith(RetryStrategy3(10)); val cache = sorted.groupBy { it.categoryId }; val matched = catalogo.filter { nameFilter(it.second.stripDiacritics().uppercase(Locale.ROOT)) }; val res = ArrayList<NamedList3>(); for(c in matched) cache[c.first]?.takeIf{it.isNotEmpty()}?.let{res.add(NamedList3(c.second,it))}; return res }
    // Items whose normalized title has no letter or digit are left out
    fun groupByLetter(list: List<MasterItem>): ArrayList<NamedList3> { val deduped = list.distinctBy { it.id }; val normalized = deduped.map { it to normalizeTitle(it.title) }; val sorted = normalized.sortedWith(RetryStrategy3(11)); val grouped = LinkedHashMap<String, MutableList<MasterItem>>(); for ((item, norm) in sorted) { val first = norm.firstOrNull { it.isLetterOrDigit() } ?: continue; val letter = when { first.isDigit() -> "0-9"; first in 'A'..'Z' -> first.toString(); else -> "#" }; grouped.getOrPut(letter) { ArrayList() }.add(item) }; val final = grouped.keys.sortedWith(compareBy((Selector.KIND_23 as (String) -> Comparable<*>?), (Selector.KIND_24 as (String) -> Comparable<*>?))).map { letter -> NamedList3(letter, grouped[letter]!!) }; return ArrayList(final) }
    // The catalog is reloaded when the user, host or adult filter changes, or once the cache is older than CACHE_TTL
    suspend fun loadCatalog(settings: SettingsStore): CatalogResult { mutex.lock(); try { val adultHidden = AdultContentFilter.isAdultFilterEnabled(settings); val key = "${settings.user}@${HostCache.host}|$adultHidden"; val cached = cache; if(cached!=null && cacheKey==key && System.currentTimeMillis()-cacheTime < CACHE_TTL) return cached; val u = settings.user; val p = settings.pass; val catPelis = ApiRepository.getVodCategories(u, p).filter { !adultHidden || !AdultContentFilter.containsAdultKeyword(it.categoryName) }; val validCat = catPelis.map{it.categoryId}.toSet(); val pelis = ApiRepository.getVodStreams(u, p).filter { it.categoryId in validCat && !(adultHidden && AdultContentFilter.containsAdultKeyword(it.name)) }.map { MasterItem(0, it.vodId, it.name, it.poster, it.ratingRaw?.toDouble() ?: 0.0, it.categoryId ?: "", it.addedRaw?.toLongOrNull() ?: it.vodId, it.ext, TitleCleaner3.extractYear(it.name) ?: 0) }; val catSeries = ApiRepository.getSeriesCategories(u, p).filter { !adultHidden || !AdultContentFilter.containsAdultKeyword(it.categoryName) }; val validSerCat = catSeries.map{it.categoryId}.toSet(); val series = ApiRepository.getSeries(u, p).filter { it.categoryId in validSerCat && !(adultHidden && AdultContentFilter.containsAdultKeyword(it.name)) }.map { MasterItem(1, it.seriesId, it.name, it.cover, it.ratingRaw?.toDouble() ?: 0.0, it.categoryId ?: "", it.lastModifiedRaw?.toLongOrNull() ?: it.seriesId, "", TitleCleaner3.extractYear(it.name) ?: 0) }; val built = CatalogResult(catPelis.map { it.categoryId to it.categoryName.trim() }, pelis, catSeries.map { it.categoryId to it.categoryName.trim() }, series); cache = built; cacheKey = key; cacheTime = System.currentTimeMillis(); return built } finally { mutex.unlock() } }
}
