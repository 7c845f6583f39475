/*
 * Builds a movie detail screen from the intent extras "id", "name", "ext" and "poster", and
 * finishes at once when the id is missing. The whole layout is made in code, with no layout
 * resource. After setContentView, loadInfo fetches the VOD info in lifecycleScope and fills the
 * subtitle, genre and synopsis views through displayMovieInfo, and it may also swap the backdrop.
 * The play buttons start the player activity with a URL from HostCache. updateButtons reads the
 * saved position and the my-list state from SettingsStore, and it runs again after each favourite
 * toggle and on every resume, so the labels follow progress saved elsewhere.
 */
package com.lantatix.canales.temas.crvck

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.core.ActivityTaskRunner
import app.core.ApiRepository
import app.core.BaseActivity
import app.core.HostCache
import app.core.KeyNavListener
import app.core.sendReport
import app.core.LifecycleScopes
import app.core.SettingsStore
import app.core.ThemeManager
import app.core.TitleCleaner3
import app.core.ViewFactory2
import coil.load
import com.ziontv.tv.R
import kotlinx.coroutines.launch

/**
 * Movie page of the crvck theme, beside FichaSerieCrvck: the poster, title, year and rating, genres
 * and synopsis over the backdrop, with play (or continue), start over, trailer and favourite.
 */
class FichaPeliCrvck : BaseActivity() {

    lateinit var prefs: SettingsStore
    lateinit var backdrop: ImageView
    lateinit var scroll: ScrollView
    lateinit var ver: TextView
    @JvmField var contentId = -1L
    @JvmField var title = ""
    /**
     * Passed to HostCache.buildMovieUrl as the container extension, and stays "mp4" when the extra
     * is absent.
     */
    @JvmField var ext = "mp4"
    /** Opens the trailer and keeps its data. */
    @JvmField val backCallback = ActivityTaskRunner(this, false)
    private lateinit var factory: ViewFactory2
    private lateinit var subtitle: TextView
    private lateinit var genresView: TextView
    private lateinit var description: TextView
    private lateinit var restart: TextView
    private lateinit var favButton: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        factory = ViewFactory2(this, 12)
        prefs = SettingsStore(this)
        contentId = intent.getLongExtra("id", -1L)
        title = intent.getStringExtra("name").orEmpty()
        ext = intent.getStringExtra("ext") ?: "mp4"
        // Returning here leaves every lateinit view unassigned, which is why onResume checks ver
        // before calling updateButtons.
        if (contentId < 0) { finish(); return }
        val poster = intent.getStringExtra("poster")

        // Layers, from bottom to top: a solid colour, the backdrop at 45% alpha, a full-size
        // gradient, then the scrolling content.
        val root = FrameLayout(this).apply { setBackgroundColor(0xFF0B2A5E.toInt()) }
        backdrop = ImageView(this).apply { scaleType = ImageView.ScaleType.CENTER_CROP; alpha = 0.45f }
        root.addView(backdrop, FrameLayout.LayoutParams(factory.fillSize, factory.fillSize))
        root.addView(View(this).apply {
            background = ViewFactory2.gradientIota(GradientDrawable.Orientation.TOP_BOTTOM, 0xB30B3474.toInt(), 0xE60A2A62.toInt(), 0xF5082150.toInt())
        }, FrameLayout.LayoutParams(factory.fillSize, factory.fillSize))

