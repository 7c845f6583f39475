package app.core

import com.lantatix.canales.model.SeriesInfo
import com.lantatix.canales.model.VodInfo
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

/**
 * Caché en memoria del backdrop y la sinopsis de cada ítem, cargados bajo demanda.
 */
object DetailInfoCache {
    @JvmField val cache = ConcurrentHashMap<String, BackgroundAndPlot>()

    /** Backdrop ya cargado para el ítem, o null si aún no se ha cargado. */
    @JvmStatic
    fun getBackdrop(item: RecommendationItem): String? =
        cache[key(item)]?.background

    /** Backdrop already loaded for a catalogue file entry (the same film or series as a RecommendationItem), or null. */
    @JvmStatic
    fun getBackdrop(item: FileEntry5): String? =
        getBackdrop(RecommendationItem(item.index, item.size, item.name, item.path, item.ratio,
            item.mimeType.orEmpty(), item.lastModified, item.extension, item.flags))

    /** Carga (con caché) el backdrop del ítem. */
    suspend fun loadBackdrop(settings: SettingsStore, item: RecommendationItem): String? =
        loadDetail(settings, item).background

    /** Backdrop of a catalogue file entry (the same film or series as a RecommendationItem); "" when it has none. */
    suspend fun fetchDetail(settings: SettingsStore, item: FileEntry5): String =
        loadBackdrop(settings, RecommendationItem(item.index, item.size, item.name, item.path, item.ratio,
            item.mimeType.orEmpty(), item.lastModified, item.extension, item.flags)).orEmpty()

    /** Backdrop of a VOD row item; "" when it has none. */
    suspend fun fetchDetail(settings: SettingsStore, item: ContentItem): String =
        loadBackdrop(settings, RecommendationItem(if (item.isSeries) 1 else 0, item.id, item.name, item.poster,
            item.rating, item.categoryId, item.addedTs, item.ext.orEmpty(), 0)).orEmpty()

    /**
     * Carga (con caché) el backdrop y la sinopsis del ítem. Ante un error devuelve
     * datos vacíos sin guardarlos en caché; solo relanza la cancelación.
     */
    suspend fun loadDetail(settings: SettingsStore, item: RecommendationItem): BackgroundAndPlot {
        val k = key(item)
        // Fast path that takes no permit, so cached entries never wait behind the fetch limit.
        cache[k]?.let { return it }
        FETCH_SEMAPHORE.withPermit {
            // Checked again under the permit, since another caller may have stored this key while
            // this one waited.
            cache[k]?.let { return it }
            val fetched = try {
                if (item.kind == 1) {
                    val info = (ApiRepository.getSeriesInfo(settings.user, settings.pass, item.id) as SeriesInfo).info
                    val bg = info?.backdropPath?.firstOrNull { it.isNotBlank() }
                        ?: MediaHelper.loadMediaDetails("tv", info?.tmdbId, item.title, "").background
                    BackgroundAndPlot(bg, info?.plot.orEmpty().trim())
                } else {
                    val info = (ApiRepository.getVodInfo(settings.user, settings.pass, item.id) as VodInfo).info
                    val bg = info?.backdrop?.takeIf { !it.isBlank() }
                        ?: MediaHelper.loadMediaDetails("movie", info?.tmdbId, item.title,
                            if (item.size > 0) item.size.toString() else "").background
                    BackgroundAndPlot(bg, info?.plot.orEmpty().trim())
                }
            } catch (e: CancellationException) {
                // Rethrown so cancellation propagates instead of being swallowed as an empty
                // result by the catch below.
                throw e
            } catch (e: Exception) {
                // Failures are not cached, so a later call retries the fetch.
                return BackgroundAndPlot("", "")
            }
            cache[k] = fetched
            return fetched
        }
    }

    /** Limita a tres las descargas de detalle simultáneas. */
    private val FETCH_SEMAPHORE = Semaphore(3)
    /**
     * The type is part of the key, so a series and a movie sharing an id, such as "1:42" and
     * "0:42", stay separate.
     */
    private fun key(item: RecommendationItem) = "${item.kind}:${item.id}"
}
