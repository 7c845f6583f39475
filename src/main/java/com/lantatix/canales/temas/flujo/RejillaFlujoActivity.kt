/*
 * Builds a TV-style browsing screen entirely in code: a column list on the left, an optional
 * search field, and an item grid to the right, with layout and column contents chosen by the
 * "fj_modo" intent extra. onCreate creates every view and then launches GridLoadCoroutine; once
 * catalog is set, loadFlowItems turns it into columns and calls filtrar. filtrar picks the items
 * for the selected column or for a search query and hands them to FlowGridLoader. Grid rows hold
 * five items each, and dispatchKeyEvent moves between them through focusGridRow. All delayed work
 * runs on one main-thread Handler that onDestroy clears.
 */
package com.lantatix.canales.temas.flujo

import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ziontv.tv.R

import java.util.Locale

import kotlinx.coroutines.launch

import app.core.createGridRecycler
import app.core.shapeDrawableMid
import app.core.AccentStripper
import app.core.ActivationStore
import app.core.ActorGroup
import app.core.BackgroundDrawable
import app.core.BaseActivity
import app.core.CatalogLoader4
import app.core.CommonUtils
import app.core.EditorActionHandler
import app.core.FlowActivityKeyListener
import app.core.FlowGridBinder
import app.core.FlowGridLoader
import app.core.FocusTagListener
import app.core.GridLoadCoroutine
import app.core.GridRunnable
import app.core.RecommendationItem
import app.core.FileEntry5
import app.core.RejillaViewFactory
import app.core.AppHelpers
import app.core.MovieListAdapter
import app.core.MovieLists
import app.core.RejillaFlujoAction
import app.core.ResultSupplier
import app.core.GridFocusTask
import app.core.SearchTextWatcher
import app.core.SettingsStore
import app.core.ThemeManager
import app.core.ViewFactory2

/**
 * Activity - Grilla de flujo con filtros
 */
class RejillaFlujoActivity : BaseActivity() {

    /**
     * Decides both the layout and the column source: "historia" and "favoritos" count as personal
     * mode, "mas" as more mode, and any other value uses the catalog sections for that mode;
     * onCreate replaces it with the intent extra.
     */
    var modo: String = "pelis"  // p. ej. "pelis", "historia", "favoritos", "mas"
    lateinit var prefs: SettingsStore
    lateinit var p: ViewFactory2

    /**
     * filterButton is assigned only when the mode is neither personal nor more, and searchInput
     * only outside personal mode; reading either while unassigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var filterButton: TextView
    lateinit var searchInput: EditText
    lateinit var statusText: TextView
    lateinit var loadingBar: ProgressBar
    lateinit var emptyText: TextView

    /**
     * rvCol lists the columns as ActorGroup entries, and rvRej shows the grid for the selected
     * column or the current search.
     */
    lateinit var rvCol: RecyclerView
    lateinit var rvRej: RecyclerView

    /**
     * Stays null until it is set from outside this class; while it is null, loadFlowItems and
     * filtrar return at once and onResume skips the reload.
     */
    var catalog: MovieLists? = null

    /**
     * Rebuilt on each loadFlowItems call; index 0 is the history column in personal mode and the
     * all-items column otherwise.
     */
    var columns: List<ActorGroup> = emptyList()
    @JvmField var gridItems: List<FileEntry5> = emptyList()  // items filtrados visibles en grilla
    @JvmField var selectedColumn = 0
    /** Year the grid is filtered to (an item's flags), 0 for all. */
    var spareIndex = 0
    var selectedRow = 0

    /**
     * Raw search text; filtrar strips accents and lowercases it before choosing between a search
     * and column browsing.
     */
    @JvmField var query: String = ""
    /**
     * Set by filtrar to the column the latest load was requested for; it is -1 before the first
     * request.
     */
    var loadedColumn = -1
    /**
     * A value of -1 means no grid row holds focus, which turns off row navigation in
     * dispatchKeyEvent; focusGridRow sets it to the clamped target row.
     */
    var focusedRow = -1
    var focusedColumn = 0
    /**
     * Incremented by every focusGridRow call, which passes the new value to the GridFocusTask it
     * posts, so each posted task carries the id of the request that created it.
     */
    @JvmField var requestCounter = 0

    /**
     * Runs on the main looper, so posted runnables touch views on the UI thread; onDestroy removes
     * everything still queued.
     */
    @JvmField val handler = Handler(Looper.getMainLooper())

