package app.core

import com.lantatix.canales.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Runs the device-code lookup on the IO dispatcher; the result is discarded.
internal suspend fun MainActivity.refreshToken() {
    // Exceptions from the lookup propagate to the caller uncaught.
    withContext(Dispatchers.IO) { ApiService.activateDevice(android.os.Build.MODEL, prefs.getDeviceCode()) }
}

/**
 * One check of an activity's service monitor ([EventDispatcher6]): the remote config is read again
 * and the monitor's listener gets its block message while the service is switched off, or null
 * while it is on. A monitor stopped meanwhile gets nothing.
 */
class TokenRefresher(
    private val dispatcher: EventDispatcher6,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // A failed fetch gives the last config received (or the default, enabled one).
        val config = ApiRepository.fetchRemoteConfig()
        if (!dispatcher.started) return
        @Suppress("UNCHECKED_CAST")
        (dispatcher.listenerInvoker as (Any?) -> Any?).invoke(if (config.enabled) null else config.blockMessage)
    }
}
