package com.lantatix.canales.temas.latino

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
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
import app.core.FichaPeliLatinoAction
import app.core.HostCache
import app.core.ItemAdapter2
import app.core.ItemBinder5
import app.core.LifecycleScopes
import app.core.SectionBuilder
import app.core.SettingsStore
import app.core.ThemeManager
import app.core.TitleCleaner3
import app.core.ViewFactory2
import app.core.ViewFactory3
import app.core.LatinoItem
import app.core.loadMovieDetail
import coil.load
import com.ziontv.tv.R
import kotlinx.coroutines.launch

/** Film detail of the Latino theme: backdrop, details, cast, actions and films of the same category. */
class FichaPeliLatino : BaseActivity() {

    companion object {
        const val NO_FLAG = 0

        /** Starts the film, resuming unless [fromStart]. */
        @JvmStatic
        fun launchPlayer(activity: FichaPeliLatino, fromStart: Boolean) {
            val prefs = activity.prefs
            activity.startActivity(Intent(activity, LifecycleScopes.playerActivityClass()).apply {
                putExtra("url", HostCache.buildMovieUrl(prefs.getUser(), prefs.getPass(), activity.movieId, activity.ext))
                putExtra("title", activity.movieName)
                putExtra("id", activity.movieId)
                putExtra("kind", "movie")
                putExtra("desde_cero", fromStart)
            })
        }

        @JvmStatic
        suspend fun loadDetails(activity: FichaPeliLatino) = loadMovieDetail(activity)
    }

    lateinit var prefs: SettingsStore
    lateinit var arte: ImageView
    lateinit var scrollView: ScrollView
    lateinit var watchButton: View
    @JvmField var movieId = -1L
    @JvmField var movieName = ""
    @JvmField val delegate = ActivityTaskRunner(this, false)
    private var ext = "mp4"
    private lateinit var ui: ViewFactory2
    private lateinit var meta: TextView
    private lateinit var genres: TextView
    private lateinit var synopsis: TextView
    private lateinit var cast: TextView
    private lateinit var listButton: TextView
    private lateinit var restartButton: TextView
    private lateinit var similarTitle: TextView
    private lateinit var similar: RecyclerView

