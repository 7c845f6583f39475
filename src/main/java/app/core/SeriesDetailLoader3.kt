/*
 * Loads a series' info for the detail screen. It fills the fragment's seasons, details, backdrop
 * and season chips. Then, if the plot, genres, rating or backdrop are missing, it fills the gaps
 * from a TMDB lookup through MediaHelper. Details are set twice: first from the series info so the
 * screen updates at once, then with the merged values. Any failure other than cancellation hides
 * girando, clears the details and shows a no-connection toast.
 */
package app.core

import coil.request.ImageRequest
import android.widget.Toast
import androidx.core.view.isVisible
import com.lantatix.canales.temas.xdgo.FichaSerieXdgo
import com.ziontv.tv.R
import java.util.concurrent.CancellationException

class SeriesDetailLoader3(private val fragment: FichaSerieXdgo) {
    suspend fun load() {
        try {
            val prefs = fragment.getPrefs()
            val info = ApiRepository.getSeriesInfo(prefs.getUser(), prefs.getPass(), fragment.seriesId)

            val detail = info.info
            // A decimal comma is accepted, so "7,5" becomes 7.5. A missing or unparsable rating
            // becomes 0.0, which later counts as missing.
            val rating = detail?.rating?.replace(',', '.')?.toDoubleOrNull() ?: 0.0
            // Seasons are sorted with MultiComparator(1). Each season's episodes are deduplicated
            // by id and sorted with MultiComparator(2). Seasons left empty are dropped.
            val seasons = (info.episodes ?: emptyMap()).entries
                .sortedWith(MultiComparator(1))
                .map { it.key to it.value.distinctBy { ep -> ep.id }.sortedWith(MultiComparator(2)) }
                .filter { it.second.isNotEmpty() }
            fragment.seasons = seasons
            val directors = ""
            val genres = fragment.splitList(detail?.genre)
            // The cast is comma-separated, so "A, B,," yields [A, B].
            val actors = (detail?.cast ?: "").split(",").map { it.trim() }.filter { it.isNotBlank() }

            // Mostrar de inmediato los datos ya recibidos.
            val backdrop = detail?.backdropPath?.firstOrNull { it.isNotBlank() }
            if (backdrop != null) {
                val view = fragment.getArte()
                val il = coil.Coil.imageLoader(view.context)
                il.enqueue(
                    ImageRequest.Builder(view.context).apply {
                        data(backdrop)
                        target(view)
                        crossfade(true)
                    }.build()
                )
            }
            fragment.setDetails(genres, directors, actors, detail?.plot ?: "", rating)
            fragment.girando.isVisible = false

            // This only runs with a non-empty list, so season 0 exists as the fallback when
            // findResumePosition returns null.
            if (fragment.seasons.isNotEmpty()) {
                fragment.tTemporadas.isVisible = true
                fragment.chips.adapter = ItemAdapter4(
                    fragment.seasons.indices.toList(),
                    SerieItemFactory(fragment, 0),
                    SeasonEpisodeBinder2(fragment, 0)
                )
                fragment.selectSeason(fragment.findResumePosition()?.first ?: 0)
            }
            fragment.updateContinueLabel()

            // If plot, genres, rating and backdrop are all present, the method ends here without a
            // TMDB lookup.
            val needsEnrichment = detail?.plot.isNullOrBlank() ||
                genres.isEmpty() || rating <= 0.0 || detail?.backdropPath.isNullOrEmpty()
            if (!needsEnrichment) return

            // Completar con TMDB los datos que faltan.
            val tmdb = MediaHelper.loadMediaDetails("tv", detail?.tmdbId, fragment.rawName, "")
            // Series-info values take priority. TMDB values only replace empty lists, a blank plot
            // or a rating that is not positive.
            val mergedGenres = genres.ifEmpty { tmdb.genres }
            val mergedActors = actors.ifEmpty { tmdb.actors.map { it.name } }
            fragment.setDetails(
                mergedGenres,
                "",
                mergedActors,
                detail?.plot.takeUnless { it.isNullOrBlank() } ?: tmdb.synopsis,
                if (rating > 0.0) rating else tmdb.rating
            )
            // The TMDB background is used only when the series info had no backdrop entries at
            // all, so an existing backdrop list is never overridden.
            if (detail?.backdropPath.isNullOrEmpty() && !tmdb.background.isNullOrBlank()) {
                val view = fragment.getArte()
                val il = coil.Coil.imageLoader(view.context)
                il.enqueue(
                    ImageRequest.Builder(view.context).apply {
                        data(tmdb.background)
                        target(view)
                        crossfade(true)
                    }.build()
                )
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // On failure the spinner view is hidden and the details are cleared, so the screen is
            // not left waiting.
            fragment.girando.isVisible = false
            fragment.setDetails(emptyList<String>(), "", emptyList<String>(), "", 0.0)
            Toast.makeText(fragment, R.string.no_connection, Toast.LENGTH_LONG).show()
        }
    }
}
