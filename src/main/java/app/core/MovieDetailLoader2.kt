package app.core

import coil.load
import com.lantatix.canales.temas.kai.FichaPeliKai
import kotlinx.coroutines.CancellationException

// Carga la ficha de la película: primero el detalle del servidor y después los datos de TMDb,
// que completan lo que falte. Ante cualquier error la ficha queda solo con el año.
    internal suspend fun FichaPeliKai.cargarDatos() {
        try {
            val info = ApiRepository.getVodInfo(cuenta().servidor(), cuenta().usuario(), peliId).info
            miLista.registrar(
                TitleCleaner.limpiar(peliNombre), info?.youtubeTrailer?.takeIf { !it.isBlank() },
                info?.tmdbId, info?.releaseDate
            )
            // Takes the first four characters of the release date, so "2019-05-03" gives "2019";
            // if that is blank, the year comes from the title.
            var anio = (info?.releaseDate?.trim() ?: "").take(4)
            if (anio.isBlank()) {
                anio = TitleCleaner.anio(peliNombre)?.toString() ?: ""
            }
            val listaGeneros = generos(info?.genre)
            val sinopsis = (info?.plot ?: "").trim()
            val duracion = DurationParser.minutos(info?.duration)
            val fondo = info?.backdrop ?: info?.movieImage
            if (fondo != null && !fondo.isBlank()) {
                arte.load(fondo)
            }
            // "A, B," splits into ["A", "B"]; an empty cast yields an empty list.
            val reparto = (info?.cast ?: "").split(",").map { it.trim() }.filter { !it.isBlank() }
            bindMovieDetails(anio, listaGeneros, duracion, "", sinopsis, reparto.map { CastMember(it, "") })

            // Con lo anterior ya en pantalla, TMDb completa los datos vacíos.
            val tmdb = TmdbRepository.detalles("movie", info?.tmdbId, peliNombre, anio)
            val generosFinal = if (listaGeneros.isEmpty()) tmdb.generos else listaGeneros
            val sinopsisFinal = if (sinopsis.isBlank()) tmdb.sinopsis else sinopsis
            val duracionFinal = if (duracion <= 0) tmdb.duracion else duracion
            val anioFinal = if (anio.isBlank()) tmdb.anio else anio
            // Only the server backdrop blocks the TMDb one; if only movieImage was loaded, the
            // TMDb backdrop replaces it.
            val fondoPropio = info?.backdrop
            if ((fondoPropio == null || fondoPropio.isBlank()) && !tmdb.fondo.isBlank()) {
                arte.load(tmdb.fondo)
            }
            // The TMDb cast wins when it is non-empty; the server names are the fallback.
            val repartoFinal = tmdb.reparto.ifEmpty { reparto.map { CastMember(it, "") } }
            bindMovieDetails(anioFinal, generosFinal, duracionFinal, tmdb.director, sinopsisFinal, repartoFinal)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val year = TitleCleaner.anio(peliNombre)?.toString() ?: ""
            bindMovieDetails(year, emptyList(), 0, "", "", emptyList())
        }
    }
