package com.lantatix.canales.temas.solotv

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.KeyEvent
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.lantatix.canales.model.Episode
import com.ziontv.tv.R
import app.core.ActivityTaskRunner
import app.core.ActorItem
import app.core.AppHelpers
import app.core.DetailActivity2
import app.core.FichaSerieSoloBinder
import app.core.FichaSerieSoloItemFactory
import app.core.FocusScrollTask2
import app.core.ItemAdapter2
import app.core.GenreUtils
import app.core.SeriesDetailLoader8
import app.core.SettingsStore
import app.core.SwitchAction
import app.core.ThemeManager
import app.core.TitleCleaner
import app.core.ViewFactory
import kotlinx.coroutines.launch

/** Ficha de serie: temporadas y episodios, encima de la base común solotv. */
class FichaSerieSolo : DetailActivity2(total = 2) {

    /**
     * Views of one episode row, kept in the row's tag: the progress bar (rootView), the episode
     * number (titleView), the duration (subtitleView) and the numbered title (timeView).
     */
    class VCap(
        @JvmField val rootView: android.view.View,
        @JvmField val titleView: TextView,
        @JvmField val subtitleView: TextView,
        @JvmField val timeView: TextView,
    )

    @JvmField val taskRunner = ActivityTaskRunner(this, true)

    var seriesId = -1L

    lateinit var temps: RecyclerView
    lateinit var caps: RecyclerView
    lateinit var epTemp: TextView
    lateinit var loadingBar: ProgressBar

    var seasons: List<Pair<String, List<Episode>>> = emptyList()
    var seasonIndex = DEFAULT_INDEX
    var episodeIndex = DEFAULT_INDEX
    private var firstResume = true

    private fun currentEpisodes(): List<Episode> =
        seasons.getOrNull(seasonIndex)?.second.orEmpty()

    /** Número del episodio según su dato crudo (parte entera); si falta, la posición + 1. */
    fun episodeNumber(episode: Episode, index: Int): Int =
        episode.episodeNumRaw?.toString()?.substringBefore('.')?.toIntOrNull() ?: (index + 1)

    /** Actualiza la etiqueta de episodio y temporada. */
    fun showEpisodeTemp() {
        // Null only when there are no seasons, which clears the label.
        val position = currentEpisodePosition() ?: run { epTemp.text = ""; return }
        val (seasonIdx, episodeIdx) = position
        val tempName = seasons[seasonIdx].first
        // A non-numeric season name falls back to position + 1, e.g. index 1 gives season 2.
        val tempNum = tempName.toIntOrNull() ?: (seasonIdx + 1)
        val episode = seasons[seasonIdx].second[episodeIdx]
        epTemp.text = getString(R.string.st_ep_temp_fmt, episodeNumber(episode, episodeIdx), tempNum)
    }

    /** Cambia la temporada seleccionada y repinta la columna de episodios. */
    fun selectSeason(index: Int, focusEpisode: Int) {
        val prev = seasonIndex
        // Clamped to a valid season. With no seasons, coerceIn(0, 0) gives 0.
        seasonIndex = index.coerceIn(0, (seasons.size - 1).coerceAtLeast(0))
        // Stored as given. Readers that index the list clamp it themselves.
        episodeIndex = focusEpisode
        temps.adapter?.let { it.notifyItemChanged(prev); it.notifyItemChanged(seasonIndex) }
        (caps.adapter as? ItemAdapter2)?.setItems(currentEpisodes())
            ?: run {
                // The adapter is built on the first call only. Later calls swap items through
                // setItems.
                caps.adapter = ItemAdapter2(
                    currentEpisodes(),
                    FichaSerieSoloItemFactory(this, 1),
                    FichaSerieSoloBinder(this, 1),
                )
            }
        caps.scrollToPosition(focusEpisode)
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /** The detail block as SeriesDetailLoader8 fills it; the actors are shown by name. */
        @JvmStatic fun populate(a: FichaSerieSolo, year: String, genres: List<String>, rating: Double, synopsis: String, actors: List<ActorItem>) =
            a.bindDetails(year, genres, rating, synopsis, actors.map { it.name })
    }

