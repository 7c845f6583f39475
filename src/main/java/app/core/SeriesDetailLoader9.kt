/*
 * Fills a series detail screen from the server's series info: background, cast, type line,
 * synopsis, season list, info line and an info section. Plot, genres, year and background missing
 * from the server are filled from a TMDB lookup by MediaHelper. After seasons are built, the
 * screen's current episode picks the starting season, and only then is the season row built and
 * that season selected. Any non-cancellation failure hides the loading indicator and shows a
 * no-connection toast.
 */
package app.core

import android.view.View
import android.widget.Toast
import coil.request.ImageRequest
import com.lantatix.canales.model.Episode
import com.lantatix.canales.model.SeriesInfo
import com.lantatix.canales.temas.appletv.FichaSerieApple
import com.ziontv.tv.R
import java.util.concurrent.CancellationException

class SeriesDetailLoader9(private val screen: FichaSerieApple) {

    suspend fun load() {
        try {
            val data = ApiRepository.getSeriesInfo(screen.prefs.user, screen.prefs.pass, screen.seriesId)
            val info = data.info
            screen.focusHelper.updateAndLaunch(screen.seriesName, null, info?.tmdbId, info?.releaseDate)
            var plot = info?.plot?.trim().orEmpty()
            val list = (info?.genre ?: "").split(",", "/", "·", "|").map { it.trim() }.filter { it.isNotBlank() }
            // Only the first backdrop path is used, and only if it is not blank.
            info?.backdropPath?.firstOrNull()?.takeIf { it.isNotBlank() }?.let {
                val loader = coil.Coil.imageLoader(screen.fondo.context)
                val img = ImageRequest.Builder(screen.fondo.context).apply {
                    data(it)
                    target(screen.fondo)
                }.build()
                loader.enqueue(img)
            }

            screen.bindCredits(info?.cast, null)
            // Year is the first four characters of releaseDate, so "2015-09-20" gives "2015".
            var year = info?.releaseDate.orEmpty().take(4)
            var genres = list
            // Anything missing from the server is completed from TMDB
            if (plot.isBlank() || genres.isEmpty() || info?.backdropPath.isNullOrEmpty()) {
                val extra = MediaHelper.loadMediaDetails("tv", info?.tmdbId, screen.seriesName, "")
                plot = plot.ifBlank { extra.synopsis }
                genres = genres.ifEmpty { extra.genres }
                year = year.ifBlank { extra.releaseYear.take(4) }
                if (info?.backdropPath.isNullOrEmpty() && extra.background.isNotBlank()) {
                    val loader = coil.Coil.imageLoader(screen.fondo.context)
                    val img = ImageRequest.Builder(screen.fondo.context).apply {
                        data(extra.background)
                        target(screen.fondo)
                    }.build()
                    loader.enqueue(img)
                }
            }
            screen.tTipo.text = listOf(screen.getString(R.string.at_serie)).plus(genres.take(2)).joinToString(" · ")
            screen.tSinopsis.text = plot.ifBlank { screen.getString(R.string.at_sin_info) }
            // Seasons are assigned here because the season count, the current-episode lookup and
            // the info section below all read them.
            screen.seasons = toSeasonList(data)
            screen.bindInfo(year, null, info?.rating?.replace(',', '.')?.toDoubleOrNull() ?: 0.0)
            // Appends the season count to whatever bindInfo just wrote into tDatos, dropping blank
            // parts so no stray separator appears.
            screen.tDatos.text = listOf(
                screen.tDatos.text.toString(),
                screen.resources.getQuantityString(R.plurals.at_temporadas, screen.seasons.size, screen.seasons.size),
            ).filter { it.isNotBlank() }.joinToString("  ·  ")
            screen.loadingIndicator.visibility = View.GONE
            screen.bindCurrentEpisode()
            val episode = screen.currentEpisode
            if (episode != null) {
                // The starting season is the one containing the current episode's id; if none
                // contains it, selectedSeason keeps its prior value.
                val index = screen.seasons.indexOfFirst { season -> season.second.any { ep -> ep.id == episode.id } }
                if (index >= 0) screen.selectedSeason = index
            }
            screen.buildSeasonRow()
            screen.selectSeason(screen.selectedSeason)
            // The episode total sums episodes after toSeasonList has removed duplicate ids and
            // empty seasons.
            screen.addInfoSection(listOf(
                screen.getString(R.string.at_estreno) to year,
                screen.getString(R.string.at_genero) to genres.take(3).joinToString(", "),
                screen.getString(R.string.at_temporadas_t) to screen.seasons.size.toString(),
                screen.getString(R.string.at_capitulos_t) to screen.seasons.sumOf { it.second.size }.toString(),
            ))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            showFallback()
        }
    }

    /**
     * Text already bound before the failure stays on screen; only the spinner is hidden.
     */
    private fun showFallback() {
        screen.loadingIndicator.visibility = View.GONE
        Toast.makeText(screen, R.string.no_connection, Toast.LENGTH_LONG).show()
    }
}

/** Seasons in numeric order (a non-numeric key counts as 0); episodes without repeated ids, by number; empty seasons dropped. */
private fun toSeasonList(data: SeriesInfo): List<Pair<String, List<Episode>>> =
    data.episodes.orEmpty().entries
        .sortedBy { it.key.toIntOrNull() ?: 0 }
        .map { (season, episodes) ->
            season to episodes.distinctBy { it.id }
                .sortedBy { it.episodeNumRaw?.toString()?.substringBefore('.')?.toIntOrNull() ?: 0 }
        }
        .filter { it.second.isNotEmpty() }
