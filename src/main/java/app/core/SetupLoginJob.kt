package app.core

import android.os.Build
import android.util.Log

import com.lantatix.canales.SetupActivity
import com.ziontv.tv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetupLoginJob(
    private val activity: SetupActivity,
    private val username: String,
    private val password: String
) {

    suspend operator fun invoke() {
        try {
            // The saved host is restored before the config refresh, which may replace it below.
            HostCache.setHost(activity.prefs.storedHost)
            val setupData = ApiRepository.fetchRemoteConfig()
            val resolvedHost = setupData.host.trim()
            // A blank host from the config keeps the restored host, both in memory and in prefs.
            if (resolvedHost.isNotEmpty()) {
                HostCache.host = resolvedHost
                activity.prefs.host = resolvedHost
            }
            val authed = ApiRepository.authenticate(username, password)
            if (!authed) {
                activity.setLoading(false)
                activity.showMessage(activity.getString(R.string.setup_error), isSuccess = false)
                return
            }
            val code = activity.prefs.deviceCode
            val currentHost = HostCache.host
            val model = Build.MODEL ?: "TV"
            // Only registration is moved to the IO dispatcher; the other calls run in the caller's
            // context.
            val status = withContext(Dispatchers.IO) {
                ApiRepository.autoActivate(code, username, password, currentHost, model)
            }
            activity.setLoading(false)
            if (status == "ok") {
                // Credentials are saved only after the server answers "ok".
                activity.prefs.user = username
                activity.prefs.pass = password
                ThemeManager.resolveTheme(activity.prefs).launch(activity)
                activity.finish()
            } else {
                val base = activity.getString(R.string.no_connection_setup)
                activity.showMessage(activity.task?.resolve(base) ?: base, isSuccess = false)
            }
        } catch (t: Throwable) {
            activity.setLoading(false)
            Log.e("playtv", "Fallo en login", t)
            val base = activity.getString(R.string.no_connection_setup)
            activity.showMessage(activity.task?.resolve(base) ?: base, isSuccess = false)
        }
    }
}
