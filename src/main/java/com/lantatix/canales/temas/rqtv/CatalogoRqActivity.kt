/*
 * An Android TV catalogue screen with two panels. One is a vertical list of sections with a poster
 * beside it, and the other is a five-column grid holding the items of the section that was
 * entered. onCreate checks credentials, builds every view in code, shows the spinner and launches
 * RqCatalogLoader in lifecycleScope. openSection and closeGrid switch between the panels and keep
 * the shared state inGrid, selectedIndex, listIndex and gridIndex in step. savedPositions
 * remembers the grid position for each section title. dispatchKeyEvent keeps D-pad focus inside
 * the visible panel, and onRestart rebuilds the sections and finds the previous one again by its
 * title.
 */
package com.lantatix.canales.temas.rqtv

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.launch

import com.lantatix.canales.ActivationActivity
import com.lantatix.canales.RejillaFirme
import com.ziontv.tv.R

import app.core.Ac3Util
import app.core.BaseActivity
import app.core.CatalogRowFactory
import app.core.CommonUtils
import app.core.CommonUtils2
import app.core.ContentRepository
import app.core.HeaderView
import app.core.ItemClickLambda
import app.core.ItemData
import app.core.CatalogItem3
import app.core.MovieCollection
import app.core.RqCatalogLoader
import app.core.SettingsAdapter
import app.core.SettingsStore
import app.core.StringUtils3
import app.core.ThemeManager
import app.core.TitleCleaner3
import app.core.UiActionRunnable
import app.core.ViewFactory

/**
 * Open class, so subclasses can override getExtraTitle, which returns null here.
 */
open class CatalogoRqActivity : BaseActivity() {

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    // ── Utilidades ──
    lateinit var scaler: ViewFactory
    /**
     * Holds the credentials check, the favourite id lists "mylist_movies" and "mylist_series", and
     * the followed-id list read by buildSections.
     */
    lateinit var prefs: SettingsStore

    // ── Datos ───────────────────────────────────────────────
    var session: MovieCollection? = null
    /**
     * Built by buildSections. Outside kids and favs modes, its order is the order of the rows in
     * listAdapter, so listIndex and selectedIndex index into both.
     */
    @JvmField var sections: List<ItemData> = emptyList()
    @JvmField var listIndex = 0                       // índice enfocado en la LISTA
    @JvmField var gridIndex = 0                       // índice enfocado en la GRILLA
    /**
     * Stays -1 while no grid is open. openSection sets it and closeGrid resets it.
     */
    var selectedIndex = -1                  // sección entrada
    /**
     * Keyed by section title rather than index, because the sections built by buildSections can
     * appear or disappear between rebuilds. Sections that share a title also share a slot.
     */
    val savedPositions = HashMap<String, Int>()
    /**
     * Read lazily from the "rq_modo" extra, with "movies" as the default. "series", "kids" and
     * "favs" change the title, the sections and the Back behaviour, and any other value is treated
     * like movies.
     */
    val mode: String by lazy { intent.getStringExtra("rq_modo") ?: "movies" }
    /**
     * Decides which panel dispatchKeyEvent guards and whether Back closes the grid or finishes.
     */
    var inGrid = false

    // ── UI ──────────────────────────────────────────────────
    lateinit var header: HeaderView

    // Panel de la lista
    lateinit var listLayer: FrameLayout
    lateinit var listView: RecyclerView
    lateinit var listAdapter: SettingsAdapter
    lateinit var posterView: ImageView
    lateinit var detailView: TextView   // texto BAJO el poster

    // Panel de la grilla
    lateinit var gridLayer: FrameLayout
    lateinit var addedLabel: TextView
    lateinit var countLabel: TextView
    lateinit var ratingBox: LinearLayout
    lateinit var gridView: RecyclerView
    lateinit var gridAdapter: SettingsAdapter

    lateinit var spinner: ProgressBar
    lateinit var emptyView: TextView

    /**
     * Runs on the main looper. onDestroy clears every pending callback on it.
     */
    @JvmField val handler = Handler(Looper.getMainLooper())
    /**
     * openSection removes any pending post of this runnable before it shows the grid.
     */
    @JvmField val hideGridRunnable = UiActionRunnable(this, 14)
    /**
     * Only these four directions go through the focus guarding in dispatchKeyEvent. All other keys
     * except Back pass straight to super.
     */
    val navKeyCodes = setOf(
        KeyEvent.KEYCODE_DPAD_UP,
        KeyEvent.KEYCODE_DPAD_DOWN,
        KeyEvent.KEYCODE_DPAD_LEFT,
        KeyEvent.KEYCODE_DPAD_RIGHT
    )

