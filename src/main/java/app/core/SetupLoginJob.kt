/*
 * Runs the setup login. It points HostCache at the saved host and fetches remote setup data that
 * may replace the host. Then it authenticates and auto-activates the device code on the IO
 * dispatcher. On success it saves the credentials, opens HomeActivity and finishes setup. A failed
 * authentication, a status other than "ok" or any thrown error ends the loading state and shows an
 * error message. The suspend-lambda form ignores the CoroutineScope and runs the same steps.
 */
package app.core

import com.lantatix.canales.HomeActivity
import android.content.Intent
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import android.os.Build
import android.util.Log

import com.lantatix.canales.SetupActivity
import com.ziontv.tv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetupLoginJob(
    private val activity: SetupActivity,
    private val username: String,
    private val password: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invoke()


    suspend operator fun invoke() {
        try {
            HostCache.setHost(activity.prefs.host)
            val setupData = ApiRepository.fetchRemoteConfig()
            // A host that is blank after trimming keeps the current host and leaves prefs
            // unchanged.
            val resolvedHost = setupData.host.trim()
            if (resolvedHost.isNotEmpty()) {
                HostCache.host = resolvedHost
                activity.prefs.host = resolvedHost
            }
            val authed = ApiRepository.authenticate(username, password)
            if (!authed) {
                activity.setLoading(false)
                activity.showMessage(activity.getString(R.string.setup_error), success = false)
                return
            }
            val code = activity.prefs.deviceCode
            // The host is read after the possible update, so activation uses the resolved host.
            val currentHost = HostCache.host
            val model = Build.MODEL ?: "TV"
            val status = withContext(Dispatchers.IO) {
                ApiRepository.autoActivate(code, username, password, currentHost, model)
            }
            activity.setLoading(false)
            // Only the exact string "ok" counts as success; any other status shows the
            // no-connection message.
            if (status == "ok") {
                activity.prefs.user = username
                activity.prefs.pass = password
                // HomeActivity builds the home of the theme the saved settings resolve to.
                activity.startActivity(Intent(activity, HomeActivity::class.java))
                activity.finish()
            } else {
                val base = activity.getString(R.string.no_connection_setup)
                // The task can rewrite the message. When there is no task, or it returns null, the
                // base text is shown.
                activity.showMessage(activity.task?.resolve(base) ?: base, success = false)
            }
        } catch (t: Throwable) {
            activity.setLoading(false)
            Log.e("playtv", "Fallo en login", t)
            val base = activity.getString(R.string.no_connection_setup)
            activity.showMessage(activity.task?.resolve(base) ?: base, success = false)
        }
    }
}
