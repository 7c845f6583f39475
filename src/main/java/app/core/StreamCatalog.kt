package app.core

import com.lantatix.canales.model.Series
import com.lantatix.canales.model.SeriesCategory
import com.lantatix.canales.model.VodCategory
import com.lantatix.canales.model.VodStream
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Catálogo de películas y series de una lista Xtream-Codes.
 *
 * [loadCatalog] descarga categorías y streams de VOD y de series y arma un [MovieLists3]:
 *   • movieCategories / movieStreams   → películas
 *   • seriesCategories / seriesStreams → series
 *   • adultCategories / adultStreams   → categorías adultas separadas (las de series con
 *     prefijo "s"); solo se llenan con el filtro de adultos activo y fuera del perfil infantil.
 *
 * Modos: "series", "adultos", "kids" y, por defecto, películas.
 */
object StreamCatalog {

    // ── Snapshot de catálogo ───────────────────────────────────────────────────────
    // Clave: "usuario@host|filtroAdulto|hiddenHash". El catálogo descargado se reutiliza
    // mientras la clave coincida y no hayan pasado 15 minutos.

    @JvmField @Volatile var cache         : MovieLists3? = null
    @Volatile private var cacheKey        : String = ""
    @Volatile private var cacheTimestamp  : Long   = 0L
    private val mutex = Mutex() // evita cargas simultáneas del catálogo

    // ── Mapper interno ────────────────────────────────────────────────────────

    private fun VodStream.toVodItem() = MediaFileInfo(
        0,
        vodId,
        ViewHelpers.fixMojibake(name),
        poster,
        ratingRaw ?: 0.0,
        categoryId ?: "",
        addedRaw?.toLongOrNull() ?: vodId.toLong(),   // fecha de alta; si falta, el id
        ext,
        TitleCleaner3.extractYear(name) ?: 0
    )

    private fun Series.toSeriesItem() = MediaFileInfo(
        1,
        seriesId,
        ViewHelpers.fixMojibake(name),
        cover,
        ratingRaw ?: 0.0,
        categoryId ?: "",
        lastModifiedRaw?.toLongOrNull() ?: seriesId.toLong(),
        "",
        TitleCleaner3.extractYear(name) ?: 0
    )

    private fun MediaFileInfo.copy(category: String) =
        MediaFileInfo(type, id, name, poster, rating, category, sortOrder, ext, year)

    /**
     * Agrupa los items de un modo por sus categorías.
     *
     * Solo incluye categorías no vacías, en el mismo orden que las devuelve el modo.
     */
    fun groupByCategory(mode: String, source: MovieLists3): ArrayList<CategoryGroup4> {
        val (cats, items) = selectByMode(mode, source)
        // Sorting by name before groupBy keeps each category's list alphabetical, because groupBy
        // preserves encounter order.
        val byCat = items.sortedBy { it.name }.groupBy { it.category }
        return cats.mapNotNullTo(ArrayList()) { (catId, catName) ->
            val list = byCat[catId].orEmpty().takeIf { it.isNotEmpty() } ?: return@mapNotNullTo null
            CategoryGroup4(catName, list)
        }
    }

