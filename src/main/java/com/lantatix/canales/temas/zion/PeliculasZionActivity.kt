/*
 * Drives an Android TV movie screen with a category sidebar, a five-column movie grid and a
 * separate card for one trailing section. onCreate binds the views, wires both adapters and
 * launches LoadMoviesCoroutine2 in the lifecycle scope. buildSections turns allStreams and
 * categories into the sections list, and updateCategoryUi and showSectionMovies render it into the
 * sidebar and grid. sections, selectedSection and focusedSectionIndex are shared by every method,
 * so any index held across a buildSections call can go stale. dispatchKeyEvent moves focus between
 * sidebar and grid, and onResume rebuilds everything while keeping the user's section by title.
 */
package com.lantatix.canales.temas.zion

import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lantatix.canales.model.VodCategory
import com.lantatix.canales.model.VodStream
import com.ziontv.tv.R
import app.core.AdultContentFilter
import app.core.BaseActivity
import app.core.CategoryFilterLambda
import app.core.ColorPalette
import app.core.ContentAdapter2
import app.core.ContentAdapter3
import app.core.DeferredAction2
import app.core.FocusChangeHandler5
import app.core.FocusRunnable4
import app.core.FocusRunnable5
import app.core.ItemComparator3
import app.core.MovieRow
import app.core.NamedList2
import app.core.LoadMoviesCoroutine2
import common.MovieButtonClickListener
import app.core.MovieClickHandler
import app.core.ScreenBinding
import app.core.SettingsStore
import app.core.SortOptions
import app.core.TileViews
import com.ziontv.tv.databinding.TemporadaCardBinding
import app.core.ThemeManager
import app.core.TvHelper
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class PeliculasZionActivity : BaseActivity() {

    companion object { const val INITIAL_INDEX = 0 }

    /**
     * The lateinit fields are assigned only in onCreate; touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ScreenBinding
    lateinit var prefs: SettingsStore
    lateinit var gridAdapter: ContentAdapter2
    lateinit var categoryAdapter: ContentAdapter3

    /** Index of the section moved to the end of [sections], or -1 when there is none. */
    @JvmField var focusedSectionIndex: Int = -1
    /**
     * Stays empty until loading fills it; onResume uses that emptiness to skip rebuilding before
     * the first load.
     */
    var allStreams: List<VodStream> = emptyList()
    var categories: List<VodCategory> = emptyList()
    /**
     * Rebuilt wholesale by buildSections; selectedSection, focusedSectionIndex and the category
     * adapter positions are all indices into this list.
     */
    var sections: List<MovieRow> = emptyList()

    /** Index of the section whose movies are shown in the grid. */
    @JvmField var selectedSection: Int = 0


    /**
     * Bound to the main looper so posted work touches views on the UI thread; onDestroy clears
     * everything queued on it.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Kept as one instance so scheduleSectionSelect can cancel a pending post with removeCallbacks
     * before reposting.
     */
    val selectRunnable = FocusRunnable4(this, 0)
    /**
     * -1 means no saved grid position; onResume clamps any other value to the grid's range and
     * then resets it to -1.
     */
    var pendingScrollPosition = -1

    /**
     * Despite its name, this hides the grid header row and reveals the category panel, then
     * returns focus to the selected section.
     */
    fun showGrid() {
        binding.movieHeaderRow.visibility = View.GONE
        binding.movieCatPanel.visibility = View.VISIBLE
        scrollToSection(selectedSection)
    }

    /**
     * Only ACTION_DOWN events are examined; returning true consumes the key, and key-up events
     * always go to the default dispatch.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            // Focus on a category row or on the trailing section's card both count as being in the
            // sidebar.
            val inCategory =
                currentFocus?.id == R.id.categoryRow
                        || currentFocus?.id == R.id.movieTemporada
            val inCategoryItem = currentFocus?.id == R.id.movieCard
            when (event.keyCode) {
                // Back with the category panel hidden → show it again
                KeyEvent.KEYCODE_BACK -> {
                    // Back is consumed only while the panel is hidden; with the panel visible it
                    // falls through to default handling.
                    if (binding.movieCatPanel.visibility == View.GONE) {
                        showGrid()
                        return true
                    }
                }

                // Right in category list → enter grid
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    if (inCategory) {
                        focusGrid()
                        return true
                    }
                }

                // Left on leftmost grid column → go to category list
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    // Leaving the grid needs focus on a movie card in the leftmost column, where
                    // position % spanCount is 0; with 5 spans, position 10 gives 0 and returns to
                    // the panel, while position 7 gives 2 and is left to normal grid navigation.
                    if (inCategoryItem) {
                        val lm =
                            binding.movieGrid.layoutManager as? GridLayoutManager
                        // A missing layout manager, focused view or view holder is treated like
                        // the leftmost column, so the panel is shown instead of the key being
                        // lost.
                        if (lm == null) {
                            showGrid()
                            return true
                        }
                        val focused = currentFocus
                            ?: run { showGrid(); return true }
                        val holder = binding.movieGrid.findContainingViewHolder(focused)
                        val position = holder?.bindingAdapterPosition
                        if (position == null || position % lm.spanCount == 0) {
                            showGrid()
                            return true
                        }
                    }
                }
            }
        }
        // Every key not consumed above reaches the default dispatcher, including Left inside the
        // grid.
        return super.dispatchKeyEvent(event)
    }

    /**
     * Builds the section list shown in the category sidebar:
     *  - Sections from the configured order, except its first one.
     *  - Continue watching and My list, only when non-empty.
     *  - One section per category, in category order.
     *  - The first section from the configured order, last.
     * Adult categories are left out when the adult filter is on.
     */
    fun buildSections() {
        val result = mutableListOf<MovieRow>()
        val adultFilterOn = AdultContentFilter.isAdultFilterEnabled(prefs)
        // These ids filter the configured, continue-watching and my-list sections; the
        // per-category loop below tests the keyword again on each category name.
        val hiddenCategoryIds: Set<String> = if (adultFilterOn) {
            categories.filter { AdultContentFilter.containsAdultKeyword(it.categoryName) }
                .map { it.categoryId }.toSet()
        } else emptySet()

        // 1) Sections from the configured order.
        val categorySections = TvHelper.cachedThemeConfig?.let { orderedMap ->
            val streamById = allStreams.associateBy { it.vodId }
            // The unchecked casts assume the configured extra holds NamedList2 entries and that
            // each grouped item list holds VodStream values.
            TvHelper.groupByTitle(orderedMap.extra as List<NamedList2>, CategoryFilterLambda(streamById, hiddenCategoryIds, 2))
                .map { (catName, items) ->
                    MovieRow(catName, items as List<VodStream>, true, true)
                }
        } ?: emptyList()
        // The first configured section is held back here and appended last in step 5; with a
        // single configured section nothing is added at this point.
        result.addAll(categorySections.drop(1))

        // 2) Continue watching — only if non-empty.
        val recentIds = prefs.getIdList("recent_movies")
        // Ids with no matching stream are dropped by mapNotNull, and the stored id order is kept;
        // each lookup scans allStreams linearly.
        val continueItems = recentIds.mapNotNull { id ->
            allStreams.find { it.vodId == id.toLong() }
        }.filterNot { it.categoryId in hiddenCategoryIds }
        if (continueItems.isNotEmpty()) {
            result.add(MovieRow(getString(R.string.continue_title), continueItems, keepOrder = true))
        }

        // 3) My list — only if non-empty.
        val mylistIds = prefs.getIdList("mylist_movies")
        val mylistItems = mylistIds.mapNotNull { id ->
            allStreams.find { it.vodId == id.toLong() }
        }.filterNot { it.categoryId in hiddenCategoryIds }
        if (mylistItems.isNotEmpty()) {
            result.add(MovieRow(getString(R.string.my_list_filter), mylistItems, keepOrder = true))
        }

        // 4) One section per category, in category order.
        val byCategory = allStreams.groupBy { it.categoryId }
        for (cat in categories) {
            if (adultFilterOn && AdultContentFilter.containsAdultKeyword(cat.categoryName)) {
                continue
            }
            // Categories with no streams are skipped, so the sidebar never lists an empty
            // category.
            val items = byCategory[cat.categoryId] ?: emptyList()
            if (items.isNotEmpty()) {
                result.add(MovieRow(cat.categoryName.trim(), items))
            }
        }

        // 5) First section from the configured order — always last.
        categorySections.firstOrNull()?.let { result.add(it) }

        // With 3 configured sections, no continue or my-list entries and 4 non-empty categories,
        // result holds 2 + 4 + 1 = 7 rows, so this becomes 6; with no configured sections it stays
        // -1.
        focusedSectionIndex =
            if (categorySections.isEmpty()) -1 else result.lastIndex
        // The new list is published only after every step has finished.
        sections = result
    }

    /** Focuses the card for the trailing section, else the row of [index] in the category list. */
    fun scrollToSection(index: Int) {
        // The trailing section has no row in the category list, so its card receives focus
        // instead.
        if (index == focusedSectionIndex) {
            binding.movieTemporada.cardFrame.post(FocusRunnable4(this, 2))
        } else {
            binding.movieCategoryList.post(FocusRunnable5(this, index, 0))
        }
    }

    fun focusGrid() {
        // With an empty grid the panel stays visible, since there would be no card to focus.
        if (gridAdapter.itemCount == 0) return
        updateGridHeader()
        binding.movieCatPanel.visibility = View.GONE
        // Posting lets the visibility change apply before the grid is asked to take focus.
        binding.movieGrid.post(FocusRunnable4(this, 1))
    }


    /**
     * Refreshes the category list (without the trailing section) and shows
     * the movie count of the trailing section on its card.
     */
    fun updateCategoryUi(activeIndex: Int) {
        // Because the trailing section is always last, take drops only it, and adapter positions
        // still equal section indices.
        val contentOnly = if (focusedSectionIndex >= 0) {
            sections.take(focusedSectionIndex)
        } else {
            sections
        }
        // Pinned section indices are passed as the adapter's selection set.
        val selectionIndices = contentOnly.indices.filter { contentOnly[it].pinned }.toSet()

        categoryAdapter.items = contentOnly.map { it.title }
        categoryAdapter.selection = selectionIndices
        categoryAdapter.dotCount = TvHelper.cachedThemeConfig?.position ?: 0
        categoryAdapter.notifyDataSetChanged()

        // With focusedSectionIndex at -1, getOrNull yields null and the card receives a null
        // count.
        TileViews.setCountText(
            binding.movieTemporada,
            sections.getOrNull(focusedSectionIndex)?.let {
                resources.getQuantityString(R.plurals.movies_count, it.movies.size, it.movies.size)
            }
        )
    }

    /** Default grid section: first section that is not pinned, else 0. */
    fun findDefaultSection(): Int {
        // Returns 0 when every section is pinned or the list is empty; getSectionItems then
        // returns an empty list for an empty sections list.
        val firstCategory = sections.indexOfFirst { !it.pinned }
        return if (firstCategory >= 0) firstCategory else 0
    }

    /** Movies shown for [sectionIndex], sorted by the chosen order unless the section keeps its own. */
    fun getSectionItems(sectionIndex: Int): List<VodStream> {
        val section = sections.getOrNull(sectionIndex) ?: return emptyList()
        // Sections flagged keepOrder, such as continue watching and my list, keep their stored
        // order.
        if (section.keepOrder) return section.movies
        val sort = prefs.getGridSort()
        // Sort codes 1 to 3 each select a comparator mode, and any other stored value falls back
        // to the default mode; sortedWith returns a new list and leaves section.movies untouched.
        return when (sort) {
            1 -> section.movies.sortedWith(ItemComparator3(13))
            2 -> section.movies.sortedWith(ItemComparator3(11))
            3 -> section.movies.sortedWith(ItemComparator3(15))
            else -> section.movies.sortedWith(ItemComparator3(22))
        }
    }

    fun scheduleSectionSelect(index: Int) {
        // Out-of-range indices and the already selected section are ignored.
        if (index < 0 || index >= sections.size || index == selectedSection) return
        // selectedSection changes at once, but the shared runnable is delayed 120 ms, and each new
        // call cancels the pending one, so fast scrolling through the list queues only the last
        // selection.
        selectedSection = index
        handler.removeCallbacks(selectRunnable)
        handler.postDelayed(selectRunnable, 120)
    }

    fun showSectionMovies(sectionIndex: Int) {
        // Invalid indices leave the grid and background unchanged.
        if (sectionIndex < 0 || sectionIndex >= sections.size) return
        TvHelper.applyRootBackground(binding.movieRoot, sections[sectionIndex].pinned, DeferredAction2(this, 3))
        gridAdapter.items = getSectionItems(sectionIndex)
        gridAdapter.notifyDataSetChanged()
        // After new items are set the grid returns to the top, so an offset from the previous
        // section is not carried over.
        binding.movieGrid.scrollToPosition(0)
    }


    fun updateGridHeader() {
        // Does nothing when selectedSection is out of range, for example before any sections
        // exist.
        val section = sections.getOrNull(selectedSection) ?: return
        val total = section.movies.size
        val isPinned = section.pinned
        TvHelper.applyTextStyle(binding.movieGridHeader, isPinned)
        // The header reads title, separator and the pluralized count; pinned titles first pass
        // through buildRowTitle and get the pinned text style.
        val base = section.title.let { if (isPinned) TvHelper.buildRowTitle(it) else it }
        val sep = "   ·   "
        val count = resources.getQuantityString(R.plurals.movies_count, total, total)
        binding.movieGridHeader.text = base + sep + count
        binding.movieHeaderRow.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate so views inflated afterwards use it.
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        prefs = SettingsStore(this)

        val view = layoutInflater.inflate(R.layout.zion_peliculas, null, false)
        // Updated before each lookup, so the exception below names the first required view that
        // was not found.
        var missingId = R.id.movieCatPanel
        binding = run {
            val catPanel = ViewBindings.findChildViewById(view, R.id.movieCatPanel) as LinearLayout?
                ?: return@run null
            missingId = R.id.movieCategoryList
            val categoryList = ViewBindings.findChildViewById(view, R.id.movieCategoryList) as RecyclerView?
                ?: return@run null
            missingId = R.id.movieGrid
            val grid = ViewBindings.findChildViewById(view, R.id.movieGrid) as RecyclerView?
                ?: return@run null
            missingId = R.id.movieGridHeader
            val gridHeader = ViewBindings.findChildViewById(view, R.id.movieGridHeader) as TextView?
                ?: return@run null
            missingId = R.id.movieHeaderRow
            val headerRow = ViewBindings.findChildViewById(view, R.id.movieHeaderRow) as LinearLayout?
                ?: return@run null
            missingId = R.id.movieLoadingBox
            val loadingBox = ViewBindings.findChildViewById(view, R.id.movieLoadingBox) as LinearLayout?
                ?: return@run null
            missingId = R.id.movieLoadingText
            val loadingText = ViewBindings.findChildViewById(view, R.id.movieLoadingText) as TextView?
                ?: return@run null
            // The root view is passed to ScreenBinding twice, once for each root slot.
            val rootLayout = view as LinearLayout
            missingId = R.id.movieSearchBtn
            val searchBtn = ViewBindings.findChildViewById(view, R.id.movieSearchBtn) as TextView?
                ?: return@run null
            missingId = R.id.movieSortBtn
            val sortBtn = ViewBindings.findChildViewById(view, R.id.movieSortBtn) as TextView?
                ?: return@run null
            missingId = R.id.movieTemporada
            val temporada = ViewBindings.findChildViewById<View>(view, R.id.movieTemporada)
                ?: return@run null
            ScreenBinding(
                rootLayout, catPanel, categoryList, grid, gridHeader, headerRow, loadingBox,
                loadingText, rootLayout, searchBtn, sortBtn, TemporadaCardBinding.bind(temporada)
            )
        } ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
        setContentView(binding.movieRoot)

        binding.movieCatPanel.background =
            ColorPalette.createBackground(prefs, binding.movieCatPanel.background, resources.displayMetrics.density * 16f, ColorPalette.colors.size)

        gridAdapter = ContentAdapter2(MovieClickHandler(this, 0))
        // dispatchKeyEvent reads the span count from this manager, so changing the column count
        // here also changes which cards count as the leftmost column.
        val footerLayoutManager = GridLayoutManager(this, 5)
        binding.movieGrid.layoutManager = footerLayoutManager
        binding.movieGrid.setHasFixedSize(true)
        // Disabling the item animator avoids change animations on the frequent
        // notifyDataSetChanged refreshes.
        binding.movieGrid.itemAnimator = null
        binding.movieGrid.adapter = gridAdapter

        categoryAdapter = ContentAdapter3(
            MovieClickHandler(this, 1),
            MovieClickHandler(this, 2),
        )
        binding.movieCategoryList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.movieCategoryList.itemAnimator = null
        binding.movieCategoryList.adapter = categoryAdapter
        binding.movieSearchBtn.setOnClickListener(MovieButtonClickListener(this, 0))

        binding.movieTemporada.cardFrame.setOnFocusChangeListener(FocusChangeHandler5(this, 4))
        binding.movieTemporada.cardFrame.setOnClickListener(MovieButtonClickListener(this, 1))

        SortOptions.bindSortButton(this, binding.movieSortBtn, prefs, MovieClickHandler(this, 3))
        // The loading box is shown before the coroutine starts; lifecycleScope cancels the
        // coroutine when the activity is destroyed.
        binding.movieLoadingBox.visibility = View.VISIBLE
        lifecycleScope.launch { LoadMoviesCoroutine2(this@PeliculasZionActivity).run() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears pending posts, including a scheduled section select, so none runs after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        if (allStreams.isEmpty()) return

        // Preserve current section across returns to this screen (don't snap back to default).
        val prevTitle = sections.getOrNull(selectedSection)?.title
        // A hidden category panel means the grid was showing when the screen was left.
        val wasGridShown = binding.movieCatPanel.visibility == View.GONE

        buildSections()

        val newIndex = if (prevTitle != null) {
            sections.indexOfFirst { it.title == prevTitle }.let { if (it >= 0) it else findDefaultSection() }
        } else {
            findDefaultSection()
        }.also { selectedSection = it }
        updateCategoryUi(newIndex)
        showSectionMovies(newIndex)

        if (wasGridShown && gridAdapter.itemCount > 0) {
            updateGridHeader()
            // With 8 items, a pending value of -1 becomes 0 and a value of 20 becomes 7, so the
            // scroll target is always a valid row.
            val pos = pendingScrollPosition.coerceIn(0, (gridAdapter.itemCount - 1).coerceAtLeast(0))
            pendingScrollPosition = -1
            binding.movieGrid.scrollToPosition(pos)
            // Focus is posted after the scroll so the target card has been laid out before it is
            // focused.
            binding.movieGrid.post(FocusRunnable5(this, pos, 1))
        } else {
            // Otherwise the screen returns to the category panel with focus on the restored
            // section.
            binding.movieHeaderRow.visibility = View.GONE
            binding.movieCatPanel.visibility = View.VISIBLE
            scrollToSection(newIndex)
        }
    }

}
