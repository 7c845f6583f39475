package app.core

import android.view.View
import com.lantatix.canales.model.Episode
import com.lantatix.canales.model.SeriesInfo
import com.lantatix.canales.temas.ryzen.FichaSerieRy
import com.ziontv.tv.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay

class SeriesDetailLoader7(private val p: FichaSerieRy) {

    // Carga la ficha: capítulos desde la API, luego el detalle de TMDB (con caché)
    // y por último pinta la vista.
    suspend fun load() {
        // After five failed attempts the view keeps the no-connection message and nothing else
        // loads.
        val info = fetchSeries() ?: return
        p.seasons = buildSeasons(info)
        val media = MediaItem4(1, p.seriesId, p.seriesName, p.seriesPoster, 0.0, "", 0L, "", 0)
        // TMDB detail comes from the cache first; only a miss fetches it.
        var tmdb = TitleInfoLoader.getCached(media)
        if (tmdb == null) tmdb = TitleInfoLoader.fetchDetail(p.prefs, media, info.info)
        showDetail(info, tmdb)
    }

    // Hasta 5 intentos, esperando 6 s entre uno y otro.
    private suspend fun fetchSeries(): SeriesInfo? {
        repeat(5) {
            try {
                val pr = p.prefs
                return ApiRepository.getSeriesInfo(pr.user, pr.pass, p.seriesId)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                p.loadingView.text = p.getString(R.string.no_connection)
                // There is no wait after the fifth attempt, so the delays add up to at most 24 s.
                if (it < 4) delay(6_000L)
            }
        }
        return null
    }

    // Del map (temporadas en claves/valores arbitrarios) pasa a lista ordenada de
    // temporadas, cada una con sus capítulos ordenados y ya mapeados.
    private fun buildSeasons(info: SeriesInfo): List<IndexedList> {
        // Non-numeric season keys become season 0, duplicate episode ids keep the first, and
        // seasons left empty are dropped.
        return (info.episodes ?: emptyMap())
            .map { (k, v) -> (k.trim().toIntOrNull() ?: 0) to v }
            .sortedWith(MultiComparator(20))
            .map { (sn, eps) ->
                IndexedList(sn, eps.distinctBy { it.id }.mapNotNull { toEntry(sn, it) }
                    .sortedWith(MultiComparator(21)))
            }
            .filter { it.episodes.isNotEmpty() }
    }

    // Un capítulo a SizedItem: id como long, número de episodio y título limpio del
    // prefijo de temporada/episodio y del nombre de la serie (nulo si queda vacío o
    // es genérico).
    private fun toEntry(seasonNum: Int, ep: Episode): SizedItem? {
        // Episodes whose id is not a long are skipped.
        val id = ep.id.toLongOrNull() ?: return null
        // A raw number like "3.0" gives 3; a missing or unparsable one gives 0.
        val epNum = ep.episodeNumRaw?.toString()?.substringBefore('.')?.trim()?.toIntOrNull() ?: 0
        // Everything up to a marker like "S01E02" or "1x02" is stripped, so "Show S01E02 - Pilot"
        // becomes "Pilot". Generic names like "Episodio 3", or the bare series name, give a null
        // title.
        val epTitle = ep.title?.trim().orEmpty()
            .let { it ->
                MojibakeRepair.repair(it)
                    .replace(Regex(".*[Ss]\\d{1,3}\\s*[Ee]\\d{1,4}\\s*[-\u2013:.]?\\s*"), "")
                    .trim()
                    .replace(Regex("^.*?\\b\\d{1,3}\\s*[xX]\\s*\\d{1,4}\\b\\s*[-\u2013:.]?\\s*"), "")
                    .trim()
                    .let { cleaned ->
                        if (p.seriesName.isNotBlank() && cleaned.startsWith(p.seriesName, ignoreCase = true))
                            // A leading series name and its separators are removed, so "Show:
                            // Pilot" in series "Show" becomes "Pilot".
                            cleaned.drop(p.seriesName.length).trim(' ', '-', '\u2013', ':', '.').trim()
                        else cleaned
                    }
                    .takeIf { cleaned -> !cleaned.matches(Regex("(?i)(episodio|cap[i\u00ed]tulo|episode|ep\\.?)\\s*\\d+")) }
                    ?.takeIf { cleaned -> cleaned.isNotBlank() && !cleaned.equals(p.seriesName, ignoreCase = true) }
            }
        return SizedItem(seasonNum, epNum, ep, id, epTitle)
    }

    private fun showDetail(info: SeriesInfo, tmdb: MovieDetails?) {
        // La sinopsis de TMDB tiene prioridad; si no hay, se usa la del proveedor reparada.
        p.synopsisView.text = tmdb?.plot?.takeIf { it.isNotBlank() }
            ?: MojibakeRepair.repair(info.info?.plot.orEmpty().trim())
                .ifBlank { p.getString(R.string.ry_sin_sinopsis) }

        // Backdrop order is TMDB, then the provider backdrop, then the series poster.
        p.posterView.load(tmdb?.backdropUrl?.takeIf { it.isNotBlank() } ?: info.info?.backdrop ?: p.seriesPoster)

        if (p.seasons.isEmpty()) { p.loadingView.text = p.getString(R.string.ry_sin_capitulos); return }
        p.loadingView.visibility = View.GONE
        p.restoreSelection()
        p.refreshViews()
    }
}
