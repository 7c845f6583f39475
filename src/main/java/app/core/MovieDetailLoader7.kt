package app.core

import android.view.View
import com.lantatix.canales.temas.netflix2.MovieDetailActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadMovieDetail(activity: MovieDetailActivity) {
    val view = activity.prefs
    val info = try {
        ApiRepository.getVodInfo(view.user, view.pass, activity.movieId).info
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }
    // Takes the year from the first four characters of releaseDate when they are all digits, e.g.
    // "2019-05-03" gives "2019". Otherwise it falls back to the year in the movie name.
    val normalizedYear = info?.releaseDate?.take(4)?.takeIf { text -> text.all { it.isDigit() } } ?: MediaHelper.extractYear(activity.movieName)
    val extraExtra = withContext(Dispatchers.IO) { TrailerFinder.find("movie", info?.tmdbId, activity.movieName, normalizedYear) }
    activity.extraHelper = extraExtra
    // The trailer button is shown only when a trailer was found.
    activity.trailerButton.visibility = if (activity.extraHelper != null) View.VISIBLE else View.GONE
    // Accepts a decimal comma, so "7,5" becomes 7.5. Unparsable text becomes 0.0, which counts as
    // missing below.
    val ratingExtra = info?.rating?.let { text -> text.replace(',', '.').toDoubleOrNull() } ?: 0.0
    val durationString = info?.duration
    var durationInt = 0
    // Duration comes as "h:mm" or as plain minutes
    durationString?.let { text ->
        val values = text.split(":").mapNotNull { s -> s.toIntOrNull() }
        if (values.size >= 2) {
            // "1:45" gives 60 * 1 + 45 = 105 minutes.
            durationInt = 60 * values[0] + values[1]
        } else {
            // "95" gives 95. Text with no number leaves 0, which counts as missing below.
            values.firstOrNull()?.let { durationInt = it }
        }
    }
    val genreString = info?.genre
    // This first pass uses server data only. It is redrawn below once the gaps are filled.
    activity.detailPanel.updateDetailsAlt(normalizedYear, durationInt, ratingExtra, genreString ?: "")
    activity.detailPanel.getSynopsis().text = info?.plot ?: ""
    val castString = info?.cast
    activity.detailPanel.setCastAndDirector(castString ?: "", info?.director ?: "")
    info?.backdrop?.let { activity.detailPanel.loadBackdrop(it) }
    // Fill whatever the server's info left empty with the looked-up media details
    val detailExtra = MediaHelper.loadMediaDetails("movie", info?.tmdbId, activity.movieName, normalizedYear)
    activity.detailPanel.setTitleAndLogo(activity.movieName, detailExtra.logo)
    if (info?.backdrop == null) {
        val background = detailExtra.background
        activity.detailPanel.loadBackdrop(if (background.isBlank()) info?.movieImage else background)
    }
    if (activity.detailPanel.getSynopsis().text.isNullOrBlank()) {
        activity.detailPanel.getSynopsis().text = detailExtra.synopsis
    }
    val finalYear = if (normalizedYear.isBlank()) detailExtra.year else normalizedYear
    val finalTime = if (durationInt <= 0) detailExtra.minutes else durationInt
    // Written as a negation so that NaN, like zero or a negative value, also falls back.
    val finalRating = if (!(ratingExtra > 0.0)) detailExtra.rating else ratingExtra
    val finalGenre = genreString?.takeUnless { it.isBlank() } ?: detailExtra.genres.joinToString(", ")
    activity.detailPanel.updateDetailsAlt(finalYear, finalTime, finalRating, finalGenre, ageRating = detailExtra.ageRating)
    if (castString.isNullOrBlank()) {
        activity.detailPanel.setCastAndDirector(detailExtra.actors.joinToString(", ") { it.name }, info?.director ?: "")
    }
}
