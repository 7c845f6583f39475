/*
 * Downloads an update APK on the IO dispatcher. If the dialog is still showing, it reports a
 * download or open error there, or dismisses the dialog once installApk succeeds.
 */
package app.core

import android.app.Activity
import android.widget.TextView
import com.ziontv.tv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class UpdateDownloadContinuation(
    private val activity: Activity,
    private val dialog: ActionDialog,
    private val title: String,
    private val statusView: TextView
) {
    suspend fun invokeSuspend() {
        val file: File? = withContext(Dispatchers.IO) { ApiService.downloadUpdate(activity) }
        // If the dialog was closed during the download, nothing is shown and the result is
        // ignored.
        if (!dialog.isShowing) return
        if (file == null) {
            MainDialogs.showVersionResult(dialog, title, activity, statusView, R.string.update_dl_error)
        } else if (!installApk(activity, file)) {
            MainDialogs.showVersionResult(dialog, title, activity, statusView, R.string.update_open_error)
        } else dialog.dismiss()
    }
}
