package app.core

import com.lantatix.canales.temas.netflix2.SeriesDetailActivity
import com.ziontv.tv.R
import java.util.concurrent.CancellationException

/**
 * Loads series info from the provider, shows it right away, then fills blank fields from TMDB in a
 * second pass.
 */
class SeriesDetailLoader(private val activity: SeriesDetailActivity) {

    suspend fun load() {
        try {
            val data = ApiRepository.getSeriesInfo(activity.prefs.user, activity.prefs.pass, activity.seriesId)
            val info = data.info

            // Backdrop del proveedor: la primera ruta no vacía
            info?.backdropPath?.firstOrNull { it.isNotBlank() }
                ?.let { activity.ui.loadBackdrop(it) }
            if (activity.posterUrl == null) activity.posterUrl = info?.cover

            // Uses the first four characters of the release date only when they are all digits
            // ("2019-05-01" gives "2019"). Otherwise the year comes from the series name.
            val anio = info?.releaseDate?.take(4)?.takeIf { it.all { c -> c.isDigit() } }
                ?: MediaHelper.extractYear(activity.seriesName)
            // Accepts a decimal comma ("7,5" gives 7.5). A missing or unparsable rating becomes
            // 0.0, which later means "use TMDB".
            val rating = info?.rating?.replace(',', '.')?.toDoubleOrNull() ?: 0.0
            activity.ui.updateDetails(anio, 0, rating, info?.genre ?: "")
            activity.defaultInfo = info?.plot ?: ""
            activity.ui.setCastAndDirector(info?.cast ?: "", "")
            val episodes = EpisodeMapper.flatten(data.episodes ?: emptyMap())
            activity.episodes = episodes
            val bySeason = episodes.groupBy { it.season }
            activity.seasons = bySeason.toList()

            // Episodes and seasons must be assigned before the seasons list is populated.
            activity.shouldRefresh = true
            activity.updatePlayButton()
            SeriesDetailActivity.populateSeasons(activity)

            // Datos de TMDB
            val media = MediaHelper.loadMediaDetails("tv", info?.tmdbId, activity.seriesName, anio)

            activity.ui.showTitle(activity.seriesName.displayTitle(), media.logoPath)
            // Sin backdrop del proveedor: el de TMDB o, si falta, la portada
            if (info?.backdropPath.isNullOrEmpty()) {
                activity.ui.loadBackdrop(media.background.ifBlank { info?.cover })
            }
            if (activity.defaultInfo.isBlank()) { activity.defaultInfo = media.synopsis; activity.updatePlayButton() }
            val finalYear = anio.ifBlank { media.releaseYear }
            // A rating of 0.0 is treated as missing.
            val finalRating = if (rating > 0.0) rating else media.rating
            val finalGenre = info?.genre?.takeIf { it.isNotBlank() } ?: media.genres.joinToString(", ")
            activity.ui.updateDetails(finalYear, 0, finalRating, finalGenre, media.ageRating)
            if (info?.cast.isNullOrBlank()) {
                activity.ui.setCastAndDirector(media.actors.joinToString(", ") { it.name }, "")
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // An HTTP error shows the series as unavailable. Any other failure is shown as no
            // connection.
            activity.ui.synopsis.text = activity.getString(if (e is HttpException) R.string.series_unavailable else R.string.no_connection)
        }
    }
}
