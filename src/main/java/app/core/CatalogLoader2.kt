package app.core

import com.lantatix.canales.model.Series
import com.lantatix.canales.model.SeriesCategory
import com.lantatix.canales.model.VodCategory
import com.lantatix.canales.model.VodStream
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

// Cada ítem del catálogo (MediaItem4): id (0 = película VOD, 1 = serie), y campos para UI.
object CatalogLoader2 {

    /**
     * Serializes loads so concurrent callers wait and then get the cached result instead of
     * fetching everything twice.
     */
    @JvmField
    val mutex: Mutex = Mutex()

    // Caché del catálogo para carga rápida.
    @Volatile
    @JvmField
    var cachedCatalog: MovieGroups? = null

    @Volatile
    @JvmField
    var cacheKey: String = ""

    @Volatile
    @JvmField
    var cacheTimestamp: Long = 0L

    // Convierte una película en ítem del catálogo; si no hay fecha de alta válida se usa el id.
    @JvmStatic
    fun VodStream.toVodItem(): MediaItem4 = MediaItem4(
        0,
        vodId,
        MojibakeRepair.repair(name),
        poster,
        ratingRaw ?: 0.0,
        categoryId ?: "",
        addedRaw?.toLongOrNull() ?: vodId,
        ext,
        TitleCleaner3.extractYear(name) ?: 0
    )

    // Convierte una serie en ítem del catálogo; si no hay fecha de modificación válida se usa el id.
    @JvmStatic
    fun Series.toSeriesItem(): MediaItem4 = MediaItem4(
        1,
        seriesId,
        MojibakeRepair.repair(name),
        cover,
        ratingRaw ?: 0.0,
        categoryId ?: "",
        lastModifiedRaw?.toLongOrNull() ?: seriesId,
        "",
        TitleCleaner3.extractYear(name) ?: 0
    )

    // Carga el catálogo completo (categorías + películas + series), con caché por 15 min.
    suspend fun loadCatalog(settings: SettingsStore): MovieGroups = mutex.withLock {
        val adultFilter = AdultContentFilter.isAdultFilterEnabled(settings)
        val hiddenCats = settings.getHiddenCategories()
        val key = "${settings.getUser()}@${HostCache.host}|$adultFilter|${hiddenCats.hashCode()}"
        val cached = cachedCatalog
        // Cached catalog is reused for 15 minutes (900,000 ms) as long as user, host, adult filter
        // and hidden categories are unchanged.
        if (cached != null && cacheKey == key && System.currentTimeMillis() - cacheTimestamp < 15 * 60 * 1000L) {
            return@withLock cached
        }
        val user = settings.getUser()
        val pass = settings.getPass()
        // The separate adult section is only built when the filter is on and the active profile
        // does not hide adult content.
        val strictAdult = adultFilter && !settings.getActiveProfile().kids

        // ── Cargar y filtrar categorías VOD ──
        val vodCatsAll = ApiRepository.getVodCategories(user, pass)
        val vodCats: List<VodCategory> = vodCatsAll
            .filter { !adultFilter || !AdultContentFilter.containsAdultKeyword(it.categoryName) }
            .filter { it.categoryName.trim().uppercase() !in hiddenCats }
        val vodAdultCats: List<VodCategory> = vodCatsAll
            .filter { strictAdult && AdultContentFilter.containsAdultKeyword(it.categoryName) }
            .filter { it.categoryName.trim().uppercase() !in hiddenCats }
        val vodCatIds = vodCats.map { it.categoryId }.toSet()
        val vodAdultCatIds = vodAdultCats.map { it.categoryId }.toSet()

        // ── Cargar películas ──
        val vodAll = ApiRepository.getVodStreams(user, pass)
        // Regular movies are also dropped when their own name matches an adult keyword. The adult
        // list takes every stream in its categories without that check.
        val filteredVod: List<VodStream> = vodAll.filter {
            it.categoryId in vodCatIds && (!adultFilter || !AdultContentFilter.containsAdultKeyword(it.name))
        }
        val movies: List<MediaItem4> = filteredVod.map { it.toVodItem() }
        val vodAdult: List<MediaItem4> = if (vodAdultCatIds.isNotEmpty())
            vodAll.filter { it.categoryId in vodAdultCatIds }.map { it.toVodItem() }
        else emptyList()

        // ── Cargar y filtrar categorías de series ──
        val seriesCatsAll = ApiRepository.getSeriesCategories(user, pass)
        val seriesCats: List<SeriesCategory> = seriesCatsAll
            .filter { !adultFilter || !AdultContentFilter.containsAdultKeyword(it.categoryName) }
            .filter { it.categoryName.trim().uppercase() !in hiddenCats }
        val seriesAdultCats: List<SeriesCategory> = seriesCatsAll
            .filter { strictAdult && AdultContentFilter.containsAdultKeyword(it.categoryName) }
            .filter { it.categoryName.trim().uppercase() !in hiddenCats }
        val seriesCatIds = seriesCats.map { it.categoryId }.toSet()
        val seriesAdultCatIds = seriesAdultCats.map { it.categoryId }.toSet()

        // ── Cargar series ──
        val seriesAll = ApiRepository.getSeries(user, pass)
        val series: List<MediaItem4> = seriesAll
            .filter { it.categoryId in seriesCatIds && (!adultFilter || !AdultContentFilter.containsAdultKeyword(it.name)) }
            .map { it.toSeriesItem() }
        val seriesAdult: List<MediaItem4> = if (seriesAdultCatIds.isNotEmpty())
            seriesAll.filter { it.categoryId in seriesAdultCatIds }.map { it.toSeriesItem() }
        else emptyList()

        // ── Construir pares (categoría, nombre) limpios ──
        val movieCats: List<Pair<String, String>> = vodCats.map { Pair(it.categoryId, MojibakeRepair.repair(it.categoryName.trim())) }
        val seriesCatsPairs: List<Pair<String, String>> = seriesCats.map { Pair(it.categoryId, MojibakeRepair.repair(it.categoryName.trim())) }

        // En la sección de adultos las categorías e ítems de series llevan el prefijo "s".
        val adultMovieCats: List<Pair<String, String>> = vodAdultCats.map { Pair(it.categoryId, MojibakeRepair.repair(it.categoryName.trim())) } +
            seriesAdultCats.map { Pair("s${it.categoryId}", MojibakeRepair.repair(it.categoryName.trim())) }
        // The "s" prefix keeps a series category from merging with a movie category that has the
        // same id.
        val adultMovies: List<MediaItem4> = vodAdult +
            seriesAdult.map { MediaItem4(it.id, it.duration, it.name, it.description, it.rating, "s${it.category}", it.added, it.extension, it.flags) }

        val result = MovieGroups(ArrayList(movieCats), movies, ArrayList(seriesCatsPairs), ArrayList(series), ArrayList(adultMovieCats), ArrayList(adultMovies))
        // Written while holding the lock. @Volatile makes the new values visible to readers
        // outside it.
        cachedCatalog = result
        cacheKey = key
        cacheTimestamp = System.currentTimeMillis()
        result
    }

