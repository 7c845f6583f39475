/*
 * Asks the server, on the IO dispatcher, to activate this device by model and stored device code,
 * then acts on the answer. A closed device exits the app and an inactive one returns to
 * activation. A true result from saving the activation restarts the app. Otherwise, remote config
 * either shows a block error or, on first load, reveals the main screen. The check then either
 * polls status again or shows the server's message dialog. It stops whenever accessChecker.ready
 * is false after a network call.
 */
package app.core

import android.os.Build
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.lantatix.canales.MainActivity
import com.ziontv.tv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun activationCheck(activity: MainActivity) {
    val prefs = activity.prefs
    val code = prefs.getDeviceCode()
    val model = if (Build.MODEL != null) Build.MODEL else "TV"
    val deviceState = withContext(Dispatchers.IO) {
        ApiService.activateDevice(model, code)
    }

    // This is checked after the suspending call because the activity state can change while
    // waiting, so a not-ready checker leaves the UI untouched.
    if (!activity.accessChecker.ready) return

    // close is tested before isActive, so a device that is both closed and inactive exits instead
    // of resetting; nothing is saved in either case.
    if (deviceState != null && (deviceState.close || !deviceState.isActive())) {
        if (deviceState.close) {
            activity.exitApp()
        } else {
            MainActivity.resetAndReturnToActivation(activity)
        }
        return
    }

    if (deviceState != null) {
        // A true result restarts the app and ends the check before remote config is fetched.
        val configUpdated = ActivationStore.saveActivation(activity.prefs, deviceState)
        if (configUpdated) {
            activity.restartApp()
            return
        }
    }

    val remoteState = ApiRepository.fetchRemoteConfig()

    if (!activity.accessChecker.ready) return

    // enabled starts false and is set true below, so the overlay removal and first stream
    // selection run only once per activity.
    val firstLoad = !activity.accessChecker.enabled
    if (!remoteState.enabled) {
        MainActivity.showError(activity, remoteState.blockMessage)
    } else {
        if (firstLoad) {
            activity.accessChecker.enabled = true
            activity.binding.startupOverlay.visibility = View.GONE
            if (!activity.isConnected) {
                activity.showLoadingIndicator()
            } else {
                activity.selectStream(null)
            }
        }
    }

    // A null device state means activation gave no answer, so the status is polled again later.
    if (deviceState == null) {
        activity.scheduleStatusPoll()
    } else {
        if (deviceState.close) {
            activity.exitApp()
        } else if (!deviceState.isActive()) {
            MainActivity.resetAndReturnToActivation(activity)
        } else {
            val message = deviceState.message
            // A null or blank message falls through to polling; a real one stops refreshTask and
            // blocks with a non-cancelable dialog whose OK button is routed through ClickRouter2
            // with code 21.
            if (message != null && !message.isBlank()) {
                activity.handler.removeCallbacks(activity.refreshTask)
                val dialogView = activity.layoutInflater.inflate(R.layout.dialog_message, null)
                val textView = dialogView.findViewById<TextView>(R.id.messageText)!!
                val button = dialogView.findViewById<Button>(R.id.messageOk)!!
                textView.text = message
                val builder = AlertDialog.Builder(activity).setView(dialogView)
                builder.setCancelable(false)
                val dialog = builder.create()
                val window = dialog.window
                if (window != null) {
                    UiHelpers.setWindowColor(0, window)
                }
                button.setOnClickListener(
                    ClickRouter2(dialog, 21, activity)
                )
                AppUiUtils.showDialogSafely(dialog)
                // Focus goes to OK so a remote's select key can dismiss the dialog.
                button.requestFocus()
            } else {
                activity.scheduleStatusPoll()
            }
        }
    }
}
