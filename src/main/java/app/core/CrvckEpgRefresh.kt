/*
 * Fetches this channel's EPG with the stored user and password. It then writes the labelled
 * schedule into the guide text and the current programme's title and progress into the views, but
 * only if the channel is still current.
 */
package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.crvck.TvCrvckActivity
import com.ziontv.tv.R
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException

/**
 * Repinta la guía y las barras de progreso con la EPG del canal,
 * siempre que siga siendo el canal actual.
 */
class CrvckEpgRefresh(
    private val activity: TvCrvckActivity,
    private val stream: LiveStream,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val prog = try {
            ApiRepository.fetchEpg(activity.prefs.getUser(), activity.prefs.getPass(), stream.streamId)
        } catch (e: CancellationException) { throw e } catch (e: Exception) { emptyList() }
        // This drops the result if the user switched channels during the fetch, so another
        // channel's guide is never painted. A failed fetch gives an empty list, which blanks the
        // guide text and leaves the bars and title untouched.
        if (activity.currentStream?.streamId != stream.streamId) return
        val is24 = android.text.format.DateFormat.is24HourFormat(activity)
        val fmtHora = java.text.SimpleDateFormat(if (is24) "HH:mm" else "h:mm a", java.util.Locale.getDefault())
        // The first entry gets the epg_ahora label and every later entry gets epg_despues.
        activity.guideText.text = prog.mapIndexed { i, p ->
            val etq = if (i == 0) activity.getString(R.string.epg_ahora)
                      else activity.getString(R.string.epg_despues)
            "$etq  ${fmtHora.format(java.util.Date(p.inicio))}   ${p.titulo}"
        }.joinToString("\n")

        val actual = prog.firstOrNull()
        if (actual != null) {
            // Progress runs from 0 to 1000. For example, start 0, end 3600000 and now 900000 give
            // 900000*1000/3600000 = 250.
            val pct = if (actual.fin > actual.inicio)
                (((System.currentTimeMillis() - actual.inicio) * 1000) / (actual.fin - actual.inicio)).toInt()
                    .coerceIn(0, 1000) else 0
            activity.guideProgress.progress = pct
            activity.infoProgress.progress = pct
            activity.programView.text = actual.titulo
        }
    }
}
