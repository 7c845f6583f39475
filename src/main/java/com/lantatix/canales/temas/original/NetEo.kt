/*
 * Builds a TV browse screen for one catalog mode: a backdrop and header block describe the focused
 * title above a vertical list of horizontal card rows. onCreate assembles the views and launches a
 * coroutine that loads the catalog, passes it through buildRows and hands the result to showRows.
 * In four category modes it loads live channels before that step. Card focus calls selectItem,
 * which scrolls the row into place and, after a 150 ms debounce, fills the header through
 * updateHeader or updateLiveHeader. loadJob holds the pending info or guide fetch, and each result
 * is checked against selectedItem before it is drawn. onResume compares a hash key of the saved
 * lists with the one taken at build time and rebuilds the rows only when they differ.
 */
package com.lantatix.canales.temas.original

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.BaseActivity
import app.core.CardActions
import app.core.CatalogItem3
import app.core.CatalogRepository
import app.core.ColorPalettes
import app.core.ContentInfoLoader
import app.core.CrossfadeLayout
import app.core.GenreUtils
import app.core.ItemComparator2
import app.core.LiveListBuilder
import app.core.MovieCollection
import app.core.MovieInfo4
import app.core.MusicQueue2
import app.core.NavigationBar2
import app.core.PosterCard
import app.core.RecyclerFactory
import app.core.ScheduleBuilder
import app.core.SettingsStore
import app.core.TvHelper
import app.core.ThemeManager
import app.core.TitleCleaner3
import app.core.TitledItems
import app.core.VeilView
import app.core.ViewStyler
import app.core.ImageCallback
import app.core.ApiRepository
import app.core.MatchSyncRepository
import app.core.channelNumber
import com.lantatix.canales.temas.ibopro.ListaFirme
import com.lantatix.canales.model.LiveStream
import com.ziontv.tv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.CancellationException

/**
 * Open so a subclass can override defaultMode; everything else reads mode to decide rows, nav path
 * and header behaviour.
 */
open class NetEo : BaseActivity() {

    companion object {
        const val DEFAULT_FLAG = 0
        const val defaultIndex = 0
        const val counter = 0
    }

    /**
     * Converts design sizes to screen pixels; every dimension below goes through scaled().
     */
    lateinit var scaler: ViewStyler
    lateinit var prefs: SettingsStore
    /**
     * Set from the "eo_modo" intent extra in onCreate, falling back to defaultMode; unknown values
     * fall through to the generic section branch in buildRows and the movies label in the nav
     * path.
     */
    @JvmField var mode = "pelis"

    lateinit var backgroundView: CrossfadeLayout
    lateinit var heroLayout: LinearLayout
    lateinit var kickerView: TextView
    lateinit var titleView: TextView
    lateinit var metaView: TextView
    lateinit var descView: TextView
    lateinit var rowsView: RecyclerView
    lateinit var loadingBar: ProgressBar
    lateinit var emptyView: TextView
    lateinit var navBar: NavigationBar2

    /**
     * Rows as displayed, where each non-live row is cut to 15 cards plus a trailing "all" card;
     * selectedRow indexes into this list.
     */
    var items: List<TitledItems> = emptyList()
    /**
     * Untrimmed items per row, at the same indices as items; an "all" card stores its row index as
     * its id so updateHeader can count the full row here.
     */
    @JvmField var rowItems: List<List<CatalogItem3>> = emptyList()
    /**
     * Filled only by loadLiveChannels, which runs only in category modes; when it stays empty the
     * live row is dropped by the empty-row filter.
     */
    var liveChannels: List<CatalogItem3> = emptyList()
    // Live streams by item id
    var liveStreams: Map<Long, LiveStream> = emptyMap()
    /**
     * Compared by uid() to skip repeated header work and to discard fetch results that arrive
     * after the focus has moved.
     */
    var selectedItem: CatalogItem3? = null
    var selectedRow = 0
    /**
     * Single slot for the header's background fetch; a new header for a live or "all" card cancels
     * it before starting.
     */
    var loadJob: Job? = null
    /**
     * Main-thread handler used only for the debounced header update, so clearing all its callbacks
     * cancels just that.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * State key taken at the last buildRows; onResume rebuilds only when the current key differs.
     */
    var lastStateKey = ""
    /**
     * Becomes true in showRows; until then onResume does nothing, since the initial load will draw
     * the rows.
     */
    var loaded = false

