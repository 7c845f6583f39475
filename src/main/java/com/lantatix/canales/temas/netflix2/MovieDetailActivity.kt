/*
 * Shows one movie's detail screen, built by DetailPanel, with play, restart, trailer, my-list and
 * similar buttons wired to DetailActionListener with codes 0 to 4. onCreate reads the id, name,
 * extension and poster from the intent, closes at once without a valid id, then fills the panel
 * and launches loadMovieDetail. onResume re-reads the saved position each time, so the play label
 * and restart button follow progress after returning from the player. playMovie builds the stream
 * URL from the stored user and password for VodPlayerActivity.
 */
package com.lantatix.canales.temas.netflix2

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import app.core.BaseActivity
import app.core.TrailerEntry
import app.core.CommonUtils
import app.core.DetailActionListener
import app.core.DetailPanel
import app.core.HostCache
import app.core.loadMovieDetail
import kotlinx.coroutines.launch
import app.core.SettingsStore
import app.core.ThemeManager
import com.ziontv.tv.R
import androidx.lifecycle.lifecycleScope

class MovieDetailActivity : BaseActivity() {
    companion object {
        const val NO_FLAGS = 0

        /**
         * Sends fromStart as the "desde_cero" extra, with the kind fixed to "movie".
         */
        @JvmStatic
        fun playMovie(activity: MovieDetailActivity, fromStart: Boolean) {
            val url = HostCache.buildMovieUrl(activity.prefs.user, activity.prefs.pass, activity.movieId, activity.fileExtension)
            activity.startActivity(Intent(activity, VodPlayerActivity::class.java).apply {
                putExtra("url", url)
                putExtra("title", activity.movieName)
                putExtra("id", activity.movieId)
                putExtra("kind", "movie")
                putExtra("desde_cero", fromStart)
            })
        }
    }
    lateinit var prefs: SettingsStore
    lateinit var detailPanel: DetailPanel
    lateinit var favoriteButton: TextView
    lateinit var playButton: TextView
    lateinit var restartButton: TextView
    lateinit var trailerButton: TextView
    /**
     * -1 means no id; onCreate finishes for any negative value.
     */
    var movieId = -1L
    var movieName = ""
    var fileExtension = "mp4"
    var extraHelper: TrailerEntry? = null
    /**
     * When set and the trailer button is visible, the next onResume focuses it instead of play,
     * then clears the flag.
     */
    var returnToTrailer = false

    /**
     * Applies the same fade on closing as on opening.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        prefs = SettingsStore(this)
        movieId = intent.getLongExtra("id", -1L)
        movieName = intent.getStringExtra("name") ?: ""
        fileExtension = intent.getStringExtra("ext") ?: "mp4"
        val posterUrl = intent.getStringExtra("poster")
        // Finishing here, before any button exists, skips onResume, which would otherwise touch
        // the unset buttons.
        if (movieId < 0) {
            finish()
            return
        }

        detailPanel = DetailPanel(this, 1)
        val layout = detailPanel.buildLayout()
        playButton = detailPanel.createButton("", DetailActionListener(this, 0))
        restartButton = detailPanel.createButton("\u21ba   " + getString(R.string.nf_from_start), DetailActionListener(this, 1))
        favoriteButton = detailPanel.createButton("", DetailActionListener(this, 2))
        detailPanel.getButtons().addView(playButton)
        detailPanel.getButtons().addView(restartButton)
        // Hidden until something makes it visible; onResume focuses it only when it is visible.
        trailerButton = detailPanel.createButton("\u25b7   " + getString(R.string.nf_trailer), DetailActionListener(this, 3)).apply {
            visibility = View.GONE
        }
        detailPanel.getButtons().addView(trailerButton)
        detailPanel.getButtons().addView(favoriteButton)
        detailPanel.getButtons().addView(detailPanel.createButton("\u25a6   " + getString(R.string.nf_similar), DetailActionListener(this, 4)))
        setContentView(layout)

        detailPanel.loadInfo(false, movieId, movieName, posterUrl)
        updateFavorite()
        this.lifecycleScope.launch { loadMovieDetail(this@MovieDetailActivity) }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back first closes an open panel when dismiss reports true; only otherwise does the
        // activity handle it.
        if (keyCode == KeyEvent.KEYCODE_BACK && detailPanel.dismiss()) return true
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        val position = prefs.getMoviePosition(movieId)
        // Converts milliseconds to whole minutes with at least 1: 150000 ms gives 2 and 30000 ms
        // gives 1.
        val primary = if (position > 0) {
            getString(R.string.nf_continue_min, (position / 60000).toInt().coerceAtLeast(1))
        } else getString(R.string.nf_play)
        playButton.text = "\u25b6   " + primary
        restartButton.visibility = if (position > 0) View.VISIBLE else View.GONE
        // Focus is moved only while the panel is hidden, so an open panel keeps its focus.
        if (detailPanel.getPanel().visibility != View.VISIBLE) {
            (if (returnToTrailer && trailerButton.visibility == View.VISIBLE) trailerButton else playButton).requestFocus()
            returnToTrailer = false
        }
    }

    /**
     * Shows a check mark when the movie is in the list and a plus otherwise.
     */
    fun updateFavorite() {
        favoriteButton.text =
            (if (prefs.isMovieInMyList(movieId)) "\u2713   " else "+   ") + getString(R.string.nf_my_list)
    }
}
