/*
 * Runs a two-pane TV browser for on-demand movies, with a category list on the left and a
 * five-column poster grid on the right. A coroutine fetches streams and categories, and buildRows
 * turns them into rows: theme groups, resume, all, favorites, then catalog categories. The
 * selected row's items, sorted by the saved sort choice unless the row is fixed, are pushed into
 * the grid adapter. onResume, key handling and clicks all read and update selectedCategory,
 * focusGridPending and pendingGridPosition. Focus changes are posted so they run after layout.
 */
package com.lantatix.canales

import androidx.viewbinding.ViewBindings
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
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
import app.core.CategoryListAdapter
import app.core.ContentAdapter2
import app.core.DialogUtils
import app.core.Filter2
import app.core.GameCardHolder
import app.core.ItemComparator3
import app.core.DetailKind
import com.lantatix.canales.temas.netflix.MovieDetailActivity
import app.core.ApiRepository
import app.core.SettingsStore
import app.core.ThemeManager
import app.core.TvHelper
import app.core.VodCatalog
import com.lantatix.canales.model.VodCategory
import com.lantatix.canales.model.VodStream
import com.ziontv.tv.R
import kotlinx.coroutines.launch
import app.core.SortOptions
import app.core.NamedList2
import app.core.applyRootLayout
import app.core.setupSectionBar
import android.content.Intent

class MoviesActivity : BaseActivity() {

    /**
     * Built by hand in onCreate. Every view here must exist in the layout, or onCreate throws.
     */
    lateinit var binding: GameCardHolder
    private lateinit var gridAdapter: ContentAdapter2
    private lateinit var catAdapter: CategoryListAdapter
    private lateinit var prefs: SettingsStore

    private var streams    = emptyList<VodStream>()
    private var categories = emptyList<VodCategory>()
    /**
     * Rows in display order. selectedCategory indexes this list, so it must be rebuilt together
     * with any change to streams or saved lists.
     */
    private var categoryRows    = emptyList<Filter2>()
    private var selectedCategory = 0
    /**
     * True while focus is in the grid. onResume reads it to decide where focus goes, and BACK
     * reads it to return to the list instead of leaving.
     */
    private var focusGridPending = false
    private val handler     = Handler(Looper.getMainLooper())

    /**
     * findViewByPosition returns null when row 0 is not laid out, and then nothing is focused.
     */
    private inner class FocusGridRunnable : Runnable {
        override fun run() {
            binding.movieGrid.layoutManager?.findViewByPosition(0)?.requestFocus()
        }
    }
    private inner class FocusCategoryRunnable : Runnable {
        override fun run() { binding.movieCategoryList.requestFocus() }
    }
    /**
     * Reads selectedCategory when it runs, not when posted, so only the latest choice is applied.
     */
    private inner class SelectCategoryRunnable : Runnable {
        override fun run() { selectCategory(selectedCategory) }
    }
    private inner class FocusNewPosRunnable(private val pos: Int) : Runnable {
        override fun run() {
            binding.movieGrid.layoutManager?.findViewByPosition(pos)?.requestFocus()
        }
    }
    private inner class FocusCategoryPosRunnable(private val pos: Int) : Runnable {
        override fun run() {
            binding.movieCategoryList.findViewHolderForAdapterPosition(pos)?.itemView?.requestFocus()
        }
    }

    /**
     * Kept as one instance so goToCategory can cancel a pending selection before posting a new
     * one.
     */
    private val selectCategoryRunnable = SelectCategoryRunnable()
    /**
     * -1 means no card to restore. onMovieClick sets it and onResume consumes and resets it.
     */
    private var pendingGridPosition   = -1
    /**
     * True when the last catalog load failed; onResume then loads again.
     */
    private var loadFailed = false

