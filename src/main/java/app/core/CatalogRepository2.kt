/*
 * Builds a movie-and-series catalog from ApiRepository calls and keeps it in this singleton.
 * Helpers then turn catalog entries into UI groups, favorites, a continue-watching row and promo
 * cards. loadCatalog runs under a mutex, so concurrent callers wait and then reuse the stored
 * catalog when user, host and adult-filter setting match and it is under fifteen minutes old. A
 * rebuild replaces cachedCatalog, cachedKey and cachedAt and empties groupsCache, which
 * getCachedGroups fills lazily per key. The other functions read a MovieCatalog and SettingsStore
 * without touching this shared state.
 */
package app.core

import com.lantatix.canales.model.LiveStream
import java.util.Locale
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object CatalogRepository2 {

    private val mutex = Mutex()

    @Volatile @JvmField
    var cachedCatalog: MovieCatalog? = null

    @Volatile
    private var cachedKey: String = ""

    @Volatile
    private var cachedAt: Long = 0

    /** Cache de grupos por key */
    @JvmField val groupsCache = java.util.HashMap<String, List<ChannelGroup15>>()

    suspend fun loadCatalog(prefs: SettingsStore): MovieCatalog = mutex.withLock {
        val filterAdult = AdultContentFilter.isAdultFilterEnabled(prefs)
        val providerKey = "${prefs.user}@${HostCache.host}"
        // For user "u1" on host "h" with the filter on, the key is "u1@h|true"; toggling the adult
        // filter yields a different key and forces a rebuild.
        val cacheKey = "$providerKey|${filterAdult}"
        val cached = cachedCatalog
        // The reuse window is 15 * 60 * 1000 = 900000 ms, so a catalog stored at t=0 is returned
        // until t=899999 and rebuilt from then on.
        if (cached != null && cachedKey == cacheKey && (System.currentTimeMillis() - cachedAt) < 15 * 60 * 1000L) return@withLock cached
        val user = prefs.user
        val pass = prefs.pass
        // 1) Categorías y contenidos
        val vodCats = ApiRepository.getVodCategories(user, pass)
            .filterNot { filterAdult && AdultContentFilter.containsAdultKeyword(it.categoryName) }
        val vodCatIds = vodCats.map { it.categoryId }.toSet()
        // Only streams whose category survived the adult filter are kept, so a filtered category
        // hides all its streams even when their own names pass the keyword check.
        val vodStreams = ApiRepository.getVodStreams(user, pass)
            .filter { it.categoryId in vodCatIds }
            .filterNot { filterAdult && AdultContentFilter.containsAdultKeyword(it.name) }
        val vodItems = vodStreams.map { v ->
            // Extraer año del título
            val year = TitleCleaner3.extractYear(v.name)
            FileEntry3(
                0,
                v.vodId,
                v.name,
                v.poster,
                v.categoryId ?: "",
                // Usar campo 'added' de Xtream
                // Fallback a vodId si no viene disponible
                v.addedRaw?.toLongOrNull() ?: v.vodId,
                v.ext,
                year ?: 0
            )
        }

        val seriesCats = ApiRepository.getSeriesCategories(user, pass)
            .filterNot { filterAdult && AdultContentFilter.containsAdultKeyword(it.categoryName) }
        val seriesCatIds = seriesCats.map { it.categoryId }.toSet()
        val series = ApiRepository.getSeries(user, pass)
            .filter { it.categoryId in seriesCatIds }
            .filterNot { filterAdult && AdultContentFilter.containsAdultKeyword(it.name) }
        val serieItems = series.map { s ->
            // Extraer año si está en el título
            val year = TitleCleaner3.extractYear(s.name)
            FileEntry3(
                1,
                s.seriesId,
                s.name,
                s.cover,
                s.categoryId ?: "",
                // last_modified de Xtream, con seriesId como respaldo
                s.lastModifiedRaw?.toLongOrNull() ?: s.seriesId,
                "",
                year ?: 0
            )
        }

        // 2) Grupos por categoría
        val movieGroups  = vodCats.map {
            // Titles are trimmed, so "  Drama " shows as "Drama"; the category id stays as the
            // first element, which buildCategoryGroups matches against item mimeType.
            Pair(it.categoryId, it.categoryName.trim())
        }
        val seriesGroups = seriesCats.map {
            Pair(it.categoryId, it.categoryName.trim())
        }

        val cat = MovieCatalog(
            movieGroups,
            vodItems,
            seriesGroups,
            serieItems
        )
        cachedCatalog = cat
        cachedKey = cacheKey
        cachedAt = System.currentTimeMillis()
        // Groups stored by getCachedGroups were derived from the old catalog, so they are dropped
        // once the new one is stored, under the same lock getCachedGroups uses.
        synchronized(groupsCache) { groupsCache.clear() }
        cat
    }

    /**
     * Devuelve los grupos guardados para esta key; si no los hay, los calcula,
     * descarta los vacíos y los guarda.
     */
    @JvmStatic fun getCachedGroups(
        key: String,
        compute: () -> List<ChannelGroup15>
    ): List<ChannelGroup15> {
        // compute() runs outside the lock, so two callers missing the same key can both compute,
        // and the later write replaces the earlier one. Empty groups are filtered out before
        // storing, so a cached list never holds a group without items.
        synchronized(groupsCache) { groupsCache[key] }?.let { return it }
        val groups = compute().filter { it.items.isNotEmpty() }
        synchronized(groupsCache) { groupsCache[key] = groups }
        return groups
    }

    /**
     * Construye los grupos de UI para una lista de categorías.
     */
    fun buildCategoryGroups(
        categories: List<Pair<String?, String>>, // (categoryId, categoryName)
        items: List<FileEntry3>
    ): List<ChannelGroup15> {
        // Sorting before groupBy keeps each category's items in descending size order, because
        // groupBy preserves encounter order.
        val grouped = items
            .sortedByDescending { it.size }
            .groupBy { it.mimeType }  // mimeType = categoryId

        return categories.mapNotNull { (catId, title) ->
            val vals = grouped[catId].orEmpty()
                .distinctBy { it.size }
            if (vals.isEmpty()) null else ChannelGroup15(type = 0, name = title, items = vals)
        }
    }

    // LiveStream -> FileEntry3
    @JvmStatic fun toMediaItem(c: LiveStream) =
        FileEntry3(
            2,
            c.streamId,
            c.name,
            c.streamIcon,
            c.categoryId ?: "",
            0L,
            "",
            0
        )

    // Top N por título (único por normalizado)
    @JvmStatic fun distinctTopByTitle(limit: Int, items: List<FileEntry3>): List<FileEntry3> {
        // Entries with a null or blank path are dropped first; because sorting precedes
        // distinctBy, of "Amélie" and "amelie" only the one with the larger size survives, and at
        // most limit entries are returned.
        val uniq = items
            .filter { !it.path.isNullOrBlank() }
            .sortedByDescending { it.size }
            .distinctBy {
                TitleCleaner.stripAccents(it.name)
                    .lowercase(Locale.ROOT)
            }
        return uniq.take(limit)
    }

    @JvmStatic fun loadFavorites(
        b: MovieCatalog,
        prefs: SettingsStore
    ): Pair<List<FileEntry3>, List<FileEntry3>> {
        val favMovIds = prefs.getIdList("mylist_movies")
        val favMovies = favMovIds.mapNotNull { b.seriesGroups.value[it.toLong()] }

        val favSerIds = prefs.getIdList("mylist_series")
        val favSeries = favSerIds.mapNotNull { b.movieGroups.value[it.toLong()] }

        return favMovies to favSeries
    }

    // ========================= Seguir viendo =========================
    @JvmStatic fun loadRecentlyWatched(
        b: MovieCatalog,
        prefs: SettingsStore
    ): List<FileEntry3> {
        val following = prefs.following
        return following
            .mapNotNull { key ->
                val id = key.drop(1).toLongOrNull() ?: return@mapNotNull null
                // Las películas solo cuentan si tienen progreso guardado
                if (key.startsWith("m")) b.seriesGroups.value[id]?.takeIf { prefs.getMoviePosition(id) > 0L }
                else b.movieGroups.value[id]
            }
            .take(20)
    }

    @JvmStatic fun insertPromoCards(list: List<ChannelGroup15>): List<ChannelGroup15> {
        var idx = 0
        return list.map { g ->
            if (g.type == 0) {
                // Only type-0 groups advance the counter, so among them the 1st, 4th, 7th and so
                // on become type 2 with the same name and items; other types pass through
                // unchanged and do not shift this pattern.
                val mod = idx % 3
                idx++
                if (mod == 0) ChannelGroup15(type = 2, name = g.name, items = g.items) else g
            } else g
        }
    }
}
