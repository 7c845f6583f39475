/*
 * Runs a TV series browser: a category list on the left, a five-column grid of series on the
 * right, and a header card at the top. onCreate builds the views, shows the loading box and
 * launches SeriesLoadTask2 in the lifecycle scope. buildRows turns allSeries, categories, the
 * cached theme config and the saved id lists into rows. refreshCategories and showRow then push
 * those rows into the two adapters. D-pad moves set pendingIndex, lastKeyIndex and requestToken,
 * and posted scroll and focus tasks check that state before they act. onResume rebuilds the rows
 * and restores the selection by title.
 */
package com.lantatix.canales.temas.zion

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.AdultContentFilter
import app.core.BaseActivity
import app.core.CategoryFilterLambda
import app.core.ColorPalette
import app.core.ContentAdapter3
import app.core.DeferredAction2
import app.core.FocusChangeHandler5
import app.core.ItemComparator3
import app.core.MediaListAdapter
import app.core.NamedList2
import app.core.ScreenBinding
import app.core.ScrollIndexTask
import app.core.SeriesButtonClickListener
import app.core.SeriesCallback
import app.core.SeriesFocusRunnable
import app.core.SeriesLoadTask2
import app.core.SeriesRow
import app.core.SeriesScrollTask
import app.core.SettingsStore
import app.core.SortOptions
import app.core.ThemeManager
import app.core.TileViews
import app.core.TvHelper
import androidx.viewbinding.ViewBindings
import com.lantatix.canales.model.Series
import com.lantatix.canales.model.SeriesCategory
import com.ziontv.tv.R
import com.ziontv.tv.databinding.TemporadaCardBinding
import kotlinx.coroutines.launch

class SeriesZionActivity : BaseActivity() {

    companion object { const val ZERO = 0 }

    // display
    var selectedCategory = ZERO
    var savedGridPosition = -1
    /**
     * Index in rows of the theme header row, which buildRows always puts last, or -1 when there
     * are no theme rows.
     */
    @JvmField var headerIndex = -1

    // data
    var allSeries: List<Series> = emptyList()
    var categories: List<SeriesCategory> = emptyList()
    /**
     * Built only by buildRows; the category list shows only the rows before headerIndex.
     */
    var rows: List<SeriesRow> = emptyList()

    // focus / sync
    var pendingIndex = -1
    /**
     * lastKeyIndex and pendingIndex above hold the row the D-pad last moved to, or -1 when idle;
     * while either is set, key handling counts from it instead of the focused view, and
     * scheduleSelect ignores every other index.
     */
    var lastKeyIndex = -1
    /**
     * Bumped on every navigation reset or key move; scrollToIndex drops any call whose token is
     * stale, so retries posted for an earlier press stop.
     */
    var requestToken = 0

    // async
    val handler = Handler(Looper.getMainLooper())
    /**
     * Posted with a 280 ms delay by scheduleSelect and removed first, so a fast run of moves fires
     * only once; onDestroy clears it.
     */
    val pendingSelect = SeriesFocusRunnable(this, 1)

    // ui
    lateinit var binding: ScreenBinding
    lateinit var gridAdapter: MediaListAdapter
    lateinit var categoryAdapter: ContentAdapter3
    lateinit var prefs: SettingsStore

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate so that it is in place before any view is
        // inflated.
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        prefs = SettingsStore(this)

