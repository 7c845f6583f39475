/*
 * Downloads an update APK on Dispatchers.IO, then back on the caller's context clears the
 * downloading flag and restores the title. It shows a download-error dialog for a null file, or an
 * open-error dialog when installApk returns false.
 */
package app.core

import com.lantatix.canales.temas.netflix2.VivoFacilActivity
import com.ziontv.tv.R
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateInstallCoroutine(private val activity: VivoFacilActivity) {
    suspend fun run() {
        @Suppress("UNCHECKED_CAST")
        val apk: File? = withContext(Dispatchers.IO, ApkUpdateDownloader(activity, null) as suspend CoroutineScope.() -> File?)
        activity.downloading = false
        activity.titleText?.text = "Actualizar"
        if (apk == null) {
            activity.showDialog(activity.getString(R.string.update_dl_error))
        } else if (!installApk(activity, apk)) {
            activity.showDialog(activity.getString(R.string.update_open_error))
        }
    }
}