    /**
     * The theme is applied before super.onCreate so the inflated views pick it up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        prefs = SettingsStore(this)
        val view = layoutInflater.inflate(R.layout.activity_movies, null, false)
        // Each nesting level first stores the ID it is about to look up. When a lookup returns
        // null, the exception below names that view.
        var missingId = R.id.iboBarra
        var bound: GameCardHolder? = null
        val iboBarra = ViewBindings.findChildViewById(view, R.id.iboBarra) as FrameLayout?
        if (iboBarra != null) {
            missingId = R.id.movieBackBtn
            val movieBackBtn = ViewBindings.findChildViewById(view, R.id.movieBackBtn) as TextView?
            if (movieBackBtn != null) {
                missingId = R.id.movieCatPanel
                if (ViewBindings.findChildViewById(view, R.id.movieCatPanel) as LinearLayout? != null) {
                    missingId = R.id.movieCategoryList
                    val movieCategoryList = ViewBindings.findChildViewById(view, R.id.movieCategoryList) as RecyclerView?
                    if (movieCategoryList != null) {
                        missingId = R.id.movieGrid
                        val movieGrid = ViewBindings.findChildViewById(view, R.id.movieGrid) as RecyclerView?
                        if (movieGrid != null) {
                            missingId = R.id.movieGridHeader
                            val movieGridHeader = ViewBindings.findChildViewById(view, R.id.movieGridHeader) as TextView?
                            if (movieGridHeader != null) {
                                missingId = R.id.movieHeaderRow
                                if (ViewBindings.findChildViewById(view, R.id.movieHeaderRow) as LinearLayout? != null) {
                                    missingId = R.id.movieLoadingBox
                                    val movieLoadingBox = ViewBindings.findChildViewById(view, R.id.movieLoadingBox) as LinearLayout?
                                    if (movieLoadingBox != null) {
                                        missingId = R.id.movieLoadingText
                                        val movieLoadingText = ViewBindings.findChildViewById(view, R.id.movieLoadingText) as TextView?
                                        if (movieLoadingText != null) {
                                            // The inflated root is the layout's LinearLayout and
                                            // fills both root slots of the holder.
                                            val movieRoot = view as LinearLayout
                                            missingId = R.id.movieSearchBtn
                                            val movieSearchBtn = ViewBindings.findChildViewById(view, R.id.movieSearchBtn) as TextView?
                                            if (movieSearchBtn != null) {
                                                missingId = R.id.movieSortBtn
                                                val movieSortBtn = ViewBindings.findChildViewById(view, R.id.movieSortBtn) as TextView?
                                                if (movieSortBtn != null) {
                                                    bound = GameCardHolder(
                                                        movieRoot, iboBarra, movieBackBtn, movieCategoryList, movieGrid,
                                                        movieGridHeader, movieLoadingBox, movieLoadingText, movieRoot,
                                                        movieSearchBtn, movieSortBtn
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Fails fast with the resource name of the first view that was not found.
        binding = bound
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        setContentView(binding.movieRoot)
        applyRootLayout(this, binding.movieRoot)
        setupSectionBar(this, binding.iboBarra, 2)
        binding.movieBackBtn.setOnClickListener { finish() }

        // Items are cast to VodStream, so the grid must only receive VodStream lists;
        // getSortedItems guarantees this.
        gridAdapter = ContentAdapter2 { stream -> onMovieClick(stream as VodStream) }
        gridAdapter.longClickListener = { stream, _ -> onMovieLongClick(stream) }
        binding.movieGrid.apply {
            // The DPAD_LEFT check reads spanCount from this manager, so the first-column rule
            // follows any change to the column count.
            layoutManager = GridLayoutManager(this@MoviesActivity, 5)
            setHasFixedSize(true)
            itemAnimator = null
            adapter = gridAdapter
        }

        // The first callback sends focus into the grid. The second records the row and delays
        // loading it through goToCategory.
        catAdapter = CategoryListAdapter(
            { moveFocusToGrid() },
            { pos -> goToCategory(pos as Int) }
        )
        binding.movieCategoryList.apply {
            layoutManager = LinearLayoutManager(this@MoviesActivity)
            itemAnimator  = null
            adapter       = catAdapter
        }

        binding.movieSearchBtn.setOnClickListener { showCategoryPicker() }
        // After a sort change the current row is reselected, so the grid shows the new order.
        SortOptions.bindSortButton(this, binding.movieSortBtn, prefs) { selectCategory(selectedCategory) }

        // Runs in lifecycleScope and is cancelled when the activity is destroyed.
        lifecycleScope.launch { loadMovies() }
    }

    /**
     * Returning from the detail screen rebuilds the rows, because the resume and favorites lists
     * may have changed there.
     */
    override fun onResume() {
        super.onResume()
        // With no streams, a reload happens only after a failed load. A load still running, or one
        // that returned nothing, is left alone.
        if (streams.isEmpty()) {
            if (loadFailed) { loadFailed = false; lifecycleScope.launch { loadMovies() } }
            return
        }
        // Matching by title survives index shifts. For example, "All" at index 3 moves to 2 when
        // one theme row disappears, and indexOfFirst finds 2. A missing title falls back to row 0.
        val savedTitle  = categoryRows.getOrNull(selectedCategory)?.title
        val wasInGrid   = focusGridPending
        buildRows()
        val newCat = categoryRows.indexOfFirst { it.title == savedTitle }.let { if (it < 0) 0 else it }
        selectedCategory = newCat

        updateCategoryAdapter(newCat)
        selectCategory(newCat)

        if (wasInGrid && gridAdapter.currentList.isNotEmpty()) {
            updateHeader()
            // Clamped to the refreshed list. A remembered position 7 with 5 items becomes 4, and
            // -1 becomes 0.
            val targetPos = pendingGridPosition.coerceIn(0, (gridAdapter.currentList.size - 1).coerceAtLeast(0))
            pendingGridPosition = -1
            binding.movieGrid.scrollToPosition(targetPos)
            // Posted so the scroll has laid out the card before it is asked for focus.
            binding.movieGrid.post(FocusNewPosRunnable(targetPos))
        } else {
            focusGridPending = false
            // Focus returns to the selected row of the category list once it is laid out.
            binding.movieCategoryList.post(FocusCategoryPosRunnable(newCat))
        }
    }