        val body = LinearLayout(this).apply { orientation = LinearLayout.HORIZONTAL; setPadding(factory.pxValue(24), factory.pxValue(40), factory.pxValue(24), factory.pxValue(24)) }
        val cover = ImageView(this).apply { scaleType = ImageView.ScaleType.CENTER_CROP; setBackgroundColor(0xFF0E1D40.toInt()) }
        // A blank poster string is turned into null before it reaches Coil.
        cover.load(poster?.takeIf { it.isNotBlank() })
        body.addView(cover, LinearLayout.LayoutParams(factory.pxValue(200), factory.pxValue(298)))
        val info = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; setPadding(factory.pxValue(28), 0, 0, 0) }
        info.addView(factory.textViewCore(TitleCleaner3.cleanTitle(title), 22f, Color.WHITE, true, 3))
        subtitle = factory.textViewCore("", 11f, Color.WHITE, true, 1)
        info.addView(subtitle, LinearLayout.LayoutParams(factory.wrapSize, factory.wrapSize).apply { topMargin = factory.pxValue(6) })
        genresView = factory.textViewCore("", 11f, 0xFFDCE6F5.toInt(), false, 1)
        info.addView(genresView)
        val buttons = LinearLayout(this).apply { orientation = LinearLayout.HORIZONTAL }
        // Each call adds the new button to the buttons row as a side effect and returns it, so the
        // order of calls sets the on-screen and D-pad order.
        fun button(label: String, action: () -> Unit): TextView = factory.textViewCore(label, 12f, Color.WHITE, true, 1).apply {
            isFocusable = true
            isClickable = true
            gravity = Gravity.CENTER
            background = factory.stateDrawableVariant()
            setPadding(factory.pxValue(14), factory.pxValue(8), factory.pxValue(14), factory.pxValue(8))
            setOnClickListener { action() }
            buttons.addView(this, LinearLayout.LayoutParams(factory.wrapSize, factory.wrapSize).apply { marginEnd = factory.pxValue(10) })
        }
        ver = button(getString(R.string.cr_reproducir)) { play(false) }
        restart = button(getString(R.string.cr_empezar_de_nuevo)) { play(true) }
        button(getString(R.string.cr_ver_trailer)) { backCallback.launch(title) }
        // Starts with an empty label; updateButtons fills it from the my-list state.
        favButton = button("") { toggleFavorite() }
        button(getString(R.string.reporte_btn)) { lifecycleScope.launch { sendReport() } }
        info.addView(buttons, LinearLayout.LayoutParams(factory.wrapSize, factory.wrapSize).apply { topMargin = factory.pxValue(18) })
        description = factory.textViewCore("", 12.5f, 0xFFDCE6F5.toInt(), false, 14).apply { setLineSpacing(2f * factory.density, 1f) }
        info.addView(description, LinearLayout.LayoutParams(factory.fillSize, factory.wrapSize).apply { topMargin = factory.pxValue(20) })
        // Zero width with weight 1 lets the info column take all the width left beside the fixed
        // 200 by 298 cover.
        body.addView(info, LinearLayout.LayoutParams(0, factory.wrapSize, 1f))
        scroll = ScrollView(this).apply { addView(body) }
        root.addView(scroll, FrameLayout.LayoutParams(factory.fillSize, factory.fillSize))
        setContentView(root)

        // The poster stands in as the backdrop until loadInfo finds a dedicated image.
        poster?.takeIf { it.isNotBlank() }?.let { backdrop.load(it) }
        description.setOnKeyListener(KeyNavListener(this, 6))
        updateButtons()
        // updateButtons has already set the label and visibility, so focus lands on a finished
        // button.
        ver.requestFocus()
        lifecycleScope.launch { loadInfo() }
    }

    private suspend fun loadInfo() {
        try {
            // Uses the stored user and password and this content id. Any exception other than
            // cancellation falls to the fallback below, which shows only the title's year.
            val info = ApiRepository.getVodInfo(prefs.getUser(), prefs.getPass(), contentId).info
            backCallback.updateAndLaunch(title, info?.youtubeTrailer?.trim(), info?.tmdbId, info?.releaseDate)
            // A releaseDate of "2019-05-03" gives "2019". A value whose first four characters are
            // not all digits falls back to the year in the title, or to blank.
            val year = info?.releaseDate?.take(4)?.takeIf { it.length == 4 && it.all(Char::isDigit) }
                ?: TitleCleaner3.extractYear(title)?.toString() ?: ""
            // A comma decimal such as "7,8" becomes 7.8. An unparsable or missing value becomes
            // 0.0, which displayMovieInfo treats as no rating.
            val rating = info?.rating?.replace(',', '.')?.toDoubleOrNull() ?: 0.0
            // "Drama / Action, Crime" splits into [Drama, Action, Crime]; blank pieces from
            // doubled separators are dropped.
            val genres = info?.genre.orEmpty().split(",", "/", "\u00B7", "|").map(String::trim).filter(String::isNotBlank)
            (info?.backdrop ?: info?.movieImage)?.takeIf { it.isNotBlank() }?.let { backdrop.load(it) }
            // The backdrop is preferred over movieImage only when it is null. An empty backdrop
            // string does not fall through to movieImage, and the poster stays.
            displayMovieInfo(year, rating, genres, info?.plot.orEmpty().trim())
        } catch (e: kotlinx.coroutines.CancellationException) {
            // Rethrown so that cancelling the coroutine as the screen closes is not shown as a
            // fallback.
            throw e
        } catch (_: Exception) {
            displayMovieInfo(TitleCleaner3.extractYear(title)?.toString() ?: "", 0.0, emptyList(), "")
        }
    }

    /** Year and rating, genres and synopsis; the missing ones stay out. */
    fun displayMovieInfo(year: String, rating: Double, genres: List<String>, synopsis: String) {
        // Year "2019" and rating 7.84 give "2019   ★ 7.8", with the decimal separator of the
        // default locale. Rating 0 with a blank year gives an empty line.
        subtitle.text = listOfNotNull(year.ifBlank { null }, if (rating > 0.0) "\u2605 " + String.format("%.1f", rating) else null).joinToString("   ")
        // Only the first three genres are shown.
        genresView.text = genres.take(3).joinToString(" \u00b7 ")
        description.text = synopsis
    }

    private fun play(fromStart: Boolean) {
        // Both play buttons come here. "desde_cero" carries whether playback should ignore the
        // saved position.
        startActivity(Intent(this, LifecycleScopes.playerActivityClass()).apply {
            putExtra("url", HostCache.buildMovieUrl(prefs.getUser(), prefs.getPass(), contentId, ext))
            putExtra("title", title)
            putExtra("id", contentId)
            putExtra("kind", "movie")
            putExtra("desde_cero", fromStart)
        })
    }

    private fun toggleFavorite() {
        // The returned flag tells whether the id is now in the list, and it picks the toast text.
        val added = prefs.toggleInList("mylist_movies", contentId)
        Toast.makeText(this, if (added) R.string.cr_agregado_favoritos else R.string.cr_quitado_favoritos, Toast.LENGTH_SHORT).show()
        updateButtons()
    }

    private fun updateButtons() {
        // Any saved position above zero turns the main button into continue and reveals start
        // over.
        val resume = prefs.getMoviePosition(contentId) > 0
        ver.text = getString(if (resume) R.string.cr_continuar else R.string.cr_reproducir)
        restart.visibility = if (resume) View.VISIBLE else View.GONE
        favButton.text = getString(if (prefs.isMovieInMyList(contentId)) R.string.cr_quitar_favoritos else R.string.cr_agregar_favoritos)
    }

    override fun onResume() {
        super.onResume()
        if (::ver.isInitialized) updateButtons()
    }
}
