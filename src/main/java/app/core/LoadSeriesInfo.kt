/*
 * Loads one series' details and episode list and fills the series screen with them. The load runs
 * in the screen's lifecycle scope. It sets text and images, builds the sorted season list, and
 * picks the season holding the last watched episode before drawing it. Blank synopsis, genre or
 * backdrop are then filled from a second lookup. Any failure other than cancellation hides the
 * progress bar and shows a no-connection toast.
 */
package app.core

import android.view.View
import android.widget.Toast
import com.lantatix.canales.temas.crvck.FichaSerieCrvck
import com.ziontv.tv.R
import java.util.concurrent.CancellationException
import androidx.lifecycle.lifecycleScope
import coil.Coil
import coil.request.ImageRequest
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LoadSeriesInfo(
    private val activity: FichaSerieCrvck,
) {

    /** Starts the load in the screen's lifecycle scope. */
    fun execute(): Job = activity.lifecycleScope.launch { run() }

    suspend fun run() {
        try {
            // All UI updates sit inside the try, so a failure at any step ends in the same error
            // handling.
            val info = ApiRepository.getSeriesInfo(activity.prefs.user, activity.prefs.pass, activity.seriesId)
            activity.delegate.updateAndLaunch(activity.seriesName, null, info.info?.tmdbId, info.info?.releaseDate)
            activity.description.text = info.info?.plot.orEmpty().trim()
            activity.subtitle.text = info.info?.genre.orEmpty().uppercase()
            info.info?.cover?.takeIf { it.isNotBlank() }?.let {
                val loader = Coil.imageLoader(activity.cover.context)
                loader.enqueue(ImageRequest.Builder(activity.cover.context).data(it).target(activity.cover).crossfade(true).build())
            }
            info.info?.backdropPath?.firstOrNull()?.takeIf { it.isNotBlank() }?.let {
                val loader = Coil.imageLoader(activity.background.context)
                loader.enqueue(ImageRequest.Builder(activity.background.context).data(it).target(activity.background).crossfade(true).build())
            }
            // Season keys sort numerically, and non-numeric keys count as 0. For example, "10",
            // "2" and "x" sort as "x", "2", "10". Episodes are deduplicated by id and sorted by
            // episode number (non-numeric counts as 0). Seasons left empty are dropped.
            activity.seasons = info.episodes.orEmpty().entries
                .sortedBy { it.key.toIntOrNull() ?: 0 }
                .map { (key, value) -> Pair(key, value.distinctBy { it.id }.sortedBy { it.episodeNumRaw?.toString()?.toIntOrNull() ?: 0 }) }
                .filter { it.second.isNotEmpty() }
            // Jump to the season that holds the last watched episode
            val lastEp = activity.prefs.getLastChapter(activity.seriesId)
            if (lastEp != null) {
                for ((i, season) in activity.seasons.withIndex()) {
                    // Episode ids are parsed as Long to compare with the stored pair's first
                    // value. If nothing matches, currentSeason keeps its prior value.
                    if (season.second.any { it.id.toLongOrNull() == lastEp.first }) {
                        activity.currentSeason = i
                        break
                    }
                }
            }
            activity.progressBar.visibility = View.GONE
            activity.updateSeason(activity.currentSeason, true)
            // Fill in missing synopsis, genre or backdrop from the media details
            if (activity.description.text.isNullOrBlank() || activity.subtitle.text.isNullOrBlank() || info.info?.backdropPath.isNullOrEmpty()) {
                val details = MediaHelper.loadMediaDetails(
                    "tv",
                    info.info?.tmdbId,
                    activity.seriesName,
                    "",
                )
                // Each field is checked again, so only fields that are still blank get
                // overwritten.
                if (activity.description.text.isNullOrBlank()) {
                    activity.description.text = details.synopsis
                }
                if (activity.subtitle.text.isNullOrBlank()) {
                    // At most two genres are shown, comma-joined and upper-cased.
                    activity.subtitle.text = details.genres.take(2).joinToString(", ").uppercase()
                }
                // The backdrop from the details is used only when the series had none and the
                // details one is non-blank.
                if (info.info?.backdropPath.isNullOrEmpty() && details.background.isNotBlank()) {
                    val loader = Coil.imageLoader(activity.background.context)
                    loader.enqueue(ImageRequest.Builder(activity.background.context).data(details.background).target(activity.background).crossfade(true).build())
                }
            }
        } catch (ce: CancellationException) {
            throw ce
        } catch (_: Exception) {
            activity.progressBar.visibility = View.GONE
            Toast.makeText(activity, R.string.no_connection, Toast.LENGTH_LONG).show()
        }
    }
}
