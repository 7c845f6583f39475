/*
 * Builds a screen entirely in code that shows a catalogue of content items in a grid. Above the
 * grid sits either a row of action chips or a platform header, and under the premium theme for
 * movies or series a genre column sits to its left. onCreate reads the mode, platform and sort
 * order from the intent and preferences, builds the views, and starts GridLoader in a coroutine.
 * The loaded lists allItems, baseItems and categoryPairs feed populateCategories and applyFilter.
 * applyFilter turns selectedCategory and favoritesOnly into the grid's items. dispatchKeyEvent
 * moves remote-control focus between the grid, the top row and the genre column.
 */
package com.lantatix.canales

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ziontv.tv.R
import kotlinx.coroutines.launch
import app.core.BaseActivity
import app.core.CategoryFilter
import app.core.ChannelAdapter
import app.core.ClickDispatcher4
import app.core.ContentAdapter
import app.core.ContentItem
import kotlinx.coroutines.Job
import app.core.ErrorNotifier
import app.core.FilterOption2
import app.core.FocusRunnable6
import app.core.GridAction
import app.core.GridLoader
import app.core.HostCache
import app.core.ImageStyler
import app.core.ClickRouter2
import app.core.ItemComparator3
import app.core.Pair2
import app.core.PopupItemClickListener
import app.core.SelectorComparator
import app.core.SettingsStore
import app.core.SortMode
import com.lantatix.canales.temas.ibopro.ListaFirme
import app.core.TaskRunner
import app.core.ThemeColors
import app.core.ThemeManager
import app.core.UiHelpers
/**
 * The fields hold the views created in onCreate and the filter state that applyFilter reads. cats
 * is assigned only when sidebarMode is true, and dispatchKeyEvent checks sidebarMode before it
 * compares a parent against cats.
 */
class GridActivity : BaseActivity() {

    /**
     * Adapter of the main grid; applyFilter replaces its items and notifies it, and key handling
     * reads its item count before focusing position 0.
     */
    @JvmField val gridAdapter = ContentAdapter(this)
    val categoryAdapter = ChannelAdapter(this)  // columna de generos premium
    lateinit var prefs: SettingsStore
    /**
     * Main grid, set up in onCreate; dispatchKeyEvent treats a focused view as a grid cell only
     * when its direct parent is this view.
     */
    lateinit var lista: RecyclerView
    lateinit var cats: RecyclerView
    /**
     * Overlay on top of the grid: it shows the loading text until applyFilter switches it to the
     * empty or no-favourites text, and it is visible only when the filtered result is empty.
     */
    lateinit var vacio: TextView
    /**
     * Holds the platform header or the chip row, whichever onCreate built; DPAD_UP from the first
     * grid row focuses its first child.
     */
    var categoryRow: LinearLayout? = null

    @JvmField var mode = "movies"
    var platform: CategoryFilter? = null   // null = categorias normales
    var premium = false       // tema premium activo
    var sidebarMode = false   // columna de generos premium (oculta el atajo de categorias)
    /**
     * Columns per grid row: 5 with the genre column, 6 otherwise; the key handling derives first
     * row and first column from it.
     */
    var spanCount = 6

    /**
     * allItems feeds the genre counts and the recent option, while baseItems is the source for the
     * All option and for a single genre.
     */
    @JvmField var allItems: List<ContentItem> = emptyList()
    @JvmField var baseItems: List<ContentItem> = emptyList()
    @JvmField var categoryPairs: List<Pair2<String, String>> =
        emptyList()
    /**
     * Besides null and real category ids, this can hold the marker "__recientes__", which
     * applyFilter handles separately.
     */
    @JvmField var selectedCategory: String? = null  // null = Todas
    @JvmField var sortOrder: SortMode = SortMode.RECIENTES
    @JvmField var favoritesOnly = false
    /**
     * Grid position to refocus on the next onResume, or -1 for none; onResume consumes it once.
     */
    var pendingFocus = -1
    /**
     * Adapter position of the genre waiting to be applied, or -1; selectCategory reads it and
     * resets it.
     */
    @JvmField var pendingCategoryIndex = -1
    /**
     * Posted on cats with a delay when a genre gains focus, and removed from cats whenever a genre
     * is applied at once.
     */
    @JvmField val scrollRunnable: TaskRunner = TaskRunner(this, 4)

