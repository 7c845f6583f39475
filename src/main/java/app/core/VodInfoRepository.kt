package app.core

import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap

object VodInfoRepository {

    // Caché en memoria: una entrada por tipo+id del elemento.
    val cache = ConcurrentHashMap<Long, MovieInfo2>()

    // Sinopsis, género, año y demás datos de un elemento del catálogo.
    // · Películas → get_vod_info.
    // · Series → get_series_info. El tipo 2 no tiene detalles y devuelve null.
    // Si falta el backdrop, la sinopsis o el género se completa con TMDb, por tmdb_id
    // o por título+año. Ante cualquier error devuelve null.
    suspend fun fetchDetails(settings: SettingsStore, media: CatalogItem3): MovieInfo2? {
        if (media.type == 2) return null
        // Type 1 with id 42 gives 10_000_000_042, so keys stay distinct per type while ids are
        // non-negative and below 10^10.
        val key = media.type * 10_000_000_000L + media.id
        cache[key]?.let { return it }
        val isSeries = media.type == 1
        val result = try {
            // Nota inicial del elemento; la del proveedor la reemplaza si es mayor que 0.
            val ratingHolder = kotlin.jvm.internal.Ref.DoubleRef()
            ratingHolder.element = media.rating

            var plot = ""
            var genre = ""
            var releaseYear = ""
            var backdrop = ""
            var tmdbId: String? = null
            var director = ""
            var ageRating = ""
            var cast = ""
            var trailer: String? = null
            var runtime = 0
            if (!isSeries) {
                val info = ApiRepository.getVodInfo(settings.user, settings.pass, media.id).info
                plot = info?.plot ?: ""
                genre = info?.genre ?: ""
                // Keeps the year prefix, so "2019-05-03" becomes "2019".
                releaseYear = (info?.releaseDate ?: "").trim().take(4)
                runtime = CommonUtils.parseDurationMinutes(info?.duration)
                backdrop = info?.backdrop ?: ""
                tmdbId = info?.tmdbId
                director = info?.director ?: ""
                cast = info?.cast ?: ""
                trailer = info?.youtubeTrailer
                // Nota del proveedor, solo si es mayor que 0.
                info?.rating?.let { v -> v.replace(',', '.').toDoubleOrNull()?.takeIf { n -> n > 0 }?.let { n -> ratingHolder.element = n } }
            } else {
                val info = ApiRepository.getSeriesInfo(settings.user, settings.pass, media.id).info
                plot = info?.plot ?: ""
                genre = info?.genre ?: ""
                releaseYear = (info?.releaseDate ?: "").trim().take(4)
                // Uses the first non-blank backdrop path.
                backdrop = info?.backdropPath?.firstOrNull { it.isNotBlank() }.orEmpty()
                tmdbId = info?.tmdbId
                cast = info?.cast ?: ""
                // Comma decimals are accepted, so "7,5" parses as 7.5.
                info?.rating?.let { v -> v.replace(',', '.').toDoubleOrNull()?.takeIf { n -> n > 0 }?.let { n -> ratingHolder.element = n } }
                // Las series no traen clasificación, tráiler ni duración.
                ageRating = ""
                trailer = null
                runtime = 0
            }
            // Falls back to the item's own year when the provider gives none. A year of zero or
            // less counts as unknown.
            if (releaseYear.isBlank() && media.year > 0) releaseYear = media.year.toString()

            // Solo se consulta TMDb si falta el backdrop, la sinopsis o el género.
            var extras: MediaExtras? = null
            if (backdrop.isBlank() || plot.isBlank() || genre.isBlank()) {
                // A TMDb failure yields null and keeps the provider data, while cancellation is
                // rethrown so the coroutine still stops.
                extras = try {
                    MediaHelper.loadMediaDetails(if (isSeries) "tv" else "movie", tmdbId, TitleCleaner3.cleanTitle(media.name), releaseYear) as? MediaExtras
                } catch (ce: CancellationException) { throw ce } catch (_: Exception) { null }
            }
            // TMDb fills only blank or unset fields, except ageRating, which TMDb always sets.
            // Cast keeps just the first four actors.
            extras?.let { m -> if (backdrop.isBlank()) backdrop = m.background; if (plot.isBlank()) plot = m.synopsis; if (genre.isBlank()) genre = m.genres.joinToString(", "); if (runtime <= 0) runtime = m.runtime; if (releaseYear.isBlank()) releaseYear = m.releaseYear; if (ratingHolder.element <= 0.0) ratingHolder.element = m.rating; ageRating = m.ageRating; if (cast.isBlank()) cast = m.actors.take(4).joinToString(", ") { it.name } }

            MovieInfo2(
                plot.trim(),
                genre,
                releaseYear,
                runtime,
                ratingHolder.element,
                backdrop,
                ageRating,
                director.trim(),
                cast.trim(),
                trailer,
                tmdbId,
            )
        } catch (ce: CancellationException) { throw ce } catch (_: Exception) { null }
        // Only successes are cached, so a failed lookup is retried on the next call. Two
        // concurrent callers may both fetch, and the later write wins.
        if (result != null) cache[key] = result
        return result
    }
}
