package com.lantatix.canales.temas.xciptv

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lantatix.canales.VodPlayerActivity
import com.lantatix.canales.model.Episode
import com.ziontv.tv.R
import app.core.LifecycleScopes
import app.core.ActivityTaskRunner
import app.core.FavoritesTarget
import app.core.FocusScrollTask2
import app.core.HostCache
import app.core.ItemClickHandler
import app.core.MediaHelpers
import app.core.ItemAdapter8
import app.core.AppHelpers
import app.core.SeasonEpisodeBinder
import app.core.loadSeriesInfo
import app.core.SettingsStore
import app.core.SwitchAction
import app.core.ThemeManager
import app.core.TitleCleaner3
import app.core.ViewFactory2
import kotlinx.coroutines.launch

/**
 * Ficha compacta de serie para el tema Xciptv: chips de temporada
 * horizontales y lista de capítulos vertical.
 */
class FichaSerieXciptv : FavoritesTarget() {

    /**
     * Views of one episode card, kept in the card's tag: the title, the episode and season line,
     * the watched mark and the progress bar.
     */
    class VCap(
        @JvmField val title: android.widget.TextView,
        @JvmField val info: android.widget.TextView,
        @JvmField val watched: android.widget.TextView,
        @JvmField val progress: android.view.View,
    )
    var seriesId = -1L
    var seasons: List<Pair<String, List<Episode>>> = emptyList()

    lateinit var chips: RecyclerView
    lateinit var caps: RecyclerView
    lateinit var girando: ProgressBar
    var selectedSeason = DEFAULT_INDEX
    @JvmField val favoriteToggle = ActivityTaskRunner(this, true)

    /**
     * Reading canPlay has a side effect: when seasons exist, it scrolls the season chips to
     * selectedSeason.
     */
    override val canPlay: Boolean
        get() = seasons.isNotEmpty().also { if (it) MediaHelpers.scrollToPositionSafely(chips, selectedSeason, 10) }

    override val watched: Boolean
        get() = settings.isSeriesInMyList(seriesId)

    override fun play() {
        // With no seasons loaded, this does nothing. When the resume point is in another season,
        // that season is selected first so the list matches.
        val (seasonIndex, episodeIndex) = findResumePosition() ?: return
        if (seasonIndex != selectedSeason) selectSeason(seasonIndex)
        playEpisode(seasons[seasonIndex].second[episodeIndex])
    }
    override fun addToList(): Boolean = settings.toggleInList("mylist_series", seriesId)

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        viewFactory = ViewFactory2(this, 2)
        settings = SettingsStore(this)

        seriesId = intent.getLongExtra("series_id", -1L)
        displayName = intent.getStringExtra("series_name").orEmpty()
        val posterUrl = intent.getStringExtra("series_poster")
        // A missing "series_id" extra reads as -1. finish() inside onCreate skips onResume, so the
        // lateinit lists are never read.
        if (seriesId < 0L) { finish(); return }

        setContentView(buildFichaView(
            posterUrl,
            TitleCleaner3.cleanTitle(displayName),
            showCounts = true
        ))

        // "Tráiler" en la segunda posición de la fila de botones.
        addButtonRow(R.drawable.xc_ic_play, getString(R.string.xc_trailer),
            SwitchAction(this, 9)).also {
                buttonsRow().removeView(it); buttonsRow().addView(it, 1)
            }

        chips = AppHelpers.createRecyclerView(4, this, true).apply {
            // The end padding with clipToPadding off lets the last chip scroll clear of the edge
            // while still drawing into the padding.
            setPadding(0, 0, viewFactory.pxValue(40), 0)
            clipToPadding = false
        }
        // The chips sit at top 205 with height 35, ending at 240. The episode list starts at 248,
        // just below them.
        contentFrame().addView(chips, android.widget.FrameLayout.LayoutParams(viewFactory.fillSize, viewFactory.pxValue(35)).apply {
            leftMargin = viewFactory.pxValue(20); topMargin = viewFactory.pxValue(205)
        })
        caps = AppHelpers.createRecyclerView(6, this, false).apply {
            // The bottom padding lets the last episode scroll up from the screen edge.
            setPadding(0, 0, 0, viewFactory.pxValue(60))
            clipToPadding = false
        }
        contentFrame().addView(caps, android.widget.FrameLayout.LayoutParams(viewFactory.fillSize, viewFactory.fillSize).apply {
            leftMargin = viewFactory.pxValue(10); rightMargin = viewFactory.pxValue(10)
            topMargin = viewFactory.pxValue(248)
        })
        // Indicador de carga.
        girando = ProgressBar(this).apply {
            indeterminateTintList = ColorStateList.valueOf(0xFF0397A3.toInt())
        }
        contentFrame().addView(girando, android.widget.FrameLayout.LayoutParams(
            viewFactory.pxValue(32), viewFactory.pxValue(32), Gravity.CENTER_HORIZONTAL
        ).apply { topMargin = viewFactory.pxValue(330) })
        setupButtons()

