/*
 * Installs an app update, reusing a cached APK where it can. A cached update.apk is used only if
 * it is over 1,000,000 bytes, has this app's package name, and has a version code at or above the
 * mandatory minimum and above the installed one. Otherwise a fresh APK is downloaded on the IO
 * dispatcher. The result is applied only if the dialog is still showing: an error message on
 * failure, or dismissal once the install starts.
 */
package app.core

import android.app.Activity
import android.os.Build
import com.ziontv.tv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

internal class ApkUpdateInstaller(
    private val activity: Activity,
    private val dialog: ActionDialog,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("DEPRECATION")
    override suspend fun invoke(scope: CoroutineScope) {
        // A missing file has length 0, so it fails this check and gives null.
        val cached = File(activity.cacheDir, "update.apk").takeIf { it.length() > 1_000_000L }
        val apk =
            cached?.takeIf {
                val info = activity.packageManager.getPackageArchiveInfo(it.absolutePath, 0)
                // On API 28 and up the long version code is read; older devices only have the int
                // field.
                val archiveVersion =
                    info?.let { archive ->
                        if (Build.VERSION.SDK_INT >= 28) archive.longVersionCode else archive.versionCode.toLong()
                    }
                info != null &&
                    archiveVersion != null &&
                    info.packageName == activity.packageName &&
                    archiveVersion >= MandatoryUpdateCallbacks.minVersionCode &&
                    archiveVersion >
                    activity.packageManager.getPackageInfo(activity.packageName, 0).let { installed ->
                        if (Build.VERSION.SDK_INT >= 28) installed.longVersionCode else installed.versionCode.toLong()
                    }
            } ?: withContext(Dispatchers.IO, @Suppress("UNCHECKED_CAST") (ApkUpdateDownloader(activity, null) as suspend CoroutineScope.() -> File?))
        MandatoryUpdateCallbacks.keepDialog = false
        // If the dialog was closed during the download, its stored reference is cleared and
        // nothing more is shown.
        if (!dialog.isShowing) {
            MandatoryUpdateCallbacks.mandatoryDialog = null
            return
        }
        if (apk == null) {
            MandatoryUpdateCallbacks.setupDialogButtons(activity, dialog, R.string.update_dl_error)
        } else if (!installApk(activity, apk)) {
            MandatoryUpdateCallbacks.setupDialogButtons(activity, dialog, R.string.update_open_error)
        } else {
            dialog.dismiss()
            MandatoryUpdateCallbacks.mandatoryDialog = null
        }
    }
}
