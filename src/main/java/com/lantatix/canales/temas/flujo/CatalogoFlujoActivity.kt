/*
 * Builds a catalog screen from a list of rows under a header (toolbar), a top gradient, a spinner
 * and an empty-state text. Its mode comes from defaultMode(), the fj_modo extra or "pelis". Focus
 * is driven by hand: dispatchKeyEvent turns D-pad up and down into selectRow(), which records the
 * target in focusIndex and focusedRow, scrolls the list and posts a runnable tagged with a fresh
 * requestId. Position 0 is handled as the hero slot, whose dots, title, side posters and backdrop
 * updateCarousel() repaints for carouselIndex. FlujoCatalogRefresher runs on create and again on
 * resume when the follow signature changed, while refreshTask runs only between resume and pause.
 */
package com.lantatix.canales.temas.flujo

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.createGridRecycler
import app.core.shapeDrawableMid
import app.core.ActionTask
import app.core.ActorGroup
import app.core.AppHelpers2
import app.core.BackgroundDrawable
import app.core.BaseActivity
import app.core.CatalogImageLoader
import app.core.CatalogoFlujoRunnable
import app.core.CommonUtils
import app.core.DetailInfoCache
import coil.Coil
import coil.request.ImageRequest
import app.core.FileEntry5
import app.core.FlujoCatalogRefresher
import app.core.FlujoKeyListener
import app.core.HeroHolder
import app.core.HomeHeaderView
import app.core.PeriodicUpdater2
import app.core.SettingsStore
import app.core.ThemeManager
import app.core.TitleCleaner3
import app.core.UiActionRunnable
import app.core.ViewFactory2
import app.core.ViewTreeUtils
import androidx.lifecycle.lifecycleScope

/** TV Flow home/category screen with auto carousel and focus retention. */
open class CatalogoFlujoActivity : BaseActivity() {

    /**
     * Subclasses can return a fixed mode here, and a null result falls back to the fj_modo extra
     * and then to "pelis". It is the only open member, since onCreate, dispatchKeyEvent and the
     * lifecycle methods are final.
     */
    open fun defaultMode(): String? = null

    lateinit var styles: ViewFactory2
    lateinit var prefs: SettingsStore
    lateinit var toolbar: HomeHeaderView
    lateinit var rowsList: RecyclerView
    lateinit var spinner: ProgressBar
    lateinit var emptyText: TextView
    val handler = Handler(Looper.getMainLooper())

    // Modo del catálogo; se fija en onCreate.
    var mode = "pelis"

    @JvmField var rows: List<ActorGroup> = emptyList()
    var heroHolder: HeroHolder? = null

    @JvmField val sizeConfig = RecyclerView.RecycledViewPool().apply {
        setMaxRecycledViews(0, 40)
        setMaxRecycledViews(1, 10)
    }
    @JvmField var heroItems: List<FileEntry5> = emptyList()
    @JvmField var carouselIndex = 0
    /**
     * Last target of selectRow. Unlike focusIndex, it is not reset when focus moves to the
     * toolbar, so reselectRow can return to it.
     */
    var focusedRow = 0
    // Última columna enfocada por fila.
    val lastPositions = HashMap<Int, Int>()
    // Fila con foco lógico; -1 mientras no hay ninguna.
    @JvmField var focusIndex = -1
    // Contador de selección: cada nueva selección invalida la anterior.
    var requestId = 0
    val delayedRowScroll = UiActionRunnable(this, 11)

    // -------------------------------------------------------------------------
    // Foco / teclado
    // -------------------------------------------------------------------------

