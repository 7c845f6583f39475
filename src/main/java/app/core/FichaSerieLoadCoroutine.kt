/*
 * Fetches series info for FichaSerieRq, builds its season list, hides the loader and opens the
 * menu. When the info has no plot, it also fetches VOD details to fill in the synopsis. Any
 * failure other than cancellation shows a single no-connection entry whose action finishes the
 * screen.
 */
package app.core

import android.view.View
import com.lantatix.canales.model.Episode
import com.lantatix.canales.model.SeriesInfo
import com.lantatix.canales.temas.rqtv.FichaSerieRq
import com.ziontv.tv.R
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal class FichaSerieLoadCoroutine(
    private val screen: FichaSerieRq,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        try {
            val info: SeriesInfo = ApiRepository.getSeriesInfo(screen.prefs.user, screen.prefs.pass, screen.seriesId)
            val episodes = info.episodes ?: emptyMap()
            // temporadas ordenadas, sin episodios repetidos y sin temporadas vacías
            screen.seasons = episodes.entries
                .sortedWith(compareBy { it.key.toIntOrNull() })
                .map { (season, eps) ->
                    Pair2(season, eps.distinctBy { it.id }.sortedWith(compareBy<Episode> { it.episodeNumRaw?.toString()?.toDoubleOrNull() }))
                }
                .filter { it.second.isNotEmpty() }
            screen.emptyMessage = (info.info?.plot ?: "").trim().toString()
            screen.loader.visibility = View.GONE
            screen.emptyText.text = screen.emptyMessage
            // The menu index is 0 when there are no seasons, otherwise the resume season plus 2. A
            // resume season of 1 gives 3, and no resume position gives 2.
            val resumeSeason = screen.getResumePosition()?.first ?: 0
            screen.showMenu(if (screen.seasons.isEmpty()) 0 else resumeSeason + 2)
            // sin sinopsis → pedir el detalle VOD para mostrarla
            if (screen.emptyMessage.isBlank()) {
                val vx = VodInfoRepository.fetchDetails(screen.prefs, screen.findOrCreateEntry())
                vx?.plot?.takeUnless { it.isBlank() }?.let {
                    screen.emptyMessage = it
                    // emptyMessage is always updated, but the visible text changes only in mode 0.
                    if (screen.mode == 0) screen.emptyText.text = it
                }
            }
        } catch (ce: CancellationException) {
            throw ce
        } catch (e: Exception) {
            screen.loader.visibility = View.GONE
            val message = screen.getString(R.string.no_connection)
            screen.adapter.setItems(listOf(EpisodeEntry(message, null) { screen.finish() }))
            // Focuses the lone error entry at position 0 after a delay of 10.
            CommonUtils2.scrollAndFocusDelayed(screen.list, 0, 10)
        }
    }
}
