/*
 * Shows a series' detail screen and lets the user play its episodes by season. onCreate reads the
 * series extras and finishes when the id is missing, then adds a hidden season title, a season
 * chip row, an episode row and a spinner below the base layout. It then launches
 * SeriesDetailLoader3; when that call returns, the spinner is hidden and, if seasons is non-empty,
 * the first season is selected and the play label is set. findResumePosition maps the saved last
 * chapter to a (season, episode) index pair, which both the label and onContentClick use. onResume
 * rebinds the episodes and restores focus.
 */
package com.lantatix.canales.temas.xdgo

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.core.AppUiUtils
import app.core.DetailScreen
import app.core.FocusScrollTask2
import app.core.HostCache
import app.core.ItemAdapter4
import app.core.LifecycleScopes
import app.core.SeasonEpisodeBinder2
import app.core.SeriesDetailLoader3
import app.core.SerieItemFactory
import app.core.SettingsStore
import app.core.ThemeManager
import app.core.TitleCleaner3
import app.core.ViewFactory2
import com.lantatix.canales.VodPlayerActivity
import com.lantatix.canales.model.Episode
import com.ziontv.tv.R
import kotlinx.coroutines.launch

/**
 * Detalle de una serie de TV con soporte para temporadas y episodios.
 *
 * Esta actividad se encarga de:
 * - Cargar la lista de episodios.
 * - Organizar los episodios por temporada.
 * - Gestionar el estado de reproducción (último episodio visto / siguiente a reproducir).
 */
class FichaSerieXdgo : DetailScreen() {

    /**
     * parseEpisodeNumber keeps the part of episodeNumRaw before the first dot, so "12.0" gives 12.
     * A null or non-numeric value gives fallback + 1, which turns a zero-based episode index into
     * a one-based number: fallback 3 gives 4.
     */
    companion object {
        /** Índice de la temporada seleccionada por defecto al abrir la ficha. */
        const val INITIAL_INDEX = 0

        /**
         * Extrae el número de episodio de forma segura desde el objeto [Episode].
         * Usa [fallback] si el campo original no es un entero válido (p.ej. "2.5").
         */
        fun parseEpisodeNumber(ep: Episode, fallback: Int): Int =
            ep.episodeNumRaw?.toString()?.substringBefore('.')?.toIntOrNull() ?: fallback + 1
    }

    /**
     * A negative value means the "series_id" extra was missing, and onCreate then finishes the
     * screen.
     */
    var seriesId: Long = -1L

    /** Nombre recibido en el Intent, sin limpiar. */
    var rawName: String = ""
    var posterUrl: String? = null
    /**
     * Each pair holds a season label and that season's episodes. selectedSeason,
     * findResumePosition and the continue label all index into this list.
     */
    @JvmField var seasons: List<Pair<String, List<Episode>>> = emptyList()
    /**
     * Always kept within the valid range of seasons by selectSeason.
     */
    @JvmField var selectedSeason: Int = 0

    lateinit var tTemporadas: TextView
    lateinit var chips: RecyclerView
    lateinit var caps: RecyclerView
    lateinit var girando: ProgressBar

