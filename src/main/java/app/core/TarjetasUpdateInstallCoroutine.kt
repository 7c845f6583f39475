/*
 * Downloads the update APK on Dispatchers.IO, clears the downloading flag and resets the status
 * text, then tries to install. A failed download and a failed install each show their own error
 * dialog.
 */
package app.core

import com.lantatix.canales.temas.tarjetas.TvTarjetasActivity
import com.ziontv.tv.R
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Descarga la actualización en segundo plano y abre el instalador; si algo falla, muestra el error. */
internal class TarjetasUpdateInstallCoroutine(
    private val activity: TvTarjetasActivity
) {
    suspend operator fun invoke() {
        @Suppress("UNCHECKED_CAST")
        val apk = withContext(Dispatchers.IO, ApkUpdateDownloader(activity, null) as suspend CoroutineScope.() -> File?)
        // This reset runs whether or not the download returned a file, and before any dialog
        // appears.
        activity.downloading = false
        activity.updateStatus?.text = activity.getString(R.string.tj_version_sub)
        if (apk == null) {
            activity.showErrorDialog(activity.getString(R.string.update_dl_error))
        } else if (!installApk(activity, apk)) {
            activity.showErrorDialog(activity.getString(R.string.update_open_error))
        }
    }
}
