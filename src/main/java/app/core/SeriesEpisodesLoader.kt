package app.core

import android.view.View
import com.lantatix.canales.model.SeriesInfo
import com.lantatix.canales.temas.elite.FichaSerieEl
import com.ziontv.tv.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import java.util.regex.Pattern

/**
 * Carga los episodios de la serie: pide la info a la API (hasta 5 intentos, cada ~6 s), agrupa
 * los capítulos por temporada, pone la sinopsis y la foto grande y pinta las Filas.
 */
internal suspend fun FichaSerieEl.loadSeriesEpisodes() {
        var info: SeriesInfo? = null
        var intento = 0
        // Reintenta hasta conseguir datos. Sin conexión muestra el mensaje y espera ~6 s;
        // tras 5 fallos se deja de intentar.
        while (info == null) {
            try {
                info = ApiRepository.getSeriesInfo(prefs.user, prefs.pass, contentId)
            } catch (e: CancellationException) {
                throw e
            } catch (_: Exception) {
                loadingView.text = getString(R.string.no_connection)
                // At most 5 requests are made with 4 waits of 6 s, about 24 s in all; on giving
                // up, the no-connection notice stays visible.
                intento++
                if (intento >= 5) return
                delay(6000L)
            }
        }

        // Episodios por temporada (la KEY del mapa es el número como texto "1","2","3"…); el
        // número de capítulo se corta en el '.' ("1.0" -> "1").
        seasons = info.episodes.orEmpty().entries
            .map { (key, eps) -> (key.trim().toIntOrNull() ?: 0) to eps }
            .sortedBy { it.first }
            .map { (temNum, eps) ->
                val parsed = eps.distinctBy { it.id }.mapNotNull { ep ->
                    val epId = ep.id.toLongOrNull() ?: return@mapNotNull null
                    // Episodes with a non-numeric id are dropped, and duplicate ids keep only the
                    // first. "12.0" gives 12, and a missing or unreadable number gives 0, which
                    // sorts first.
                    val xin = ep.episodeNumRaw?.toString()?.substringBefore('.')?.trim()
                        ?.toIntOrNull() ?: 0
                    // Título: se QUITA el "S01 E01"/"1x01" y, si empieza por el nombre de la serie,
                    // se recorta tras él. Si queda vacío, genérico ("Episodio N") o igual al nombre
                    // de la serie, no hay título.
                    var tit: String? = null
                    val braw = ViewHelpers.fixMojibake(ep.title?.trim().orEmpty())
                    if (braw.isNotBlank()) {
                        // The greedy prefix removes everything up to the last SxxEyy, so "Show
                        // S01E02 - Pilot" becomes "Pilot".
                        var t = Pattern.compile(".*[Ss]\\d{1,3}\\s*[Ee]\\d{1,4}\\s*[-–:.]?\\s*")
                            .matcher(braw).replaceAll("").trim()
                        // The lazy prefix removes text up to the first NxMM, so "Show 1x02: Pilot"
                        // becomes "Pilot".
                        t = Pattern.compile("^.*?\\b\\d{1,3}\\s*[xX]\\s*\\d{1,4}\\b\\s*[-–:.]?\\s*")
                            .matcher(t).replaceAll("").trim()
                        val sn = seriesName
                        if (sn.isNotBlank() && t.startsWith(sn, ignoreCase = true)) {
                            // With seriesName "Show", the title "Show - Pilot" becomes "Pilot".
                            t = t.drop(sn.length).trimStart(' ', '-', '–', ':', '.').trim()
                        }
                        // This must match the whole title, so "Episodio 3" is generic but
                        // "Episodio 3 final" is not.
                        val esGenerico = t.matches(
                            Regex("""(?i)(episodio|cap[ií]tulo|episode|ep\.?)\s*\d+""")
                        )
                        if (t.isNotBlank() && !esGenerico && !t.equals(sn, ignoreCase = true)) {
                            tit = t
                        }
                    }
                    SortableItem(temNum, xin, ep, epId, tit)
                }.sortedWith(
                    // Orden por CAPÍTULO; con todos en 0 el orden es estable y se mantiene el del
                    // servidor.
                    compareBy<SortableItem> { if (it.episode == 0) 0L else it.episode.toLong() }
                )
                // Seasons left with no valid episodes are removed by the filter below.
                IndexedItems(temNum, parsed)
            }.filter { it.items.isNotEmpty() }

        // Info de la serie: primero la caché; si no hay nada guardado, se pide al cargador.
        val miSerie = MediaFileInfo(1, contentId, seriesName, seriesPoster, 0.0, "", 0L, "", 0)
        // Cached info takes priority, so loadInfo only runs on a cache miss.
        val curSerie = MediaInfoLoader.getCachedInfo(miSerie)
            ?: MediaInfoLoader.loadInfo(prefs, miSerie, info.info)
        // Sinopsis: la de la info cargada o, si no hay, la de la API; si tampoco, un loadingView.
        val sinopsis = curSerie?.plot?.takeUnless { it.isBlank() }
            ?: ViewHelpers.fixMojibake(info.info?.plot?.trim().orEmpty())
        plotView.text = sinopsis.ifBlank {
            getString(R.string.el_sin_sinopsis)
        }
        // Foto grande: la de la info cargada, si no el backdrop de la API, si no el póster.
        val backdropUrl = curSerie?.background?.takeUnless { it.isBlank() }
        backdrop.loadImage(backdropUrl ?: info.info?.backdrop ?: seriesPoster)
        // Sin temporadas que pintar -> no seguir; dejar el aviso visible ("sin capítulos") en
        // vez de quitarlo y mostrar una Fila vacía sin explicación.
        if (seasons.isEmpty()) {
            loadingView.text = getString(R.string.el_sin_capitulos)
            return
        }
        loadingView.visibility = View.GONE
        // The selection is restored only after the season list has been rebuilt.
        restoreSelection()
        refreshViews()
}

/** Coroutine body that FichaSerieEl launches to load its seasons. */
class SeriesEpisodesLoader(private val activity: FichaSerieEl) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.loadSeriesEpisodes()
}
