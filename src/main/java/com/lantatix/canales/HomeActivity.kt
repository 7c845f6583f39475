package com.lantatix.canales

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.core.ActionDialog
import app.core.AppFeatures
import app.core.BaseActivity
import app.core.BaseScreen
import app.core.ChannelItem
import app.core.DetailKind
import app.core.ExpiryDateLoader3
import app.core.HomeActionLambda
import app.core.HomeClickListener3
import app.core.HomeTask
import app.core.HomeUpdateChecker
import app.core.HostCache
import app.core.MovieItem
import app.core.ResultSupplier
import app.core.SettingsStore
import app.core.SourceType
import app.core.ThemeManager
import com.ziontv.tv.R
import kotlinx.coroutines.launch

/** Home screen: hosts the screen that the active theme builds (theme.createHomeScreen). */
class HomeActivity : BaseActivity() {

    lateinit var prefs: SettingsStore

    /** Items of the hero carousel: newest movies and series interleaved (set by HomeRowsBuilder). */
    @JvmField var userLists: List<app.core.ContentItem> = emptyList()
    lateinit var tema: AppFeatures
    lateinit var screen: BaseScreen
    private var restarted = false
    @JvmField val handler = Handler(Looper.getMainLooper())
    /** Runs the periodic activation and remote-config check (HomeTask kind 1). */
    @JvmField val initRunnable: Runnable = HomeTask(this, 1)
    @JvmField var started = false
    @JvmField var activeDialog: Dialog? = null
    /** Shown by the screens that place it (createUpdateButton) when a newer version is published. */
    @JvmField var updateButton: TextView? = null
    /** True while an update download runs. */
    @JvmField var pendingFlag = false
    @JvmField var notificationDot: View? = null
    @JvmField var playButton: View? = null
    @JvmField var defaultFocusView: View? = null
    @JvmField var overlay: View? = null
    /** The account's expiry as text, shown by the header label. */
    @JvmField var expiryDate = ""
    @JvmField var infoText: TextView? = null
    @JvmField var portadaIndex = 0
    @JvmField val autoAdvanceRunnable: Runnable = object : Runnable {
        override fun run() {
            showPortada(portadaIndex + 1)
            handler.postDelayed(this, 9_000L)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        prefs = SettingsStore(this)
        if (!prefs.hasCredentials()) {
            startActivity(Intent(this, ActivationActivity::class.java))
            finish()
            return
        }
        if (prefs.host.isNotBlank()) HostCache.setHost(prefs.host)
        instanceCount++
        tema = ThemeManager.resolveTheme(prefs)
        // A theme with no home of its own (the classic ids) gets the live TV home.
        screen = tema.createHomeScreen(this) ?: app.core.LiveTvScreen(this)
        screen.rootView()?.let { setContentView(it) }
        screen.dispatchCreated()
        screen.focusView()?.requestFocus()
        lifecycleScope.launch { loadExpiryDate() }
        pendingAction?.let { action ->
            if (screen.dispatchSection(action)) pendingAction = null
        }
    }

    override fun onStart() {
        super.onStart()
        started = true
        if (!::screen.isInitialized) return
        screen.dispatchStart()
        handler.post(initRunnable)
    }

    override fun onRestart() {
        super.onRestart()
        restarted = true
    }

    override fun onResume() {
        super.onResume()
        if (!::screen.isInitialized) return
        if (restarted) {
            restarted = false
            screen.dispatchRefresh()
        }
        screen.dispatchResume()
    }

    override fun onPause() {
        if (::screen.isInitialized) screen.dispatchPause()
        super.onPause()
    }

    override fun onStop() {
        started = false
        handler.removeCallbacks(initRunnable)
        handler.removeCallbacks(autoAdvanceRunnable)
        if (::screen.isInitialized) screen.dispatchStop()
        super.onStop()
    }

    override fun onDestroy() {
        if (::screen.isInitialized) instanceCount--
        super.onDestroy()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val changes = data?.getStringArrayListExtra("cambios") ?: return
        if (::screen.isInitialized && changes.isNotEmpty()) screen.dispatchSettingsChanged(changes)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (::screen.isInitialized && screen.dispatchKeyEvent(event)) return true
        return super.dispatchKeyEvent(event)
    }

    /** Abre los ajustes del tema (o los generales). */
    fun openSettingsSection() {
        @Suppress("DEPRECATION")
        startActivityForResult(
            Intent(this, ThemeManager.resolveActivityClass(this, DetailKind.AJUSTES, AjustesActivity::class.java)),
            AjustesActivity.REQUEST_CODE
        )
    }

    fun openLiveTv() {
        startActivity(Intent(this, ThemeManager.resolveActivityClass(this, DetailKind.VIVO, MainActivity::class.java)))
    }

    fun openSearch() {
        startActivity(Intent(this, ThemeManager.resolveActivityClass(this, DetailKind.BUSCAR, SearchActivity::class.java)))
    }

    fun openLiveChannels() = openLiveTv()

    /** Opens a section of the home menu. */
    fun openSection(item: ChannelItem) {
        when (item) {
            ChannelItem.SEARCH -> openSearch()
            ChannelItem.MOVIES -> startActivity(Intent(this, ThemeManager.resolveActivityClass(this, DetailKind.PELIS, MoviesActivity::class.java)))
            ChannelItem.UPDATE -> checkForUpdates()
            else -> openSettingsSection()
        }
    }

    fun openItem(item: ChannelItem) = openSection(item)

    /**
     * Opens the section of a CRVCK home card: 1 movies, 2 series, 3 live TV, 4 radio,
     * 5 documentaries, 6 sports, 7 settings; other values do nothing. fromUser is true when the
     * user picked the card.
     */
    fun selectTab(tab: Int, fromUser: Boolean) {
        when (tab) {
            1 -> startActivity(Intent(this, ThemeManager.resolveActivityClass(this, DetailKind.PELIS, MoviesActivity::class.java)))
            2 -> startActivity(Intent(this, ThemeManager.resolveActivityClass(this, DetailKind.SERIES, SeriesActivity::class.java)))
            3 -> openLiveTv()
            4 -> startActivity(Intent(this, MusicaActivity::class.java).putExtra("modo", "solo_radio"))
            5 -> startActivity(Intent(this, com.lantatix.canales.temas.crvck.DocusCrvckActivity::class.java))
            6 -> startActivity(Intent(this, com.lantatix.canales.temas.crvck.DeportesCrvckActivity::class.java))
            7 -> openSettingsSection()
        }
    }

    /** The update button a screen places in its header; hidden until a newer version is found. */
    fun createUpdateButton(): TextView = TextView(this).apply {
        text = getString(R.string.update_btn)
        textSize = 14f
        setTextColor(-1)
        isFocusable = true
        visibility = View.GONE
        val d = resources.displayMetrics.density
        setPadding((14 * d).toInt(), (6 * d).toInt(), (14 * d).toInt(), (6 * d).toInt())
        background = GradientDrawable().apply {
            cornerRadius = 16 * d
            setColor(ThemeManager.resolveThemeAttribute(this@HomeActivity, R.attr.tAccent, -1703918))
        }
        setOnClickListener(HomeClickListener3(this@HomeActivity, 1))
        updateButton = this
    }

    /** The header label with the account's expiry. */
    fun createHeaderLabel(): TextView = TextView(this).apply {
        textSize = 13f
        setTextColor(-4669236)
        text = expiryDate
        infoText = this
    }

    fun updateInfoText() {
        infoText?.text = expiryDate
    }

    suspend fun loadExpiryDate() = ExpiryDateLoader3(this).load()

    /** Themes with a shared design show the expiry spelled out. */
    fun isExtendedTheme(): Boolean = tema.config != SourceType.PROPIO

    /** Links the update button to the view below it. */
    fun linkFocusIds() {
        val b = updateButton ?: return
        val target = playButton ?: defaultFocusView ?: return
        if (target.id == View.NO_ID) target.id = View.generateViewId()
        b.nextFocusDownId = target.id
    }

    fun showMessage(text: String) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show()
    }