    /**
     * Posición (temporada, episodio) a mostrar según el último capítulo guardado. Si el capítulo
     * quedó marcado, se pasa al siguiente, cruzando a la próxima temporada si hace falta; si no
     * hay siguiente, se queda en el mismo.
     */
    fun currentEpisodePosition(): Pair<Int, Int>? {
        if (seasons.isEmpty()) return null
        // With no saved chapter, start at the first episode of the first season.
        val last = prefs.getLastChapter(seriesId) ?: return Pair(DEFAULT_INDEX, DEFAULT_INDEX)

        seasons.forEachIndexed { seasonIdx, season ->
            val episodes = season.second
            // Ids are compared as Long, so a non-numeric episode id never matches.
            val episodeIdx = episodes.indexOfFirst { it.id.toLongOrNull() == last.first }
            if (episodeIdx >= 0) {
                // A saved chapter that is not marked reopens on itself.
                if (!(last.second as Boolean)) return Pair(seasonIdx, episodeIdx)
                val nextIdx = episodeIdx + 1
                return when {
                    nextIdx < episodes.size -> Pair(seasonIdx, nextIdx)
                    // Example: a marked last episode of season 1 out of 3 moves to (1, 0). A
                    // marked last episode of the last season stays put.
                    seasonIdx + 1 < seasons.size -> Pair(seasonIdx + 1, 0)
                    else -> Pair(seasonIdx, episodeIdx)
                }
            }
        }
        // A saved chapter found in no season falls back to the start.
        return Pair(DEFAULT_INDEX, DEFAULT_INDEX)
    }