    /**
     * Used when the intent carries no "eo_modo" extra.
     */
    open val defaultMode = "pelis"

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        scaler = ViewStyler(this)
        prefs = SettingsStore(this)
        mode = intent.getStringExtra("eo_modo") ?: defaultMode

        val root = FrameLayout(this)
        // The same base colour is reused for the veil and the bottom fade, so the backdrop blends
        // into the background.
        root.setBackgroundColor(-13882062)
        // Backdrop sits at the top-end corner, 1400×790 scaled; views are added back to front, so
        // the veil added next draws over it.
        backgroundView = CrossfadeLayout(this)
        root.addView(backgroundView, FrameLayout.LayoutParams(
            scaler.scaled(1400), scaler.scaled(790), Gravity.END or Gravity.TOP))
        root.addView(VeilView(this, color = -13882062), FrameLayout.LayoutParams(
            scaler.scaled(1400), scaler.scaled(790), Gravity.END or Gravity.TOP))

        // Bottom fade so the title plate reads on any backdrop
        root.addView(View(this).apply {
            // Two opaque stops then a transparent one, so the lower part of the 560-tall strip is
            // solid and fades out upward.
            background = scaler.gradientBackground(
                GradientDrawable.Orientation.BOTTOM_TOP,
                -13882062, -13882062,
                ColorPalettes.withAlpha(-13882062, 0)
            )
        }, FrameLayout.LayoutParams(scaler.matchParent, scaler.scaled(560), Gravity.BOTTOM))

        heroLayout = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        // Kicker is a rounded pill with a translucent red fill; its text is set per item in the
        // header methods.
        kickerView = scaler.createText(19, Color.WHITE, "", 1, 1).apply {
            isAllCaps = true
            letterSpacing = 0.08f
            background = scaler.createBox(
                ColorPalettes.withAlpha(ColorPalettes.lightRedGradient[0], 230), 99)
            setPadding(scaler.scaled(16), scaler.scaled(7), scaler.scaled(16), scaler.scaled(7))
        }
        heroLayout.addView(kickerView, LinearLayout.LayoutParams(scaler.wrapContent, scaler.wrapContent))
        titleView = scaler.createText(68, Color.WHITE, "", 2, 2).apply {
            setLineSpacing(0f, 0.95f)
            setShadowLayer(18f * scaler.scale, 0f, 4f * scaler.scale, ColorPalettes.blackWithAlpha(0.6f))
        }
        heroLayout.addView(titleView, LinearLayout.LayoutParams(scaler.matchParent, scaler.wrapContent).apply {
            topMargin = scaler.scaled(16)
        })
        metaView = scaler.createText(23, ColorPalettes.whiteWithAlpha(0.82f), "", 0, 1)
        heroLayout.addView(metaView, LinearLayout.LayoutParams(scaler.matchParent, scaler.wrapContent).apply {
            topMargin = scaler.scaled(14)
        })
        descView = scaler.createText(21, ColorPalettes.whiteWithAlpha(0.74f), "", 0, 3).apply {
            setLineSpacing(0f, 1.2f)
        }
        heroLayout.addView(descView, LinearLayout.LayoutParams(scaler.matchParent, scaler.wrapContent).apply {
            topMargin = scaler.scaled(14)
        })
        // Header block is 900 wide, starting 96 from the left and 138 from the top, above the rows
        // which begin at 540.
        root.addView(heroLayout, scaler.createFrameLayoutParams(scaler.scaled(900), scaler.wrapContent).apply {
            leftMargin = scaler.scaled(96)
            topMargin = scaler.scaled(138)
        })