    final override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // UP/DOWN cambian de fila retomando la columna guardada de la fila destino.
        if (event.action == KeyEvent.ACTION_DOWN && focusIndex >= 0) {
            // Reached only while a row has logical focus. LEFT, RIGHT, CENTER and ENTER are
            // consumed here too, so none of them reaches the focused view through the default
            // dispatch.
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    selectRow(focusIndex - 1, lastPositions[focusIndex - 1] ?: 0)
                    return true
                }
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    // With 3 rows and focusIndex 3, the test fails and the key is still consumed,
                    // so focus stays put.
                    if (focusIndex < rows.size) selectRow(focusIndex + 1, lastPositions[focusIndex + 1] ?: 0)
                    return true
                }
                KeyEvent.KEYCODE_DPAD_LEFT,
                KeyEvent.KEYCODE_DPAD_RIGHT -> return true
                KeyEvent.KEYCODE_DPAD_CENTER,
                KeyEvent.KEYCODE_ENTER -> return true
            }
        }
        val focused = currentFocus
        // Also runs while focusIndex is -1, so a shown and focused toolbar button keeps its keys.
        if (event.action == KeyEvent.ACTION_DOWN &&
            event.keyCode != KeyEvent.KEYCODE_BACK && rows.isNotEmpty()) {
            // Si el foco se perdió, quedó en la lista o no es visible, se
            // re-aplica la fila guardada.
            when {
                focused == null -> { reselectRow(); return true }
                focused === rowsList || !focused.isShown -> { reselectRow(); return true }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /** Mueve el foco lógico a la fila [position] y programa el enfoque de la columna [col]. */
    fun selectRow(position: Int, col: Int) {
        // Position 0 is skipped to the toolbar when there are no hero items, and any negative
        // position always goes there, with focusIndex set to -1. UP from row 1 therefore lands on
        // lupa when heroItems is empty. Other values are clamped to 0..rows.size, so with 4 rows a
        // request for 9 becomes 4.
        val lupa = toolbar.lupa
        if (position == 0 && heroItems.isEmpty()) { focusIndex = -1; lupa?.requestFocus(); return }
        if (position < 0) { focusIndex = -1; lupa?.requestFocus(); return }
        val target = position.coerceIn(0, rows.size)
        focusedRow = target
        focusIndex = target
        val myRequest = ++requestId
        // Removing before posting leaves at most one pending delayedRowScroll, and each selection
        // restarts its 700 ms delay.
        handler.removeCallbacks(delayedRowScroll)
        handler.postDelayed(delayedRowScroll, 700)
        // The scroll happens at once. Column focus is posted to rowsList, so it runs after the
        // current event, once the list has had a chance to lay out the target row.
        scrollToRow(target)
        rowsList.post(CatalogoFlujoRunnable(myRequest, this, target, col, 0))
    }

    /**
     * Wraps in both directions. With 5 items, index 0 and delta -1 give (5 + 0 - 1) % 5 = 4, and
     * index 4 with delta 1 gives 0. Fewer than two items leaves it unchanged, and the view is
     * repainted only if heroHolder is set.
     */
    fun moveCarousel(delta: Int) {
        if (heroItems.size < 2) return
        carouselIndex = (heroItems.size + carouselIndex + delta) % heroItems.size
        heroHolder?.let { updateCarousel(it) }
    }

    // -------------------------------------------------------------------------
    // Carrusel
    // -------------------------------------------------------------------------

    fun updateCarousel(qh: HeroHolder) {
        // An out-of-range carouselIndex returns before anything changes. With 4 items at index 0,
        // the left poster is item 3 and the right is item 1. With a single item, both sides are
        // cleared through loadPoster(null).
        val n = heroItems.size
        val item = heroItems.getOrNull(carouselIndex) ?: return
        for (i in 0 until qh.dotsContainer.childCount) {
            val dot = qh.dotsContainer.getChildAt(i)
            dot.isSelected = (i == carouselIndex)
            // The selected dot gets 12 scaled units and the others get 5. requestLayout is needed
            // because the existing layoutParams object is edited in place.
            dot.layoutParams.width = styles.pxValue(if (i == carouselIndex) 12 else 5)
            dot.requestLayout()
        }
        val title = TitleCleaner3.cleanTitle(item.name)
        qh.root.contentDescription = title
        val leftPoster = if (n > 1) heroItems[(carouselIndex - 1 + n) % n] else null
        loadPoster(qh.leftPoster, leftPoster)
        val rightPoster = if (n > 1) heroItems[(carouselIndex + 1) % n] else null
        loadPoster(qh.rightPoster, rightPoster)
        val bg = DetailInfoCache.getBackdrop(item)
        qh.titleView.text = TitleCleaner3.cleanTitle(item.name)
        val url = bg?.takeIf { !it.isBlank() } ?: item.path
        val heroImage = qh.heroImage
        val loader = Coil.imageLoader(heroImage.context)
        val request = ImageRequest.Builder(heroImage.context)
        request.data(url)
        // Fades in over 400 ms, decoded at 1280x680.
        loader.enqueue(request.target(heroImage).crossfade(400).size(1280, 680).build())
        // The previous loadJob is cancelled on every repaint. Only a null backdrop starts
        // CatalogImageLoader, while a blank cached one just falls back to item.path.
        qh.loadJob?.cancel()
        if (bg == null) {
            qh.loadJob = CommonUtils.launchCoroutine(this.lifecycleScope, null, 0,
                CatalogImageLoader(this, item, qh, null), 3)
        }
    }

    /**
     * Offset 0 aligns the row's top with the list's top padding. The as? cast makes this a no-op
     * for any layout manager that is not a LinearLayoutManager.
     */
    fun scrollToRow(position: Int) {
        (rowsList.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
    }

    /**
     * Uses focusedRow rather than focusIndex, so after focus was lost it returns to the last row
     * and that row's saved column. With no rows it does nothing.
     */
    fun reselectRow() {
        if (rows.isNotEmpty()) {
            val position = focusedRow
            selectRow(position, lastPositions[position] ?: 0)
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        styles = ViewFactory2(this, 6)
        prefs = SettingsStore(this)
        mode = defaultMode() ?: intent.getStringExtra("fj_modo") ?: "pelis"

        val root = FrameLayout(this).apply { background = BackgroundDrawable(2) }

        // createGridRecycler must install a ListaFirme, because the cast right after this throws
        // ClassCastException otherwise.
        rowsList = createGridRecycler(6, this, false).apply {
            setPadding(0, styles.pxValue(14), 0, styles.pxValue(300))
        }
        (rowsList.layoutManager as ListaFirme).suppressRectRequests = true
        root.addView(rowsList, FrameLayout.LayoutParams(styles.fillSize, styles.fillSize).apply {
            topMargin = styles.pxValue(90)
        })

        // Added after rowsList, so FrameLayout draws this 100-unit gradient over the list's top
        // edge, which starts at 90.
        val bg = View(this).apply {
            background = ViewFactory2.gradientColors(
                GradientDrawable.Orientation.TOP_BOTTOM,
                -16382458, -16382458, 394758)
        }
        root.addView(bg, FrameLayout.LayoutParams(styles.fillSize, styles.pxValue(100)))

        toolbar = HomeHeaderView(this, ActionTask(this, 13), null, 4)
        ViewTreeUtils.addHeader(root, toolbar)

        toolbar.lupa?.setOnKeyListener(FlujoKeyListener(this, 0))

        spinner = ProgressBar(this).apply { indeterminateTintList = ColorStateList.valueOf(-2340864) }
        root.addView(spinner, FrameLayout.LayoutParams(styles.wrapSize, styles.wrapSize, Gravity.CENTER))
        emptyText = ViewFactory2.textMuted(styles, "", 16f, -3618616, false, 24).apply {
            gravity = Gravity.CENTER
            visibility = View.GONE
            setPadding(styles.pxValue(60), 0, styles.pxValue(60), 0)
        }
        root.addView(emptyText, FrameLayout.LayoutParams(styles.fillSize, styles.wrapSize, Gravity.CENTER))
        setContentView(root)
        CommonUtils.launchCoroutine(this.lifecycleScope, null, 0, FlujoCatalogRefresher(this, null), 3)
    }

    final override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Posted 7 s after each resume and removed on pause and destroy.
     */
    val refreshTask = PeriodicUpdater2(this, 9)
    var lastPrefs = ""

    final override fun onPause() {
        handler.removeCallbacks(refreshTask)
        super.onPause()
    }

    /**
     * Only the first 30 entries count, joined with the default ", " separator. For entries a and b
     * the key is "a, b", and a change past the 30th entry does not trigger a reload.
     */
    fun buildPrefsKey(): String = prefs.following.take(30).joinToString()

    final override fun onResume() {
        super.onResume()
        handler.removeCallbacks(refreshTask)
        handler.postDelayed(refreshTask, 7_000)
        // Recarga si la firma de preferencias cambió desde la última carga.
        if (rows.isNotEmpty() && buildPrefsKey() != lastPrefs) {
            // The rows check skips this until something has loaded, leaving the first load to the
            // one started in onCreate.
            CommonUtils.launchCoroutine(this.lifecycleScope, null, 0, FlujoCatalogRefresher(this, null), 3)
        }
    }

    companion object {
        @JvmField val `$stable` = 0
        /** Read as static fields by the Java helpers of this screen. */
        const val DEFAULT_INDEX = 0
        const val DEFAULT_VALUE = 0
        const val initialPage = 0
        @JvmStatic
        fun createSidePoster(activity: CatalogoFlujoActivity): ImageView {
            val view = ImageView(activity)
            view.scaleType = ImageView.ScaleType.CENTER_CROP
            view.alpha = 0.35f
            view.background = activity.styles.shapeDrawableMid(-15066598, 6, 0, 0, false, 28)
            return view
        }

        @JvmStatic
        fun loadPoster(view: ImageView, item: FileEntry5?) {
            // Uses the same backdrop-or-path choice as the hero, decoded at 640x340 with Coil's
            // default crossfade. Unlike updateCarousel, it never starts CatalogImageLoader.
            if (item == null) {
                view.setImageDrawable(null)
                return
            }
            val bg = DetailInfoCache.getBackdrop(item)
            val url = bg?.takeIf { !it.isBlank() } ?: item.path
            val loader = Coil.imageLoader(view.context)
            val request = ImageRequest.Builder(view.context)
            request.data(url)
            request.target(view)
            request.crossfade(true)
            request.size(640, 340)
            loader.enqueue(request.build())
        }
    }
}
