/*
 * Signs a user in from the activation screen and, if the account is active, activates this device.
 * A host is picked from the remote config, then the saved preference, then the default, and stored
 * in HostCache before authenticate runs. autoActivate then returns a status string that decides
 * the next step. Host, user and pass are saved, and the activity moves on, only for the "ok"
 * status. Every other exit, including a thrown error, turns off loading and shows a message.
 */
package app.core

import android.os.Build
import android.util.Log
import com.lantatix.canales.ActivationActivity
import com.ziontv.tv.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Task extracted from ActivationActivity. */
class ActivationLoginTask(val activity: ActivationActivity, val user: String, val pass: String, c: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(s: CoroutineScope) {
    try {
        // Puts the saved host into HostCache before fetchRemoteConfig runs. The host chosen below
        // then replaces it.
        HostCache.setHost(activity.prefs.host)
        val remote = ApiRepository.fetchRemoteConfig()
        // Host remoto; si falta, el guardado y por último el predeterminado.
        val host = remote.host.trim().ifBlank { activity.prefs.host.trim() }
            .ifBlank { AppConstants.DEFAULT_HOST }
        // All three sources blank: stop before HostCache.host is set.
        if (host.isEmpty()) {
            activity.setLoading(false)
            activity.showMessage(activity.getString(R.string.setup_need_host), ok = false)
            return
        }
        // The chosen host goes into HostCache before authenticate runs. It is not saved to prefs
        // until activation succeeds.
        HostCache.host = host
        if (!ApiRepository.authenticate(user, pass)) {
            activity.setLoading(false)
            activity.showMessage(activity.getString(R.string.setup_error), ok = false)
            return
        }
        val deviceCode = activity.prefs.deviceCode
        // The host is read back from HostCache after authentication and passed to autoActivate.
        val activeHost = HostCache.host
        val model = Build.MODEL ?: "TV"
        // Only the activation call is moved to Dispatchers.IO. The earlier calls run on the
        // caller's dispatcher.
        val estado = withContext(Dispatchers.IO) {
            ApiRepository.autoActivate(deviceCode, user, pass, activeHost, model)
        }
        activity.setLoading(false)
        // A status outside the four listed ones falls to the else branch. That branch shows the
        // same no-connection text as the catch block, passed through qrSpec when qrSpec is set.
        when (estado) {
            "ok" -> {
                // A failed attempt writes nothing, so the previously saved host and credentials
                // stay unchanged.
                activity.prefs.host = host
                activity.prefs.user = user
                activity.prefs.pass = pass
                activity.goToNext()
            }
            "vencida" -> activity.showMessage(activity.getString(R.string.dp_act_expired), ok = false)
            "suspendida" -> activity.showMessage(activity.getString(R.string.dp_act_suspended), ok = false)
            "error_cuenta" -> activity.showMessage(activity.getString(R.string.setup_error), ok = false)
            else -> {
                val message = activity.getString(R.string.no_connection_setup)
                activity.showMessage(activity.qrSpec?.resolve(message) ?: message, ok = false)
            }
        }
    } catch (t: Throwable) {
        // Any throwable from config fetch, authentication or activation ends here. It is logged
        // and reported with the no-connection text.
        activity.setLoading(false)
        Log.e("playtv", "Fallo en login", t)
        val message = activity.getString(R.string.no_connection_setup)
        activity.showMessage(activity.qrSpec?.resolve(message) ?: message, ok = false)
    }
}
}
