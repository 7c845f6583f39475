package com.lantatix.canales.temas.rqtv

import android.Manifest
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.io.File

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import com.lantatix.canales.ActivationActivity
import com.ziontv.tv.R

import app.core.BaseActivity
import app.core.CommonUtils2
import app.core.DialogFactory
import app.core.DialogHolder
import app.core.DispatchLambda2
import app.core.DownloadConfig
import app.core.GameDownloadTask
import app.core.ItemAdapter6
import app.core.ItemFactory
import app.core.JuegosRqLoader
import app.core.JuegosRqPermissionAction
import app.core.Pair2
import app.core.RetroArchInstallTask
import app.core.RetroArchLocator
import app.core.SettingsStore
import app.core.TextInfo
import app.core.ThemeManager
import app.core.ViewFactory
import app.core.ViewFactory5

/**
 * The rqtv theme's games: the consoles, then the games found for one under Juegos/, played in
 * RetroArch with the console's libretro core (downloaded on first use).
 */
class JuegosRqActivity : BaseActivity() {

    lateinit var scaler: ViewFactory
    lateinit var gameList: RecyclerView
    lateinit var adapter: ItemAdapter6
    lateinit var spinner: ProgressBar
    lateinit var searchingText: TextView
    lateinit var titleView: TextView
    lateinit var countView: TextView
    lateinit var iconView: ImageView

    /** The first entry of the console list, which opens the app's own games. */
    lateinit var allSystemsItem: TextInfo

    @JvmField var downloadJob: Job? = null
    @JvmField var hasStoragePermission = false
    /** Set once the games have been searched for. */
    @JvmField var hasRoot = false
    @JvmField var gamesBySystem: Map<String, List<DownloadConfig>> = emptyMap()
    /** The console whose games are listed; null while the consoles are listed. */
    @JvmField var selectedSystem: TextInfo? = null
    @JvmField var listIndex = 0
    @JvmField var gameIndex = 0

    private var loadJob: Job? = null
    private var pendingGame: DownloadConfig? = null
    private var pendingKeep = false

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        scaler = ViewFactory(this, 0)
        // Without credentials, activation is opened and this screen ends.
        if (!SettingsStore(this).hasCredentials()) {
            startActivity(Intent(this, ActivationActivity::class.java))
            finish(); return
        }
        allSystemsItem = TextInfo("juegos", getString(R.string.rq_juegos), R.drawable.rq_ic_juegos, "", emptySet<String>(), emptySet<String>(), emptySet<String>())

        val content = FrameLayout(this).apply { setBackgroundColor(0xFF101014.toInt()) }
        val header = scaler.createTextWithSize(getString(R.string.rq_juegos), 56, -1, true, 1)
        content.addView(header, FrameLayout.LayoutParams(scaler.wrapContent, scaler.wrapContent).apply {
            leftMargin = scaler.scaleDimen(120); topMargin = scaler.scaleDimen(70)
        })

