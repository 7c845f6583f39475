package app.core

import com.lantatix.canales.HomeActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Runs the device-code check off the main thread, using the device code
 * from the activity's SettingsStore.
 */
class HomeStartupLoader(
    private val activity: HomeActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        // The device code is read before switching to the IO thread.
        val code = activity.prefs.deviceCode
        CommonUtils.runWithContext(Dispatchers.IO, MessageDeliveredCheck(code, null))
    }
}
