/*
 * Checks the entered PIN remotely for this device. On success it runs the unlock action; otherwise
 * it shows the wrong-PIN message titled with the adult setting.
 */
package app.core

import com.lantatix.canales.temas.kai.AjustesKaiActivity
import com.ziontv.tv.R
import java.util.concurrent.CancellationException

class PinVerifyJob(
    private val settingsActivity: AjustesKaiActivity,
    private val pin: String,
    private val onUnlock: SettingsItemAction
) {
    suspend fun run() {
        val ok = try {
            AdultContentFilter.verifyRemotePin(settingsActivity.prefs.deviceCode, pin)
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            // A network or server error counts as a wrong PIN, so the same message appears instead
            // of unlocking.
            false
        }
        if (ok) onUnlock.invoke()
        else DialogFactory.showMessage(
            settingsActivity,
            settingsActivity.stringOf(R.string.kai_aj_adulto),
            settingsActivity.stringOf(R.string.kai_aj_clave_mal)
        )
    }
}
