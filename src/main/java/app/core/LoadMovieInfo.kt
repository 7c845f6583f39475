package app.core

import coil.load
import com.lantatix.canales.temas.red.FichaPeliRed
import com.ziontv.tv.R
import java.util.concurrent.CancellationException

/**
 * Fetches movie metadata from the IPTV server, completes missing fields with TMDB details and
 * displays it. Falls back to the year in the title and a "no info" text if loading fails.
 */
suspend fun FichaPeliRed.loadMovieInfo() {
  try {
    val info = (ApiRepository.getVodInfo(prefs().getUser(), prefs().getPass(), itemId)).info

    helper.updateAndLaunch(title, info?.youtubeTrailer?.trim(), info?.tmdbId, info?.releaseDate)

    // The first four characters keep only the year, e.g. "2019-05-01" gives "2019"; a blank date
    // falls back to the year found in the title.
    var year = (info?.releaseDate?.trim() ?: "").take(4)
    if (year.isBlank()) year = TitleCleaner3.extractYear(title)?.toString() ?: ""
    // The comma is swapped so "7,5" parses as 7.5; unparsable or missing ratings become 0.0, which
    // counts as missing below.
    var rating = info?.rating?.replace(',', '.')?.toDoubleOrNull() ?: 0.0
    val genres = parseGenres(info?.genre)
    var plot = (info?.plot ?: "").trim()
    val minutes = parseDurationSeconds(info?.duration)
    val actors =
        (info?.cast ?: "")
            .split(",")
            .map { it.trim() }
            .filterNot { it.isBlank() }
            .map { ActorItem(it, "") }

    val couldBePortrait = info?.backdrop ?: info?.movieImage

    couldBePortrait?.takeIf { !it.isBlank() }?.let { arte.load(it) { crossfade(true) } }

    // Server data is shown before the TMDB lookup; the call further down redraws it with the
    // completed fields.
    showInfo(year, minutes, rating, genres, plot)

    val x = MediaHelper.loadMediaDetails("movie", info?.tmdbId, title, year)
    // Missing fields are completed with the TMDB details
    val shownYear = if (year.isBlank()) x.releaseYear.take(4) else year
    if (rating <= 0.0) rating = x.rating
    val shownGenres = genres.ifEmpty { x.genres }
    if (plot.isBlank()) plot = x.synopsis
    val shownMinutes = if (minutes == 0) x.runtime else minutes
    // Unlike the other fields, a non-empty TMDB cast takes precedence over the server's cast.
    val cast = if (x.actors.isNotEmpty()) x.actors else actors

    // Fallback de backdrop si el servidor no provee uno
    if (info?.backdrop.isNullOrBlank() && !x.background.isBlank()) {
      arte.load(x.background) { crossfade(true) }
    }

    // The placeholder is applied only after TMDB had its chance to supply a synopsis.
    if (plot.isBlank()) plot = getString(R.string.rd_no_info)
    showInfo(shownYear, shownMinutes, rating, shownGenres, plot)
    showCast(cast)
  } catch (e: CancellationException) {
    // Rethrown so cancelling the coroutine does not end in the fallback display.
    throw e
  } catch (_: Exception) {
    showInfo(
        TitleCleaner3.extractYear(title)?.toString() ?: "",
        0,
        0.0,
        emptyList(),
        getString(R.string.rd_no_info)
    )
  }

  // Similar siempre se carga aunque el servicio TMDB esté caído
  loadSimilar()
}
