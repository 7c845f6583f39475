/*
 * Shows a series catalogue for remote-control navigation, with a vertical category list and a
 * five-column grid holding the series of the chosen section. onCreate binds the views and
 * adapters, then loads series and categories through ApiRepository. buildSections turns that data
 * into an ordered section list, updateCategoryAdapter mirrors the list into the category rows, and
 * selectSection fills the grid. dispatchKeyEvent takes over up and down moves in the category list
 * by tracking focused and pending indices and scheduling scrolls, and navGeneration cancels stale
 * scrolls. onResume rebuilds the sections so follow and favourite changes show, and finds the
 * previous section again by its title.
 */
package com.lantatix.canales

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.lantatix.canales.model.Series
import com.lantatix.canales.model.SeriesCategory
import com.ziontv.tv.R

import app.core.AdultContentFilter
import app.core.ApiRepository
import app.core.BaseActivity
import app.core.CategoryListAdapter
import app.core.CategoryScrollRunnable
import app.core.ClickHandler4
import app.core.DeferredAction2
import app.core.FocusRunnable
import app.core.GameCardHolder
import app.core.ItemComparator3
import app.core.MediaListAdapter
import app.core.NamedList2
import app.core.SeriesActivityCallback
import app.core.SeriesFilter
import app.core.SeriesRunnable
import app.core.SettingsStore
import app.core.SortOptions
import app.core.ThemeManager
import app.core.applyRootLayout
import app.core.setupSectionBar
import app.core.TvHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext


/**
 * All screen state lives in these fields, and sectionItems is the one list that the category rows,
 * the grid and the header are all built from.
 */
class SeriesActivity : BaseActivity() {

    /**
     * Set in onCreate before any other member touches views; the adapters set there show that
     * todayList holds the category list and lastStatus holds the grid.
     */
    lateinit var binding: GameCardHolder
    lateinit var prefs: SettingsStore
    lateinit var gridAdapter: MediaListAdapter
    lateinit var categoryAdapter: CategoryListAdapter

    /**
     * Both lists are filled by the load in onCreate and stay empty if a request throws;
     * buildSections and onResume reuse them without fetching again.
     */
    var allSeries: List<Series> = emptyList()
    var seriesCategories: List<SeriesCategory> = emptyList()

    /**
     * Index-aligned with the rows of categoryAdapter: row i shows sectionItems[i].title, and the
     * grid for row i comes from getItemsForSection(i).
     */
    @JvmField var sectionItems: List<SeriesFilter> = emptyList()

    /**
     * Index into sectionItems of the section shown in the grid; updateSectionHeader reads it, so
     * it must be set before selectSection runs.
     */
    @JvmField var selectedCategoryIndex = DEFAULT_INDEX

    // True while focus is in the series grid; category scrolling is skipped then.
    var pendingGridRestore = false

    // Bumped on every navigation; scheduled category scrolls carry the value
    // and are ignored once it has changed.
    var navGeneration = 0