        playButton().requestFocus()
        // Ligada al ciclo de vida: se cancela sola al destruir la Activity.
        lifecycleScope.launch { loadSeriesInfo() }
    }

    override fun onResume() {
        super.onResume()
        // Posición del capítulo con foco, para recuperarla tras refrescar la lista.
        val focusedPosition = currentFocus?.let { caps.findContainingItemView(it) }?.let {
            caps.getChildAdapterPosition(it)
        } ?: -1
        if (seasons.isNotEmpty()) {
            caps.adapter?.notifyItemRangeChanged(0, caps.adapter?.itemCount ?: 0)
            // The player may have stored a new last chapter, so the label is recomputed on every
            // return.
            updateContinueLabel()
        }
        if (focusedPosition >= 0) {
            // Focus is restored in a posted task so it runs after the refresh above, not against
            // the old rows.
            caps.post(FocusScrollTask2(focusedPosition, 9, this))
        } else if (currentFocus?.isShown != true) {
            // Sin foco visible: volver a Reproducir/Continuar.
            playButton().requestFocus()
        }
    }

    /**
     * An out-of-range selectedSeason or no seasons gives an empty list.
     */
    fun currentEpisodes(): List<Episode> =
        seasons.getOrNull(selectedSeason)?.second ?: emptyList()

    /** Lleva la lista de capítulos a [position] con un margen superior. */
    fun scrollEpisodesTo(position: Int) {
        if (currentEpisodes().isEmpty()) return
        (caps.layoutManager as? LinearLayoutManager)
            ?.scrollToPositionWithOffset(position, viewFactory.pxValue(62))
        MediaHelpers.scrollToPositionSafely(caps, position, 10)
    }

    fun updateContinueLabel() {
        val (seasonIndex, episodeIndex) = findResumePosition() ?: return
        // Without a saved chapter, findResumePosition gives (0, 0) but the label stays Reproducir.
        playButton().text = if (settings.getLastChapter(seriesId) != null) {
            // Número visible según episodeNumRaw, no la posición cruda en la lista.
            getString(R.string.xc_continuar_cap_fmt,
                seasons[seasonIndex].first,
                episodeNumber(seasons[seasonIndex].second[episodeIndex], episodeIndex).toString()
            )
        } else getString(R.string.xc_reproducir)
    }

    fun selectSeason(index: Int) {
        val oldIndex = selectedSeason
        // The index is clamped to the loaded seasons. For example, 5 with 3 seasons gives 2, and
        // any index with no seasons gives 0.
        selectedSeason = index.coerceIn(0, (seasons.size - 1).coerceAtLeast(0))
        chips.adapter?.let { adapter ->
            adapter.notifyItemRangeChanged(oldIndex, 1)
            adapter.notifyItemRangeChanged(selectedSeason, 1)
        }
        (caps.adapter as? ItemAdapter8)?.setItems(currentEpisodes()) ?: run {
            caps.adapter = ItemAdapter8(
                currentEpisodes(),
                ItemClickHandler(this, 1),
                SeasonEpisodeBinder(this, 1)
            )
        }
        // A newly selected season always starts at its first episode.
        caps.scrollToPosition(0)
    }

    fun playEpisode(episode: Episode) {
        if (episode.id.isBlank()) return
        // A non-numeric id still builds the URL from the raw string, but it is passed on as -1.
        val episodeId = episode.id.toLongOrNull() ?: -1L
        startActivity(Intent(this, LifecycleScopes.playerActivityClass()).apply {
            putExtra("url", HostCache.buildEpisodeUrl(settings.user, settings.pass, episode.id, episode.ext))
            putExtra("title", episode.title.orEmpty())
            putExtra("id", episodeId)
            putExtra("kind", "episode")
            putExtra("series_id", seriesId)
            // Empieza desde cero si el episodio ya está visto.
            putExtra("desde_cero", settings.getWatchedEpisodes(seriesId).contains(episodeId))
        })
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Número de episodio para mostrar: parte entera de episodeNumRaw o,
         * si no parsea, la posición en la lista + 1.
         */
        fun episodeNumber(episode: Episode, posicion: Int): Int {
            // Examples: "3.0" gives 3. A null or non-numeric raw value at position 4 gives 5.
            val raw = episode.episodeNumRaw?.toString()
            return raw?.substringBefore('.')?.toIntOrNull() ?: (posicion + 1)
        }
    }

    /** Temporada y capítulo por donde seguir según el último capítulo guardado;
     *  (0, 0) si no hay ninguno y null si aún no hay temporadas. */
    fun findResumePosition(): Pair<Int, Int>? {
        if (seasons.isEmpty()) return null
        // lastChapter.first is the episode id and lastChapter.second means it was finished.
        val lastChapter = settings.getLastChapter(seriesId) ?: return Pair(0, 0)
        // The first season holding that id wins.
        seasons.forEachIndexed { seasonIndex, (_, episodes) ->
            val episodeIndex = episodes.indexOfFirst { it.id.toLongOrNull() == lastChapter.first }
            if (episodeIndex >= 0) {
                // Reanudar exactamente el último episodio visto: si todavía no
                // acabó, se reanuda solo; si ya acabó, se va al siguiente.
                if (!(lastChapter.second as Boolean)) return Pair(seasonIndex, episodeIndex)
                val next = episodeIndex + 1
                return if (next < episodes.size) {
                    Pair(seasonIndex, next)
                } else if (seasonIndex + 1 < seasons.size) {
                    // Example: the finished last episode of season index 0 resumes at (1, 0).
                    Pair(seasonIndex + 1, 0)
                } else {
                    // Último capítulo de la serie ya terminado: se queda en él.
                    Pair(seasonIndex, episodeIndex)
                }
            }
        }
        // A saved id that no season contains falls back to the first episode.
        return Pair(0, 0)
    }
}
