package app.core

import android.view.View
import com.lantatix.canales.temas.netflix2.SeriesDetailActivity
import com.ziontv.tv.R
import java.util.concurrent.CancellationException
import app.core.XP
import app.core.gB
import app.core.gz

class SeriesDetailLoader6(private val activity: SeriesDetailActivity) {
    suspend fun load() {
        try {
            val response = ApiRepository.getSeriesInfo(activity.prefs.user, activity.prefs.pass, activity.seriesId)
            val info = response.getInfo()
            val backdrops = info?.getBackdropPath()
            if (backdrops != null) {
                val backdrop = backdrops.firstOrNull { !it.isBlank() }
                if (backdrop != null) {
                    activity.screen.loadBackdrop(backdrop)
                }
            }
            if (activity.posterUrl == null) {
                activity.posterUrl = info?.getCover()
            }
            val releaseDate = info?.getReleaseDate()
            // Use the release date's leading four digits, else derive the year from the series name.
            val year = if (releaseDate != null) {
                // For example, "2019-05-01" gives "2019"; a date whose first four characters
                // aren't all digits falls back to the name.
                releaseDate.take(4).takeIf { it.all(Character::isDigit) }
            } else {
                null
            } ?: MediaHelper.extractYear(activity.seriesName)
            val tmdbId = info?.getTmdbId()
            activity.unusedHelper = CommonUtils.withCoroutineContext(
                gz.b,
                CatalogFetcher("tv", tmdbId, activity.seriesName, year, null),
            )
            activity.trailerButton.setVisibility(if (activity.unusedHelper != null) View.VISIBLE else View.GONE)
            // Comma decimals are accepted, so "7,5" becomes 7.5; a missing or unparseable rating
            // gives 0.0.
            val initialRating = info?.getRating()?.let { value ->
                StringNumbers.parseDoubleOrNull(value.replace(',', '.'))
            } ?: 0.0
            // The first pass uses only the series info; it is refreshed below once the media
            // details load.
            DetailPanel.updateDetails(activity.screen, year, 0, initialRating, info?.getGenre() ?: "", null, 48)
            activity.noEpisodesMessage = info?.getPlot() ?: ""
            activity.screen.setCastAndDirector(info?.getCast() ?: "", "")
            activity.episodes = EpisodeParser.parse(response.getEpisodes() ?: gB.b)
            activity.seasons = (activity.episodes.groupBy { it.season }).toMap()
            activity.refreshOnResume = true
            activity.updatePlayButton()
            SeriesDetailActivity.renderSeasons(activity)

            val details = MediaHelper.loadMediaDetails("tv", tmdbId, activity.seriesName, year)
            activity.screen.setTitleAndLogo(
                TitleCleaner3.normalizeTitle(activity.seriesName),
                details.logoUrl,
            )
            val backdrops2 = info?.getBackdropPath()
            // The details backdrop is used only when info gave no paths; a list of only blank
            // paths still skips it.
            if (backdrops2 == null || backdrops2.isEmpty()) {
                val fallback = if (details.backdropUrl.isBlank()) info?.getCover() else details.backdropUrl
                activity.screen.loadBackdrop(fallback)
            }
            if (activity.noEpisodesMessage.isBlank()) {
                activity.noEpisodesMessage = details.overview
                activity.updatePlayButton()
            }
            // Values from info win when present, a rating only if above zero; details fill the
            // gaps.
            DetailPanel.updateDetails(
                activity.screen,
                if (year.isBlank()) details.year else year,
                0,
                if (initialRating > 0.0) initialRating else details.rating,
                info?.getGenre()?.takeUnless { it.isBlank() }
                    ?: details.genres.joinToString(", "),
                details.extraInfo,
                16,
            )
            val cast = info?.getCast()
            if (cast == null || cast.isBlank()) {
                activity.screen.setCastAndDirector(
                    details.cast.joinToString(", ", transform = FilterFunction.INSTANCE),
                    "",
                )
            }
        } catch (error: CancellationException) {
            // Cancellation is rethrown so the coroutine stops instead of showing an error message.
            throw error
        } catch (error: Throwable) {
            // XP failures show series unavailable; any other failure is reported as no connection.
            activity.screen.getSynopsis().setText(
                activity.getString(
                    if (error is XP) R.string.series_unavailable
                    else R.string.no_connection
                )
            )
        }
    }
}
