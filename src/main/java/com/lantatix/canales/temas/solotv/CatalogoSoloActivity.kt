/*
 * Builds a TV catalogue screen in code from three areas: a vertical list of poster rows, a side
 * panel with a search button and a category list, and a bottom bar describing the focused item.
 * Key presses are routed by dispatchKeyEvent, which decides from the focused view whether focus
 * moves between rows, into the side panel or to the search button. setLateralVisible switches
 * between the panel layout and the full-width layout with the bottom bar. Rows are rebuilt by
 * showAllRows or loadMyList; both put placeholderRow at index 0 and clear rowStates. onCreate must
 * finish building the views before setLateralVisible or any loader runs.
 */
package com.lantatix.canales.temas.solotv

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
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

import app.core.AppHelpers
import app.core.BaseActivity
import app.core.CacheStore
import app.core.CatalogBinder
import app.core.ContentLists
import app.core.CatalogItem5
import app.core.CatalogLoader5
import app.core.ClickHandler9
import app.core.FileEntry2
import app.core.FocusChangeListener
import app.core.FocusScrollTask
import app.core.ItemAdapter2
import app.core.ResultSupplier
import app.core.RowViewFactory
import app.core.SettingsStore
import app.core.SoloCatalogLoader
import app.core.SortComparator5
import app.core.StreamMapper
import app.core.SynopsisLoader
import app.core.ThemeManager
import app.core.TitleCleaner3
import app.core.ViewActionListener
import app.core.ViewFactory

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Catálogo en 3 zonas: (1) FILAS de carátulas; (2) panel LATERAL con búsqueda
 * y la lista vertical de categorías; (3) barra inferior con título + metadatos +
 * sinopsis del elemento enfocado.
 */
