/*
 * Runs one device check for the home screen. It sends the device model and code to the server,
 * then acts on the answer: close the app, go to activation, recreate the screen, or show and store
 * a server message. Next it fetches remote config. The screen is recreated if the music or games
 * flags changed, the update button is toggled by version code, and a disabled service gets a
 * blocking exit dialog. Otherwise initRunnable is posted again for a minute later.
 * ActivationCheckCoroutine2's invoke just runs this check.
 */
package app.core

import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.lantatix.canales.ActivationActivity
import com.lantatix.canales.HomeActivity
import com.lantatix.canales.model.ActivationResponse
import com.lantatix.canales.model.RemoteConfig
import com.ziontv.tv.R

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONArray
import org.json.JSONObject

private suspend fun HomeActivity.checkActivation() {
        val key = prefs.getDeviceCode()
        val model = Build.MODEL ?: "TV"
        // The call runs on the IO dispatcher; a null answer skips the activation handling, but the
        // remote-config steps still run.
        val activation: ActivationResponse? = withContext(Dispatchers.IO) { ApiService.activateDevice(model, key) }
        // After the suspension the activity may have stopped, so nothing else runs and no UI is
        // touched.
        if (!started) return
        // Taken before saving the activation so a change in the last stream during this pass
        // triggers an expiry reload.
        val playlistBefore = prefs.getLastStream()
        if (activation != null) {
            when {
                activation.close -> {
                    AppUiUtils.finishAffinityCompat(this)
                    return
                }
                !activation.isActive() -> {
                    prefs.setUser("")
                    prefs.setPass("")
                    startActivity(Intent(this, ActivationActivity::class.java))
                    finish()
                    return
                }
            }
            val changed = ActivationStore.saveActivation(prefs, activation)
            // saveActivation reports whether stored data changed; recreating restarts the screen,
            // so the rest of the check is skipped.
            if (changed) { recreate(); return }
            val newMessage = activation.message
            if (!newMessage.isNullOrBlank()) {
                val currentDialog = activeDialog
                // Only opens a dialog when none is showing, so repeated checks do not stack
                // dialogs.
                if (currentDialog == null || !currentDialog.isShowing) {
                    @Suppress("UNCHECKED_CAST")
                    val cached = (prefs.getNotices() as List<Pair2<Long, String>>).map { it.first to it.second }
                    val last = cached.firstOrNull()
                    // Skip storing the same notice again within 24 hours
                    val dup = last != null && last.second == newMessage &&
                            System.currentTimeMillis() - last.first < 86_400_000L
                    if (!dup) {
                        // The new notice goes in front and the list is capped at 20; with 20
                        // stored, the oldest is dropped.
                        val updated = (listOf(System.currentTimeMillis() to newMessage) + cached).take(20)
                        prefs.settingsPrefs.edit().putString("avisos", JSONArray(updated.map { JSONObject().put("t", it.first).put("m", it.second) }).toString()).apply()
                        prefs.settingsPrefs.edit().putBoolean("avisos_nuevos", true).apply()
                        notificationDot?.visibility = View.VISIBLE
                    }
                    // The dialog is shown even for a duplicate; only storing and the dot are
                    // skipped.
                    val dialog = ActionDialog(this@checkActivation, getString(R.string.app_name), newMessage)
                    dialog.setCancelable(false)
                    dialog.addButton(DialogInterface.BUTTON_NEGATIVE, "OK", DispatchLambda2(dialog, 10, this@checkActivation))
                    dialog.show()
                    activeDialog = dialog
                }
            }
        }
        if (prefs.getLastStream() != playlistBefore) {
            lifecycleScope.launch { loadExpiryDate() }
        }

        val flagsBefore = ApiRepository.isMusicEnabled()
        val otherBefore = ApiRepository.isGamesEnabled()
        // Any failure becomes null, but cancellation is rethrown so the coroutine still stops.
        val remote: RemoteConfig? = try {
            ApiRepository.fetchRemoteConfig()
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            null
        }
        if (remote != null && ApiRepository.isMusicEnabled() != flagsBefore) { recreate(); return }
        if (remote != null && ApiRepository.isGamesEnabled() != otherBefore) { recreate(); return }
        if (remote != null) {
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            val current = if (Build.VERSION.SDK_INT >= 28) packageInfo.longVersionCode else packageInfo.versionCode.toLong()
            // For example, latestVersion 42 against an installed 41 shows the button.
            val available = remote.latestVersion > current
            updateButton?.let { btn ->
                if (!available && btn.hasFocus()) (playButton ?: defaultFocusView)?.requestFocus()
                btn.visibility = if (available) View.VISIBLE else View.GONE
                linkFocusIds()
            }
        }
        if (remote != null && !remote.enabled) {
            ActionDialog(this, getString(R.string.app_name), remote.blockMessage)
                .apply {
                    setCancelable(false)
                    addButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.home_exit)) { finish() }
                    show()
                }
            // Returning here skips the reschedule, so checks stop while the service is disabled.
            return
        }

        // Removing first keeps a single pending run.
        handler.removeCallbacks(initRunnable)
        handler.postDelayed(initRunnable, 60_000L)
}

/** The coroutine body HomeTask launches: one activation and remote-config check. */
class ActivationCheckCoroutine2(private val activity: HomeActivity, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = activity.checkActivation()
}
