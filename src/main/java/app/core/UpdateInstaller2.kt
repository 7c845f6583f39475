/*
 * Downloads an app update on the IO dispatcher and opens it for install, reporting each outcome in
 * MainActivity's update status view. A failed download shows an error and schedules the details to
 * hide after 30 seconds.
 */
package app.core

import android.view.View
import com.lantatix.canales.MainActivity
import com.ziontv.tv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import java.io.File
import kotlinx.coroutines.withContext

/** Also the coroutine body that MainActivity.checkForUpdate launches: runs [install]. */
internal class UpdateInstaller2(
    private val activity: MainActivity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Lets this object serve as the launched coroutine block; the scope is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) = install()

    suspend fun install() {
        @Suppress("UNCHECKED_CAST")
        val apk = withContext(Dispatchers.IO, ApkUpdateDownloader(activity, null) as suspend CoroutineScope.() -> File?)
        val binding = activity.binding
        if (apk == null) {
            binding.updateStatus.text = activity.getString(R.string.update_dl_error)
            // Removing first keeps a single pending hide, so repeated failures restart the 30
            // second wait.
            activity.handler.removeCallbacks(activity.hideDetailsRunnable)
            activity.handler.postDelayed(activity.hideDetailsRunnable, 30_000L)
            return
        }
        binding.updateStatus.text = activity.getString(R.string.update_opening)
        // A false result from installApk leaves an error shown, made visible in case it was
        // hidden.
        if (!installApk(activity, apk)) {
            binding.updateStatus.visibility = View.VISIBLE
            binding.updateStatus.text = activity.getString(R.string.update_open_error)
        }
    }
}