    // Devuelve el par de listas (categorías, ítems) según el tipo de contenido pedido.
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun selectCategories(kind: String, g: MovieGroups): Pair<List<Pair<String, String>>, List<MediaItem4>> = when (kind) {
        "series" -> g.second to g.third
        "adultos" -> g.fourth to g.fifth
        else -> g.first to g.movies
    } as Pair<List<Pair<String, String>>, List<MediaItem4>>

    // Construye la lista de ítems según el tipo de contenido y las listas de ids, recorridas en orden inverso.
    @JvmStatic
    fun buildItems(
        type: String,
        cats: MovieGroups,
        selectedGenres: ArrayList<Long>,
        selectedCountries: ArrayList<Long>
    ): List<MediaItem4> {
        // Para la sección de adultos, combinar películas y series adultas
        if (type == "adultos") {
            val distinctList = distinctStreams(type, cats)
            // The second constructor argument (vodId or seriesId) comes back as duration, and id
            // is 0 for movies and 1 for series. The lookups are split by id so a movie and a
            // series with the same number don't collide.
            val movieByDurationMap = distinctList.filter { it.id == 0 }.associateBy { it.duration }
            val seriesByDurationMap = distinctList.filter { it.id == 1 }.associateBy { it.duration }
            // Selection lists are walked from the end. Ids not found in the catalog are dropped,
            // and movies always come before series.
            val movieItems = selectedGenres.asReversed().mapNotNull { dur -> movieByDurationMap[dur] }
            val seriesItems = selectedCountries.asReversed().mapNotNull { dur -> seriesByDurationMap[dur] }
            return movieItems + seriesItems
        }
        val (_, allLists) = selectCategories(type, cats)
        val byDuration = allLists.associateBy { it.duration }
        // Series use selectedCountries and every other type uses selectedGenres. The adult section
        // reads both lists.
        val durations = if (type == "series") selectedCountries else selectedGenres
        // distinctBy keeps the first match, so an id chosen more than once shows up only at its
        // last selected position.
        return durations.asReversed().mapNotNull { byDuration[it] }.distinctBy { it.duration }
    }

    // Elimina duplicados (por tipo e id) y ordena.
    @JvmStatic
    fun distinctStreams(type: String, cats: MovieGroups): List<MediaItem4> =
        selectCategories(type, cats).second
            .distinctBy { it.duration + it.id * 10000000000L }
            .sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name })
}
