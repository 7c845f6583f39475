/*
 * Shows a movie detail screen built from the intent extras "id", "name", "ext" and "poster", and
 * closes at once when the id is missing or negative. onCreate sets the settings store and view
 * factory, builds the base layout, and inserts the trailer and "from the start" buttons at fixed
 * indexes in the button row. It then starts the detail load in the lifecycle scope. onResume reads
 * the saved position again on every return to switch the play label and show the restart button.
 * play and addToList rely on the movieId and settings that onCreate assigned.
 */
package com.lantatix.canales.temas.xciptv

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.ziontv.tv.R
import app.core.ActivityTaskRunner
import app.core.FavoritesTarget
import app.core.FichaPeliAction
import app.core.MovieDetailLoader12
import app.core.SettingsStore
import app.core.ThemeManager
import app.core.TitleCleaner3
import app.core.ViewFactory2
import app.core.playMovie
import kotlinx.coroutines.launch

/**
 * Ficha compacta de película para el tema Xciptv: póster, botones
 * Reproducir/Continuar, Tráiler y "Desde el inicio".
 */
class FichaPeliXciptv : FavoritesTarget() {
    /**
     * -1 marks a missing id, and onCreate finishes the activity when the value stays below zero.
     */
    @JvmField var movieId = -1L
    @JvmField var extension = "mp4"
    private lateinit var inicio: TextView
    @JvmField val favoriteToggle = ActivityTaskRunner(this, false)

    override val watched: Boolean
        get() = settings.isMovieInMyList(movieId)

    override val canPlay: Boolean
        get() = true

    override fun play() = playMovie(this, settings, movieId, displayName, extension, desdeCero = false)

    override fun addToList(): Boolean = settings.toggleInList("mylist_movies", movieId)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate so it is already in place when the base class
        // builds the window.
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        viewFactory = ViewFactory2(this, 2)
        settings = SettingsStore(this)

        movieId = intent.getLongExtra("id", -1L)
        displayName = intent.getStringExtra("name") ?: ""
        extension = intent.getStringExtra("ext") ?: "mp4"
        if (movieId < 0L) { finish(); return }

        setContentView(buildFichaView(
            intent.getStringExtra("poster"),
            TitleCleaner3.cleanTitle(displayName),
            showCounts = false
        ))

        // The trailer button is moved to index 0 so it becomes the first button in the row.
        addButtonRow(R.drawable.xc_ic_play, getString(R.string.xc_trailer),
            FichaPeliAction(this, 1)).also { buttonsRow().removeView(it); buttonsRow().addView(it, 0) }
        // Kept in a field so onResume can hide or show it, and placed at index 2 in the row.
        inicio = addButtonRow(R.drawable.xc_ic_desde_inicio, getString(R.string.xc_desde_inicio),
            FichaPeliAction(this, 0)).also {
                buttonsRow().removeView(it); buttonsRow().addView(it, 2)
            }
        (buttonsRow().getChildAt(buttonsRow().childCount - 1).layoutParams as LinearLayout.LayoutParams).marginEnd = 0
        setupButtons()

        playButton().requestFocus()
        // Ligada al ciclo de vida: se cancela sola al destruir la Activity.
        lifecycleScope.launch { MovieDetailLoader12(this@FichaPeliXciptv).load() }
    }

    override fun onResume() {
        super.onResume()
        // Any stored position above zero counts as progress and turns Play into Continue.
        val hasProgress = settings.getMoviePosition(movieId) > 0
        playButton().text = getString(if (hasProgress) R.string.xc_continuar else R.string.xc_reproducir)
        inicio.visibility = if (hasProgress) View.VISIBLE else View.GONE
        // Sin foco visible: volver a Reproducir/Continuar.
        if (currentFocus?.isShown != true) {
            playButton().requestFocus()
        }
    }

    /** Minutos sueltos ("95", "95 min") → "01:35:00"; con ':' se devuelve tal cual; "" si no se reconoce. */
    fun formatDuration(raw: String?): String {
        val trimmed = raw?.trim().orEmpty()
        // Blank input and values that already contain ':' are returned unchanged.
        if (trimmed.isEmpty() || ':' in trimmed) return trimmed
        val parts = trimmed.trim()
        val minutes = when {
            parts.isEmpty() -> 0
            else -> {
                // With no ':' present, the first run of digits becomes the minutes, so "95 min"
                // gives 95.
                val chunks = parts.split(":").mapNotNull { it.trim().toIntOrNull() }
                if (chunks.size >= 2 && parts.contains(':')) chunks[0] * 60 + chunks[1] + (if (chunks.size >= 3 && chunks[2] >= 30) 1 else 0)
                else Regex("\\d+").find(parts)?.value?.toIntOrNull() ?: 0
            }
        }
        // For example, 95 minutes gives "01:35:00", while zero or no digits gives "".
        return if (minutes > 0) String.format("%02d:%02d:00", minutes / 60, minutes % 60) else ""
    }
}
