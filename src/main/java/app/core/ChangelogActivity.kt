/*
 * Builds a one-column screen in code, then a lifecycleScope coroutine asks ApiRepository for the
 * remote config and compares its latestVersion with the installed version code. The notes go into
 * a scroll area, and the update button appears only when the remote version is higher. A tap on it
 * checks the install permission, downloads through ApiService and hands the file to installApk.
 * The downloading flag and the status line are the state that ties the check to the download.
 */
package app.core

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.ziontv.tv.R
import kotlinx.coroutines.launch

/**
 * "Actualizar" of the xdgo home: the installed version against the latest one the server offers,
 * the server's notes on it, and the download and install of the new version.
 */
class ChangelogActivity : BaseActivity() {

    private lateinit var ui: ViewFactory2
    private lateinit var versionText: TextView
    private lateinit var notesText: TextView
    private lateinit var statusText: TextView
    private lateinit var updateButton: TextView
    private lateinit var spinner: View
    /**
     * Set while a download runs, so that further taps on the button do nothing.
     */
    private var downloading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, so the theme is in place before any view is built.
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        ui = ViewFactory2(this, 0)
        val column = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(ui.pxValue(60), ui.pxValue(48), ui.pxValue(60), ui.pxValue(48))
            setBackgroundColor(0xFF101418.toInt())
        }
        column.addView(ui.textViewCore(getString(R.string.xd_actualizar), 26f, Color.WHITE, true, 1))
        versionText = ui.textViewCore(getString(R.string.app_name) + "  " + installedVersionName(), 16f, 0xFFB0B8C4.toInt(), false, 2)
        column.addView(versionText, LinearLayout.LayoutParams(-2, -2).apply { topMargin = ui.pxValue(10) })
        spinner = ProgressBar(this)
        column.addView(spinner, LinearLayout.LayoutParams(-2, -2).apply { topMargin = ui.pxValue(20) })
        notesText = ui.textViewCore("", 15f, Color.WHITE, false, 20).apply { gravity = Gravity.START }
        // Height 0 with weight 1 makes the notes take the space that is left, so long notes scroll
        // while the status line and the button stay on screen.
        column.addView(ScrollView(this).apply { addView(notesText) }, LinearLayout.LayoutParams(ui.pxValue(720), 0, 1f).apply { topMargin = ui.pxValue(16) })
        statusText = ui.textViewCore("", 15f, 0xFF00C2FF.toInt(), false, 2)
        column.addView(statusText, LinearLayout.LayoutParams(-2, -2).apply { topMargin = ui.pxValue(12) })
        updateButton = ui.textViewCore(getString(R.string.update_btn), 16f, Color.WHITE, true, 1).apply {
            isFocusable = true
            isClickable = true
            gravity = Gravity.CENTER
            background = ui.stateDrawableDefault()
            setPadding(ui.pxValue(28), ui.pxValue(10), ui.pxValue(28), ui.pxValue(10))
            // Hidden until check() finds a newer remote version.
            visibility = View.GONE
            setOnClickListener { download() }
        }
        column.addView(updateButton, LinearLayout.LayoutParams(-2, -2).apply { topMargin = ui.pxValue(16) })
        setContentView(column)
        // Runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch { check() }
    }

    @Suppress("DEPRECATION")
    private fun installedVersionCode(): Long {
        val info = packageManager.getPackageInfo(packageName, 0)
        // API 28 and later report the long code. Older releases give the int versionCode, widened
        // so that both can be compared with latestVersion.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode else info.versionCode.toLong()
    }

    /**
     * versionName can be null, and orEmpty shows it as "".
     */
    private fun installedVersionName(): String = packageManager.getPackageInfo(packageName, 0).versionName.orEmpty()

    /** Asks the server for the latest version; the button shows only when it is newer than this one. */
    private suspend fun check() {
        val remote = try {
            ApiRepository.fetchRemoteConfig()
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            spinner.visibility = View.GONE
            statusText.setText(R.string.no_connection)
            return
        }
        spinner.visibility = View.GONE
        // If the remote latestVersion is 42 and the installed code is 41, the button appears and
        // takes focus. If both are 42, the screen reports that the app is up to date.
        val newer = remote.latestVersion > installedVersionCode()
        notesText.text = remote.updateMessage
        if (newer) {
            statusText.setText(R.string.co_nueva_version)
            updateButton.visibility = View.VISIBLE
            updateButton.requestFocus()
        } else {
            statusText.setText(R.string.co_al_dia)
        }
    }

    /** Downloads the new version and opens the installer; the permission to install comes first. */
    private fun download() {
        if (downloading) return
        // When the permission is not granted yet, only the permission message shows and nothing
        // downloads. The user has to tap again once it is granted.
        if (!requestInstallPermission(this)) {
            statusText.setText(R.string.update_perm)
            return
        }
        downloading = true
        statusText.setText(R.string.update_downloading)
        spinner.visibility = View.VISIBLE
        lifecycleScope.launch {
            val file = ApiService.downloadUpdate(this@ChangelogActivity)
            // Cleared before the status is set, so a failed download can be tried again with
            // another tap.
            downloading = false
            spinner.visibility = View.GONE
            // A null file means the download failed. A false result from installApk means the
            // installer could not be opened.
            statusText.setText(when {
                file == null -> R.string.update_dl_error
                installApk(this@ChangelogActivity, file) -> R.string.update_opening
                else -> R.string.update_open_error
            })
        }
    }
}
