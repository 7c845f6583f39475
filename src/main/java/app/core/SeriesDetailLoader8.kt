/*
 * Loads a series for its detail screen and fills the screen in two passes. The first pass uses the
 * account's series info: seasons, episodes, year, genres, rating, plot and cast. The second pass
 * repeats the fill after merging in TMDB details from MediaHelper. The loader reads and writes
 * activity state such as seasons, adapters, the loading bar and focus, so its view calls need the
 * main thread. On any failure other than cancellation, it hides the loader, clears the fields and
 * shows a no-connection toast.
 */
package app.core

import android.view.View
import android.widget.Toast
import com.lantatix.canales.model.SeriesInfo
import com.lantatix.canales.temas.solotv.FichaSerieSolo
import com.ziontv.tv.R
import java.util.concurrent.CancellationException

class SeriesDetailLoader8(
    private val activity: FichaSerieSolo
) {
    suspend operator fun invoke() {
        try {
            val info: SeriesInfo = ApiRepository.getSeriesInfo(
                activity.prefs.getUser(),
                activity.prefs.getPass(),
                activity.seriesId
            )

            activity.taskRunner.updateAndLaunch(
                MediaHelper.cleanTitle(activity.itemName),
                null,
                info.info?.tmdbId,
                info.info?.releaseDate
            )
            // Seasons are sorted by numeric key, with non-numeric keys counting as 0. Each season
            // drops episodes with a repeated id and sorts by the integer part of the episode
            // number, so "3.0" sorts as 3. Empty seasons are removed.
            val sortedSeasons = (info.episodes ?: emptyMap()).entries
                .sortedBy { it.key.toIntOrNull() ?: 0 }
                .map { entry ->
                    entry.key to entry.value
                        .distinctBy { it.id }
                        .sortedBy { it.episodeNumRaw?.toString()?.substringBefore('.')?.toIntOrNull() ?: 0 }
                }
                .filter { it.second.isNotEmpty() }

            activity.seasons = sortedSeasons

            // A decimal comma is accepted, so "7,5" gives 7.5. Unparsable text gives 0.0, which
            // later lets the TMDB rating take its place.
            val ratingDouble = info.info?.rating?.replace(',', '.')?.toDoubleOrNull() ?: 0.0
            // Uses the first four characters of the release date, then a parenthesized year in the
            // name, then "".
            val year = info.info?.releaseDate?.trim()?.take(4)?.takeIf { it.isNotEmpty() }
                ?: MediaHelper.extractYear(activity.itemName)?.toString()
                ?: ""
            val genres = activity.splitGenres(info.info?.genre)
            val synopsis = info.info?.plot?.trim().orEmpty()
            val actors = info.info?.cast?.split(",")
                ?.map { it.trim() }
                ?.filter { it.isNotEmpty() }
                ?: emptyList()

            activity.loadingBar.setVisibility(View.GONE)

            // The first pass shows the cast names without photos, so the screen fills before TMDB
            // answers.
            FichaSerieSolo.populate(
                activity,
                year,
                genres,
                ratingDouble,
                synopsis,
                actors.map { ActorItem(it, "") }
            )

            if (activity.seasons.isNotEmpty()) {
                val seasonIndices = activity.seasons.indices.toList()
                activity.temps.setAdapter(
                    ItemAdapter2(
                        seasonIndices,
                        FichaSerieSoloItemFactory(activity, 0),
                        FichaSerieSoloBinder(activity, 0),
                        AdapterDefaults.DEFAULT
                    )
                )

                // Restores the saved episode position when there is one, otherwise the first
                // episode of the first season.
                val (seasonIndex, episodeIndex) = activity.currentEpisodePosition() ?: (0 to 0)
                activity.selectSeason(seasonIndex, episodeIndex)
                activity.showEpisodeTemp()

                // Focus moves to the episode only when nothing has focus or focus is on one of the
                // tracked views.
                if (activity.currentFocus == null || activity.focusableViews.contains(activity.currentFocus)) {
                    AppHelpers.focusPosition(activity.caps, episodeIndex, 10)
                }
            }

            val mediaMeta = MediaHelper.loadMediaDetails(
                "tv",
                info.info?.tmdbId,
                activity.itemName,
                year
            )
            // Account values win unless they are zero, empty or blank. Actors work the other way:
            // TMDB actors with photos win whenever there are any.
            val ratingValue = if (ratingDouble <= 0.0) mediaMeta.rating else ratingDouble
            val finalGenres = if (genres.isEmpty()) mediaMeta.genres else genres
            val finalSynopsis = if (synopsis.isBlank()) mediaMeta.synopsis else synopsis
            val finalYear = if (year.isBlank()) mediaMeta.releaseYear else year
            val finalActors = if (mediaMeta.actors.isNotEmpty()) {
                mediaMeta.actors
            } else {
                actors.map { ActorItem(it, "") }
            }

            FichaSerieSolo.populate(
                activity,
                finalYear,
                finalGenres,
                ratingValue,
                finalSynopsis,
                finalActors
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops instead of showing the error state.
            throw e
        } catch (e: Exception) {
            activity.loadingBar.setVisibility(View.GONE)
            FichaSerieSolo.populate(
                activity,
                "",
                emptyList(),
                0.0,
                "",
                emptyList()
            )
            Toast.makeText(activity, R.string.no_connection, Toast.LENGTH_LONG).show()
        }
    }
}