        // Inflated without a parent; the root must be a LinearLayout (cast below), and each
        // required child is looked up and throws with its resource name if absent.
        val view = layoutInflater.inflate(R.layout.zion_series, null, false)
        // Same failure a generated view binding reports for a missing child view
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val seriesCatPanel = ViewBindings.findChildViewById<View>(view, R.id.seriesCatPanel) as LinearLayout?
            ?: missingView(R.id.seriesCatPanel)
        val seriesCategoryList = ViewBindings.findChildViewById<View>(view, R.id.seriesCategoryList) as RecyclerView?
            ?: missingView(R.id.seriesCategoryList)
        val seriesGrid = ViewBindings.findChildViewById<View>(view, R.id.seriesGrid) as RecyclerView?
            ?: missingView(R.id.seriesGrid)
        val seriesGridHeader = ViewBindings.findChildViewById<View>(view, R.id.seriesGridHeader) as TextView?
            ?: missingView(R.id.seriesGridHeader)
        val seriesHeaderRow = ViewBindings.findChildViewById<View>(view, R.id.seriesHeaderRow) as LinearLayout?
            ?: missingView(R.id.seriesHeaderRow)
        val seriesLoadingBox = ViewBindings.findChildViewById<View>(view, R.id.seriesLoadingBox) as LinearLayout?
            ?: missingView(R.id.seriesLoadingBox)
        val seriesLoadingText = ViewBindings.findChildViewById<View>(view, R.id.seriesLoadingText) as TextView?
            ?: missingView(R.id.seriesLoadingText)
        // rootLayout is passed twice to ScreenBinding.
        val rootLayout = view as LinearLayout
        val seriesSearchBtn = ViewBindings.findChildViewById<View>(view, R.id.seriesSearchBtn) as TextView?
            ?: missingView(R.id.seriesSearchBtn)
        val seriesSortBtn = ViewBindings.findChildViewById<View>(view, R.id.seriesSortBtn) as TextView?
            ?: missingView(R.id.seriesSortBtn)
        // Looked up as a plain View and wrapped with TemporadaCardBinding.bind.
        val temporadaView = ViewBindings.findChildViewById<View>(view, R.id.seriesTemporada)
            ?: missingView(R.id.seriesTemporada)
        val seriesTemporada = TemporadaCardBinding.bind(temporadaView)

        binding = ScreenBinding(
            rootLayout, seriesCatPanel, seriesCategoryList, seriesGrid, seriesGridHeader, seriesHeaderRow,
            seriesLoadingBox, seriesLoadingText, rootLayout, seriesSearchBtn, seriesSortBtn, seriesTemporada
        )
        setContentView(rootLayout)

        val catPanel: View = binding.seriesCatPanel
        // 16 dp converted to pixels, for example 32 px at density 2.0.
        catPanel.background = ColorPalette.createBackground(
            prefs, catPanel.background, 16 * resources.displayMetrics.density, ColorPalette.colors.size
        )

        // grid
        gridAdapter = MediaListAdapter(3, SeriesCallback(this, 0))
        (binding.seriesGrid as RecyclerView).apply {
            // Five columns; the DPAD_LEFT check in dispatchKeyEvent reads this span count to
            // detect the first column.
            layoutManager = GridLayoutManager(this@SeriesZionActivity, 5)
            setHasFixedSize(true)
            // No item animator, since both adapters are refreshed with notifyDataSetChanged.
            itemAnimator = null
            adapter = gridAdapter
        }

        // category list
        categoryAdapter = ContentAdapter3(SeriesCallback(this, 1), SeriesCallback(this, 2))
        binding.seriesCategoryList.apply {
            layoutManager = LinearLayoutManager(this@SeriesZionActivity)
            itemAnimator = null
            adapter = categoryAdapter
        }
        binding.seriesSearchBtn.setOnClickListener(SeriesButtonClickListener(this, 0))
        ((binding.seriesTemporada as TemporadaCardBinding).cardFrame as FrameLayout).onFocusChangeListener =
            FocusChangeHandler5(this, 11)
        ((binding.seriesTemporada as TemporadaCardBinding).cardFrame as FrameLayout)
            .setOnClickListener(SeriesButtonClickListener(this, 1))
        SortOptions.bindSortButton(this, binding.seriesSortBtn, prefs, SeriesCallback(this, 3))

        (binding.seriesLoadingBox as LinearLayout).visibility = View.VISIBLE

