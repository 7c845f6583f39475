/*
 * Fills a series detail screen from the API's series info: the year, rating and season count line,
 * genres, synopsis, cover and backdrop, and a season list sorted by numeric key with duplicate and
 * empty entries removed. It then reopens the season holding the last saved chapter and hides the
 * spinner. Only when the synopsis, genres or backdrop are still missing does it query MediaHelper
 * for TMDB data to fill those gaps. Any failure other than cancellation hides the spinner and
 * shows a no-connection toast.
 */
package app.core

import android.view.View
import android.widget.Toast
import coil.load
import com.lantatix.canales.temas.red.FichaSerieRed
import com.ziontv.tv.R
import java.util.concurrent.CancellationException

internal suspend fun FichaSerieRed.loadSeriesDetails() {
    try {
        val info = ApiRepository.getSeriesInfo(settings().user, settings().pass, seriesId)
        val details = info.info
        stateHolder.updateAndLaunch(seriesName, null, details?.tmdbId, details?.releaseDate)
        // Keeps the first four characters of the release date, so "2019-05-02" gives "2019".
        var year = (details?.releaseDate?.trim() ?: "").take(4)
        if (year.isBlank()) {
            // Sin fecha de estreno: se intenta sacar el año del título.
            year = TitleCleaner3.extractYear(seriesName)?.toString() ?: ""
        }
        // A comma decimal is accepted, so "7,5" becomes 7.5; an unparsable or missing rating
        // becomes 0.0, which later lets the TMDB rating replace it.
        val rating = details?.rating?.replace(',', '.')?.toDoubleOrNull() ?: 0.0
        // Temporadas ordenadas, episodios sin duplicados por id y sin temporadas vacías.
        seasons = (info.episodes ?: emptyMap())
            .entries
            .sortedBy { it.key.toIntOrNull() ?: Int.MAX_VALUE }
            .map { (key, episodes) ->
                key to episodes.distinctBy { it.id }.sortedBy { it.episodeNumRaw?.toString()?.substringBefore('.')?.toIntOrNull() ?: 0 }
            }
            .filter { it.second.isNotEmpty() }
        // At this point, season keys that are not numbers sort last, and episodes are ordered by
        // the integer part of their number, so "3.5" sorts as 3.
        val detail = if (seasons.size > 0) {
            resources.getQuantityString(R.plurals.rd_temporadas_n, seasons.size, seasons.size)
        } else {
            ""
        }
        tDatos.text = formatInfo(year, detail, rating)
        showGenres(tChips, parseGenres(details?.genre))
        tSinopsis.text = (details?.plot ?: "").trim()
        details?.cover?.takeIf { !it.isBlank() }?.let { cover ->
            portada.load(cover) { crossfade(true) }
        }
        details?.backdropPath?.firstOrNull { !it.isBlank() }?.let { backdrop ->
            arte.load(backdrop) { crossfade(true) }
        }
        // The saved pair's first value is compared against episode ids parsed as Long.
        val saved = settings().getLastChapter(seriesId)
        if (saved != null) {
            // Temporada que contiene el último capítulo visto.
            val pos = seasons.indexOfFirst { season ->
                season.second.any { episode -> episode.id.toLongOrNull() == saved.first }
            }
            // If no season holds that episode, seasonIndex keeps its previous value.
            if (pos >= 0) {
                seasonIndex = pos
            }
        }
        girando.visibility = View.GONE
        selectSeason(seasonIndex)
        refreshEpisodeLabel()
        val text = tSinopsis.text
        // The TMDB request is skipped only when synopsis, genres and backdrop are all present.
        if (text != null && !text.isBlank() && tChips.childCount != 0 &&
            !details?.backdropPath.isNullOrEmpty()
        ) {
            return
        }
        // Completar lo que falte con los datos de TMDB.
        val tmdb = MediaHelper.loadMediaDetails("tv", details?.tmdbId, seriesName, "")
        if (tSinopsis.text.isNullOrBlank()) {
            tSinopsis.text = tmdb.synopsis.ifBlank { getString(R.string.rd_no_info) }
        }
        if (tChips.childCount == 0) {
            showGenres(tChips, tmdb.genres)
        }
        // The TMDB rating is used only when the API rating is missing or zero; the year falls back
        // to TMDB's release year.
        if (rating <= 0.0 && tmdb.rating > 0.0) {
            tDatos.text = formatInfo(if (year.isBlank()) tmdb.releaseYear.take(4) else year, detail, tmdb.rating)
        }
        if (details?.backdropPath.isNullOrEmpty() && !tmdb.background.isBlank()) {
            arte.load(tmdb.background) { crossfade(true) }
        }
    } catch (e: CancellationException) {
        // Rethrowing keeps coroutine cancellation from being shown as a connection error.
        throw e
    } catch (error: Exception) {
        girando.visibility = View.GONE
        Toast.makeText(this, R.string.no_connection, Toast.LENGTH_LONG).show()
    }
}
