/*
 * Shows a catalog in two states: a menu with a category list beside a 2×6 poster preview, and a
 * full-screen row browser over a backdrop and a darkening veil. onCreate builds the whole view
 * tree in code, then launches loadCatalog, and setupCategories installs or refreshes the category
 * adapter. showRows/selectRow enter and move through the rows, and returnToMenu/hideRows leave
 * them, while dispatchKeyEvent takes over back and vertical D-pad keys in between. Each focus move
 * bumps requestId, and every FocusRestorer posted is handed the id current at that moment.
 * onResume reloads the catalog when buildStateKey no longer matches lastState.
 */
package com.lantatix.canales.temas.red

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.AppUiUtils
import app.core.BaseActivity
import app.core.CatalogItemFactory2
import app.core.loadCatalog
import app.core.CatalogoRedItemBinder
import app.core.CatalogoRedRunnable
import app.core.CommonUtils
import app.core.FocusRestorer
import coil.Coil
import app.core.ImageLoading
import app.core.KeyNavListener
import app.core.NamedSection
import app.core.MediaFile2
import coil.request.ImageRequest
import app.core.SettingsStore
import app.core.ThemeManager
import app.core.UiHelpers
import app.core.ViewActionListener
import app.core.ViewFactory2
import app.core.ItemAdapter
import com.ziontv.tv.R
import kotlinx.coroutines.Job
import androidx.lifecycle.lifecycleScope
import com.lantatix.canales.temas.master.ListaFirme
import kotlinx.coroutines.launch

open class CatalogoRedActivity : BaseActivity() {

    /** Views of one catalog row, kept in the row's tag: its title and its list of cards. */
    class VFila(@JvmField val header: TextView, @JvmField val list: RecyclerView)

    /** Views of one poster card, kept in the card's tag: the poster and the fallback title. */
    class VCar(@JvmField val icon: ImageView, @JvmField val label: TextView)

    lateinit var p: ViewFactory2

    lateinit var prefs: SettingsStore

    lateinit var fondo: ImageView

    lateinit var velo: View

    lateinit var buscar: FrameLayout

    lateinit var menu: FrameLayout

    lateinit var rvCats: RecyclerView

    lateinit var previa: LinearLayout

    lateinit var rvFilas: RecyclerView

    lateinit var progressBar: ProgressBar

    lateinit var messageView: TextView

    /**
     * Main-thread handler on which previewRunnable is debounced; onDestroy clears every callback
     * on it.
     */
    @JvmField val handler = Handler(Looper.getMainLooper())

    /**
     * Shared pool that keeps up to 40 recycled views of view type 0.
     */
    val pager = RecyclerView.RecycledViewPool().apply { setMaxRecycledViews(0, 40) }

    /**
     * "lista" stops dispatchKeyEvent from intercepting back and switches buildStateKey to the
     * saved-list ids; any other value uses the followed list.
     */
    var mode = "pelis"

    /**
     * Empty until the catalog is loaded; showRows, restoreFocus and the focus fallback in
     * dispatchKeyEvent do nothing while it is empty.
     */
    @JvmField var categories: List<NamedSection> = emptyList()

    /**
     * True only between showRows and hideRows, while rvFilas is visible and menu is gone.
     */
    @JvmField var inRows = false

    /**
     * Menu row that focus returns to; returnToMenu replaces it with the row that was open in the
     * browser.
     */
    var savedCategory = DEFAULT_INDEX

    /**
     * Row selected in the browser, always clamped by selectRow to a valid index, or 0 when there
     * are no categories.
     */
    var selectedCategory = DEFAULT_INDEX

    /**
     * Index of the focused row in the browser, or -1 outside it; any value of 0 or more makes
     * dispatchKeyEvent handle up and down itself.
     */
    var focusedItem = -1

    /**
     * Set by returnToMenu; while true, dispatchKeyEvent keeps consuming up and down even though
     * focusedItem is -1.
     */
    var restoring = false

    /**
     * Incremented on every row change and on leaving the rows, and passed to each FocusRestorer
     * when it is posted.
     */
    var requestId = 0

    /**
     * Offset stored per row index and read back when moving to that row; rows with no entry use 0.
     */
    val rowOffsets = HashMap<Int, Int>()

    val rowPositions = HashMap<Int, Int>()

    /** Backdrop path found for each item key, so each item is looked up once. */
    val backdrops = HashMap<String, String>()

    /**
     * Posted 700 ms after each selection change, with any earlier post removed first.
     */
    val previewRunnable = CatalogoRedRunnable(this, 0)

    /**
     * Cancelled by hideRows when the row browser closes.
     */
    var pendingJob: Job? = null

