/*
 * Checks for an app update by fetching the remote config and comparing its latestVersion with the
 * installed version code. It reports failure, new version or up to date through
 * MainDialogs.showVersionResult. For a newer version it also relabels githubBtn and gives it an
 * UpdateClickListener. Nothing is reported if the dialog was closed during the fetch.
 */
package app.core

import android.app.Activity
import android.os.Build
import android.widget.TextView
import com.ziontv.tv.R
import java.util.concurrent.CancellationException

internal class VersionCheckTask(
    private val checkDialog: ActionDialog,
    private val githubBtn: TextView,
    private val activity: Activity,
    private val releasesUrl: String,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The form ClickHandler7 launches as a coroutine body (the continuation is unused). */
    constructor(checkDialog: ActionDialog, githubBtn: TextView, activity: Activity, releasesUrl: String, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) :
        this(checkDialog, githubBtn, activity, releasesUrl)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        val config = try {
            ApiRepository.fetchRemoteConfig()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }

        // Si el usuario cerró el diálogo mientras se consultaba, no anunciar
        // nada.
        if (!checkDialog.isShowing) return

        // A failed fetch, or a latestVersion of zero or less, is reported as a failure rather than
        // as up to date.
        if (config == null || config.latestVersion <= 0) {
            MainDialogs.showVersionResult(checkDialog, releasesUrl, activity, githubBtn, R.string.version_fallo)
            return
        }

        val latest = config.latestVersion
        val pm = activity.packageManager
        val pi = pm.getPackageInfo(activity.packageName, 0)
        // From Android P onward the full long version code is read; older releases only expose the
        // int versionCode.
        val current = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            pi.longVersionCode
        } else {
            @Suppress("DEPRECATION") pi.versionCode.toLong()
        }

        // Only a strictly greater remote version offers the update; an equal one, for example 42
        // against 42, is reported as up to date.
        if (latest > current) {
            MainDialogs.showVersionResult(checkDialog, releasesUrl, activity, githubBtn, R.string.version_nueva)
            githubBtn.text = activity.getString(R.string.version_actualizar)
            githubBtn.setOnClickListener(
                UpdateClickListener(activity, githubBtn, releasesUrl, checkDialog)
            )
        } else {
            MainDialogs.showVersionResult(checkDialog, releasesUrl, activity, githubBtn, R.string.version_al_dia)
        }
    }
}
