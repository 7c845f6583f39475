/*
 * Builds a TV catalog screen with a collapsible sidebar (a search button above a vertical list)
 * beside a vertical list of content rows, and routes D-pad focus between the two. onCreate checks
 * credentials, builds every view, expands the sidebar and launches LoadCatalogCoroutine with this
 * activity. The methods share mutable state: currentRows is what the rows adapter shows, allRows
 * the full catalog, inMyList the favorites mode, focusedRow the last row scrolled to, and
 * sidebarExpanded the sidebar state. loadFavorites and exitFavorites swap currentRows and clear
 * scrollOffsets. setSidebarExpanded resizes and rescales the content, scrollToRow records the row
 * and posts a focus task, and onResume refreshes favorites or the followed row.
 */
package com.lantatix.canales.temas.kai

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lantatix.canales.ActivationActivity
import com.ziontv.tv.R

import app.core.BaseActivity
import app.core.CategoryGroup4
import app.core.CatalogRepository3
import app.core.ActionClickListener
import app.core.CommonUtils2
import app.core.ContentLists2
import app.core.FileEntry6
import app.core.FocusChangeListener
import app.core.FocusScrollTask
import app.core.ItemAdapter7
import app.core.ItemComparator2
import app.core.KaiCatalogBinder
import app.core.KaiViewFactory
import app.core.LoadCatalogCoroutine
import app.core.RankingComparator
import app.core.ResultSupplier
import app.core.Selector
import app.core.SettingsStore
import app.core.ThemeManager
import app.core.ViewActionListener
import app.core.ViewFactory

import kotlin.math.min

import kotlinx.coroutines.launch

/**
 * Open so a subclass can override getMode; onCreate, dispatchKeyEvent and onResume are final.
 */
open class CatalogoKaiActivity : BaseActivity() {

    companion object {
        /**
         * Shared header sentinel, recognised by identity (===) in the rows adapter's view-type
         * lambda, so only this exact instance becomes view type 0; loadFavorites and exitFavorites
         * both put it first in currentRows.
         */
        val filaVacia = CategoryGroup4("", emptyList<FileEntry6>())

        /**
         * Builds one focusable tile (icon over label), appends it to layout at a scaled 260x160
         * size with a 24 end margin, and returns it. Clicks run action through
         * ActionClickListener(16, action), and focus changes pass focusIndex to
         * FocusChangeListener. The background is a state drawable built from the two gradients
         * below.
         */
        fun createTile(activity: CatalogoKaiActivity, layout: LinearLayout, iconRes: Int, labelRes: Int, focusIndex: Int, action: ResultSupplier): LinearLayout {
            val tile = LinearLayout(activity)
            tile.setOrientation(1)
            tile.setGravity(17)
            tile.setFocusable(true)
            tile.setClickable(true)
            
            val normalBg = ViewFactory.createGradientSimple(activity.layoutHelper, -15388316, 12, 5, -342737, false, 16)
            val focusedBg = ViewFactory.createGradientSimple(activity.layoutHelper, -15388316, 12, 0, 0, false, 28)
            
            tile.setBackground(ViewFactory.createStateDrawable(normalBg, focusedBg, null))
            
            val icon = activity.layoutHelper.createImageView(iconRes, -1)
            tile.addView(icon, LinearLayout.LayoutParams(activity.layoutHelper.scaleDimen(56), activity.layoutHelper.scaleDimen(56)))
            
            val label = activity.layoutHelper.createTextWithSize(activity.getString(labelRes), 26, -1, true, 1)
            
            val labelParams = LinearLayout.LayoutParams(activity.layoutHelper.wrapContent, activity.layoutHelper.wrapContent)
            labelParams.topMargin = activity.layoutHelper.scaleDimen(12)
            tile.addView(label, labelParams)
            
            tile.setOnClickListener(ActionClickListener(16, action))
            tile.setOnFocusChangeListener(FocusChangeListener(focusIndex, 2, activity))
            
            val tileParams = LinearLayout.LayoutParams(activity.layoutHelper.scaleDimen(260), activity.layoutHelper.scaleDimen(160))
            tileParams.setMarginEnd(activity.layoutHelper.scaleDimen(24))
            layout.addView(tile, tileParams)
            
            return tile
        }
    }

