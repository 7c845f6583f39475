/*
 * Shows a whole movie or series catalog for D-pad navigation: a left list of sections and a right
 * grid of items in rows of six, above a bottom bar. onCreate checks credentials, builds every view
 * in code, then calls startLoading, which fetches the catalog in lifecycleScope. refreshCatalog
 * turns the catalog into four fixed sections plus category sections, and showSelectedColumn fills
 * the grid from the section at selectedColumn. While focusRow is at least 0, dispatchKeyEvent
 * takes over up and down keys and calls moveToRow, which clamps the row, scrolls the grid and
 * reschedules a 700 ms task on the shared handler; onDestroy clears that handler.
 */
package com.lantatix.canales.temas.xdgo

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.AppHelpers
import app.core.BaseActivity
import app.core.BottomNavBar
import app.core.CatalogLists
import app.core.CatalogItemBinder2
import app.core.CatalogRepository4
import app.core.CatalogSection
import app.core.CatalogTask
import app.core.CatalogoItemFactory
import app.core.ItemAdapter4
import app.core.LifecycleScopes
import app.core.MainDialogs
import app.core.RecyclerFactory
import app.core.ResultSupplier
import app.core.RielListener
import app.core.ViewTreeUtils
import app.core.SettingsStore
import app.core.SortComparator5
import app.core.ThemeManager
import app.core.TopBarView
import app.core.VodItem
import app.core.ViewFactory2
import app.core.XdgoRunnable
import com.lantatix.canales.ActivationActivity
import com.ziontv.tv.R
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Pantalla única para todas las películas o todas las series.
 *
 *   Izquierda: columna de secciones (fijas y una por categoría).
 *   Derecha: sección activa desplegada en una grilla de 6 columnas; abajo, una
 *   barra de navegación con carrusel.
 */
open class CatalogoXdgoActivity : BaseActivity() {

    /**
     * Created in onCreate before any view, and every size below goes through its pxValue, fillSize
     * and wrapSize.
     */
    lateinit var scale: ViewFactory2
    lateinit var prefs: SettingsStore

    /** "pelis" para la carpeta Películas, "series" para Series. */
    open val mode: String = "pelis"

    // Layout mutable.
    lateinit var colRecycler: RecyclerView
    /**
     * Right-hand grid. Each adapter position holds one row of up to six items, so row numbers
     * double as adapter positions.
     */
    lateinit var rejectedRecycler: RecyclerView
    lateinit var loadingBar: ProgressBar
    lateinit var emptyView: TextView
    /**
     * Also the focus fallback in dispatchKeyEvent when there are no sections.
     */
    lateinit var carousel: BottomNavBar
    lateinit var actionBar: TopBarView

    /** Post sencillo que se va cancelando y reprogramando con cada tecla
     *  hasta quedarse quieto. */
    @JvmField val handler = Handler(Looper.getMainLooper())

    // ── Estado de la pantalla ────────────────────────────────────────────

    var catalogSource: CatalogLists? = null
    /**
     * Rebuilt by refreshCatalog, and indexed by selectedColumn. Indices 2 and 3 are the
     * continue-watching and favorites sections.
     */
    var sections: List<CatalogSection> = emptyList()
    /**
     * Flat item list of the displayed section. Row counts in dispatchKeyEvent and moveToRow are
     * derived from its size.
     */
    @JvmField var items: List<VodItem> = emptyList()

