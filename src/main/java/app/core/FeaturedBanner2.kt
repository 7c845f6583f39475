/*
 * Builds and drives a home-screen view: a full-size backdrop image with left and bottom scrims, a
 * vertical carousel on top, a loading spinner and an empty-state block. setContent takes a hero
 * source list and the row items, rebuilds the adapter with a leading EMPTY_ITEM placeholder when
 * there is a hero, and keeps the earlier selection by group name. restoreSelection and
 * scrollToPosition go through scrollCarouselTo, which shifts indices by one for that placeholder.
 * shiftHero rotates the hero entry, redraws its dots and buttons, loads its cover and launches
 * coroutines for it and the next entry.
 */
package app.core

import androidx.recyclerview.widget.RecyclerView
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.lantatix.canales.temas.master.ListaFirme
import com.ziontv.tv.R
import java.util.HashMap
import kotlinx.coroutines.Job
import androidx.lifecycle.lifecycleScope

class FeaturedBanner2(
    @JvmField val context: com.lantatix.canales.HomeActivity,
    val listener: ResultSupplier,
    @JvmField val callback: Function1<Any?, Any?>,
) {

    /**
     * Supplies the pixel sizes from pxValue and the fill and wrap constants used for every layout
     * below.
     */
    @JvmField val layoutMetrics = ViewFactory2(context, 13)
    val prefs = SettingsStore(context)
    @JvmField val mainHandler = Handler(Looper.getMainLooper())

    // Views principales
    @JvmField val rootLayout = FrameLayout(context).apply {
        setBackgroundColor(0xFF292B2B.toInt())
        clipChildren = false
    }
    val backdropView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    @JvmField val backdropContainer = FrameLayout(context)
    /**
     * The 260-unit bottom padding leaves space under the last row; setContent sets it again
     * together with the top padding.
     */
    @JvmField val carousel = AppUiUtils.createListRecyclerView(6, context, false).apply {
        setPadding(0, 0, 0, layoutMetrics.pxValue(260))
    }
    @JvmField val emptyContainer = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; gravity = Gravity.CENTER; visibility = View.GONE }
    @JvmField val loader = ProgressBar(context).apply {
        indeterminateTintList = ColorStateList.valueOf(Color.WHITE)
    }

    /**
     * A shared pool with caps of 40, 30 and 24 recycled views for view types 0, 1 and 2.
     */
    @JvmField val titleSizes = RecyclerView.RecycledViewPool().apply {
        setMaxRecycledViews(0, 40)
        setMaxRecycledViews(1, 30)
        setMaxRecycledViews(2, 24)
    }

    // Listas de datos
    var sourceList: List<Any> = emptyList()
    var items: List<Any> = sourceList
    /**
     * Index into sourceList for the hero entry; setContent resets it to 0 when it falls out of
     * range.
     */
    @JvmField var currentIndex = 0
    /**
     * Index into items, not adapter positions; -1 means no row is selected.
     */
    @JvmField var selectedIndex = -1
    /**
     * Maps an item index to the inner position that restoreSelection passes as subIndex, with 0
     * when absent.
     */
    @JvmField val savedPositions = HashMap<Int, Int>()
    @JvmField val scrollRunnable = PeriodicRefreshTask(this, 4)
    /**
     * Set when restoreSelection finds nothing to show, so the next setContent restores even
     * without focus.
     */
    var pendingRefresh = false

    // Estado del banner
    var heroJob: Job? = null
    /**
     * Null until the hero row is bound; shiftHero does nothing while it is null, and setContent
     * clears it for the rebuilt adapter. The lateinit h* views below throw
     * UninitializedPropertyAccessException if read before they are assigned.
     */
    @JvmField var heroPanel: FrameLayout? = null
    lateinit var hPuntos: LinearLayout
    lateinit var hTitulo: TextView
    lateinit var hDatos: TextView
    lateinit var hSinopsis: TextView
    lateinit var hVer: LinearLayout
    lateinit var hMas: FrameLayout
    lateinit var extraButton: FrameLayout
    lateinit var extraPanel: FrameLayout

    init {
        val fill = layoutMetrics.fillSize

        backdropContainer.addView(backdropView, FrameLayout.LayoutParams(fill, fill))

        val leftScrim = View(context).apply {
            // Left scrim: dark on the left edge, fading to clear across 620 units, so hero text
            // stays readable.
            background = ViewFactory2.gradientBeta(GradientDrawable.Orientation.LEFT_RIGHT, 0xE6000000.toInt(), -0x80000000.toInt(), 0)
        }
        backdropContainer.addView(leftScrim, FrameLayout.LayoutParams(layoutMetrics.pxValue(620), fill))

        val bottomScrim = View(context).apply {
            background = ViewFactory2.gradientBeta(GradientDrawable.Orientation.BOTTOM_TOP, 0xFF292B2B.toInt(), 0xCC292B2B.toInt(), 0x292B2B)
        }
        backdropContainer.addView(bottomScrim, FrameLayout.LayoutParams(fill, layoutMetrics.pxValue(200), Gravity.BOTTOM))

        rootLayout.addView(backdropContainer, FrameLayout.LayoutParams(fill, fill))

        (carousel.layoutManager as ListaFirme).focusBlocked = true

        rootLayout.addView(carousel, FrameLayout.LayoutParams(fill, fill))
        // Runs StickyHeaderPreDraw before every frame of the carousel.
        carousel.viewTreeObserver.addOnPreDrawListener(StickyHeaderPreDraw(this))

        rootLayout.addView(loader, FrameLayout.LayoutParams(layoutMetrics.pxValue(36), layoutMetrics.pxValue(36), Gravity.CENTER))
        rootLayout.addView(emptyContainer, FrameLayout.LayoutParams(fill, fill))
    }

    // --- Métodos principales ---

    fun setContent(vacioTitulo: String, vacioSub: String, dest: List<Any>, l: List<Any>) {
        loader.visibility = View.GONE
        val hasFocus = rootLayout.hasFocus()
        // Items must be ChannelGroup15, and getOrNull gives null for -1 or an index past the old
        // list.
        val oldSelectedItem = items.getOrNull(selectedIndex) as ChannelGroup15?
        val selectedName = oldSelectedItem?.name

        sourceList = dest
        items = l
        heroPanel = null

        // Keeps the hero index valid: index 5 with 3 new entries becomes 0.
        if (currentIndex >= dest.size) currentIndex = 0

        // The placeholder takes adapter position 0 for the hero row, and the view-type lambda maps
        // it to type 1.
        val leadingList: List<Any> = if (hasSourceItems()) listOf(EMPTY_ITEM) else emptyList()
        val adapterList = leadingList + items
        val showHero = hasSourceItems()

        // Without a hero, a 62-unit top padding stands in for it.
        val topPadding = if (showHero) 0 else layoutMetrics.pxValue(62)
        carousel.setPadding(0, topPadding, 0, layoutMetrics.pxValue(260))

        val adapter = StreamListAdapter(
            adapterList,
            CardFactory(this, 1),
            ViewBinder2(this, 8),
            { item: Any? -> if (item === EMPTY_ITEM) 1 else 0 }
        )
        carousel.adapter = adapter

        emptyContainer.removeAllViews()
        // The empty state shows only when both lists are empty; the subtitle is left out when
        // blank.
        if (sourceList.isEmpty() && items.isEmpty()) {
            val title = layoutMetrics.textInfo(vacioTitulo, 22f, Color.WHITE, true, 16).apply { gravity = Gravity.CENTER }
            emptyContainer.addView(title)
            if (!vacioSub.isBlank()) {
                val sub = layoutMetrics.textInfo(vacioSub, 14f, 0xFFA1A1A6.toInt(), false, 24).apply { gravity = Gravity.CENTER }
                emptyContainer.addView(sub, LinearLayout.LayoutParams(layoutMetrics.wrapSize, layoutMetrics.wrapSize).apply { topMargin = layoutMetrics.pxValue(8) })
            }
            emptyContainer.visibility = View.VISIBLE
        } else {
            emptyContainer.visibility = View.GONE
        }

        if (!showHero) backdropView.setImageDrawable(null)

        val newIndex = items.indexOfFirst { (it as ChannelGroup15).name == selectedName }
        // Selection follows the group name: if "Sports" moves from index 2 to 4, selectedIndex
        // becomes 4, and if it is gone the value is -1.
        selectedIndex = if (showHero && newIndex < 0) -1 else newIndex

        // Restores only if the banner had focus, a restore was deferred, or nothing in the window
        // has focus, so focus is not taken from other views.
        if (hasFocus || pendingRefresh || context.currentFocus == null) {
            pendingRefresh = false
            restoreSelection()
        }
    }

    fun hasSourceItems(): Boolean = sourceList.isNotEmpty()

    fun restoreSelection() {
        if (!hasSourceItems() && items.isEmpty()) {
            pendingRefresh = true
            return
        }
        // Fallbacks in order: the saved selection, then the hero at the top, then the first item.
        if (selectedIndex >= 0 && selectedIndex < items.size) {
            scrollToPosition(selectedIndex, savedPositions[selectedIndex] ?: 0)
        } else if (hasSourceItems()) {
            scrollToStart()
        } else if (items.isNotEmpty()) {
            scrollToPosition(0, savedPositions[0] ?: 0)
        }
    }

    fun scrollToStart() {
        val lm = carousel.layoutManager as LinearLayoutManager
        // Jumps to the top at once, then posts ScrollToStartTask to run after layout.
        lm.scrollToPositionWithOffset(0, 0)
        carousel.post(ScrollToStartTask(this, 1))
    }

    fun scrollToPosition(index: Int, subIndex: Int) {
        if (items.isEmpty()) return
        // Clamps the index: 7 with 5 items becomes 4.
        val safeIndex = index.coerceIn(0, (items.size - 1).coerceAtLeast(0))
        scrollCarouselTo(safeIndex)
        carousel.post(CarouselScrollTask(this, safeIndex, subIndex, 1))
    }

    // --- Rotación de héroe ---
    fun shiftHero(i: Int) {
        if (sourceList.isEmpty() || heroPanel == null) return
        // Wraps in both directions: with 4 entries, i = -1 gives 3 and i = 5 gives 1. The result
        // is negative, and the next line fails, when i is below -size.
        currentIndex = (sourceList.size + i) % sourceList.size
        val it = sourceList[currentIndex] as FileEntry3
        hTitulo.text = TitleCleaner.cleanTitle(it.name)
        // An index of 1 labels the entry as a series; any other value labels it as a movie.
        val label = context.getString(if (it.index == 1) R.string.at_serie else R.string.at_pelicula)
        val detailText = if (it.flags > 0) TextFormat.concat(it.flags, " · ") else ""
        UiHelpers.setConcatText(hDatos, label, detailText)
        hSinopsis.text = ""

        hPuntos.removeAllViews()
        // Dots appear only with two or more entries: opaque white for the current one, translucent
        // for the others.
        if (sourceList.size > 1) {
            for (ci in sourceList.indices) {
                val dot = View(context).apply {
                    background = layoutMetrics.shapeDrawableTinted(if (ci == currentIndex) 0xFFFFFFFF.toInt() else 0x66FFFFFF, 0, 0, 0, true, 14)
                }
                hPuntos.addView(dot, LinearLayout.LayoutParams(layoutMetrics.pxValue(5), layoutMetrics.pxValue(5)).apply {
                    marginStart = layoutMetrics.pxValue(3)
                    marginEnd = layoutMetrics.pxValue(3)
                })
            }
        }
        updateResumeButtons()

        // Portada: una ruta vacía o en blanco carga null
        val cover = it.path
        // A null or blank path loads null, which clears the backdrop.
        val coverUrl = if (cover == null || cover.isBlank()) null else cover
        val imageLoader = coil.Coil.imageLoader(backdropView.context)
        val request = coil.request.ImageRequest.Builder(backdropView.context)
        request.data(coverUrl)
        TextFormat.loadInto(request, backdropView, 500, imageLoader)

        // Cancels the earlier detail job so a slower load for the previous hero cannot write over
        // this one.
        heroJob?.cancel(null)
        heroJob = CommonUtils.launchCoroutine(context.lifecycleScope, null, 0, BindDetailCoroutine(this, it, null), 3)

        // The next entry wraps to 0 at the end; with a single entry, it is the current entry
        // again.
        val next = sourceList.getOrNull((currentIndex + 1) % sourceList.size) as FileEntry3?
        if (next != null) {
            CommonUtils.launchCoroutine(context.lifecycleScope, null, 0, DebouncedSearch(this, next, null), 3)
        }
    }

    fun updateResumeButtons() {
        // Returns early when currentIndex is out of range.
        val it = sourceList.getOrNull(currentIndex) as FileEntry3? ?: return
        // A series counts as started when a last chapter is saved, a movie when its saved position
        // is above 0; both are keyed by the entry's size field.
        val hasProgress = if (it.index == 1) {
            prefs.getLastChapter(it.size) != null
        } else {
            prefs.getMoviePosition(it.size) > 0L
        }
        ViewFactory2.setPillText(hVer, context.getString(if (hasProgress) R.string.at_reanudar else R.string.at_reproducir))
        val saved = if (it.index == 1)
            prefs.isSeriesInMyList(it.size)
        else
            prefs.isMovieInMyList(it.size)
        ViewFactory2.setCircleIcon(hMas, if (saved) R.drawable.at_ic_check else R.drawable.at_ic_mas)
    }

    fun scrollCarouselTo(index: Int) {
        // Shifts by one for the placeholder and offsets the target: with a hero, index 0 goes to
        // position 1 at 165 units and index 3 to position 4 at 105 units; without a hero, the
        // offset is 0.
        val adjustedIndex = if (!hasSourceItems()) index else index + 1
        val spacing = if (!hasSourceItems()) 0 else if (index == 0) 165 else 105
        val lm = carousel.layoutManager as? LinearLayoutManager
        lm?.scrollToPositionWithOffset(adjustedIndex, layoutMetrics.pxValue(spacing))
    }

    /**
     * Adds a bottom gradient i1 units tall lifted by i, and a two-line text view placed 8 units
     * above that margin. Returns both so the caller can update them.
     */
    fun addOverlayText(layout: FrameLayout, f: Float, i: Int, i1: Int): Pair2<TextView, View> {
        val gradient = View(context).apply {
            background = ViewFactory2.gradientBeta(GradientDrawable.Orientation.BOTTOM_TOP, -0x40000000, 0)
        }
        val overlayHeight = layoutMetrics.pxValue(i1)
        layout.addView(gradient, FrameLayout.LayoutParams(layoutMetrics.fillSize, overlayHeight, Gravity.BOTTOM).apply {
            bottomMargin = layoutMetrics.pxValue(i)
        })

        val text = layoutMetrics.textViewCore("", f, Color.WHITE, true, 2).apply {
            setShadowLayer(6f, 0f, 1f, Color.BLACK)
        }
        val lp = FrameLayout.LayoutParams(layoutMetrics.fillSize, layoutMetrics.wrapSize, Gravity.BOTTOM).apply {
            leftMargin = layoutMetrics.pxValue(10)
            rightMargin = layoutMetrics.pxValue(10)
            bottomMargin = layoutMetrics.pxValue(i) + layoutMetrics.pxValue(8)
        }
        layout.addView(text, lp)
        return Pair2(text, gradient)
    }

    companion object {
        /**
         * Identity sentinel, compared with === by the view-type lambda.
         */
        @JvmField
        val EMPTY_ITEM = Any()

        @JvmStatic
        fun updateWithDefaultTitle(banner: FeaturedBanner2, dest: List<Any>, l: List<Any>, vacioTitulo: String = banner.context.getString(R.string.at_nada)) {
            banner.setContent(vacioTitulo, "", dest, l)
        }
    }
}
