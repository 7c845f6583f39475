/*
 * Fetches the programme guide for one stream and shows its current and next entries in the
 * activity's now-playing area. run must be called from a coroutine. A failed fetch is treated like
 * an empty guide, while cancellation is rethrown. The result is dropped if the activity's current
 * stream changed during the fetch.
 */
package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.xdgo.TvXdgoActivity
import com.ziontv.tv.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException

class LoadProgramGuide(
    private val activity: TvXdgoActivity,
    private val stream: LiveStream,
    private val title: String,
    private val subtitle: String,
) {

    suspend fun run() {
        // Cancellation is rethrown before the generic catch, so it is not turned into an empty
        // guide.
        val epg = try {
            ApiRepository.fetchEpg(activity.prefs.user, activity.prefs.pass, stream.streamId)
        } catch (ce: CancellationException) {
            throw ce
        } catch (_: Exception) {
            emptyList()
        }
        // The selection may have changed while loading
        if (activity.currentStream?.streamId != stream.streamId) return
        if (epg.isEmpty()) {
            val label = activity.streamLabels[stream.streamId].orEmpty()
            TvXdgoActivity.showNowPlaying(activity, title, subtitle, label, activity.getString(R.string.xd_sin_guia))
            return
        }
        val sdf = SimpleDateFormat(
            if (activity.prefs.is24HourClock) "HH:mm" else "h:mm a",
            Locale.US,
        )
        val now = System.currentTimeMillis()
        // A programme without a valid end time counts as still running
        val runningIndex = epg.indexOfFirst { now >= it.inicio && (it.fin <= it.inicio || now < it.fin) }
        val current = epg.getOrNull(runningIndex)
        // With a running entry, the next one is the following list element; without one, it is the
        // first entry starting after now.
        val next = if (runningIndex >= 0) epg.getOrNull(runningIndex + 1) else epg.firstOrNull { it.inicio > now }
        // Without a running entry, the stream's stored label is shown instead.
        val currentLabel = current?.let { "${sdf.format(Date(it.inicio))}  ${it.titulo}" }
            ?: activity.streamLabels[stream.streamId].orEmpty()
        val nextLabel = next?.let { "${sdf.format(Date(it.inicio))}  ${it.titulo}" } ?: "—"
        TvXdgoActivity.showNowPlaying(activity, title, subtitle, currentLabel, nextLabel)
    }
}
