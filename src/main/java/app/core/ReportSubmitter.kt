/*
 * Sends a manual-quality stream report through ApiRepository with the device code, then shows the
 * outcome in the report dialog. ReportSubmitter wraps this call as a suspend lambda over
 * CoroutineScope so it can be launched as a coroutine.
 */
package app.core

import android.content.DialogInterface
import android.widget.TextView
import com.lantatix.canales.MainActivity
import com.ziontv.tv.R
import java.util.concurrent.CancellationException

suspend fun MainActivity.submitReport(
    reportId: Long,
    reportType: String,
    reportDetail: String,
    activeReport: ActionDialog,
    reportButton: TextView,
) {
    // Any exception other than cancellation counts as a failed report.
    val ok = try {
        ApiRepository.reportStream(
            prefs.deviceCode, reportId, reportType, reportDetail, quality = "manual"
        )
    } catch (e: CancellationException) {
        throw e
    } catch (_: Exception) { false }

    // If the dialog was dismissed while the request ran, nothing is updated.
    if (!activeReport.isShowing) return
    activeReport.setMessage(getString(if (ok) R.string.reporte_ok else R.string.reporte_fallo))
    // The button is re-enabled only on failure, so a sent report cannot be resubmitted from the
    // same dialog.
    if (!ok) reportButton.isEnabled = true
    activeReport.getButton(DialogInterface.BUTTON_NEGATIVE).requestFocus()
}

/** The report coroutine that the report dialog's button starts. */
class ReportSubmitter(private val activity: MainActivity, private val id: Long, private val name: String, private val category: String, private val dialog: ActionDialog, private val button: TextView, @Suppress("UNUSED_PARAMETER") c: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The scope goes unused. name is passed as reportType and category as reportDetail.
     */
    override suspend fun invoke(s: kotlinx.coroutines.CoroutineScope) = activity.submitReport(id, name, category, dialog, button)
}
