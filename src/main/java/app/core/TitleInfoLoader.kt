/*
 * Builds a MovieDetails for a media item and caches it per item. Panel info from ApiRepository
 * comes first, and MediaHelper.loadMediaDetails only fills fields that are still blank. getCached
 * and fetchDetail share the key id * 10^10 + duration. For example, id 1 with duration 12345 gives
 * 10000012345.
 */
package app.core

import com.lantatix.canales.model.SeriesInfoDetail
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap

object TitleInfoLoader {
    private val detailCache = ConcurrentHashMap<Long, MovieDetails>()

    /**
     * Splits on commas, slashes, middle dots and pipes, then trims, drops blanks, removes
     * duplicates and keeps the first three. For example, "Drama / Crime, Drama|Thriller" gives
     * [Drama, Crime, Thriller].
     */
    fun splitGenres(raw: String?): List<String> =
        raw.orEmpty().split(",", "/", "·", "|")
            .mapNotNull { it.trim().takeIf(String::isNotBlank) }.distinct().take(3)

    // Clave de caché: tipo * 10^10 + id del stream
    fun getCached(item: MediaItem4): MovieDetails? =
        detailCache[item.id * 10000000000L + item.duration]

    /**
     * Obtiene los metadatos de [item]. Cascada:
     *  1. Información del panel IPTV (series o VOD); para TV usa [seriesDetail]
     *     si se pasa.
     *  2. TMDB como relleno SOLO de los campos vacíos
     *     (poster/plot/géneros/duración/año/valoración/cast), cuando falta
     *     poster, plot o géneros.
     * El resultado queda en caché.
     */
    suspend fun fetchDetail(
        settings: SettingsStore, item: MediaItem4,
        seriesDetail: SeriesInfoDetail?
    ): MovieDetails? {
        // Items with id 2 get no details and nothing is cached for them.
        if (item.id == 2) return null
        val key = item.id * 10000000000L + item.duration
        detailCache[key]?.let { return it }
        // Id 1 takes the series path. In both branches, duration is passed to the panel as the
        // stream or series id.
        val isTv = item.id == 1
        return try {
            var plot = ""; var genresStr = ""; var year = ""; var minutes = 0
            var rating = item.rating; var poster = ""; var tmdbId: String? = null
            var director = ""; var cast = ""
            if (isTv) {
                // A supplied seriesDetail saves a request. The cache key ignores it, so whichever
                // result is stored first is returned later.
                val d = seriesDetail ?: ApiRepository.getSeriesInfo(settings.user, settings.pass, item.duration).info
                plot = d?.plot ?: ""; genresStr = d?.genre ?: ""
                year = (d?.releaseDate ?: "").trim().take(4)
                poster = d?.backdropPath?.firstOrNull { !it.isNullOrBlank() } ?: ""
                tmdbId = d?.tmdbId
                director = ""; cast = d?.cast ?: ""
                // Comma decimals are accepted, so "7,5" becomes 7.5. Missing, unparsable or
                // non-positive values keep the item's own rating.
                d?.rating?.replace(',', '.')?.toDoubleOrNull()?.takeIf { it > 0 }?.let { rating = it }
            } else {
                val info = ApiRepository.getVodInfo(settings.user, settings.pass, item.duration).info
                plot = info?.plot ?: ""; genresStr = info?.genre ?: ""
                year = (info?.releaseDate ?: "").trim().take(4)
                minutes = CommonUtils.parseDurationMinutes(info?.duration)
                poster = info?.backdrop ?: ""; tmdbId = info?.tmdbId
                director = info?.director ?: ""; cast = info?.cast ?: ""
                info?.rating?.replace(',', '.')?.toDoubleOrNull()?.takeIf { it > 0 }?.let { rating = it }
            }
            // A positive flags value acts as the year when the panel gave none.
            if (year.isBlank() && item.flags > 0) year = item.flags.toString()

            var ageRating = ""
            // A missing year, runtime or rating alone does not trigger the lookup. Only a blank
            // poster, plot or genre list does.
            val missingTmdb = poster.isBlank() || plot.isBlank() || genresStr.isBlank()
            if (missingTmdb) {
                val t = try {
                    val tc = TitleCleaner.cleanTitle(item.name)
                    MediaHelper.loadMediaDetails(if (isTv) "tv" else "movie", tmdbId, tc, year)
                } catch (ce: CancellationException) { throw ce } catch (_: Exception) { null }
                if (t != null) {
                    if (poster.isBlank()) poster = t.background
                    if (plot.isBlank()) plot = t.synopsis
                    if (genresStr.isBlank()) genresStr = t.genres.joinToString(", ")
                    if (minutes <= 0) minutes = t.runtime
                    if (year.isBlank()) year = t.releaseYear
                    if (rating <= 0.0) rating = t.rating
                    // The age rating comes only from the lookup and stays empty otherwise.
                    ageRating = t.ageRating
                    // Reparto desde TMDB si el panel no lo trajo
                    if (cast.isBlank())
                        cast = t.actors.take(4).joinToString(", ") { it.name }
                }
            }

            // Only successful builds are cached. A failure returns null, so the next call tries
            // again.
            MovieDetails(
                plot.trim().fixMojibake(), genresStr.fixMojibake(), year, minutes, rating,
                poster, ageRating, director.trim().fixMojibake(), cast.trim().fixMojibake()
            ).also { detailCache[key] = it }
        } catch (ce: CancellationException) { throw ce } catch (_: Exception) { null }
    }
}