    lateinit var layoutHelper: ViewFactory
    lateinit var preferences: SettingsStore
    
    lateinit var sidebar: LinearLayout
    lateinit var sidebarInner: LinearLayout
    /**
     * Stay null until assigned elsewhere; dispatchKeyEvent reaches them with ?. so header
     * Left/Right does nothing while they are unset.
     */
    var leftTab: LinearLayout? = null
    var rightTab: LinearLayout? = null
    lateinit var searchButton: FrameLayout
    lateinit var sidebarList: RecyclerView
    
    lateinit var content: FrameLayout
    lateinit var rowsList: RecyclerView
    lateinit var spinner: ProgressBar
    lateinit var emptyText: TextView
    
    /**
     * Returned by getMode unless a subclass overrides it; the mode switch in onCreate sends this
     * value to its else branch.
     */
    val defaultMode = "pelis"
    var catalogo: ContentLists2? = null
    val state = RecyclerView.RecycledViewPool()
    /**
     * allRows holds the full catalog rows; currentRows starts as the same empty list and is
     * replaced whenever the adapter's list changes.
     */
    var allRows: List<CategoryGroup4> = emptyList()
    var currentRows: List<CategoryGroup4> = allRows
    @JvmField var sidebarExpanded = true
    /**
     * Sidebar position focused when focus is lost while the sidebar is expanded.
     */
    var initialPosition = 0
    /**
     * Read from the "orden_vod" preferences in onCreate (default 2); sortRows maps 0 and 1 to
     * ItemComparator2 keys, 2 to RankingComparator, and any other value to no sorting.
     */
    var sortOrder = 2
    
    /**
     * Row matched by identity in exitFavorites (left unsorted) and in onResume (replaced when its
     * ids change).
     */
    var filaFavoritos: CategoryGroup4? = null
    var inMyList = false
    /**
     * Keyed by adapter row index, so it is cleared every time currentRows is replaced and indexes
     * point to other rows.
     */
    @JvmField val scrollOffsets = HashMap<Int, Int>()
    /**
     * -1 means no row recorded; scrollToRow sets it, and dispatchKeyEvent and getFocusedRowIndex
     * prefer it over looking up the focused view.
     */
    @JvmField var focusedRow = -1
    /**
     * When false, sortRows returns the sorted list reversed.
     */
    var ascendente = false

    /**
     * Always expands the sidebar first. A negative index focuses the search button. In favorites
     * mode sidebar item 0 is focused whatever the index; otherwise the index is clamped to the
     * adapter. For example, 5 items and index 9 give 4, and a missing adapter gives maxItems 1,
     * hence 0.
     */
    fun focusSidebarItem(index: Int) {
        setSidebarExpanded(true)
        if (index < 0) {
            searchButton.requestFocus()
            return
        }
        
        if (inMyList) {
            CommonUtils2.scrollAndFocus(sidebarList, 0, 10)
        } else {
            val maxItems = sidebarList.adapter?.itemCount ?: 1
            CommonUtils2.scrollAndFocus(sidebarList, index.coerceIn(0, (maxItems - 1).coerceAtLeast(0)), 10)
        }
    }

    // D-pad navigation between the search button, the sidebar list and the content rows
    final override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val keyCode = event.getKeyCode()
        
