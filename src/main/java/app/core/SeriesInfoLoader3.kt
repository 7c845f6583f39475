/*
 * Loads one series' info and episodes from ApiRepository into the FichaSerieStadio screen in two
 * passes. The first pass sorts the seasons, stores them on the screen and binds the provider's own
 * fields at once. The second pass fetches MediaHelper details and binds again, filling only the
 * fields the first pass left blank or zero. Seasons are set before anything is shown, and the
 * season list decides between an empty-content message and the season count, resume selection and
 * play button. Cancellation is rethrown; any other failure hides the spinner and shows a
 * no-connection message only if no seasons were loaded.
 */
package app.core

import android.view.View
import com.lantatix.canales.temas.stadiomax.FichaSerieStadio
import com.ziontv.tv.R

class SeriesInfoLoader3(
    private val screen: FichaSerieStadio,
) {
    suspend fun load() {
        try {
            val seriesInfo = ApiRepository.getSeriesInfo(screen.prefs.user, screen.prefs.pass, screen.seriesId)
            val info = seriesInfo.info

            // Temporadas con sus episodios (sin repetir id, ordenados); se descartan las vacías
            screen.seasons = (seriesInfo.episodes ?: emptyMap())
                .entries
                .sortedBy { it.key.toIntOrNull() ?: 0 }
                .map { (season, eps) ->
                    season to eps
                        .distinctBy { it.id }
                        .sortedBy { it.episodeNumRaw?.toString()?.substringBefore('.')?.toIntOrNull() ?: 0 }
                }
                .filter { it.second.isNotEmpty() }
            // The spinner is hidden once the episode list is known, before any binding.
            screen.girando.visibility = View.GONE

            // The rating goes through a chain of fallbacks. A provider rating of "8,5" becomes
            // 8.5. If the provider gives "0" or text that does not parse, the dur of a pending
            // cache entry whose fecha equals seriesId is used. Otherwise the rating is 0.0.
            val pending = CatalogFilter.cache?.pending?.firstOrNull { (it as FileEntry).fecha == screen.seriesId } as FileEntry?
            val localRating = info?.rating?.replace(',', '.')?.toDoubleOrNull()?.takeIf { it > 0.0 }
                ?: pending?.dur
                ?: 0.0
            // A releaseDate of "2019-04-12" gives "2019". If the date is blank, the year is taken
            // from the series name, or left empty if none is found.
            val localYear = info?.releaseDate?.trim()?.take(4).orEmpty()
                .ifBlank { TitleCleaner3.extractYear(screen.seriesName)?.toString().orEmpty() }
            val localGenres = DetailsRepository.splitGenres(info?.genre)
            val localSynopsis = info?.plot?.trim().orEmpty()
            val localCast = info?.cast?.trim().orEmpty()

            // This first bind passes an empty rated value because no age rating is known until the
            // details lookup below.
            FichaSerieStadio.bindSeriesInfo(
                screen = screen,
                rating = localRating,
                rated = "",
                year = localYear,
                genres = localGenres,
                synopsis = localSynopsis,
                cast = localCast,
            )

            if (screen.seasons.isEmpty()) {
                screen.tTemp.setText(R.string.sm_sin_contenido)
                screen.bVer.visibility = View.GONE
            } else {
                // Two seasons with 10 and 8 episodes give the format arguments 2 and 18.
                val totalEps = screen.seasons.sumOf { (_, eps) -> eps.size }
                screen.tCuenta.text = screen.getString(
                    R.string.sm_temporadas_eps_fmt, screen.seasons.size, totalEps,
                )
                screen.bTemp.visibility = View.VISIBLE
                // The infix pair binds tighter than the elvis operator, so a null resume point
                // becomes (0, 0).
                val resume = screen.findResumePoint() ?: 0 to 0
                FichaSerieStadio.selectSeasonAndEpisode(screen, resume.first, resume.second)
                screen.updatePlayButton()
            }

            val details = MediaHelper.loadMediaDetails(
                type = "tv",
                tmdbId = info?.tmdbId,
                streamName = TitleCleaner3.cleanTitle(screen.seriesName),
                knownYear = localYear,
            )
            // Values from the provider win. Details only fill the gaps, adding up to 3 genres and
            // up to 4 actor names joined with commas.
            FichaSerieStadio.bindSeriesInfo(
                screen = screen,
                rating = if (localRating > 0.0) localRating else details.rating,
                rated = details.ageRating,
                year = localYear.ifBlank { details.releaseYear },
                genres = localGenres.ifEmpty { details.genres.take(3) },
                synopsis = localSynopsis.ifBlank { details.synopsis },
                cast = localCast.ifBlank { details.actors.take(4).joinToString(", ") { it.name } },
            )
        } catch (e: kotlinx.coroutines.CancellationException) {
            // Rethrown so that cancelling the coroutine is not handled as a load failure below.
            throw e
        } catch (_: Exception) {
            screen.girando.visibility = View.GONE
            // If seasons were already stored before the failure, for example when the details
            // lookup fails, the loaded content stays on screen.
            if (screen.seasons.isEmpty()) {
                screen.tTemp.setText(R.string.no_connection)
                screen.bVer.visibility = View.GONE
            }
        }
    }
}