    fun confirmExit() {
        val d = ActionDialog(this, getString(R.string.home_exit), getString(R.string.home_exit_q))
        d.addButton(-1, getString(R.string.home_yes), HomeActionLambda(this, 9))
        d.addButton(-2, getString(R.string.home_no), ResultSupplier { d.dismiss() })
        d.show()
    }

    fun dismissOverlay() {
        overlay?.let { (it.parent as? ViewGroup)?.removeView(it) }
        overlay = null
    }

    /** Reloads the screen's lists. */
    fun refreshListRow() {
        if (::screen.isInitialized) screen.dispatchRefresh()
    }

    /** Re-reads the list from the panel, then reloads the screen. */
    fun checkForUpdates() {
        Toast.makeText(this, R.string.home_updating, Toast.LENGTH_SHORT).show()
        lifecycleScope.launch { HomeUpdateChecker(this@HomeActivity).check() }
    }

    /** Shows cover i of portadas (wrapping). */
    fun showPortada(i: Int) {
        portadaIndex = if (portadas.isEmpty()) 0 else i.mod(portadas.size)
    }

    /**
     * Shows the first cover ready while the others still load (CoverListBuilder); covers already
     * in place are not overwritten.
     */
    fun showFeaturedCover(item: MovieItem) {
        if (portadas.isEmpty()) {
            portadas = listOf(item)
            showPortada(0)
        }
    }

    /** A dimension attribute of the theme in pixels; the default is in dp. */
    fun themeDimen(attr: Int, default: Float): Float {
        val v = TypedValue()
        return if (theme.resolveAttribute(attr, v, true) && v.type == TypedValue.TYPE_DIMENSION)
            v.getDimension(resources.displayMetrics) else default * resources.displayMetrics.density
    }

    companion object {
        /** Section asked for by the launcher (AbrirActivity); used once. */
        @JvmField var pendingAction: String? = null
        @JvmField var instanceCount = 0
        @JvmField var portadas: List<MovieItem> = emptyList()
        @JvmField var lastPortadasTime = 0L
        @JvmField var cachedItems: List<MovieItem> = emptyList()
        @JvmField var cachedAt = 0L

        @JvmStatic
        fun createLayoutParams(activity: HomeActivity, width: Int, height: Int) = LinearLayout.LayoutParams(width, height)

        private val YEAR = Regex("(19|20)\\d{2}")

        /** The year of a release date, else one in the title. */
        @JvmStatic
        fun extractYear(context: Context, releaseDate: String?, name: String?): String? =
            releaseDate?.trim()?.take(4)?.takeIf { YEAR.matches(it) }
                ?: name?.let { YEAR.findAll(it).lastOrNull()?.value }

        /** A positive rating, or null. */
        @JvmStatic
        fun parseRating(context: Context, rating: String?): Double? =
            rating?.trim()?.replace(',', '.')?.toDoubleOrNull()?.takeIf { it > 0.0 }
    }
}