open class CatalogoSoloActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any view is built; every size on this screen passes through its
     * scaleDimen, and the later methods depend on it.
     */
    lateinit var uiFactory: ViewFactory
    /**
     * Supplies the credential check in onCreate and the "mylist_movies" and "mylist_series" id
     * lists read by loadMyList.
     */
    lateinit var prefs: SettingsStore

    /**
     * Holds rowsRecycler and emptyView; setLateralVisible resizes and scales it as a whole.
     */
    lateinit var contentFrame: FrameLayout
    lateinit var rowsRecycler: RecyclerView
    lateinit var emptyView: TextView
    lateinit var lateralPanel: LinearLayout
    lateinit var lateralContent: LinearLayout
    lateinit var searchButton: FrameLayout
    lateinit var sideRecycler: RecyclerView
    lateinit var infoPanel: LinearLayout
    lateinit var titleView: TextView
    lateinit var dataView: TextView
    lateinit var synopsisView: TextView
    /**
     * Intro-row tabs; they stay null until assigned elsewhere, so key handling reaches them only
     * through null-safe calls.
     */
    @JvmField var leftTab: LinearLayout? = null
    @JvmField var rightTab: LinearLayout? = null

    /** Reciclaje compartido de tarjetas entre todas las filas (RowViewFactory). */
    @JvmField val viewPool = RecyclerView.RecycledViewPool()

    /** Botones "Ordenar" y "Favoritos" de la cabecera; RowViewFactory los crea en cada cabecera. */
    @JvmField var sortButton: LinearLayout? = null
    @JvmField var favoritesButton: LinearLayout? = null
    lateinit var spinner: ProgressBar

    /**
     * Subclasses override mode; this value is used when they do not.
     */
    val defaultMode = "pelis"

    /** Modo del catálogo ("pelis", "series" o "kids"). */
    open val mode: String
        get() = defaultMode

    /**
     * Despliega el panel lateral y enfoca searchButton (scrollY<0) o la
     * posición scrollY de sideRecycler.
     */
    fun scrollSideTo(scrollY: Int) {
        // Opens the panel first so sideRecycler is visible and laid out before focus is requested
        // on it.
        setLateralVisible(true)
        if (scrollY < 0) {
            searchButton.requestFocus()
        } else {
            // With a null adapter this gives 1 - 1 = 0; with 5 items and scrollY 7 the target is
            // clamped to 4; in Mi lista mode the target is always 0.
            val lastScrollSide = if (myListMode) 0 else (sideRecycler.adapter?.itemCount ?: 1) - 1
            val target = if (myListMode) 0 else scrollY.coerceIn(0, lastScrollSide.coerceAtLeast(0))
            AppHelpers.focusPosition(sideRecycler, target, 10)
        }
    }

    /** Fila actual: la seleccionada o, si no hay, la que contiene el foco. */
    fun currentRowIndex(): Int {
        // A selected row wins; otherwise the adapter position of the row holding focus is used,
        // and any miss (no focus, view outside the list, position -1) falls back to row 0.
        focusedRow.takeIf { it >= 0 }?.let { return it }
        val focused = currentFocus ?: return 0
        return rowsRecycler.findContainingItemView(focused)?.let(rowsRecycler::getChildAdapterPosition)?.takeIf { it >= 0 } ?: 0
    }

    /** Fila seleccionada (-1 = sin selección). */
    @JvmField var focusedRow = -1
    /**
     * Cleared together with every replacement of rows, so entries keyed by old row indices never
     * apply to a new list.
     */
    val rowStates = HashMap<Int, Int>()

    /** Baja a la FILA [row] del proveedor, alineada arriba. */
    fun selectRow(row: Int) {
        // Out-of-range rows are ignored, so focusedRow always holds a valid index or -1.
        if (row < 0 || row >= rows.size) return
        focusedRow = row
        val lm = rowsRecycler.layoutManager as LinearLayoutManager
        // La primera fila va sin margen; el resto deja 24 de aire arriba.
        val offset = uiFactory.scaleDimen(if (row == 0) 0 else 24)
        lm.scrollToPositionWithOffset(row, offset)
        // Posted for the next animation frame, after the scroll to the row has been requested, so
        // FocusScrollTask runs against the new scroll position.
        rowsRecycler.postOnAnimation(FocusScrollTask(this, row, 15, 8))
    }

    val cache = CacheStore()

    /**
     * List bound to rowsRecycler; index 0 is always placeholderRow, so provider row i sits at
     * index i + 1.
     */
    var rows: List<CatalogItem5> = emptyList()

    /**
     * Provider rows without the placeholder and without sorting; showAllRows derives rows from
     * them each time, so a new sort order is applied on rebuild.
     */
    var baseRows: List<CatalogItem5> = emptyList()
    /**
     * Starts true; it is kept in step with the panel only by setLateralVisible.
     */
    @JvmField var lateralVisible = true

    /**
     * Stays null until the catalogue is loaded; loadMyList and onResume do nothing before then.
     */
    var catalog: ContentLists? = null

    /**
     * Synopsis request for the item last passed to showItemInfo; it is cancelled whenever another
     * item is shown.
     */
    var detailJob: Job? = null
    /**
     * Keyed by "type:time", for example "1:345" for type 1 and time 345.
     */
    val synopsisCache = HashMap<String, String>()

    /**
     * Overwritten in onCreate from the "orden_vod" preferences; sortRows reads both on every
     * rebuild.
     */
    var sortOrder = 2
    var ascending = false

    /**
     * BACK is handled on its own; after that only D-pad arrow presses on ACTION_DOWN are
     * intercepted, and the focused view picks the branch: search button, side list item, row, or
     * no visible focus.
     */
    final override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val key = event.keyCode
        if (key == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP) {
                // On release, BACK opens the panel at the current row if it is hidden, leaves Mi
                // lista for the full catalogue if open, and closes the screen only from the panel
                // in normal mode.
                if (!lateralVisible) scrollSideTo(currentRowIndex())
                else if (myListMode) {
                    // Mi lista → catálogo completo y al panel lateral.
                    showAllRows()
                    AppHelpers.focusPosition(sideRecycler, 0, 10)
                }
                else finish()
            }
            return true  // se consume también el KEY_DOWN → nunca cierra la app
        }
        // Releases and repeats of arrow keys go to the default handling untouched.
        if (event.action != KeyEvent.ACTION_DOWN) return super.dispatchKeyEvent(event)
        val isLeft = key == KeyEvent.KEYCODE_DPAD_LEFT
        val isRight = key == KeyEvent.KEYCODE_DPAD_RIGHT
        val isUp = key == KeyEvent.KEYCODE_DPAD_UP
        val isDown = key == KeyEvent.KEYCODE_DPAD_DOWN
        if (!(isLeft || isRight || isUp || isDown)) return super.dispatchKeyEvent(event)
        val focused = currentFocus

        // FOCO en la búsqueda: ⬇ baja al primer icono; el resto de flechas no hace nada.
        if (focused === searchButton) {
            // Down reaches the first category only when the list has items; otherwise focus stays
            // on the search button.
            if (isDown && (sideRecycler.adapter?.itemCount ?: 0) > 0) {
                AppHelpers.focusPosition(sideRecycler, 0, 10)
            }

            // Every arrow is consumed here, so focus cannot leave the search button sideways or
            // upward.
            return true

        }

        // FOCO en el panel lateral: ⬆ del primero = búsqueda, → salta a la fila, ← se queda.
        if (focused != null && focused.parent === sideRecycler) {
            // An unbound child yields -1, which the pos <= 0 test also routes to the search button
            // on Up.
            val pos = sideRecycler.getChildAdapterPosition(focused)
            when {
                isUp && (pos <= 0) -> searchButton.requestFocus()
                // Side item i opens row i, the same index scrollSideTo uses in the opposite
                // direction.
                isRight -> moveToRow(pos)
                isLeft -> {}
                else -> return super.dispatchKeyEvent(event)
            }

            return true

        }
        // FOCO en una FILA: ⬆⬇ entre filas; ← desde la 1ª carátula pasa a categorías.
        val fila = focused?.let { rowsRecycler.findContainingItemView(it) }
        if (fila != null) {
            // The selected row wins over the focused view's position, because during a scroll
            // focus can still sit in the old row.
            val rowIndex = if (focusedRow >= 0) focusedRow else rowsRecycler.getChildAdapterPosition(fila)
            if (isUp) {
                // Up from the top row goes to the search button through scrollSideTo(-1);
                // otherwise one row up.
                if (rowIndex <= 0) scrollSideTo(-1) else selectRow(rowIndex - 1)
                return true
            }
            if (isDown) {
                // Down on the last row is consumed without moving, so focus cannot drop out of the
                // list.
                if (rowIndex < rows.lastIndex) selectRow(rowIndex + 1)
                return true
            }

            // Fila de intro: ←/→ entre las dos pestañas; ← desde la izquierda va a categorías.
            if (rowIndex == 0 && isLeft) {
                // Row 0 is the intro row: Left from the right tab goes to the left tab, and from
                // anywhere else it opens the panel at category 0.
                if (focused === rightTab) leftTab?.requestFocus() else scrollSideTo(0)
                return true
            }
            if (rowIndex == 0 && isRight) {
                if (focused === leftTab) rightTab?.requestFocus()
                return true
            }

            // firstCard stays 0 when the row has no "st_fila" list or the focused card is not
            // inside it, so Left then also opens the panel at this row.
            if (isLeft) {
                var firstCard = 0
                val fv = fila.findViewWithTag<RecyclerView>("st_fila")
                if (fv != null) {
                    val card = fv.findContainingItemView(focused)
                    if (card != null) firstCard = fv.getChildAdapterPosition(card)
                }
                if (firstCard <= 0) {
                    scrollSideTo(rowIndex)
                    return true
                }
            }
            return super.dispatchKeyEvent(event)
        }
        // Visible focus outside the rows and the panel keeps the default behaviour.
        if (focused != null && focused.isShown) return super.dispatchKeyEvent(event)

        // Sin foco visible: se recupera en el panel lateral o en la fila actual.
        if (lateralVisible) {
            // Focus is recovered at lastPosition in the side list, or on the search button when
            // the list is empty.
            if ((sideRecycler.adapter?.itemCount ?: 0) > 0) AppHelpers.focusPosition(sideRecycler, lastPosition, 10)
            else searchButton.requestFocus()
        } else {
            selectRow(currentRowIndex())
        }

        return true
    }

    /**
     * Hides the panel and selects the row that matches side item position.
     */
    fun moveToRow(position: Int) {
        if (myListMode && position > 0) showAllRows()

        setLateralVisible(false)
        // In normal mode, 10 rows and position 15 give row 9, and an empty list gives row 0, which
        // selectRow then rejects; Mi lista reaches this branch only for position 0.
        val row = if (myListMode) position.coerceAtMost(rows.size - 1) else position.coerceIn(0, (rows.size - 1).coerceAtLeast(0))
        selectRow(row)
    }

    /** true mientras se muestra Mi lista. */
    var myListMode = false

    /** Mi lista: pelis+series enlazadas a los VOD ya cargados, la más reciente primero. */
    @Suppress("UNCHECKED_CAST")
    fun loadMyList() {
        // Switches to Mi lista only after the catalogue exists; stored ids are matched against
        // each entry's time field, and ids with no loaded entry are dropped by mapNotNull.
        val catalog = this.catalog ?: return
        myListMode = true
        val currentMode = mode
        val pelis = prefs.getIdList("mylist_movies")
        val series = prefs.getIdList("mylist_series")
        // For "kids", movies and series are merged from all sections, with duplicates removed on a
        // key of id * 10000000000 + time (type 1 with time 5 gives 10000000005); other modes match
        // ids against their own category source only.
        val entries: List<FileEntry2> = if (currentMode == "kids") {
            val source: List<FileEntry2> = if (currentMode == "kids") {
                CatalogLoader5.buildSections(currentMode, catalog)
                    .flatMap { it.items }
                    .distinctBy { it.id * 10000000000L + it.time }
                    .sortedWith(SortComparator5(13))
            } else {
                CatalogLoader5.selectCategorySource(currentMode, catalog).second
                    .distinctBy { it.time }
                    .sortedWith(SortComparator5(14))
            }
            // Tipo 0 = película, 1 = serie.
            val moviesById = source.filter { it.id == 0 }.associateBy { it.time }
            val seriesById = source.filter { it.id == 1 }.associateBy { it.time }
            // Stored id lists are read from the end, so the last stored id comes first before
            // sorting.
            val movieItems = pelis.asReversed().mapNotNull { moviesById[it] }
            val seriesItems = series.asReversed().mapNotNull { seriesById[it] }
            movieItems + seriesItems
        } else {
            // "series" mode uses the series ids, every other mode uses the movie ids.
            val all = CatalogLoader5.selectCategorySource(currentMode, catalog).second
            val byId = all.associateBy { it.time }
            (if (currentMode == "series") series else pelis).asReversed()
                .mapNotNull { byId[it] }
                .distinctBy { it.time }
        }
        // The placeholder row is always present; the favourites row is added only when at least
        // one id matched, and its items go through sortRows.
        rows = if (entries.isEmpty()) listOf(placeholderRow)
            else listOf(placeholderRow, CatalogItem5(getString(R.string.st_favoritos_t), sortRows(entries)))
        // Row indices now refer to the new list, so per-row state from the old list is dropped.
        rowStates.clear()
        (rowsRecycler.adapter as ItemAdapter2).setItems(rows)
        emptyView.setText(R.string.st_fav_vacio_kai)
        // Shown only when nothing matched, with the Mi lista empty text set just before.
        emptyView.visibility = if (!entries.isEmpty()) View.GONE else View.VISIBLE
    }

    /** Ordena los VOD según el orden guardado; sin orden conocido se deja tal cual. */
    fun sortRows(list: List<FileEntry2>): List<FileEntry2> {

        // sortOrder 0, 1 or 2 picks a comparator; any other value returns the list as given,
        // ignoring ascending.
        val base = when (sortOrder) {
            0 -> list.sortedWith(SortComparator5(15))

            1 -> list.sortedWith(SortComparator5(16))

            2 -> list.sortedWith(SortComparator5(17))

            else -> return list
        }
        // The sorted list is reversed unless ascending is set; with the defaults (2, descending)
        // that is the reverse of SortComparator5(17).
        return if (!ascending) base.asReversed() else base
    }

    /**
     * true = muestra el panel lateral y encoge el contenido a 0.75;
     * false = oculta el panel y muestra la barra inferior.
     */
    fun setLateralVisible(expand: Boolean) {
        // Needs the views from onCreate; the panel's layout params are cast to
        // FrameLayout.LayoutParams, which holds only while it is a direct child of root.
        lateralVisible = expand
        val width = if (expand) uiFactory.scaleDimen(464) else 0
        lateralPanel.visibility = if (expand) View.VISIBLE else View.GONE
        infoPanel.visibility = if (expand) View.GONE else View.VISIBLE
        val panelParams = lateralPanel.layoutParams as FrameLayout.LayoutParams
        panelParams.width = width
        lateralPanel.layoutParams = panelParams
        lateralContent.visibility = if (expand) View.VISIBLE else View.GONE
        val screenW = resources.displayMetrics.widthPixels
        val screenH = resources.displayMetrics.heightPixels
        // With a 1920×1080 screen and a 464 px panel, the frame is laid out 1941×1440 and drawn at
        // 0.75, about 1456×1080, which fills the space right of the panel.
        val scale = if (expand) 0.75f else 1.0f
        // El contenedor crece en la inversa de la escala para ocupar el hueco junto al panel.
        contentFrame.layoutParams = FrameLayout.LayoutParams(((screenW - width) / scale).toInt(), (screenH / scale).toInt()).apply { leftMargin = width }

        // A top-left pivot keeps the scaled frame anchored at leftMargin instead of shrinking
        // toward its centre.
        contentFrame.pivotX = 0f
        contentFrame.pivotY = 0f

        contentFrame.scaleX = scale
        contentFrame.scaleY = scale
        // Only rows attached now are updated; rows bound later must read lateralVisible to match.
        for (filaIndex in 0 until rowsRecycler.childCount) {
            val fila = rowsRecycler.getChildAt(filaIndex)
            fila.findViewWithTag<View>("st_titulo")?.visibility = if (expand) View.GONE else View.VISIBLE
        }
    }

    /**
     * Side list position used to restore focus when none is visible.
     */
    var lastPosition = 0

    /** Muestra el ítem enfocado: título limpio + metadatos + sinopsis (con caché). */
    fun showItemInfo(item: FileEntry2) {
        // The title goes through TitleCleaner3 and the metadata is built fresh on every call.
        titleView.text = TitleCleaner3.cleanTitle(item.name)

        // Zero values are left out: count 120 and ratio 7.46 give "120     ★ 7.5"; the number uses
        // the default locale's decimal separator.
        val meta = arrayOf(
            item.count.takeIf { it > 0 }?.toString(),
            item.ratio.takeIf { it > 0.0 }?.let { "★ %.1f".format(it) }
        ).filterNotNull().joinToString("     ")
        dataView.text = meta

        // Cancelling first means a lookup for the previously focused item cannot keep running
        // after focus moves.
        detailJob?.cancel()
        val type = item.id
        val id = "$type:${item.time}"
        val cached = synopsisCache[id]
        synopsisView.text = cached ?: ""

        // A lookup starts only on a cache miss and never for type 2, whose synopsis stays empty.
        if (cached == null && type != 2) {
            detailJob = lifecycleScope.launch(block = SynopsisLoader(item, this, id, null))
        }
    }

    /**
     * The theme is applied before super.onCreate; the sort preferences are read before the
     * credential check so they are set even on the early exit.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)

        uiFactory = ViewFactory(this, 1)
        prefs = SettingsStore(this)
        sortOrder = getSharedPreferences("orden_vod", Context.MODE_PRIVATE).getInt("solotv", 2)
        ascending = getSharedPreferences("orden_vod", Context.MODE_PRIVATE).getInt("solotv_asc", 0) == 1
        // Without credentials, the activation screen opens and this screen closes before any view
        // exists, so later methods must not run on this instance.
        if (!prefs.hasCredentials()) {
            startActivity(Intent(this, ActivationActivity::class.java)); finish(); return
        }

        // Children added later draw on top: rows, then bottom bar, side panel, tab pill and
        // spinner.
        val root = FrameLayout(this).apply { setBackgroundColor(-16381423) }

        // ── ZONA 1: FILAS de carátulas ──
        contentFrame = FrameLayout(this).apply { clipChildren = false }
        // blockFocusScroll is set on ListaFirme, so selectRow and FocusScrollTask drive the
        // vertical scrolling.
        rowsRecycler = AppHelpers.createRecyclerView(6, this, false).apply {
            layoutManager = ListaFirme(context, RecyclerView.VERTICAL, null)
            (layoutManager as ListaFirme).blockFocusScroll = true
            // The bottom padding is larger than the 250 height of the bottom bar, so the last row
            // can scroll clear of it.
            setPadding(0, uiFactory.scaleDimen(110), 0, uiFactory.scaleDimen(260))
            adapter = ItemAdapter2(
                emptyList<CatalogItem5>(),
                RowViewFactory(this@CatalogoSoloActivity, 0),
                CatalogBinder(this@CatalogoSoloActivity, 0),
                StreamMapper.ACCEPT_STRING_4
            )
        }
        contentFrame.addView(rowsRecycler, FrameLayout.LayoutParams(uiFactory.matchParent, uiFactory.matchParent))

        emptyView = uiFactory.createTextWithSize("", 30, -7498333, false, 3)
            .also { it.gravity = Gravity.CENTER; it.visibility = View.GONE }
        contentFrame.addView(emptyView, FrameLayout.LayoutParams(uiFactory.matchParent, uiFactory.wrapContent, Gravity.CENTER))
        root.addView(contentFrame)

        // ── ZONA 3: BARRA INFERIOR — título + metadatos + sinopsis del enfocado ──
        infoPanel = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL; visibility = View.GONE
            background = ViewFactory.createLinearGradient(GradientDrawable.Orientation.BOTTOM_TOP, 0xF2000000.toInt(), 0xD9000000.toInt(), 0)
            setPadding(uiFactory.scaleDimen(106), uiFactory.scaleDimen(56), uiFactory.scaleDimen(160), uiFactory.scaleDimen(34))
        }
        titleView = uiFactory.createTextWithSize("", 40, -1, true, 1)
        infoPanel.addView(titleView)
        dataView = uiFactory.createTextWithSize("", 24, -6503446, true, 1)
            .also { infoPanel.addView(it, LinearLayout.LayoutParams(uiFactory.wrapContent, uiFactory.wrapContent).apply { topMargin = uiFactory.scaleDimen(8) }) }
        synopsisView = uiFactory.createTextWithSize("", 25, -1644826, false, 2).also {
            it.setLineSpacing(6f * uiFactory.scale, 1f)
            infoPanel.addView(it, LinearLayout.LayoutParams(uiFactory.matchParent, uiFactory.wrapContent).apply { topMargin = uiFactory.scaleDimen(10) })
        }
        root.addView(infoPanel, FrameLayout.LayoutParams(uiFactory.matchParent, uiFactory.scaleDimen(250), Gravity.BOTTOM))

        // ── ZONA 2: PANEL LATERAL (búsqueda + iconos) ──
        lateralPanel = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; setBackgroundColor(-15788252) }
        lateralContent = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(uiFactory.scaleDimen(48), uiFactory.scaleDimen(48), uiFactory.scaleDimen(24), 0)
        }
        searchButton = FrameLayout(this).apply {
            isFocusable = true; isClickable = true
            // Lupa: fondo circular.
            background = ViewFactory.createSelectorDrawable(
                uiFactory.createShapeDrawable(-10841401, oval = true), uiFactory.createShapeDrawable(872415231, oval = true), null)
            addView(ImageView(this@CatalogoSoloActivity).apply {
                setImageResource(R.drawable.st_ic_buscar)
                isDuplicateParentStateEnabled = true; imageTintList = uiFactory.createFocusColorList(-1)
            }, FrameLayout.LayoutParams(uiFactory.scaleDimen(40), uiFactory.scaleDimen(40), Gravity.CENTER))
            setOnClickListener(ViewActionListener(this@CatalogoSoloActivity, 11))

        }
        lateralContent.addView(searchButton, LinearLayout.LayoutParams(uiFactory.scaleDimen(80), uiFactory.scaleDimen(80)).apply { bottomMargin = uiFactory.scaleDimen(28) })
        // Height 0 with weight 1 gives the category list all the panel height left under the
        // search button.
        sideRecycler = AppHelpers.createRecyclerView(6, this, false).apply {
            setPadding(0, 0, 0, uiFactory.scaleDimen(200))
        }
        lateralContent.addView(sideRecycler, LinearLayout.LayoutParams(uiFactory.matchParent, 0, 1f))
        lateralPanel.addView(lateralContent, LinearLayout.LayoutParams(uiFactory.matchParent, uiFactory.matchParent))
        // The panel's initial 464 width equals what setLateralVisible(true) sets.
        root.addView(lateralPanel, FrameLayout.LayoutParams(uiFactory.scaleDimen(464), uiFactory.matchParent))

        // Pastilla de la pestaña: icono + título del modo.
        val (tabTitle, tabIcon) = when (mode) {
            "series" -> R.string.st_series_t to R.drawable.st_ic_series
            "kids" -> R.string.st_infantil to R.drawable.st_ic_kids
            else -> R.string.st_peliculas_t to R.drawable.st_ic_peliculas
        }
        // Top-right pill showing the icon and title chosen from mode.
        root.addView(LinearLayout(this).apply {

            orientation = LinearLayout.HORIZONTAL; gravity = Gravity.CENTER_VERTICAL
            addView(uiFactory.createImageView(tabIcon, -7498333),
                LinearLayout.LayoutParams(uiFactory.scaleDimen(40), uiFactory.scaleDimen(40)).apply { marginEnd = uiFactory.scaleDimen(18) })
            addView(uiFactory.createTextWithSize(getString(tabTitle), 44, -1, false, 1))

        }, FrameLayout.LayoutParams(uiFactory.wrapContent, uiFactory.wrapContent, Gravity.TOP or Gravity.END).apply {
            rightMargin = uiFactory.scaleDimen(64); topMargin = uiFactory.scaleDimen(36)
        })

        spinner = ProgressBar(this).apply { isIndeterminate = true; indeterminateTintList = ColorStateList.valueOf(-10841401) }
        root.addView(spinner, FrameLayout.LayoutParams(uiFactory.scaleDimen(80), uiFactory.scaleDimen(80), Gravity.CENTER))

        setContentView(root)
        // Run after setContentView so the panel and frame get their expanded sizes; the screen
        // starts with the panel open.
        setLateralVisible(true)

        searchButton.requestFocus()
        spinner.visibility = View.VISIBLE; emptyView.visibility = View.GONE
        // The spinner shows until the loader finishes; focus starts on the search button
        // meanwhile.
        lifecycleScope.launch(block = SoloCatalogLoader(this, null))
    }

    /** Al volver, refresca Mi lista si está abierta. */
    final override fun onResume() {
        super.onResume()
        // Rebuilds Mi lista on return so items added or removed on other screens appear.
        if (myListMode && catalog != null) loadMyList()
    }

    /** Vuelve al catálogo completo: fila de intro + filas del proveedor ordenadas. */
    @Suppress("UNCHECKED_CAST")
    fun showAllRows() {
        // Each provider row is copied with its items resorted, keeping baseRows unchanged for
        // later rebuilds.
        myListMode = false
        rows = listOf(placeholderRow) + baseRows.map { CatalogItem5(it.title, sortRows(it.items)) }
        rowStates.clear()
        (rowsRecycler.adapter as ItemAdapter2).setItems(rows)
        // With no provider rows the empty view's current visibility is kept.
        if (!baseRows.isEmpty()) {
            emptyView.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Shared empty row used as index 0 of every row list, so the intro row keeps a fixed
         * position.
         */
        @JvmField
        val placeholderRow = CatalogItem5("", emptyList())

        /** Tarjeta enfocable con icono y texto, añadida a [container]. */
        @JvmStatic
        fun buildPosterCard(activity: CatalogoSoloActivity, container: LinearLayout, iconRes: Int, labelRes: Int, accent: Int, onClick: ResultSupplier): LinearLayout {
            // Builds a focusable card with an icon and a label and appends it to container; the
            // card is returned for the caller's own use.
            val card = LinearLayout(activity).apply {
                orientation = LinearLayout.VERTICAL; gravity = Gravity.CENTER
                isFocusable = true; isClickable = true
                background = ViewFactory.createSelectorDrawable(
                    activity.uiFactory.createShapeDrawable(-15788252, 12, 5, -10841401), activity.uiFactory.createShapeDrawable(-15788252, 12), null)
            }
            card.addView(activity.uiFactory.createImageView(iconRes, -1),
                LinearLayout.LayoutParams(activity.uiFactory.scaleDimen(56), activity.uiFactory.scaleDimen(56)))
            card.addView(activity.uiFactory.createTextWithSize(activity.getString(labelRes), 26, -1, true, 1),
                LinearLayout.LayoutParams(activity.uiFactory.wrapContent, activity.uiFactory.wrapContent).apply { topMargin = activity.uiFactory.scaleDimen(12) })
            // Clicks are passed to onClick through ClickHandler9; focus changes go to
            // FocusChangeListener with the given accent.
            card.setOnClickListener(ClickHandler9(17, onClick))
            card.setOnFocusChangeListener(FocusChangeListener(accent, 6, activity))
            // Each card is 260×160 scaled with a 24 end margin, so cards in a horizontal container
            // keep an even gap.
            container.addView(card, LinearLayout.LayoutParams(activity.uiFactory.scaleDimen(260), activity.uiFactory.scaleDimen(160)).apply {
                marginEnd = activity.uiFactory.scaleDimen(24)
            })
            return card
        }
    }
}
