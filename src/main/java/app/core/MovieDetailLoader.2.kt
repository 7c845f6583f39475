package app.core

import coil.load
import com.lantatix.canales.temas.solotv.FichaPeliSolo
import java.util.concurrent.CancellationException

class MovieDetailLoader(private val activity: FichaPeliSolo) {

    suspend fun load() {
        try {
            val data = ApiRepository.getVodInfo(activity.prefs.user, activity.prefs.pass, activity.movieId)
            val info = data.info
            activity.tracker.track(activity.title.cleanTitle(), info?.youtubeTrailer?.takeIf { it.isNotBlank() }, info?.tmdbId, info?.releaseDate)
            // Uses the first four characters of the trimmed release date. If blank, the year comes
            // from the title, or is empty when the title has none.
            val anio = info?.releaseDate?.trim()?.take(4).takeUnless { it.isNullOrBlank() } ?: activity.title.extractYear()?.toString().orEmpty()
            val generos = activity.splitGenres(info?.genre)
            val plot = info?.plot?.trim().orEmpty()
            val duracionMin = info?.duration.parseMinutes()

            // Backdrop del proveedor (o la imagen de la película) de inmediato
            (info?.backdrop ?: info?.movieImage)
                ?.takeIf { it.isNotBlank() }?.let { activity.backdropView.load(it) }

            val elenco = info?.cast?.split(",")
                ?.map { it.trim() }?.filter { it.isNotBlank() }.orEmpty()

            // First render with provider data only. It is rendered again after the TMDB lookup.
            FichaPeliSolo.showDetails(activity, anio, generos, duracionMin, "", plot, elenco.map { ActorItem(it, "") })

            val media = MediaHelper.loadMediaDetails("movie", info?.tmdbId, activity.title, anio)

            val sinopsis = plot.ifBlank { media.synopsis }
            val generosFinal = generos.ifEmpty { media.genres }
            // A duration of zero or less is treated as missing.
            val duracion = duracionMin.takeIf { it > 0 } ?: media.runtime
            val anioFinal = anio.ifBlank { media.releaseYear }
            // Sin backdrop del proveedor: usar el de TMDB
            if (info?.backdrop.isNullOrBlank() && media.background.isNotBlank()) {
                activity.backdropView.load(media.background)
            }
            // TMDB actors take priority here, unlike the other fields. The provider cast is only a
            // fallback.
            val elencoFinal = media.actors.ifEmpty { elenco.map { ActorItem(it, "") } }

            FichaPeliSolo.showDetails(activity, anioFinal, generosFinal, duracion, media.ageRating, sinopsis, elencoFinal)
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            // On failure, the title year is the only detail shown.
            FichaPeliSolo.showDetails(activity, activity.title.extractYear()?.toString().orEmpty(), emptyList(), 0, "", "", emptyList())
        }
    }
}