    /**
     * The three GridRunnable instances differ only in their mode argument; debounceRunnable is
     * re-posted 700 ms after each focusGridRow call.
     */
    val debounceRunnable = GridRunnable(this, 0)
    val gridRunnableMode1 = GridRunnable(this, 1)
    val gridRunnableMode2 = GridRunnable(this, 2)
    /** Reloads the grid from the selected column (FocusChangeListener kind 26 posts it 220 ms after a column change). */
    @JvmField val loadRunnable = Runnable { filtrar(null) }

    fun isPersonalMode() = modo == "historia" || modo == "favoritos"
    fun isMoreMode() = modo == "mas"

    override fun onCreate(savedInstanceState: Bundle?) {
        // Applied before super.onCreate and before any view is created, so the theme is in place
        // before anything below reads it.
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)

        p = ViewFactory2(this, 6)
        prefs = SettingsStore(this)
        // A missing extra falls back to "pelis", which is neither personal nor more mode.
        modo = intent.getStringExtra("fj_modo") ?: "pelis"

        val root = FrameLayout(this).apply {
            background = BackgroundDrawable(2)
        }

        val contentX: Int  // margen izquierdo del área de la grilla

        // More mode: a side panel 178 units wide holds the logo, and the column list sits 84 units
        // down over the panel; contentX ends at 238.
        if (isMoreMode()) {
            run {
                val col0Sub = FrameLayout(this).apply {
                    setBackgroundColor(0xF0101010.toInt())
                }
                val logo = ImageView(this).apply {
                    ActivationStore.showDefaultLogo(this)
                    adjustViewBounds = true
                    scaleType = ImageView.ScaleType.FIT_CENTER
                }
                col0Sub.addView(logo, FrameLayout.LayoutParams(
                    p.wrapSize, p.pxValue(34), Gravity.TOP or Gravity.CENTER_HORIZONTAL
                ).apply { topMargin = p.pxValue(30) })
                root.addView(col0Sub, FrameLayout.LayoutParams(
                    p.pxValue(178), p.fillSize
                ))

                rvCol = createGridRecycler(6, this, false).apply {
                    setPadding(0, p.pxValue(10), 0, p.pxValue(200))
                }
                root.addView(rvCol, FrameLayout.LayoutParams(
                    p.pxValue(178), p.fillSize
                ).apply { topMargin = p.pxValue(84) })
            }
            contentX = 238
        } else {
            // Other modes: the logo and label run along the top, then a column strip 156 units
            // wide at left margin 46 starts 92 units down, or 110 in personal mode, which has no
            // filter button; contentX ends at 244.
            run {
                val topBar = LinearLayout(this).apply {
                    orientation = LinearLayout.HORIZONTAL
                    gravity = Gravity.CENTER_VERTICAL
                }
                topBar.addView(ImageView(this).apply {
                    ActivationStore.showDefaultLogo(this)
                    adjustViewBounds = true
                    scaleType = ImageView.ScaleType.FIT_START
                }, LinearLayout.LayoutParams(p.wrapSize, p.pxValue(30)))
                topBar.addView(p.textViewCore("2.0.47", 13f, 0xFFFFFFFF.toInt(), false, 1),
                    LinearLayout.LayoutParams(p.wrapSize, p.wrapSize).apply { marginStart = p.pxValue(10) })
                root.addView(topBar, FrameLayout.LayoutParams(
                    p.wrapSize, p.pxValue(40)
                ).apply { leftMargin = p.pxValue(66); topMargin = p.pxValue(35) })
            }

            run {
                val btnCol = LinearLayout(this).apply {
                    orientation = LinearLayout.VERTICAL
                }
                // Personal modes get no filter button, so filterButton stays unassigned there.
                if (!isPersonalMode()) {
                    val filterLabel = getString(R.string.fj_filtrar)
                    // Mask 8 | 32 | 64: white text in every state and the fixed paddings.
                    filterButton = ViewFactory2.textWithDrawable(
                        p, filterLabel, p.stateDrawableCyan(), 13f, null, R.drawable.fj_ic_filtro, 0, 0,
                        RejillaFlujoAction(this@RejillaFlujoActivity, 1), 104
                    ).apply {
                        gravity = Gravity.START or Gravity.CENTER_VERTICAL
                        setPadding(p.pxValue(14), 0, p.pxValue(10), 0)
                        background = p.stateDrawableGrads(
                            p.shapeDrawableMid(color = 0xFFDC4800.toInt(), rounded = 3),
                            p.shapeDrawableMid(color = 0xFFA43906.toInt(), rounded = 3),
                            null)
                        setOnKeyListener(FlowActivityKeyListener(this@RejillaFlujoActivity, 1))
                    }
                    btnCol.addView(filterButton, LinearLayout.LayoutParams(
                        p.fillSize, p.pxValue(34)
                    ).apply { bottomMargin = p.pxValue(10) })
                }
                rvCol = createGridRecycler(6, this, false).apply {
                    setPadding(0, 0, 0, p.pxValue(200))
                }
                btnCol.addView(rvCol, LinearLayout.LayoutParams(p.fillSize, p.fillSize))
                root.addView(btnCol, FrameLayout.LayoutParams(
                    p.pxValue(156), p.fillSize
                ).apply {
                    leftMargin = p.pxValue(46)
                    topMargin = p.pxValue(if (isPersonalMode()) 110 else 92)
                })
            }
            contentX = 244
        }

