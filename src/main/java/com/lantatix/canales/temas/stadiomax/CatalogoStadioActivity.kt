/*
 * Runs a TV catalog screen: a detail card at the top, a vertical list of horizontal poster rows
 * below it, and a side menu on the left. Catalog data loads in a coroutine and goes through
 * buildRows into updateRows. updateRows replaces the adapter contents only when the row names or
 * item keys change. dispatchKeyEvent moves between rows with scrollToRow, which keeps focusedRow
 * and savedPosition in step. showHero fills the card for an item, from the details cache or
 * through a background loader.
 */
package com.lantatix.canales.temas.stadiomax

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lantatix.canales.ActivationActivity
import com.ziontv.tv.R

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import app.core.BaseActivity
import app.core.CatalogFilter
import app.core.CatalogLoader6
import app.core.DetailCard
import app.core.DetailsRepository
import app.core.FileEntry
import app.core.FocusScrollTask
import app.core.ItemAdapter3
import app.core.ActionTask
import app.core.AppHelpers
import app.core.MovieLists2
import app.core.NamedList6
import app.core.Pair2
import app.core.SectionLauncher
import app.core.SettingsStore
import app.core.SideMenu
import app.core.StadioHeroLoader
import app.core.StadioItemAction
import app.core.StadioItemListener
import app.core.ThemeManager
import app.core.ViewFactory
import com.lantatix.canales.temas.ibopro.ListaFirme

/**
 * Pantalla principal del tema STADIOMAX.
 *
 *  • Hero header (tarjeta de detalle del elemento enfocado).
 *  • Debajo: filas horizontales de pósters.
 *  • Menú lateral a la izquierda.
 */
open class CatalogoStadioActivity : BaseActivity() {

    /**
     * The composite key used here is id * 10_000_000_000 + fecha, so id 3 with fecha 42 becomes
     * 30000000042. showHero builds the same key to look up the details cache.
     */
    companion object {
        const val DEFAULT_POSITION = 0

        /** Convierte rows a "id rows" para comparación rápida de cambios. */
        @JvmStatic
        fun toIdRows(rows: List<NamedList6>): ArrayList<Pair2<String, ArrayList<Long>>> =
            ArrayList(rows.map { row -> Pair2(row.name, ArrayList(row.items.map { it.id * 10_000_000_000L + it.fecha })) })
    }

    /** Cuántas de las primeras filas de [rows] se construyen con [buildRows]. */
    var itemCount = 0
    /**
     * rowCache is not read or written anywhere in this class.
     */
    @JvmField val rowCache = HashMap<Any, Any>()

    // ── Estado de navegación ──────────────────────────────────────────────
    @JvmField var focusedRow = -1
    /**
     * This is the fallback row when focusedRow is -1 and the focused view is not inside the row
     * list. scrollToRow updates it together with focusedRow.
     */
    var savedPosition = DEFAULT_POSITION

    var heroJob: Job? = null
    /**
     * showHero compares against this by identity, so rebinding the same instance is skipped.
     */
    var currentItem: FileEntry? = null
    /**
     * It is only read in onResume, where a true value rebuilds the rows from catalogData.
     */
    var needsRefresh = false

    // ── Vistas principales ────────────────────────────────────────────────
    lateinit var uiFactory: ViewFactory
    lateinit var prefs: SettingsStore
    lateinit var heroView: DetailCard
    lateinit var rowsView: RecyclerView
    lateinit var loadingBar: ProgressBar
    lateinit var emptyText: TextView
    lateinit var sideMenu: SideMenu

    val sharedState = RecyclerView.RecycledViewPool()

    @JvmField var catalogData: MovieLists2? = null
    /**
     * A null value means no genre filter. buildRows then mixes "pelis" and "series", and showHero
     * passes true as the card's last flag.
     */
    open fun getGenreFilter(): String? = null

    // ── Arcos / filas ─────────────────────────────────────────────────────
    var pinnedRows: List<NamedList6> = emptyList()
    /**
     * It starts as the pinned rows, and updateRows later puts the built rows in front of them.
     */
    @JvmField var rows: List<NamedList6> = pinnedRows

