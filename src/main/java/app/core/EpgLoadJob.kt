package app.core

import android.view.View
import com.lantatix.canales.MainActivity
import com.lantatix.canales.model.LiveStream
import com.ziontv.tv.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Loads the EPG lines for [stream] and shows them in the EPG text view.
 * The first entry is labelled "now", the following ones "next".
 */
internal class EpgLoadJob(private val activity: MainActivity, private val stream: LiveStream) {

    suspend operator fun invoke() {
            val programas = ApiRepository.fetchEpg(
                activity.prefs.user, activity.prefs.pass, stream.streamId)
            // With no programme entries the text view keeps its previous text and visibility.
            if (programas.isEmpty()) return
            // Follows the user's 12/24-hour preference; Locale.US keeps the AM/PM markers
            // independent of the device language.
            val fmt = SimpleDateFormat(
                if (activity.prefs.is24HourClock) "HH:mm" else "h:mm a", Locale.US)
            activity.binding.infoEpg.text = programas.mapIndexed { i, p ->
                val etiqueta = activity.getString(if (i == 0) R.string.epg_ahora else R.string.epg_despues)
                "${etiqueta} ${fmt.format(Date(p.inicio))}  ${p.titulo}"
            }.joinToString("\n")
            activity.binding.infoEpg.visibility = View.VISIBLE
    }
}
