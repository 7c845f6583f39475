package app.core

import com.lantatix.canales.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Runs the device-code lookup on the IO dispatcher; the result is discarded.
internal suspend fun MainActivity.refreshToken() {
    // Exceptions from the lookup propagate to the caller uncaught.
    withContext(Dispatchers.IO) { ApiService.activateDevice(android.os.Build.MODEL, prefs.getDeviceCode()) }
}
