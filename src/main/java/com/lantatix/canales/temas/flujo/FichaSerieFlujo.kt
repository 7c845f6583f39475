/*
 * Series detail screen that reads the series id from the intent and builds the shared detail
 * layout with a right-hand panel: a horizontal row of block chips above a vertical list of episode
 * rows. It then starts SeriesDetailLoader2 in the lifecycle scope. The shared state is seasons,
 * selectedSeason and blockPage. selectSeason sets the season and fills the chips, then calls
 * selectPage, which cuts that season's episodes into one block of ten for the list.
 * findResumeTarget reads the saved last chapter, and the play button label, onDataReady and
 * moveFocusDown all use it. The key handlers move focus between the buttons, the chips and the
 * rows.
 */
package com.lantatix.canales.temas.flujo

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.CommonUtils
import app.core.DetailActivityBase
import app.core.HostCache
import app.core.ItemAdapter7
import app.core.LifecycleScopes
import app.core.Pair2
import app.core.SerieListBinder
import app.core.SeriesDetailLoader2
import app.core.SettingsStore
import app.core.ThemeManager
import app.core.TitleCleaner3
import app.core.ViewFactory2
import com.lantatix.canales.model.Episode
import com.ziontv.tv.R
import kotlinx.coroutines.launch

/**
 * Series page of the flujo theme, on the common detail base: the seasons (a chooser), the episodes
 * of the season in blocks of ten — the block chips on top, the block's episodes below with their
 * progress — and play, which resumes where the series was left.
 */
class FichaSerieFlujo : DetailActivityBase() {

    /** An episode row: its title, the progress bar and the focus mark. */
    class VCap(@JvmField val titulo: TextView, @JvmField val progreso: View, @JvmField val foco: View)

    /** A block chip: the range ("11-20"), the mark of the block shown and the mark of the last one. */
    class VBloque(@JvmField val rango: TextView, @JvmField val marca: View, @JvmField val ultimo: View)

    /** How much of each episode was watched, from the saved positions. */
    inner class Progreso {
        fun fraccionVista(serieId: Long, episodeId: Long): Float = prefs.getEpisodeProgress(serieId, episodeId)
        /**
         * Only Long elements of the saved collection are kept, so entries of any other type are
         * dropped before the set is built.
         */
        fun vistos(serieId: Long): Set<Long> = prefs.getWatchedEpisodes(serieId).filterIsInstance<Long>().toSet()
    }

    companion object {
        const val ZERO_INDEX = 0
        const val DEFAULT_INDEX = 0
        /**
         * Page size shared by totalBloques, selectPage, the DOWN key on the last row and
         * moveFocusDown's index arithmetic.
         */
        private const val BLOCK = 10
    }

    /**
     * Only onDestroy uses this handler here, to clear every pending callback and message.
     */
    @JvmField val handler = Handler(Looper.getMainLooper())
    /**
     * -1 stands for no id: onCreate finishes the screen when the extra is missing or negative.
     */
    @JvmField var seriesId = -1L
    /**
     * Each pair holds the season key as text and its episodes in order. seasonTitle parses the key
     * as a number, and the play button label shows it as it stands.
     */
    @JvmField var seasons: List<Pair<String, List<Episode>>> = emptyList()
    /**
     * Index into seasons; selectSeason clamps it to the valid range before storing it.
     */
    @JvmField var selectedSeason = 0
    /** The block of ten episodes shown. */
    @JvmField var blockPage = 0
    lateinit var bloques: RecyclerView
    lateinit var caps: RecyclerView
    lateinit var episodeList: RecyclerView
    lateinit var seasonButton: TextView
    /**
     * Both adapters are lateinit and are set only in buildEpisodesPanel, which is why onResume
     * checks capsAdapter before using it.
     */
    private lateinit var capsAdapter: ItemAdapter7
    private lateinit var blocksAdapter: ItemAdapter7
    private val progresoHelper = Progreso()

    val serieId: Long get() = seriesId
    val bloque: Int get() = blockPage
    val selectedBlockIndex: Int get() = blockPage

