package com.lantatix.canales.temas.red

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ActivityTaskRunner
import app.core.BaseActivity
import app.core.HostCache
import app.core.InfoViews
import app.core.ItemAdapter7
import app.core.LifecycleScopes
import app.core.Pair2
import app.core.SettingsStore
import app.core.ThemeManager
import app.core.TitleCleaner3
import app.core.ViewActionListener
import app.core.ViewFactory2
import app.core.ViewFactory3
import app.core.loadSeriesDetails
import coil.load
import com.lantatix.canales.model.Episode
import com.ziontv.tv.R
import kotlinx.coroutines.launch

/** Series detail of the Red theme: poster and details, a season picker and the season's episodes. */
class FichaSerieRed : BaseActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
        const val ZERO_VALUE = 0
        const val DEFAULT_VALUE = 0
    }

    lateinit var prefs: SettingsStore
    lateinit var arte: ImageView
    lateinit var portada: ImageView
    lateinit var tDatos: TextView
    lateinit var tSinopsis: TextView
    lateinit var tChips: LinearLayout
    lateinit var girando: View
    lateinit var selectorView: TextView
    lateinit var caps: RecyclerView
    @JvmField var seriesId = -1L
    @JvmField var seriesName = ""
    /** Opens the trailer (update) and keeps the series' trailer data (track). */
    @JvmField val stateHolder = ActivityTaskRunner(this, false)
    @JvmField var seasons: List<Pair<String, List<Episode>>> = emptyList()
    @JvmField var selectedSeason = 0
    @JvmField var seasonIndex = 0
    @JvmField var selectedEpisode = -1
    @JvmField var savedEpisodeIndex = -1
    private lateinit var ui: ViewFactory2
    private lateinit var playButton: TextView
    private lateinit var listButton: TextView
    private lateinit var adCaps: ItemAdapter7

    fun settings(): SettingsStore = prefs

    fun getRedUi(): ViewFactory2 = ui

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        prefs = SettingsStore(this)
        ui = ViewFactory2(this, 0)
        seriesId = intent.getLongExtra("series_id", -1L)
        if (seriesId < 0) { finish(); return }
        seriesName = intent.getStringExtra("series_name") ?: ""
        setContentView(buildLayout(intent.getStringExtra("series_poster")))
        updateListLabel()
        playButton.requestFocus()
        lifecycleScope.launch { loadSeriesDetails() }
    }

    private fun button(label: String, action: () -> Unit): TextView = ui.textViewCore(label, 16f, Color.WHITE, true, 1).apply {
        isFocusable = true; isClickable = true; gravity = Gravity.CENTER
        background = ui.stateDrawableDefault()
        setPadding(ui.pxValue(18), ui.pxValue(8), ui.pxValue(18), ui.pxValue(8))
        setOnClickListener { action() }
    }

    private fun buildLayout(poster: String?): View {
        val root = FrameLayout(this).apply { setBackgroundColor(0xFF0B0B0D.toInt()) }
        arte = ImageView(this).apply { scaleType = ImageView.ScaleType.CENTER_CROP; alpha = 0.3f }
        root.addView(arte, FrameLayout.LayoutParams(-1, -1))
        val main = LinearLayout(this).apply { orientation = LinearLayout.HORIZONTAL; setPadding(ui.pxValue(40), ui.pxValue(32), ui.pxValue(40), ui.pxValue(24)) }
        val info = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        portada = ImageView(this).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        if (!poster.isNullOrBlank()) portada.load(poster)
        info.addView(portada, LinearLayout.LayoutParams(ui.pxValue(160), ui.pxValue(234)))
        info.addView(ui.textViewCore(TitleCleaner3.cleanTitle(seriesName), 26f, Color.WHITE, true, 2), LinearLayout.LayoutParams(-1, -2).also { it.topMargin = ui.pxValue(12) })
        tDatos = ui.textViewCore("", 14f, 0xFFE50914.toInt(), true, 1)
        tChips = LinearLayout(this).apply { orientation = LinearLayout.HORIZONTAL }
        tSinopsis = ui.textViewCore("", 14f, Color.WHITE, false, 6)
        info.addView(tDatos); info.addView(tChips); info.addView(tSinopsis)
        val actions = LinearLayout(this).apply { orientation = LinearLayout.HORIZONTAL }
        playButton = button(getString(R.string.dpm_play)) { app.core.SeriesDetailAction(this, 0).invoke() }
        val trailer = button(getString(R.string.eo_trailer)) { app.core.SeriesDetailAction(this, 1).invoke() }
        listButton = button(getString(R.string.rd_mi_lista)) { app.core.SeriesDetailAction(this, 2).invoke() }
        for (b in listOf(playButton, trailer, listButton))
            actions.addView(b, LinearLayout.LayoutParams(-2, -2).also { it.marginEnd = ui.pxValue(10) })
        info.addView(actions, LinearLayout.LayoutParams(-2, -2).also { it.topMargin = ui.pxValue(16) })
        main.addView(info, LinearLayout.LayoutParams(0, -1, 1f))
        val episodes = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; setPadding(ui.pxValue(24), 0, 0, 0) }
        selectorView = ui.textViewCore("", 17f, Color.WHITE, true, 1).apply {
            isFocusable = true; isClickable = true; background = ui.stateDrawableDefault()
            setPadding(ui.pxValue(14), ui.pxValue(8), ui.pxValue(14), ui.pxValue(8))
            setOnClickListener(ViewActionListener(this@FichaSerieRed, 26))
        }
        episodes.addView(selectorView)
        val factory = ViewFactory3(this, 28)
        adCaps = ItemAdapter7(emptyList<Episode>(), { a: Any?, b: Any? -> factory.invoke(a, b) }, { v, item, pos -> bindEpisode(v as View, item as Episode, pos as Int) })
        caps = RecyclerView(this).apply { layoutManager = LinearLayoutManager(this@FichaSerieRed); adapter = adCaps }
        episodes.addView(caps, LinearLayout.LayoutParams(-1, 0, 1f).also { it.topMargin = ui.pxValue(8) })
        main.addView(episodes, LinearLayout.LayoutParams(ui.pxValue(520), -1))
        root.addView(main, FrameLayout.LayoutParams(-1, -1))
        girando = ProgressBar(this)
        root.addView(girando, FrameLayout.LayoutParams(-2, -2, Gravity.CENTER))
        return root
    }

    private fun bindEpisode(v: View, episode: Episode, position: Int) {
        val views = v.tag as InfoViews
        views.titleText.text = episode.title?.let { TitleCleaner3.cleanTitle(it) } ?: getString(R.string.episode_fmt, position + 1)
        views.detailText.text = (episode.episodeNumRaw ?: position + 1).toString()
        views.subtitleText.text = episode.duracion ?: ""
        val watched = episode.id.toLongOrNull()?.let { it in prefs.getWatchedEpisodes(seriesId) } ?: false
        v.alpha = if (watched) 0.6f else 1f
        v.setOnClickListener { selectedEpisode = position; savedEpisodeIndex = position; playEpisode(episode) }
        v.setOnKeyListener(app.core.KeyListener2(position, this, 12))
    }

    fun seasonLabel(index: Int): String {
        val key = seasons.getOrNull(index)?.first?.toIntOrNull() ?: (index + 1)
        return getString(R.string.el_temporada, key)
    }

    fun selectSeason(index: Int) {
        if (seasons.isEmpty()) return
        selectedSeason = index.coerceIn(0, seasons.size - 1)
        seasonIndex = selectedSeason
        selectorView.text = seasonLabel(selectedSeason) + "  \u25be"
        adCaps.setItems(seasons[selectedSeason].second)
        caps.scrollToPosition(0)
    }

    /** "2019  ·  3 temporadas  ·  ★ 7.5", leaving out what is missing. */
    fun formatInfo(year: String, seasonsText: String, rating: Double): String =
        listOfNotNull(year.ifBlank { null }, seasonsText.ifBlank { null }, if (rating > 0.0) "\u2605 " + String.format("%.1f", rating) else null).joinToString("  \u00b7  ")

    fun parseGenres(genre: String?): List<String> =
        (genre ?: "").split(",", "/", "|").map { it.trim() }.filter { it.isNotEmpty() }.distinct()

    fun showGenres(layout: LinearLayout, genres: List<String>) {
        layout.removeAllViews()
        for (g in genres.take(3)) layout.addView(ui.textViewCore(g, 13f, 0xFFB0B0B0.toInt(), false, 1).apply {
            setPadding(0, ui.pxValue(4), ui.pxValue(14), ui.pxValue(4))
        })
    }

    /** The episode after the last one watched, or the first; null without seasons. */
    fun findNextEpisode(): Pair2<Int, Int>? {
        if (seasons.isEmpty()) return null
        val last = prefs.getLastChapter(seriesId) ?: return Pair2(0, 0)
        seasons.forEachIndexed { s, (_, eps) ->
            val e = eps.indexOfFirst { it.id.toLongOrNull() == last.first }
            if (e >= 0) return when {
                last.second != true -> Pair2(s, e)
                e + 1 < eps.size -> Pair2(s, e + 1)
                s + 1 < seasons.size -> Pair2(s + 1, 0)
                else -> Pair2(s, e)
            }
        }
        return Pair2(0, 0)
    }

    /** The play button names the episode it will play once something was watched. */
    fun refreshEpisodeLabel() {
        val next = findNextEpisode()
        playButton.text = if (next == null || prefs.getLastChapter(seriesId) == null) getString(R.string.dpm_play)
        else getString(R.string.eo_ver_cap_fmt, seasons[next.first].first, (next.second + 1).toString())
    }

    fun playEpisode(episode: Episode) {
        if (episode.id.isBlank()) return
        val episodeId = episode.id.toLongOrNull() ?: -1L
        prefs.addRecent("recent_series", seriesId)
        startActivity(Intent(this, LifecycleScopes.playerActivityClass()).apply {
            putExtra("url", HostCache.buildEpisodeUrl(prefs.getUser(), prefs.getPass(), episode.id, episode.ext))
            putExtra("title", episode.title.orEmpty())
            putExtra("id", episodeId)
            putExtra("kind", "episode")
            putExtra("series_id", seriesId)
            putExtra("desde_cero", prefs.getWatchedEpisodes(seriesId).contains(episodeId))
        })
    }

    fun updateListLabel() {
        listButton.text = (if (prefs.isSeriesInMyList(seriesId)) "\u2713 " else "+ ") + getString(R.string.rd_mi_lista)
    }

    fun updateListButton() = updateListLabel()

    override fun onResume() {
        super.onResume()
        if (::caps.isInitialized && seasons.isNotEmpty()) { adCaps.notifyDataSetChanged(); refreshEpisodeLabel() }
    }
}
