/*
 * Shows a series detail screen for a TV remote, with a poster, title and synopsis, up to 14 season
 * rows, and a column of episode cards around the selected episode. setupLayout builds fixed pools
 * of views once. initViews awaits SeriesDetailLoader7, fetches the plot, restores the last watched
 * selection and calls refreshViews. refreshViews repaints every pooled view from the state fields
 * focusArea, selectedSeason, seasonOffset and episodeIndexBySeason. handleKeyPress changes that
 * state and repaints, and OK on an episode starts FichaPeliRy; onResume re-runs restoreSelection
 * only when the saved last-watched pair has changed.
 */
package com.lantatix.canales.temas.ryzen

import android.content.Intent
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import app.core.ApiRepository
import app.core.BaseTvActivity2
import app.core.EpisodeRowViews
import app.core.Fonts
import app.core.IndexedList
import app.core.MojibakeRepair
import app.core.MultiComparator
import app.core.PosterView
import app.core.SettingsStore
import app.core.SeriesDetailLoader7
import app.core.ThumbnailListener
import app.core.UiActionRunnable
import app.core.DetailNavigator
import coil.dispose
import coil.imageLoader
import coil.request.ImageRequest
import coil.size.Scale
import com.ziontv.tv.R
import kotlinx.coroutines.launch

/** The last watched episode of [seriesId] as (episode id, finished), or null when none is saved. */
private fun SettingsStore.lastWatched(seriesId: Long): Pair<Long, Boolean>? =
    getLastChapter(seriesId)?.let { (it.first as Long) to (it.second as Boolean) }

class FichaSerieRy : BaseTvActivity2() {

    /**
     * Filled from intent extras in setupLayout; a missing id stays 0 and a missing name becomes an
     * empty string.
     */
    var seriesId = 0L
    var seriesName = ""
    var seriesPoster: String? = null
    /**
     * While this is empty, refreshViews, handleKeyPress and onResume all return early, so nothing
     * can be selected before loading finishes.
     */
    var seasons = emptyList<IndexedList>()
    // Episodio seleccionado en cada temporada.
    val episodeIndexBySeason = HashMap<Int, Int>()

    lateinit var posterView: PosterView
    lateinit var titleView: TextView
    lateinit var synopsisView: TextView
    lateinit var loadingView: TextView
    /**
     * Pool of 14 season rows, repainted in place instead of being recreated.
     */
    val seasonViews = ArrayList<TextView>()
    /**
     * Pool of 6 episode cards; card 1 is the slot the focus frame sits on by default.
     */
    val episodeCards = ArrayList<EpisodeRowViews>()
    lateinit var episodeFrame: View

    /**
     * 0 means the season column has focus, 1 means the episode cards; back, left, right and OK
     * switch between them.
     */
    var focusArea = 0
    var selectedSeason = 0
    /**
     * Index in seasons of the season shown in row 0, moved so that selectedSeason always stays
     * among the 14 visible rows.
     */
    var seasonOffset = 0
    /**
     * Set only by a first, non-repeated OK key down, so one press fires exactly one action on key
     * up.
     */
    var okPressed = false
    // Último estado de visionado aplicado a la selección.
    var savedState: Pair<Long, Boolean>? = null

    fun TextView.applyShadow() {
        // Blur radius and offset are scaled by screen density so the shadow looks the same on
        // every display.
        setShadowLayer(6f * themeHelper.density, 0f, 2f * themeHelper.density, 0xCC000000.toInt())
    }