    /**
     * Drops any delayed category selection so it cannot run after the activity is gone.
     */
    override fun onDestroy() { super.onDestroy(); handler.removeCallbacksAndMessages(null) }

    /**
     * Only key-down events are intercepted. RIGHT from a category row enters the grid, LEFT from
     * the grid's first column and BACK while in the grid return to the list, and every other key
     * gets the default handling.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action != KeyEvent.ACTION_DOWN) return super.dispatchKeyEvent(event)
        // Focus is located by the IDs of the row and card item views.
        val focusInCat    = currentFocus?.id == R.id.categoryRow
        val focusInGrid   = currentFocus?.id == R.id.movieCard
        when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_RIGHT -> if (focusInCat) { moveFocusToGrid(); return true }
            KeyEvent.KEYCODE_DPAD_LEFT  -> if (focusInGrid) {
                val gridManager = binding.movieGrid.layoutManager as? GridLayoutManager
                if (gridManager != null) {
                    val focused = currentFocus
                    if (focused != null) {
                        val position = binding.movieGrid.findContainingViewHolder(focused)?.bindingAdapterPosition
                        // Only leave the grid from its first column
                        if (position != null && position % gridManager.spanCount != 0) {
                            // Position 7 with 5 spans gives 2, so LEFT moves within the grid.
                            // Position 10 gives 0 and falls through to the category list. An
                            // unknown position also falls through.
                            return super.dispatchKeyEvent(event)
                        }
                    }
                }
                focusGridPending = false
                binding.movieCategoryList.post(FocusCategoryRunnable())
                return true
            }
            // BACK only leaves the screen once focus is already in the category list.
            KeyEvent.KEYCODE_BACK -> if (focusGridPending) {
                focusGridPending = false
                binding.movieCategoryList.post(FocusCategoryRunnable())
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Does nothing for an empty row, so focus never moves into an empty grid.
     */
    private fun moveFocusToGrid() {
        if (gridAdapter.currentList.isEmpty()) return
        updateHeader()
        focusGridPending = true
        binding.movieGrid.post(FocusGridRunnable())
    }