    /**
     * Rebuilds sectionItems in this order: theme groups, Resume, All, Favourites, then one section
     * per provider category; with the adult filter on, series in adult-keyword categories are left
     * out of every section.
     */
    fun buildSections() {
        val sections = mutableListOf<SeriesFilter>()
        val adultFilterOn = AdultContentFilter.isAdultFilterEnabled(prefs)
        // Empty when the filter is off, so every categoryId !in check below passes.
        val adultCategoryIds = if (adultFilterOn)
            seriesCategories.filter { AdultContentFilter.containsAdultKeyword(it.categoryName) }.map { it.categoryId }.toSet()
        else emptySet()

        val followedIds = prefs.getFollowingSeriesIds()
        // Keeps the stored id order and drops ids that match no series; each find scans all of
        // allSeries.
        val followedSeries = followedIds.mapNotNull { id -> allSeries.find { it.seriesId == id.toLong() } }
            .filter { it.categoryId !in adultCategoryIds }

        // ── Theme sections ────────────────────────────────────────────────────
        val config = TvHelper.cachedThemeConfig
        if (config != null) {
            val seriesById = allSeries.associateBy { it.seriesId }
            // The lookup yields null for ids absent from allSeries or belonging to an adult
            // category.
            val groups = TvHelper.groupByTitle(config.payload as List<NamedList2>) {
                seriesById[it]?.takeIf { series -> series.categoryId !in adultCategoryIds }
            }
            for ((title, items) in groups) {
                // Theme sections pass true for both flags; Resume and Favourites pass only the
                // first flag, while All and the provider categories pass neither.
                sections += SeriesFilter(title, items, true, true)
            }
        }

        // ── Resume ────────────────────────────────────────────────────────────
        sections += SeriesFilter(getString(R.string.ibo_resume), followedSeries, true, false)

        // ── All ───────────────────────────────────────────────────────────────
        sections += SeriesFilter(getString(R.string.ibo_all), allSeries.filter { it.categoryId !in adultCategoryIds }, false, false)

        // ── Favourites ────────────────────────────────────────────────────────
        val favIds = prefs.getIdList("mylist_series")
        // Same lookup as followedSeries, read from the mylist_series id list.
        val favSeries = favIds.mapNotNull { id -> allSeries.find { it.seriesId == id.toLong() } }
            .filter { it.categoryId !in adultCategoryIds }
        // Resume, All and Favourites are added even when empty, so they always appear in the list.
        sections += SeriesFilter(getString(R.string.ibo_favs), favSeries, true, false)

        // ── Provider categories ───────────────────────────────────────────────
        val byCategory = allSeries.groupBy { it.categoryId }
        // Categories are walked in provider order; series whose categoryId matches no listed
        // category appear only in All.
        for (cat in seriesCategories) {
            // Same keyword test that built adultCategoryIds, so filtered categories get no
            // section.
            if (adultFilterOn && AdultContentFilter.containsAdultKeyword(cat.categoryName)) continue
            val list = byCategory[cat.categoryId].orEmpty()
            // Empty categories are skipped, so section indices do not line up with
            // seriesCategories indices.
            if (list.isNotEmpty()) {
                sections += SeriesFilter(cat.categoryName.trim(), list, false, false)
            }
        }

        // Replaced in one assignment; callers follow it with updateCategoryAdapter so the rows
        // match the new list.
        sectionItems = sections
    }

    /**
     * Pushes the titles, the selected row, the item counts, the set of isSeason indices and the
     * theme colour (transparent without a cached config) to the list; e.g. sections [Top, Resume,
     * All] with only Top flagged isSeason give the set {0}.
     */
    fun updateCategoryAdapter(selectedIndex: Int) {
        categoryAdapter.setItems(
            sectionItems.map { it.title },
            selectedIndex,
            sectionItems.map { it.series.size },
            sectionItems.indices.filter { sectionItems[it].isSeason }.toSet(),
            TvHelper.cachedThemeConfig?.position ?: Color.TRANSPARENT,
        )
    }

    // ── Navigation ────────────────────────────────────────────────────────────

    fun resetSelection() {
        // Returns from the grid to the category list: clears tracked indices, bumps navGeneration
        // so pending scrolls stop, clears the grid flag and posts a FocusRunnable on the category
        // list.
        focusedCategoryIndex = -1
        pendingCategoryIndex = -1
        navGeneration++
        pendingGridRestore = false
        binding.todayList.post(FocusRunnable(this, 1))
    }

    fun moveFocusToGrid() {
        // Does nothing on an empty grid, so focus stays in the category list.
        if (gridAdapter.items.isEmpty()) return

        // Cancels any category move in flight before focus leaves the list.
        focusedCategoryIndex = -1
        pendingCategoryIndex = -1
        navGeneration++
        updateSectionHeader()
        // From here dispatchKeyEvent stops handling up and down, and BACK returns to the
        // categories.
        pendingGridRestore = true
        binding.lastStatus.post(FocusRunnable(this, 2))
    }

    /**
     * dispatchKeyEvent calls this with a fresh generation; it posts a CategoryScrollRunnable
     * carrying the same generation and attempt count, but it stops first when the generation is
     * stale or the grid holds focus.
     */
    fun scheduleScrollToPosition(position: Int, generation: Int, attempt: Int) {
        if (generation != navGeneration) return
        if (pendingGridRestore) return
        val holder = (binding.todayList as RecyclerView).findViewHolderForAdapterPosition(position)
        val itemView = holder?.itemView
        // The row has not been laid out yet, so it is scrolled into view first, letting a later
        // pass find its view holder.
        if (itemView == null) {
            (binding.todayList as RecyclerView).scrollToPosition(position)
        }
        binding.todayList.post(CategoryScrollRunnable(generation, this, position, attempt))
    }

    /**
     * -1 means no tracked move; otherwise the row that the last up or down key aimed at.
     */
    @JvmField var focusedCategoryIndex: Int = -1

    /**
     * onDestroy drops every callback queued on this handler.
     */
    @JvmField val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Target of the latest up or down move; set together with focusedCategoryIndex, and every
     * reset returns both to -1.
     */
    @JvmField var pendingCategoryIndex = -1