    /**
     * Descarga el catálogo completo, con caché por clave de lista:
     *   1. Categorías VOD: las adultas (si el filtro está activo) y las ocultas quedan fuera
     *      del catálogo principal; las adultas no ocultas pasan al catálogo adulto.
     *   2. Streams VOD de esas categorías.
     *   3. Lo mismo para categorías de series y series.
     * Las descargas son secuenciales.
     */
    suspend fun loadCatalog(s: SettingsStore): MovieLists3 = mutex.withLock {
        val isAdultFilterOn = AdultContentFilter.isAdultFilterEnabled(s)
        val hiddenList = s.hiddenCategories // set de nombres de categorías ocultas, UPPERCASE
        // The filter flag and the hash of the hidden set are part of the key. Toggling the filter
        // or changing the hidden categories forces a fresh download.
        val userInfo = s.user + "@" + HostCache.host + "|" + isAdultFilterOn + "|" + hiddenList.hashCode()

        // Si ya tenemos el catálogo de esta clave y no han pasado 15 minutos, se devuelve sin descargar.
        cache?.takeIf {
            // 900,000 ms is 15 minutes.
            cacheKey == userInfo &&
            System.currentTimeMillis() - cacheTimestamp < 900_000L
        }?.let { return@withLock it }
        val user = s.user; val pass = s.pass
        // El catálogo adulto separado solo se arma con el filtro activo y fuera del perfil infantil.
        val showAdult = isAdultFilterOn && !s.activeProfile.kids

        val vodCatsRaw = ApiRepository.getVodCategories(user, pass)
        val vodCatsList = vodCatsRaw
            .filter {
                val isAdultKeyword = isAdultFilterOn && AdultContentFilter.containsAdultKeyword(it.categoryName)
                // hiddenList holds uppercase names, so the category name is trimmed and uppercased
                // before the lookup.
                val isHidden = it.categoryName.trim().uppercase() in hiddenList
                !isAdultKeyword && !isHidden
            }
        val vodAdultCatList = if (!showAdult) emptyList()
            else vodCatsRaw
                .filter {
                    // No filter flag check is needed here, because showAdult already requires the
                    // filter to be on.
                    val isAdult = AdultContentFilter.containsAdultKeyword(it.categoryName)
                    val isHidden = it.categoryName.trim().uppercase() in hiddenList
                    isAdult && !isHidden
                }

        val vodCategoryIds     = vodCatsList.map { it.categoryId }.toSet()
        val vodAdultCategoryIds = vodAdultCatList.map { it.categoryId }.toSet()

        val vodRaws = ApiRepository.getVodStreams(user, pass)

        // El contenido principal excluye los títulos adultos si el filtro está activo.
        val movieList = vodRaws
            .filter { it.categoryId in vodCategoryIds }
            // Con el filtro activo se descartan también los títulos con palabra clave adulta
            .filter  { !isAdultFilterOn || !AdultContentFilter.containsAdultKeyword(it.name) }
            .map { it.toVodItem() }

        // The scan of all VOD streams is skipped when there are no adult categories.
        val movieAdultStreams = if (vodAdultCategoryIds.isEmpty()) emptyList()
            else vodRaws
                .filter { it.categoryId in vodAdultCategoryIds }
                .map { it.toVodItem() }

        val seriesCatsRaw = ApiRepository.getSeriesCategories(user, pass)
        val seriesCatsList = seriesCatsRaw
            .filter {
                val isAdultKeyword = isAdultFilterOn && AdultContentFilter.containsAdultKeyword(it.categoryName)
                val isHidden = it.categoryName.trim().uppercase() in hiddenList
                !isAdultKeyword && !isHidden
            }
        val sAdultCatList = if (!showAdult) emptyList()
            else seriesCatsRaw
                .filter {
                    val isAdult = AdultContentFilter.containsAdultKeyword(it.categoryName)
                    val isHidden = it.categoryName.trim().uppercase() in hiddenList
                    isAdult && !isHidden
                }

        val seriesCategoryIds   = seriesCatsList.map { it.categoryId }.toSet()
        val seriesAdultCatIds  = sAdultCatList.map { it.categoryId }.toSet()

        val seriesRaws = ApiRepository.getSeries(user, pass)

        // El contenido principal excluye los títulos adultos si el filtro está activo.
        val seriesList = seriesRaws
            .filter { it.categoryId in seriesCategoryIds }
            // Con el filtro activo se descartan también los títulos con palabra clave adulta
            .filter  { !isAdultFilterOn || !AdultContentFilter.containsAdultKeyword(it.name) }
            .map { it.toSeriesItem() }

        // Rama adulta: solo si hay categorías adultas de series.
        val seriesAdultStreams  = if (seriesAdultCatIds.isEmpty()) emptyList()
            else seriesRaws
                .filter { it.categoryId in seriesAdultCatIds }
                .map { it.toSeriesItem() }

        val movies = vodCatsList.map { it.categoryId to ViewHelpers.fixMojibake(it.categoryName.trim()) }
        val series = seriesCatsList.map { it.categoryId to ViewHelpers.fixMojibake(it.categoryName.trim()) }
        val adultCategories = vodAdultCatList.map { it.categoryId to ViewHelpers.fixMojibake(it.categoryName.trim()) } +
            sAdultCatList.map { "s${it.categoryId}" to ViewHelpers.fixMojibake(it.categoryName.trim()) }
        // Series adult categories and items get an "s" prefix. This keeps a series category with
        // the same id as a VOD category from merging with it in groupByCategory.
        val adultStreams = movieAdultStreams + seriesAdultStreams.map { it.copy(category = "s${it.category}") }

        val result = MovieLists3(
            movies,
            movieList,
            series,
            seriesList,
            adultCategories,
            adultStreams,
        )
        // The cache is written only after every download succeeds. If a request throws, the
        // previous snapshot and key stay in place.
        cache           = result
        cacheKey        = userInfo
        cacheTimestamp  = System.currentTimeMillis()
        result
    }

    /**
     * Any unrecognised mode falls back to movies.
     */
    fun selectByMode(mode: String, source: MovieLists3): Pair<List<Pair<String, String>>, List<MediaFileInfo>> =
        when (mode) {
            "series"  -> source.seriesCategories to source.seriesStreams
            "adultos" -> source.adultCategories  to source.adultStreams
            "kids"    -> filterKidsSnapshot(source)
            else      -> source.movieCategories  to source.movieStreams
        }