    override fun toggleFavorite(): Boolean =
        prefs.toggleInList("mylist_series", seriesId)

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action != KeyEvent.ACTION_DOWN) return super.dispatchKeyEvent(event)
        val keyCode = event.keyCode
        val focused = currentFocus

        // Si hay foco adentro, resolver navegación primero por el handler global (botones).
        if (focused != null && focused.isShown) {
            // null means the handler did not decide, so the column rules below apply.
            when (handleFocusKey(focused, keyCode)) {
                true -> return true    // el handler consumió la tecla
                false -> return super.dispatchKeyEvent(event)
                null -> { /* seguir al manejo de columnas específico abajo */ }
            }

            // Desde la columna de episodios
            if (focused.parent === caps) {
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        focusableViews.first().requestFocus()
                        return true
                    }
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        // foco → columna de temporadas en la temporada actual
                        AppHelpers.focusPosition(temps, seasonIndex, 10)
                        return true
                    }
                }
            }
            // Desde la columna de temporadas
            if (focused.parent === temps) {
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        // foco → episodio actual
                        AppHelpers.focusPosition(caps, episodeIndex.coerceIn(0, (currentEpisodes().size - 1).coerceAtLeast(0)), 10)
                        return true
                    }
                    // Consumed so focus cannot leave past the last column.
                    KeyEvent.KEYCODE_DPAD_RIGHT -> return true  // temporadas es la última columna
                }
            }
            return super.dispatchKeyEvent(event)
        }

        // Sin foco visible: las teclas de navegación llevan al episodio actual, o al primer botón
        // si no hay episodios.
        if (keyCode in GenreUtils.NAVIGATION_KEYS) {
            if (currentEpisodes().isNotEmpty()) AppHelpers.focusPosition(caps, episodeIndex, 10)
            else focusableViews.first().requestFocus()
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    // Lleva el foco al episodio actual de la columna de episodios, si hay episodios.
    override fun onFocusEdge() {
        if (currentEpisodes().isNotEmpty()) {
            // Same clamp as moving left from the seasons column.
            AppHelpers.focusPosition(caps, episodeIndex.coerceIn(0, (currentEpisodes().size - 1).coerceAtLeast(0)), 10)
        }
    }

    override val isFavorite: Boolean get() = prefs.isSeriesInMyList(seriesId)

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        metrics = ViewFactory(this, 1)

        prefs = SettingsStore(this)
        // Series use their own extra keys ("series_id", "series_name"), not the movie ones.
        seriesId = intent.getLongExtra("series_id", -1L)
        itemName = intent.getStringExtra("series_name") ?: ""
        intent.getStringExtra("series_poster")
        // A missing id finishes before any layout is built. onResume then does not run, so caps is
        // never read unset.
        if (seriesId < 0) { finish(); return }

        val root = buildDetailLayout(TitleCleaner.cleanTitle(itemName), titleMax = 940, showPoster = false)

        // Etiqueta de episodio y temporada, en la cabecera
        epTemp = metrics.createTextWithSize("", 28, 0xFF8D95A3.toInt(), true, 1).also {
            header.addView(it, LinearLayout.LayoutParams(
                metrics.wrapContent, metrics.wrapContent).apply { marginStart = metrics.dp(20); bottomMargin = metrics.dp(10) })
        }

        // El favorito se saca y se vuelve a agregar para que quede después del trailer.
        buttons.removeView(favButton)
        createActionButton(getString(R.string.st_ver_trailer),
            R.drawable.st_ic_youtube, primary = false, onClick = SwitchAction(this, 7))
        buttons.addView(favButton)

        val seasonsTitle = metrics.createTextWithSize(getString(R.string.st_episodios),
            30, -1, true, 1)
        root.addView(seasonsTitle, FrameLayout.LayoutParams(metrics.wrapContent, metrics.wrapContent).apply {
            leftMargin = metrics.dp(1016); topMargin = metrics.dp(196) })

        // Columna de episodios y, a su derecha, la de temporadas
        AppHelpers.createRecyclerView(6, this, false).run {
            setPadding(0, metrics.dp(8), 0, metrics.dp(300))
            caps = this
            root.addView(this, FrameLayout.LayoutParams(metrics.dp(744), metrics.matchParent).apply {
                leftMargin = metrics.dp(1008); topMargin = metrics.dp(255) })
        }
        AppHelpers.createRecyclerView(6, this, false).run {
            setPadding(0, metrics.dp(8), 0, metrics.dp(300)); temps = this
            root.addView(this, FrameLayout.LayoutParams(metrics.dp(120), metrics.matchParent).apply {
                leftMargin = metrics.dp(1768); topMargin = metrics.dp(255) })
        }

        loadingBar = ProgressBar(this).apply { indeterminateTintList = ColorStateList.valueOf(0xFF5A92C7.toInt()) }
        root.addView(loadingBar, FrameLayout.LayoutParams(metrics.dp(70), metrics.dp(70)).apply {
            leftMargin = metrics.dp(1340); topMargin = metrics.dp(500) })

        setContentView(root)
        refreshFavorite()
        // Focus starts on the first button because the columns stay empty until the fetch returns.
        focusableViews.first().requestFocus()

        // Details, seasons (the season column too), the resume episode and the trailer's data.
        lifecycleScope.launch { SeriesDetailLoader8(this@FichaSerieSolo)() }
    }

    /** Pinta el bloque de detalle: géneros, fila de fecha y valoración, sinopsis y reparto. */
    private fun bindDetails(
        pubDate: String, genres: List<String>, ratingStr: Double,
        synopsis: String, actors: List<String>,
    ) {
        setGenres(/* items = */ genres)
        setDataViews(pubDate.takeIf { it.isNotBlank() }?.let {
            ViewFactory.createIconRowSmall(R.drawable.st_ic_calendario, it, metrics)
        }, ratingStr.takeIf { it > 0 }?.let {
            ViewFactory.createIconRowSmall(R.drawable.st_ic_estrella, String.format("%.1f", it), metrics)
        })
        setSynopsis(/* text = */ synopsis)
        setActors(/* items = */ actors)
    }

    override fun onResume() {
        super.onResume()
        refreshFavorite()

        // Guarda foco para restaurar después del refresh
        val focusWasOnEpisode = currentFocus?.let { caps.findContainingItemView(it) }?.let { caps.getChildAdapterPosition(it) } ?: -1

        // Al volver a la ficha se repintan los episodios y la etiqueta.
        if (seasons.isNotEmpty() && !firstResume) {
            caps.adapter?.notifyItemRangeChanged(0, caps.adapter?.itemCount ?: 0)
            showEpisodeTemp()
        }
        firstResume = false

        // Restaura foco al episodio donde estaba
        if (focusWasOnEpisode >= 0)
            // Posted so focus is restored after the refreshed list is laid out.
            caps.post(FocusScrollTask2(focusWasOnEpisode, 7, this))
        else
            if (currentFocus?.isShown != true) focusableViews.first().requestFocus()
    }
}