        // Back is consumed on both DOWN and UP so the default back handling never runs, but it
        // acts only on UP. A collapsed sidebar is expanded on the current row's item. An expanded
        // sidebar in favorites returns to the full catalog. Otherwise the activity finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (!sidebarExpanded) {
                    focusSidebarItem(getFocusedRowIndex())
                } else {
                    if (inMyList) {
                        exitFavorites()
                        CommonUtils2.scrollAndFocus(sidebarList, 0, 10)
                    } else {
                        finish()
                    }
                }
            }
            return true
        }
        
        // Apart from back, only key-down arrow events are intercepted; everything else takes the
        // default path.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return super.dispatchKeyEvent(event)
        }
        
        val isLeft = keyCode == KeyEvent.KEYCODE_DPAD_LEFT
        val isRight = keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
        val isUp = keyCode == KeyEvent.KEYCODE_DPAD_UP
        val isDown = keyCode == KeyEvent.KEYCODE_DPAD_DOWN
        
        if (!isLeft && !isRight && !isUp && !isDown) {
            return super.dispatchKeyEvent(event)
        }
        
        val focused: View? = getCurrentFocus()
        
        // From the search button only Down moves, and only into a non-empty sidebar; the other
        // arrows are swallowed so focus stays put.
        if (focused == searchButton) {
            if (isDown && (sidebarList.adapter?.itemCount ?: 0) > 0) {
                CommonUtils2.scrollAndFocus(sidebarList, 0, 10)
            }
            return true
        }
        
        // In the sidebar, Up at the first item (or at position -1) goes to search. Right opens the
        // row with the same index, and Left is swallowed because nothing lies to the left.
        if (focused != null && focused.parent == sidebarList) {
            val pos = sidebarList.getChildAdapterPosition(focused)
            if (isUp && pos <= 0) {
                searchButton.requestFocus()
                return true
            }
            if (isRight) {
                moveToRowIndex(pos)
                return true
            }
            if (isLeft) return true
            return super.dispatchKeyEvent(event)
        }
        
        // Finds the top-level row holding the focus even when the focus sits inside that row's
        // nested list.
        val parentRow: View? = if (focused != null) rowsList.findContainingItemView(focused) else null
        
        if (parentRow != null) {
            val pos = if (focusedRow >= 0) focusedRow else rowsList.getChildAdapterPosition(parentRow)
            
            // Up from row 0 goes to the search button, expanding the sidebar; Down on the last row
            // is consumed without wrapping.
            if (isUp) {
                if (pos <= 0) focusSidebarItem(-1)
                else {
                    scrollToRow(pos - 1)
                }
                return true
            }
            
            if (isDown) {
                if (pos < currentRows.size - 1) {
                    scrollToRow(pos + 1)
                }
                return true
            }
            
            // Row 0 is treated as the header holding the two tabs: Left steps from the right tab
            // to the left one, then out to sidebar item 0; Right only steps from the left tab to
            // the right one.
            val isFavoritesRow = (pos == 0)
            
            if (isFavoritesRow && isLeft) {
                if (focused == rightTab) {
                    leftTab?.requestFocus()
                } else {
                    focusSidebarItem(0)
                }
                return true
            }
            
            if (isFavoritesRow && isRight) {
                if (focused == leftTab) {
                    rightTab?.requestFocus()
                }
                return true
            }
            
            // In a content row, Left leaves to the sidebar only from the first item of the nested
            // list tagged "kai_fila". An unknown position counts as 0. From later items the
            // default handler moves left inside the row.
            if (isLeft) {
                var listInner = parentRow.findViewWithTag<View>("kai_fila") as RecyclerView?
                val itemPos = if (listInner != null) listInner.findContainingItemView(focused!!)?.let { listInner.getChildAdapterPosition(it) } ?: 0 else 0
                
                if (itemPos <= 0) {
                    focusSidebarItem(pos)
                    return true
                }
            }
            return super.dispatchKeyEvent(event)
        }
        
        // Visible focus outside the rows keeps default handling. Below, focus is missing or
        // hidden, so it is restored: to the sidebar at initialPosition, to search if the sidebar
        // is empty, or to the current row when collapsed.
        if (focused != null && focused.isShown()) {
            return super.dispatchKeyEvent(event)
        }
        
        if (sidebarExpanded) {
            if ((sidebarList.adapter?.itemCount ?: 0) > 0) {
                CommonUtils2.scrollAndFocus(sidebarList, initialPosition, 10)
            } else {
                searchButton.requestFocus()
            }
        } else {
            scrollToRow(getFocusedRowIndex())
        }
        
        return true
    }

    /**
     * Any index above 0 leaves favorites first, so the clamp runs against the full catalog. With 8
     * rows, index 12 becomes 7. With no rows the target is 0, and scrollToRow then ignores it.
     */
    fun moveToRowIndex(index: Int) {
        if (inMyList && index > 0) exitFavorites()
        setSidebarExpanded(false)
        val maxRows = currentRows.size - 1
        val targetRow = if (inMyList) min(index, maxRows) else index.coerceIn(0, maxRows.coerceAtLeast(0))
        scrollToRow(targetRow)
    }

    /**
     * Falls back to 0 when no row is recorded, nothing has focus, or the focus is outside
     * rowsList.
     */
    fun getFocusedRowIndex(): Int {
        if (focusedRow >= 0) return focusedRow
        val focused = getCurrentFocus() ?: return 0
        val parent = rowsList.findContainingItemView(focused)
        if (parent != null) {
            val pos = rowsList.getChildAdapterPosition(parent)
            if (pos >= 0) return pos
        }
        return 0
    }

    fun isMovieMode(): Boolean = CatalogRepository3.isCategoryMode(getMode())

    /**
     * Drives the header title and icon, the favorites source, and isMovieMode.
     */
    open fun getMode(): String = defaultMode

    /**
     * Out-of-range indexes are ignored, so focusedRow never points past currentRows. Row 0 aligns
     * flush and later rows sit 24 scaled units down. The focus task runs on the next animation
     * frame, after the scroll has been requested.
     */
    fun scrollToRow(index: Int) {
        if (index < 0 || index >= currentRows.size) return
        focusedRow = index
        val layoutManager = rowsList.layoutManager as LinearLayoutManager
        layoutManager.scrollToPositionWithOffset(index, layoutHelper.scaleDimen(if (index == 0) 0 else 24))
        rowsList.postOnAnimation(FocusScrollTask(this, index, 15, 5))
    }

    /**
     * Does nothing until catalogo is loaded. Stored ids are matched against each FileEntry6's
     * size; with duplicate keys, associateBy keeps the last item. In category mode, entries with
     * id 0 are looked up among movie favorites and id 1 among series, movies first. Otherwise one
     * list is chosen by mode and duplicates are dropped. Each list is walked newest-first
     * (asReversed), and ids with no match are skipped.
     */
    fun loadFavorites() {
        val catalog = catalogo ?: return
        inMyList = true
        val mode = getMode()
        val movieFavs = preferences.getIdList("mylist_movies")
        val seriesFavs = preferences.getIdList("mylist_series")
        
        val favoritos = if (CatalogRepository3.isCategoryMode(mode)) {
            val items = CatalogRepository3.loadItems(mode, catalog)
            val moviesByKey = items.filter { it.id == 0 }.associateBy { it.size }
            val seriesByKey = items.filter { it.id == 1 }.associateBy { it.size }
            movieFavs.asReversed().mapNotNull { moviesByKey[it] } + seriesFavs.asReversed().mapNotNull { seriesByKey[it] }
        } else {
            val source = CatalogRepository3.selectSource(mode, catalog).second
            val byKey = source.associateBy { it.size }
            val list = if (mode == "series") seriesFavs else movieFavs
            list.asReversed().mapNotNull { byKey[it] }.distinctBy { it.size }
        }
        
        // The header row is always present; the favorites row is added only when something
        // matched, and the empty message is shown otherwise.
        currentRows = if (favoritos.isEmpty()) listOf(filaVacia) else listOf(filaVacia, CategoryGroup4(getString(R.string.kai_favoritos_t), sortRows(favoritos)))
        scrollOffsets.clear()
        (rowsList.adapter as ItemAdapter7).setItems(currentRows)
        emptyText.setText(R.string.kai_fav_vacio_kai)
        emptyText.setVisibility(if (favoritos.isEmpty()) View.VISIBLE else View.GONE)
    }

    /**
     * An unknown sortOrder returns the input untouched, skipping the ascendente reversal. With
     * sortOrder 2 and ascendente false, the ranking order comes back reversed.
     */
    fun sortRows(list: List<FileEntry6>): List<FileEntry6> {
        val sorted = when (sortOrder) {
            0 -> list.sortedWith(ItemComparator2(28))
            1 -> list.sortedWith(ItemComparator2(29))
            2 -> list.sortedWith(RankingComparator(0))
            else -> return list
        }
        return if (ascendente) sorted else sorted.asReversed()
    }

    /**
     * Collapsing narrows the sidebar to 48 scaled units and hides its contents. Expanding widens
     * it to 525 and scales the content to 0.75 around its top-left corner. The layout size is
     * divided by the scale so the shrunken content still fills the rest of the screen: a 1920 px
     * screen with a 525 px sidebar gets a 1860 px layout drawn 1395 px wide.
     */
    fun setSidebarExpanded(expanded: Boolean) {
        sidebarExpanded = expanded
        val sidebarWidth = layoutHelper.scaleDimen(if (expanded) 525 else 48)
        
        val sidebarParams = sidebar.getLayoutParams() as FrameLayout.LayoutParams
        sidebarParams.width = sidebarWidth
        sidebar.setLayoutParams(sidebarParams)
        
        sidebarInner.setVisibility(if (expanded) View.VISIBLE else View.GONE)
        
        val metrics = resources.displayMetrics
        val scale = if (expanded) 0.75f else 1f
        val contentWidth = ((metrics.widthPixels - sidebarWidth) / scale).toInt()
        val contentHeight = (metrics.heightPixels / scale).toInt()
        
        val contentParams = FrameLayout.LayoutParams(contentWidth, contentHeight)
        contentParams.leftMargin = sidebarWidth
        content.setLayoutParams(contentParams)
        
        content.setPivotX(0f)
        content.setPivotY(0f)
        content.setScaleX(scale)
        content.setScaleY(scale)
        
        // Only rows attached at this moment have their "kai_titulo" views toggled.
        for (i in 0 until rowsList.getChildCount()) {
            val row = rowsList.getChildAt(i)
            val titleView = row.findViewWithTag<View>("kai_titulo")
            if (titleView != null) {
                titleView.setVisibility(if (expanded) View.GONE else View.VISIBLE)
            }
        }
    }

    /**
     * Rebuilds from allRows with the current sortOrder each time, so a sort change applies on
     * return. The empty message is only hidden, never shown, here.
     */
    fun exitFavorites() {
        inMyList = false
        val showFilter = listOf(filaVacia)
        // The "following" row keeps its own order; every other row is re-sorted
        val processed = allRows.map { row ->
            if (row !== filaFavoritos) CategoryGroup4(row.name, sortRows(row.items as List<FileEntry6>)) else row
        }
        currentRows = showFilter + processed
        scrollOffsets.clear()
        (rowsList.adapter as ItemAdapter7).setItems(currentRows)
        if (allRows.isNotEmpty()) {
            emptyText.setVisibility(View.GONE)
        }
    }

    /**
     * The theme is applied before super.onCreate. Sort settings are read before the credentials
     * check.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        
        layoutHelper = ViewFactory(this, 3)
        preferences = SettingsStore(this)
        sortOrder = getSharedPreferences("orden_vod", Context.MODE_PRIVATE).getInt("kai", 2)
        ascendente = getSharedPreferences("orden_vod", Context.MODE_PRIVATE).getInt("kai_asc", 0) == 1
        
        // Without credentials, activation starts and no views are built; catalogo stays null, so
        // onResume does nothing.
        if (!preferences.hasCredentials()) {
            startActivity(Intent(this, ActivationActivity::class.java))
            finish()
            return
        }
        
        val rootLayout = FrameLayout(this)
        rootLayout.setBackgroundColor(-15458499)
        
        content = FrameLayout(this)
        content.setClipChildren(false)
        
        rowsList = CommonUtils2.createKaiList(6, this, horizontal = false)
        (rowsList.layoutManager as ListaFirme).lockScroll = true
        rowsList.setPadding(0, layoutHelper.scaleDimen(110), 0, layoutHelper.scaleDimen(260))
        // View type 0 is the header row (filaVacia), 1 a catalog row (KaiViewFactory kind 0).
        val rowType: (Any?) -> Any? = { row -> if (row === filaVacia) 0 else 1 }
        // Starts empty; rows arrive later through setItems.
        rowsList.setAdapter(ItemAdapter7(emptyList<CategoryGroup4>(), KaiViewFactory(this, 0), KaiCatalogBinder(this, 0) as (Any?, Any?, Any?) -> Any?, rowType))
        
        content.addView(rowsList, FrameLayout.LayoutParams(layoutHelper.matchParent, layoutHelper.matchParent))
        
        emptyText = layoutHelper.createTextWithSize("", 30, -6642763, false, 3)
        emptyText.setGravity(17)
        emptyText.setVisibility(View.GONE)
        
        content.addView(emptyText, FrameLayout.LayoutParams(layoutHelper.matchParent, layoutHelper.wrapContent, Gravity.CENTER))
        rootLayout.addView(content)
        
        sidebar = LinearLayout(this)
        sidebar.setOrientation(1)
        sidebar.setBackgroundColor(-15388316)
        
        sidebarInner = LinearLayout(this)
        sidebarInner.setOrientation(1)
        sidebarInner.setPadding(layoutHelper.scaleDimen(40), layoutHelper.scaleDimen(48), layoutHelper.scaleDimen(32), 0)
        
        searchButton = FrameLayout(this)
        searchButton.setFocusable(true)
        searchButton.setClickable(true)
        
        val searchBg = ViewFactory.createGradientSimple(layoutHelper, -342737, 0, 0, 0, true, 14)
        val searchFocus = ViewFactory.createGradientSimple(layoutHelper, 872415231, 0, 0, 0, true, 14)
        searchButton.setBackground(ViewFactory.createStateDrawable(searchBg, searchFocus, null))
        
        val searchIcon = ImageView(this)
        searchIcon.setImageResource(R.drawable.kai_ic_buscar)
        searchIcon.setDuplicateParentStateEnabled(true)
        // Duplicating the parent state lets the icon tint follow the button's focus.
        searchIcon.setImageTintList(ViewFactory.createSelectionColorsB(layoutHelper, -15724528, -1))
        searchButton.addView(searchIcon, FrameLayout.LayoutParams(layoutHelper.scaleDimen(40), layoutHelper.scaleDimen(40), Gravity.CENTER))
        searchButton.setOnClickListener(ViewActionListener(this, 8))
        
        val searchParams = LinearLayout.LayoutParams(layoutHelper.scaleDimen(80), layoutHelper.scaleDimen(80))
        searchParams.bottomMargin = layoutHelper.scaleDimen(28)
        sidebarInner.addView(searchButton, searchParams)
        
        // No adapter is set here, which is why the item counts above default with ?:.
        sidebarList = CommonUtils2.createKaiList(6, this, horizontal = false)
        sidebarList.setPadding(0, 0, 0, layoutHelper.scaleDimen(200))
        sidebarInner.addView(sidebarList, LinearLayout.LayoutParams(layoutHelper.matchParent, 0, 1f))
        
        sidebar.addView(sidebarInner, LinearLayout.LayoutParams(layoutHelper.matchParent, layoutHelper.matchParent))
        // The starting width matches the expanded width that setSidebarExpanded applies.
        rootLayout.addView(sidebar, FrameLayout.LayoutParams(layoutHelper.scaleDimen(525), layoutHelper.matchParent))
        
        // Any mode other than the three listed, including "pelis", gets the movies title and icon.
        val modeInfo = when (getMode()) {
            "series" -> Pair(R.string.kai_series_t, R.drawable.kai_ic_series)
            "conciertos" -> Pair(R.string.kai_musicales, R.drawable.kai_ic_concierto)
            "docs" -> Pair(R.string.kai_documentales, R.drawable.kai_ic_documental)
            else -> Pair(R.string.kai_peliculas_t, R.drawable.kai_ic_peliculas)
        }
        
        val headerLayout = LinearLayout(this)
        headerLayout.setOrientation(0)
        headerLayout.setGravity(16)
        headerLayout.addView(layoutHelper.createTextWithSize(getString(modeInfo.first), 34, -1, true, 1))
        
        val spacer = View(this)
        spacer.setBackground(ViewFactory.createGradientSimple(layoutHelper, -342737, 0, 0, 0, true, 14))
        
        val spacerParams = LinearLayout.LayoutParams(layoutHelper.scaleDimen(10), layoutHelper.scaleDimen(10))
        spacerParams.setMarginStart(layoutHelper.scaleDimen(16))
        spacerParams.setMarginEnd(layoutHelper.scaleDimen(16))
        headerLayout.addView(spacer, spacerParams)
        
        val iconView = layoutHelper.createImageView(modeInfo.second, -1)
        headerLayout.addView(iconView, LinearLayout.LayoutParams(layoutHelper.scaleDimen(40), layoutHelper.scaleDimen(40)))
        
        val headerParams = FrameLayout.LayoutParams(layoutHelper.wrapContent, layoutHelper.wrapContent, Gravity.TOP or Gravity.END)
        headerParams.topMargin = layoutHelper.scaleDimen(36)
        headerParams.rightMargin = layoutHelper.scaleDimen(48)
        rootLayout.addView(headerLayout, headerParams)
        
        spinner = ProgressBar(this)
        spinner.setIndeterminate(true)
        spinner.setIndeterminateTintList(ColorStateList.valueOf(-342737))
        rootLayout.addView(spinner, FrameLayout.LayoutParams(layoutHelper.scaleDimen(80), layoutHelper.scaleDimen(80), Gravity.CENTER))
        
        // setSidebarExpanded needs content, sidebar and rowsList, so it runs only after
        // setContentView. Focus then goes to search, and the spinner shows while the catalog
        // loads.
        setContentView(rootLayout)
        setSidebarExpanded(true)
        searchButton.requestFocus()
        spinner.setVisibility(View.VISIBLE)
        emptyText.setVisibility(View.GONE)
        
        // Runs in lifecycleScope, so the load is cancelled when the activity is destroyed.
        lifecycleScope.launch { LoadCatalogCoroutine(this@CatalogoKaiActivity).invoke() }
    }

    /**
     * In favorites mode the whole favorites view is rebuilt to pick up list changes made on other
     * screens. Otherwise only the followed row is checked again.
     */
    final override fun onResume() {
        super.onResume()
        if (inMyList && catalogo != null) {
            loadFavorites()
        } else {
            val catalog = catalogo
            if (catalog != null) {
                val oldFav = filaFavoritos
                if (oldFav != null) {
                    val mode = getMode()
                    // If the fresh list is empty, the old row is kept as is.
                    val freshFav = CatalogRepository3.selectCategoryByInitial(mode, catalog, preferences.getFollowing() as List<String>)
                    if (freshFav.isNotEmpty()) {
                        // Compares the ordered size values, so a reordering alone also counts as a
                        // change.
                        val oldIds = (oldFav.items as List<FileEntry6>).map { it.size.toLong() }
                        val newIds = freshFav.map { it.size.toLong() }
                        
                        if (newIds != oldIds) {
                            val newFav = CategoryGroup4(oldFav.name, freshFav)
                            filaFavoritos = newFav
                            allRows = allRows.map { if (it === oldFav) newFav else it }
                            
                            // indexOf returns -1 when the old row is not on screen, for example in
                            // favorites mode; allRows is updated anyway.
                            val index = currentRows.indexOf(oldFav)
                            if (index >= 0) {
                                val holder = rowsList.findViewHolderForAdapterPosition(index)
                                val wasFocused = holder?.itemView?.hasFocus() ?: false
                                
                                val newRows = currentRows.toMutableList()
                                newRows[index] = newFav
                                currentRows = newRows
                                
                                // Only the changed row is refreshed, so the rest keep their scroll state
                                val adapter = rowsList.adapter as ItemAdapter7
                                // Items are assigned directly, with a single notifyItemChanged in
                                // place of setItems.
                                adapter.items = currentRows
                                adapter.notifyItemChanged(index)
                                
                                // If the replaced row held focus, its offset is reset and it is
                                // focused again, since rebinding drops the focus.
                                if (wasFocused) {
                                    scrollOffsets[index] = 0
                                    scrollToRow(index)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
