/*
 * Sends a manual stream report and shows the outcome in a dialog. The report call runs first; the
 * dialog message, status view and button focus are updated only if the dialog is still showing.
 */
package app.core

import android.content.DialogInterface
import android.widget.TextView
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.ibo.VivoIboActivity
import com.ziontv.tv.R
import java.util.concurrent.CancellationException

class ManualReportTask(private val activity: VivoIboActivity, private val stream: LiveStream, private val dialog: ActionDialog, private val statusView: TextView) {
    suspend fun run() {
        // A failed call and a result that is not a Boolean both end up as false, since the failed
        // cast is caught too.
        val booleanValue = try {
            ApiRepository.reportStream(activity.prefs.deviceCode, stream.streamId, stream.name, activity.streamCategory[stream.streamId] ?: "", "manual") as Boolean
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            false
        }
        if (!dialog.isShowing) return
        dialog.setMessage(activity.getString(if (booleanValue) R.string.reporte_ok else R.string.reporte_fallo))
        // Re-enabled only on failure, so another report can be sent.
        if (!booleanValue) statusView.isEnabled = true
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).requestFocus()
    }
}
