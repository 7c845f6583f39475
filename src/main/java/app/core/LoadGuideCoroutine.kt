package app.core

import android.widget.TextView
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.model.Programa
import com.lantatix.canales.temas.miarea.VivoMiareaActivity
import com.ziontv.tv.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException

/**
 * Carga la guía del canal en [target]: el programa actual y el siguiente, con su hora de inicio.
 */
internal class LoadGuideCoroutine(
    private val activity: VivoMiareaActivity,
    private val stream: LiveStream,
    private val target: TextView
) {
    suspend operator fun invoke() {
        // Any failure other than cancellation leaves the guide empty.
        val programs = try {
            activity.prefs.let { ApiRepository.fetchEpg(it.user, it.pass, stream.streamId) }
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            emptyList<Programa>()
        }
        // Another channel may have been selected while the guide loaded; the result is then dropped.
        if (activity.currentStream?.streamId != stream.streamId) return
        val format = SimpleDateFormat(if (activity.prefs.is24HourClock) "HH:mm" else "h:mm a", Locale.getDefault())
        target.text = programs
            .take(2)
            .mapIndexed { index, program ->
                val tag = activity.getString(if (index == 0) R.string.epg_ahora else R.string.epg_despues)
                    .uppercase(Locale.ROOT)
                "$tag   ${format.format(Date(program.inicio))}   ${program.titulo}"
            }
            .joinToString("\n")
    }
}
