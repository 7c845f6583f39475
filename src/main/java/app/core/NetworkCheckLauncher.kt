/*
 * Asks the API how long the profile's theme trial lasts, then closes the loading dialog. On a
 * positive answer it stores the trial deadline and resets the failure counter. It also moves the
 * theme from the to-test set into the tested set and restarts the app. Otherwise it only shows a
 * no-network toast.
 */
package app.core

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.widget.Toast
import com.ziontv.tv.R

internal class NetworkCheckLauncher(
    private val session: SettingsStore,
    private val profile: AppFeatures,
    private val loadingDialog: ActionDialog,
    private val activity: Activity
) {
    suspend fun checkNetwork() {
        val trialUntilSeconds = ApiRepository.fetchThemeLeft(
            session.deviceCode,
            profile.versionName,
            updateRecord = false
        )

        loadingDialog.dismiss()

        // A null or zero answer counts as failure, so only positive seconds start a trial.
        if (trialUntilSeconds != null && trialUntilSeconds > 0L) {
            // --- ÉXITO: HAY RED ---
            session.setTrialTheme(profile.versionName)
            // Seconds become an absolute wall-clock deadline: 3600 becomes now plus 3,600,000 ms.
            session.setTrialUntil(System.currentTimeMillis() + trialUntilSeconds * 1000L)
            session.settingsPrefs.edit().putInt("prueba_fallos", 0).apply()

            // Promovemos el tema a la lista de aprobados
            session.setTopicsToTest(session.themesToTest - profile.versionName)
            // Removing before adding keeps the theme in the tested collection exactly once.
            session.setTestedThemes(
                (session.testedThemes - profile.versionName) + profile.versionName)

            AppState.lastCheckTime =SystemClock.elapsedRealtime()

           // Reinicio de la app
            val intent = activity.packageManager.getLeanbackLaunchIntentForPackage(activity.packageName)
                ?: activity.packageManager.getLaunchIntentForPackage(activity.packageName) ?: return
            // The TV launcher intent is preferred. With neither intent the restart is skipped,
            // though trial data is already saved. NEW_TASK with CLEAR_TASK discards the current
            // task.
            activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            activity.finish()
        } else {
            // --- ERROR: SIN RED ---
            Toast.makeText(activity.applicationContext, R.string.prueba_sin_red, Toast.LENGTH_LONG).show()
        }
    }
}
