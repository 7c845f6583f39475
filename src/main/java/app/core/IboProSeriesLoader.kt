/*
 * Fills the IboPro series screen in one suspend pass. It first takes runtime and rating from the
 * catalog entry whose id matches the series, then overlays what the series-info request returns.
 * When plot or backdrop are still missing, it asks MediaHelper for TMDB details. The fetched
 * detail is kept in a field so applyDetails can tell which gaps the server left.
 */
package app.core

import coil.load
import com.lantatix.canales.model.SeriesInfoDetail
import com.lantatix.canales.temas.ibopro.FichaSerieIboPro
import com.ziontv.tv.R
import java.util.concurrent.CancellationException

/**
 * Carga de la ficha de serie del tema IboPro.
 */
class IboProSeriesLoader(private val screen: FichaSerieIboPro) {

    var detail: SeriesInfoDetail? = null

    suspend fun load() {
        try {
            // duración y rating desde el catálogo; si falla, quedan en cero
            val extra = try {
                // A failed catalog load is treated like a missing entry, so runtime 0 and rating
                // 0.0 are still set before the series info is requested.
                CatalogLoader7.loadCatalog(screen.prefs).altItems.filterIsInstance<CatalogItem>().find { it.id == screen.seriesId }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
            // Duration is taken as seconds and truncated by integer division, so 5400 gives 90 and
            // 119 gives 1.
            screen.runtime = (extra?.duration ?: 0L).toMinutes()
            screen.rating = extra?.rating ?: 0.0

            val info = ApiRepository.getSeriesInfo(screen.prefs.user, screen.prefs.pass, screen.seriesId)
            detail = info.info
            // The server rating replaces the catalog one only when it parses and is above zero, so
            // "7,5" becomes 7.5 while "0" keeps the earlier value.
            detail?.rating?.let { it.replace(',', '.').toDoubleOrNull()?.takeIf { v -> v > 0 }?.let { r -> screen.rating = r } }
            val casting = detail?.cast?.takeIf { it.isNotBlank() } ?: " "
            val genero = detail?.genre
            screen.setExtraInfo(Pair2(R.string.ip_reparto, casting), Pair2(R.string.ip_genero, genero))
            screen.plotView.text = detail?.plot?.trim() ?: ""

            val cover = detail?.cover
            if (!cover.isNullOrBlank() && screen.posterUrl.isNullOrBlank()) {
                // solo si aún no hay portada
                screen.setCover(cover)
            }
            detail?.backdrop?.takeIf { it.isNotBlank() }?.let { screen.backdropView.load(it) { crossfade(false) } }

            // completamos con TMDB si falta trama/backdrop
            if (detail?.plot.isNullOrBlank() || detail?.backdrop.isNullOrBlank()) {
                val ext = MediaHelper.loadMediaDetails("tv", detail?.tmdbId, screen.seriesName, "")
                applyDetails(ext)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) { }
    }

    /** Seconds to whole minutes. */
    private fun Long.toMinutes(): Int = (this / 60).toInt()

    private fun applyDetails(d: MediaExtras) {
        // The plot view was just set to the trimmed server plot, so blank text here means the
        // server gave none and the TMDB synopsis fills it.
        if (screen.plotView.text.isNullOrBlank()) screen.plotView.text = d.synopsis
        if (detail?.backdrop.isNullOrBlank() && d.background.isNotBlank()) {
            screen.backdropView.load(d.background) { crossfade(false) }
        }
    }
}
