package app.core

import com.lantatix.canales.HomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the device-code check off the main thread, using the device code
 * from the activity's SettingsStore.
 */
class HomeStartupLoader(private val activity: HomeActivity) {
    suspend fun load() {
        // The device code is read before switching to the IO thread.
        val code = activity.prefs.deviceCode
        withContext(Dispatchers.IO) {
            MessageDeliveredCheck(code).check()
        }
    }
}
