package app.core

import com.lantatix.canales.model.Series
import com.lantatix.canales.model.SeriesInfo
import com.lantatix.canales.temas.miarea.ElegirMiareaActivity
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

/**
 * Carga la info de una serie y muestra sus episodios, agrupados por temporada,
 * como lista de acciones de la actividad.
 */
internal class SeasonListLoader(
    private val activity: ElegirMiareaActivity,
    private val s: Series,
    private val deCat: Ref.ObjectRef<() -> Unit>
) {
    suspend fun load() {
        val info = try {
            ApiRepository.getSeriesInfo(activity.prefs.user, activity.prefs.pass, s.seriesId) as SeriesInfo
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A failed fetch still shows the list, empty, with the back action.
            null
        }
        // Numeric sort puts season "10" after "2"; keys that are not numbers sort as 0.
        val seasons = info?.episodes.orEmpty().entries.sortedBy { it.key.toIntOrNull() ?: 0 }
        val items = seasons.flatMap { (num, episodes) ->
            episodes.distinctBy { it.id }.map { ep ->
                val seasonLab = "T$num"
                seasonLab to ep
            }
        }.map { (seasonLab, ep) ->
            MenuAction("$seasonLab · ${ep.title ?: ep.id}", null) {
                prepareAndPlay(activity, s, ep)
            }
        }
        // The back action must be assigned before load runs, otherwise this throws.
        val back = deCat.element
            ?: throw UninitializedPropertyAccessException("lateinit property deCat has not been initialized")
        activity.setItems(items, back)
    }
}

/**
 * Hands the chosen episode back to the screen that opened the picker, which plays it: its label
 * and its episode URL built from the stored credentials (no fallback URL).
 */
private fun prepareAndPlay(activity: ElegirMiareaActivity, s: Series, ep: com.lantatix.canales.model.Episode) =
    activity.returnResult(
        "${s.name} · ${ep.title ?: ep.id}",
        HostCache.buildEpisodeUrl(activity.prefs.user, activity.prefs.pass, ep.id, ep.ext),
        null
    )