        // The search row is built only outside personal mode; its icon block and text field share
        // the row's rounded background.
        if (!isPersonalMode()) {
            val searchRow = LinearLayout(this).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                background = p.shapeDrawableMid(color = 0x40FFFFFF, rounded = 18)
            }
            searchRow.addView(FrameLayout(this).apply {
                background = p.shapeDrawableMid(color = 0xFFA43906.toInt(), rounded = 18)
                addView(p.imageIcon(R.drawable.fj_ic_buscar, 0xFFFFFFFF.toInt()),
                    FrameLayout.LayoutParams(p.pxValue(16), p.pxValue(16), Gravity.CENTER))
            }, LinearLayout.LayoutParams(p.pxValue(44), p.fillSize))

            searchInput = EditText(this).apply {
                hint = getString(R.string.fj_palabra_clave)
                setHintTextColor(0xFF8A8A8A.toInt())
                setTextColor(0xFFFFFFFF.toInt())
                textSize = 13f
                setSingleLine(true)
                background = null
                setPadding(p.pxValue(10), 0, p.pxValue(12), 0)
                imeOptions = EditorInfo.IME_ACTION_SEARCH
                onFocusChangeListener = FocusTagListener(24, searchRow, this@RejillaFlujoActivity, false)
                setOnEditorActionListener(EditorActionHandler(this@RejillaFlujoActivity, 9))
                addTextChangedListener(SearchTextWatcher(this@RejillaFlujoActivity, 13))
                setOnKeyListener(FlowActivityKeyListener(this@RejillaFlujoActivity, 0))
            }
            searchRow.addView(searchInput, LinearLayout.LayoutParams(0, p.fillSize, 1f))
            root.addView(searchRow, FrameLayout.LayoutParams(
                p.pxValue(300), p.pxValue(36), Gravity.TOP or Gravity.END
            ).apply {
                rightMargin = p.pxValue(72)
                topMargin = p.pxValue(37)
            })
        }

        // Status and grid positions come from contentX: with 244 the status text sits at 248 and
        // the grid at 238, and in more mode they become 242 and 232. More mode also moves both
        // higher (36 and 60 instead of 84 and 104) because it has no top bar.
        statusText = p.textViewCore("", 13f, 0xFFC8C8C8.toInt(), false, 1)
        root.addView(statusText, FrameLayout.LayoutParams(
            p.wrapSize, p.wrapSize
        ).apply {
            leftMargin = p.pxValue(contentX + 4)
            topMargin = p.pxValue(if (isMoreMode()) 36 else 84)
        })

        // The cast right after this throws ClassCastException unless createGridRecycler gave rvRej
        // a ListaFirme layout manager.
        rvRej = createGridRecycler(6, this, false).apply {
            setPadding(0, p.pxValue(8), 0, p.pxValue(260))
        }
        (rvRej.layoutManager as ListaFirme).suppressRectRequests = true
        root.addView(rvRej, FrameLayout.LayoutParams(
            p.fillSize, p.fillSize
        ).apply {
            leftMargin = p.pxValue(contentX - 6)
            topMargin = p.pxValue(if (isMoreMode()) 60 else 104)
        })

        loadingBar = ProgressBar(this).apply {
            indeterminateTintList = ColorStateList.valueOf(0xFFDC4800.toInt())
        }
        root.addView(loadingBar, FrameLayout.LayoutParams(
            p.wrapSize, p.wrapSize, Gravity.CENTER
        ))

        // Starts hidden; its left margin of contentX keeps its centered text over the grid area
        // rather than the column strip.
        emptyText = ViewFactory2.textMuted(p, "", 15f, 0xFFC8C8C8.toInt(), false, 8)
            .apply { gravity = Gravity.CENTER; visibility = View.GONE }
        root.addView(emptyText, FrameLayout.LayoutParams(
            p.fillSize, p.wrapSize, Gravity.CENTER
        ).apply { leftMargin = p.pxValue(contentX) })

        setContentView(root)

        // Launched last, after setContentView and after every lateinit view used by the current
        // mode has been assigned.
        lifecycleScope.launch(block = GridLoadCoroutine(this, null))
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Con una fila de la grilla enfocada, la navegación se hace por filas de 5
        if (event.action == KeyEvent.ACTION_DOWN && focusedRow >= 0) {
            // Only ACTION_DOWN takes this path. ENTER, LEFT, RIGHT and CENTER are consumed so
            // nothing else handles them while a row is focused, and UP at row 0 is consumed
            // without moving.
            val keyCode = event.keyCode
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                return true
            }
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    val row = focusedRow
                    if (row > 0) {
                        focusGridRow(row - 1, focusedColumn)
                    }
                    return true
                }
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    // Moves down only if the next row has at least one item: with 12 items, row 1
                    // checks 10 < 12 and moves to row 2, while row 2 checks 15 < 12 and stays put.
                    // The key is consumed either way.
                    if ((focusedRow + 1) * 5 < gridItems.size) {
                        focusGridRow(focusedRow + 1, focusedColumn)
                    }
                    return true
                }
                KeyEvent.KEYCODE_DPAD_LEFT,
                KeyEvent.KEYCODE_DPAD_RIGHT,
                KeyEvent.KEYCODE_DPAD_CENTER -> return true
            }
        }
        val currentFocus: View? = currentFocus
        // Reached when no grid row is focused or the key was not handled above, including every
        // ACTION_UP; BACK and an empty column list go straight to normal dispatch.
        if (event.action == KeyEvent.ACTION_DOWN && event.keyCode != KeyEvent.KEYCODE_BACK && columns.isNotEmpty()) {
            // Focus on a shown view other than the two recyclers themselves is left to the
            // framework; otherwise focus returns to selectedColumn in rvCol and the key is
            // consumed.
            if (currentFocus != null && currentFocus.isShown && currentFocus != rvRej && currentFocus != rvCol) {
                return super.dispatchKeyEvent(event)
            }
            // Sin foco válido: se devuelve a la columna seleccionada
            AppHelpers.focusPosition(rvCol, selectedColumn, 10)
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    fun focusGridRow(row: Int, column: Int) {
        // Ceiling division by 5: 12 items give (12 + 4) / 5 = 3 rows, and 10 items give 2. With no
        // items nothing changes, not even focusedRow.
        val rowCount = (gridItems.size + 4) / 5
        if (rowCount == 0) {
            return
        }
        // Clamped into range: asking for row 5 when there are 3 rows targets row 2.
        val target = row.coerceIn(0, (rowCount - 1).coerceAtLeast(0))
        focusedRow = target
        focusedColumn = column
        val requestId = ++requestCounter
        // Removing before re-posting keeps at most one pending debounceRunnable, so a burst of
        // moves runs it once, 700 ms after the last move.
        handler.removeCallbacks(debounceRunnable)
        handler.postDelayed(debounceRunnable, 700L)
        // The scroll is requested first; the focus task posted to rvRej runs in a later
        // main-thread message, after that request is queued.
        scrollGridToRow(target)
        // Esperar ajuste de scroll y luego entregar foco a la fila
        rvRej.post(GridFocusTask(requestId, this, target, column, 1))
    }

    fun scrollGridToRow(row: Int) {
        val manager = rvRej.layoutManager as? LinearLayoutManager
        if (manager != null) {
            // The row index is used directly as the adapter position, so each adapter item is one
            // row. Row 0 sits flush with the top and other rows get the pxValue(70) offset;
            // without a LinearLayoutManager nothing scrolls.
            val offset = if (row == 0) 0 else p.pxValue(70)
            manager.scrollToPositionWithOffset(row, offset)
        }
    }

    // region Carga de datos
    fun loadFlowItems() {
        // Rebuilds the columns from the catalog and preferences, keeps selectedColumn valid, and
        // then reloads the grid.
        val cat = catalog ?: return
        columns = if (isPersonalMode()) {
            val historyTitle = getString(R.string.fj_historia)
            // The follow keys keep their stored order in the history column.
            val recentKeys = prefs.getFollowing()
            // MovieLists keeps the movie items in movies and the series items in genres.
            @Suppress("UNCHECKED_CAST")
            val moviesById = (cat.movies as List<RecommendationItem>).associateBy { it.id }
            @Suppress("UNCHECKED_CAST")
            val seriesById = (cat.genres as List<RecommendationItem>).associateBy { it.id }
            // Las claves del historial llevan un prefijo de una letra: "s" para series
            val recentItems = recentKeys.mapNotNull { key ->
                val id = key.drop(1).toLongOrNull()
                // The first character marks the type: "s42" looks up series id 42 and "m7" movie
                // id 7, and any prefix other than "s" goes to movies. A key like "s" or "sx" has
                // no numeric id and is dropped, as is any id missing from the catalog.
                if (id != null) {
                    if (key.startsWith("s")) seriesById[id] else moviesById[id]
                } else {
                    null
                }
            }
            val vistos = ActorGroup(historyTitle, recentItems)

            val favTitle = getString(R.string.fj_favorito)
            // Each stored favourite list is reversed, so its last stored id comes first; movies
            // come before series in the combined column.
            val favMovieIds = prefs.getIdList("mylist_movies")
            val favSeriesIds = prefs.getIdList("mylist_series")
            @Suppress("UNCHECKED_CAST")
            val favMoviesById = (cat.movies as List<RecommendationItem>).associateBy { it.id }
            @Suppress("UNCHECKED_CAST")
            val favSeriesById = (cat.genres as List<RecommendationItem>).associateBy { it.id }
            val favMovies = favMovieIds.asReversed().mapNotNull { favMoviesById[it] }
            val favSeries = favSeriesIds.asReversed().mapNotNull { favSeriesById[it] }
            listOf(vistos, ActorGroup(favTitle, favMovies + favSeries))
        } else {
            // The first column holds the mode's mixed items, followed by the sections
            // CatalogLoader4 returns for that mode.
            val allItem = ActorGroup(
                getString(R.string.fj_todo),
                CatalogLoader4.mixedSectionItems(modo, cat)
            )
            listOf(allItem) + CatalogLoader4.sectionsFor(modo, cat)
        }
        if (isPersonalMode() && intent.getStringExtra("fj_modo") == "favoritos") {
            // Al abrir desde favoritos se empieza por la columna de favoritos
            if (rvCol.adapter == null) {
                selectedColumn = 1
            }
        }
        // With 2 columns, 5 becomes 1; with none, the upper bound is raised to 0, so the index
        // becomes 0 instead of failing on an empty range.
        selectedColumn = selectedColumn.coerceIn(0, (columns.size - 1).coerceAtLeast(0))
        val adapter = rvCol.adapter as? MovieListAdapter
        // The adapter is created once and later given new lists, so rvCol keeps the same adapter
        // across reloads.
        if (adapter == null) {
            rvCol.adapter = MovieListAdapter(columns,
                RejillaViewFactory(this, 0), FlowGridBinder(0, this))
        } else {
            adapter.setItems(columns)
        }
        filtrar(null)
    }

    fun filtrar(suggest: ResultSupplier?) {
        val cat = catalog ?: return
        loadedColumn = selectedColumn
        // Locale.ROOT keeps the lowercasing independent of the device language. "É" becomes "e",
        // one character, so the selected column is shown; "Ár" becomes "ar" and starts a search.
        val q = AccentStripper.stripAccents(query).lowercase(Locale.ROOT)
        // Two or more characters search the whole mixed list for the mode and ignore the selected
        // column; shorter queries show the selected column, or nothing when its index is out of
        // range.
        val source = if (q.length >= 2) {
            CatalogLoader4.mixedSectionItems(modo, cat)
        } else {
            @Suppress("UNCHECKED_CAST")
            (columns.getOrNull(selectedColumn)?.actors as List<RecommendationItem>?) ?: emptyList()
        }
        // The load runs in lifecycleScope, so it is cancelled when the activity is destroyed;
        // loadedColumn above records the column it was started for.
        lifecycleScope.launch(block = FlowGridLoader(this, q, suggest, source, null))
    }

    override fun onDestroy() {
        // A null token removes every pending callback and message, including the debounce and load
        // runnables.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Only personal mode reloads, so history and favourites are rebuilt from the current
        // preferences each time the screen resumes.
        if (isPersonalMode() && catalog != null) {
            loadFlowItems()
        }
    }

    companion object {
        /** Read as static fields by the Java helpers of this screen. */
        const val DEFAULT_POSITION = 0
        const val INITIAL_INDEX = 0
        @JvmField
        val DEFAULT_VALUE = 0
    }
}