    override fun setupLayout(cuerpo: FrameLayout) {
        val f = themeHelper
        seriesId = intent.getLongExtra("series_id", 0)
        seriesName = intent.getStringExtra("series_name") ?: ""
        seriesPoster = intent.getStringExtra("series_poster")

        posterView = PosterView(this, 0)
        cuerpo.addView(posterView, f.frameParams(945, 0, 975, 1080))

        val info = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        cuerpo.addView(info, f.frameParams(144, 54, 580, 290))
        titleView = f.label(seriesName, 48, 0xFFFFFFFF.toInt(), true, 2)
        titleView.applyShadow()
        info.addView(titleView, LinearLayout.LayoutParams(f.matchParent, f.wrapContent))
        synopsisView = f.label("", 25, 0xFFD9D9D9.toInt(), false, 6).apply {
            applyShadow()
            setLineSpacing(6f * f.density, 1f)
        }
        info.addView(synopsisView, LinearLayout.LayoutParams(f.matchParent, f.wrapContent).apply {
            topMargin = f.dpToPx(14)
        })

        titleView.post(UiActionRunnable(this, 29))

        // 14 filas de temporada.
        for (i in 0 until 14) {
            val season = f.label("", 28, 0xFFD9D9D9.toInt(), false, 1).apply {
                gravity = Gravity.CENTER_VERTICAL
                setPadding(f.dpToPx(24), 0, f.dpToPx(16), 0)
                visibility = View.INVISIBLE
            }
            // Row i is placed at y = i*50 + 351, so rows run from 351 for the first to 1001 for
            // the fourteenth.
            cuerpo.addView(season, f.frameParams(144, i * 50 + 351, 528, 50))
            seasonViews += season
        }
        // 6 episodios visibles (219px de paso).
        for (row in 0 until 6) {
            val card = FrameLayout(this).apply { visibility = View.INVISIBLE }
            val thumb = ImageView(this).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                background = f.roundedBox(0xFF1C1C1E.toInt())
            }
            card.addView(thumb, f.frameParams(15, 7, 225, 157))
            val bar = View(this).apply { background = f.roundedBox(0xFFFFBC47.toInt()) }
            // Created with zero width; refreshViews sets its width from the episode's watch
            // progress.
            card.addView(bar, f.frameParams(15, 158, 0, 6))
            val title = f.label("", 30, 0xFFFFFFFF.toInt(), true, 1).apply { applyShadow() }
            card.addView(title, f.frameParams(255, 10, 780, f.wrapContent))
            val duration = f.label("", 24, 0xFFFFBC47.toInt(), false, 1).apply { applyShadow() }
            card.addView(duration, f.frameParams(255, 52, 780, f.wrapContent))
            val synopsis = f.label("", 24, 0xFF9E9E9E.toInt(), false, 3).apply { applyShadow() }
            card.addView(synopsis, f.frameParams(255, 86, 780, f.wrapContent))
            // Card row r sits at (r-1)*219 + 140: card 0 lands at -79, partly above the screen as
            // a peek at the previous episode, and card 1 at 140, matching episodeFrame's default
            // position.
            cuerpo.addView(card, f.frameParams(768, (row - 1) * 219 + 140, 1056, 171))
            episodeCards += EpisodeRowViews(card, thumb, bar, title, duration, synopsis)
        }
        // Outline drawn over the focused card; refreshViews moves it by changing its top margin.
        episodeFrame = View(this).apply {
            background = f.solidBox(0, 0, 4, 0xFFFFFFFF.toInt())
            visibility = View.INVISIBLE
        }
        cuerpo.addView(episodeFrame, f.frameParams(768, 140, 1056, 171))
        loadingView = f.label(
            getString(R.string.ry_cargando), 32, 0xFFD9D9D9.toInt(),
            false, 3
        ).apply { gravity = Gravity.CENTER }
        cuerpo.addView(loadingView, f.frameParams(768, 420, 1056, f.wrapContent))
    }

    override fun hasHeader() = false

    override fun isBackHandled(): Boolean {
        // When the episodes have focus, back returns focus to the seasons instead of leaving the
        // screen.
        if (focusArea == 1) {
            focusArea = 0
            refreshViews()
            return true
        }
        return false
    }

    override fun initViews() {
        // The outer try covers the whole load, so any failure leaves the loading label in place
        // with an error message.
        lifecycleScope.launch {
            try {
                SeriesDetailLoader7(this@FichaSerieRy).load()
                loadingView.visibility = View.GONE
                // Tras la carga: poster de la serie, sinopsis desde el
                // principio y foco en la lista de episodios.
                posterView.load(seriesPoster)
                synopsisView.text = MojibakeRepair.repair(
                    (try {
                        ApiRepository.getSeriesInfo(prefs.user, prefs.pass, seriesId).info?.plot
                    } catch (e: Exception) {
                        null
                    }).orEmpty()
                )
                synopsisView.scrollTo(0, 0)
                selectedSeason = 0
                seasonOffset = 0
                // Runs after the indexes are reset to zero, so a saved last-watched episode
                // overrides those defaults.
                restoreSelection()
                focusArea = 1
                refreshViews()
            } catch (e: Exception) {
                loadingView.text = "No se pudieron cargar los episodios."
            }
        }
    }

    /**
     * Wraps the stored index with floorMod, so -1 in a 5-episode season becomes 4 and 5 becomes 0;
     * returns 0 when no season is selected.
     */
    fun selectedEpisodeIndex(): Int {
        val season = seasons.getOrNull(selectedSeason) ?: return 0
        return Math.floorMod(episodeIndexBySeason[selectedSeason] ?: 0, season.episodes.size)
    }

    fun refreshViews() {
        if (seasons.isEmpty()) return
        // Scroll window: with 20 seasons and offset 0, selecting season 14 moves the offset to 1,
        // so rows show seasons 1 to 14.
        if (seasons.size <= 14) {
            seasonOffset = 0
        } else {
            if (selectedSeason < seasonOffset) seasonOffset = selectedSeason
            if (selectedSeason >= seasonOffset + 14) seasonOffset = selectedSeason - 13
        }
        seasonViews.forEachIndexed { row, textView ->
            val seasonIndex = seasonOffset + row
            val season = seasons.getOrNull(seasonIndex)
            if (season == null) {
                textView.visibility = View.INVISIBLE
                return@forEachIndexed
            }
            textView.visibility = View.VISIBLE
            textView.text = if (season.number > 0) {
                getString(R.string.ry_temporada, season.number)
            } else {
                getString(R.string.ry_especiales)
            }
            // Three looks: amber when the season is selected and focused, a faint highlight when
            // it is selected but focus is on the episodes, plain otherwise.
            if (seasonIndex == selectedSeason && focusArea == 0) {
                textView.background = themeHelper.roundedBox(0xFFFFBC47.toInt())
                textView.setTextColor(0xFF111111.toInt())
                textView.typeface = Fonts.bold()
            } else if (seasonIndex == selectedSeason) {
                textView.background = themeHelper.roundedBox(0x26FFFFFF)
                textView.setTextColor(0xFFFFFFFF.toInt())
                textView.typeface = Fonts.bold()
            } else {
                textView.background = null
                textView.setTextColor(0xFFD9D9D9.toInt())
                textView.typeface = Fonts.regular()
            }
        }

        val season = seasons[selectedSeason]
        val selectedIndex = selectedEpisodeIndex()
        // With 4 or fewer episodes the cards stay in fixed order from card 1 and the frame moves
        // to the selected one; with more, the list rotates so the selected episode always sits in
        // card 1.
        val oneMode = season.episodes.size <= 4
        val seen = prefs.getWatchedEpisodes(seriesId)
        episodeCards.forEachIndexed { row, card ->
            val itemIndex = when {
                oneMode && row - 1 in season.episodes.indices -> row - 1
                !oneMode && row - 1 <= season.episodes.size - 2 ->
                    Math.floorMod(row - 1 + selectedIndex, season.episodes.size)
                else -> null
            }
            val item = itemIndex?.let { season.episodes[it] }
            if (item == null) {
                card.root.visibility = View.INVISIBLE
                card.root.tag = null
                return@forEachIndexed
            }
            card.root.visibility = View.VISIBLE
            // Season 1 episode 3 of "Name" gives "Name - 1x03".
            card.title.text = "%s - %dx%02d".format(seriesName, item.season, item.number)
            val minutes = DetailNavigator.parseMinutes(item.episode.duracion)
            // 95 minutes gives "1h 35m" and 45 gives "45m"; 0 or less gives null, which
            // filterNotNull removes from the info line.
            val durationText = when {
                minutes <= 0 -> ""
                minutes < 60 -> "${minutes}m"
                else -> "${minutes / 60}h %02dm".format(minutes % 60)
            }.takeIf { it.isNotEmpty() }
            card.info.text = arrayOf(item.subtitle, durationText).filterNotNull().joinToString("     ")
            val synopsis = item.episode.trama.orEmpty()
            card.plot.text = MojibakeRepair.repair(synopsis)
            // Progreso de visionado: ancho proporcional a lo visto (mínimo
            // 1px); visto por completo: gris.
            val pos = if (item.id in seen) 1f
            else prefs.getEpisodeProgress(seriesId, item.id).coerceIn(0f, 1f)
            // The bar is hidden when there is no progress at all.
            card.progress.visibility = if (pos <= 0f) View.GONE else View.VISIBLE
            card.progress.updateLayoutParams<FrameLayout.LayoutParams> {
                width = (themeHelper.dpToPx(225) * pos).toInt().coerceAtLeast(1)
            }
            card.progress.background = themeHelper.roundedBox(
                if (item.id in seen) 0xFFBDBDBD.toInt() else 0xFFFFBC47.toInt()
            )
            // Falls back to the series poster and only loads values starting with "http".
            val thumbUrl = (item.episode.imagen ?: seriesPoster)?.takeIf { it.startsWith("http") }
            // The tag holds the id bound last, so a repaint showing the same episode does not
            // restart its image load; hidden cards reset it to null, forcing a reload later.
            if (card.root.tag != item.id) {
                card.root.tag = item.id
                val thumb = card.thumb
                // Cancels any pending request for the episode shown before, so an old image cannot
                // land over the new one.
                thumb.dispose()
                thumb.setImageDrawable(null)
                if (thumbUrl != null) {
                    val loader = thumb.context.imageLoader
                    val request = ImageRequest.Builder(thumb.context)
                        .data(thumbUrl)
                        .target(thumb)
                        .size(themeHelper.dpToPx(225), themeHelper.dpToPx(157))
                        .scale(Scale.FILL)
                        .listener(ThumbnailListener(card, 3))
                        .build()
                    loader.enqueue(request)
                }
            }
        }

        episodeFrame.visibility = if (focusArea == 1) View.VISIBLE else View.INVISIBLE
        (episodeFrame.layoutParams as FrameLayout.LayoutParams).topMargin =
            themeHelper.dpToPx(((if (oneMode) selectedIndex + 1 else 1) - 1) * 219 + 140)
        episodeFrame.requestLayout()
    }

    override fun handleKeyPress(e: KeyEvent): Boolean {
        val keyCode = e.keyCode
        // Keys are not consumed until seasons have loaded.
        if (seasons.isEmpty()) return false
        val pressed = e.action == KeyEvent.ACTION_DOWN
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                if (pressed && focusArea == 0) {
                    focusArea = 1
                    refreshViews()
                }
                // Both key down and key up are consumed, though only key down changes focus.
                return true
            }
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                if (pressed && focusArea == 1) {
                    focusArea = 0
                    refreshViews()
                }
                return true
            }
            KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN -> {
                if (!pressed) return true
                val delta = if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) 1 else -1
                if (focusArea == 0) {
                    // Wraps around, so up on the first season selects the last.
                    selectedSeason = Math.floorMod(selectedSeason + delta, seasons.size)
                } else {
                    // Stored per season, so switching seasons keeps each season's position.
                    episodeIndexBySeason[selectedSeason] =
                        Math.floorMod(selectedEpisodeIndex() + delta, seasons[selectedSeason].episodes.size)
                }
                refreshViews()
                return true
            }
            KeyEvent.KEYCODE_DPAD_CENTER,
            KeyEvent.KEYCODE_ENTER,
            KeyEvent.KEYCODE_BUTTON_A,
            KeyEvent.KEYCODE_NUMPAD_ENTER -> {
                // Se ignora el repeat y se actúa al soltar la tecla.
                if (pressed) {
                    if (e.repeatCount == 0) okPressed = true
                    return true
                }
                if (e.action == KeyEvent.ACTION_UP && okPressed) {
                    okPressed = false
                    if (focusArea == 0) {
                        focusArea = 1
                        refreshViews()
                    } else {
                        // Returns without action when the season has no episode at that index.
                        val item = seasons[selectedSeason].episodes
                            .getOrNull(selectedEpisodeIndex()) ?: return true
                        // Passes everything needed to show the episode; the title uses the same
                        // "1x03" format as the card and the duration is in minutes.
                        startActivity(
                            Intent(this, FichaPeliRy::class.java)
                                .putExtra("ry_ep_serie", seriesId)
                                .putExtra("ry_ep_serie_nombre", seriesName)
                                .putExtra("ry_ep_id", item.id)
                                .putExtra("ry_ep_ext", item.episode.ext)
                                .putExtra(
                                    "ry_ep_titulo",
                                    "%s - %dx%02d".format(seriesName, item.season, item.number)
                                )
                                .putExtra("ry_ep_plot", MojibakeRepair.repair(item.episode.trama.orEmpty()))
                                .putExtra("ry_ep_img", item.episode.imagen)
                                .putExtra("ry_ep_min", DetailNavigator.parseMinutes(item.episode.duracion))
                                .putExtra("ry_ep_poster", seriesPoster)
                        )
                    }
                }
                return true
            }
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        if (seasons.isEmpty()) return
        // Rebuilds the selection only when the stored last-watched pair differs, so the user's
        // browsing position is otherwise kept.
        if (prefs.lastWatched(seriesId) != savedState) restoreSelection()
        refreshViews()
    }

    /**
     * Example: if the last watched episode was finished and it ends season 1, the first episode of
     * the next season in the sorted list is selected; if it is the very last episode, it stays
     * selected.
     */
    fun restoreSelection() {
        // Selecciona el último episodio visto o, si se completó, el
        // siguiente, con su temporada.
        val progress = prefs.lastWatched(seriesId)
        savedState = progress
        if (progress == null) return
        val (watchedId, watchedCompleted) = progress
        // Episodios de todas las temporadas, en orden.
        val flat = seasons.sortedWith(MultiComparator(22))
            .flatMap { it.episodes }
        val watchedIndex = flat.indexOfFirst { it.id == watchedId }
        if (watchedIndex < 0) return
        val target = (if (watchedCompleted) flat.getOrNull(watchedIndex + 1) else null)
            ?: flat[watchedIndex]
        // Identity comparison finds the exact episode object from the flat list inside the
        // unsorted seasons.
        val seasonIndex = seasons.indexOfFirst { indexedList -> indexedList.episodes.any { it === target } }
            .takeIf { it >= 0 }
            ?: return
        selectedSeason = seasonIndex
        episodeIndexBySeason[seasonIndex] = seasons[seasonIndex].episodes.indexOf(target)
    }

    override fun getScreenName() = ""

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