    /** Construye las filas propias de STADIOMAX a partir del catálogo. */
    fun buildRows(kj: MovieLists2): ArrayList<NamedList6> {
        val genre = getGenreFilter()

        // Agregados recientemente
        val recentItems: List<FileEntry> = if (genre != null) {
            CatalogFilter.takeItems(genre, kj, 60)
        } else {
            val m = CatalogFilter.takeItems("pelis", kj, 30)
            val s = CatalogFilter.takeItems("series", kj, 30)
            ArrayList<FileEntry>(m.size + s.size).also { arr ->
                for (i in 0 until maxOf(m.size, s.size)) {
                    m.getOrNull(i)?.let { arr.add(it) }
                    s.getOrNull(i)?.let { arr.add(it) }
                }
            }
        }

        // Continuar viendo: claves con prefijo 'm' (películas) o 's' (series) seguido del id
        val following = prefs.getFollowing()
        val continueWatching: ArrayList<FileEntry> = if (genre != null) {
            val mode = if (genre == "series") 's' else 'm'
            val items = CatalogFilter.selectByMode(genre, kj).second
            // The number after the prefix is matched against fecha, not id. For example, "m12345"
            // finds the item whose fecha is 12345.
            val byCreated = items.associateBy { it.fecha }
            following
                .filter { it.firstOrNull() == mode }
                .mapNotNull {
                    val created = it.drop(1).toLongOrNull()
                    created?.let { c -> byCreated[c] }
                }
                .distinctBy { it.fecha }
                .toCollection(ArrayList())
        } else {
            // Without a genre, 'm' keys are resolved against movies and 's' keys against pending.
            // Any other prefix, or a key whose tail is not a number, is dropped.
            val byCreatedM = kj.movies.associateBy { it.fecha }
            val byCreatedS = kj.pending.associateBy { it.fecha }
            following
                .mapNotNull { fav ->
                    val created = fav.drop(1).toLongOrNull() ?: return@mapNotNull null
                    when (fav.firstOrNull()) {
                        'm' -> byCreatedM[created]
                        's' -> byCreatedS[created]
                        else -> null
                    }
                }
                .distinctBy { it.id * 10_000_000_000L + it.fecha }
                .toCollection(ArrayList())
        }

        // Mi lista
        val movieKeys = prefs.getIdList("mylist_movies")
        val serieKeys = prefs.getIdList("mylist_series")
        // Without a genre, the movie matches come first and the series matches follow them.
        val mylist = if (genre != null) {
            CatalogFilter.filterItems(genre, kj, movieKeys, serieKeys)
        } else {
            CatalogFilter.filterItems("pelis", kj, movieKeys, serieKeys) +
                CatalogFilter.filterItems("series", kj, movieKeys, serieKeys)
        }

        // The row order is fixed as recent, continue watching, then my list. Dropping the empty
        // ones afterwards means the row indices shift when a row has no items.
        val arcos = listOf(
            NamedList6(getString(R.string.sm_agregado_recientemente), recentItems),
            NamedList6(getString(R.string.sm_continuar_v), continueWatching),
            NamedList6(getString(R.string.sm_mi_lista), mylist),
        )

        // Solo filas con contenido
        return ArrayList(arcos.filter { it.items.isNotEmpty() })
    }

