package com.lantatix.canales.temas.red

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ActivityTaskRunner
import app.core.ActorItem
import app.core.BaseActivity
import app.core.CatalogLoader8
import app.core.FichaPeliRedLambda
import app.core.ItemAdapter2
import app.core.ItemBinder5
import app.core.MediaFile2
import app.core.SettingsStore
import app.core.ThemeManager
import app.core.TitleCleaner3
import app.core.ViewFactory2
import app.core.ViewFactory3
import app.core.loadMovieInfo
import coil.load
import com.ziontv.tv.R
import kotlinx.coroutines.launch

/** Film detail of the Red theme: backdrop, details, cast, the actions and films of the same category. */
class FichaPeliRed : BaseActivity() {

    companion object {
        const val BASE_INDEX = 0
    }

    lateinit var prefs: SettingsStore
    lateinit var arte: ImageView
    lateinit var scrollView: ScrollView
    lateinit var watchButton: View
    @JvmField var itemId = -1L
    @JvmField var title = ""
    @JvmField var extension = "mp4"
    /** Opens the trailer (register) and keeps the title and its trailer data (track). */
    @JvmField val helper = ActivityTaskRunner(this, false)
    @JvmField var visibleButtons: List<View> = emptyList()
    private lateinit var ui: ViewFactory2
    private lateinit var meta: TextView
    private lateinit var genres: TextView
    private lateinit var synopsis: TextView
    private lateinit var cast: TextView
    private lateinit var listButton: TextView
    private lateinit var restartButton: TextView
    private lateinit var similarTitle: TextView
    private lateinit var similar: RecyclerView

    fun prefs(): SettingsStore = prefs