    // ─────────────────────────────────────────────────────
    //  LIFECYCLE
    // ─────────────────────────────────────────────────────
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Back is handled before anything else. Arrow presses are then filtered, so focus can
        // never leave the visible panel or be lost while the RecyclerView is rebinding.
        val kc = event.keyCode
        // Both the DOWN and UP of Back are consumed, but the action runs only on the first UP, so
        // holding the key does not close the grid and then finish as well.
        if (kc == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP && event.repeatCount == 0) {
                if (inGrid && !isSpecialMode()) closeGrid() else finish()
            }
            return true
        }
        // Only the DOWN of an arrow is filtered. Arrow UP events fall through to super at the end.
        if (event.action == KeyEvent.ACTION_DOWN && kc in navKeyCodes) {
            val focused = currentFocus
            if (inGrid) {
                // With an empty grid every arrow is swallowed, so focus cannot escape to another
                // view.
                if ((gridAdapter.items as List<*>).isEmpty()) return true
                val gridChild = focused?.let { gridView.findContainingItemView(it) }
                // If focus is outside the grid or on a hidden view, the key is spent re-focusing
                // gridIndex, clamped to the item range. For example, gridIndex 12 with 8 items
                // focuses 7.
                if (gridChild == null || focused?.isShown != true) {
                    CommonUtils2.scrollAndFocusDelayed(
                        gridView,
                        CommonUtils.clamp(gridIndex, 0, ((gridAdapter.items as List<*>).size - 1).coerceAtLeast(0))
                    )
                    return true
                }
                val pos = gridView.getChildAdapterPosition(gridChild)
                // Positions 0 to 4 form the first row of the five-column grid, so Up is blocked
                // there. A position of -1 (no adapter position) is not blocked.
                if (kc == KeyEvent.KEYCODE_DPAD_UP && pos in 0..4) return true
                // A position divisible by 5 (0, 5, 10, …) is in the first column, so Left is
                // blocked there.
                if (kc == KeyEvent.KEYCODE_DPAD_LEFT && pos >= 0 && pos % 5 == 0) return true
                return super.dispatchKeyEvent(event)
            } else {
                if (sections.isEmpty()) return true
                val listChild = focused?.let { listView.findContainingItemView(it) }
                if (listChild == null || focused?.isShown != true) {
                    CommonUtils2.scrollAndFocusDelayed(
                        listView,
                        CommonUtils.clamp(listIndex, 0, (sections.size - 1).coerceAtLeast(0))
                    )
                    return true
                }
                // The list is a single vertical column, so Left and Right are always swallowed.
                if (kc == KeyEvent.KEYCODE_DPAD_LEFT || kc == KeyEvent.KEYCODE_DPAD_RIGHT) return true
                val pos = listView.getChildAdapterPosition(listChild)
                // Up from the first row is blocked, so focus does not leave the list upward.
                if (kc == KeyEvent.KEYCODE_DPAD_UP && pos == 0) return true
                return super.dispatchKeyEvent(event)
            }
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate so it is in place when the window and the
        // views are created.
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)

        scaler   = ViewFactory(this, 0)
        prefs    = SettingsStore(this)
        // Without credentials the screen hands over to activation and returns before any lateinit
        // view is set. onDestroy touches only handler, which exists from construction.
        if (!prefs.hasCredentials()) {
            startActivity(Intent(this, ActivationActivity::class.java))
            finish(); return
        }

        // Fondo blanco.
        val content = FrameLayout(this).apply { setBackgroundColor(0xFFFFFFFF.toInt()) }

        // ── HEADER SUPERIOR ──
        header = HeaderView(this, false).apply {
            titulo.text = getString(
                when (mode) {
                    "series" -> R.string.rq_series
                    "kids"   -> R.string.rq_kids
                    "favs"   -> R.string.rq_favoritos
                    else     -> R.string.rq_peliculas
                }
            )
        }
        // The header is 176 scaled units tall. The list (top 228) and the grid (top 241) are
        // placed below it.
        content.addView(header, FrameLayout.LayoutParams(
            scaler.matchParent, scaler.scaleDimen(176)))

        // ═══════════════════════════════════════════════════
        //  PANEL IZQUIERDO — lista vertical + poster a la derecha
        // ═══════════════════════════════════════════════════
        listLayer = FrameLayout(this)

        // Lista izquierda, por debajo del header.
        listAdapter = SettingsAdapter(
            CatalogRowFactory(this, 1),
            ItemClickLambda(this, 1),
            0
        )
        // The list is 790 units wide with a left margin of 190. The poster and its caption start
        // at 1250, to the right of it.
        listView = CommonUtils2.createListView(this, false)
        listView.adapter = listAdapter
        listView.setPadding(
            0,
            scaler.scaleDimen(6),
            0,
            scaler.scaleDimen(40)
        )
        listLayer.addView(listView, FrameLayout.LayoutParams(
            scaler.scaleDimen(790),
            scaler.matchParent).apply {
            leftMargin = scaler.scaleDimen(190)
            topMargin  = scaler.scaleDimen(228)
        })

        // Poster a la derecha de la lista, bordes redondeados.
        posterView = ImageView(this).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            background = ViewFactory.createRoundedRect(scaler, 0xFFE6E6E6.toInt(), 0, 0, 0, 30)
            // Elevation is multiplied by scaler.scale, so the shadow scales with the layout.
            elevation = 12f * scaler.scale
            outlineProvider = ViewOutlineProvider.BOUNDS
            clipToOutline = true
        }
        listLayer.addView(posterView, FrameLayout.LayoutParams(
            scaler.scaleDimen(490),
            scaler.scaleDimen(720)).apply {
            leftMargin = scaler.scaleDimen(1250)
            topMargin  = scaler.scaleDimen(248)
        })

        // Texto centrado BAJO el poster.
        detailView = scaler.createTextWithSize("", 26, 0xFF555555.toInt(), true, 1).apply {
            gravity = Gravity.CENTER
        }
        listLayer.addView(detailView, FrameLayout.LayoutParams(
            scaler.scaleDimen(490),
            scaler.wrapContent).apply {
            leftMargin = scaler.scaleDimen(1250)
            topMargin  = scaler.scaleDimen(988)
        })

        // Both panels fill the whole content view, one above the other. Only their visibility
        // decides which one is shown.
        content.addView(listLayer, FrameLayout.LayoutParams(
            scaler.matchParent,
            scaler.matchParent))

        // ═══════════════════════════════════════════════════
        //  PANEL GRILLA — grilla 5 columnas + info bajo header
        // ═══════════════════════════════════════════════════
        gridLayer = FrameLayout(this).apply { visibility = View.GONE }

        // Línea 1: fecha de agregado
        addedLabel = scaler.createTextWithSize("", 28, 0xFF8A8A8A.toInt(), false, 2).apply {
            gravity = Gravity.CENTER_HORIZONTAL
        }
        gridLayer.addView(addedLabel, FrameLayout.LayoutParams(
            scaler.scaleDimen(600),
            scaler.wrapContent).apply {
            leftMargin = scaler.scaleDimen(5)
            topMargin  = scaler.scaleDimen(184)
        })

        // Línea 2: "X / Y" centrado
        countLabel = scaler.createTextWithSize("", 36, 0xFF8A8A8A.toInt(), false, 1).apply {
            gravity = Gravity.CENTER
        }
        gridLayer.addView(countLabel, FrameLayout.LayoutParams(
            scaler.matchParent,
            scaler.wrapContent).apply {
            topMargin = scaler.scaleDimen(196)
        })

        // Caja IMDb + estrella + nota, arriba a la derecha; se actualiza
        // con CommonUtils2.updateRatingNote.
        ratingBox = LinearLayout(scaler.context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            val badge = scaler.createTextWithSize("IMDb", 36, 0xFF000000.toInt(), true, 1).apply {
                background = ViewFactory.createRoundedRect(scaler, 0xFFF5C518.toInt(), 4, 0, 0, 28)
                setPadding(scaler.scaleDimen(8), scaler.scaleDimen(2), scaler.scaleDimen(8), scaler.scaleDimen(2))
            }
            addView(badge)
            val star = scaler.createTextWithSize("★", 40, 0xFFCFB53B.toInt(), true, 1)
            addView(star, LinearLayout.LayoutParams(
                scaler.wrapContent, scaler.wrapContent)
                .apply { marginStart = scaler.scaleDimen(10) })
            // The rating text is not kept in a field, so its tag is the only handle on it once
            // this block ends.
            val nota = scaler.createTextWithSize("", 40, 0xFF555555.toInt(), true, 1).apply { tag = "nota" }
            addView(nota, LinearLayout.LayoutParams(
                scaler.wrapContent, scaler.wrapContent)
                .apply { marginStart = scaler.scaleDimen(6) })
            // Starts with a 0.0 rating until showItem supplies the rating of a real item.
            CommonUtils2.updateRatingNote(this, 0.0)
        }
        gridLayer.addView(ratingBox, FrameLayout.LayoutParams(
            scaler.wrapContent,
            scaler.wrapContent,
            Gravity.END or Gravity.TOP).apply {
            rightMargin = scaler.scaleDimen(176)
            topMargin = scaler.scaleDimen(192)
        })

        // Grilla de 5 columnas
        gridAdapter = SettingsAdapter(
            CatalogRowFactory(this, 0),
            ItemClickLambda(this, 0),
            0
        )
        gridView = RecyclerView(this, null).apply {
            // The span count of 5 must match the 5 used by the first-row and first-column checks
            // in dispatchKeyEvent. Changing one without the other breaks the edge blocking.
            layoutManager = RejillaFirme(this@CatalogoRqActivity, 5)
            adapter = gridAdapter
            // Without an item animator, swapping items with setItems does not animate rows while
            // focus is being restored.
            itemAnimator = null  // Desactiva animaciones de items
            overScrollMode = View.OVER_SCROLL_NEVER
            clipToPadding = false
            setPadding(0, scaler.scaleDimen(10), 0, scaler.scaleDimen(60))
            setItemViewCacheSize(10)  // Más items en caché
        }
        // The grid is 1725 units wide and centred horizontally, with its top at 241, below the
        // count and rating line.
        gridLayer.addView(gridView, FrameLayout.LayoutParams(
            scaler.scaleDimen(1725),
            scaler.matchParent,
            Gravity.CENTER_HORIZONTAL).apply {
            topMargin = scaler.scaleDimen(241)
        })

        content.addView(gridLayer, FrameLayout.LayoutParams(
            scaler.matchParent,
            scaler.matchParent))

        // ── SPINNER CENTRADO ──
        spinner = ProgressBar(this).apply { isIndeterminate = true }
        // Centred, but shifted down by 100 units. emptyView uses the same offset, so both appear
        // in the same place.
        content.addView(spinner, FrameLayout.LayoutParams(
            scaler.scaleDimen(72), scaler.scaleDimen(72),
            Gravity.CENTER).apply { topMargin = scaler.scaleDimen(100) })

        // ── EMPTY VIEW ──
        emptyView = scaler.createTitleText(40, 0xFF555555.toInt(), 2, "").apply {
            gravity = Gravity.CENTER
            visibility = View.GONE
        }
        content.addView(emptyView, FrameLayout.LayoutParams(
            scaler.matchParent,
            scaler.wrapContent,
            Gravity.CENTER).apply { topMargin = scaler.scaleDimen(100) })

        setContentView(content)

        // ── CARGA ──
        spinner.visibility  = View.VISIBLE
        emptyView.visibility = View.GONE
        // The loader runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        // The spinner is shown just before it starts.
        lifecycleScope.launch(block = RqCatalogLoader(this@CatalogoRqActivity))
    }

    override fun onDestroy() {
        // A null token removes every callback and message on this handler, including any pending
        // hideGridRunnable.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    // ─────────────────────────────────────────────────────
    //  ENTRAR A LA GRILLA
    // ─────────────────────────────────────────────────────
    fun openSection(index: Int) {
        // An index outside sections does nothing.
        val data = sections.getOrNull(index) ?: return
        // The search section has no items. It opens BuscadorRqActivity with the current mode, and
        // the grid is not opened.
        if (data.isSearch) {
            startActivity(Intent(this, BuscadorRqActivity::class.java).putExtra("rq_buscar_modo", mode))
            return
        }
        handler.removeCallbacks(hideGridRunnable)

        selectedIndex = index
        inGrid = true
        listLayer.visibility = View.GONE
        gridLayer.visibility = View.VISIBLE
        // Scrolls back to the top before the items are swapped, so the old scroll offset is not
        // kept for the new list.
        gridView.scrollToPosition(0)

        val items = data.items
        gridAdapter.setItems(items)

        // Restores the saved position, clamped to the new size. For example, saved 30 with 20
        // items gives 19. With no items, -1 is raised to 0.
        gridIndex = (savedPositions[data.title] ?: 0).coerceAtMost(items.size - 1).coerceAtLeast(0)
        // Called even when the list is empty. getOrNull then gives null, and showItem shows "0 /
        // 0" and clears the date and rating.
        showItem(items.getOrNull(gridIndex), gridIndex)

        if (items.isEmpty()) {
            // Replaces the header title, because no item exists to set it.
            header.titulo.text = getString(R.string.rq_sin_resultados)
            emptyView.text = if (mode == "favs") getString(R.string.rq_sin_favoritos)
                             else getString(R.string.rq_sin_resultados)
            emptyView.visibility = View.VISIBLE
        } else {
            emptyView.visibility = View.GONE
            // Jumps to the row first, then requests focus after a delay, once the row has been
            // laid out.
            gridView.scrollToPosition(gridIndex)
            CommonUtils2.scrollAndFocusDelayed(gridView, gridIndex)
        }
    }

    // ─────────────────────────────────────────────────────
    //  INFO DEL ÍTEM BAJO EL HEADER
    // ─────────────────────────────────────────────────────
    fun showItem(s: CatalogItem3?, index: Int) {
        // The total comes from gridAdapter, so setItems must run before this for the count to be
        // right.
        val total = (gridAdapter.items as List<*>).size

        // The index is shown from 1. For example, index 0 of 20 items shows "1 / 20".
        countLabel.text = if (total == 0) "0 / 0" else "${index + 1} / $total"

        // With no item, the header title is left unchanged. Callers such as openSection set it
        // themselves.
        if (s == null) {
            addedLabel.text  = ""
            CommonUtils2.updateRatingNote(ratingBox, 0.0)
            return
        }

        header.titulo.text = TitleCleaner3.cleanTitle(s.name)

        val dateText = Ac3Util.formatDate(s.added)
        // An empty formatted date leaves the label blank instead of showing the label heading
        // alone.
        addedLabel.text = if (dateText.isNotEmpty())
            StringUtils3.concat(getString(R.string.rq_agregado), "\n", dateText) else ""

        // Caja NOTA+estrella con la valoración del ítem.
        CommonUtils2.updateRatingNote(ratingBox, s.rating)
    }

    /** kids / favs: una sola lista; Back cierra la pantalla. */
    fun isSpecialMode(): Boolean = mode == "kids" || mode == "favs"
    open fun getExtraTitle(): String? = null

    /**
     * Saves the position under the current section's title. This must happen before selectedIndex
     * is reset, or the lookup would find nothing.
     */
    fun closeGrid() {
        val data = sections.getOrNull(selectedIndex)
        if (data != null) savedPositions[data.title] = gridIndex
        inGrid = false
        selectedIndex = -1

        gridLayer.visibility = View.GONE
        listLayer.visibility = View.VISIBLE
        emptyView.visibility = View.GONE

        // With no sections there is no row to focus or title to show, so the list panel is shown
        // bare.
        if (sections.isEmpty()) return
        // listIndex is clamped because sections may have shrunk since it was last set.
        listIndex = CommonUtils.clamp(listIndex, 0, sections.size - 1)
        header.titulo.text = sections[listIndex].title
        CommonUtils2.scrollAndFocusDelayed(listView, listIndex)
    }

    // ─────────────────────────────────────────────────────
    //  CARGA DE SECCIONES
    // ─────────────────────────────────────────────────────
    fun buildSections(session: MovieCollection): List<ItemData> =
        ArrayList<ItemData>().apply {
            // Both favourite id lists are read once and passed to every ContentRepository call
            // below.
            val favMovies = ArrayList<Number>(prefs.getIdList("mylist_movies"))
            val favSeries = ArrayList<Number>(prefs.getIdList("mylist_series"))

            // Favs mode builds a single section: favourite "pelis" streams followed by favourite
            // "series" streams.
            if (mode == "favs") {
                add(ItemData(getString(R.string.rq_favoritos),
                    ContentRepository.getOrderedStreams("pelis", session, favMovies, favSeries) +
                    ContentRepository.getOrderedStreams("series", session, favMovies, favSeries), false))
                // return@apply leaves the apply block only, so the single-section list is still
                // returned.
                return@apply
            }

            val grouped = ContentRepository.getDistinctItems(mode, session)

            // Modo KIDS: una sola lista completa.
            if (mode == "kids") {
                add(ItemData(getString(R.string.rq_kids), grouped, false))
                return@apply
            }

            // The fixed order is: all items, search (flagged as search, with no items), then the
            // 100 most recent.
            add(ItemData(getString(R.string.rq_todas), grouped, false))
            add(ItemData(getString(R.string.rq_buscar), emptyList(), true))
            add(ItemData(getString(R.string.rq_recientes),
                ContentRepository.takeStreams(mode, session, 100), false))

            // CONTINUAR VIENDO: ids seguidos con prefijo 's' (series) o 'm'
            // (resto), en el orden guardado y sin duplicados.
            val prefijo = if (mode == "series") 's' else 'm'
            // Maps each distinct item by id, for the continue-watching lookup. If ids repeat, the
            // last item wins.
            val byId = ContentRepository.getDistinctItems(mode, session).associateBy { it.id }
            @Suppress("UNCHECKED_CAST")
            val continuar = (prefs.getFollowing() as List<String>)
                .filter { it.firstOrNull() == prefijo }
                .mapNotNull { id -> id.drop(1).toLongOrNull()?.let { byId[it] } }
                .distinctBy { it.id }
            // Continue watching and favourites are added only when they have items. This shifts
            // the later indices, which is why savedPositions and onRestart match sections by
            // title.
            if (continuar.isNotEmpty()) {
                add(ItemData(getString(R.string.rq_continuar), continuar, false))
            }

            // FAVORITOS: los favoritos del modo.
            val favItems = ContentRepository.getOrderedStreams(mode, session, favMovies, favSeries)
            if (favItems.isNotEmpty()) {
                add(ItemData(getString(R.string.rq_favoritos), favItems, false))
            }

            // Grupos por categoría
            ContentRepository.buildCategoryGroups(mode, session).forEach {
                @Suppress("UNCHECKED_CAST")
                add(ItemData(it.name, it.items as List<CatalogItem3>, false))
            }
        }

    // ─────────────────────────────────────────────────────
    //  RESTAURAR AL VOLVER
    // ─────────────────────────────────────────────────────
    override fun onRestart() {
        super.onRestart()
        // Runs only once session has been set. Before that there is nothing to rebuild.
        session?.let { sess ->
            val oldSectionTitle = (sections.getOrNull(if (inGrid) selectedIndex else listIndex))?.title
            sections = buildSections(sess)
            // In kids and favs modes listAdapter is not refreshed here.
            if (!isSpecialMode()) listAdapter.setItems(sections)

            // Gives -1 when the previous section no longer exists, for example when continue
            // watching has emptied.
            val newIndex = sections.indexOfFirst { it.title == oldSectionTitle }

            if (inGrid) {
                // If the open section has gone, the grid is closed.
                if (newIndex < 0) { closeGrid(); return }
                selectedIndex = newIndex
                val rawItems = sections[newIndex].items
                // Combines type and id into one key, so items with the same id but a different
                // type compare as different. For example, type 2 and id 57 give 20000000057. Keys
                // stay distinct while ids are below 10^10.
                val rawIds = rawItems.map { (it.type.toLong() * 10_000_000_000L) + it.id }
                @Suppress("UNCHECKED_CAST")
                val oldIds = (gridAdapter.items as List<CatalogItem3>).map { (it.type.toLong() * 10_000_000_000L) + it.id }

                // The grid is reset only when the sequence of items has changed. Otherwise it is
                // left alone, so focus and scroll are not disturbed.
                if (rawIds != oldIds) {
                    gridAdapter.setItems(rawItems)
                    // Keeps gridIndex within the new list, using 0 for an empty one.
                    gridIndex = gridIndex.coerceAtMost(rawItems.size - 1).coerceAtLeast(0)
                    emptyView.visibility = if (rawItems.isEmpty()) View.VISIBLE else View.GONE
                    if (rawItems.isEmpty()) emptyView.text = getString(R.string.rq_sin_resultados)
                    showItem(rawItems.getOrNull(gridIndex), gridIndex)
                    if (rawItems.isNotEmpty()) CommonUtils2.scrollAndFocusDelayed(gridView, gridIndex)
                }
            } else {
                if (sections.isNotEmpty()) {
                    // Prefers the section found again by title. Otherwise it keeps the old
                    // listIndex, clamped to the new size.
                    listIndex = CommonUtils.clamp(if (newIndex >= 0) newIndex else listIndex, 0, sections.size - 1)
                    CommonUtils2.scrollAndFocusDelayed(listView, listIndex)
                }
            }
        }
    }
}
