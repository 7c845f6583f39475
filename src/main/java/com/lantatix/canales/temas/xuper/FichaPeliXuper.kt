/*
 * Shows a movie's detail page and sends the chosen movie to the player. onCreate reads the movie
 * from the intent extras, builds the buttons and starts two loaders that fill the page in the
 * activity's lifecycle scope. Play, "from the beginning", trailer and favourite each hang off a
 * button. refreshButtons turns the saved position and the favourites list in prefs into button
 * labels. It runs once at start, after each favourite toggle and on every resume, so the page
 * catches up after the player returns.
 */
package com.lantatix.canales.temas.xuper

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.core.BaseXuperActivity
import app.core.HostCache
import app.core.LifecycleScopes
import app.core.SimilarSeriesLoader
import app.core.VodDetailLoader
import com.ziontv.tv.R
import kotlinx.coroutines.launch

/** Movie page of the xuper theme: the common detail page with play, from the beginning, trailer and favourite. */
class FichaPeliXuper : BaseXuperActivity() {

    /**
     * -1 means no id arrived; onCreate closes the page in that case.
     */
    @JvmField var movieId = -1L
    @JvmField var title = ""
    /**
     * File extension passed to HostCache.buildMovieUrl; "mp4" is used when the intent has none.
     */
    @JvmField var ext = "mp4"
    private lateinit var playButton: TextView
    private lateinit var restartButton: TextView
    private lateinit var favButton: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        movieId = intent.getLongExtra("id", -1L)
        title = intent.getStringExtra("name").orEmpty()
        ext = intent.getStringExtra("ext") ?: "mp4"
        // Closes before any view is built, so the lateinit buttons stay unset; onResume checks for
        // this.
        if (movieId < 0) { finish(); return }
        val root = buildBase(title, intent.getStringExtra("poster"))
        setSimilar(300, 84, 122)
        playButton = addButton(getString(R.string.dpm_play)) { play(false) }
        restartButton = addButton(getString(R.string.eo_desde_inicio)) { play(true) }
        addButton(getString(R.string.eo_trailer)) { keyHandler.launch(title) }
        // Starts with no text; refreshButtons writes the star and label once the button exists.
        favButton = addButton("") {
            val inList = prefs.toggleInList("mylist_movies", movieId)
            Toast.makeText(this, if (inList) R.string.live_fav_on else R.string.live_fav_off, Toast.LENGTH_SHORT).show()
            refreshButtons()
        }
        setContentView(root)
        // Must come after all three buttons are assigned, since it writes to each of them.
        refreshButtons()
        playButton.requestFocus()
        // Both loaders run in lifecycleScope, so they are cancelled when the activity is
        // destroyed.
        lifecycleScope.launch { VodDetailLoader(this@FichaPeliXuper).load() }
        lifecycleScope.launch { SimilarSeriesLoader(this@FichaPeliXuper, 0, movieId).load() }
    }

    private fun play(fromStart: Boolean) {
        // The player gets the stream URL, built from the stored user and password, the movie id
        // and ext, plus "desde_cero": true from the restart button, false from play.
        startActivity(Intent(this, LifecycleScopes.playerActivityClass()).apply {
            putExtra("url", HostCache.buildMovieUrl(prefs.getUser(), prefs.getPass(), movieId, ext))
            putExtra("title", title)
            putExtra("id", movieId)
            putExtra("kind", "movie")
            putExtra("desde_cero", fromStart)
        })
    }

    private fun refreshButtons() {
        // Any stored position above 0 counts as a movie to continue. At 0 the play button reads as
        // plain play and the restart button is removed from the layout (GONE).
        val resume = prefs.getMoviePosition(movieId) > 0
        playButton.text = getString(if (resume) R.string.fj_continuar else R.string.dpm_play)
        restartButton.visibility = if (resume) View.VISIBLE else View.GONE
        favButton.text = (if (prefs.isMovieInMyList(movieId)) "\u2605  " else "\u2606  ") + getString(R.string.xp_favoritos)
    }

    override fun onResume() {
        super.onResume()
        // Skips the refresh when onCreate returned before creating the buttons.
        if (::playButton.isInitialized) refreshButtons()
    }
}
