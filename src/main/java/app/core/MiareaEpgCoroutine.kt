package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.miarea.VivoMiareaActivity
import com.ziontv.tv.R
import java.util.concurrent.CancellationException

/**
 * Carga la guía del canal y, si sigue seleccionado, muestra el programa actual.
 */
internal class MiareaEpgCoroutine(
    private val activity: VivoMiareaActivity,
    private val stream: LiveStream
) {
    suspend operator fun invoke() {
        val programs = try {
            activity.prefs.let { ApiRepository.fetchEpg(it.user, it.pass, stream.streamId) }
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            emptyList()
        }
        val current = activity.currentStream
        // Another channel may have been selected while the guide loaded; the result is then
        // dropped.
        if (current == null || current.streamId != stream.streamId) return
        // With no programs, the current text is left as it is.
        if (programs.isNotEmpty()) {
            // formatStatus(stream, text): the third default argument is left as is.
            activity.infoView.text = ChannelStatusFormatter.formatTitle(
                stream,
                stream.name + "\n" + activity.getString(R.string.epg_ahora) + "  " + programs.first().titulo
            )
        }
    }
}
