package app.core

import android.view.View
import android.widget.Toast
import com.lantatix.canales.temas.crvck.FichaSerieCrvck
import com.ziontv.tv.R
import java.util.concurrent.CancellationException
import coil.request.ImageRequest

/**
 * Loads one series into the activity's detail screen: text and images first, then seasons, then
 * fills any missing text or backdrop from the media details.
 */
class LoadSeriesInfo(
    private val activity: FichaSerieCrvck,
) {

    suspend fun run() {
        try {
            val info = ApiRepository.getSeriesInfo(activity.prefs.user, activity.prefs.pass, activity.seriesId)
            activity.delegate.updateAndLaunch(activity.seriesName, null, info.info?.tmdbId, info.info?.releaseDate)
            activity.sinopsis.text = info.info?.plot.orEmpty().trim()
            activity.genero.text = info.info?.genre.orEmpty().uppercase()
            info.info?.cover?.takeIf { it.isNotBlank() }?.let {
                val loader = ko.C(activity.portada.context)
                val request = ImageRequest.Builder(activity.portada.context)
                request.c = it
                request.i(activity.portada)
                request.b()
                loader.b(request.a())
            }
            info.info?.backdropPath?.firstOrNull()?.takeIf { it.isNotBlank() }?.let {
                val loader = ko.C(activity.fondo.context)
                val request = ImageRequest.Builder(activity.fondo.context)
                request.c = it
                request.i(activity.fondo)
                request.b()
                loader.b(request.a())
            }
            // Seasons are ordered by numeric key, with non-numeric keys counted as 0: keys "10",
            // "2", "x" give "x", "2", "10". Each season's episodes are de-duplicated by id and
            // ordered by number, and seasons left empty are dropped.
            activity.seasons = info.episodes.orEmpty().entries
                .sortedBy { it.key.toIntOrNull() ?: 0 }
                .map { (key, value) -> Pair(key, value.distinctBy { it.id }.sortedBy { it.episodeNum.toIntOrNull() ?: 0 }) }
                .filter { it.second.isNotEmpty() }
            // Jump to the season that holds the last watched episode
            val lastEp = activity.prefs.getLastChapter(activity.seriesId)
            if (lastEp != null) {
                for ((i, season) in activity.seasons.withIndex()) {
                    // Only episode ids that parse as Long can match. If nothing matches,
                    // seasonIndex keeps its earlier value.
                    if (season.second.any { it.id.toLongOrNull() == lastEp.first }) {
                        activity.seasonIndex = i
                        break
                    }
                }
            }
            activity.girando.visibility = View.GONE
            activity.updateSeason(activity.seasonIndex, true)
            // Fill in missing synopsis, genre or backdrop from the media details
            if (activity.sinopsis.text.isNullOrBlank() || activity.genero.text.isNullOrBlank()) {
                val details = MediaHelper.loadMediaDetails(
                    "tv",
                    info.info?.tmdbId,
                    activity.seriesName,
                    "",
                )
                if (activity.sinopsis.text.isNullOrBlank()) {
                    activity.sinopsis.text = details.synopsis
                }
                if (activity.genero.text.isNullOrBlank()) {
                    // Only the first two genres are kept: ["Drama", "Crime", "Mystery"] becomes
                    // "DRAMA, CRIME".
                    activity.genero.text = details.genres.take(2).joinToString(", ").uppercase()
                }
                // The details backdrop is used only when the series info gave no backdrop list at
                // all.
                if (info.info?.backdropPath.isNullOrEmpty() && details.background.isNotBlank()) {
                    val loader = ko.C(activity.fondo.context)
                    val request = ImageRequest.Builder(activity.fondo.context)
                    request.c = details.background
                    request.i(activity.fondo)
                    request.b()
                    loader.b(request.a())
                }
            }
        } catch (ce: CancellationException) {
            // Cancellation is rethrown so it ends the coroutine instead of showing the
            // no-connection toast.
            throw ce
        } catch (_: Exception) {
            // On any other failure the spinner is hidden, so the screen never stays in loading
            // state.
            activity.girando.visibility = View.GONE
            Toast.makeText(activity, R.string.no_connection, Toast.LENGTH_LONG).show()
        }
    }
}
