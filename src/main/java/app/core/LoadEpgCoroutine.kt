/*
 * Fetches the programme guide for a stream and turns its first two entries into "now" and "next"
 * lines in epgText, then refreshes the info bar.
 */
package app.core

import com.lantatix.canales.LiveTvActivity
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.model.Programa
import com.ziontv.tv.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException

suspend fun loadEpgAsync(activity: LiveTvActivity, stream: LiveStream) {
    val programs = try {
        ApiRepository.fetchEpg(activity.prefs.user, activity.prefs.pass, stream.streamId)
    } catch (error: CancellationException) {
        throw error
    } catch (e: Exception) {
        emptyList<Programa>()
    }

    // The result is dropped if another stream became current during the fetch.
    if (activity.currentStream?.streamId != stream.streamId) return

    // A start at 21:05 shows as "21:05" with the 24-hour setting, and as "9:05 PM" otherwise in an
    // English locale.
    val format = SimpleDateFormat(
        if (activity.prefs.is24HourClock) "HH:mm" else "h:mm a",
        Locale.getDefault()
    )
    activity.epgText = programs
        .take(2)
        .mapIndexed { index, program ->
            val tag = activity.getString(if (index == 0) R.string.epg_ahora else R.string.epg_despues)
                .uppercase(Locale.ROOT)
            "$tag   ${format.format(Date(program.inicio))}   ${program.titulo}"
        }
        .joinToString("\n")
    activity.updateInfoBar()
}