    @JvmField val categoryClickRunnable = FocusRunnable(this, 0)

    companion object {
        // First section, the grid's top position, and the fallback when a saved title is not
        // found.
        const val DEFAULT_INDEX: Int = 0
    }

    /**
     * Ignores indices outside sectionItems; the header comes from selectedCategoryIndex, not from
     * index, so callers set that first.
     */
    fun selectSection(index: Int) {
        if (index in sectionItems.indices) {
            val section = sectionItems[index]
            TvHelper.applyRootBackground(binding.seriesRoot as LinearLayout, section.isSeason, DeferredAction2(this, 11))
            // Non-fixed sections give the grid a sorted copy; sectionItems is left unchanged.
            gridAdapter.items = getItemsForSection(index)
            gridAdapter.notifyDataSetChanged()
            (binding.lastStatus as RecyclerView).scrollToPosition(DEFAULT_INDEX)
            updateSectionHeader()
        }
    }

    override fun onResume() {
        super.onResume()
        focusedCategoryIndex = -1
        pendingCategoryIndex = -1
        // Invalidates any scroll scheduled before the pause.
        navGeneration++

        if (allSeries.isEmpty()) return

        // The title is kept because rebuilt sections can shift: if a theme group drops out, the
        // section at index 4 moves to 3 and the title still finds it.
        val currentTitle = sectionItems.getOrNull(selectedCategoryIndex)?.title
        val wasInGrid = pendingGridRestore

        // Rebuilt so follow and favourite changes made elsewhere show on return.
        buildSections()

        // Falls back to DEFAULT_INDEX when no section has the old title.
        val newIndex = sectionItems.indexOfFirst { it.title == currentTitle }.let { if (it >= 0) it else DEFAULT_INDEX }
        selectedCategoryIndex = newIndex
        updateCategoryAdapter(selectedIndex = newIndex)
        selectSection(newIndex)

        if (wasInGrid && gridAdapter.items.isNotEmpty()) {
            updateSectionHeader()
            // Clamps the saved position: -1 becomes 0, and 12 with 8 items becomes 7.
            val targetPos = pendingGridPosition.coerceIn(0, (gridAdapter.items.size - 1).coerceAtLeast(0))
            // Used once; later resumes start from 0 unless it is set again.
            pendingGridPosition = -1
            (binding.lastStatus as RecyclerView).scrollToPosition(targetPos)
            // Posted rather than run now, so it runs after the scroll request above.
            binding.lastStatus.post(SeriesRunnable(this, targetPos, 0))
        } else {
            // Not in the grid: the flag is cleared and the category list gets a SeriesRunnable
            // with the selected index.
            pendingGridRestore = false
            binding.todayList.post(SeriesRunnable(this, newIndex, 1))
        }
    }

