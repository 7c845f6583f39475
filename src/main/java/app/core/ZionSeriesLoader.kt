/*
 * Loads one series and fills the Zion detail screen: backdrop, plot, poster, season tabs and the
 * chosen season's episodes. A failure other than cancellation is logged and turns the loading box
 * into an unavailable or no-connection message. ZionSeriesLoader wraps the load as a suspend
 * function that the activity can launch.
 */
package app.core

import android.util.Log
import android.view.View
import coil.load
import com.lantatix.canales.temas.zion.FichaSerieZionActivity
import com.ziontv.tv.R
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.cancellation.CancellationException

suspend fun CoroutineScope.loadZionSeries(activity: FichaSerieZionActivity) {
    try {
        val data = ApiRepository.getSeriesInfo(activity.prefs.user, activity.prefs.pass, activity.seriesId)
        // When the API gives no cover, the poster passed in the launching intent is used instead.
        FichaSerieZionActivity.loadBackdrop(
            activity,
            data.info?.backdrop,
            data.info?.cover ?: activity.intent.getStringExtra("series_poster")
        )

        // A blank or missing plot leaves the existing text in place.
        data.info?.plot?.takeIf(String::isNotBlank)?.let { activity.binding.seriesPlot.text = it }

        // The poster loads here only when none is shown yet, so an image already set is kept. The
        // logo is the placeholder while it loads.
        if (activity.binding.seriesPoster.drawable == null) {
            data.info?.cover?.takeIf { it.isNotBlank() }?.let { activity.binding.seriesPoster.load(it) { placeholder(R.drawable.logo) } }
        }

        // Seasons sort by numeric key; non-numeric keys compare as null and come first.
        // The screen keys seasons by number; a non-numeric key counts as season 0.
        activity.seasons = data.episodes.orEmpty().toList().sortedWith { left, right -> compareValues(left.first.toIntOrNull(), right.first.toIntOrNull()) }
            .map { (season, episodes) -> Pair(season.toIntOrNull() ?: 0, episodes) }

        activity.binding.detailLoadingBox.visibility = View.GONE
        // With no seasons, the loading box is reused for a no-episodes message and nothing else is
        // bound.
        if (activity.seasons.isEmpty()) {
            activity.binding.detailLoadingText.text = activity.getString(R.string.no_episodes)
            activity.binding.detailLoadingBox.visibility = View.VISIBLE
            return
        }

        val seasonLabels = activity.seasons.map { tab -> activity.getString(R.string.season_fmt, tab.first) }
        // A saved selection outside the list is clamped: with 3 seasons, 5 becomes 2 and a
        // negative value becomes 0.
        val target = activity.selectedSeason.coerceIn(0, (activity.seasons.size - 1).coerceAtLeast(0))
        activity.seasonAdapter.data = seasonLabels
        activity.seasonAdapter.notifyDataSetChanged()
        activity.savedSeason = target
        activity.showSeason(target)

        // A pending episode takes priority over the default scroll.
        if (activity.pendingEpisode >= 0) activity.scrollToPendingEpisode()
        else activity.binding.episodeList.apply {
            scrollToPosition(target)
            // post delays the focus request until after layout, when the view holder at that
            // position can exist.
            post {
                findViewHolderForAdapterPosition(target)?.itemView?.requestFocus()
            }
        }
    } catch (error: Throwable) {
        // Because Throwable is caught, cancellation has to be rethrown by hand before any error
        // handling.
        if (error is CancellationException) throw error
        Log.e("playtv", "Fallo al cargar la serie", error)
        // SeriesUnavailableException gets its own message, and every other error is shown as no
        // connection.
        val message = if (error is SeriesUnavailableException) R.string.series_unavailable else R.string.no_connection
        activity.binding.detailLoadingText.text = activity.getString(message)
        activity.binding.detailLoadingBox.visibility = View.VISIBLE
    }
}

/** Thrown when the panel reports that a series is not available; the screen shows its own message for it. */
class SeriesUnavailableException(message: String? = null) : Exception(message)

/** Coroutine body that FichaSerieZionActivity launches to load the series. */
class ZionSeriesLoader(private val activity: FichaSerieZionActivity, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * Runs loadZionSeries in the scope it is invoked with.
     */
    override suspend fun invoke(scope: CoroutineScope) = scope.loadZionSeries(activity)
}
