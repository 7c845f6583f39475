/*
 * Downloads the RetroArch APK and shows its progress on a progress bar, then closes the loading
 * dialog and passes the file to installApk. If the download or the install fails, it opens the
 * store page instead, and shows an error message if that cannot be opened. run must be called from
 * a coroutine, and progress updates are posted to the UI thread.
 */
package app.core

import android.content.Intent
import android.net.Uri
import android.widget.ProgressBar
import com.lantatix.canales.temas.rqtv.JuegosRqActivity
import com.ziontv.tv.R
import java.io.File
import java.util.concurrent.CancellationException

class RetroArchInstallTask(
    private val activity: JuegosRqActivity,
    private val loading: DialogHolder,
    private val progressBar: ProgressBar
) {
    suspend fun run() {
        val apk: File? = try {
            RetroArchLocator.downloadRetroArchApk(
                activity.applicationContext
            ) { current, total ->
                activity.runOnUiThread {
                    if (total > 0L) {
                        progressBar.isIndeterminate = false
                        // Multiplying as Long before dividing keeps the percentage exact, e.g. 512
                        // of 2048 bytes gives 51200 / 2048 = 25.
                        progressBar.progress = (current * 100L / total).toInt()
                    } else {
                        // A zero total means the size is unknown, so the bar switches to
                        // indeterminate.
                        progressBar.isIndeterminate = true
                    }
                }
            }
        } catch (e: CancellationException) {
            // On cancellation the partial file is removed and the exception is rethrown so the
            // cancellation still propagates.
            val pending = File(activity.cacheDir, "retroarch.apk")
            if (pending.exists()) pending.delete()
            throw e
        } catch (e: Exception) {
            // Any other failure becomes null, which leads to the store fallback below.
            null
        }
        // The dialog is dismissed after success and after ordinary failure, but not after
        // cancellation.
        loading.dialog.dismiss()
        if (apk == null || !installApk(activity, apk)) {
            try {
                activity.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.retroarch"))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            } catch (e: Exception) {
                // Reached when the store intent cannot be started, for example when no app handles
                // market links.
                DialogFactory.showMessage(
                    activity,
                    activity.getString(R.string.rq_juegos_instalar_t),
                    activity.getString(R.string.rq_juegos_error_bajar)
                )
            }
        }
    }
}
