package app.core

import android.widget.TextView
import com.lantatix.canales.temas.columnas.TvColumnasActivity
import com.ziontv.tv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Downloads the app update off the main thread, restores the version label
 * and opens the downloaded file, reporting any failure to the user.
 */
class AppUpdateCheck(
    private val activity: TvColumnasActivity,
    private val versionView: TextView,
) {
    suspend fun check() {
        // Runs on IO; a null file means the download failed.
        @Suppress("UNCHECKED_CAST")
        val apkFile = withContext(Dispatchers.IO, ApkUpdateDownloader(activity, null) as suspend CoroutineScope.() -> File?)
        // Unfreeze and restore the label whether the download succeeded or failed.
        activity.labelsFrozen = false
        versionView.text = activity.getString(R.string.co_nueva_version)
        // Returns after the error dialog so opening a missing file is never attempted.
        if (apkFile == null) {
            activity.showMessageDialog(activity.getString(R.string.update_dl_error)); return
        }
        // A false result means the downloaded file could not be opened.
        if (!installApk(activity, apkFile)) {
            activity.showMessageDialog(activity.getString(R.string.update_open_error))
        }
    }
}
