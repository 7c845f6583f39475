package app.core

import com.lantatix.canales.temas.tarjetas.TvTarjetasActivity
import com.ziontv.tv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Downloads the update APK for TvTarjetasActivity and hands it to the installer. The status line
 * tells how it went, and downloading is cleared at the end so the user can try again.
 */
class DownloadApkTask(
    private val activity: TvTarjetasActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, cont: Continuation<Unit>): Any? =
        (suspend { run() }).startCoroutineUninterceptedOrReturn(cont)

    suspend fun run() {
        val apk = withContext(Dispatchers.IO, @Suppress("UNCHECKED_CAST") (ApkUpdateDownloader(activity, null) as suspend CoroutineScope.() -> File?))
        activity.downloading = false
        activity.updateStatus?.text = activity.getString(
            when {
                apk == null -> R.string.update_dl_error
                !installApk(activity, apk) -> R.string.update_open_error
                else -> R.string.update_opening
            }
        )
    }
}
