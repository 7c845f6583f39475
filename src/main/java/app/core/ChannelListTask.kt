package app.core

import android.widget.TextView
import com.lantatix.canales.MainActivity
import com.ziontv.tv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import java.util.concurrent.CancellationException

/**
 * Recarga la lista de canales pedida desde el diálogo de la activity principal (ClickHandler7
 * kind 2): espera a que acabe la tarea anterior, vuelve a pedir los canales y deja el diálogo con
 * el resultado y el botón listo para otra recarga.
 */
internal class ChannelListTask(
    private val previous: Job?,
    private val activity: MainActivity,
    private val dialog: ActionDialog,
    private val button: TextView,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        previous?.join()
        val updated = try {
            activity.refreshStreams()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            false
        } finally {
            activity.loadingChannels = false
            button.isEnabled = true
        }
        dialog.setMessage(
            if (updated) activity.getString(R.string.lista_canales) + " (" + activity.allStreams.size + ")"
            else activity.getString(R.string.no_connection)
        )
    }
}