    // Trabajo diferido del grid; se cancela en cada applyFilter.
    // Poster preloads of the rows ahead of the focus (FocusListener8 mode 2), and the rows already
    // preloaded.
    @JvmField var prefetchEnabled = true
    /**
     * Every Disposable here is disposed and the list cleared in applyFilter, so no preload
     * outlives the result it was started for.
     */
    @JvmField val preloads = ArrayList<coil.request.Disposable>()
    @JvmField val prefetchedRows = LinkedHashSet<Int>()

    val selectedColor = -1703918

    /**
     * The result is truncated toward zero, for example 3 dp at density 1.5 gives 4.5 and then 4
     * px.
     */
    fun dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()

    fun dpToPxFloat(dp: Float): Float = dp * resources.displayMetrics.density

    // Genera las entradas de la columna de generos del sidebar.
    fun populateCategories() {
        // Number of items per categoryId. A category with no items gets no entry, so the
        // mapNotNull below drops it.
        val counts = allItems.groupingBy { it.categoryId }.eachCount()
        // The options are, in order, All with the total count, the recent entry capped at 120 like
        // applyFilter's take(120), and then the categories that have items. For example, pairs
        // ("7","Drama") and ("9","Comedy") with items only in 7 give All, recent, Drama.
        val options = listOf(
            FilterOption2(null, getString(R.string.dp_all), allItems.size),
            FilterOption2("__recientes__", "\uD83C\uDD95 " + getString(R.string.dp_sort_recent), minOf(allItems.size, 120))
        ) + categoryPairs.mapNotNull { (id, name) -> counts[id]?.let { FilterOption2(id, name, it) } }
        categoryAdapter.items = options
        // indexOfFirst returns -1 when selectedCategory matches no option, and maxOf turns that
        // into 0, the All entry; a null selection matches All directly.
        categoryAdapter.selectedIndex = maxOf(0, options.indexOfFirst { it.id == selectedCategory })
        categoryAdapter.notifyDataSetChanged()
    }

    // Mueve el foco a una posicion del grid o de la columna. Si su vista aun no existe,
    // lo deja para el siguiente frame de animacion.
    fun focusPosition(view: RecyclerView, posicion: Int) {
        // The holder is null when that position is not laid out or is scrolled off, which is the
        // case the posted runnable covers.
        val vh = view.findViewHolderForAdapterPosition(posicion)
        val v = vh?.itemView
        if (v != null) {
            v.requestFocus()
        } else {
            view.postOnAnimation(
                FocusRunnable6(this, view, posicion, 12, 1)
            )
        }
    }

    // Navegacion con el mando: arriba desde la primera fila salta al primer icono de la barra superior.
    // Con la columna de generos, atras o izquierda desde la primera columna vuelven al genero seleccionado,
    // y derecha desde un genero va a su primer resultado.
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            val focused = currentFocus
            // gridPos stays -1 unless focus is directly on a grid cell, so each rule below that
            // tests gridPos >= 0 ignores focus elsewhere.
            val gridPos = if (focused != null && focused.parent === lista)
                lista.getChildAdapterPosition(focused) else -1

            when (event.keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    // Back from a grid cell in sidebar mode is consumed and goes to the genre
                    // column; any other back press falls through to super.
                    if (sidebarMode && gridPos >= 0) {
                        focusCategory(); return true
                    }
                }