    fun getLatinoUi(): ViewFactory2 = ui

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        prefs = SettingsStore(this)
        ui = ViewFactory2(this, 0)
        movieId = intent.getLongExtra("id", -1L)
        if (movieId < 0) { finish(); return }
        movieName = intent.getStringExtra("name") ?: ""
        ext = intent.getStringExtra("ext") ?: "mp4"
        setContentView(buildLayout(intent.getStringExtra("poster")))
        updateListLabel()
        watchButton.requestFocus()
        lifecycleScope.launch { loadDetails(this@FichaPeliLatino) }
    }

    private fun button(label: String, mode: Int): TextView = ui.textViewCore(label, 16f, Color.WHITE, true, 1).apply {
        isFocusable = true; isClickable = true; gravity = Gravity.CENTER
        background = ui.stateDrawableDefault()
        setPadding(ui.pxValue(18), ui.pxValue(8), ui.pxValue(18), ui.pxValue(8))
        val action = FichaPeliLatinoAction(this@FichaPeliLatino, mode)
        setOnClickListener { action.invoke() }
    }

    private fun buildLayout(poster: String?): View {
        val root = FrameLayout(this).apply { setBackgroundColor(0xFF0E0E12.toInt()) }
        arte = ImageView(this).apply { scaleType = ImageView.ScaleType.CENTER_CROP; alpha = 0.35f }
        if (!poster.isNullOrBlank()) arte.load(poster)
        root.addView(arte, FrameLayout.LayoutParams(-1, -1))
        val body = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; setPadding(ui.pxValue(48), ui.pxValue(36), ui.pxValue(48), ui.pxValue(36)) }
        body.addView(ui.textViewCore(TitleCleaner3.cleanTitle(movieName), 30f, Color.WHITE, true, 2))
        meta = ui.textViewCore("", 15f, 0xFFFFC107.toInt(), true, 1)
        genres = ui.textViewCore("", 14f, 0xFFB0B0B0.toInt(), false, 1)
        synopsis = ui.textViewCore("", 15f, Color.WHITE, false, 6)
        body.addView(meta); body.addView(genres)
        body.addView(synopsis, LinearLayout.LayoutParams(ui.pxValue(760), -2).also { it.topMargin = ui.pxValue(12) })
        val actions = LinearLayout(this).apply { orientation = LinearLayout.HORIZONTAL }
        watchButton = button(getString(R.string.dpm_play), 0)
        restartButton = button(getString(R.string.eo_desde_inicio), 1)
        listButton = button(getString(R.string.lt_mi_lista), 3)
        for (b in listOf(watchButton, restartButton, button(getString(R.string.eo_trailer), 2), listButton))
            actions.addView(b, LinearLayout.LayoutParams(-2, -2).also { it.marginEnd = ui.pxValue(12) })
        body.addView(actions, LinearLayout.LayoutParams(-2, -2).also { it.topMargin = ui.pxValue(20) })
        cast = ui.textViewCore("", 14f, 0xFFB0B0B0.toInt(), false, 2)
        body.addView(cast, LinearLayout.LayoutParams(-1, -2).also { it.topMargin = ui.pxValue(16) })
        similarTitle = ui.textViewCore(getString(R.string.at_relacionados), 18f, Color.WHITE, true, 1).apply { visibility = View.GONE }
        body.addView(similarTitle, LinearLayout.LayoutParams(-2, -2).also { it.topMargin = ui.pxValue(20) })
        similar = RecyclerView(this).apply { layoutManager = LinearLayoutManager(this@FichaPeliLatino, RecyclerView.HORIZONTAL, false); visibility = View.GONE }
        body.addView(similar, LinearLayout.LayoutParams(-1, -2))
        scrollView = ScrollView(this).apply { addView(body) }
        root.addView(scrollView, FrameLayout.LayoutParams(-1, -1))
        return root
    }

    fun splitGenres(genre: String?): List<String> =
        (genre ?: "").split(",", "/", "|").map { it.trim() }.filter { it.isNotEmpty() }.distinct()

    fun bindDetails(year: String, minutes: Int, rating: Double, genreList: List<String>, plot: String) {
        val parts = ArrayList<String>()
        if (year.isNotBlank()) parts += year
        if (minutes > 0) parts += if (minutes < 60) "$minutes min" else String.format("%dh %02dmin", minutes / 60, minutes % 60)
        if (rating > 0.0) parts += "★ " + String.format("%.1f", rating)
        meta.text = parts.joinToString("  ·  ")
        genres.text = genreList.take(3).joinToString(" · ")
        synopsis.text = plot
        restartButton.visibility = if (prefs.getMoviePosition(movieId) > 0) View.VISIBLE else View.GONE
        (watchButton as TextView).text = getString(if (prefs.getMoviePosition(movieId) > 0) R.string.fj_continuar else R.string.dpm_play)
    }

    fun bindCast(actors: List<ActorItem>) {
        cast.text = if (actors.isEmpty()) "" else getString(R.string.dp_actors) + ": " + actors.take(8).joinToString(", ") { it.name }
    }

    /** Films of the same category from the catalogue, this one left out. */
    suspend fun loadSimilar() {
        val movies = try { SectionBuilder.loadCatalog(prefs).movies.filterIsInstance<LatinoItem>() } catch (e: kotlinx.coroutines.CancellationException) { throw e } catch (e: Exception) { return }
        val current = movies.firstOrNull { it.id == movieId } ?: return
        val items = movies.filter { it.categoryId == current.categoryId && it.id != movieId }.distinctBy { it.id }.take(20)
        if (items.isEmpty()) return
        similar.adapter = ItemAdapter2(items, ViewFactory3(this, 20), ItemBinder5(this, 1, items))
        similarTitle.visibility = View.VISIBLE
        similar.visibility = View.VISIBLE
    }

    fun updateListLabel() {
        val inList = prefs.isMovieInMyList(movieId)
        listButton.text = (if (inList) "✓ " else "+ ") + getString(R.string.lt_mi_lista)
    }

    override fun onResume() {
        super.onResume()
        if (::restartButton.isInitialized) restartButton.visibility = if (prefs.getMoviePosition(movieId) > 0) View.VISIBLE else View.GONE
        if (::restartButton.isInitialized) (watchButton as TextView).text = getString(if (prefs.getMoviePosition(movieId) > 0) R.string.fj_continuar else R.string.dpm_play)
    }
}