        // The cast throws unless the factory's layout manager is a ListaFirme, and selectItem
        // later casts the same manager to LinearLayoutManager, so it must be both.
        rowsView = RecyclerFactory.create(6, this, false).apply {
            clipChildren = true
            setPadding(0, 0, 0, scaler.scaled(60))
            (layoutManager as ListaFirme).suppressScroll = true
        }
        root.addView(rowsView, scaler.createFrameLayoutParams(
            scaler.matchParent, scaler.matchParent).apply { topMargin = scaler.scaled(540) })

        // Indeterminate spinner shown only until showRows runs.
        loadingBar = ProgressBar(this).apply { isIndeterminate = true }
        root.addView(loadingBar, FrameLayout.LayoutParams(scaler.scaled(70), scaler.scaled(70), Gravity.CENTER))

        // Hidden until showRows receives an empty list; its text depends on favourites versus
        // catalog mode.
        emptyView = scaler.createText(28, ColorPalettes.whiteWithAlpha(0.7f), "", 1, 3).apply {
            gravity = Gravity.CENTER
            visibility = View.GONE
        }
        root.addView(emptyView, FrameLayout.LayoutParams(scaler.scaled(1100),
            scaler.wrapContent, Gravity.CENTER))

        // The clock is handed to the nav bar but added to the root on its own, after the bar, with
        // default frame params.
        val clock = NavigationBar2.createClock(scaler)
        navBar = NavigationBar2(this, clock, false)
        // First path element is the section; the second is the mode label, with any unlisted mode
        // shown as movies.
        val section = getString(if (isFavoritesMode()) R.string.eo_favoritos else R.string.eo_pelis_series)
        navBar.updatePath(section, listOf(
            section,
            getString(when (mode) {
                "series" -> R.string.eo_series
                "anime" -> R.string.eo_anime
                "novelas" -> R.string.eo_novelas
                "docus" -> R.string.eo_documentales
                "kids" -> R.string.eo_ninos
                "conciertos" -> R.string.eo_conciertos
                "estrenos" -> R.string.eo_estrenos
                "milista" -> R.string.eo_mi_lista
                "seguir" -> R.string.eo_continuar
                "vistos" -> R.string.eo_vistos
                else -> R.string.eo_peliculas
            })
        ))
        root.addView(navBar, scaler.createFrameLayoutParams(
            scaler.matchParent, scaler.scaled(74)).apply {
            leftMargin = scaler.scaled(96)
            rightMargin = scaler.scaled(96)
            topMargin = scaler.scaled(34)
        })
        root.addView(clock, scaler.createFrameLayoutParams(scaler.wrapContent, scaler.wrapContent))

        setContentView(root)