    fun progreso(): Progreso = progresoHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate so it is in place before any view is created.
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        uiHelper = ViewFactory2(this, 6)
        prefs = SettingsStore(this)
        seriesId = intent.getLongExtra("series_id", -1L)
        genreText = intent.getStringExtra("series_name") ?: ""
        // Returns before any view is built, so the lateinit views and adapters stay unset on this
        // path.
        if (seriesId < 0) { finish(); return }
        // createLayout must return a FrameLayout here, or the cast throws.
        val root = createLayout(intent.getStringExtra("series_poster")) as FrameLayout
        seasonButton = addButton(200, getString(R.string.fj_elige_temporada)) { chooseSeason() }
        // The panel is 430 scaled pixels wide, fills the full height and sits at the right edge.
        root.addView(buildEpisodesPanel(), FrameLayout.LayoutParams(uiHelper.pxValue(430), -1, Gravity.END))
        setContentView(root)
        updateFavoriteIcon()
        girando.visibility = View.VISIBLE
        getPlayButton().requestFocus()
        // The loader runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch { SeriesDetailLoader2(this@FichaSerieFlujo).load() }
    }

    private fun buildEpisodesPanel(): View {
        val p = uiHelper
        val panel = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(p.pxValue(12), p.pxValue(36), p.pxValue(36), p.pxValue(20))
            setBackgroundColor(0x990D0F14.toInt())
        }
        // Item animations are off, so resets through setItems and notifyDataSetChanged redraw
        // without animating.
        bloques = RecyclerView(this).apply { layoutManager = LinearLayoutManager(this@FichaSerieFlujo, RecyclerView.HORIZONTAL, false); itemAnimator = null }
        // The chip items are block indexes 0 to n-1, set by selectSeason; both factory arguments
        // are ignored and every chip comes from blockChip.
        blocksAdapter = ItemAdapter7(emptyList<Int>(), { _: Any?, _: Any? -> blockChip() }, SerieListBinder(this, 1))
        bloques.adapter = blocksAdapter
        panel.addView(bloques, LinearLayout.LayoutParams(-1, -2))
        caps = RecyclerView(this).apply { layoutManager = LinearLayoutManager(this@FichaSerieFlujo); itemAnimator = null }
        // episodeList and caps are the same RecyclerView.
        episodeList = caps
        capsAdapter = ItemAdapter7(emptyList<Episode>(), { _: Any?, _: Any? -> episodeRow() }, SerieListBinder(this, 0))
        caps.adapter = capsAdapter
        // A height of 0 with weight 1 makes the episode list fill whatever height the chip row
        // leaves.
        panel.addView(caps, LinearLayout.LayoutParams(-1, 0, 1f).apply { topMargin = p.pxValue(10) })
        return panel
    }

    private fun episodeRow(): View {
        val p = uiHelper
        val row = FrameLayout(this).apply {
            isFocusable = true
            isClickable = true
            background = p.stateDrawableDefault()
            layoutParams = RecyclerView.LayoutParams(-1, p.pxValue(48)).apply { bottomMargin = p.pxValue(4) }
        }
        val foco = View(this).apply { setBackgroundColor(0xFF00C2FF.toInt()); visibility = View.GONE }
        row.addView(foco, FrameLayout.LayoutParams(p.pxValue(4), -1, Gravity.START))
        val titulo = p.textViewCore("", 15f, Color.WHITE, false, 1).apply { setPadding(p.pxValue(14), 0, p.pxValue(10), 0); gravity = Gravity.CENTER_VERTICAL }
        row.addView(titulo, FrameLayout.LayoutParams(-1, -1))
        // With pivotX at 0, any horizontal scale of the bar grows from its left edge; the bar
        // starts hidden.
        val progreso = View(this).apply { setBackgroundColor(0xFFE50914.toInt()); pivotX = 0f; visibility = View.GONE }
        row.addView(progreso, FrameLayout.LayoutParams(-1, p.pxValue(3), Gravity.BOTTOM))
        row.tag = VCap(titulo, progreso, foco)
        // The left focus strip is visible only while the row holds focus.
        row.setOnFocusChangeListener { _, has -> foco.visibility = if (has) View.VISIBLE else View.GONE }
        return row
    }

    private fun blockChip(): View {
        val p = uiHelper
        val box = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; gravity = Gravity.CENTER_HORIZONTAL }
        // Only the range text is focusable, not the whole box, so focus and the pressed state land
        // on the text.
        val rango = p.textViewCore("", 14f, Color.WHITE, true, 1).apply {
            isFocusable = true
            isClickable = true
            background = p.stateDrawableDefault()
            setPadding(p.pxValue(12), p.pxValue(6), p.pxValue(12), p.pxValue(6))
        }
        box.addView(rango)
        val marca = View(this).apply { setBackgroundColor(0xFF00C2FF.toInt()) }
        box.addView(marca, LinearLayout.LayoutParams(p.pxValue(24), p.pxValue(3)).apply { topMargin = p.pxValue(3) })
        val ultimo = View(this).apply { setBackgroundColor(0x66FFFFFF); visibility = View.GONE }
        box.addView(ultimo, LinearLayout.LayoutParams(p.pxValue(6), p.pxValue(6)).apply { topMargin = p.pxValue(2) })
        box.tag = VBloque(rango, marca, ultimo)
        box.layoutParams = RecyclerView.LayoutParams(-2, -2).apply { marginEnd = p.pxValue(8) }
        return box
    }

    fun seasonTitle(index: Int): String {
        // The key is the season's text parsed as an integer, falling back to index+1: "3" gives 3,
        // while "Specials" at index 0, or an index past the end, gives 1.
        val key = seasons.getOrNull(index)?.first?.toIntOrNull() ?: (index + 1)
        return getString(R.string.el_temporada, key)
    }

    /** The episodes of the season shown. */
    fun episodios(): List<Episode> = seasons.getOrNull(selectedSeason)?.second.orEmpty()

    /**
     * Ceiling division: 23 episodes give (23+9)/10 = 3 blocks, and 0 episodes give 0.
     */
    fun totalBloques(): Int = (episodios().size + BLOCK - 1) / BLOCK

    /** "E12 · Title", or the number alone when the episode has no title of its own. */
    fun etiquetaEpisodio(episode: Episode, number: Int): String {
        // The raw number goes through Double so that "12.0" gives 12; a null or non-numeric value
        // falls back to the 1-based position number+1.
        val n = (episode.episodeNumRaw?.toString()?.toDoubleOrNull()?.toInt() ?: (number + 1)).toString()
        // genreText holds the series name from onCreate, so a title that matches it, ignoring
        // case, or is blank after cleaning, leaves just "E12".
        val title = episode.title?.let { TitleCleaner3.cleanTitle(it) }?.takeIf { it.isNotBlank() && !it.equals(genreText, true) }
        return if (title == null) "E$n" else "E$n \u00b7 $title"
    }

    /** Shows [season] at [block]. */
    fun selectSeason(season: Int, block: Int) {
        // With no seasons nothing changes, and the button keeps its earlier text.
        if (seasons.isEmpty()) return
        selectedSeason = season.coerceIn(0, seasons.size - 1)
        seasonButton.text = seasonTitle(selectedSeason) + "  \u25be"
        blocksAdapter.setItems((0 until totalBloques()).toList())
        // With no episodes, totalBloques()-1 is -1, and coerceAtLeast(0) turns the range into 0..0
        // so coerceIn does not throw; the page becomes 0.
        selectPage(block.coerceIn(0, (totalBloques() - 1).coerceAtLeast(0)))
    }

    fun loadTarget(season: Int, block: Int) = selectSeason(season, block)

    /** Shows the episodes of block [page]. */
    fun selectPage(page: Int) {
        blockPage = page
        // Block 2 of 23 episodes shows indexes 20 to 22. A page past the end yields an empty list.
        // The chips are notified so they rebind against the new blockPage.
        capsAdapter.setItems(episodios().drop(page * BLOCK).take(BLOCK))
        blocksAdapter.notifyDataSetChanged()
        caps.scrollToPosition(0)
    }

    /**
     * The list is reset and scrolled only when the page actually changes.
     */
    fun aplicar(page: Int) { if (page != blockPage) selectPage(page) }

    fun elegirBloque(page: Int) {
        aplicar(page)
        CommonUtils.scrollToPositionAndFocus(caps, 0, 10)
    }

    private fun chooseSeason() {
        // With fewer than two seasons there is nothing to choose, so no dialog opens.
        if (seasons.size < 2) return
        val labels = seasons.indices.map { seasonTitle(it) }.toTypedArray()
        AlertDialog.Builder(this).setTitle(R.string.fj_elige_temporada)
            .setSingleChoiceItems(labels, selectedSeason) { d, which ->
                d.dismiss()
                // A new season always opens at its first block, and focus then moves to the first
                // chip.
                loadTarget(which, 0)
                CommonUtils.scrollToPositionAndFocus(bloques, 0, 10)
            }.show()
    }

    /** Season and index within it of the episode to resume: the one after the last watched to the end, or the last one left half way. */
    fun findResumeTarget(): Pair2<Int, Int>? {
        // Returns null when nothing was saved, or when no episode id, parsed as Long, matches the
        // saved id. Seasons are searched in order and the first match wins.
        val last = prefs.getLastChapter(seriesId) ?: return null
        seasons.forEachIndexed { s, (_, eps) ->
            val e = eps.indexOfFirst { it.id.toLongOrNull() == last.first }
            if (e >= 0) return when {
                // Any value other than exactly true, including null, resumes the same episode.
                last.second != true -> Pair2(s, e)
                e + 1 < eps.size -> Pair2(s, e + 1)
                // Finishing the last episode of season 0 out of two gives (1, 0), even if season 1
                // has no episodes; onDataReady then finds nothing to play.
                s + 1 < seasons.size -> Pair2(s + 1, 0)
                else -> Pair2(s, e)
            }
        }
        return null
    }

    fun refreshPlayButton() {
        val target = findResumeTarget()
        // The number shown is the 1-based position within the season, not the episode's own
        // number: a target of (1, 4) shows season 1's key and "5".
        getPlayButton().text = if (target == null) getString(R.string.fj_iniciar)
            else getString(R.string.eo_ver_cap_fmt, seasons[target.first].first, (target.second + 1).toString())
    }

    /** Play: the episode to resume, or the first of the first season. */
    override fun onDataReady() {
        val target = findResumeTarget() ?: Pair2(0, 0)
        // The getOrNull chain plays nothing when the target season or episode does not exist, for
        // example when seasons is empty.
        seasons.getOrNull(target.first)?.second?.getOrNull(target.second)?.let { playEpisode(it) }
    }

    override fun isFavorite(): Boolean = prefs.isSeriesInMyList(seriesId)

    override fun canPlay(): Boolean = prefs.toggleInList("mylist_series", seriesId)

    fun playEpisode(episode: Episode) {
        // Blank ids are ignored; an id that does not parse as Long is sent as -1.
        if (episode.id.isBlank()) return
        val episodeId = episode.id.toLongOrNull() ?: -1L
        prefs.addRecent("recent_series", seriesId)
        startActivity(Intent(this, LifecycleScopes.playerActivityClass()).apply {
            putExtra("url", HostCache.buildEpisodeUrl(prefs.getUser(), prefs.getPass(), episode.id, episode.ext))
            putExtra("title", episode.title.orEmpty())
            putExtra("id", episodeId)
            putExtra("kind", "episode")
            putExtra("series_id", seriesId)
            // desde_cero is true when the saved watched episodes contain this episode's id.
            putExtra("desde_cero", prefs.getWatchedEpisodes(seriesId).contains(episodeId))
        })
    }

    fun abrirEpisodio(episode: Episode) = playEpisode(episode)

    /** Keys on an episode row: up from the first goes to the block chips, left to the buttons. */
    fun onTeclaCapitulo(index: Int, size: Int, keyCode: Int, event: KeyEvent): Boolean {
        // Only key-down events are handled; key-up events fall through unhandled.
        if (event.action != KeyEvent.ACTION_DOWN) return false
        return when (keyCode) {
            // UP from the first row focuses the chip of the block shown; on other rows the list
            // moves focus itself.
            KeyEvent.KEYCODE_DPAD_UP -> if (index == 0) { CommonUtils.scrollToPositionAndFocus(bloques, blockPage, 10); true } else false
            // DOWN on the last row advances to the next block when one exists; with 23 episodes,
            // row 9 of block 1 opens rows 20 to 22. On the last row of the last block the key is
            // consumed so focus stays, and on other rows it is not consumed.
            KeyEvent.KEYCODE_DPAD_DOWN -> if (index >= size - 1 && blockPage + 1 < totalBloques()) { selectPage(blockPage + 1); CommonUtils.scrollToPositionAndFocus(caps, 0, 10); true } else index >= size - 1
            // LEFT from any row is always consumed and sends focus to the play button.
            KeyEvent.KEYCODE_DPAD_LEFT -> { getPlayButton().requestFocus(); true }
            else -> false
        }
    }

    /** Keys on a block chip: down enters its episodes, up goes to the buttons. */
    fun onTeclaBloque(page: Int, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action != KeyEvent.ACTION_DOWN) return false
        return when (keyCode) {
            KeyEvent.KEYCODE_DPAD_DOWN -> { moveFocusDown(); true }
            KeyEvent.KEYCODE_DPAD_UP -> { seasonButton.requestFocus(); true }
            else -> false
        }
    }

    /** Into the episodes of the block shown, at the one to resume when it is in this block. */
    fun moveFocusDown() {
        val target = findResumeTarget()
        // A target of (0, 14), with season 0 selected and blockPage 1, gives 14/10 = 1 and row 4.
        // Any other case focuses row 0.
        val pos = if (target != null && target.first == selectedSeason && target.second / BLOCK == blockPage) target.second % BLOCK else 0
        CommonUtils.scrollToPositionAndFocus(caps, pos, 10)
    }

    override fun onResume() {
        super.onResume()
        // Rebinds the rows and recomputes the play label, but only once the adapter exists and
        // seasons are loaded.
        if (::capsAdapter.isInitialized && seasons.isNotEmpty()) { capsAdapter.notifyDataSetChanged(); refreshPlayButton() }
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