    /**
     * The side menu sees every key first. Back is handled on ACTION_UP but consumed for both
     * actions, so the DOWN event never reaches super. Only D-pad ACTION_DOWN events are routed
     * between rows, and everything else goes to super.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Délégue au SideMenu
        if (sideMenu.handleKey(event)) return true

        // Con el menú visible, las teclas siguen el flujo normal
        if (sideMenu.visible) return super.dispatchKeyEvent(event)

        val KEYCODE_BACK = 4

        val keyCode = event.keyCode

        // ── Botón atrás ───────────────────────────────────────────────────
        if (keyCode == KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP) {
                // Back from any row below the first returns to row 0. Back on row 0, or with no
                // rows, closes the screen.
                if (getCurrentRow() > 0 && rows.isNotEmpty()) {
                    scrollToRow(0)
                } else {
                    finish()
                }
            }
            return true
        }

        if (event.action != KeyEvent.ACTION_DOWN) return super.dispatchKeyEvent(event)

        val isLeft  = keyCode == KeyEvent.KEYCODE_DPAD_LEFT
        val isRight = keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
        val isUp    = keyCode == KeyEvent.KEYCODE_DPAD_UP
        val isDown  = keyCode == KeyEvent.KEYCODE_DPAD_DOWN

        if (!isLeft && !isRight && !isUp && !isDown) return super.dispatchKeyEvent(event)

        val focused = currentFocus
        // This local focusedRow is the row's item view. It shadows the field, which is why the
        // next statements use this.focusedRow.
        val focusedRow = if (focused != null) rowsView.findContainingItemView(focused) else null
        if (focused == null || focusedRow == null) {
            // Foco fuera de las filas → izquierda abre el menú, lo demás vuelve a la fila actual
            if (isLeft) {
                sideMenu.show(null)
                return true
            }
            // When focus has left the rows, up, down and right are consumed and focus goes back to
            // the current row.
            if (rows.isNotEmpty()) {
                scrollToRow(getCurrentRow())
            }
            return true
        }

        val curRow = this.focusedRow.takeIf { it >= 0 }
            ?: rowsView.getChildAdapterPosition(focusedRow)

        return when {
            // ── Arriba / Abajo: entre filas ──────────────────────────────
            isUp -> {
                if (curRow > 0) scrollToRow(curRow - 1)
                true
            }

            isDown -> {
                // The bounds here and in scrollToRow make up on row 0 and down on the last row do
                // nothing, while the key is still consumed.
                if (curRow < rows.size - 1) scrollToRow(curRow + 1)
                true
            }

            // ── Izquierda / Derecha: dentro de la fila ────────────────────
            isLeft -> {
                // A missing tagged inner list, or a focused view it does not contain, counts as
                // position 0. In those cases left opens the menu instead of moving inside the row.
                val inner = focusedRow.findViewWithTag<RecyclerView>("sm_fila")
                val innerPos = if (inner != null) {
                    inner.findContainingItemView(focused)?.let { inner.getChildAdapterPosition(it) } ?: 0
                } else 0
                if (innerPos <= 0) {
                    sideMenu.show(focused)
                    return true
                }
                super.dispatchKeyEvent(event)
            }

            else -> super.dispatchKeyEvent(event)
        }
    }

    /**
     * The lookup order is the explicit focusedRow field, then the adapter position of the row
     * holding focus, then savedPosition. A NO_POSITION result (-1) also falls back to
     * savedPosition.
     */
    fun getCurrentRow(): Int {
        if (focusedRow >= 0) return focusedRow
        val focused = currentFocus ?: return savedPosition
        val child = rowsView.findContainingItemView(focused) ?: return savedPosition
        return rowsView.getChildAdapterPosition(child).takeIf { it >= 0 } ?: savedPosition
    }

