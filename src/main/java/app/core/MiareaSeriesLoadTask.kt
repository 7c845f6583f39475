package app.core

import android.view.View
import com.lantatix.canales.model.Series
import com.lantatix.canales.temas.miarea.ElegirMiareaActivity
import com.ziontv.tv.R
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body launched when a series is picked in ElegirMiareaActivity (StreamReaderTask kind
 * 9): loads the series' episodes and lists them, season by season, each one returning its URL
 * (StreamReaderTask kind 8). The back entry returns to the series list held in [back].
 */
class SeriesLoadTask(
    private val activity: ElegirMiareaActivity,
    private val series: Series,
    private val back: Ref.ObjectRef<*>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The loading text stays visible until setItems hides it once items arrive.
        activity.vacio.setText(R.string.ma_cargando)
        activity.vacio.visibility = View.VISIBLE
        try {
            val info = ApiRepository.getSeriesInfo(activity.prefs.user, activity.prefs.pass, series.seriesId)
            // Seasons in numeric order; keys that are not numbers go last.
            val seasons = info.episodes.orEmpty().entries.sortedBy { it.key.toIntOrNull() ?: Int.MAX_VALUE }
            val items = seasons.flatMap { (season, episodes) ->
                episodes.map { episode ->
                    MenuAction("T$season  ·  " + (episode.title ?: episode.id), episode.imagen ?: series.cover,
                        StreamReaderTask(activity, series, episode, 8))
                }
            }
            activity.setItems(items, back.element as ResultSupplier?)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            activity.vacio.setText(R.string.no_connection)
            activity.vacio.visibility = View.VISIBLE
        }
    }
}
