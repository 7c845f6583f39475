/*
 * Loads a series from the API and fills the detail screen's seasons and episode lists. It binds
 * details twice: first from API data alone, then merged with extra media data. Seasons are ordered
 * by numeric key. Episodes are deduplicated by id and ordered by the integer part of their number.
 * Any failure other than cancellation binds empty details and shows a no-connection toast.
 */
package app.core

import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.lantatix.canales.model.Episode
import com.lantatix.canales.temas.kai.FichaSerieKai
import com.ziontv.tv.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.loadSeriesDetails(activity: FichaSerieKai) {
    try {
        val info = ApiRepository.getSeriesInfo(activity.prefs.user, activity.prefs.pass, activity.seriesId)
        activity.favState.updateAndLaunch(
            TitleCleaner.cleanTitle(activity.itemName),
            null,
            info.info?.tmdbId,
            info.info?.releaseDate
        )
        val i = info.info
        // Season keys compare as integers, and a non-numeric key becomes null, which compareValues
        // puts first. Seasons left empty after deduplication are dropped.
        val episodes = info.episodes.orEmpty().entries
            .sortedWith(
                Comparator { key: Map.Entry<String, List<Episode>>?,
                             key2: Map.Entry<String, List<Episode>>? ->
                    compareValues(
                        key!!.key.toIntOrNull(), key2!!.key.toIntOrNull()
                    )
                }
            )
            .map { (season, eps) ->
                season to eps.distinctBy { key: Episode -> key.id }
                    .sortedWith(
                        Comparator { key: Episode?, key2: Episode? ->
                            compareValues(
                                key!!.episodeNumRaw?.toString()?.substringBefore('.')?.toIntOrNull(), key2!!.episodeNumRaw?.toString()?.substringBefore('.')?.toIntOrNull()
                            )
                        }
                    )
            }.filter { pair -> pair.second.isNotEmpty() }
        activity.seasons = episodes

        // A comma decimal is accepted, so "7,5" becomes 7.5. A missing or unparseable rating
        // becomes 0.0, which later counts as no rating.
        val apiRating = i?.rating?.replace(',', '.')?.toDoubleOrNull() ?: 0.0
        // Takes the first four characters of the release date, so "2019-04-12" gives "2019". If
        // that is blank, a year taken from the item name is used.
        val apiYear = i?.releaseDate?.trim()?.take(4).orEmpty().ifBlank {
            TitleCleaner3.extractYear(activity.itemName)?.toString().orEmpty()
        }
        val apiGenres = activity.splitGenres(i?.genre)
        val apiSynopsis = i?.plot.orEmpty().trim()
        val apiCast = i?.cast.orEmpty().split(",")
            .map { name -> name.trim() }
            .filter { name -> name.isNotBlank() }
        activity.loadingBar.visibility = View.GONE
        // This first bind shows API data straight away, before the media lookup further down.
        FichaSerieKai.bindSerieDetails(
            activity,
            apiYear,
            apiGenres,
            apiRating,
            apiSynopsis,
            apiCast
        )

        if (activity.seasons.isNotEmpty()) {
            activity.seasonList.adapter = ItemAdapter7(
                activity.seasons.indices.toList(),
                SeriesCardFactory(activity, 0),
                EpisodeListBinder(activity, 0)
            )

            // With no resume target, the first season and its first episode are selected.
            val (actualS, actualEp) = activity.findResumeTarget() ?: (0 to 0)
            activity.selectSeasonAndEpisode(actualS, actualEp)
            activity.updateTempLabel()

            // Focus moves to the episode only when nothing has focus or the focused view is one of
            // the screen's focusable views.
            if (activity.currentFocus == null ||
                activity.focusableViews.contains(activity.currentFocus)
            ) {
                CommonUtils2.scrollAndFocus(activity.episodeList, actualEp, 10)
            }
        }

        // Extra media data fills in whatever the API left empty.
        val mediaExtras = MediaHelper.loadMediaDetails(
            "tv",
            info.info?.tmdbId,
            activity.itemName,
            apiYear
        )
        // The API value wins unless it is empty, and a rating of 0.0 or less defers to the media
        // rating. Actors work the other way: media actors are preferred, and API cast names are
        // used only when there are none.
        val finalRating = if (apiRating <= 0.0) mediaExtras.rating else apiRating
        val finalGenres = apiGenres.ifEmpty { mediaExtras.genres }
        val finalSynopsis = apiSynopsis.ifBlank { mediaExtras.synopsis }
        val finalYear = apiYear.ifBlank { mediaExtras.releaseYear }
        val finalActors = mediaExtras.actors.ifEmpty {
            apiCast.map { name -> ActorItem(name, "") }
        }
        FichaSerieKai.bindSerieDetails(
            activity, finalYear, finalGenres, finalRating, finalSynopsis, finalActors.map { it.name }
        )
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine stops instead of showing the error state.
        throw e
    } catch (e: Exception) {
        // The screen is still bound, with empty details, so the loading bar does not stay up.
        activity.loadingBar.visibility = View.GONE
        FichaSerieKai.bindSerieDetails(
            activity, "", emptyList(), 0.0, "",
            emptyList<String>()
        )
        Toast.makeText(activity, R.string.no_connection, Toast.LENGTH_LONG).show()
    }
}