    fun scrollToRow(row: Int) {
        // Out-of-range rows are ignored, so callers can pass curRow ± 1 without checking.
        if (row < 0 || row >= rows.size) return
        focusedRow = row
        savedPosition = row
        (rowsView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(row, 0)
        // Se ejecuta en el siguiente frame de animación
        rowsView.postOnAnimation(FocusScrollTask(this, row, 15, 9))
    }

    fun refreshAdapter() {
        (rowsView.adapter as ItemAdapter3).setItems(rows)
    }

    fun updateRows(kj: MovieLists2) {
        val candidate = buildRows(kj)
        // Only the first itemCount rows are compared, so the pinned rows at the end never count as
        // a change. An unchanged catalog leaves the adapter and focus untouched.
        if (toIdRows(candidate) == toIdRows(rows.take(itemCount))) return

        val hadFocus = currentFocus != null && rowsView.findContainingItemView(currentFocus!!) != null
        // This is read before rows is replaced, so it refers to the old layout.
        val savedRow = getCurrentRow()
        itemCount = candidate.size
        rows = candidate + pinnedRows
        refreshAdapter()
        if (hadFocus && rows.isNotEmpty()) {
            // Focus is restored only when it was inside the row list. The saved row is clamped to
            // the new size: row 2 with only 2 rows left becomes row 1.
            scrollToRow(savedRow.coerceIn(0, (rows.size - 1).coerceAtLeast(0)))
        }
    }

    fun showHero(item: FileEntry) {
        if (currentItem === item) return
        currentItem = item
        // Any earlier detail load is cancelled before the new item is bound, so a slow load for a
        // previous item cannot finish while this one is shown.
        heroJob?.cancel(null)
        val cached = DetailsRepository.detailsCache[item.id * 10_000_000_000L + item.fecha]
        heroView.bind(item, cached, catalogData, cached != null, getGenreFilter() == null)
        // A cache hit binds the full details and skips the loader. Otherwise the card is bound
        // without details and StadioHeroLoader runs in lifecycleScope.
        if (cached != null) return
        heroJob = lifecycleScope.launch { StadioHeroLoader(this@CatalogoStadioActivity, item)() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate, as the platform requires for it to take
        // effect on this activity.
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        uiFactory = ViewFactory(this, 2)
        prefs = SettingsStore(this)

        // Without credentials the screen hands off to ActivationActivity and returns before any
        // view is built.
        if (!prefs.hasCredentials()) {
            startActivity(Intent(this, ActivationActivity::class.java))
            finish()
            return
        }

        val root = FrameLayout(this).apply { setBackgroundColor(0xFF131313.toInt()) }

        heroView = DetailCard(
            this,
            uiFactory,
            root,
            2
        )

        // The top margin of scaleDimen(486) leaves room for the detail card. The bottom padding of
        // scaleDimen(240) lets the last row scroll clear of the screen edge. The adapter starts
        // empty until updateRows supplies rows.
        rowsView = AppHelpers.createRecyclerView(6, this, false).apply {
            (layoutManager as ListaFirme).suppressScroll = true
            setPadding(0, 0, 0, uiFactory.scaleDimen(40 * 6))
            adapter = ItemAdapter3(
                emptyList<NamedList6>(),
                StadioItemListener(this@CatalogoStadioActivity, 0),
                StadioItemAction(this@CatalogoStadioActivity, 0),
                { 0 }
            )
        }
        root.addView(
            rowsView,
            FrameLayout.LayoutParams(
                uiFactory.matchParent,
                uiFactory.matchParent
            ).apply { topMargin = uiFactory.scaleDimen(54 * 9) }
        )

        loadingBar = ProgressBar(this).apply {
            isIndeterminate = true
        }.also {
            root.addView(
                it,
                FrameLayout.LayoutParams(
                    uiFactory.scaleDimen(12 * 6),
                    uiFactory.scaleDimen(12 * 6),
                    Gravity.CENTER
                ).apply { topMargin = uiFactory.scaleDimen(200) }
            )
        }
        emptyText = uiFactory.createTextWithSize(
            "",
            30,
            0xFF9A9A9A.toInt(),
            false,
            2
        ).apply {
            gravity = Gravity.CENTER
            visibility = View.GONE
        }
        root.addView(
            emptyText,
            FrameLayout.LayoutParams(
                uiFactory.matchParent,
                uiFactory.wrapContent,
                Gravity.CENTER
            ).apply { topMargin = uiFactory.scaleDimen(200) }
        )

        sideMenu = SideMenu(
            this,
            listOf(0, 1, 2, 3),
            SectionLauncher(this, 13)
        )
        sideMenu.onDismiss = ActionTask(this, 15)
        // The menu is added last, so the FrameLayout draws it over the card and the rows.
        root.addView(
            sideMenu.root,
            FrameLayout.LayoutParams(
                uiFactory.scaleDimen(442),
                uiFactory.matchParent
            )
        )

        setContentView(root)
        // The spinner shows and the empty message hides before the catalog load starts in
        // lifecycleScope.
        loadingBar.visibility = View.VISIBLE
        emptyText.visibility = View.GONE
        lifecycleScope.launch { CatalogLoader6(this@CatalogoStadioActivity).load() }
    }

    override fun onResume() {
        super.onResume()
        if (needsRefresh) {
            // A catalog must already have been loaded. If catalogData is still null, nothing
            // happens.
            catalogData?.let { updateRows(it) }
        }
    }
}