        // Live channels must be loaded before buildRows so the live row has items; a null catalog
        // yields an empty list and the empty message.
        lifecycleScope.launch {
            val data = CatalogRepository.load(this@NetEo)
            if (isCategoryMode()) loadLiveChannels()
            showRows(if (data != null) buildRows(data) else ArrayList(), true)
        }
    }

    // Loads the live playlist (12 s limit) and turns it into the live row's items
    suspend fun loadLiveChannels() {
        // Remote config is fetched only when no current result exists, and that fetch counts
        // against the same 12 s limit as the stream load.
        val playlist = try {
            withTimeoutOrNull(12_000) {
                LiveListBuilder.loadStreamsFor(this@NetEo, prefs,
                    LiveListBuilder.currentResult?.config ?: ApiRepository.fetchRemoteConfig(), false)
            }
        } catch (e: CancellationException) {
            // Rethrown so lifecycle cancellation still stops the coroutine instead of being
            // swallowed with the other errors.
            throw e
        } catch (e: Exception) {
            // Any other failure leaves the playlist null, so liveChannels stays as it was and the
            // live row is dropped if empty.
            null
        }
        if (playlist != null) {
            // The channel list for the mode is built off the main thread; liveStreams is kept
            // alongside so headers can find each card's stream.
            liveChannels = withContext(Dispatchers.Default) { LiveListBuilder.buildChannelList(mode, playlist) }
            liveStreams = playlist.streamsById()
        }
    }

    /**
     * The only modes that get a live channel row.
     */
    fun isCategoryMode() = mode == "kids" || mode == "anime" ||
            mode == "docus" || mode == "novelas"

    /**
     * Only key-down events for the navigation key set are intercepted; everything else takes the
     * normal dispatch path.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && event.keyCode in GenreUtils.NAVIGATION_KEYS) {
            val current = currentFocus
            // With no focused view, or one no longer shown, the key is consumed and focus is
            // restored: selectedRow 5 with 3 rows clamps to row 2, column 0.
            if (current == null || !current.isShown) {
                // Focus lost → give it back to the open row, or to the bar when there are no rows
                if (items.isNotEmpty()) {
                    scrollRowTo(selectedRow.coerceIn(0, items.size - 1), 0)
                } else {
                    navBar.botones.firstOrNull()?.requestFocus()
                }
                return true
            }
            // DPAD_DOWN from a nav bar button jumps straight to column 0 of the selected row
            // instead of relying on focus search.
            if (event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN && current in navBar.botones
                && items.isNotEmpty()) {
                scrollRowTo(selectedRow.coerceIn(0, items.size - 1), 0)
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Turns the catalog into rows for the current mode; the state key is recorded first so
     * onResume compares against the lists this build read.
     */
    fun buildRows(data: MovieCollection): ArrayList<TitledItems> {
        lastStateKey = computeStateKey()
        val sections: List<TitledItems> = when (mode) {
            "seguir" -> listOf(TitledItems(getString(R.string.eo_continuar),
                @Suppress("UNCHECKED_CAST") CatalogRepository.resolveIds(data, prefs.following as ArrayList<String>), 'h'))
            "vistos" -> listOf(TitledItems(getString(R.string.eo_vistos),
                CatalogRepository.getRecent(data, prefs), 'p'))
            "milista" -> {
                // Saved items are split by type code, 0 into the movies row and 1 into the series
                // row.
                val list = CatalogRepository.getMyList(data, prefs)
                listOf(TitledItems(getString(R.string.eo_peliculas),
                    list.filter { it.type == 0 }, 'p'),
                    TitledItems(getString(R.string.eo_series),
                        list.filter { it.type == 1 }, 'p'))
            }
            else -> {
                // The live row always comes first and is removed later if liveChannels is empty.
                val live = listOf(TitledItems(getString(R.string.eo_canales_en_vivo),
                    liveChannels, 'h'))
                // The premiere mode gets three fixed rows; the two new-item rows are sorted,
                // deduplicated by id and capped at 30.
                val built = if (mode == "estrenos")
                    listOf(
                        TitledItems(getString(R.string.eo_estrenos),
                            CatalogRepository.getAllForMode(mode, data), 'p'),
                        TitledItems(getString(R.string.eo_pelis_nuevas),
                            data.movies.sortedWith(ItemComparator2(2)).distinctBy { it.id }.take(30), 'p'),
                        TitledItems(getString(R.string.eo_series_nuevas),
                            data.popular.sortedWith(ItemComparator2(3)).distinctBy { it.id }.take(30), 'p')
                    )
                else CatalogRepository.getSection(mode, data).map { section ->
                    TitledItems(section.titulo, section.items.sortedWith(ItemComparator2(4)))
                }
                // Empty rows are filtered here and again below, since the three favourite modes
                // skip this branch.
                live + built.filter { it.items.isNotEmpty() }
            }
        }
        // Every row that survives has at least one item, so rows[0].items[0] in showRows and
        // row.items[0] below exist.
        val rows = sections.filter { it.items.isNotEmpty() }
        // Captured before trimming so "all" cards can report full counts.
        rowItems = rows.map { row -> row.items }
        // Every row but the live one is cut to 15 items and ends with an "all" card for that row
        return rows.mapIndexedTo(ArrayList()) { index, row ->
            if (row.items[0].type == 2) row else TitledItems(row.titulo,
                row.items.take(15) + CatalogItem3(3, index.toLong(), row.titulo, null, 0.0, "", 0L, "", 0),
                row.separator)
        }
    }

    /**
     * Card factory handed to the adapter; each card takes its own ancho/alto size with a 24 scaled
     * gap after it.
     */
    fun createChip(glyph: Char): PosterCard {
        val card = PosterCard(this, scaler, glyph, true)
        card.layoutParams = RecyclerView.LayoutParams(
            card.ancho, card.alto
        ).apply { marginEnd = scaler.scaled(24) }
        return card
    }

    // Once laid out, focuses the card at [column] in the row at [row]
    fun scrollRowTo(row: Int, column: Int) {
        rowsView.post {
            val rowView = rowsView.layoutManager?.findViewByPosition(row) as? ViewGroup ?: return@post
            // Takes the first nested RecyclerView inside the row view as the card strip.
            val cards = (0 until rowView.childCount).map { rowView.getChildAt(it) }
                .filterIsInstance<RecyclerView>().firstOrNull() ?: return@post
            cards.scrollToPosition(column)
            cards.post { cards.layoutManager?.findViewByPosition(column)?.requestFocus() }
        }
    }

    /**
     * Modes built from the user's saved lists; they get the favourites section label and empty
     * message.
     */
    private fun isFavoritesMode() = mode == "milista" || mode == "seguir" || mode == "vistos"

    // Snapshot of the saved lists; it changes when the user follows, saves or watches something
    fun computeStateKey() = "${prefs.following.hashCode()}|${prefs.getIdList("mylist_movies").hashCode()}" +
            "|${prefs.getIdList("mylist_series").hashCode()}|${prefs.getIdList("recent_movies").hashCode()}" +
            "|${prefs.getIdList("recent_series").hashCode()}"

    /**
     * Vertical scrolling happens only on a row change or an immediate call: an on-screen row is
     * smooth-scrolled so its top meets the padding, an off-screen one is jumped to.
     */
    fun selectItem(item: CatalogItem3, row: Int, immediate: Boolean) {
        if (row != selectedRow || immediate) {
            selectedRow = row
            val layoutManager = rowsView.layoutManager as LinearLayoutManager
            val view = layoutManager.findViewByPosition(row)
            if (view != null) rowsView.smoothScrollBy(0, view.top - rowsView.paddingTop)
            else layoutManager.scrollToPositionWithOffset(row, 0)
        }
        // Refocusing the same item without immediate skips the header work.
        if (selectedItem?.uid() == item.uid() && !immediate) return
        selectedItem = item
        // Drops any pending header update so that, while cards are moved through quickly, only the
        // last one within 150 ms gets drawn.
        handler.removeCallbacksAndMessages(null)
        when {
            immediate -> updateHeader(item)
            else -> handler.postDelayed({ updateHeader(item) }, 150)
        }
    }

    /**
     * Type 2 is treated as a live channel, and type 3 is the "all" card appended in buildRows.
     */
    private fun updateHeader(item: CatalogItem3) {
        if (item.type == 2) { updateLiveHeader(item); return }
        if (item.type == 3) {
            loadJob?.cancel()
            kickerView.text = getString(R.string.eo_todas)
            titleView.text = TitleCleaner3.cleanTitle(item.name)
            // The "all" card's id is its row index; an index outside rowItems gives an empty
            // count.
            val row = rowItems.getOrNull(item.id.toInt())
            metaView.text = TvHelper.buildCountSummary(this, row ?: emptyList())
            descView.setText(R.string.eo_todas_desc)
            return
        }
        // Category name is empty when no cached catalog exists, and the blank filter below then
        // drops it from the kicker.
        val category = CatalogRepository.cachedData?.let {
            CatalogRepository.getCategoryName(it, item.type, item.id)
        }.orEmpty()
        val typeName = getString(if (item.type == 1) R.string.eo_serie else R.string.eo_peli)
        // Added within the last seven days
        val isNew = (System.currentTimeMillis() / 1000 - 604_800) <= item.added &&
                item.added < 4_000_000_001
        // New items read "premiere · type", others "type · category".
        kickerView.text = listOf(if (isNew) getString(R.string.eo_estreno) else typeName,
            if (isNew) typeName else TitleCleaner3.cleanTitle(category))
            .filter { it.isNotBlank() }.joinToString(" · ")
        titleView.text = GenreUtils.stripYearSuffix(item.name)
        val info = ContentInfoLoader.getCached(item)
        metaView.text = ContentInfoLoader.buildSubtitle(this, item, info)
        descView.text = info?.synopsis.orEmpty()
        // Cached info draws at once; otherwise a fetch fills the subtitle, synopsis and backdrop
        // later.
        if (info != null) loadBackdrop(item, info)
        else {
            loadJob?.cancel()
            loadJob = lifecycleScope.launch {
                val fetched = ContentInfoLoader.fetchInfo(prefs, item)
                // Stale result: the user moved on, so it is dropped rather than overwriting the
                // newer header.
                if (selectedItem?.uid() != item.uid()) return@launch
                metaView.text = ContentInfoLoader.buildSubtitle(this@NetEo, item, fetched)
                descView.text = fetched?.synopsis.orEmpty()
                loadBackdrop(item, fetched)
            }
        }
    }

    // Channel header: what's on now, its time span and what comes next
    fun updateLiveHeader(item: CatalogItem3) {
        loadJob?.cancel()
        val stream = liveStreams[item.id]
        // Without a stream or with EPG disabled, the schedule is empty, so now and next are null
        // and only the channel number can appear in meta.
        val schedule = (if (stream != null && prefs.isEpgEnabled())
            MatchSyncRepository.programsFor(stream)
        else null) ?: emptyList()
        val now = MatchSyncRepository.currentProgram(schedule)
        // Next is the first program in list order starting at or after the current one's end, or
        // after the present time when nothing is airing.
        val next = schedule.firstOrNull { it.inicio >= (now?.fin ?: System.currentTimeMillis()) }
        kickerView.text = listOf(
            getString(if (stream != null && LiveListBuilder.isStarred(stream)) R.string.eo_sello_24_7
            else R.string.eo_en_vivo_sello),
            TitleCleaner3.cleanTitle(item.group)
        ).filter { it.isNotBlank() }.joinToString(" · ")
        titleView.text = item.name
        // Channel label is omitted when there is no stream or no channel number, and null parts
        // are dropped before joining.
        val channel = stream?.let { channelNumber(it) }?.let { getString(R.string.eo_canal_fmt, it) }
        metaView.text = arrayOf(channel, now?.titulo,
            now?.let { ScheduleBuilder.formatTime(this, it.inicio) + " – " +
                    ScheduleBuilder.formatTime(this, it.fin) }
        ).filterNotNull().joinToString("  ·  ")
        // With no next program the description is cleared.
        descView.text = if (next != null) getString(R.string.eo_despues_fmt,
            ScheduleBuilder.formatTime(this, next.inicio), next.titulo) else ""
        backgroundView.show("${item.uid()}|${item.image}", ImageCallback(item.image, 2))
        // No guide cached yet → fetch it and redraw the header if the channel is still selected
        if (stream != null && prefs.isEpgEnabled() && MatchSyncRepository.programsFor(stream) == null
            && stream.directUrl == null && stream.epg != "") {
            loadJob = lifecycleScope.launch {
                MatchSyncRepository.syncStreams(prefs.getUser(), prefs.getPass(), listOf(stream)) { }
                // The redraw cannot loop, since the fetch condition above requires the guide to be
                // missing and it is now present.
                if (MatchSyncRepository.programsFor(stream) != null && selectedItem?.uid() == item.uid()) {
                    updateLiveHeader(item)
                }
            }
        }
    }

    /**
     * Shared by the first load and onResume rebuilds; resetSelection is true only for the first
     * load.
     */
    fun showRows(rows: ArrayList<TitledItems>, resetSelection: Boolean) {
        loadingBar.visibility = View.GONE
        items = rows
        loaded = true
        if (rows.isEmpty()) {
            emptyView.setText(if (isFavoritesMode()) R.string.eo_nada_favoritos
            else R.string.eo_nada_aqui)
            emptyView.visibility = View.VISIBLE
            // INVISIBLE keeps the header's space while hiding it; focus goes to the nav bar
            // because no card exists.
            heroLayout.visibility = View.INVISIBLE
            navBar.botones.firstOrNull()?.requestFocus()
            return
        }
        emptyView.visibility = View.GONE
        heroLayout.visibility = View.VISIBLE
        (rowsView.adapter as? MusicQueue2).also { adapter ->
            if (adapter == null) rowsView.adapter = MusicQueue2(rows, ::createChip,
                { item, row -> selectItem(item, row, false) }, CardActions::open)
            else adapter.submitRows(rows)
        }
        // Selects the first card of the first row without delay and focuses it.
        if (resetSelection) selectItem(rows[0].items[0], 0, true).also { scrollRowTo(0, 0) }
    }

    /**
     * Stops a pending header update from running after the activity is destroyed.
     */
    override fun onDestroy() { handler.removeCallbacksAndMessages(null); super.onDestroy() }

    /**
     * Returning from another screen either rebinds the current rows or rebuilds them when saved
     * lists changed.
     */
    override fun onResume() {
        super.onResume()
        if (!loaded) return
        val data = CatalogRepository.cachedData ?: return
        if (computeStateKey() == lastStateKey) {
            // Lists unchanged: all row views are rebound in place so cards can redraw, and
            // selection is left as is.
            rowsView.adapter?.notifyItemRangeChanged(0, items.size)
            return
        }
        // Saved lists changed → rebuild, keeping the selection on the same row and item where possible
        val anchorTitle = items.getOrNull(selectedRow)?.titulo
        val anchorId = selectedItem?.uid()
        val rebuilt = buildRows(data)
        showRows(rebuilt, false)
        if (rebuilt.isEmpty()) return
        // The selection follows by row title and item uid: if "B" moved from index 2 to 1 it stays
        // on "B"; a missing title or item falls back to index 0.
        val nextRow = rebuilt.indexOfFirst { it.titulo == anchorTitle }.coerceAtLeast(0)
        val nextColumn = rebuilt[nextRow].items.indexOfFirst { it.uid() == anchorId }.coerceAtLeast(0)
        // Set before selectItem, so only the immediate flag triggers its scroll.
        selectedRow = nextRow
        selectItem(rebuilt[nextRow].items[nextColumn], nextRow, true).also { scrollRowTo(nextRow, nextColumn) }
    }

    // Backdrop from the info when it has one, else the item's own image
    fun loadBackdrop(item: CatalogItem3, info: MovieInfo4?) {
        val backdrop = when {
            info?.backdrop != null -> info.backdrop.takeUnless { it.isBlank() } ?: item.image
            else -> item.image
        }
        backgroundView.show("${item.uid()}|$backdrop", ImageCallback(backdrop, 2))
    }
}
