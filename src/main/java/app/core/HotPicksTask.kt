package app.core

import android.widget.Toast
import com.lantatix.canales.temas.miarea.DeportesMiareaActivity
import com.ziontv.tv.R
import java.util.concurrent.CancellationException

suspend fun DeportesMiareaActivity.loadHotPicks() {
    val base = try {
        HotPicksProbe.load(prefs)
    } catch (ce: CancellationException) {
        throw ce
    } catch (_: Exception) {
        return
    }
    val ranked = rankStreams(gustos, base.streams, 40)

    // The ranked stream ids decide the order of live events; only the first three are offered.
    val rankNombres = ranked.map { it.stream.streamId }
    val ordenados = allEvents
        .filter { LiveMatch.isLive(it) }
        .sortedWith(StreamOrderComparator(0, rankNombres))
        .take(3)

    if (ordenados.isNotEmpty()) {
        MainDialogs.showChoiceDialog(
            this,
            getString(R.string.ma_lo_mas_hot),
            ordenados.map { "🔴 ${it.title}  ·  ${it.channel}" },
            getString(R.string.ma_cerrar),
            {}
        ) { which -> MainDialogs.showStreamsDialog(this, "Canales que lo pasan", ordenados[which].channel) }
        return
    }
    // When no event is live, fall back to the three best-ranked streams themselves.
    val top = rankStreams(gustos, base.streams, 3)
    if (top.isEmpty()) {
        Toast.makeText(this, R.string.ma_sin_hot, Toast.LENGTH_SHORT).show()
        return
    }
    MainDialogs.showChoiceDialog(
        this,
        getString(R.string.ma_lo_mas_hot),
        top.map { rk -> "📺 " + rk.stream.name + if (rk.startIndex > 0) "  ·  " + getString(R.string.ma_tvs_fmt, rk.startIndex) else "" },
        getString(R.string.ma_cerrar),
        {}
    ) { which -> MainDialogs.showStreamListDialog(this, top[which].stream.name, top[which].startIndex) }
}

/** Coroutine body that the hot-picks button of [DeportesMiareaActivity] launches: runs [loadHotPicks]. */
class HotPicksTask(
    private val activity: DeportesMiareaActivity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = activity.loadHotPicks()
}
