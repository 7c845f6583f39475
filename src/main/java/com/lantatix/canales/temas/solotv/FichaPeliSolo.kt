/*
 * Shows the detail screen of one movie, named by the "id" extra, on the shared solotv detail base.
 * onCreate builds the layout with play, from-start and trailer buttons placed ahead of the
 * favorite button. It then loads the VOD info in a coroutine and passes it to bindDetails. movieId
 * keys both the favorite list and the saved playback position, which onResume reads to show or
 * hide the from-start button. Key handling defers to handleFocusKey while a visible view has
 * focus; otherwise navigation keys send focus back to the play button.
 */
package com.lantatix.canales.temas.solotv

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import coil.load
import com.ziontv.tv.R
import app.core.ActivityTaskRunner
import app.core.DetailActivity2
import app.core.GenreUtils
import app.core.SettingsStore
import app.core.SoloDetailAction
import app.core.ThemeManager
import app.core.TitleCleaner
import app.core.ViewFactory
import java.util.regex.Pattern
import kotlinx.coroutines.launch

/**
 * Ficha de película sobre la base común solotv: metadata y botones de ver ahora, desde el inicio
 * y trailer.
 */
class FichaPeliSolo : DetailActivity2(total = 2) {

    val taskRunner = ActivityTaskRunner(this, false)

    lateinit var playButton: LinearLayout
    lateinit var restartButton: LinearLayout
    /**
     * Stays -1 when the extra is missing, and onCreate finishes the activity for any negative id.
     */
    var movieId = -1L
    @JvmField var ext = "mp4"
    /**
     * Flips movieId in the "mylist_movies" list, and isFavorite reads that same membership.
     */
    override fun toggleFavorite() = prefs.toggleInList("mylist_movies", movieId)

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val focused = currentFocus
        if (event.action == KeyEvent.ACTION_DOWN) {
            // Con foco visible decide el manejo común de teclas.
            if (focused != null && focused.isShown) {
                val result = handleFocusKey(focused, event.keyCode)
                // A null result falls through to the default dispatch below. True consumes the key
                // without calling super, and false lets super decide.
                if (result != null) {
                    return result || super.dispatchKeyEvent(event)
                }
            } else {
                // Sin foco visible, las teclas de navegación devuelven el foco a "Ver ahora".
                val DPAD_ENTER_CODES = GenreUtils.NAVIGATION_KEYS
                val code = event.keyCode
                if (code in DPAD_ENTER_CODES) {
                    playButton.requestFocus()
                    return true
                }
                // El resto de las teclas sigue al sistema.
            }
        }
        return super.dispatchKeyEvent(event)
    }

    override val isFavorite: Boolean get() = prefs.isMovieInMyList(movieId)

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        metrics = ViewFactory(this, 1)

        prefs = SettingsStore(this)
        movieId = intent.getLongExtra("id", -1L)
        itemName = intent.getStringExtra("name") ?: ""
        ext = intent.getStringExtra("ext") ?: "mp4"
        // Returning here skips building the layout, so playButton and restartButton are never
        // assigned.
        if (movieId < 0) { finish(); return }

        // Título sin el año final entre paréntesis, p. ej. "(2020)"
        val title = Pattern.compile("\\s*\\(\\d{4}\\)\\s*\$")
            .matcher(TitleCleaner.cleanTitle(itemName)).replaceAll("")
        val root = buildDetailLayout(title, titleMax = 1060, showPoster = true)
        // El favorito se saca y se vuelve a agregar para que quede después de los botones nuevos.
        buttons.removeView(favButton)
        playButton = createActionButton(getString(R.string.st_ver_ahora),
            R.drawable.st_ic_play, primary = true, onClick = SoloDetailAction(this, 0))
        restartButton = createActionButton(getString(R.string.st_desde_inicio_m),
            R.drawable.st_ic_desde_inicio, primary = true, onClick = SoloDetailAction(this, 1))
        createActionButton(getString(R.string.st_ver_trailer), R.drawable.st_ic_youtube, primary = false, onClick = SoloDetailAction(this, 2))
        buttons.addView(favButton)

        // A missing or blank poster leaves the artwork view unloaded.
        intent.getStringExtra("poster")?.takeIf { it.isNotBlank() }?.let {
            artwork.load(it) }

        setContentView(root)
        refreshFavorite()
        playButton.requestFocus()

        lifecycleScope.launch {
            // If fetchVodInfo returns null, nothing is bound and the detail block stays as it was
            // built.
            val info = fetchVodInfo(movieId) ?: return@launch
            // Missing or mistyped entries become an empty string, an empty list or zero, and
            // bindDetails then leaves out the year, quality and duration rows.
            bindDetails(info["year"]?.toString() ?: "", (info["genres"] as? List<String>).orEmpty(),
                info["duration_minutes"] as? Int ?: 0, info["quality"]?.toString() ?: "",
                info["description"]?.toString() ?: "", (info["actors"] as? List<String>).orEmpty())
        }
    }

    /**
     * Pinta el bloque de detalle: géneros, fila de año, HD, calidad y duración, sinopsis y reparto.
     */
    fun bindDetails(
        year: String, genres: List<String>, durationMinutes: Int, quality: String,
        description: String, actors: List<String>,
    ) {
        setGenres(genres)
        val yearRow = year.takeIf { it.isNotBlank() }?.let {
            ViewFactory.createIconRowSmall(R.drawable.st_ic_calendario, it, metrics)
        }
        // The HD chip is added unconditionally, next to any quality text.
        val hdChip = ViewFactory.createChip(metrics, getString(R.string.st_hd))
        val qualityChip = quality.takeIf { it.isNotBlank() }?.let { ViewFactory.createChip(metrics, it) }
        // For example, 45 gives "45 Min", 135 gives "2h 15Min", and zero or less gives no duration
        // row.
        val duration = when {
            durationMinutes <= 0 -> ""
            durationMinutes < 60 -> "$durationMinutes Min"
            else -> String.format("%dh %02dMin", durationMinutes / 60, durationMinutes % 60)
        }
        val durationRow = duration.takeIf { it.isNotBlank() }?.let {
            ViewFactory.createIconRowSmall(R.drawable.st_ic_reloj, it, metrics)
        }
        // Absent rows are passed as null.
        setDataViews(yearRow, hdChip, qualityChip, durationRow)
        setSynopsis(description)
        setActors(actors)
    }
    override fun onResume() {
        super.onResume()
        // This is rechecked on every resume, so the from-start button appears once a positive
        // position is saved and hides again at zero.
        restartButton.visibility = if (prefs.getMoviePosition(movieId) > 0) View.VISIBLE else View.GONE
        // An already visible focus is kept; otherwise focus goes back to the play button.
        if (currentFocus?.isShown != true) playButton.requestFocus()
        refreshFavorite()
    }
}
