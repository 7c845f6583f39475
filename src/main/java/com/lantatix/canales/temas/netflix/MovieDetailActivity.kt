/*
 * Shows one movie's details. It reads id, title, extension and poster from the launching intent,
 * closes at once on a negative id, and otherwise builds a DetailPanel with five action buttons and
 * starts loading details. Both play buttons build a stream URL from stored credentials and open
 * the player activity. onResume sets the play label and whether the from-start button shows, using
 * the saved position, so they change after returning from the player. The favorite toggle writes
 * to SettingsStore and then redraws its label.
 */
package com.lantatix.canales.temas.netflix

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import app.core.ActivityTaskRunner
import app.core.StringUtils3
import app.core.LifecycleScopes
import app.core.loadMovieDetail
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.core.relatedItems
import app.core.BaseActivity
import app.core.DetailPanel
import app.core.HostCache
import app.core.MovieDetailLoader
import app.core.SettingsStore
import app.core.ThemeManager
import com.lantatix.canales.VodPlayerActivity
import com.ziontv.tv.R

class MovieDetailActivity : BaseActivity() {

    companion object {
        const val DEFAULT_ZERO = 0
    }

    /**
     * Set first in onCreate; every label and playback path reads from it.
     */
    lateinit var prefs: SettingsStore
    /**
     * -1 means no movie; onCreate finishes on any negative id.
     */
    var movieId = -1L
    var movieTitle = ""
    /**
     * Falls back to "mp4" when the intent has no extension; it becomes part of the stream URL.
     */
    private var movieExt = "mp4"

    val tasks = ActivityTaskRunner(this, false)

    lateinit var screen: DetailPanel
    private lateinit var verAhora: TextView
    private lateinit var desdeCero: TextView
    private lateinit var favorito: TextView

    override fun finish() { super.finish(); overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate and before any view is built, so those views
        // use it.
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        prefs = SettingsStore(this)

        // Sin un id de película válido no hay nada que mostrar: salimos.
        movieId = intent.getLongExtra("id", -1L)
        movieTitle = intent.getStringExtra("name") ?: ""
        movieExt = intent.getStringExtra("ext") ?: "mp4"
        val cover = intent.getStringExtra("poster")
        // Finishing inside onCreate skips onResume, so the lateinit views below are never read on
        // this path.
        if (movieId < 0) { finish(); return }

        screen = DetailPanel(this, 0)
        val root = screen.buildLayout()
        // The play and favorite buttons start empty; onResume and updateFavoriteLabel fill in
        // their text.
        verAhora = screen.createButton("", ::watchNow)
        desdeCero = screen.createButton("↺   " + getString(R.string.nf_from_start), ::watchFromStart)
        favorito = screen.createButton("", ::toggleFavorite)
        screen.buttons.addView(verAhora)
        screen.buttons.addView(desdeCero)
        screen.buttons.addView(screen.createButton("▷   " + getString(R.string.nf_trailer), ::playTrailer))
        screen.buttons.addView(favorito)
        screen.buttons.addView(screen.createButton("▦   " + getString(R.string.nf_similar), ::openSimilar))
        setContentView(root)

        screen.loadInfo(false, movieId, movieTitle, cover)
        updateFavoriteLabel()
        // Runs in lifecycleScope, so loading stops when the activity is destroyed.
        lifecycleScope.launch { loadMovieDetail(this@MovieDetailActivity) }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back goes to screen.dismiss first; normal back handling runs only when it returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK && screen.dismiss()) return true
        return super.onKeyDown(keyCode, event)
    }

    private fun updateFavoriteLabel() {
        val inList = prefs.isMovieInMyList(movieId)
        StringUtils3.setPrefixedText(favorito, if (inList) "✓   " else "+   ", getString(R.string.nf_my_list))
    }

    override fun onResume() {
        super.onResume()
        // Etiqueta dinámica del play según si hay posición guardada
        val saved = prefs.getMoviePosition(movieId)
        // Example: saved = 150000 gives 150000 / 60000 = 2 minutes; saved = 30000 gives 0, which
        // maxOf raises to 1, so the label never shows 0.
        StringUtils3.setPrefixedText(verAhora, "▶   ", if (saved > 0) getString(R.string.nf_continue_min, maxOf(1, (saved / 60000).toInt())) else getString(R.string.nf_play))
        // Starting over only makes sense when a saved position exists.
        desdeCero.visibility = if (saved > 0) View.VISIBLE else View.GONE
        // Focus moves to play only while the panel is hidden, so an open panel keeps focus.
        if (screen.panel.visibility != View.VISIBLE) verAhora.requestFocus()
    }

    private fun watchNow() { startPlayback(fromStart = false) }
    private fun watchFromStart() { startPlayback(fromStart = true) }

    private fun startPlayback(fromStart: Boolean) {
        val streamUrl = HostCache.buildMovieUrl(prefs.getUser(), prefs.getPass(), movieId, movieExt)
        // The fromStart flag, the id and the "movie" kind go to the player alongside the URL.
        val intent = Intent(this, LifecycleScopes.playerActivityClass())
            .putExtra("url", streamUrl)
            .putExtra("title", movieTitle)
            .putExtra("id", movieId)
            .putExtra("kind", "movie")
            .putExtra("desde_cero", fromStart)
        startActivity(intent)
    }

    private fun toggleFavorite() {
        prefs.toggleMovieInMyList(movieId)
        // The label is read back from prefs, not flipped locally, so it matches the stored state.
        updateFavoriteLabel()
    }

    private fun playTrailer() {
        // loadMovieDetail stores the YouTube id in tasks (updateAndLaunch); tasks.launch plays it,
        // or looks the trailer up by title when there is none.
        tasks.launch(movieTitle)
    }

    /**
     * relatedItems runs on the IO dispatcher; showSimilar runs after withContext returns, back on
     * the main dispatcher.
     */
    private fun openSimilar() {
        // Same category as this movie, this one excluded (relatedItems), shown in the panel.
        lifecycleScope.launch { screen.showSimilar(withContext(Dispatchers.IO) { relatedItems(prefs, false, movieId) }) }
    }

}
