/*
 * Loads a movie's details from the server into a FichaPeliFlujo screen and shows them at once.
 * When any field is missing, it tops them up from MediaHelper and shows them again. Backdrop and
 * poster images are queued with Coil along the way, and loadExtras runs afterwards whether loading
 * succeeded or failed.
 */
package app.core

import coil.imageLoader
import coil.request.ImageRequest
import com.lantatix.canales.model.VodInfo
import com.lantatix.canales.model.VodInfoDetail
import com.lantatix.canales.temas.flujo.FichaPeliFlujo
import java.util.concurrent.CancellationException

suspend fun loadMovieDetails(flujo: FichaPeliFlujo) {
            try {
                val infoJson: VodInfo =
                    ApiRepository.getVodInfo(flujo.prefs.user, flujo.prefs.pass, flujo.contentId)
                val details: VodInfoDetail? = infoJson.info
                // The year is the first four characters of the trimmed release date, so 2019-05-03
                // gives 2019; if that is missing or blank, the year extracted from genreText is
                // used, else an empty string.
                val xmlYear =
                    details?.releaseDate?.trim()?.take(4)?.takeUnless { it.isBlank() }
                        ?: TitleCleaner3.extractYear(flujo.genreText)?.toString().orEmpty()
                // Commas become dots so 7,5 parses as 7.5; a missing or unparsable rating becomes
                // 0.0, which later counts as absent.
                var rating = details?.rating?.replace(',', '.')?.toDoubleOrNull() ?: 0.0
                var genres: List<String> = flujo.parseGenres(details?.genre)
                var director = details?.director.orEmpty().trim()
                // Splitting on commas and dropping blanks turns A, B,, C into three names.
                var cast: List<String> = details?.cast.orEmpty().split(",").map { it.trim() }.filter { it.isNotBlank() }
                var plot = details?.plot.orEmpty().trim()
                // Only a null backdrop falls back to movieImage; a blank backdrop leaves bg blank,
                // and then no backdrop is queued.
                val bg = details?.backdrop ?: details?.movieImage
                if (!bg.isNullOrBlank()) {
                    flujo.backdropView.context.imageLoader.enqueue(
                        ImageRequest.Builder(flujo.backdropView.context).data(bg).target(flujo.backdropView).crossfade(true)
                            .build()
                    )
                }
                details?.movieImage?.takeIf { it.isNotBlank() }?.let {
                    flujo.portada.context.imageLoader.enqueue(
                        ImageRequest.Builder(flujo.portada.context).data(it).target(flujo.portada)
                            .crossfade(true).size(240, 340).build()
                    )
                }
                // The first display uses server data alone, so the screen fills before the
                // metadata call.
                flujo.showDetails(
                    genres,
                    director,
                    cast,
                    plot,
                    rating
                )
                // This checks the server's backdrop, not bg, so a movieImage shown as backdrop
                // still triggers the lookup and can be replaced by media.background.
                val needMeta =
                    plot.isBlank() || genres.isEmpty() || rating <= 0.0 || cast.isEmpty() || details?.backdrop.isNullOrBlank()
                if (needMeta) {
                    // fill in what the server left out from the metadata service
                    val media = MediaHelper.loadMediaDetails(
                        "movie",
                        details?.tmdbId,
                        flujo.genreText,
                        xmlYear
                    )
                    // Only empty fields are replaced; director is never taken from the metadata.
                    if (rating <= 0.0) rating = media.rating
                    if (genres.isEmpty()) genres = media.genres
                    if (plot.isBlank()) plot = media.synopsis
                    if (cast.isEmpty()) cast = media.actors.map { it.name }
                    if ((details?.backdrop.isNullOrBlank()) && media.background.isNotBlank()) {
                        flujo.backdropView.context.imageLoader.enqueue(
                            ImageRequest.Builder(flujo.backdropView.context).data(media.background).target(flujo.backdropView)
                                .crossfade(true).build()
                        )
                    }
                    flujo.showDetails(
                        genres,
                        director,
                        cast,
                        plot,
                        rating
                    )
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine stops, and loadExtras is skipped.
                throw e
            } catch (_: Exception) {
                // Any other failure, even after the first display, replaces what is shown with
                // empty values and a 0.0 rating.
                flujo.showDetails(emptyList(), "", emptyList(), "", 0.0)
            }
            flujo.loadExtras(0, flujo.contentId)
        }

/** Coroutine body that FichaPeliFlujo launches to load its details. */
class MovieDetailsLoader(private val flujo: FichaPeliFlujo, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = loadMovieDetails(flujo)
}
