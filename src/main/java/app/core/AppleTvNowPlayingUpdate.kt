/*
 * Fills TvAppleActivity's now-playing views for a live stream. It fetches the stream's guide and
 * drops the result if the user has switched streams in the meantime. It then writes the current
 * programme's title, times and progress. The first entry is taken as the current programme, and
 * the second, if present, is shown as the next one.
 */
package app.core

import android.text.format.DateFormat
import android.view.View
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.model.Programa
import com.lantatix.canales.temas.appletv.TvAppleActivity
import com.ziontv.tv.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException

internal object AppleTvNowPlayingUpdate {
    suspend fun update(activity: TvAppleActivity, stream: LiveStream) {
        // Coroutine cancellation is rethrown so it still propagates. Any other failure becomes an
        // empty list, so the function returns without touching the views.
        val items = try { ApiRepository.fetchEpg(activity.prefs.getUser(), activity.prefs.getPass(), stream.streamId) } catch (e: CancellationException) { throw e } catch (e: Exception) { emptyList<Programa>() }
        if (activity.currentStream?.streamId != stream.streamId) return
        val current = items.firstOrNull() ?: return
        val fmt = SimpleDateFormat(if (DateFormat.is24HourFormat(activity)) "HH:mm" else "h:mm a", Locale.getDefault())
        activity.infoNow.text = buildString { append(activity.getString(R.string.at_ahora)).append(" · ").append(fmt.format(Date(current.inicio))).append(" – ").append(fmt.format(Date(current.fin))).append("\n").append(current.titulo) }
        activity.featureProgram.text = current.titulo; activity.featureStart.text = fmt.format(Date(current.inicio)); activity.featureEnd.text = fmt.format(Date(current.fin))
        // Elapsed share in thousandths, clamped to 0..1000. For example, a one-hour programme
        // started 15 minutes ago gives 900000*1000/3600000 = 250. The step is skipped when the end
        // is not after the start, which avoids dividing by zero.
        if (current.fin > current.inicio) { val p = (((System.currentTimeMillis()-current.inicio)*1000)/(current.fin-current.inicio)).toInt().coerceIn(0,1000); activity.infoProgress.progress=p; activity.featureProgress.progress=p; activity.infoProgress.visibility=View.VISIBLE }
        items.getOrNull(1)?.let { next -> activity.infoNext.text = "${activity.getString(R.string.at_despues)} · ${fmt.format(Date(next.inicio))}  ${next.titulo}" }
    }
}
