/*
 * Shows the detail screen for one movie. onCreate reads the id, name, extension and poster from
 * the launching intent and closes the screen when the id is negative. It then builds the layout,
 * adds three action buttons wired to FilmLoadAction codes 0, 1 and 2, and launches cargarDatos on
 * lifecycleScope. bindMovieDetails takes already-loaded fields and fills the genre, chip, synopsis
 * and cast views. Favourite state lives in the SettingsStore list "mylist_movies", keyed by
 * movieId. onResume and dispatchKeyEvent keep D-pad focus on a visible view, falling back to
 * playButton.
 */
package com.lantatix.canales.temas.kai

import coil.Coil
import android.os.Bundle
import android.view.KeyEvent
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import app.core.ActivityTaskRunner
import app.core.DetailActivity2
import app.core.FilmLoadAction
import app.core.GenreUtils
import app.core.cargarDatos
import coil.request.ImageRequest
import app.core.SettingsStore
import app.core.ThemeManager
import app.core.TitleCleaner
import app.core.UiHelpers
import app.core.ViewFactory
import com.ziontv.tv.R
import kotlinx.coroutines.launch
import java.util.regex.Pattern

class FichaPeliKai : DetailActivity2(1) {

    /**
     * Stays -1 until onCreate reads the "id" extra; a missing extra keeps -1, which makes onCreate
     * finish.
     */
    @JvmField var movieId     = -1L
    /**
     * Falls back to "mp4" when the intent has no "ext" extra.
     */
    var movieExt    = "mp4"
    lateinit var playButton: LinearLayout
    lateinit var resumeButton: LinearLayout
    val favState = ActivityTaskRunner(this, false)

    /**
     * Read from prefs on every access, so it reflects changes made on other screens.
     */
    override val isFavorite: Boolean
        get() = prefs.isMovieInMyList(movieId)

    override fun toggleFavorite(): Boolean = prefs.toggleInList("mylist_movies", movieId)

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        metrics = ViewFactory(this, 3)
        prefs = SettingsStore(this)
        movieId = intent.getLongExtra("id", -1L)
        itemName = intent.getStringExtra("name") ?: ""
        movieExt = intent.getStringExtra("ext") ?: "mp4"
        // The return keeps the rest of onCreate from running on a finishing activity, so the
        // lateinit buttons are never set in that case.
        if (movieId < 0L) { finish(); return }

        // Drop a trailing "(yyyy)" year from the cleaned title
        val cleanName = TitleCleaner.cleanTitle(itemName).let { Pattern.compile("\\s*\\(\\d{4}\\)\\s*$").matcher(it).replaceAll("") }
        val playItem = buildDetailLayout(cleanName, 1060, true)
        // Taking favButton out and adding it back after the new buttons moves it to the end of the
        // buttons row.
        buttons.removeView(favButton)
        playButton = createActionButton(getString(R.string.kai_ver_ahora), R.drawable.kai_ic_play, primary = true,
            onClick = FilmLoadAction(this, 0))
        resumeButton = createActionButton(getString(R.string.kai_desde_inicio_m), R.drawable.kai_ic_desde_inicio, primary = true,
            onClick = FilmLoadAction(this, 1))
        createActionButton(getString(R.string.kai_ver_trailer), R.drawable.kai_ic_youtube, primary = false,
            onClick = FilmLoadAction(this, 2))
        buttons.addView(favButton)

        val poster = intent.getStringExtra("poster")
        // A null or blank poster binds nothing, and artwork keeps whatever the layout gave it.
        if (poster != null && !poster.isBlank()) UiHelpers.bindImage(ImageRequest.Builder(artwork.context).apply { data(poster) }, artwork, Coil.imageLoader(artwork.context))
        setContentView(playItem)
        refreshFavorite()
        // Play gets the initial focus, so the first D-pad press acts from a known button.
        playButton.requestFocus()

        // Launched only after setContentView, so the loaded details land in views that are already
        // attached.
        lifecycleScope.launch { cargarDatos()
        }
    }

    override fun onResume() {
        super.onResume()
        // The from-start button appears only when a saved position above 0 ms exists, so it is
        // reevaluated every time the screen returns from playback.
        resumeButton.visibility = if (prefs.getMoviePosition(movieId) > 0L) android.view.View.VISIBLE else android.view.View.GONE
        // Hiding a focused resumeButton leaves focus on a view that is not shown, so focus goes
        // back to playButton.
        if (currentFocus == null || !currentFocus!!.isShown) playButton.requestFocus()
        refreshFavorite()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Only key-down events are inspected; key-up and repeats of other actions take the default
        // path.
        if (event.action != KeyEvent.ACTION_DOWN) return super.dispatchKeyEvent(event)
        val focused = currentFocus
        if (focused == null || !focused.isShown) {
            // With no visible focus, a navigation key only restores focus to playButton and is
            // consumed, so it does not also move anything.
            if (event.keyCode in GenreUtils.NAVIGATION_KEYS) { playButton.requestFocus(); return true }
        } else {
            val edgeResult = handleFocusKey(focused, event.keyCode)
            // handleFocusKey consumes the key only when it returns true; false or null lets
            // default dispatch handle it.
            if (edgeResult == true) return true
        }
        return super.dispatchKeyEvent(event)
    }

    companion object {
        fun bindMovieDetails(activity: FichaPeliKai, releaseDate: String, genres: List<String>, durationMins: Int, quality: String, description: String?, cast: List<String>) {
            activity.setGenres(genres)
            val info1 = releaseDate.takeIf { !it.isBlank() }?.let { ViewFactory.createIconLabel(R.drawable.kai_ic_calendario, 0, 12, it, activity.metrics) }
            val chipH = ViewFactory.createCenteredChipAlt(activity.metrics, activity.getString(R.string.kai_hd))
            val chipA = quality.takeIf { !it.isBlank() }?.let { ViewFactory.createCenteredChipAlt(activity.metrics, it) }
            // Minutes become a label, for example 45 gives "45 Min" and 125 gives "2h 05Min"; zero
            // or negative gives "", which drops the duration chip.
            val duration = if (durationMins <= 0) "" else if (durationMins < 60) "$durationMins Min" else String.format("%dh %02dMin", durationMins / 60, durationMins % 60)
            val chipD = duration.takeIf { !it.isBlank() }?.let { ViewFactory.createIconLabel(R.drawable.kai_ic_reloj, 0, 12, it, activity.metrics) }
            // Blank date, quality or duration pass null here, and the HD chip is always included.
            activity.setDataViews(info1, chipH, chipA, chipD)
            activity.setSynopsis(description)
            activity.setActors(cast)
        }
    }
}