        // The loading box is made visible just before this task starts.
        lifecycleScope.launch { SeriesLoadTask2(this@SeriesZionActivity).run() }
    }

    /**
     * Row order is: theme rows except the first, then Continue, then My List, then one row per
     * category, then the first theme row last. For example, theme rows [A,B,C], non-empty recent
     * and my-list ids, and two non-empty categories give [B,C,Continue,MyList,Cat1,Cat2,A] with
     * headerIndex 6.
     */
    fun buildRows() {
        val adultFilter = AdultContentFilter.isAdultFilterEnabled(prefs)
        // When the filter is on, holds the ids of categories whose names contain an adult keyword;
        // these are excluded from the id-list rows and passed to the theme grouping.
        val hidden = if (adultFilter) {
            categories.filter { AdultContentFilter.containsAdultKeyword(it.categoryName) }
                .map { it.categoryId }.toSet()
        } else emptySet()

        val config = TvHelper.cachedThemeConfig
        // With no cached theme config there are no theme rows, and headerIndex ends as -1.
        val catRows: List<SeriesRow> = config?.let { tc ->
            val byId = allSeries.associateBy { it.seriesId }
            // Items are resolved through a seriesId map; the hidden set goes to
            // CategoryFilterLambda.
            TvHelper.groupByTitle(tc.payload as List<NamedList2>, CategoryFilterLambda(byId, hidden, 4))
                .map { (title, items) -> SeriesRow(title, items as List<Series>, true, true) }
        } ?: emptyList()

        val list = mutableListOf<SeriesRow>().apply { addAll(catRows.drop(1)) }

        // Stored ids are looked up in their saved order, and ids missing from allSeries are
        // dropped. The row is added only when something remains.
        prefs.getIdList("recent_series")
            .mapNotNull { id -> allSeries.firstOrNull { it.seriesId == id.toLong() } }
            .filter { it.categoryId !in hidden }
            .takeIf { it.isNotEmpty() }
            ?.let { items -> list.add(SeriesRow(getString(R.string.continue_title), items, true)) }

        prefs.getIdList("mylist_series")
            .mapNotNull { id -> allSeries.firstOrNull { it.seriesId == id.toLong() } }
            .filter { it.categoryId !in hidden }
            .takeIf { it.isNotEmpty() }
            ?.let { items -> list.add(SeriesRow(getString(R.string.my_list_filter), items, true)) }

        // Rows follow the order of categories, not of allSeries; categories with no series are
        // skipped, and titles are trimmed.
        val byCat = allSeries.groupBy { it.categoryId }
        categories.forEach { cat ->
            if (adultFilter && AdultContentFilter.containsAdultKeyword(cat.categoryName)) return@forEach
            val items = byCat[cat.categoryId].orEmpty()
            if (items.isEmpty()) return@forEach
            list.add(SeriesRow(cat.categoryName.trim(), items))
        }
        // The first theme row goes last and acts as the header row
        catRows.firstOrNull()?.let { list.add(it) }
        // The header row was just appended, so it sits at lastIndex.
        headerIndex = if (catRows.isEmpty()) -1 else list.lastIndex

        rows = list
    }

    /**
     * Resets key navigation and invalidates pending scroll tasks before the panel is shown again.
     */
    fun showCategoryScreen() {
        pendingIndex = -1
        lastKeyIndex = -1
        requestToken++
        binding.seriesHeaderRow.visibility = View.GONE
        binding.seriesCatPanel.visibility = View.VISIBLE
        scrollToRow(selectedCategory)
    }

    fun openGrid() {
        // Does nothing for an empty grid, so focus is never moved into an empty list.
        if (gridAdapter.items.size == 0) return
        pendingIndex = -1
        lastKeyIndex = -1
        requestToken++
        updateGridHeader()
        binding.seriesCatPanel.visibility = View.GONE
        (binding.seriesGrid as RecyclerView).post(SeriesFocusRunnable(this, 2))
    }

    fun updateGridHeader() {
        // Returns without change when selectedCategory is out of range.
        val row = rows.getOrNull(selectedCategory) ?: return
        val count = row.items.size
        TvHelper.applyTextStyle(binding.seriesGridHeader, row.pinned)
        // Pinned rows get the styled title from TvHelper; the text is the title, a dot separator
        // and the pluralised count of the row's items.
        val prefix = if (row.pinned) TvHelper.buildRowTitle(row.title) else row.title
        binding.seriesGridHeader.text    = prefix + "   ·   " +
            resources.getQuantityString(R.plurals.series_count, count, count)
        binding.seriesHeaderRow.visibility = View.VISIBLE
    }

    fun refreshCategories(selectedIndex: Int) {
        // Only rows before headerIndex are listed; for example, with headerIndex 6 the list gets
        // rows 0 to 5, and pinned ones go into the adapter selection.
        val all      = if (headerIndex >= 0) rows.take(headerIndex) else rows
        val selIndices = all.indices.filter { all[it].pinned }.toSet()
        val texts    = all.map { it.title }
        val config   = TvHelper.cachedThemeConfig
        categoryAdapter.items = texts
        categoryAdapter.selection = selIndices
        categoryAdapter.dotCount = config?.position ?: 0
        categoryAdapter.notifyDataSetChanged()
        // The header card shows the header row's count, or null when there is no header row.
        TileViews.setCountText(
            binding.seriesTemporada as TemporadaCardBinding,
            rows.getOrNull(headerIndex)
                ?.let { resources.getQuantityString(R.plurals.series_count, it.items.size, it.items.size) }
        )
    }

    fun showRow(index: Int) {
        // Indices out of range are ignored.
        if (index !in rows.indices) return
        TvHelper.applyRootBackground(binding.seriesRoot as LinearLayout, rows[index].pinned, DeferredAction2(this, 14))
        gridAdapter.items = getSortedItems(index)
        gridAdapter.notifyDataSetChanged()
        (binding.seriesGrid as RecyclerView).scrollToPosition(0)
    }

    fun getSortedItems(index: Int): List<Series> {
        val row = rows.getOrNull(index) ?: return emptyList()
        // Rows marked fixedOrder keep their built order; all others are sorted by the grid sort
        // preference, with any value other than 1, 2 or 3 using the last comparator.
        if (row.fixedOrder) return row.items
        return when (prefs.getGridSort()) {
            1 -> row.items.sortedWith(ItemComparator3(19))
            2 -> row.items.sortedWith(ItemComparator3(17))
            3 -> row.items.sortedWith(ItemComparator3(21))
            else -> row.items.sortedWith(ItemComparator3(23))
        }
    }

    fun findFirstContentRow() =
        rows.indexOfFirst { !it.pinned }.let { if (it >= 0) it else 0 }

    fun scrollToRow(index: Int) {
        // The header row is not in the category list, so its card gets focus instead of the list
        // being scrolled.
        if (index == headerIndex) {
            ((binding.seriesTemporada as TemporadaCardBinding).cardFrame as FrameLayout)
                .post(SeriesFocusRunnable(this, 0))
        } else {
            binding.seriesCategoryList.post(SeriesScrollTask(this, index, 0))
        }
    }

    fun scrollToIndex(index: Int, token: Int, retries: Int) {
        // Quits if a newer request exists or the panel has been hidden.
        if (token != requestToken || binding.seriesCatPanel.visibility != View.VISIBLE) return
        val holder = binding.seriesCategoryList.findViewHolderForAdapterPosition(index)
        // When the target row is not laid out yet, scrolls the list so that it will be;
        // ScrollIndexTask then gets the same token and retry count for a later frame.
        if (holder?.itemView == null) {
            binding.seriesCategoryList.scrollToPosition(index)
        }
        binding.seriesCategoryList.post(ScrollIndexTask(token, this, index, retries))
    }

    fun scheduleSelect(index: Int) {
        // While a key move is in flight, focus passing over rows in between must not select them;
        // only the target index gets through.
        if (pendingIndex >= 0 && index != pendingIndex) return
        if (lastKeyIndex >= 0 && index != lastKeyIndex) return
        // Re-selecting the current row does nothing.
        if (index !in rows.indices || index == selectedCategory) return
        selectedCategory = index
        // Debounces selection: only the last index chosen within 280 ms triggers pendingSelect.
        handler.removeCallbacks(pendingSelect)
        handler.postDelayed(pendingSelect, 280L)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Up/down while the category panel is shown
        if (binding.seriesCatPanel.visibility == View.VISIBLE
            && (event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN || event.keyCode == KeyEvent.KEYCODE_DPAD_UP)) {
            // Counts as category context even when focus has not reached the row yet but a key
            // move is still pending.
            val isCategoryContext = currentFocus?.id == R.id.categoryRow
                    || pendingIndex >= 0 || lastKeyIndex >= 0
            if (isCategoryContext) {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    val effectiveIndex = pendingIndex.takeIf { it >= 0 }
                        ?: lastKeyIndex.takeIf { it >= 0 }
                        ?: selectedCategory
                    // UP from row 0 leaves the list for the header card, or for the search button
                    // when there is no header row.
                    if (event.keyCode == KeyEvent.KEYCODE_DPAD_UP && effectiveIndex == 0) {
                        pendingIndex = -1
                        lastKeyIndex = -1
                        requestToken++
                        val header: View = if (headerIndex >= 0)
                            (binding.seriesTemporada as TemporadaCardBinding).cardFrame as FrameLayout
                        else binding.seriesSearchBtn
                        header.requestFocus()
                        return true
                    }
                    // The move starts from the pending target, otherwise the focused row, and is
                    // clamped to the list; for example, base 5 with DOWN and 6 items stays at 5.
                    val dir = if (event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) 1 else -1
                    if (categoryAdapter.itemCount != 0) {
                        val focusedPos = currentFocus
                            ?.let { binding.seriesCategoryList.findContainingViewHolder(it)?.bindingAdapterPosition?.takeIf { p -> p >= 0 } }
                            ?: selectedCategory
                        val base = pendingIndex.takeIf { it >= 0 }
                            ?: lastKeyIndex.takeIf { it >= 0 }
                            ?: focusedPos
                        val target = (base + dir).coerceIn(0, (categoryAdapter.itemCount - 1).coerceAtLeast(0))
                        lastKeyIndex = target
                        pendingIndex = target
                        // The incremented token makes every earlier scroll task stale; the move
                        // gets 3 retries.
                        scrollToIndex(target, ++requestToken, 3)
                    }
                }
                // Both DOWN and UP actions are consumed so that default focus search cannot also
                // move focus.
                return true
            }
        }

        if (event.action == KeyEvent.ACTION_DOWN) {
            val inSplit = currentFocus?.id == R.id.categoryRow
                    || currentFocus?.id == R.id.seriesTemporada
            val inGrid  = currentFocus?.id == R.id.movieCard
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT  -> if (inGrid) {
                    val grid = binding.seriesGrid as RecyclerView
                    val lm   = grid.layoutManager as? GridLayoutManager
                        ?: run { showCategoryScreen(); return true }
                    val pos  = currentFocus
                        ?.let { grid.findContainingViewHolder(it)?.bindingAdapterPosition }
                        ?: run { showCategoryScreen(); return true }
                    // Only the first column returns to the categories; for example, position 10
                    // with 5 spans gives 0. Other columns fall through to default handling.
                    if (pos % lm.spanCount == 0) {
                        showCategoryScreen()
                        return true
                    }
                }
                // RIGHT from a category row or the header card opens the grid.
                KeyEvent.KEYCODE_DPAD_RIGHT -> if (inSplit) { openGrid(); return true }
                // BACK while the grid is shown returns to the category panel instead of leaving
                // the activity.
                KeyEvent.KEYCODE_BACK       -> if (binding.seriesCatPanel.visibility == View.GONE)
                    { showCategoryScreen(); return true }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onResume() {
        super.onResume()
        pendingIndex = -1
        lastKeyIndex = -1
        requestToken++
        if (allSeries.isEmpty()) return
        val name     = rows.getOrNull(selectedCategory)?.title
        val inGrid   = binding.seriesCatPanel.visibility == View.GONE
        // Rows are rebuilt because the id lists and the filter may have changed; the old selection
        // is found again by title, or else falls to the first content row.
        buildRows()
        val keepIdx  = rows.indexOfFirst { it.title == name }
        selectedCategory = if (keepIdx >= 0) keepIdx else findFirstContentRow()
        refreshCategories(selectedCategory)
        showRow(selectedCategory)
        if (inGrid && gridAdapter.items.size > 0) {
            updateGridHeader()
            // Clamped to the grid size; for example, a saved 40 with 25 items gives 24, and -1
            // gives 0. It is then cleared so that it is used only once.
            val pos = savedGridPosition.coerceIn(0, (gridAdapter.items.size - 1).coerceAtLeast(0))
            savedGridPosition = -1
            (binding.seriesGrid as RecyclerView).scrollToPosition(pos)
            (binding.seriesGrid as RecyclerView).post(SeriesScrollTask(this, pos, 1))
        } else {
            binding.seriesHeaderRow.visibility = View.GONE
            binding.seriesCatPanel.visibility = View.VISIBLE
            scrollToRow(selectedCategory)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pendingSelect and any other posted callbacks so that none run after destruction.
        handler.removeCallbacksAndMessages(null)
    }
}
