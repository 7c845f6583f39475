package app.core

import android.os.Build
import android.widget.TextView
import com.lantatix.canales.MainActivity
import com.lantatix.canales.model.RemoteConfig
import com.ziontv.tv.R
import java.util.concurrent.CancellationException

/**
 * [VersionCheckCoroutine] obtiene la [RemoteConfig] y, si el diálogo sigue
 * visible, indica si hay una versión más reciente que la instalada, si la app
 * está al día o si la comprobación falló.
 */
@Suppress("FunctionName")
suspend fun VersionCheckCoroutine(
    progress: ActionDialog,
    progressText: TextView,
    host: MainActivity,
    backendUrl: String
) {
    var remote: RemoteConfig? = null
    try {
        remote = ApiRepository.fetchRemoteConfig()
    } catch (ce: CancellationException) {
        // Cancellation is rethrown so it is not reported as a failed check.
        throw ce
    } catch (e: Exception) {
        // Sin configuración se muestra el mensaje de fallo.
    }

    // The dialog was closed during the fetch, so its views are left untouched.
    if (!progress.isShowing) return
    progressText.isEnabled = true

    val currentVersionCode = try {
        val packageName = host.packageName
        val packageManager = host.packageManager

        val packageInfo = @Suppress("DEPRECATION") packageManager.getPackageInfo(packageName, 0)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Only the low 32 bits of the long code are kept.
            packageInfo.longVersionCode.toInt()
        } else {
            @Suppress("DEPRECATION")
            packageInfo.versionCode
        }
    } catch (e: Exception) {
        // On failure the installed code is 0, so any positive latestVersion counts as newer.
        0
    }

    when {
        // A non-positive latestVersion is treated as a failed check.
        remote == null || remote.latestVersion <= 0 -> {
            progress.setMessage("$backendUrl\n\n${host.getString(R.string.version_fallo)}")
        }
        remote.latestVersion > currentVersionCode -> {
            progress.setMessage("$backendUrl\n\n${host.getString(R.string.version_nueva)}")
            progressText.text = host.getString(R.string.version_actualizar)
            progressText.setOnClickListener(ClickRouter2(progress, 22, host))
        }
        else -> {
            progress.setMessage("$backendUrl\n\n${host.getString(R.string.version_al_dia)}")
        }
    }
    progressText.requestFocus()
}