                KeyEvent.KEYCODE_DPAD_UP -> {
                    // Primera fila del grid -> primer elemento de la barra superior
                    if (gridPos in 0 until spanCount) {
                        val first = categoryRow?.getChildAt(0)
                        if (first != null) {
                            first.requestFocus(); return true
                        }
                    }
                }

                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    // Desde el grid, cualquier celda de la primera columna -> panel de generos
                    if (sidebarMode && gridPos >= 0 && gridPos % spanCount == 0) {
                        focusCategory(); return true
                    }
                }

                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    // Desde un género -> ir a su PRIMER resultado
                    if (sidebarMode && focused != null && focused.parent === cats) {
                        cats.removeCallbacks(scrollRunnable)
                        selectCategory()   // aplica el filtro ya, sin esperar al debounce
                        // If the freshly applied genre is empty, focus stays on the genre, but the
                        // key is still consumed.
                        if (gridAdapter.items.isNotEmpty()) {
                            focusPosition(lista, 0)
                        }
                        return true
                    }
                }
            }
        }
        // Key-up events and every case not handled above get the default behaviour.
        return super.dispatchKeyEvent(event)
    }

    // Devuelve el foco al genero seleccionado.
    fun focusCategory() {
        val idx = categoryAdapter.selectedIndex
        // Scrolling first lets the selected genre's view be laid out, so focusPosition either
        // finds it now or retries on a later frame.
        cats.scrollToPosition(idx)
        focusPosition(cats, idx)
    }

    // Genre column: a focused genre is applied after a short pause (scrollRunnable), a click
    // applies it at once and moves to its first result.
    fun onGroupFocusChanged(holder: RecyclerView.ViewHolder, hasFocus: Boolean) {
        if (!hasFocus) return
        // removeCallbacks before postDelayed restarts the 300 ms wait on each move, so moving
        // quickly through genres applies only the last one focused.
        pendingCategoryIndex = holder.bindingAdapterPosition
        cats.removeCallbacks(scrollRunnable)
        cats.postDelayed(scrollRunnable, 300L)
    }

    fun onGroupClicked(holder: RecyclerView.ViewHolder) {
        // The delayed apply is cancelled first so it cannot re-apply the same genre after the
        // click has already done so.
        cats.removeCallbacks(scrollRunnable)
        pendingCategoryIndex = holder.bindingAdapterPosition
        selectCategory()
        if (gridAdapter.items.isNotEmpty()) focusPosition(lista, 0)
    }

    fun selectCategory() {
        // Resetting to -1 makes a second call without a new focus or click return early, because
        // getOrNull(-1) is null.
        val idx = pendingCategoryIndex
        pendingCategoryIndex = -1
        val option = categoryAdapter.items.getOrNull(idx) as? FilterOption2 ?: return
        // El estado visual depende de View.isSelected.
        val prevVh = cats.findViewHolderForAdapterPosition(categoryAdapter.selectedIndex)
        prevVh?.itemView?.isSelected = false
        categoryAdapter.selectedIndex = idx
        val vh = cats.findViewHolderForAdapterPosition(idx)
        vh?.itemView?.isSelected = true
        selectedCategory = option.id
        applyFilter()
    }

    /**
     * A focusable 30 dp square button; taps go through ClickRouter2 with onClick.
     */
    fun createChip(text: String, onClick: Function1<Any?, Any?>): TextView =
        TextView(this).apply {
            this.text = text
            textSize = 13f
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
            isFocusable = true
            // The focused state must be added before the empty state set, because the empty set
            // matches every state and would hide a later entry.
            background = StateListDrawable().apply {
                addState(
                    intArrayOf(android.R.attr.state_focused),
                    roundedBackground(
                        this@GridActivity.dpToPxFloat(4f), selectedColor,
                        this@GridActivity.dpToPx(2), ThemeColors.accent
                    )
                )
                addState(
                    intArrayOf(),
                    roundedBackground(
                        this@GridActivity.dpToPxFloat(4f), selectedColor, 0, Color.WHITE
                    )
                )
            }
            layoutParams = LinearLayout.LayoutParams(
                this@GridActivity.dpToPx(30),
                this@GridActivity.dpToPx(30)
            ).apply { rightMargin = this@GridActivity.dpToPx(8) }
            // Tap handling is delegated to ClickRouter2, built from onClick, 5 and the chip.
            setOnClickListener(ClickRouter2(onClick, 5, this))
        }

    fun showPopup(
        anchor: View,
        options: List<String>,
        selectedIndex: Int,
        anchorVisible: Int,
        onSelected: Function1<Any?, Any?>
    ) {
        // The options are stacked vertically inside a ScrollView, so a long list scrolls inside
        // the popup.
        val listLayout = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dpToPx(4), dpToPx(4), dpToPx(4), dpToPx(4))
        }
        val scroll = ScrollView(this).apply {
            background = roundedBackground(
                dpToPxFloat(6f), -233564122, dpToPx(1),
                ThemeColors.accent
            )
            addView(listLayout)
        }
        // The popup is 200 dp wide, takes anchorVisible as its height, and is focusable so the
        // remote can move through its options.
        val popup = PopupWindow(scroll, dpToPx(200), anchorVisible, true)

        var selectedView: View? = null
        options.forEachIndexed { i, colorIndex ->
            val option = TextView(this).apply {
                // The entry at selectedIndex gets a trailing checkmark; the text passed in is
                // shown unchanged otherwise.
                text = if (i == selectedIndex) "$colorIndex   ✓" else colorIndex  // checkmark con espacio
                textSize = 10f
                setTextColor(Color.WHITE)
                isFocusable = true
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                setPadding(dpToPx(10), dpToPx(7), dpToPx(10), dpToPx(7))
                background = StateListDrawable().apply {
                    addState(
                        intArrayOf(android.R.attr.state_focused),
                        roundedBackground(
                            this@GridActivity.dpToPxFloat(4f), selectedColor,
                            0, Color.WHITE
                        )
                    )
                    addState(
                        intArrayOf(),
                        roundedBackground(
                            this@GridActivity.dpToPxFloat(4f), 0, 0, Color.WHITE
                        )
                    )
                }
                // Each option's listener gets the popup, onSelected and the option's index i.
                setOnClickListener(PopupItemClickListener(popup, onSelected, i, 0))
            }
            listLayout.addView(
                option,
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
            // selectedView ends up as the option at selectedIndex, or the first option when the
            // index matches none; it stays null for an empty list.
            if (i == selectedIndex || selectedView == null) selectedView = option
        }
        popup.showAsDropDown(anchor, 0, dpToPx(4))
        // foco en la opción elegida (o la primera) tras el layout.
        selectedView?.post {
            selectedView?.requestFocus()
        }
    }

    fun applyFilter() {
        // The recent entry sorts all of allItems, not baseItems, and keeps the first 120. null
        // shows baseItems unchanged, and any other value keeps only the items with that
        // categoryId.
        var result = when (val cat = selectedCategory) {
            "__recientes__" -> allItems.sortedWith(recentComparator).take(120)
            null -> baseItems
            else -> baseItems.filter { it.categoryId == cat }
        }
        if (favoritesOnly) {
            // Favourites are kept as two id lists, and each item is checked against the series or
            // the movies list according to isSeries.
            val favMovies = prefs.getIdList("mylist_movies").toSet()
            val favSeries = prefs.getIdList("mylist_series").toSet()
            result = result.filter {
                if (it.isSeries) favSeries.contains(it.id) else favMovies.contains(it.id)
            }
        }

        // Deferred grid work is cancelled and prefetchedRows emptied before the adapter gets the new
        // list. Leftover work would otherwise apply to positions of the previous result.
        preloads.forEach { it.dispose() }
        // Clearing prefetchedRows lets rows of the new result be preloaded again even when their
        // indexes match rows of the old one.
        preloads.clear()
        prefetchedRows.clear()
        gridAdapter.items = result
        gridAdapter.notifyDataSetChanged()
        // The empty message changes only its text here; whether it shows depends on the filtered
        // result size.
        vacio.text = getString(if (favoritesOnly) R.string.dp_no_favs else R.string.dp_empty)
        vacio.visibility = if (result.isEmpty()) View.VISIBLE else View.GONE
        // Every filter change returns the grid to its top.
        lista.scrollToPosition(0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate and before any view below is built.
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        prefs = SettingsStore(this)
        if (prefs.host.isNotBlank()) HostCache.setHost(prefs.host)

        // The stored ordinal is bounds-checked, for example 99 with fewer modes falls back to
        // RECIENTES, as does a missing key, which reads as 0.
        sortOrder = SortMode.values().getOrElse(
            getSharedPreferences(
                "orden_vod",
                Context.MODE_PRIVATE
            ).getInt("dp", 0)
        ) { SortMode.RECIENTES }
        mode = intent.getStringExtra("modo") ?: "movies"
        val desde = intent.getStringExtra("plataforma")
        // A missing or unknown extra leaves platform null, which selects the chip row instead of
        // the platform header.
        platform = PLATFORMS.firstOrNull { it.id == desde }

        // Panel de generos (sidebar): tema premium, sin plataforma, en peliculas o series
        val theme = ThemeManager.resolveTheme(prefs)
        premium = theme.isPremium()
        // Sidebar mode needs all three conditions; kids mode or any platform keeps the plain
        // full-width grid.
        sidebarMode = premium  && platform == null && (mode == "movies" || mode == "series")
        spanCount = if (sidebarMode) 5 else 6   // con sidebar el grid es un poco mas angosto

        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(-16053232)
        }

        if (platform != null) {
            val header = LinearLayout(this).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                // The gradient runs from the platform colour to the same RGB with its alpha byte
                // replaced by 0x99, keeping the low 24 bits and setting the top 8.
                background = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                        platform!!.color,
                        (platform!!.color and 0x00FFFFFF) or (0x99 shl 24)
                    )
                )
                setPadding(dpToPx(14), 0, dpToPx(14), 0)
            }
            val backBtn = TextView(this).apply {
                text = "←"
                textSize = 15f
                setTextColor(Color.WHITE)
                gravity = Gravity.CENTER
                isFocusable = true
                background = roundedBackground(dpToPxFloat(12f), 0, dpToPx(1), Color.WHITE)
                setOnClickListener(ClickDispatcher4(this@GridActivity, 0))
            }
            header.addView(backBtn, LinearLayout.LayoutParams(dpToPx(30), dpToPx(30)))
            val nameView = TextView(this).apply {
                text = platform!!.name
                textSize = 18f
                setTextColor(Color.WHITE)
                setTypeface(typeface, Typeface.BOLD)
            }
            header.addView(nameView, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply { leftMargin = dpToPx(10) })
            root.addView(header, LinearLayout.LayoutParams(-1, dpToPx(70)))
            // The back button is the header's first child, so DPAD_UP from the first grid row
            // lands on it.
            categoryRow = header
        } else {
            val row = LinearLayout(this).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                setPadding(dpToPx(14), dpToPx(10), dpToPx(14), dpToPx(4))
            }
            // Con el panel de generos visible, el filtro por categoria se sustituye
            // por la columna, asi que se oculta.

            if (mode != "kids" && !sidebarMode) {
                row.addView(createChip("≡", GridAction(this@GridActivity, 0)))
            }
            row.addView(createChip("⇅", GridAction(this@GridActivity, 1)))
            row.addView(createChip("☆", GridAction(this@GridActivity, 2)))
            row.addView(createChip("🔍", GridAction(this@GridActivity, 3)))
            row.addView(
                View(this),
                LinearLayout.LayoutParams(0, 1, 1f)
            )    // ← separador antes del logo
            val logoView = ImageView(this).apply {
                ImageStyler.showDefaultLogo(this)
                scaleType = ImageView.ScaleType.FIT_END    // ← ancla a la derecha
            }
            row.addView(
                logoView,
                LinearLayout.LayoutParams(this@GridActivity.dpToPx(40),
                    this@GridActivity.dpToPx(22))
            )
            root.addView(row, LinearLayout.LayoutParams(-1, -2))
            categoryRow = row
        }

        val gridContainer = FrameLayout(this)
        lista = RecyclerView(this, null).apply {
            // The sidebar grid uses RejillaFirme with the same span count; otherwise a plain
            // GridLayoutManager is used.
            layoutManager = if (sidebarMode) RejillaFirme(this@GridActivity, spanCount) else GridLayoutManager(
                context, spanCount
            )
            adapter = gridAdapter
            clipToPadding = false
            setPadding(
                if (sidebarMode) dpToPx(4) else dpToPx(10),
                dpToPx(6), dpToPx(10), dpToPx(20)
            )
            // Item animations are off, so the full notifyDataSetChanged in applyFilter swaps cells
            // without animated transitions.
            itemAnimator = null
        }
        gridContainer.addView(
            lista,
            FrameLayout.LayoutParams(-1, -1)
        )

        vacio = TextView(this).apply {
            textSize = 12f
            setTextColor(Color.argb(204, 255, 255, 255))
            gravity = Gravity.CENTER
            text = getString(R.string.dp_loading)
        }
        // Added after the grid so it is drawn over it inside the FrameLayout.
        gridContainer.addView(
            vacio, FrameLayout.LayoutParams(-1, -1)
        )

        if (!sidebarMode) {
            // Weight 1 with zero height lets the grid take all vertical space left under the top
            // row.
            root.addView(gridContainer, LinearLayout.LayoutParams(-1, 0, 1f))
        } else {
            // Fila: columna de generos (izq.) + grid (der.).
            val body = LinearLayout(this).apply { orientation = LinearLayout.HORIZONTAL }
            // Columna de generos: card redondeada con un título FIJO arriba
            val col = LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(dpToPx(8), dpToPx(8), dpToPx(8), dpToPx(8))
                background = roundedBackground(
                    dpToPxFloat(6f), -15592163, 0,
                    Color.WHITE
                )
            }
            // Título fijo (no scrollea)
            val header = TextView(this).apply {
                text = getString(if (mode == "series") R.string.dp_series else R.string.dp_movies)
                textSize = 11f
                setTextColor(ThemeColors.accent)
                setTypeface(typeface, Typeface.BOLD)
                letterSpacing = 0.1f
                setPadding(dpToPx(8), 0, dpToPx(8), dpToPx(6))
            }
            col.addView(header)
            // Only assigned on this branch, which is what makes cats valid exactly when
            // sidebarMode is true.
            cats = RecyclerView(this, null).apply {
                layoutManager = ListaFirme(this@GridActivity, RecyclerView.VERTICAL)
                adapter = categoryAdapter
                itemAnimator = null
                clipToPadding = false
                isVerticalScrollBarEnabled = false   // sin barra
            }
            // The list gets all height under the fixed header, so only the genres scroll.
            col.addView(cats, LinearLayout.LayoutParams(-1, 0, 1f))
            body.addView(col, LinearLayout.LayoutParams(dpToPx(210), -1).apply {
                setMargins(dpToPx(10), dpToPx(6), dpToPx(2), dpToPx(12))   // + margen izq = "afuera"
            })
            body.addView(gridContainer, LinearLayout.LayoutParams(0, -1, 1f))
            root.addView(body, LinearLayout.LayoutParams(-1, 0, 1f))
        }

        setContentView(root)

        // Carga el catalogo y rellena la grilla
        lifecycleScope.launch {
            GridLoader.load(this@GridActivity)
        }
    }

    override fun onResume() {
        super.onResume()
        // The favourite id lists are read from prefs again, so a favourites-only grid reflects the
        // current lists; nothing happens before items are loaded.
        if (!allItems.isEmpty() && favoritesOnly) applyFilter()
        if (pendingFocus >= 0) {
            val pos = pendingFocus
            pendingFocus = -1
            // The saved position is handed to ErrorNotifier together with 11 and the activity,
            // posted on the grid so it runs after pending layout.
            lista.post(ErrorNotifier(pos, 11, this))
        }

    }

    companion object {
        @JvmStatic
        fun roundedBackground(radius: Float, fillColor: Int, strokeWidth: Int, strokeColor: Int): GradientDrawable {
            // The stroke is added only for a positive width, so strokeColor has no effect when
            // strokeWidth is 0.
            val gd = UiHelpers.makeRoundedBackground(fillColor, radius)
            if (strokeWidth > 0) gd.setStroke(
                strokeWidth,
                strokeColor
            )
            return gd
        }

        /**
         * Each entry's id is matched against the "plataforma" extra, its name is shown in the
         * header, and its colour drives the header gradient.
         */
        val PLATFORMS = listOf(
            CategoryFilter("netflix", "NETFLIX", listOf("NETFLIX"), -5110000, R.drawable.dp_st_netflix),
            CategoryFilter("hbo", "HBO MAX", listOf("HBO", "MAX "), -10802232, R.drawable.dp_st_hbo),
            CategoryFilter("hulu", "HULU", listOf("HULU"), -14899110, R.drawable.dp_st_hulu),
            CategoryFilter("paramount", "PARAMOUNT+", listOf("PARAMOUNT"), -16032813, R.drawable.dp_st_paramount),
            CategoryFilter("disney", "DISNEY+", listOf("DISNEY"), -15062388, R.drawable.dp_st_disney),
            CategoryFilter("prime", "PRIME VIDEO", listOf("PRIME", "AMAZON"), -15763025, R.drawable.dp_st_prime),
            CategoryFilter("apple", "APPLE TV+", listOf("APPLE"), -13421773, R.drawable.dp_st_apple),
            CategoryFilter("peacock", "PEACOCK", listOf("PEACOCK"), -14737633, R.drawable.dp_st_peacock),
            CategoryFilter("vix", "VIX", listOf("VIX"), -2747014, R.drawable.dp_st_vix)
        )

        val recentComparator = SelectorComparator(ItemComparator3(9), 16)

        // Palabras que indican contenido infantil.
        val KIDS_KEYWORDS =
            listOf("INFANT", "KIDS", "NI\u00d1O", "NINO", "ANIMAD", "ANIMACI", "DIBUJO", "CARTOON")
    }

}