    /**
     * Both requests are attempted even if the first fails, and the first error is kept. On failure
     * the loading box stays visible showing the no-connection text, streams keep their previous
     * value, and loadFailed makes onResume try again.
     */
    private suspend fun loadMovies() {
        binding.movieLoadingText.setText(R.string.ibo_loading_movies)
        binding.movieLoadingBox.visibility = View.VISIBLE
        val user = prefs.getUser()
        val pass = prefs.getPass()
        var loadError: Throwable? = null
        val catalogStreams = runCatching { ApiRepository.getVodStreams(user, pass) }.getOrElse { loadError = it; emptyList() }
        val catalogCategories = runCatching { ApiRepository.getVodCategories(user, pass) }.getOrElse { loadError = loadError ?: it; emptyList() }
        if (loadError != null) {
            loadFailed = true
            binding.movieLoadingText.setText(R.string.no_connection)
            return
        }
        binding.movieLoadingBox.visibility = View.GONE

        streams = catalogStreams
        categories = catalogCategories
        buildRows()
        // On the first load selectedCategory is still 0, so the first row is shown.
        updateCategoryAdapter(selectedCategory)
        selectCategory(selectedCategory)
    }

    /**
     * When the adult filter is on, hidden category IDs are removed from every row. Recent and
     * favorite IDs are mapped to streams in their saved order, and IDs with no matching stream are
     * dropped.
     */
    private fun buildRows() {
        val catHidden = getAdultCategoryIds()
        val recentMovies  = prefs.getIdList("recent_movies")
            .mapNotNull { id -> streams.firstOrNull { it.vodId == id.toLong() } }
            .filter { it.categoryId !in catHidden }
        val currentTheme  = TvHelper.cachedThemeConfig
        val randomMovies = if (currentTheme != null) {
            val map = streams.associateBy { it.vodId }
            // The lookup returns null for unknown IDs and for streams in hidden categories.
            TvHelper.groupByTitle(currentTheme.extra as List<NamedList2>) { vodId: Long -> map[vodId]?.takeIf { it.categoryId !in catHidden } }
        } else emptyList()
        // Groups all streams. Hidden categories are skipped in the loop below by the same
        // name-keyword test that getAdultCategoryIds uses.
        val catIdMap = streams.groupBy { it.categoryId }
        val allMovies = streams.filter { it.categoryId !in catHidden }

        categoryRows = buildList {
            if (randomMovies.isNotEmpty()) addAll(randomMovies.map { (title, items) -> Filter2(title, items as List<*>, true, true) })
            // The resume and favorites rows are always added, even when empty, while catalog
            // categories appear only when they have streams.
            add(Filter2(getString(R.string.ibo_resume), recentMovies, true, false))
            add(Filter2(getString(R.string.ibo_all), allMovies, false, false))
            val favorites = prefs.getIdList("mylist_movies")
                .mapNotNull { id -> streams.firstOrNull { it.vodId == id.toLong() } }
                .filter { it.categoryId !in catHidden }
            add(Filter2(getString(R.string.ibo_favs), favorites, true, false))
            for (category in categories) {
                if (AdultContentFilter.isAdultFilterEnabled(prefs) && AdultContentFilter.containsAdultKeyword(category.categoryName)) continue
                val movies = catIdMap[category.categoryId] ?: emptyList()
                // Titles are trimmed, and onResume matches rows by this trimmed title.
                if (movies.isNotEmpty()) add(Filter2(category.categoryName.trim(), movies, false, false))
            }
        }
    }

    /**
     * Empty when the filter is off, so nothing is hidden.
     */
    private fun getAdultCategoryIds(): Set<String> =
        if (!AdultContentFilter.isAdultFilterEnabled(prefs)) emptySet()
        else categories.filter { AdultContentFilter.containsAdultKeyword(it.categoryName) }.map { it.categoryId }.toSet()

    /**
     * Passes each row's title and item count, the index of each section-header row, and the theme
     * value that updateHeader also uses as the header text colour, or 0 without a theme.
     */
    private fun updateCategoryAdapter(position: Int) {
        catAdapter.setItems(
            categoryRows.map { it.title },
            position,
            categoryRows.map { it.movies.size },
            categoryRows.indices.filter { categoryRows[it].isSectionHeader }.toSet(),
            TvHelper.cachedThemeConfig?.position ?: 0
        )
    }

