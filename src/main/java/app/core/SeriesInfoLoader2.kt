/*
 * Fetches a series' info and episodes with the stored credentials and fills the FichaSerieMaster
 * screen: plot, genres, rating and date, cover and backdrop images, and the season list. After
 * grouping the episodes it selects the season holding the last watched chapter, hides the spinner,
 * shows the seasons and selects one. If plot or genres are still blank, it fills them from
 * MediaHelper details. Any failure other than cancellation hides the spinner and shows a
 * no-connection toast.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import android.view.View
import android.widget.Toast
import coil.load
import com.lantatix.canales.model.SeriesInfoDetail
import com.lantatix.canales.temas.master.FichaSerieMaster
import com.ziontv.tv.R
import java.util.concurrent.CancellationException

/**
 * Implements the suspend (CoroutineScope) -> Unit function type so an instance can run as a
 * coroutine block; invoking it ignores the scope and runs load().
 */
class SeriesInfoLoader2(private val ownerBinder: FichaSerieMaster, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = load()


    private var item: SeriesInfoDetail? = null

    suspend fun load() {
        try {
            val response = ApiRepository.getSeriesInfo(
                ownerBinder.prefs.user, ownerBinder.prefs.pass,
                ownerBinder.seriesId)

            ownerBinder.contentHelper
                .updateAndLaunch(
                    ownerBinder.seriesName, null,
                    response.info?.tmdbId, response.info?.releaseDate
                )

            item = response.info
            val i = item

            ownerBinder.plotView.text = i?.plot.orEmpty().trim()

            // Splits on any of , / · |, so "Drama / Crime|" becomes [Drama, Crime]; blank pieces
            // are dropped.
            ownerBinder.setGenres(
                i?.genre
                    .orEmpty()
                    .split(",", "/", "·", "|")
                    .map { it.trim() }
                    .filter { it.isNotBlank() }
            )

            // A comma decimal is normalized, so "7,5" gives 7.5; a missing or unparseable rating
            // becomes 0.0.
            ownerBinder.metadataText(
                i?.rating?.replace(',', '.')?.toDoubleOrNull() ?: 0.0,
                i?.releaseDate?.trim().orEmpty()
            )

            i?.cover?.takeIf { it.isNotBlank() }?.let { cover ->
                ownerBinder.portada.load(cover) { crossfade(true) }
            }

            // Only the first backdrop URL is used, and only if it is not blank.
            i?.backdropPath?.firstOrNull()?.takeIf { it.isNotBlank() }?.let { bd ->
                ownerBinder.movieThumbnailView.load(bd) { crossfade(true) }
            }

            // Seasons in order, episodes deduplicated by id; empty seasons are dropped
            ownerBinder.episodes = (response.episodes ?: emptyMap())
                .entries
                .sortedWith(compareBy { it.key.toIntOrNull() ?: Int.MAX_VALUE })
                // The screen keys seasons by number; a non-numeric key counts as season 0.
                .map { (season, episodes) ->
                    (season.toIntOrNull() ?: 0) to episodes
                        .distinctBy { it.id }
                        .sortedBy { it.episodeNumRaw?.toString()?.substringBefore('.')?.toIntOrNull() ?: 0 }
                }
                .filter { it.second.isNotEmpty() }

            // The saved chapter's first value is compared with episode ids parsed as Long; the
            // first season containing it becomes selectedIndex, otherwise the current selection is
            // kept.
            val lastChapter = ownerBinder.prefs.getLastChapter(ownerBinder.seriesId)
            if (lastChapter != null) {
                ownerBinder.episodes.indexOfFirst { (_, episodes) ->
                    episodes.any { it.id.toLongOrNull() == lastChapter.first }
                }
                    .takeIf { it >= 0 }
                    ?.let { ownerBinder.selectedIndex = it }
            }

            ownerBinder.loadingSpinner.visibility = View.GONE
            ownerBinder.showSeasons()
            ownerBinder.selectSeason(ownerBinder.selectedIndex, true)

            // Reads the displayed text rather than the response, so a blank plot or empty genre
            // text triggers the external lookup.
            val needsTmdb = ownerBinder.plotView.text.isNullOrBlank() ||
                ownerBinder.tGeneros.text.isNullOrBlank()

            if (needsTmdb) {
                val details = MediaHelper.loadMediaDetails(
                    "tv", i?.tmdbId, ownerBinder.seriesName, ""
                )

                // Each field is filled only if still blank, so server data is not overwritten; a
                // blank synopsis falls back to the mt_no_info string.
                if (ownerBinder.plotView.text.isNullOrBlank()) {
                    ownerBinder.plotView.text = details.synopsis.ifBlank {
                        ownerBinder.getString(R.string.mt_no_info)
                    }
                }

                if (ownerBinder.tGeneros.text.isNullOrBlank()) {
                    ownerBinder.setGenres(details.genres)
                }

                // Only when the response had no backdrop list at all; a list whose first entry is
                // blank does not get this fallback.
                if (i?.backdropPath.isNullOrEmpty() && details.background.isNotBlank()) {
                    ownerBinder.movieThumbnailView.load(details.background) { crossfade(true) }
                }
            }

        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Hidden here as well, since the success path hides the spinner only after the seasons
            // are built.
            ownerBinder.loadingSpinner.visibility = View.GONE
            Toast.makeText(ownerBinder, R.string.no_connection, Toast.LENGTH_LONG).show()
        }
    }
}