    override fun isFavorite(): Boolean = prefs.isSeriesInMyList(seriesId)

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)

        ui = ViewFactory2(this, 3)
        prefs = SettingsStore(this)

        // Extracción de parámetros recibidos por Intent.
        seriesId = intent.getLongExtra("series_id", -1L)
        rawName = intent.getStringExtra("series_name") ?: ""
        posterUrl = intent.getStringExtra("series_poster")

        // The screen closes before setContentView, so none of the lateinit views are created.
        if (seriesId < 0) {
            finish()
            return
        }

        val cleanedName = TitleCleaner3.cleanTitle(rawName)

        // Armazón base de la ficha
        setContentView(buildDetailView(posterUrl, cleanedName))

        // 1. CONSTRUCCIÓN VISUAL DE TEMPORADAS
        tTemporadas = ui.textViewCore(getString(R.string.xd_temporadas), 10f, Color.WHITE, true, 1).apply {
            isAllCaps = true
            // The title stays hidden until loading yields at least one season.
            visibility = View.GONE
        }
        abajo.addView(tTemporadas, LinearLayout.LayoutParams(ui.wrapSize, ui.wrapSize))

        chips = AppUiUtils.createListRecyclerView(4, this, true).apply {
            setPadding(ui.pxValue(2), 0, ui.pxValue(40), 0)
            clipToPadding = false
        }
        abajo.addView(chips, LinearLayout.LayoutParams(ui.fillSize, ui.pxValue(23)).apply {
            topMargin = ui.pxValue(8)
        })

        // 2. CONSTRUCCIÓN VISUAL DE EPISODIOS
        caps = AppUiUtils.createListRecyclerView(4, this, true).apply {
            setPadding(ui.pxValue(4), ui.pxValue(5), ui.pxValue(40), ui.pxValue(5))
            clipToPadding = false
        }
        abajo.addView(caps, LinearLayout.LayoutParams(ui.fillSize, ui.pxValue(72)).apply {
            topMargin = ui.pxValue(12)
        })

        // 3. INDICADOR DE CARGA INICIAL
        girando = ProgressBar(this).apply {
            indeterminateTintList = ColorStateList.valueOf(0xFF00F0FF.toInt())
        }
        abajo.addView(girando, LinearLayout.LayoutParams(ui.pxValue(30), ui.pxValue(30)))

        updateFavoriteButton()
        iniciar.requestFocus()

        // Carga asíncrona de temporadas y episodios
        lifecycleScope.launch {
            SeriesDetailLoader3(this@FichaSerieXdgo).load()
            // The spinner is hidden even when no seasons were loaded, leaving the rows empty.
            girando.visibility = View.GONE
            if (seasons.isNotEmpty()) {
                tTemporadas.visibility = View.VISIBLE
                selectSeason(INITIAL_INDEX)
                updateContinueLabel()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        val savedFocus = currentFocus
        // Records the adapter position of the focused episode card before the rebind below. The
        // result is -1 when focus is not inside caps.
        val savedEpisodeIdx = if (savedFocus != null) {
            val holder = caps.findContainingItemView(savedFocus)
            holder?.let { caps.getChildAdapterPosition(it) } ?: -1
        } else -1

        if (seasons.isNotEmpty()) {
            // Rebinds every episode item of the current adapter and refreshes the play label.
            caps.adapter?.notifyItemRangeChanged(0, caps.adapter?.itemCount ?: 0)
            updateContinueLabel()
        }

        if (savedEpisodeIdx >= 0) {
            // Posting the task lets the rebind finish before focus returns to the saved episode
            // index.
            caps.post(FocusScrollTask2(savedEpisodeIdx, 10, this))
        } else if (currentFocus?.isShown != true) {
            iniciar.requestFocus()
        }
    }

    override fun isPlayable(): Boolean = prefs.toggleInList("mylist_series", seriesId)

    override fun onBottomReached(): Boolean {
        if (seasons.isEmpty()) return false
        AppUiUtils.requestFocusOrScroll(chips, selectedSeason, 10)
        return true
    }

    override fun onContentClick() {
        // Does nothing when seasons is empty. Otherwise it switches to the target season first, so
        // the episode row matches the episode being played.
        val last = findResumePosition() ?: return
        val s = last.first
        val e = last.second
        if (s != selectedSeason) selectSeason(s)
        playEpisode(seasons[s].second[e])
    }

    fun currentEpisodes(): List<Episode> = seasons.getOrNull(selectedSeason)?.second ?: emptyList()

    fun updateContinueLabel() {
        val position = findResumePosition() ?: return
        val lastSaved = prefs.getLastChapter(seriesId)
        val allEps = seasons
        // Without a saved chapter, findResumePosition returns (0, 0) and the label simply reads
        // play. Example with a saved chapter: position (1, 4), season label "2" and a null
        // episodeNumRaw show episode 5 of season "2".
        iniciar.text = if (lastSaved == null) {
            getString(R.string.xd_reproducir)
        } else {
            getString(R.string.xd_continuar_cap_fmt, allEps[position.first].first, parseEpisodeNumber(allEps[position.first].second[position.second], position.second).toString())
        }
    }

    fun selectSeason(i: Int) {
        val previous = selectedSeason
        // The requested index is clamped. With 3 seasons, 5 becomes 2; with no seasons, the result
        // is 0.
        selectedSeason = i.coerceIn(0, (seasons.size - 1).coerceAtLeast(0))
        chips.adapter?.let {
            // Payload 1 asks the chip adapter to rebind only the previous and the new chip.
            it.notifyItemChanged(previous, 1)
            it.notifyItemChanged(selectedSeason, 1)
        }

        // The adapter is created once and then reused through setItems on each season change.
        val adapter = caps.adapter as? ItemAdapter4
        if (adapter == null) {
            caps.adapter = ItemAdapter4(
                currentEpisodes(),
                SerieItemFactory(this, 1),
                SeasonEpisodeBinder2(this, 1)
            )
        } else {
            adapter.setItems(currentEpisodes())
        }
        caps.scrollToPosition(0)
    }

    fun playEpisode(episode: Episode) {
        // Episodes with a blank id are ignored. A non-numeric id is passed as -1 in "id", while
        // the URL still uses the raw id string.
        if (episode.id.isBlank()) return
        val episodeId = episode.id.toLongOrNull() ?: -1L
        val intent = Intent(this, LifecycleScopes.playerActivityClass()).apply {
            putExtra("url", HostCache.buildEpisodeUrl(prefs.user, prefs.pass, episode.id, episode.ext))
            putExtra("title", episode.title ?: "")
            putExtra("id", episodeId)
            putExtra("kind", "episode")
            putExtra("series_id", seriesId)
            // "desde_cero" is true when the episode is already in the series' watched set.
            putExtra("desde_cero", episodeId in prefs.getWatchedEpisodes(seriesId))
        }
        startActivity(intent)
    }

    fun findResumePosition(): Pair<Int, Int>? {
        if (seasons.isEmpty()) return null
        // last pairs an episode id with a Boolean flag. When the flag is true, playback resumes
        // after that episode instead of on it.
        val last = prefs.getLastChapter(seriesId) ?: return 0 to INITIAL_INDEX

        for ((seasonIdx, season) in seasons.withIndex()) {
            val epIdx = season.second.indexOfFirst { it.id.toLongOrNull() == last.first }
            if (epIdx < 0) continue

            return when {
                !(last.second as Boolean) -> seasonIdx to epIdx
                // Example: the saved episode is at index 9 of 10 in season 0 with the flag true.
                // Index 10 does not exist, so the result moves to (1, 0). If there is no next
                // season, it stays at (0, 9).
                epIdx + 1 < season.second.size -> seasonIdx to (epIdx + 1)
                seasonIdx + 1 < seasons.size -> (seasonIdx + 1) to 0
                else -> seasonIdx to epIdx
            }
        }
        // A saved id found in no season falls back to the first episode of the first season.
        return 0 to 0
    }
}