        adapter = ItemAdapter6(JuegosRqPermissionAction(this, 1).invoke() as List<*>, ViewFactory5(this, 4), ItemFactory.ROW_16)
        gameList = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@JuegosRqActivity)
            adapter = this@JuegosRqActivity.adapter
            itemAnimator = null
            clipToPadding = false
            setPadding(0, 0, 0, scaler.scaleDimen(60))
        }
        content.addView(gameList, FrameLayout.LayoutParams(scaler.scaleDimen(820), scaler.matchParent).apply {
            leftMargin = scaler.scaleDimen(110); topMargin = scaler.scaleDimen(200)
        })

        // Right panel: the console's picture, its name and the count.
        val panel = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; gravity = Gravity.CENTER_HORIZONTAL }
        iconView = ImageView(this).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
        panel.addView(iconView, LinearLayout.LayoutParams(scaler.scaleDimen(420), scaler.scaleDimen(420)))
        titleView = scaler.createTextWithSize("", 44, -1, true, 2).apply { gravity = Gravity.CENTER }
        panel.addView(titleView, LinearLayout.LayoutParams(scaler.matchParent, scaler.wrapContent).apply { topMargin = scaler.scaleDimen(24) })
        countView = scaler.createTextWithSize("", 32, -8355712, false, 1).apply { gravity = Gravity.CENTER }
        panel.addView(countView, LinearLayout.LayoutParams(scaler.matchParent, scaler.wrapContent).apply { topMargin = scaler.scaleDimen(8) })
        spinner = ProgressBar(this).apply { isIndeterminate = true; visibility = View.GONE }
        panel.addView(spinner, LinearLayout.LayoutParams(scaler.scaleDimen(64), scaler.scaleDimen(64)).apply { topMargin = scaler.scaleDimen(24) })
        searchingText = scaler.createTextWithSize(getString(R.string.rq_juegos_buscando), 28, -8355712, false, 1).apply {
            gravity = Gravity.CENTER; visibility = View.GONE
        }
        panel.addView(searchingText, LinearLayout.LayoutParams(scaler.matchParent, scaler.wrapContent))
        content.addView(panel, FrameLayout.LayoutParams(scaler.scaleDimen(760), scaler.wrapContent).apply {
            leftMargin = scaler.scaleDimen(1060); topMargin = scaler.scaleDimen(220)
        })

        setContentView(content)
        refreshDisplay()
        CommonUtils2.scrollAndFocusDelayed(gameList, 0, 10)
    }

    override fun onResume() {
        super.onResume()
        // Access may have been granted in the system settings meanwhile.
        hasStoragePermission = when {
            Build.VERSION.SDK_INT >= 30 -> Environment.isExternalStorageManager()
            Build.VERSION.SDK_INT >= 23 -> checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            else -> true
        }
        if (hasStoragePermission && loadJob == null && ::adapter.isInitialized) {
            spinner.visibility = View.VISIBLE; searchingText.visibility = View.VISIBLE
            loadJob = lifecycleScope.launch { JuegosRqLoader(this@JuegosRqActivity).load() }
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            // Back leaves a console's games for the console list, and the screen from there.
            if (event.action == KeyEvent.ACTION_UP && event.repeatCount == 0) {
                if (selectedSystem != null) showGameList() else finish()
            }
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onDestroy() {
        downloadJob?.cancel()
        super.onDestroy()
    }

    /** Shows the focused console (or the selected one with the position in its games). */
    fun refreshDisplay() {
        val system = selectedSystem
        val items = adapter.items
        val index = if (system == null) listIndex else gameIndex
        val console = system ?: items.getOrNull(index) as? TextInfo
        iconView.setImageResource(console?.iconRes ?: R.drawable.rq_ic_juegos)
        titleView.text = console?.label ?: ""
        countView.text = when {
            system != null -> "${index + 1} / ${items.size}"
            console == null || console === allSystemsItem || !hasRoot -> ""
            else -> (gamesBySystem[console.key]?.size ?: 0).toString()
        }
    }

    /** Back to the console list, on the console that was focused. */
    fun showGameList() {
        selectedSystem = null
        adapter.setItems(JuegosRqPermissionAction(this, 1).invoke() as List<*>)
        listIndex = listIndex.coerceIn(0, (adapter.items.size - 1).coerceAtLeast(0))
        CommonUtils2.scrollAndFocusDelayed(gameList, listIndex, 10)
        refreshDisplay()
    }

    /** Plays [config]: installs RetroArch first when missing, and downloads the console's core when missing. */
    fun launchGame(config: DownloadConfig, keepFile: Boolean) {
        val ra = RetroArchLocator.findInstalledRetroArch(this)
        if (ra == null) {
            val (holder, bar) = progressDialog(getString(R.string.rq_juegos_instalar_t))
            downloadJob = lifecycleScope.launch { RetroArchInstallTask(this@JuegosRqActivity, holder, bar).run() }
            return
        }
        val core = RetroArchLocator.getCoreLibraryFile(abiOf(ra), config.info.coreName)
        if (core.isFile && core.length() > 0) {
            startCoreActivity(ra, core, config, keepFile)
        } else {
            pendingGame = config
            pendingKeep = keepFile
            downloadCore()
        }
    }

    /** Downloads the core of the game waiting for one, then starts it. */
    fun downloadCore() {
        val config = pendingGame ?: return
        val ra = RetroArchLocator.findInstalledRetroArch(this) ?: return
        val (holder, bar) = progressDialog(config.info.label)
        downloadJob = lifecycleScope.launch {
            GameDownloadTask(this@JuegosRqActivity, abiOf(ra), config, holder, ra, pendingKeep, bar).run()
        }
    }

    /** Opens the game in RetroArch with [core]; RetroArch without access to shared storage is opened as is, to be granted there. */
    fun startCoreActivity(ra: ApplicationInfo, core: File, config: DownloadConfig, keepFile: Boolean) {
        if (!RetroArchLocator.canReadExternalStorage(this, ra)) {
            DispatchLambda2(this, 12, ra).invoke()
            return
        }
        val sdcard = Environment.getExternalStorageDirectory()
        val external = File(sdcard, "Android/data/" + ra.packageName + "/files")
        val intent = Intent(Intent.ACTION_MAIN)
            .setClassName(ra.packageName, "com.retroarch.browser.retroactivity.RetroActivityFuture")
            .putExtra("ROM", config.file.path)
            .putExtra("LIBRETRO", core.path)
            .putExtra("CONFIGFILE", File(external, "retroarch.cfg").path)
            .putExtra("IME", Settings.Secure.getString(contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD))
            .putExtra("DATADIR", ra.dataDir)
            .putExtra("APK", ra.sourceDir)
            .putExtra("SDCARD", sdcard.path)
            .putExtra("EXTERNAL", external.path)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            startActivity(intent)
        } catch (e: Exception) {
            DispatchLambda2(this, 12, ra).invoke()
        }
    }

    /** A dialog with a progress bar whose cancel button (or back) stops the download. */
    private fun progressDialog(title: String): Pair<DialogHolder, ProgressBar> {
        val holder = DialogFactory.create(this, title, null, 460)
        val bar = ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal).apply { isIndeterminate = true; max = 100 }
        holder.content.addView(bar, LinearLayout.LayoutParams(scaler.matchParent, scaler.wrapContent).apply { topMargin = scaler.scaleDimen(16) })
        DialogFactory.addButtons(holder, arrayOf(Pair2(getString(R.string.rq_cancelar), JuegosRqPermissionAction(this, 0))), false)
        holder.dialog.setOnCancelListener { downloadJob?.cancel() }
        holder.dialog.show()
        return holder to bar
    }

    /** The cores' ABI: 32-bit for the 32-bit RetroArch or a device without 64-bit ABIs. */
    private fun abiOf(ra: ApplicationInfo): String =
        if (ra.packageName.endsWith("ra32") || Build.SUPPORTED_64_BIT_ABIS.isEmpty()) "armeabi-v7a" else "arm64-v8a"

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
