/*
 * Shows one movie's detail screen. onCreate reads the id, name, extension and poster from the
 * intent, builds the detail view with four buttons tied to FichaPeliMasterAction indexes 0 to 3,
 * loads the poster, sets the favorite label and starts MovieDetailLoader4 in the lifecycle scope.
 * onResume then sets the play label and the restart button from the saved position. launchPlayer
 * opens the player with a URL built from the stored credentials and this movie's fields.
 */
package com.lantatix.canales.temas.master

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import com.lantatix.canales.VodPlayerActivity
import com.ziontv.tv.R

import app.core.ActivityTaskRunner
import app.core.CommonUtils
import app.core.DetailBaseActivity
import kotlinx.coroutines.launch
import app.core.HostCache
import app.core.LifecycleScopes
import app.core.FichaPeliMasterAction
import coil.request.ImageRequest
import app.core.MainDialogs
import app.core.MovieDetailLoader4
import app.core.SettingsStore
import app.core.StringUtils3
import app.core.ThemeManager
import app.core.UiHelpers
import app.core.ViewFactory2
import androidx.lifecycle.lifecycleScope

// Ficha de película: Reproducir/Continuar, Desde el inicio, Trailer y Favorito.
class FichaPeliMaster : DetailBaseActivity() {

    lateinit var watchButton: TextView

    lateinit var startFromBeginningButton: TextView

    lateinit var favButton: TextView

    /**
     * -1 marks a missing id, and onCreate closes the screen for any negative value.
     */
    var movieId: Long = -1L

    var movieName: String = ""

    /**
     * Falls back to "mp4" when the extra is absent, and is passed to HostCache.buildMovieUrl.
     */
    var extension: String = "mp4"

    val taskRunner = ActivityTaskRunner(this, false)

    final override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Key-down events for D-pad up and down are consumed, so vertical
        // focus moves never happen. Key-up events pass through.
        if (event.action == KeyEvent.ACTION_DOWN && (event.keyCode == KeyEvent.KEYCODE_DPAD_UP || event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN)) {
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    fun updateFavorite() {
        // The label depends on whether prefs lists movieId, and it is shown after a "♥  " prefix.
        val favoriteRes = if (prefs.isMovieInMyList(movieId)) R.string.mt_quitar_favorito else R.string.mt_agregar_favorito
        StringUtils3.setPrefixedText(
            favButton,
            "♥  ",
            getString(favoriteRes),
        )
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        // scale and prefs are set before anything later reads them, including updateFavorite and
        // launchPlayer's use of prefs.
        scale = ViewFactory2(this, 9)
        prefs = SettingsStore(this)
        movieId = intent.getLongExtra("id", -1L)
        movieName = intent.getStringExtra("name") ?: ""
        extension = intent.getStringExtra("ext") ?: "mp4"
        val poster = intent.getStringExtra("poster")
        // A negative id, including the -1 default when the extra is absent, finishes the screen,
        // and the return stops the rest of the setup.
        if (movieId < 0) {
            finish()
            return
        }
        buildDetailView(7, movieName, poster)

        // Starts with no text because onResume sets it from the saved position.
        watchButton = addButton("", FichaPeliMasterAction(this, 0))

        val playLabel = getString(R.string.mt_desde_inicio)
        startFromBeginningButton = addButton(playLabel, FichaPeliMasterAction(this, 1))

        val trailerLabel = getString(R.string.mt_trailer)
        addButton(trailerLabel, FichaPeliMasterAction(this, 2))

        // Its text is filled in by updateFavorite at the end of onCreate.
        favButton = addButton("", FichaPeliMasterAction(this, 3))
        setContentView(root)

        // A null or blank poster skips image loading entirely.
        val safePoster = poster?.takeIf { !it.isBlank() }
        if (safePoster != null) {
            UiHelpers.bindImage(
                ImageRequest.Builder(artwork.context).apply { data(safePoster) },
                artwork,
                coil.Coil.imageLoader(artwork.context),
            )
        }
        updateFavorite()
        this.lifecycleScope.launch { MovieDetailLoader4(this@FichaPeliMaster, null).load() }
    }

    final override fun onResume() {
        super.onResume()
        // This is re-read on every resume, so coming back from the player updates the label and
        // the restart button.
        val position = prefs.getMoviePosition(movieId)
        // For example, a stored position of 0 gives "Reproducir" and hides the restart button,
        // while any positive value gives "Continuar" and shows it.
        val hasPosition = position > 0
        StringUtils3.setPrefixedText(
            watchButton,
            "▶  ",
            getString(if (hasPosition) R.string.mt_continuar else R.string.mt_reproducir),
        )
        startFromBeginningButton.visibility = if (hasPosition) View.VISIBLE else View.GONE
        // Focus only moves when nothing is focused or the focused view is not shown, so an
        // existing choice is kept.
        if (currentFocus == null || !currentFocus!!.isShown) {
            watchButton.requestFocus()
        }
    }

    // Lanza el reproductor con la película actual.
    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * desdeCero is passed as the "desde_cero" extra alongside the url, title, id and the
         * "movie" kind.
         */
        fun launchPlayer(fic: FichaPeliMaster, desdeCero: Boolean) {
            val intent = Intent(fic, LifecycleScopes.playerActivityClass()).apply {
                putExtra("url", HostCache.buildMovieUrl(fic.prefs.user, fic.prefs.pass, fic.movieId, fic.extension))
                putExtra("title", fic.movieName)
                putExtra("id", fic.movieId)
                putExtra("kind", "movie")
                putExtra("desde_cero", desdeCero)
            }
            fic.startActivity(intent)
        }

    }
}
