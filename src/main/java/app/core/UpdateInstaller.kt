/*
 * Downloads the update APK on the IO dispatcher, then resets the activity's pending flag and the
 * button label. A failed download or a failed installer launch is reported as a message.
 */
package app.core

import android.widget.TextView
import com.lantatix.canales.HomeActivity
import com.ziontv.tv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import java.io.File
import kotlinx.coroutines.withContext

/** Also the coroutine body that HomeClickListener3 kind 1 launches: runs [install]. */
class UpdateInstaller(
    private val activity: HomeActivity,
    private val statusView: TextView,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = install()

    suspend fun install() {
        @Suppress("UNCHECKED_CAST")
        val file = withContext(Dispatchers.IO, ApkUpdateDownloader(activity, null) as suspend CoroutineScope.() -> File?)
        // The flag and label are reset on every outcome, before the result is checked.
        activity.pendingFlag = false
        statusView.text = activity.getString(R.string.update_btn)
        // When a file exists and installApk returns true, no message is shown.
        when {
            file == null -> activity.showMessage(activity.getString(R.string.update_dl_error))
            !installApk(activity, file) ->
                activity.showMessage(activity.getString(R.string.update_open_error))
        }
    }
}
