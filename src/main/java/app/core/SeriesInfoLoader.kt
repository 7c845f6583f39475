/*
 * Loads a series' details and episodes from the server, fills FichaSerieXciptv's screen, and then
 * uses MediaHelper to fill whatever the server left empty. The first showDetails call uses server
 * data only. When plot, genres, a positive rating and backdrops are all present, it stops there.
 * Otherwise a second showDetails call puts lookup results into the gaps, and the backdrop is
 * replaced only if the server had none. Cancellation is rethrown. Any other failure hides the
 * spinner, clears the details and shows a no-connection toast.
 */
package app.core

import android.view.View
import android.widget.Toast
import com.lantatix.canales.model.Episode
import com.lantatix.canales.temas.xciptv.FichaSerieXciptv
import com.ziontv.tv.R
import java.util.concurrent.CancellationException

internal suspend fun FichaSerieXciptv.loadSeriesInfo() {
    try {
        val infoResponse = ApiRepository.getSeriesInfo(
            settings.user,
            settings.pass,
            seriesId,
        )
        val info = infoResponse.info
        val currentTitle = title
        val titleIcon = info?.tmdbId
        val yearText = info?.releaseDate
        val badgeText = null
        favoriteToggle.updateAndLaunch(
            currentTitle,
            badgeText,
            titleIcon,
            yearText,
        )
        // Accepts a decimal comma, so "7,5" becomes 7.5. Missing or unparsable text gives 0.0,
        // which later counts as no rating.
        val rating = info?.rating?.let { ratingText ->
            val normalizedRating = ratingText.replace(',', '.')
            normalizedRating.toDoubleOrNull()
        } ?: 0.0
        val episodesBySeason = infoResponse.episodes ?: emptyMap()
        // Each season's episodes are deduplicated by id and then sorted. Seasons left empty are
        // dropped, so every entry in seasons has at least one episode.
        val seasonList = episodesBySeason.entries.sortedWith(MultiComparator(28)).map { season ->
            val episodes = season.value.distinctBy(Episode::id).sortedWith(MultiComparator(29))
            season.key to episodes
        }.filter { entry ->
            entry.second.isNotEmpty()
        }
        seasons = seasonList
        val genreLabels = parseGenres(info?.genre)
        // Splits the comma-separated cast, trims each name and drops blanks: " A, ,B" gives [A,
        // B], and a null cast gives an empty list.
        val castList = info?.cast.orEmpty().split(",").map { actorName ->
            actorName.trim().toString()
        }.filter { actorName ->
            !actorName.isBlank()
        }
        val releaseYear = info?.releaseDate?.trim()?.toString().orEmpty()
        // Takes the first non-blank backdrop URL, or null when there is none.
        val backgroundUrl = info?.backdropPath?.firstOrNull { url ->
            !url.isBlank()
        }
        setBackdrop(backgroundUrl)
        showDetails(
            genres = genreLabels,
            year = releaseYear,
            duration = "",
            cast = castList,
            synopsis = info?.plot.orEmpty(),
            rating = rating,
            streamInfo = "",
        )
        girando.visibility = View.GONE
        if (seasons.isNotEmpty()) {
            // The adapter gets a copy of seasons. The season to open comes from
            // findResumePosition, and falls back to 0 when none is found.
            chips.adapter = ItemAdapter8(
                seasons.toList(),
                ItemClickHandler(this, 0),
                SeasonEpisodeBinder(this, 0),
            )
            selectSeason(findResumePosition()?.first?.toInt() ?: 0)
        }
        updateContinueLabel()
        val hasInfoText = info?.plot.orEmpty().let { infoText ->
            !infoText.isBlank()
        }
        val hasGenres = genreLabels.isNotEmpty()
        // A rating of 0.0 or below counts as missing.
        val hasRating = !(rating <= 0.0)
        val hasBackdrops = info?.backdropPath.orEmpty().let { backdrops ->
            backdrops.isNotEmpty()
        }
        // The server data is complete; no TMDB lookup needed.
        if (hasInfoText && hasGenres && hasRating && hasBackdrops) return
        // Looks up the series as type "tv" by tmdbId and title, with no known year.
        val mediaDetails = MediaHelper.loadMediaDetails(
            type = "tv",
            tmdbId = info?.tmdbId,
            streamName = title,
            knownYear = "",
        )
        // Each field keeps the server value when present and takes the lookup value only when the
        // server value is empty, blank or not positive.
        val tmdbGenres = genreLabels.ifEmpty {
            mediaDetails.genres
        }
        val tmdbActors = castList.ifEmpty {
            mediaDetails.actors.map { actor ->
                actor.name
            }
        }
        val tmdbInfo = info?.plot.orEmpty().let { infoText ->
            if (infoText.isBlank()) {
                mediaDetails.synopsis
            } else {
                infoText
            }
        }
        val tmdbRating = if (rating > 0.0) rating else {
            mediaDetails.rating
        }
        // duration and streamInfo are left to showDetails' defaults in this second call.
        showDetails(
            genres = tmdbGenres,
            year = releaseYear,
            cast = tmdbActors,
            synopsis = tmdbInfo,
            rating = tmdbRating,
        )
        val hasServerBackdrop = info?.backdropPath.orEmpty().let { backdrops ->
            backdrops.isNotEmpty()
        }
        val tmdbBackground = mediaDetails.background
        val hasTmdbBackground = !tmdbBackground.isBlank()
        // Keeps the server backdrop set earlier. A blank lookup background also leaves the
        // backdrop unchanged.
        if (hasServerBackdrop || !hasTmdbBackground) return
        setBackdrop(tmdbBackground)
    } catch (exception: CancellationException) {
        throw exception
    } catch (exception: Exception) {
        // The failure path clears every field, so no details from a partial run stay on screen.
        girando.visibility = View.GONE
        showDetails(
            genres = emptyList(),
            year = "",
            duration = "",
            cast = emptyList(),
            synopsis = "",
            rating = 0.0,
            streamInfo = "",
        )
        Toast.makeText(
            this,
            R.string.no_connection,
            Toast.LENGTH_LONG,
        ).show()
    }
}

/** FichaSerieXciptv starts its load with SeriesInfoLoader(this) inside its lifecycle scope. */
@Suppress("FunctionName")
internal suspend fun SeriesInfoLoader(activity: FichaSerieXciptv) = activity.loadSeriesInfo()
