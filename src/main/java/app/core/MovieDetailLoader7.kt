/*
 * Fills the movie detail screen in two passes. The first pass uses the server's VOD info, where
 * any failure other than cancellation leaves the info null. It shows that info together with a
 * year, a duration and a rating derived from it. A catalog lookup on the IO dispatcher decides
 * whether the trailer button is visible. The second pass loads media details and redraws the
 * panel, putting them wherever the server's values were blank or zero. MovieDetailLoader7 ignores
 * its continuation and calls loadMovieDetail when invoked.
 */
package app.core

import android.view.View
import com.lantatix.canales.temas.netflix2.MovieDetailActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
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
    // Only four leading digits count as a year: "2019-05-03" gives "2019". Anything else, such as
    // a missing date or "n/a", falls back to the year taken from the movie name.
    val normalizedYear = info?.releaseDate?.take(4)?.takeIf { text -> text.isNotEmpty() && text.all { it.isDigit() } } ?: MediaHelper.extractYear(activity.movieName)
    val extraExtra = withContext(Dispatchers.IO) { fetchCatalogItem("movie", info?.tmdbId, activity.movieName, normalizedYear) }
    activity.extraHelper = extraExtra
    activity.trailerButton.visibility = if (activity.extraHelper != null) View.VISIBLE else View.GONE
    // A decimal comma is accepted, so "7,5" becomes 7.5. A missing or unparseable rating becomes
    // 0.0, and the second pass treats that as absent.
    val ratingExtra = info?.rating?.let { text -> text.replace(',', '.').toDoubleOrNull() } ?: 0.0
    val durationString = info?.duration
    var durationInt = 0
    // Duration comes as "h:mm" or as plain minutes
    durationString?.let { text ->
        val values = text.split(":").mapNotNull { s -> s.toIntOrNull() }
        // Non-numeric parts are dropped first: "1:45" gives 105, "1:45:00" also gives 105, and
        // "x:30" leaves just [30], which is read as 30 minutes.
        if (values.size >= 2) {
            durationInt = 60 * values[0] + values[1]
        } else {
            values.firstOrNull()?.let { durationInt = it }
        }
    }
    val genreString = info?.genre
    DetailPanel.updateDetailsAlt(activity.detailPanel, normalizedYear, durationInt, ratingExtra, genreString ?: "", "", 32)
    activity.detailPanel.getSynopsis().text = info?.plot ?: ""
    val castString = info?.cast
    activity.detailPanel.setCastAndDirector(castString ?: "", info?.director ?: "")
    info?.backdrop?.let { activity.detailPanel.loadBackdrop(it) }
    // Fill whatever the server's info left empty with the looked-up media details
    val detailExtra = MediaHelper.loadMediaDetails("movie", info?.tmdbId, activity.movieName, normalizedYear)
    activity.detailPanel.setTitleAndLogo(activity.movieName, detailExtra.logoPath)
    // The looked-up background is used only when the server sent no backdrop, and a blank one
    // falls back to the server's poster image.
    if (info?.backdrop == null) {
        val background = detailExtra.background
        activity.detailPanel.loadBackdrop(if (background.isBlank()) info?.movieImage else background)
    }
    if (activity.detailPanel.getSynopsis().text.isNullOrBlank()) {
        activity.detailPanel.getSynopsis().text = detailExtra.synopsis
    }
    val finalYear = if (normalizedYear.isBlank()) detailExtra.releaseYear else normalizedYear
    val finalTime = if (durationInt <= 0) detailExtra.runtime else durationInt
    // Negated so that a NaN rating, which is not greater than zero, is also replaced.
    val finalRating = if (!(ratingExtra > 0.0)) detailExtra.rating else ratingExtra
    val finalGenre = genreString?.takeUnless { it.isBlank() } ?: detailExtra.genres.joinToString(", ")
    DetailPanel.updateDetailsAlt(activity.detailPanel, finalYear, finalTime, finalRating, finalGenre, detailExtra.ageRating, 0)
    // The cast is replaced only when the server had none, and the server's director is kept.
    if (castString.isNullOrBlank()) {
        activity.detailPanel.setCastAndDirector(detailExtra.actors.joinToString(", ") { it.name }, info?.director ?: "")
    }
}

/** Coroutine body that the netflix2 MovieDetailActivity launches to load its details. */
class MovieDetailLoader7(private val activity: MovieDetailActivity, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadMovieDetail(activity)
}