    /**
     * The theme is applied before super.onCreate. Without stored credentials the screen opens
     * ActivationActivity, finishes, and returns before any view is built.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        scale = ViewFactory2(this, 3)
        prefs = SettingsStore(this)
        if (!prefs.hasCredentials()) {
            startActivity(Intent(this, ActivationActivity::class.java)); finish(); return
        }
        // Negative extras are clamped to 0 here. The upper bound is clamped later in
        // refreshCatalog, once the section count is known.
        selectedColumn = intent.getIntExtra("xd_columna", 0).coerceAtLeast(0)

        val root = FrameLayout(this)
        root.setBackgroundColor(-15198184)

        actionBar = TopBarView(
            this,
            getString(if (mode == "series") R.string.xd_series else R.string.xd_peliculas), null, null, null, 28
        )
        ViewTreeUtils.addHeader(root, actionBar)

        // ── Barra inferior 
        carousel = BottomNavBar(
            this,
            if (mode == "series") 5 else 4,
            RielListener(this, 0),
            RielListener(this, 1),
            RielListener(this, 2)
        )
        carousel.setDerecha(RielListener(this, 3))
        carousel.attachTo(root)

        // ── COLUMNA 1: secciones 
        colRecycler = AppHelpers.createRecyclerView(6, this, false).apply {
            setPadding(0, 0, 0, scale.pxValue(40))
        }
        root.addView(
            colRecycler,
            FrameLayout.LayoutParams(scale.pxValue(224), scale.fillSize).apply {
                leftMargin = scale.pxValue(72); topMargin = scale.pxValue(72)
            }
        )

        // ── COLUMNA 2: sección activa en grilla de 6 columnas 
        rejectedRecycler = AppHelpers.createRecyclerView(6, this, false).apply {
            // Replaces the layout manager that createRecyclerView set. The cast on the following
            // line depends on this replacement.
            layoutManager = ListaFirme(context, RecyclerView.VERTICAL, null)
            setPadding(0, 0, 0, scale.pxValue(200))
        }
        (rejectedRecycler.layoutManager as ListaFirme).focusSearchBlocked = true
        root.addView(
            rejectedRecycler,
            FrameLayout.LayoutParams(scale.fillSize, scale.fillSize).apply {
                leftMargin = scale.pxValue(320)
                topMargin = scale.pxValue(71)
            }
        )

        // ── Indicador de carga + texto vacío 
        loadingBar = ProgressBar(this).apply {
            indeterminateTintList = ColorStateList.valueOf(0xFF00F0FF.toInt())
        }
        root.addView(
            loadingBar,
            FrameLayout.LayoutParams(scale.pxValue(36), scale.pxValue(36), Gravity.CENTER)
        )
        emptyView = ViewFactory2.textSecondary(
            scale, "", 13f, 0xFFEAEAEA.toInt(), false, 0
        ).apply {
            gravity = Gravity.CENTER; visibility = View.GONE
        }
        root.addView(
            emptyView, FrameLayout.LayoutParams(
                scale.pxValue(560), scale.wrapSize, Gravity.CENTER_VERTICAL
            ).apply { leftMargin = scale.pxValue(340) }
        )

        setContentView(root)
        // Called last because loading touches loadingBar, emptyView and actionBar, which must
        // already exist.
        startLoading()
    }

    /**
     * Only applies while the grid holds a virtual focus row; in that state every D-pad key is
     * consumed. Example with 14 items: from row 1, (1+1)*6 = 12 < 14, so down moves to row 2; from
     * row 2, 18 is not below 14, so down is ignored.
     */
    final override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && focusRow >= 0) {
            val cols = 6
            val total = items.size
            when (event.keyCode) {
                KeyEvent.KEYCODE_ENTER -> return true
                KeyEvent.KEYCODE_DPAD_UP -> {
                    if (focusRow > 0) moveToRow(focusRow - 1, focusColumn)
                    return true

                }
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    if ((focusRow + 1) * cols < total) moveToRow(focusRow + 1, focusColumn)
                    return true

                }
                KeyEvent.KEYCODE_DPAD_LEFT,
                KeyEvent.KEYCODE_DPAD_RIGHT,
                KeyEvent.KEYCODE_DPAD_CENTER -> return true
            }
        }

        // For any key-down except BACK, if nothing visible has focus or a recycler itself holds
        // it, focus goes to the selected section row, or to the bottom bar when there are no
        // sections, and the key is consumed.
        val focused = currentFocus
        if (event.action == KeyEvent.ACTION_DOWN && event.keyCode != KeyEvent.KEYCODE_BACK) {
            if (focused == null || !focused.isShown ||
                focused == rejectedRecycler || focused == colRecycler
            ) {
                if (sections.isNotEmpty())
                    AppHelpers.focusPosition(colRecycler, selectedColumn, 10)
                else
                    BottomNavBar.focusSelected(carousel)
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }

    final override fun onDestroy() {
        // Drops the pending debounce task and any other posts on this handler, so none of them run
        // after the screen is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    final override fun onResume() {
        super.onResume()

        // The first resume is skipped because startLoading covers it. Later resumes rebuild the
        // sections but redraw the grid only for columns 2 and 3, whose contents come from prefs.
        if (!firstResume && catalogSource != null) {
            val refreshCounts = selectedColumn == 2 || selectedColumn == 3
            refreshCatalog(refreshCounts)
        }
        firstResume = false
    }

    // ── Carga del catálogo ───────────────────────────────────────────────

    fun startLoading() {
        loadingBar.visibility = View.VISIBLE
        emptyView.visibility = View.GONE
        lifecycleScope.launch {
            runCatching {
                CatalogRepository4.loadCatalog(prefs)
            }.onSuccess { catalog ->
                catalogSource = catalog
                refreshCatalog(syncTabCounts = true)
                loadingBar.visibility = View.GONE
            }.onFailure {
                // Here the spinner is hidden before the grid is cleared, so the empty message can
                // appear. catalogSource stays null, so onResume will not refresh.
                loadingBar.visibility = View.GONE
                actionBar.setStatusText(getString(R.string.xd_error_catalogo))
                showSelectedColumn(null)
            }
        }
    }

    /** Columna que se despliega a la derecha y de la que se muestran sus ítems. */
    @JvmField var selectedColumn: Int = 0

    /** Foco real de OK (fila, columna). -1 (fila) = no hay foco todavía. */
    var focusRow = -1
    var focusColumn = 0
    /**
     * Set to selectedColumn each time the grid is filled.
     */
    @JvmField var lastColumn = -1

    /** Contador de movimientos de fila. */
    var requestCounter = 0
    val scrollDebounce = CatalogTask(this, 0)
    @JvmField val delayedTask = CatalogTask(this, 1)

    /**
     * Example: 14 items give rows = (14+5)/6 = 3, so a newRow of 5 becomes 2. With no items it
     * returns without touching focus or posting anything.
     */
    fun moveToRow(newRow: Int, col: Int) {
        val cols = 6
        val total = items.size
        if (total == 0) return
        val rows = (total + cols - 1) / cols
        focusRow = newRow.coerceIn(0, rows - 1)
        focusColumn = col
        // Reprograma la tarea diferida a 700 ms.
        requestCounter++
        val req = requestCounter
        // Removing before re-posting means rapid moves keep pushing the task back, so it runs 700
        // ms after the last move.
        handler.removeCallbacks(scrollDebounce)
        handler.postDelayed(scrollDebounce, 700L)
        scrollRejectedTo(focusRow)   // lleva la fila al tope sin traer el foco
        // Posted to the grid's queue, so it runs on a later main-loop pass, after this key event
        // has been handled.
        rejectedRecycler.post(XdgoRunnable(req, this, focusRow, col, 0))
    }

    var firstResume = true

    /** Rearma las secciones desde el catálogo cargado y redibuja la columna.
     *  @param syncTabCounts si además se vuelve a desplegar la sección activa.
     */
    fun refreshCatalog(syncTabCounts: Boolean) {
        // A no-op until a catalog has loaded.
        val catalog = catalogSource ?: return

        // ── 1) Todas y Recién agregados ──
        val todas = CatalogSection(
            getString(if (mode == "series") R.string.xd_todas_series else R.string.xd_todas_pelis),
            CatalogRepository4.uniqueItems(mode, catalog)
        )
        val recientes = CatalogSection(getString(R.string.xd_recien_agregados),
            CatalogRepository4.itemsFor(mode, catalog, 100))

        // ── 2) Continuar viendo: entradas "s<id>" (series) o "m<id>" (películas) ──
        val contTitle = getString(R.string.xd_continuar_viendo)
        val watched = prefs.getFollowing()
        val contTipo = if (mode == "series") 's' else 'm'
        // Items are keyed by their length value, and associateBy keeps the last item for each key.
        // In series mode, "s42" looks up key 42. Entries with the other prefix, a non-numeric tail
        // or no match are dropped, and repeats keep their first occurrence.
        val contIdMap = CatalogRepository4.categoriesFor(mode, catalog).second
            .associateBy { it.length }
        val continuar = CatalogSection(
            contTitle,
            watched
                .filter { it.firstOrNull() == contTipo }
                .mapNotNull { raw -> raw.drop(1).toLongOrNull()?.let { contIdMap[it] } }
                .distinctBy { it.length }
        )

        // ── 3) Favoritos desde la lista del usuario, en orden inverso ──
        val favTitle = getString(R.string.xd_favoritos)
        // The saved lists are reversed so the newest entries show first. Ids with no matching item
        // are dropped.
        val movieIds = prefs.getIdList("mylist_movies")
        val seriesIds = prefs.getIdList("mylist_series")
        val extrasIdMap = CatalogRepository4.categoriesFor(mode, catalog).second
            .associateBy { it.length }
        val favoritos = CatalogSection(
            favTitle,
            (if (mode == "series") seriesIds else movieIds).asReversed()
                .mapNotNull { extrasIdMap[it] }
                .distinctBy { it.length }
        )

        // This order fixes indices 0 to 3, which onResume and the empty-message choice rely on.
        val fixedSections = listOf(todas, recientes, continuar, favoritos)

        // ── 4) Una sección por categoría no vacía ──
        val (categories, catalogItems) = CatalogRepository4.categoriesFor(mode, catalog)
        // Sorting before groupBy keeps each category's list in comparator order. Groups are keyed
        // by the item's description and matched against the category id; categories without a
        // group, or with an empty one, get no section.
        val byCategory = catalogItems.sortedWith(SortComparator5(27)).groupBy { it.description }
        val categorySections = categories.mapNotNull { (categoryId, categoryName) ->
            byCategory[categoryId]?.takeIf { it.isNotEmpty() }?.let { CatalogSection(categoryName, it) }
        }

        val newSections = fixedSections + categorySections
        sections = newSections
        // Example: xd_columna 9 with 6 sections becomes 5. The four fixed sections keep the list
        // from being empty.
        selectedColumn =
            selectedColumn.coerceIn(0, newSections.indices.last.coerceAtLeast(0))
        // Si el adaptador ya existe y la cantidad no cambió, solo se rebindea.
        val colAdapter = colRecycler.adapter as? ItemAdapter4
        // With the same count, every row is only rebound with payload 1. A different count goes
        // through setItems instead.
        if (colAdapter == null) {
            colRecycler.adapter =
                ItemAdapter4(sections, CatalogoItemFactory(this, 0), CatalogItemBinder2(this, 0))
        } else if (colAdapter.items.size == sections.size) {
            colAdapter.items = sections; colAdapter.notifyItemRangeChanged(0, sections.size, 1)
        } else {
            colAdapter.setItems(sections)
        }
        if (syncTabCounts) {
            showSelectedColumn(null)
        }
    }

    /**
     * Resets the grid to the section at selectedColumn. A missing section yields an empty grid and
     * a blank title. scrollSrc runs after the grid has been posted.
     */
    fun showSelectedColumn(scrollSrc: ResultSupplier?) {
        lastColumn = selectedColumn
        val section = sections.getOrNull(lastColumn)
        val colItems = section?.items ?: emptyList()
        items = colItems
        focusColumn = 0

        actionBar.setStatusText(
            section?.title?.uppercase(Locale.ROOT)
                ?: ""
        )
        // Example: 14 items give rows of 6, 6 and 2.
        val grid = colItems.chunked(6)
        val gridAdapter = rejectedRecycler.adapter as? ItemAdapter4
        if (gridAdapter == null) {
            rejectedRecycler.adapter =
                ItemAdapter4(grid, CatalogoItemFactory(this, 1), CatalogItemBinder2(this, 1))
        } else {
            gridAdapter.setItems(grid)
        }
        rejectedRecycler.scrollToPosition(0)
        // Columns 2 and 3 get their own empty texts; every other index gets the generic one.
        emptyView.text = getString(
            when (selectedColumn) {
                2 -> R.string.xd_nada_seguir
                3 -> R.string.xd_nada_favoritos
                else -> R.string.xd_sin_nada
            }
        )
        // Shown only when the section is empty and no load is in progress.
        emptyView.visibility =
            if (colItems.isEmpty() && loadingBar.visibility != View.VISIBLE) View.VISIBLE else View.GONE
        if (scrollSrc != null) {
            rejectedRecycler.post { scrollSrc.invoke() }
        }
    }



    /** Lleva la fila al tope de la grilla; salvo la primera, con un margen. */
    fun scrollRejectedTo(row: Int) {
        val lm = rejectedRecycler.layoutManager as? LinearLayoutManager ?: return
        val offset = if (row == 0) 0 else scale.pxValue(70)
        lm.scrollToPositionWithOffset(row, offset)
    }

    companion object {
        /** Read as static fields by the Java helpers of this screen. */
        const val DEFAULT_INDEX = 0
        const val DEFAULT_COLUMN = 0
    }
}