    /**
     * Compared with buildStateKey in onResume to decide whether to reload.
     */
    var lastState = ""

    val reloadRunnable = CatalogoRedRunnable(this, 1)

    /**
     * Subclasses override this to fix the mode; null falls back to the "rd_modo" intent extra,
     * then to "pelis".
     */
    open fun getInitialMode(): String? = null

    final override fun onCreate(savedInstanceState: Bundle?) {
        // Applied before super.onCreate and before any view is created.
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        p = ViewFactory2(this, 11)
        prefs = SettingsStore(this)
        mode = getInitialMode() ?: intent.getStringExtra("rd_modo") ?: "pelis"
        // Children are added in drawing order, so later ones sit on top: backdrop, veil, corner
        // image, search button, menu, rows, progress bar and message.
        val root = FrameLayout(this)
        root.setBackgroundColor(-16185079)
        fondo = ImageView(this)
        fondo.setScaleType(ImageView.ScaleType.CENTER_CROP)
        // Starts fully transparent; loadBackdrop fades it in once an image is requested.
        fondo.setAlpha(0f)
        root.addView(fondo, FrameLayout.LayoutParams(p.fillSize, p.fillSize))
        velo = View(this)
        velo.setBackground(ViewFactory2.gradientTheta(GradientDrawable.Orientation.TOP_BOTTOM, 1929379840, 1493172224, -654311424))
        velo.setAlpha(0f)
        root.addView(velo, FrameLayout.LayoutParams(p.fillSize, p.fillSize))
        root.addView(p.cornerImage(160, 46))
        buscar = FrameLayout(this)
        buscar.setFocusable(true)
        buscar.setClickable(true)
        buscar.setBackground(p.stateDrawableGrads(ViewFactory2.shapeDrawableCool(p, -21953, 0, 0, 0, true, 14), ViewFactory2.shapeDrawableCool(p, -5041638, 0, 0, 0, true, 14), null))
        buscar.setOnClickListener(ViewActionListener(this, 10))
        buscar.setOnKeyListener(KeyNavListener(this, 2))
        val magnify = ImageView(this)
        magnify.setImageResource(R.drawable.rd_ic_buscar)
        magnify.setImageTintList(ViewFactory2.colorStateFocusSelectedQuad(-12968192, -1, -1))
        // Lets the icon's tint follow the focus and selected state of the search button.
        magnify.setDuplicateParentStateEnabled(true)
        buscar.addView(magnify, FrameLayout.LayoutParams(p.pxValue(22), p.pxValue(22), 17))
        root.addView(buscar, FrameLayout.LayoutParams(p.pxValue(42), p.pxValue(42), 8388659).apply { leftMargin = p.pxValue(24); topMargin = p.pxValue(14) })
        menu = FrameLayout(this)
        rvCats = AppUiUtils.createListRecyclerView(6, this, false)
        rvCats.setPadding(0, p.pxValue(6), 0, p.pxValue(120))
        menu.addView(rvCats, FrameLayout.LayoutParams(p.pxValue(220), p.fillSize).apply { leftMargin = p.pxValue(30); topMargin = p.pxValue(64) })
        previa = LinearLayout(this)
        previa.setOrientation(1)
        previa.setClipChildren(false)
        // Preview grid: 2 rows of 6 posters
        for (row in 0 until 2) {
            val container = LinearLayout(this)
            container.setOrientation(0)
            for (i in 0 until 6) {
                val tile = ImageView(this)
                tile.setScaleType(ImageView.ScaleType.CENTER_CROP)
                tile.setBackgroundColor(-14935009)
                container.addView(tile, LinearLayout.LayoutParams(p.pxValue(112), p.pxValue(164)).apply { marginEnd = p.pxValue(10) })

            }
            // Only the second row gets a top margin, so the first sits flush with the top of the
            // grid.
            previa.addView(container, LinearLayout.LayoutParams(p.wrapSize, p.wrapSize).apply { topMargin = if (row > 0) p.pxValue(12) else 0 })

        }
        menu.addView(previa, FrameLayout.LayoutParams(p.wrapSize, p.wrapSize).apply { leftMargin = p.pxValue(262); topMargin = p.pxValue(74) })
        root.addView(menu, FrameLayout.LayoutParams(p.fillSize, p.fillSize))
        rvFilas = AppUiUtils.createListRecyclerView(6, this, false)
        rvFilas.setPadding(0, 0, 0, p.pxValue(260))
        // Hidden until showRows, which also hides the menu.
        rvFilas.setVisibility(View.GONE)
        (rvFilas.getLayoutManager() as ListaFirme).focusBlocked = true
        root.addView(rvFilas, FrameLayout.LayoutParams(p.fillSize, p.fillSize).apply { topMargin = p.pxValue(66); leftMargin = p.pxValue(22) })
        progressBar = ProgressBar(this)
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(-5041638))
        root.addView(progressBar, FrameLayout.LayoutParams(p.wrapSize, p.wrapSize, 17))
        messageView = ViewFactory2.textSmall(p, "", 16f, -3618616, false, 24)
        messageView.setGravity(17)
        messageView.setVisibility(View.GONE)
        messageView.setPadding(p.pxValue(60), 0, p.pxValue(60), 0)
        root.addView(messageView, FrameLayout.LayoutParams(p.fillSize, p.wrapSize, 17))
        setContentView(root)
        // Started after setContentView, so every view field it may touch is already set.
        this.lifecycleScope.launch { loadCatalog(this@CatalogoRedActivity) }

    }

    final override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Back in rows is consumed on both down and up but only acts on up, so the
        // menu isn't re-handled by the next event. In "lista" mode back is never intercepted here.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && inRows && mode != "lista") {
            if (event.getAction() == KeyEvent.ACTION_UP) returnToMenu()
            return true
        }
        // While browsing rows, the D-pad moves between rows instead of regular focus search
        if (event.getAction() == KeyEvent.ACTION_DOWN && (focusedItem >= 0 || restoring)) {
            when (event.getKeyCode()) {
                KeyEvent.KEYCODE_ENTER -> {}
                KeyEvent.KEYCODE_DPAD_UP -> {
                    if (focusedItem > 0) {
                        selectRow(focusedItem - 1, rowOffsets.get(focusedItem - 1) ?: 0)
                        return true
                    }
                    // Up from the first row leaves the browser for the search button without
                    // closing it: inRows stays true and rvFilas stays visible.
                    if (focusedItem == 0) {
                        focusedItem = -1
                        requestId++
                        buscar.requestFocus()
                    }
                    return true
                }
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    // With 5 categories maxS is 4, so down from row 4 is consumed without moving,
                    // and down from row 1 selects row 2 at its stored offset.
                    val maxS = categories.size - 1
                    if (focusedItem >= 0 && focusedItem < maxS) selectRow(focusedItem + 1, rowOffsets.get(focusedItem + 1) ?: 0)
                    return true
                }
                // Left, right and center pass through, so the cards in the selected row can be
                // navigated and opened.
                KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER -> {}

            }

        }
        // Focus fallback: on any key press with no focus, or with focus on the rvFilas or rvCats
        // container itself or on a hidden view, focus is rebuilt and the key is consumed.
        val focused = currentFocus
        if (event.getAction() == KeyEvent.ACTION_DOWN && categories.isNotEmpty()) {
            if (focused == null || focused == rvFilas) {
                restoreFocus()
                return true
            }
            if (focused == rvCats || !focused.isShown()) {
                restoreFocus()
                return true
            }
        }
        return super.dispatchKeyEvent(event)

    }

    /**
     * Example: with 5 categories, selectRow(7, 30) selects row 4; the row is scrolled flush to the
     * top, and the offset only reaches FocusRestorer.
     */
    fun selectRow(position: Int, offset: Int) {
        val last = categories.size - 1
        selectedCategory = position.coerceIn(0, if (last < 0) 0 else last)
        focusedItem = selectedCategory
        requestId++
        handler.removeCallbacks(previewRunnable)
        handler.postDelayed(previewRunnable, 700)
        (rvFilas.getLayoutManager() as? LinearLayoutManager)?.scrollToPositionWithOffset(selectedCategory, 0)
        // Posted so it runs after the scroll above has been laid out.
        rvFilas.post(FocusRestorer(requestId, this, selectedCategory, offset, 2))

    }

    fun showRows(startIndex: Int, offset: Int) {
        // Nothing is shown and no state changes while no categories are loaded.
        if (categories.isEmpty()) return
        inRows = true
        menu.setVisibility(View.GONE)
        rvFilas.setVisibility(View.VISIBLE)
        velo.animate().alpha(1f).setDuration(250).start()
        selectRow(startIndex, offset)

    }

    /**
     * Closes the browser and focuses the menu row matching the row that was open, then fills the
     * preview grid for it.
     */
    fun returnToMenu() {
        // Read before anything changes, since the menu row to restore is the browser's current
        // row.
        val oldCategory = selectedCategory
        focusedItem = -1
        restoring = true
        requestId++
        handler.removeCallbacks(previewRunnable)
        handler.postDelayed(previewRunnable, 700)
        hideRows()
        val previous = savedCategory
        savedCategory = oldCategory
        // Both the previously saved row and the new one are rebound so both redraw with the new
        // savedCategory.
        AppUiUtils.notifyItemChangedSafely(rvCats, previous)
        AppUiUtils.notifyItemChangedSafely(rvCats, oldCategory)
        (rvCats.getLayoutManager() as? LinearLayoutManager)?.scrollToPositionWithOffset(oldCategory, p.pxValue(120))
        AppUiUtils.requestFocusOrScroll(rvCats, oldCategory, 10)
        loadPreview(oldCategory)

    }

    /**
     * Cancels pendingJob and fades the backdrop and veil out over 250 ms as the menu comes back.
     */
    fun hideRows() {
        inRows = false
        menu.setVisibility(View.VISIBLE)
        rvFilas.setVisibility(View.GONE)
        pendingJob?.cancel(null)
        UiHelpers.fadeImage(fondo, 0f, 250)
        velo.animate().alpha(0f).setDuration(250).start()

    }

    /**
     * In the browser the current row is reselected at its stored offset; in the menu, focus goes
     * to savedCategory.
     */
    fun restoreFocus() {
        if (categories.isEmpty()) return
        if (inRows) {
            val rowIndex = selectedCategory
            val storedOffset = rowOffsets.get(rowIndex) ?: 0
            selectRow(rowIndex, storedOffset)
            return
        }
        AppUiUtils.requestFocusOrScroll(rvCats, savedCategory, 10)

    }

    /**
     * Fills the 2×6 grid from the first 12 items of the section at index; an index out of range
     * gives an empty list and hides every tile.
     */
    fun loadPreview(index: Int) {
        val items = categories.getOrNull(index)?.items ?: emptyList<Any?>()
        for (i in 0 until previa.getChildCount()) {
            val row = previa.getChildAt(i) as LinearLayout
            for (j in 0 until row.getChildCount()) {
                val tile = row.getChildAt(j) as ImageView
                // Row-major index: with 6 tiles per row, row 1 tile 2 shows item 8.
                val item = items.getOrNull(row.getChildCount() * i + j)

                // INVISIBLE, not GONE, so empty slots keep the grid's layout.
                tile.setVisibility(if (item != null) View.VISIBLE else View.INVISIBLE)
                // Items are cast to MediaFile2, so the section's items must be that type; a blank
                // path is passed to Coil as null.
                val artUrl = (item as MediaFile2?)?.path?.let { if (it.isNullOrBlank()) null else it }
                val loader = Coil.imageLoader(tile.getContext())
                val request = ImageRequest.Builder(tile.getContext())
                request.data(artUrl)
                request.target(tile)
                request.crossfade(true)
                request.size(240, 350)
                loader.enqueue(request.build())

            }

        }

    }

    /**
     * A null or blank path fades the backdrop out over 200 ms; otherwise the image loads into it
     * and it fades in over 300 ms.
     */
    fun loadBackdrop(path: String?) {
        if (path.isNullOrBlank()) {
            UiHelpers.fadeImage(fondo, 0f, 200)
            return
        }
        val loader = Coil.imageLoader(fondo.getContext())
        val request = ImageRequest.Builder(fondo.getContext())
        request.data(path)
        ImageLoading.loadInto(request, fondo, 500, loader)
        UiHelpers.fadeImage(fondo, 1f, 300)

    }

    /**
     * In "lista" mode both saved id lists are joined around "|", so movies [1, 2] and no series
     * give "1, 2|"; otherwise it is the first 30 followed entries.
     */
    fun buildStateKey(): String {
        return if (mode == "lista") {
            prefs.getIdList("mylist_movies").joinToString() + "|" + prefs.getIdList("mylist_series").joinToString()
        } else {
            prefs.getFollowing().take(30).joinToString()
        }

    }

    final override fun onResume() {
        super.onResume()
        // Skipped while no categories are loaded, which leaves the first load to onCreate.
        if (categories.isNotEmpty() && buildStateKey() != lastState) {
            this.lifecycleScope.launch { loadCatalog(this@CatalogoRedActivity) }
        }

    }

    final override fun onDestroy() {
        // Drops every pending callback, including the debounced preview, before the activity is
        // torn down.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()

    }

    companion object {
        @JvmField val `$stable` = 0

        const val DEFAULT_INDEX = 0

        /**
         * The first call creates the category adapter; later calls pass the new list to the
         * existing ItemAdapter, and an adapter of any other type is replaced.
         */
        @JvmStatic
        fun setupCategories(activity: CatalogoRedActivity) {
            val adapter = activity.rvCats.getAdapter() as? ItemAdapter
            if (adapter == null) {
                activity.rvCats.setAdapter(ItemAdapter(
                    activity.categories,
                    CatalogItemFactory2(activity, 1),
                    CatalogoRedItemBinder(activity, 1)
                ))
            } else {
                adapter.setItems(activity.categories)
            }

        }
    }

}
