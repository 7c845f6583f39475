/*
 * Builds the detail sheet for a catalog entry and memoizes it in a process-wide concurrent map.
 * loadDetails checks the cache first, then fetches series or VOD info from ApiRepository into
 * local fields and takes the year from item.tipo if needed. It calls MediaHelper only when the
 * backdrop, plot or genre is missing, and fills only the fields still blank. Cancellation is
 * rethrown; other failures in the fetch or merge return null and leave the cache unchanged.
 */
package app.core

import com.lantatix.canales.model.SeriesInfo
import com.lantatix.canales.model.VodInfo
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap

// Genera y guarda a caché los datos insertados destro del apartado de las películas/series (FICHA completa)
object DetailsRepository {
    /**
     * Keyed by item.id * 10_000_000_000 + item.fecha, so id and fecha share one Long.
     */
    @JvmField val detailsCache = ConcurrentHashMap<Long, TitleDetails>()

    // Separa los géneros, descarta vacíos y repetidos y se queda con los tres primeros.
    @JvmStatic fun splitGenres(genre: String?): List<String> =
        (genre ?: "")
            .split(",", "/", "·", "|")
            .map(String::trim)
            .filter(String::isNotEmpty)
            .distinct()
            .take(3)

    // Carga los datos de la ficha de una película o serie desde el catálogo Xtream.
    // Cuando la fuente no trae todo, los complementa desde el catálogo externo (imagen de fondo,
    // nota, sinopsis, géneros, reparto, duración, año) buscando por tipo, tmdbId, título y año.
    // Devuelve null si la carga de la ficha falla; solo se guardan en caché las fichas obtenidas.
    suspend fun loadDetails(settings: SettingsStore, item: FileEntry): TitleDetails? {
        // Entries with id 2 get no sheet and never reach the cache.
        if (item.id == 2) return null
        // Example: id 1 and fecha 123 give the key 10_000_000_123.
        val cacheKey = item.id * 10_000_000_000L + item.fecha
        detailsCache[cacheKey]?.let { return it }
        // Only id 1 takes the series path; any other id is loaded as VOD.
        val isSeries = item.id == 1

        var plot = ""
        var genre = ""
        var release = ""
        var runtime = 0
        var background = ""
        var tmdbId: String? = null
        var director = ""
        var cast = ""
        var youtube: String? = null
        // Starts from item.dur and is replaced only by a source rating that parses above zero.
        var rating = item.dur
        var ageRating: String? = ""

        try {
            if (isSeries) {
                val info = (ApiRepository.getSeriesInfo(settings.getUser(), settings.getPass(), item.fecha) as SeriesInfo)
                    .info
                plot = info?.plot.orEmpty()
                genre = info?.genre.orEmpty()
                release = info?.releaseDate.orEmpty().trim().take(4)
                // Takes the first non-blank backdrop in the list, or "" when none exists.
                background = info?.backdropPath?.firstOrNull { it.isNotBlank() } ?: ""
                tmdbId = info?.tmdbId
                cast = info?.cast.orEmpty()
                // A comma decimal such as "7,5" becomes 7.5; an unparsable, zero or negative value
                // keeps the earlier rating.
                info?.rating?.replace(',', '.')?.toDoubleOrNull()?.takeIf { it > 0.0 }?.let { rating = it }
            } else {
                val info = (ApiRepository.getVodInfo(settings.getUser(), settings.getPass(), item.fecha) as VodInfo).info
                plot = info?.plot.orEmpty()
                genre = info?.genre.orEmpty()
                release = info?.releaseDate.orEmpty().trim().take(4)
                runtime = CommonUtils.parseDurationMinutes(info?.duration)
                background = info?.backdrop.orEmpty()
                tmdbId = info?.tmdbId
                director = info?.director.orEmpty()
                cast = info?.cast.orEmpty()
                youtube = info?.youtubeTrailer
                info?.rating?.replace(',', '.')?.toDoubleOrNull()?.takeIf { it > 0.0 }?.let { rating = it }
            }
        } catch (e: CancellationException) {
            // Cancellation must propagate so the calling coroutine stops instead of returning
            // null.
            throw e
        } catch (e: Exception) {
            // Nothing is cached on failure, so the next call tries the API again.
            return null
        }

        // Falls back to item.tipo as the year only when it is positive; otherwise the year stays
        // empty.
        if (release.isBlank()) release = item.tipo.takeIf { it > 0 }?.toString() ?: ""

        // A missing runtime, rating or cast alone does not trigger the external lookup.
        if (background.isBlank() || plot.isBlank() || genre.isBlank()) {
            val enriched = try {
                MediaHelper.loadMediaDetails(
                    type = if (isSeries) "tv" else "movie",
                    tmdbId = tmdbId,
                    streamName = TitleCleaner3.normalizeTitle(item.nombre),
                    knownYear =release,
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // A failed lookup counts as no data and keeps the source values.
                null
            }
            try {
                if (enriched != null) {
                    if (background.isBlank()) background = enriched.background
                    if (plot.isBlank()) plot = enriched.synopsis
                    if (genre.isBlank()) genre = enriched.genres.joinToString(", ")
                    if (runtime <= 0) runtime = enriched.runtime
                    if (release.isBlank()) release = enriched.releaseYear
                    if (rating <= 0.0) rating = enriched.rating
                    // Unlike the other fields, this overwrites the empty default whenever
                    // enrichment succeeds.
                    ageRating = enriched.ageRating
                    // Keeps only the first four actor names.
                    if (cast.isBlank()) cast = enriched.actors.take(4).joinToString(", ") { it.name }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                return null
            }
        }

        val details = TitleDetails(
            plot.trim(),
            genre,
            release,
            runtime,
            rating,
            background,
            ageRating,
            director.trim(),
            cast.trim(),
            youtube,
            tmdbId,
        )
        // Only fully built sheets are stored; a concurrent load of the same key may overwrite an
        // equal result.
        detailsCache[cacheKey] = details
        return details
    }

}
