/*
 * Fetches the program guide for one stream and writes it into the activity's guide text, using the
 * 12- or 24-hour clock from the preferences. A failed fetch counts as an empty guide. The result
 * is dropped if the activity has switched to another stream in the meantime.
 */
package app.core

import com.lantatix.canales.LiveActivity
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.model.Programa
import com.ziontv.tv.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException

class EpgUpdater(
    private val activity: LiveActivity,
    private val stream: LiveStream
) {
    suspend fun updateEpg() {
        val programs: List<Programa> = try {
            val prefs = activity.prefs
            ApiRepository.fetchEpg(prefs.user, prefs.pass, stream.streamId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Errors other than cancellation end up as the "no EPG" message instead of being
            // propagated.
            emptyList()
        }

        // The fetch suspends, so the user may have changed channel by now; writing here would then
        // show another channel's guide.
        if (activity.currentStream?.streamId != stream.streamId) return
        val clockPattern = if (activity.prefs.is24HourClock) "HH:mm" else "h:mm a"
        val format = SimpleDateFormat(clockPattern, Locale.getDefault())
        activity.epgText.text = if (programs.isEmpty()) {
            activity.getString(R.string.dp_no_epg)
        } else {
            // Only the first entry gets the "now" label and the rest get "after", so three
            // programs give one "now" line and two "after" lines.
            programs.mapIndexed { i, program ->
                val prefix = activity.getString(
                    if (i == 0) R.string.epg_ahora else R.string.epg_despues
                )
                prefix + "  " + format.format(Date(program.inicio)) + "   " + program.titulo
            }.joinToString("\n")
        }
        // Si el panel de info está abierto, lo refresca con el EPG recién llegado.
        if (activity.infoVisible) activity.updateInfoPanel()
    }
}
