/*
 * Fetches the server's movie info, passes the cleaned title, non-blank trailer, TMDb id and
 * release date to favState, then binds the page with server values alone. It then asks MediaHelper
 * for TMDb details and binds the page a second time with merged values. Cancellation is rethrown,
 * and any other exception ends in a bind that carries only a year taken from the item name.
 */
package app.core

import coil.load
import com.lantatix.canales.temas.kai.FichaPeliKai
import kotlinx.coroutines.CancellationException

// Carga la ficha de la película: primero el detalle del servidor y después los datos de TMDb,
// que completan lo que falte. Ante cualquier error la ficha queda solo con el año.
    internal suspend fun FichaPeliKai.cargarDatos() {
        try {
            val info = ApiRepository.getVodInfo(prefs.user, prefs.pass, movieId).info
            favState.updateAndLaunch(
                TitleCleaner3.cleanTitle(itemName), info?.youtubeTrailer?.takeIf { !it.isBlank() },
                info?.tmdbId, info?.releaseDate
            )
            // Keeps the first four characters of the trimmed release date, so "2019-05-31" gives
            // "2019"; a missing or blank date falls back to a year read from the item name, or
            // stays empty.
            var anio = (info?.releaseDate?.trim() ?: "").take(4)
            if (anio.isBlank()) {
                anio = TitleCleaner3.extractYear(itemName)?.toString() ?: ""
            }
            val listaGeneros = splitGenres(info?.genre)
            val sinopsis = (info?.plot ?: "").trim()
            val duracion = CommonUtils.parseDurationMinutes(info?.duration)
            // The server backdrop is preferred and the movie image is used only when there is no
            // backdrop.
            val fondo = info?.backdrop ?: info?.movieImage
            if (fondo != null && !fondo.isBlank()) {
                backdropView.load(fondo)
            }
            val reparto = (info?.cast ?: "").split(",").map { it.trim() }.filter { !it.isBlank() }
            FichaPeliKai.bindMovieDetails(this, anio, listaGeneros, duracion, "", sinopsis, reparto)

            // Con lo anterior ya en pantalla, TMDb completa los datos vacíos.
            val tmdb = MediaHelper.loadMediaDetails("movie", info?.tmdbId, itemName, anio)
            // A server value wins unless it is empty, blank or a duration of zero or less, in
            // which case TMDb's value is used.
            val generosFinal = if (listaGeneros.isEmpty()) tmdb.genres else listaGeneros
            val sinopsisFinal = if (sinopsis.isBlank()) tmdb.synopsis else sinopsis
            val duracionFinal = if (duracion <= 0) tmdb.runtime else duracion
            val anioFinal = if (anio.isBlank()) tmdb.releaseYear else anio
            val fondoPropio = info?.backdrop
            // Only the server's own backdrop blocks the TMDb background, so an image loaded from
            // movieImage above can still be replaced here.
            if ((fondoPropio == null || fondoPropio.isBlank()) && !tmdb.background.isBlank()) {
                backdropView.load(tmdb.background)
            }
            // Cast works the other way: TMDb actor names win whenever TMDb returns any.
            val repartoFinal = tmdb.actors.map { it.name }.ifEmpty { reparto }
            FichaPeliKai.bindMovieDetails(this, anioFinal, generosFinal, duracionFinal, tmdb.ageRating, sinopsisFinal, repartoFinal)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val year = TitleCleaner3.extractYear(itemName)?.toString() ?: ""
            FichaPeliKai.bindMovieDetails(this, year, emptyList(), 0, "", "", emptyList())
        }
    }