    /**
     * Up and down in the category list are handled here entirely; right from the list and BACK or
     * left from the grid switch panes, and every other key goes to super.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (!pendingGridRestore && (event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN || event.keyCode == KeyEvent.KEYCODE_DPAD_UP)) {
            // Also counts as in the list while a tracked move has not yet landed focus on a
            // categoryRow view.
            val inCategoryRow = currentFocus?.id == R.id.categoryRow
                || focusedCategoryIndex >= 0
                || pendingCategoryIndex >= 0
            if (inCategoryRow) {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    val current = when {
                        focusedCategoryIndex >= 0   -> focusedCategoryIndex
                        pendingCategoryIndex >= 0   -> pendingCategoryIndex
                        else                        -> selectedCategoryIndex
                    }
                    // UP on the first section leaves the list for todayGames and cancels tracked
                    // moves.
                    if (event.keyCode == KeyEvent.KEYCODE_DPAD_UP && current == DEFAULT_INDEX) {
                        focusedCategoryIndex = -1
                        pendingCategoryIndex = -1
                        navGeneration++
                        binding.todayGames.requestFocus()
                        return true
                    }
                    val offset = if (event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) 1 else -1
                    // An empty list consumes the key without moving.
                    if (categoryAdapter.itemCount == 0) return true
                    // A pending target index takes precedence over the focused row.
                    val basePos = (currentFocus
                        ?.let { (binding.todayList as RecyclerView).findContainingViewHolder(it) }
                        ?.bindingAdapterPosition
                        ?.takeIf { it >= 0 } ?: selectedCategoryIndex).let { base ->
                        when {
                            focusedCategoryIndex >= 0  -> focusedCategoryIndex
                            pendingCategoryIndex >= 0  -> pendingCategoryIndex
                            else                       -> base
                        }
                    }
                    // Clamped to the rows: with 5 rows, DOWN from 4 gives 5 and is clamped to 4,
                    // while UP from 0 stays 0.
                    pendingCategoryIndex = (basePos + offset).coerceIn(0, (categoryAdapter.itemCount - 1).coerceAtLeast(0))
                    focusedCategoryIndex = pendingCategoryIndex
                    // ++navGeneration makes every earlier scheduled scroll stale before this one
                    // is queued.
                    scheduleScrollToPosition(
                        position = pendingCategoryIndex,
                        generation = ++navGeneration,
                        attempt = 3,
                    )
                }
                // ACTION_UP is consumed too, so super never sees these key events.
                return true
            }
        }
        // Only ACTION_DOWN is inspected here; keys matching no case fall through to super.
        if (event.action == KeyEvent.ACTION_DOWN) {
            val inCategoryRow = currentFocus?.id == R.id.categoryRow
            val inSeriesGrid = currentFocus?.id == R.id.movieCard
            when (event.keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    // BACK is handled only while the grid holds focus; elsewhere it goes to super.
                    if (pendingGridRestore) {
                        resetSelection()
                        return true
                    }
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    if (inCategoryRow) {
                        moveFocusToGrid()
                        return true
                    }
                }
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    if (inSeriesGrid) {
                        // Without a GridLayoutManager there is no column to test, so focus goes
                        // straight back to the categories.
                        val layoutManager = (binding.lastStatus as RecyclerView).layoutManager as? GridLayoutManager
                        if (layoutManager == null) {
                            resetSelection()
                            return true
                        }
                        // With spanCount 5, position 10 is in the first column and returns to the
                        // list, while position 7 moves left within the grid.
                        val focusedPos = currentFocus
                            ?.let { (binding.lastStatus as RecyclerView).findContainingViewHolder(it) }
                            ?.bindingAdapterPosition
                        // LEFT returns to the categories when the focused position is a multiple
                        // of layoutManager.spanCount, or when no position is found. Any other LEFT goes to
                        // super and moves within the grid.
                        if (focusedPos == null || focusedPos % layoutManager.spanCount == 0) {
                            resetSelection()
                            return true
                        }
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Order matters: the theme is applied before super.onCreate, views are bound before the
     * adapters are set, and the load starts last so that both adapters exist when it finishes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)

        // Created before the sort button and the load, which both read it.
        prefs = SettingsStore(this)

        // Look up the required views; the id tried last names the missing one.
        val view = layoutInflater.inflate(R.layout.activity_series, null, false)
        // Starts at the first id looked up and is advanced before each later lookup, so on failure
        // it names the id that returned null.
        var missingId = R.id.iboBarra
        binding = run bind@{
            val iboBarra = ViewBindings.findChildViewById<FrameLayout>(view, R.id.iboBarra) ?: return@bind null
            missingId = R.id.seriesBackBtn
            val backBtn = ViewBindings.findChildViewById<TextView>(view, R.id.seriesBackBtn) ?: return@bind null
            missingId = R.id.seriesCatPanel
            // Only checked for presence; the view is not kept.
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.seriesCatPanel) ?: return@bind null
            missingId = R.id.seriesCategoryList
            val categoryList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.seriesCategoryList) ?: return@bind null
            missingId = R.id.seriesGrid
            val grid = ViewBindings.findChildViewById<RecyclerView>(view, R.id.seriesGrid) ?: return@bind null
            missingId = R.id.seriesGridHeader
            val gridHeader = ViewBindings.findChildViewById<TextView>(view, R.id.seriesGridHeader) ?: return@bind null
            missingId = R.id.seriesHeaderRow
            // Only checked for presence, like seriesCatPanel.
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.seriesHeaderRow) ?: return@bind null
            missingId = R.id.seriesLoadingBox
            val loadingBox = ViewBindings.findChildViewById<LinearLayout>(view, R.id.seriesLoadingBox) ?: return@bind null
            missingId = R.id.seriesLoadingText
            val loadingText = ViewBindings.findChildViewById<TextView>(view, R.id.seriesLoadingText) ?: return@bind null
            // The root is cast before the last two lookups and is passed twice to GameCardHolder.
            val root = view as LinearLayout
            missingId = R.id.seriesSearchBtn
            val searchBtn = ViewBindings.findChildViewById<TextView>(view, R.id.seriesSearchBtn) ?: return@bind null
            missingId = R.id.seriesSortBtn
            val sortBtn = ViewBindings.findChildViewById<TextView>(view, R.id.seriesSortBtn) ?: return@bind null
            GameCardHolder(root, iboBarra, backBtn, categoryList, grid, gridHeader, loadingBox, loadingText, root, searchBtn, sortBtn)
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        setContentView(binding.seriesRoot)
        applyRootLayout(this, binding.seriesRoot)
        setupSectionBar(this, binding.iboBarra, 3)
        binding.titleView.setOnClickListener(ClickHandler4(this, 0))
        // ── Series grid ──
        gridAdapter = MediaListAdapter(3, SeriesActivityCallback(this, 0))
        (binding.lastStatus as RecyclerView).layoutManager = GridLayoutManager(this, 5)
        (binding.lastStatus as RecyclerView).setHasFixedSize(true)
        (binding.lastStatus as RecyclerView).itemAnimator = null
        (binding.lastStatus as RecyclerView).adapter = gridAdapter

        // ── Category list ─────────────────────────────────────────────────────
        categoryAdapter = CategoryListAdapter(
            SeriesActivityCallback(this, 2),
            SeriesActivityCallback(this, 1),
        )
        (binding.todayList as RecyclerView).layoutManager = LinearLayoutManager(this)
        (binding.todayList as RecyclerView).itemAnimator = null
        (binding.todayList as RecyclerView).adapter = categoryAdapter

        // ── Search and sort buttons ───────────────────────────────────────────
        binding.todayGames.setOnClickListener(ClickHandler4(this, 1))

        SortOptions.bindSortButton(this, binding.seriesSortBtn as TextView, prefs, SeriesActivityCallback(this, 3))

        // ── Load ──────────────────────────────────────────────────────────────
        lifecycleScope.launch {
            // A failed load leaves the lists empty.
            val user = prefs.getUser()
            val pass = prefs.getPass()
            // Series and categories are fetched one after the other; any exception becomes an
            // empty list.
            allSeries = runCatching { ApiRepository.getSeries(user, pass) }.getOrDefault(emptyList())
            seriesCategories = runCatching { ApiRepository.getSeriesCategories(user, pass) }.getOrDefault(emptyList())
            // With no series the lists stay empty, and onResume also returns early because it
            // checks allSeries.
            if (allSeries.isEmpty()) return@launch
            buildSections()
            // Set before selectSection so updateSectionHeader describes section 0.
            selectedCategoryIndex = DEFAULT_INDEX
            updateCategoryAdapter(DEFAULT_INDEX)
            selectSection(DEFAULT_INDEX)
        }
    }

    fun getItemsForSection(index: Int): List<Series> {
        // An index outside sectionItems yields an empty list.
        val section = sectionItems.getOrNull(index) ?: return emptyList()
        val series = section.series as List<Series>
        // Fixed sections keep their stored order. Otherwise the grid sort setting is used: 1 newest
        // year first, 2 by name, 3 highest rating first, and any other value the
        // default comparator.
        if (section.isFixed) return series
        // Each call sorts anew, so the grid follows the current setting whenever selectSection
        // runs again.
        return when (prefs.getGridSort()) {
            1    -> series.sortedWith(ItemComparator3(19))
            2    -> series.sortedWith(ItemComparator3(17))
            // Equal ratings keep their relative order because the sort is stable.
            3    -> series.sortedByDescending { it.ratingRaw }
            else -> series.sortedWith(ItemComparator3(23))
        }
    }

    /**
     * The header shows the title followed by the count with no space, e.g. Drama(42); season
     * sections run the title through buildRowTitle.
     */
    fun updateSectionHeader() {
        val section = sectionItems.getOrNull(selectedCategoryIndex) ?: return
        val count = section.series.size
        binding.seriesGridHeader.apply {
            text = "${if (section.isSeason) TvHelper.buildRowTitle(section.title) else section.title}($count)"
            // Only season sections take the theme colours: text from position, and a left-to-right
            // gradient from count to transparent.
            val themeColor = if (section.isSeason) TvHelper.cachedThemeConfig else null
            if (themeColor != null) {
                setTextColor(themeColor.position)
                background = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(themeColor.count, Color.TRANSPARENT)
                ).apply { cornerRadius = 18f }
            } else {
                // Both colour and background are reset, otherwise a theme look left from a season
                // section would remain.
                setTextColor(Color.WHITE)
                background = null
            }
        }
    }

    /**
     * Grid position restored in onResume; -1 means none and is clamped to 0.
     */
    @JvmField var pendingGridPosition = -1

    override fun onDestroy() {
        super.onDestroy()
        // Queued callbacks must not run against a destroyed activity.
        mainHandler.removeCallbacksAndMessages(null)
    }
}
