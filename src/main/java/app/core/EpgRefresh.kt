/*
 * Loads the guide for one stream and writes the current and next programme and an upcoming list
 * into the activity's views. Any fetch failure other than cancellation counts as an empty guide.
 * The result is dropped if the activity's current stream changed during the fetch.
 */
package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.xciptv.TvXciptvActivity
import com.ziontv.tv.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException

// Loads the guide for the stream and fills the now/next labels, unless another channel was selected meanwhile.
suspend fun refreshEpg(activity: TvXciptvActivity, stream: LiveStream, tintNext: String, fallbackTitle: String, tintNow: String) {
    // Cancellation is rethrown so that cancelling the coroutine still stops it.
    val programas = try { ApiRepository.fetchEpg(activity.prefs.getUser(), activity.prefs.getPass(), streamId = stream.streamId) } catch (e: CancellationException) { throw e } catch (e: Exception) { emptyList() }
    val cur = activity.currentStream ?: return
    if (cur.streamId != stream.streamId) return
    if (programas.isEmpty()) {
        activity.showUpcoming(emptyList(), null)
        activity.fSigue.text = TvXciptvActivity.coloredText(android.graphics.Color.WHITE, tintNext, activity.getString(R.string.xc_sin_guia))
        return
    }
    val fmt  = SimpleDateFormat(if (activity.prefs.is24HourClock()) "HH:mm" else "h:mm a", Locale.US)
    val now  = System.currentTimeMillis()
    // A programme whose fin is not after inicio has no end, so it stays current once started.
    val idx  = programas.indexOfFirst { now >= it.inicio && (it.fin <= it.inicio || now < it.fin) }
    val actual   = programas.getOrNull(idx)
    // With no current programme, the next one is the first that starts later, or index 0 if none
    // does.
    val siguiente= programas.getOrNull(if (idx >= 0) idx + 1 else programas.indexOfFirst { it.inicio > now }.takeIf{it>=0} ?: 0)
    activity.tAhora.text = actual?.titulo ?: fallbackTitle
    activity.tHora.text = actual?.let { p -> fmt.format(Date(p.inicio)) + if (p.fin > p.inicio) " - " + fmt.format(Date(p.fin)) else "" } ?: ""
    activity.fAhora.text = TvXciptvActivity.coloredText(0xFF0397A3.toInt(), tintNow, actual?.let { p -> fmt.format(Date(p.inicio)) + "  " + p.titulo } ?: fallbackTitle)
    activity.fSigue.text = TvXciptvActivity.coloredText(android.graphics.Color.WHITE, tintNext, siguiente?.let { p -> fmt.format(Date(p.inicio)) + "  " + p.titulo } ?: "—")
    // The list starts at the current programme, else the first future one, else 0. At most six are
    // shown.
    val futuros = programas.drop(if (idx >= 0) idx else programas.indexOfFirst { it.inicio > now }.takeIf{it>=0} ?: 0)
    activity.showUpcoming(futuros.take(6), actual)
}
