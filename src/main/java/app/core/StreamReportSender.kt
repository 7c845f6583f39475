package app.core

import android.widget.Toast
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.worldtv.PlayerVivoWt
import com.ziontv.tv.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Enviar un reporte del canal desde el reproductor World TV.
 * Encapsula la llamada suspend a ApiService + el Toast de confirmación.
 */
internal class StreamReportSender(
    private val player: PlayerVivoWt,
    private val stream: LiveStream
) : suspend (CoroutineScope) -> Unit {
    /** Run as a coroutine body (launched from the player's options): sends the report. */
    override suspend fun invoke(scope: CoroutineScope) = send()

    /**
     * Any error other than cancellation counts as a failed report, and the toast shows the
     * no-connection message.
     */
    suspend fun send() {
        val ok = try {
            val prefs = player.prefs
            ApiRepository.reportStream(
                prefs.deviceCode,
                stream.streamId,
                stream.name,
                player.category,
                "manual"
            )
        } catch (e: CancellationException) {
            // On cancellation no toast is shown.
            throw e
        } catch (e: Exception) {
            false
        }
        Toast.makeText(
            player,
            if (ok) R.string.wt_reportado else R.string.no_connection,
            Toast.LENGTH_SHORT
        ).show()
    }
}
