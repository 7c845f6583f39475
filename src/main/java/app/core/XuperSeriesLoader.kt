/*
 * Fills the Xuper series screen from one series-info request. Rating, date, genres, cast, synopsis
 * and backdrop go to the screen, then episodes are grouped into seasons and the saved season is
 * selected. The detail is kept so applyDetails fills, from MediaHelper's TMDB lookup, only the
 * fields the server left blank. Any failure other than cancellation hides the spinner and shows a
 * no-connection toast.
 */
package app.core

import coil.load
import com.lantatix.canales.model.SeriesInfoDetail
import com.lantatix.canales.temas.xuper.FichaSerieXuper
import com.ziontv.tv.R
import java.util.concurrent.CancellationException

/**
 * Carga de la ficha de serie del tema Xuper, completada con TMDB si faltan datos.
 */
class XuperSeriesLoader(private val screen: FichaSerieXuper) {

    var detail: SeriesInfoDetail? = null

    suspend fun load() {
        try {
            val info = ApiRepository.getSeriesInfo(screen.settings.user, screen.settings.pass, screen.seriesId)
            screen.keyHandler.updateAndLaunch(screen.seriesName, null, info.info?.tmdbId, info.info?.releaseDate)
            detail = info.info
            // Comma decimals are normalized, so "6,8" reads as 6.8, and anything unparseable shows
            // 0.0.
            screen.setRatingValue(info.info?.rating?.replace(',', '.')?.toDoubleOrNull() ?: 0.0)
            // Only the first ten characters are kept, so "2021-05-04 00:00:00" shows as
            // "2021-05-04".
            screen.setDateText((info.info?.releaseDate ?: "").trim().take(10))
            screen.setGenres(screen.splitGenres(info.info?.genre))
            screen.setLabeledText(R.string.xp_actores, screen.actorsLabel, info.info?.cast)
            screen.setSynopsis((info.info?.plot ?: "").trim())

            info.info?.backdropPath?.firstOrNull()?.takeIf { it.isNotBlank() }
                ?.let { screen.backdropView.load(it) { crossfade(false) } }

            // temporadas → carpetas ordenadas
            screen.seasons = (info.episodes ?: emptyMap())
                .entries.sortedBy { it.key.toIntOrNull() ?: 0 }
                .map { it.key to it.value.distinctBy { e -> e.id }.sortedBy { e -> e.id } }
                .filter { it.second.isNotEmpty() }
            // Seasons were just sorted by numeric key, with non-numeric keys counted as 0,
            // de-duplicated by episode id and stripped of empty entries, so the saved index refers
            // to this filtered list.
            screen.seasonIndex = screen.savedPosition().first.toInt()
            screen.girando.visibility = android.view.View.GONE
            screen.selectSeason(screen.seasonIndex)
            screen.currentEpisodes()

            // completar desde TMDB si faltan datos
            if (detail?.plot.isNullOrBlank() || detail?.genre.isNullOrBlank() ||
                detail?.backdropPath.isNullOrEmpty()
            ) {
                val ext = MediaHelper.loadMediaDetails("tv", detail?.tmdbId, screen.seriesName, "")
                applyDetails(ext)
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops instead of showing the error toast.
            throw e
        } catch (e: Exception) {
            screen.girando.visibility = android.view.View.GONE
            android.widget.Toast.makeText(screen, R.string.no_connection, android.widget.Toast.LENGTH_LONG).show()
        }
    }

    private fun applyDetails(d: MediaExtras) {
        if (detail?.plot.isNullOrBlank()) screen.setSynopsis(d.synopsis)
        if (detail?.genre.isNullOrBlank()) screen.setGenres(d.genres)
        if (detail?.cast.isNullOrBlank() && d.actors.isNotEmpty())
            // At most four TMDB actor names, joined with commas, fill an empty cast.
            screen.setLabeledText(R.string.xp_actores, screen.actorsLabel, d.actors.take(4).joinToString(", ") { it.name })
        // A server rating that is missing, unparseable or not above zero is replaced by the TMDB
        // rating.
        val r = detail?.rating?.replace(',', '.')?.toDoubleOrNull() ?: 0.0
        if (r <= 0.0) screen.setRatingValue(d.rating)
        if (detail?.backdropPath.isNullOrEmpty() && d.background.isNotBlank()) {
            screen.backdropView.load(d.background) { crossfade(false) }
        }
    }
}
