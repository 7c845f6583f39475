/*
 * Downloads a core library from the given URL while updating the progress bar, then closes the
 * dialog and either starts the core activity with the fetched file or shows an error message. Any
 * failure other than cancellation is turned into a null file, so the dialog is still closed and
 * the error path runs.
 */
package app.core

import android.content.pm.ApplicationInfo
import android.widget.ProgressBar
import com.lantatix.canales.temas.rqtv.JuegosRqActivity
import com.ziontv.tv.R
import java.util.concurrent.CancellationException

class GameDownloadTask(
    private val activity: JuegosRqActivity,
    private val url: String,
    private val config: DownloadConfig,
    private val dialog: DialogHolder,
    private val appInfo: ApplicationInfo,
    private val keepFile: Boolean,
    private val progressBar: ProgressBar
) {

    suspend fun run() {
        val tempFile = try {
            RetroArchLocator.fetchCoreLibrary(
                activity.applicationContext,
                url,
                config.info.coreName,
                DownloadCallback(activity, progressBar, 1)
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops instead of being reported as a
            // failed download.
            throw e
        } catch (e: Exception) {
            null
        }
        // The dialog is dismissed before branching so it closes on both success and failure.
        dialog.dialog.dismiss()
        if (tempFile == null) {
            DialogFactory.showMessage(activity, config.info.label, activity.getString(R.string.rq_juegos_error_bajar))
        } else {
            activity.startCoreActivity(appInfo, tempFile, config, keepFile)
        }
    }
}
