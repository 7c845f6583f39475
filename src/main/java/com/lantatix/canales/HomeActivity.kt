package com.lantatix.canales

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import app.core.AppFeatures
import app.core.BaseActivity
import app.core.BaseScreen
import app.core.DetailKind
import app.core.HostCache
import app.core.MovieItem
import app.core.SettingsStore
import app.core.ThemeManager

/** Home screen: hosts the screen that the active theme builds (theme.createHomeScreen). */
class HomeActivity : BaseActivity() {

    lateinit var prefs: SettingsStore
    lateinit var tema: AppFeatures
    lateinit var screen: BaseScreen
    private var restarted = false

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
        screen = tema.createHomeScreen(this)
        screen.rootView()?.let { setContentView(it) }
        screen.dispatchCreated()
        screen.focusView()?.requestFocus()
        pendingAction?.let { action ->
            if (screen.dispatchSection(action)) pendingAction = null
        }
    }

    override fun onStart() {
        super.onStart()
        if (::screen.isInitialized) screen.dispatchStart()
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

    companion object {
        /** Section asked for by the launcher (AbrirActivity); used once. */
        @JvmField var pendingAction: String? = null
        @JvmField var instanceCount = 0
        @JvmField var portadas: List<MovieItem> = emptyList()
        @JvmField var lastPortadasTime = 0L
        @JvmField var cachedItems: List<MovieItem> = emptyList()
        @JvmField var cachedAt = 0L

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
