/*
 * Runs the first-run login screen, which reads a user and a password and hands them to a
 * SetupLoginJob started on the activity's lifecycleScope. If credentials are already stored,
 * onCreate applies the resolved theme and closes without building any views. While a login runs,
 * setLoading(true) disables the save button and blocks Back. The object returned by
 * addFocusableButton is kept in task, and onDestroy removes its reader from VpnManager.listeners.
 */
package com.lantatix.canales

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import app.core.AppHelpers
import app.core.BaseActivity
import app.core.EditorActionHandler
import app.core.DeferredAction2
import app.core.QrController
import app.core.SettingsStore
import app.core.SetupLoginJob
import app.core.StringUtils3
import app.core.ThemeManager
import app.core.ViewClickHandler
import app.core.ViewFactory5
import androidx.viewbinding.ViewBindings
import app.core.VpnManager
import app.core.CommonUtils
import com.ziontv.tv.R
import androidx.lifecycle.lifecycleScope

/** Setup screen: asks for user and password and starts the login. Skipped when credentials are already stored. */
class SetupActivity : BaseActivity() {

    companion object {
        // The static read in ViewFactory5 only makes sure this class is initialised.
        const val DEFAULT_CODE = 0
    }

    lateinit var binding: SetupBinding
    lateinit var prefs: SettingsStore
    @Volatile var busy = false
    var task: QrController? = null
    var defaultTextColor = 0

    /**
     * setLoading(true) shows the spinner and disables btnSave, and setLoading(false) reverses
     * both.
     */
    fun setLoading(r: Boolean) { busy = r; binding.setupProgress.visibility = if (r) View.VISIBLE else View.GONE; binding.btnSave.isEnabled = !r }
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // While busy, Back is consumed, so the screen cannot be closed while a login is running.
        if (busy && event.keyCode == KeyEvent.KEYCODE_BACK) return true
        // An exception thrown during normal dispatch is swallowed, and the key is reported as
        // handled.
        return try { super.dispatchKeyEvent(event) } catch (_: Exception) { true }
    }

    fun showMessage(s: String, success: Boolean) {
        binding.setupMessage.text = s
        // A success message uses a fixed opaque color, and a failure message uses the layout's
        // color captured in onCreate.
        binding.setupMessage.setTextColor(if (success) 0xFF30D158.toInt() else defaultTextColor)
        binding.setupMessage.visibility = View.VISIBLE
    }

    fun attemptSave() {
        val user = StringUtils3.textOf(binding.inputUser)
        val pass = StringUtils3.textOf(binding.inputPass)
        // If either field is empty, the setup_empty message is shown as a failure and no job is
        // started.
        if (user.isEmpty() || pass.isEmpty()) { showMessage(getString(R.string.setup_empty), false); return }
        // The button is disabled before launching, which prevents a second tap from starting a
        // duplicate job.
        setLoading(true)

        val job = SetupLoginJob(this, user, pass, null)
        CommonUtils.launchCoroutine(this.lifecycleScope, block = job)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        prefs = SettingsStore(this)
        // This returns before binding is assigned, so nothing after this point may touch binding.
        // In onDestroy, task is still null on this path.
        if (prefs.hasCredentials()) { ThemeManager.resolveTheme(prefs).initialize(this); finish(); return }
        val view = layoutInflater.inflate(R.layout.activity_setup, null, false)
        // Each required view must exist in the layout; a missing one fails with its resource name
        fun missingView(id: Int) = NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // Each lookup is cast to a nullable type, so a missing id raises the error from
        // missingView. A view of the wrong class fails the cast instead.
        val btnSave = ViewBindings.findChildViewById<View>(view, R.id.btnSave) as Button? ?: throw missingView(R.id.btnSave)
        val inputPass = ViewBindings.findChildViewById<View>(view, R.id.inputPass) as EditText? ?: throw missingView(R.id.inputPass)
        val inputUser = ViewBindings.findChildViewById<View>(view, R.id.inputUser) as EditText? ?: throw missingView(R.id.inputUser)
        val setupMessage = ViewBindings.findChildViewById<View>(view, R.id.setupMessage) as TextView? ?: throw missingView(R.id.setupMessage)
        val setupProgress = ViewBindings.findChildViewById<View>(view, R.id.setupProgress) as ProgressBar? ?: throw missingView(R.id.setupProgress)
        val setupVersion = ViewBindings.findChildViewById<View>(view, R.id.setupVersion) as TextView? ?: throw missingView(R.id.setupVersion)
        // The layout's root must be a ScrollView, or this cast throws.
        binding = SetupBinding(view as ScrollView, btnSave, inputPass, inputUser, setupMessage, setupProgress, setupVersion)
        setContentView(binding.root)
        // If the package lookup throws, the version label shows "v?".
        val versionName = try { @Suppress("DEPRECATION") packageManager.getPackageInfo(packageName, 0).versionName } catch (_: Exception) { "?" }
        binding.setupVersion.text = "v$versionName"
        binding.btnSave.setOnClickListener(ViewClickHandler(this, 4))
        // This must run before any showMessage call, so that it records the layout's original
        // color rather than a success color.
        defaultTextColor = binding.setupMessage.currentTextColor
        // The returned controller is kept so that onDestroy can detach its reader from
        // VpnManager.listeners.
        task = AppHelpers.addFocusableButton(
            this,
            binding.btnSave,
            binding.btnSave,
            prefs.getDeviceCode().lowercase(),
            20.0f,
            ViewFactory5(this, 14)
        )
        binding.inputPass.setOnEditorActionListener(EditorActionHandler(this, 10))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only a DeferredAction2 reader is removed from the listeners. The inner task is cleared
        // in every case.
        task?.let {
            (it.task as? DeferredAction2)?.let { reader -> VpnManager.listeners.remove(reader) }
            it.task = null;
        }
    }
}

/** The views of activity_setup. */
class SetupBinding(
    val root: ScrollView,
    val btnSave: Button,
    val inputPass: EditText,
    val inputUser: EditText,
    val setupMessage: TextView,
    val setupProgress: ProgressBar,
    val setupVersion: TextView,
)
