/*
 * Shows one movie's detail screen on top of DetailActivityBase, filled from the "id", "name",
 * "ext" and "poster" extras. onCreate builds the layout and an extra restart button. onResume sets
 * the play label and that button's visibility from the saved position. MovieDetailsLoader runs in
 * lifecycleScope, onDataReady starts playback, and the favourite overrides go through prefs.
 */
package com.lantatix.canales.temas.flujo

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.ziontv.tv.R

import kotlinx.coroutines.launch

import app.core.BuildFlags
import app.core.playMovie
import app.core.DetailActivityBase
import app.core.MovieDetailsLoader
import app.core.SettingsStore
import app.core.SwitchAction
import app.core.ThemeManager
import app.core.ViewFactory2

class FichaPeliFlujo : DetailActivityBase() {

    var contentId: Long = -1L
    var fileExtension: String = "mp4"
    lateinit var restartButton: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        uiHelper = ViewFactory2(this, 6)
        prefs = SettingsStore(this)

        contentId = intent.getLongExtra("id", -1L)
        genreText = intent.getStringExtra("name") ?: ""
        fileExtension = intent.getStringExtra("ext") ?: "mp4"
        // A missing id gives -1 and closes the screen before any view exists; Android skips
        // onResume after finish() in onCreate, so restartButton is never read uninitialised.
        if (contentId < 0) { finish(); return }

        setContentView(createLayout(intent.getStringExtra("poster")))

        // Botón "Desde el inicio", colocado en la segunda posición de la fila.
        restartButton = addButton(170, getString(R.string.fj_desde_inicio), SwitchAction(this, 0))
        getButtonRow().removeView(restartButton)
        // Removing the button and re-adding it at index 1 makes it the second child of the row,
        // whatever position addButton gave it.
        getButtonRow().addView(restartButton, 1)

        updateFavoriteIcon()
        getPlayButton().requestFocus()

        lifecycleScope.launch(block = MovieDetailsLoader(this, null))
    }

    override fun onResume() {
        super.onResume()
        // Rechecked on every resume, so returning from playback updates the label. A saved
        // position above 0 shows continue plus restart, and 0 shows start only.
        val hasProgress = prefs.getMoviePosition(contentId) > 0
        getPlayButton().text = getString(if (hasProgress) R.string.fj_continuar else R.string.fj_iniciar)
        restartButton.visibility = if (hasProgress) View.VISIBLE else View.GONE
        // Hiding restartButton can leave focus on a gone view, so the play button takes it back.
        if (currentFocus == null || !currentFocus!!.isShown) getPlayButton().requestFocus()
    }

    override fun onDataReady() {
        playMovie(this, prefs, contentId, genreText, fileExtension, false)
    }

    override fun isFavorite(): Boolean = prefs.isMovieInMyList(contentId)

    /**
     * Returns the result of toggling contentId in "mylist_movies".
     */
    override fun canPlay(): Boolean = prefs.toggleInList("mylist_movies", contentId)
}
