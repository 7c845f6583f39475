package app.core

import android.widget.Toast
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.miarea.DeportesMiareaActivity
import com.ziontv.tv.R
import java.util.concurrent.CancellationException

suspend fun DeportesMiareaActivity.loadHotPicks() {
    val base = try {
        ListCacheLoader.loadChannels(themeHelper, false)
    } catch (ce: CancellationException) {
        throw ce
    } catch (_: Exception) {
        return
    }
    val ranked = rankStreams(preferences, base.streams, 40)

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
        ) { which -> openEvent(ordenados[which]) }
        return
    }
    // When no event is live, fall back to the three best-ranked streams themselves.
    val top = rankStreams(preferences, base.streams, 3)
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
    ) { which -> MediaHelpers.openLiveMiarea(this, top[which].stream.streamId) }
}

/** A stream of the hot picks; startIndex is how many TVs were counted on it (0: no count known). */
class RankedStream(val stream: LiveStream, val startIndex: Int)

/** The streams this TV watched most (view counts, then recents), at most [limit] of them. */
fun rankStreams(gustos: ChannelPrefs, streams: List<LiveStream>, limit: Int): List<RankedStream> =
    AppHelpers.buildRankedStreams(gustos, streams, limit).map { RankedStream(it, 0) }

/** The channels that carry the event, by name. */
private val LiveMatch.channel: String
    get() = entries.joinToString(" / ") { (it as LabeledStream).stream.name.trim() }

/** Coroutine body that the hot-picks button of [DeportesMiareaActivity] launches: runs [loadHotPicks]. */
class HotPicksTask(
    private val activity: DeportesMiareaActivity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = activity.loadHotPicks()
}