    /**
     * Fixed rows keep their stored order. Otherwise sort setting 1, 2 or 3 picks a comparator, and
     * any other value uses the default one.
     */
    private fun getSortedItems(position: Int): List<VodStream> {
        val row = categoryRows.getOrNull(position) ?: return emptyList()
        val items = row.movies as List<VodStream>
        if (row.fixed) return items
        return when (prefs.getGridSort()) {
            1 -> items.sortedWith(ItemComparator3(13))
            2 -> items.sortedWith(ItemComparator3(11))
            3 -> items.sortedWith(ItemComparator3(15))
            else -> items.sortedWith(ItemComparator3(22))
        }
    }

    /**
     * Indices outside the rows are ignored, including every index when no rows exist yet.
     */
    private fun selectCategory(position: Int) {
        if (position !in categoryRows.indices) return
        TvHelper.applyRootBackground(binding.movieRoot, categoryRows[position].isSectionHeader) { updateHeader() }
        gridAdapter.currentList = getSortedItems(position)
        // A full refresh is needed because currentList is replaced directly rather than diffed.
        gridAdapter.notifyDataSetChanged()
        binding.movieGrid.scrollToPosition(0)
        updateHeader()
    }

    /**
     * The text has no space before the count, for example "Action(12)". Section-header rows get
     * the theme's text colour and a gradient fading to transparent, and other rows get white text
     * on no background.
     */
    private fun updateHeader() {
        val row   = categoryRows.getOrNull(selectedCategory) ?: return
        val count = row.movies.size
        binding.movieGridHeader.text =
            (if (row.isSectionHeader) TvHelper.buildRowTitle(row.title) else row.title) + "($count)"
        val bar       = binding.movieGridHeader
        val themeConfig = TvHelper.cachedThemeConfig
        if (row.isSectionHeader && themeConfig != null) {
            bar.setTextColor(themeConfig.position)
            bar.background = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(themeConfig.count, Color.TRANSPARENT)
            ).apply { cornerRadius = 18f }
        } else {
            bar.setTextColor(Color.WHITE)
            bar.background = null
        }
    }

    /**
     * Debounces category browsing. Moving through several rows within 500 ms loads only the last
     * one, while selectedCategory updates at once for the header and the picker.
     */
    private fun goToCategory(position: Int) {
        selectedCategory = position
        handler.removeCallbacks(selectCategoryRunnable)
        handler.postDelayed(selectCategoryRunnable, 500L)
    }

    private fun onMovieClick(stream: VodStream) {
        // Remembers the card so onResume can scroll back to it. A stream that is not found maps to
        // 0.
        pendingGridPosition = gridAdapter.currentList.indexOfFirst { it.vodId == stream.vodId }.coerceAtLeast(0)
        val cls = ThemeManager.resolveActivityClass(this, DetailKind.FICHA_PELI, MovieDetailActivity::class.java)
        // The detail screen receives the stream's id, name, poster and ext as extras.
        startActivity(Intent(this, cls).putExtra("id", stream.vodId).putExtra("name", stream.name).putExtra("poster", stream.poster).putExtra("ext", stream.ext))
    }

    /**
     * A long press toggles the favorite, then refreshes the rows and list counts without reloading
     * the grid that is showing.
     */
    private fun onMovieLongClick(stream: VodStream) {
        prefs.toggleInList("mylist_movies", stream.vodId)
        buildRows()
        updateCategoryAdapter(selectedCategory)
    }

    private fun showCategoryPicker() {
        // Menu entries read like "Drama (8)", with a space, unlike the grid header.
        val items = categoryRows.map { filter -> "${filter.title} (${filter.movies.size})" }
        // A choice is applied at once, without the 500 ms delay used for list focus.
        DialogUtils.showSimpleMenu(this, getString(R.string.ibo_menu_category), items, selectedCategory) { selectedIndex ->
            selectedCategory = selectedIndex
            updateCategoryAdapter(selectedIndex)
            selectCategory(selectedIndex)
        }
    }

    companion object {
        const val DEFAULT_INDEX    = 0
    }
}
