package app.core

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.Locale

/**
 * Carga y cachea el catálogo completo (VOD + Series) para la pantalla de
 * películas y series.
 *
 * El resultado se guarda en memoria: si se vuelve a entrar a películas dentro
 * de los siguientes 15 minutos (y no cambiaron el usuario, host o filtros), se
 * reutiliza al instante.
 *
 * Reglas:
 *  - La clave de caché depende del usuario, host, filtro adulto y categorías
 *    ocultas → cualquier cambio invalida el caché automáticamente.
 */
object CatalogLoader7 {

    /**
     * The lock makes concurrent callers wait, so they reuse the catalog stored by the first caller
     * instead of each downloading it again.
     */
    private val cacheMutex = Mutex()
    @Volatile @JvmField
    var cache: MovieCatalog? = null
    @Volatile
    private var cacheKey: String = ""
    @Volatile
    private var cacheTimeMillis: Long = 0L

    private fun isCategoryAllowed(
        name: String,
        allowed: Set<String>,
        adultFilter: Boolean
    ): Boolean {
        if (adultFilter && AdultContentFilter.containsAdultKeyword(name)) return false
        // The set is compared against the trimmed name upper-cased with Locale.ROOT, so entries
        // must be stored in that form. A name found in the set is rejected.
        return !allowed.contains(name.trim().uppercase(Locale.ROOT))
    }

    /**
     * Carga VOD y series. Usa el caché si sigue vigente; si no, lo baja completo
     * por la API y lo guarda para las próximas entradas.
     */
    suspend fun loadCatalog(settings: SettingsStore): MovieCatalog = cacheMutex.withLock {
        val nowMillis = System.currentTimeMillis()
        val adultFilter = AdultContentFilter.isAdultFilterEnabled(settings)
        val hiddenCategories = settings.hiddenCategories
        // Example key "ana@host|true|<hash>". A change in user, host, adult flag or the hidden-set
        // hash forces a full reload.
        val currentKey = "${settings.user}@${HostCache.host}|$adultFilter|${hiddenCategories.hashCode()}"

        // ── 1️⃣ Caché en memoria vigente (mismo usuario, host, filtro y ocultas) ──
        cache?.let { cachedCatalog ->
            if (cacheKey == currentKey &&
                nowMillis - cacheTimeMillis < 900_000L
            ) {
                return@withLock cachedCatalog
            }
        }

        val user = settings.user
        val pass = settings.pass

        // ── 2️⃣ Descargar VOD (categorías + streams) ──
        val vodCategories = ApiRepository.getVodCategories(user, pass)
            .filter { isCategoryAllowed(it.categoryName, hiddenCategories, adultFilter) }
        // Streams whose category was filtered out are dropped too, so hiding a category also hides
        // its streams.
        val allowedVodCategoryIds = vodCategories.map { it.categoryId }.toSet()
        val vodStreams = ApiRepository.getVodStreams(user, pass)
            .filter { it.categoryId in allowedVodCategoryIds }
            .filterNot { adultFilter && AdultContentFilter.containsAdultKeyword(it.name) }

        // The year is read from the title. A missing or non-numeric added time becomes 0.
        val vodItems = vodStreams.map { stream ->
            CatalogItem(
                kind = 0,
                id = stream.vodId,
                name = stream.name,
                cover = stream.poster,
                rating = stream.ratingRaw?.toDouble() ?: 0.0,
                categoryId = stream.categoryId.orEmpty(),
                sortKey = stream.addedRaw?.toLongOrNull() ?: 0L,
                containerExtension = stream.ext,
                year = TitleCleaner3.extractYear(stream.name) ?: 0
            )
        }

        // ── 3️⃣ Descargar Series (categorías + listado) ──
        val seriesCategories = ApiRepository.getSeriesCategories(user, pass)
            .filter { isCategoryAllowed(it.categoryName, hiddenCategories, adultFilter) }
        val allowedSeriesCategoryIds = seriesCategories.map { it.categoryId }.toSet()
        val seriesEntries = ApiRepository.getSeries(user, pass)
            .filter { it.categoryId in allowedSeriesCategoryIds }
            .filterNot { adultFilter && AdultContentFilter.containsAdultKeyword(it.name) }

        val seriesItems = seriesEntries.map { entry ->
            CatalogItem(
                kind = 1,
                id = entry.seriesId,
                name = entry.name,
                cover = entry.cover,
                rating = entry.ratingRaw?.toDouble() ?: 0.0,
                categoryId = entry.categoryId.orEmpty(),
                sortKey = entry.lastModifiedRaw?.toLongOrNull() ?: 0L,
                containerExtension = "",
                year = TitleCleaner3.extractYear(entry.name) ?: 0,
                duration = (entry.episodeRunTime?.trim()?.toLongOrNull() ?: 0L) * 60
            )
        }

        val result = MovieCatalog(
            vodCategories.map { Pair(it.categoryId, it.categoryName.trim()) },
            vodItems,
            seriesCategories.map { Pair(it.categoryId, it.categoryName.trim()) },
            seriesItems
        )

        // The cache fields are set only here, inside the lock (the home update only clears cache).
        // A fetch that throws leaves the previous cache and key untouched.
        cache = result
        cacheKey = currentKey
        // The stamp is taken after the downloads, so the 15 minutes count from completion.
        cacheTimeMillis = System.currentTimeMillis()

        result
    }

    /**
     * The home row of HomeScreen3: the followed titles first (at most 15, as stored "m<id>" or
     * "s<id>"), then the 30 newest others (highest ids first), as the lobby loaders order them. A
     * failed load is an Error.
     */
    suspend fun aggregatedCatalog(context: android.content.Context): NetResult = try {
        val settings = SettingsStore(context)
        val catalog = loadCatalog(settings)
        val all = (catalog.items + catalog.altItems).filterIsInstance<CatalogItem>()
        val byKey = all.associateBy { (if (it.kind == 1) "s" else "m") + it.id }
        val followed = settings.getFollowing().mapNotNull { byKey[it] }.distinctBy { it.kind to it.id }.take(15)
        val followedKeys = followed.mapTo(HashSet()) { it.kind to it.id }
        val latest = all.asSequence().filter { (it.kind to it.id) !in followedKeys }.sortedByDescending { it.id }.take(30).toList()
        NetResult.SuccessOnly((followed + latest).map {
            CatalogItem4(it.kind, it.id, it.name, it.cover, it.rating, it.sortKey, it.containerExtension, it.year)
        })
    } catch (e: kotlinx.coroutines.CancellationException) {
        throw e
    } catch (e: Exception) {
        NetResult.Error(e)
    }
}
