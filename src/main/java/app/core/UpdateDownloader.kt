package app.core

import android.widget.TextView
import com.lantatix.canales.temas.facil.TvFacilActivity
import com.ziontv.tv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Baja la actualización y lanza el instalador del sistema. */
internal class UpdateDownloader(private val activity: TvFacilActivity,
    private val statusView: TextView
) : suspend (CoroutineScope) -> Unit {
    /** The form launched from Java coroutine code, which passes the completion slot (null) too. */
    constructor(activity: TvFacilActivity, statusView: TextView, completion: kotlin.coroutines.Continuation<*>?) : this(activity, statusView)

    override suspend operator fun invoke(scope: CoroutineScope) {
@Suppress("UNCHECKED_CAST")
val apk = withContext(Dispatchers.IO, ApkUpdateDownloader(activity, null) as suspend CoroutineScope.() -> java.io.File?)
// Busy flag and label are reset before the result is checked, so both error paths free the menu.
activity.menuBusy = false
statusView.text = activity.getString(R.string.fc_nueva_version)
// Null means the download failed; false from installApk means the installer could not be opened.
if (apk == null) {
    activity.showErrorDialog(activity.getString(R.string.update_dl_error))
} else if (!installApk(activity, apk)) {
    activity.showErrorDialog(activity.getString(R.string.update_open_error))
}
    }
}
