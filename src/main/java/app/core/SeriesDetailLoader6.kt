/*
 * Loads one series into the detail screen in two passes. Server series info first fills the
 * backdrop, poster, year, rating, genre, plot, cast and episode list. Media details then fill only
 * what the server left blank. The year from the first pass feeds both the trailer lookup and the
 * media-details lookup. Cancellation is rethrown, and any other failure replaces the synopsis with
 * an error message.
 */
package app.core

import android.view.View
import com.lantatix.canales.model.Episode
import com.lantatix.canales.temas.netflix2.SeriesDetailActivity
import com.ziontv.tv.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SeriesDetailLoader6(private val activity: SeriesDetailActivity) {
    suspend fun load() {
        try {
            val response = ApiRepository.getSeriesInfo(activity.prefs.user, activity.prefs.pass, activity.seriesId)
            val info = response.info
            val backdrops = info?.backdropPath
            if (backdrops != null) {
                // Blank entries are skipped, so if all are blank no backdrop is loaded here.
                val backdrop = backdrops.firstOrNull { !it.isBlank() }
                if (backdrop != null) {
                    activity.screen.loadBackdrop(backdrop)
                }
            }
            // A poster URL already set on the activity is kept.
            if (activity.posterUrl == null) {
                activity.posterUrl = info?.cover
            }
            val releaseDate = info?.releaseDate
            // Use the release date's leading four digits, else derive the year from the series name.
            val year = if (releaseDate != null) {
                // For example "2019-05-01" gives "2019", while "TBA" or an empty date fails the
                // digit check and falls back to the name.
                releaseDate.take(4).takeIf { it.isNotEmpty() && it.all(Character::isDigit) }
            } else {
                null
            } ?: MediaHelper.extractYear(activity.seriesName)
            val tmdbId = info?.tmdbId
            activity.unusedHelper = withContext(Dispatchers.IO, CatalogFetcher("tv", tmdbId, activity.seriesName, year, null))
            // The trailer button shows only when the fetch on the IO dispatcher returned a value.
            activity.trailerButton.setVisibility(if (activity.unusedHelper != null) View.VISIBLE else View.GONE)
            // Accepts a decimal comma, so "7,5" becomes 7.5, and unparsable text yields 0.0.
            val initialRating = info?.rating?.let { value ->
                value.replace(',', '.').toDoubleOrNull()
            } ?: 0.0
            DetailPanel.updateDetails(activity.screen, year, 0, initialRating, info?.genre ?: "", null, 48)
            activity.noEpisodesMessage = info?.plot ?: ""
            activity.screen.setCastAndDirector(info?.cast ?: "", "")
            activity.episodes = EpisodeParser.parse(response.episodes ?: emptyMap())
            // Because groupBy keeps first-seen order and parse sorts by season, seasons stay in
            // numeric order.
            activity.seasons = activity.episodes.groupBy { it.season }.map { (season, items) -> Pair2(season, items) }
            activity.refreshOnResume = true
            activity.updatePlayButton()
            activity.renderSeasons()

            val details = MediaHelper.loadMediaDetails("tv", tmdbId, activity.seriesName, year)
            activity.screen.setTitleAndLogo(
                TitleCleaner3.normalizeTitle(activity.seriesName),
                details.logoPath,
            )
            val backdrops2 = info?.backdropPath
            // This runs only when the server listed no backdrops at all, using the details
            // background, or the cover if that is blank.
            if (backdrops2 == null || backdrops2.isEmpty()) {
                val fallback = if (details.background.isBlank()) info?.cover else details.background
                activity.screen.loadBackdrop(fallback)
            }
            // The play button is updated again after the message is filled from the synopsis.
            if (activity.noEpisodesMessage.isBlank()) {
                activity.noEpisodesMessage = details.synopsis
                activity.updatePlayButton()
            }
            // Each field keeps the server value and falls back to media details only when it is
            // blank or, for the rating, not above zero.
            DetailPanel.updateDetails(
                activity.screen,
                if (year.isBlank()) details.releaseYear else year,
                0,
                if (initialRating > 0.0) initialRating else details.rating,
                info?.genre?.takeUnless { it.isBlank() }
                    ?: details.genres.joinToString(", "),
                details.ageRating,
                16,
            )
            val cast = info?.cast
            if (cast == null || cast.isBlank()) {
                activity.screen.setCastAndDirector(
                    details.actors.joinToString(", ") { it.name },
                    "",
                )
            }
        } catch (error: CancellationException) {
            // Rethrown so that coroutine cancellation is not reported as a connection error.
            throw error
        } catch (error: Throwable) {
            // Shows the unavailable message for SeriesUnavailableException and the no-connection
            // message for anything else.
            activity.screen.getSynopsis().setText(
                activity.getString(
                    if (error is SeriesUnavailableException) R.string.series_unavailable
                    else R.string.no_connection
                )
            )
        }
    }
}

/** Turns get_series_info's episodes by season into one list, seasons in numeric order and episodes by number within each. */
object EpisodeParser {
    /**
     * Non-numeric season keys and episode numbers sort as 0, a raw number like 3.0 becomes "3",
     * and a null one becomes an empty string.
     */
    fun parse(bySeason: Map<String, List<Episode>>): List<EpisodeItem> =
        bySeason.entries
            .sortedBy { it.key.toIntOrNull() ?: 0 }
            .flatMap { (season, list) ->
                list.map { EpisodeItem(season, it.episodeNumRaw?.toString()?.substringBefore('.').orEmpty(), it) }
                    .sortedBy { it.number.toIntOrNull() ?: 0 }
            }
}
