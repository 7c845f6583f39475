/*
 * Loads a film's provider details and shows them in two passes. The first pass uses the provider's
 * own fields. The second fills the gaps from an external lookup keyed by TMDB id, title and year.
 * In the loaders shown, any exception other than cancellation binds a fallback built from the year
 * in the title, and cancellation is rethrown. invoke only forwards to load, which picks the loader
 * from the owner's runtime type.
 */
package app.core

import coil.load
import com.lantatix.canales.temas.netflix.MovieDetailActivity
import com.lantatix.canales.temas.original.FichaPeliEo
import com.lantatix.canales.temas.solotv.FichaPeliSolo
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException

/**
 * The detail load of the film screens that launch it: each constructor takes one screen, and
 * load() runs that screen's body.
 */
class MovieDetailLoader private constructor(private val owner: Any) : suspend (CoroutineScope) -> Unit {
    constructor(ficha: FichaPeliEo) : this(ficha as Any)
    constructor(activity: FichaPeliSolo) : this(activity as Any)
    constructor(activity: MovieDetailActivity, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(activity as Any)

    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        // An owner of any other type does nothing. The private constructor only accepts the three
        // screen types.
        when (owner) {
            is FichaPeliEo -> loadEo(owner)
            is FichaPeliSolo -> loadSolo(owner)
            is MovieDetailActivity -> loadMovieDetail(owner)
        }
    }

    private suspend fun loadEo(ficha: FichaPeliEo) {
        try {
            val detail = ApiRepository.getVodInfo(ficha.prefs.user, ficha.prefs.pass, ficha.movieId).info
            ficha.myListState.updateAndLaunch(
                TitleCleaner3.cleanTitle(ficha.itemName),
                detail?.youtubeTrailer?.takeIf { it.isNotBlank() },
                detail?.tmdbId,
                detail?.releaseDate,
            )
            // The year is the first four characters of releaseDate, so "2019-03-12" gives "2019".
            // A blank result falls back to the year in the title.
            val userYear = detail?.releaseDate?.let { it.trim().take(4) }.orEmpty()
                .ifBlank { TitleCleaner3.extractYear(ficha.itemName)?.toString().orEmpty() }
            val genres = DetailsRepository.splitGenres(detail?.genre)
            val plot = detail?.plot.orEmpty().trim()
            val minutes = CommonUtils.parseDurationMinutes(detail?.duration)
            // A comma decimal is accepted, so "7,5" becomes 7.5. A missing or unparseable rating
            // becomes 0.0, which the second pass replaces with the external rating.
            val rating = detail?.rating?.replace(',', '.')?.toDoubleOrNull() ?: 0.0
            val hasTmdbId = ContentInfoLoader.isPositiveId(detail?.tmdbId)
            // Without a positive TMDB id, the provider backdrop, or else the movie image, is
            // loaded at once. With an id, the background waits for the external lookup.
            if (!hasTmdbId) {
                (detail?.backdrop ?: detail?.movieImage)?.takeIf { it.isNotBlank() }
                    ?.let(ficha::loadBackground)
            }
            FichaPeliEo.bindInfo(ficha, userYear, rating, minutes, "", genres, plot)
            // Completa con los datos externos lo que falte en la ficha
            val details = MediaHelper.loadMediaDetails("movie", detail?.tmdbId, ficha.itemName, userYear)
            // Provider values take priority. An external value is used only where the provider's
            // value is empty, blank, or zero or less.
            val finalGenres = genres.ifEmpty { details.genres }
            val detailSynopsis = plot.ifBlank { details.synopsis }
            val finalMinutes = if (minutes <= 0) details.runtime else minutes
            val finalYear = userYear.ifBlank { details.releaseYear }
            val finalRating = if (rating <= 0.0) details.rating else rating
            (details.background.takeIf { it.isNotBlank() && (hasTmdbId || detail?.backdrop.isNullOrBlank()) } ?: detail?.backdrop ?: detail?.movieImage)
                ?.takeIf { it.isNotBlank() }
                ?.let(ficha::loadBackground)
            // The background loaded just above is the external one only if it is non-blank and
            // either a TMDB id exists or the provider backdrop is blank. So with no id and a
            // provider backdrop present, the provider image is loaded a second time.
            FichaPeliEo.bindInfo(ficha, finalYear, finalRating, finalMinutes, details.ageRating, finalGenres, detailSynopsis)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops instead of binding the fallback.
            throw e
        } catch (e: Exception) {
            // A failure in either pass, including the external lookup, replaces anything bound
            // earlier with the year from the title and empty fields.
            FichaPeliEo.bindInfo(ficha, TitleCleaner3.extractYear(ficha.itemName)?.toString().orEmpty(), 0.0, 0, "", emptyList(), "")
        }
    }

    private suspend fun loadSolo(activity: FichaPeliSolo) {
        try {
            val data = ApiRepository.getVodInfo(activity.prefs.user, activity.prefs.pass, activity.movieId)
            val info = data.info
            activity.taskRunner.updateAndLaunch(TitleCleaner3.cleanTitle(activity.itemName), info?.youtubeTrailer?.takeIf { it.isNotBlank() }, info?.tmdbId, info?.releaseDate)
            val anio = info?.releaseDate?.trim()?.take(4).takeUnless { it.isNullOrBlank() } ?: TitleCleaner3.extractYear(activity.itemName)?.toString().orEmpty()
            val generos = activity.splitGenres(info?.genre)
            val plot = info?.plot?.trim().orEmpty()
            val duracionMin = CommonUtils.parseDurationMinutes(info?.duration)

            // Backdrop del proveedor (o la imagen de la película) de inmediato
            (info?.backdrop ?: info?.movieImage)
                ?.takeIf { it.isNotBlank() }?.let { activity.backdropView.load(it) }

            // The cast is split on commas and blank entries are dropped, so "A, B, ,C" gives A, B
            // and C.
            val elenco = info?.cast?.split(",")
                ?.map { it.trim() }?.filter { it.isNotBlank() }.orEmpty()

            activity.bindDetails(anio, generos, duracionMin, "", plot, elenco)

            val media = MediaHelper.loadMediaDetails("movie", info?.tmdbId, activity.itemName, anio)

            val sinopsis = plot.ifBlank { media.synopsis }
            val generosFinal = generos.ifEmpty { media.genres }
            val duracion = duracionMin.takeIf { it > 0 } ?: media.runtime
            val anioFinal = anio.ifBlank { media.releaseYear }
            // Sin backdrop del proveedor: usar el de TMDB
            if (info?.backdrop.isNullOrBlank() && media.background.isNotBlank()) {
                activity.backdropView.load(media.background)
            }
            // Unlike the other fields, the external actor names take priority. The provider cast
            // is used only when the lookup returns no actors.
            val elencoFinal = media.actors.map { it.name }.ifEmpty { elenco }

            activity.bindDetails(anioFinal, generosFinal, duracion, media.ageRating, sinopsis, elencoFinal)
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            // Fallback after any failure other than cancellation: the year from the title and
            // empty fields, overwriting the first bind if it ran.
            activity.bindDetails(TitleCleaner3.extractYear(activity.itemName)?.toString().orEmpty(), emptyList(), 0, "", "", emptyList())
        }
    }
}