    fun isRestrictedMode(mode: String): Boolean =
        mode == "adultos" || mode == "kids"

    /**
     * Resuelve listas de IDs a items del modo, recorriéndolas del último al primero.
     * En modos restringidos (adultos/kids) concatena películas y series; en el resto usa
     * la lista de IDs del modo y quita duplicados.
     */
    fun orderByIds(mode: String,
                   source: MovieLists3,
                   movieIds: ArrayList<Long>,
                   seriesIds: ArrayList<Long>): ArrayList<MediaFileInfo> =
        (if (isRestrictedMode(mode)) {
            val unified = distinctItems(mode, source)
            val movies = unified.filter { it.type == 0 }.associateBy { it.id }
            val series = unified.filter { it.type == 1 }.associateBy { it.id }

            (movieIds.reversed().mapNotNull { movies[it.toLong()] } +
             seriesIds.reversed().mapNotNull { series[it.toLong()] })
        } else {
            val selected = selectByMode(mode, source).second
            // This shadows the source parameter. From here on it is the ID list for the mode.
            val source   = when (mode) {
                "series" -> seriesIds
                else     -> movieIds
            }
            // Because the list is reversed, the last ID comes first. distinctBy keeps that first
            // occurrence, so a repeated ID stays at its latest position.
            source.reversed().mapNotNull { id -> selected.associateBy { it.id }[id.toLong()] }
                .distinctBy { it.id }
        }) as ArrayList<MediaFileInfo>

    /**
     * Catálogo infantil: categorías con palabra clave infantil (las de series con prefijo "s").
     * Se reutiliza mientras la fuente sea la misma instancia.
     */
    fun filterKidsSnapshot(source: MovieLists3): Pair<List<Pair<String, String>>, List<MediaFileInfo>> {
        // Identity check, not equality. loadCatalog hands back the same snapshot instance for up
        // to 15 minutes, so the kids view is rebuilt only when a new snapshot is loaded.
        if (cachedSource === source) return cachedPair
        val moviePairs: List<Pair<String, String>> = source.movieCategories
            .filter { AdultContentFilter.containsKidsKeyword(it.second) }
        val seriesPairs = source.seriesCategories
            .filter { AdultContentFilter.containsKidsKeyword(it.second) }
        val kidsMovieIds = moviePairs.map { it.first }.toSet()
        val kidsSeriesIds = seriesPairs.map { it.first }.toSet()

        // The trailing map binds to the series filter only, so only series items get the "s"
        // prefix. Movie items keep their raw category id.
        val stream = source.movieStreams.filter { it.category in kidsMovieIds } +
            source.seriesStreams.filter { it.category in kidsSeriesIds }
            .map { it.copy(category = "s${it.category}") }
        val cats = moviePairs + seriesPairs.map { (id, name) -> "s$id" to name }
        val result = cats to stream
        cachedPair = result
        cachedSource = source
        return result
    }

    /**
     * cachedSource starts as null, so this empty pair is never returned before the first
     * computation.
     */
    @Volatile private var cachedPair: Pair<List<Pair<String, String>>, List<MediaFileInfo>> = emptyList<Pair<String,String>>() to emptyList()

    @Volatile private var cachedSource: MovieLists3? = null


    /** Aplica un límite local sobre los items sin duplicados. */
    fun takeLimited(mode: String, source: MovieLists3, limit: Int): List<MediaFileInfo> =
        distinctItems(mode, source).take(limit)

    fun distinctItems(mode: String, source: MovieLists3): List<MediaFileInfo> {
        val streams = selectByMode(mode, source).second
        // type es Int, id es Long: se combinan con una base mayor para no colisionar
        val seen = HashSet<Long>()
        val distinct = ArrayList<MediaFileInfo>()
        for (s in streams) {
            // Type and id are packed into one Long. Series id 42 gives key 10,000,000,042 and
            // movie id 42 gives 42. The keys stay distinct only while ids are below
            // 10,000,000,000.
            val key = s.type * 10_000_000_000L + s.id
            if (seen.add(key)) distinct += s
        }
        // Newest first. sortOrder is the added or last-modified time, falling back to the id when
        // that is missing.
        return distinct.sortedByDescending { it.sortOrder }
    }

    /** Fila ⭐: primero la puntuación; si no hay puntuaciones, fallback al orden del catálogo. */
    fun topRatedOrAll(mode: String, source: MovieLists3, limit: Int): List<MediaFileInfo> {
        // Ratings are compared only among the 200 newest distinct items, not across the whole
        // catalogue.
        val cached = takeLimited(mode, source, 200)
        // An empty catalogue returns an empty list.
        if (cached.isEmpty()) return cached.take(limit)
        return if (cached.none { it.rating > 0.0 }) cached.take(limit)
        else cached.sortedByDescending { it.rating }.take(limit)
    }
}
