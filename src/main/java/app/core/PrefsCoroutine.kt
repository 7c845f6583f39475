package app.core

import android.app.Activity
import android.content.Intent
import com.lantatix.canales.ActivationActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Logs the account out once the "Cerrar sesión" confirmation is accepted: the server is told
 * (LogoutRequest, whose failures are ignored), the stored user and password are cleared, and the
 * app starts over on the activation screen.
 */
class PrefsCoroutine(
    private val prefs: SettingsStore,
    private val activity: Activity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val code = prefs.getDeviceCode()
        withContext(Dispatchers.IO) { LogoutRequest(code, null).invoke(this, null) }
        prefs.setUser("")
        prefs.setPass("")
        activity.startActivity(
            Intent(activity, ActivationActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        activity.finish()
    }
}