    fun getRedUi(): ViewFactory2 = ui

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        prefs = SettingsStore(this)
        ui = ViewFactory2(this, 0)
        itemId = intent.getLongExtra("id", -1L)
        if (itemId < 0) { finish(); return }
        title = intent.getStringExtra("name") ?: ""
        extension = intent.getStringExtra("ext") ?: "mp4"
        setContentView(buildLayout(intent.getStringExtra("poster")))
        updateListButton()
        focusPlayButton()
        lifecycleScope.launch { loadMovieInfo() }
    }

    private fun button(label: String, action: () -> Unit): TextView = ui.textViewCore(label, 16f, Color.WHITE, true, 1).apply {
        isFocusable = true; isClickable = true; gravity = Gravity.CENTER
        background = ui.stateDrawableDefault()
        setPadding(ui.pxValue(18), ui.pxValue(8), ui.pxValue(18), ui.pxValue(8))
        setOnClickListener { action() }
    }

    private fun buildLayout(poster: String?): View {
        val root = FrameLayout(this).apply { setBackgroundColor(0xFF0B0B0D.toInt()) }
        arte = ImageView(this).apply { scaleType = ImageView.ScaleType.CENTER_CROP; alpha = 0.35f }
        if (!poster.isNullOrBlank()) arte.load(poster)
        root.addView(arte, FrameLayout.LayoutParams(-1, -1))
        val body = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; setPadding(ui.pxValue(48), ui.pxValue(36), ui.pxValue(48), ui.pxValue(36)) }
        body.addView(ui.textViewCore(TitleCleaner3.cleanTitle(title), 30f, Color.WHITE, true, 2))
        meta = ui.textViewCore("", 15f, 0xFFE50914.toInt(), true, 1)
        genres = ui.textViewCore("", 14f, 0xFFB0B0B0.toInt(), false, 1)
        synopsis = ui.textViewCore("", 15f, Color.WHITE, false, 6)
        body.addView(meta); body.addView(genres)
        body.addView(synopsis, LinearLayout.LayoutParams(ui.pxValue(760), -2).also { it.topMargin = ui.pxValue(12) })
        val actions = LinearLayout(this).apply { orientation = LinearLayout.HORIZONTAL }
        watchButton = button(getString(R.string.dpm_play)) { FichaPeliRedLambda(this, 0).invoke() }
        restartButton = button(getString(R.string.eo_desde_inicio)) { FichaPeliRedLambda(this, 1).invoke() }
        val trailer = button(getString(R.string.eo_trailer)) { FichaPeliRedLambda(this, 2).invoke() }
        listButton = button(getString(R.string.rd_mi_lista)) { prefs.toggleMovieInMyList(itemId); FichaPeliRedLambda(this, 3).invoke() }
        visibleButtons = listOf(watchButton, restartButton, trailer, listButton)
        for (b in visibleButtons) actions.addView(b, LinearLayout.LayoutParams(-2, -2).also { it.marginEnd = ui.pxValue(12) })
        body.addView(actions, LinearLayout.LayoutParams(-2, -2).also { it.topMargin = ui.pxValue(20) })
        cast = ui.textViewCore("", 14f, 0xFFB0B0B0.toInt(), false, 2)
        body.addView(cast, LinearLayout.LayoutParams(-1, -2).also { it.topMargin = ui.pxValue(16) })
        similarTitle = ui.textViewCore(getString(R.string.at_relacionados), 18f, Color.WHITE, true, 1).apply { visibility = View.GONE }
        body.addView(similarTitle, LinearLayout.LayoutParams(-2, -2).also { it.topMargin = ui.pxValue(20) })
        similar = RecyclerView(this).apply { layoutManager = LinearLayoutManager(this@FichaPeliRed, RecyclerView.HORIZONTAL, false); visibility = View.GONE }
        body.addView(similar, LinearLayout.LayoutParams(-1, -2))
        scrollView = ScrollView(this).apply { addView(body) }
        root.addView(scrollView, FrameLayout.LayoutParams(-1, -1))
        return root
    }

    /** "Drama, Acción / Crimen" gives the three genres, trimmed and without repeats. */
    fun parseGenres(genre: String?): List<String> =
        (genre ?: "").split(",", "/", "|").map { it.trim() }.filter { it.isNotEmpty() }.distinct()

    /** The length in minutes: "01:45:00" gives 105, a lone number counts as minutes, anything else 0. */
    fun parseDurationSeconds(duration: String?): Int {
        val parts = (duration ?: "").trim().split(":").mapNotNull { it.trim().toIntOrNull() }
        return when {
            parts.size >= 2 -> parts[0] * 60 + parts[1]
            parts.size == 1 -> parts[0]
            else -> 0
        }
    }

    /** Year, length, rating, genres and synopsis; the buttons follow the saved position. */
    fun showInfo(year: String, minutes: Int, rating: Double, genreList: List<String>, plot: String) {
        val parts = ArrayList<String>()
        if (year.isNotBlank()) parts += year
        if (minutes > 0) parts += getString(R.string.rd_min_fmt, minutes)
        if (rating > 0.0) parts += "\u2605 " + String.format("%.1f", rating)
        meta.text = parts.joinToString("  \u00b7  ")
        genres.text = genreList.take(3).joinToString(" \u00b7 ")
        synopsis.text = plot
        val resume = prefs.getMoviePosition(itemId) > 0
        restartButton.visibility = if (resume) View.VISIBLE else View.GONE
        (watchButton as TextView).text = getString(if (resume) R.string.fj_continuar else R.string.dpm_play)
    }

    fun showCast(actors: List<ActorItem>) {
        cast.text = if (actors.isEmpty()) "" else getString(R.string.dp_actors) + ": " + actors.take(8).joinToString(", ") { it.name }
    }

    /** Films of the same category from the catalogue, this one left out. */
    suspend fun loadSimilar() {
        val movies = try { CatalogLoader8.instance.loadCatalog(prefs).pelis.filterIsInstance<MediaFile2>() } catch (e: kotlinx.coroutines.CancellationException) { throw e } catch (e: Exception) { return }
        val current = movies.firstOrNull { it.size == itemId } ?: return
        val items = movies.filter { it.mimeType == current.mimeType && it.size != itemId }.distinctBy { it.size }.take(20)
        if (items.isEmpty()) return
        similar.adapter = ItemAdapter2(items, ViewFactory3(this, 21), ItemBinder5(this, 2, items))
        similarTitle.visibility = View.VISIBLE
        similar.visibility = View.VISIBLE
    }

    fun updateListButton() {
        val inList = prefs.isMovieInMyList(itemId)
        listButton.text = (if (inList) "\u2713 " else "+ ") + getString(R.string.rd_mi_lista)
    }

    fun focusPlayButton() {
        watchButton.requestFocus()
    }

    /** Up from the similar films: back to the top and the play button. */
    fun moveFocusUp() {
        scrollView.smoothScrollTo(0, 0)
        focusPlayButton()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_UP && similar.hasFocus()) {
            moveFocusUp()
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onResume() {
        super.onResume()
        if (::restartButton.isInitialized) restartButton.visibility = if (prefs.getMoviePosition(itemId) > 0) View.VISIBLE else View.GONE
        if (::restartButton.isInitialized) (watchButton as TextView).text = getString(if (prefs.getMoviePosition(itemId) > 0) R.string.fj_continuar else R.string.dpm_play)
    }
}
