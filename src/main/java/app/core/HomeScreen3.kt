/*
 * Builds, entirely in code, a TV home screen with a backdrop, a detail banner for one selected
 * catalog item, a horizontal row of items, a top bar with clock, date, expiry and an update
 * button, and a tab and bottom strip. refreshMetadata loads the aggregated catalog in the
 * activity's lifecycle scope, stores it in items and allItems, and hands the chosen entry to
 * showItem. showItem fills the banner at once and then binds the fuller details from detailCache
 * or from loadDetail. loadDetail asks MediaHelper first and falls back to ApiRepository.
 * handleKeyEvent sorts the focused view into a FocusZone and decides each D-pad move, while
 * onStart and onPause post and remove the handler runnables.
 */
package app.core

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.format.DateFormat
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.dispose
import coil.imageLoader
import coil.request.ImageRequest
import com.lantatix.canales.HomeActivity
import com.ziontv.tv.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import kotlin.math.max
import androidx.lifecycle.lifecycleScope

class HomeScreen3(home: HomeActivity) : BaseScreen(home) {

    // ── Preferencias y utilidades ──────────────────────────────────────────
    @JvmField val uiFactory = UiFactory(home, 7)
    /**
     * Supplies the user and password for the fallback detail lookups in loadDetail and the stream
     * URL in openPlayer, and the 12/24-hour choice read by updateClock.
     */
    @JvmField val prefs = SettingsStore(home)
    /**
     * Main-looper handler that runs the clock, autoScroll and secondaryTicker runnables. onPause
     * removes all three of them.
     */
    @JvmField val handler = Handler(Looper.getMainLooper())
    /**
     * Posted by onStart after any pending copy is removed, so at most one copy sits in the handler
     * queue.
     */
    val clock   = PeriodicUpdater2(this, 25)

    // ── Estado del carrusel / listas ────────────────────────────────────────
    @JvmField val focusables = ArrayList<View>()
    /**
     * Bounds the index math in scrollToSelected and refreshMetadata. refreshMetadata assigns it
     * the same list as allItems.
     */
    @JvmField var items: List<CatalogItem4> = emptyList()
    /**
     * Read lazily by the row adapter's supplier and by updateDots. After refreshMetadata swaps the
     * list and calls notifyDataSetChanged, the row shows the new list.
     */
    @JvmField var allItems: List<CatalogItem4> = items
    /**
     * Clamped before use in scrollToSelected. It is set to -1 when the catalog is empty.
     */
    @JvmField var selectedIndex = 0
    /**
     * Position in the freshly loaded list of the item that was selected before the reload. It is 0
     * when that item is not found by identity.
     */
    @JvmField var pendingIndex = 0
    /**
     * Item shown in the banner. It is compared by identity (===) in showItem, updateDots and
     * refreshMetadata, not with equals.
     */
    @JvmField var selectedItem: CatalogItem4? = null

    /**
     * Holds the detail load for the latest selection. showItem cancels it before binding another
     * item, so a slow load cannot overwrite a newer banner.
     */
    var detailJob: Job? = null
    /**
     * Cancelled at the start of each refreshMetadata call, so only the latest catalog load writes
     * items and the views.
     */
    var dataJob: Job? = null
    /**
     * Keyed by cacheKey (kind and id). loadDetail fills it, and showItem reads it to bind without
     * a coroutine.
     */
    val detailCache = HashMap<String, ShowBanner>()

    /**
     * Backdrop image. It is also the marker scheduleAutoScroll checks to know whether the views
     * have been built.
     */
    lateinit var background: ImageView
    lateinit var logoTitle: ImageView
    lateinit var badgeLabel: TextView
    lateinit var titleText: TextView
    lateinit var metaText: TextView
    lateinit var synopsisText: TextView
    lateinit var watchButton: TextView
    lateinit var infoButton: TextView
    lateinit var dotsLayout: LinearLayout
    lateinit var rowList: RecyclerView
    lateinit var updateButton: TextView
    @JvmField var updateFrame: FrameLayout? = null
    lateinit var headerText: TextView
    lateinit var captionText: TextView
    // Set by the Java layout build (HomeScreenAction3's default kind): the row header, the loading
    // line under the row and the movies entry's subtitle in the dock.
    lateinit var extraLabel: TextView
    lateinit var subtitleText: TextView
    lateinit var footerText: TextView

    lateinit var clockText: TextView
    lateinit var dateText: TextView
    lateinit var expiryText: TextView

    /**
     * Not read or written anywhere in this class's shown methods.
     */
    @JvmField var callbacks: RowState? = null
    /**
     * Posted with a 9000 ms delay by scheduleAutoScroll and removed in onPause.
     */
    @JvmField val autoScroll = MenuFocusTask(this, 0)
    @JvmField val secondaryTicker = MenuFocusTask(this, 1)

    /**
     * Not started or cancelled by any method of this class.
     */
    var refreshJob: Job? = null
    /**
     * When non-null, this view takes the place of tvTab for focusMainTab, getInitialFocus and the
     * menu's onClose. inflate2 clears it first and then points it at rowList.
     */
    @JvmField var tvFocusOverride: View? = null

    /**
     * Kotlin's lazy runs inflate2 only once, on the first getRootView call, so every lateinit view
     * is assigned before any later method uses it.
     */
    val lazyView = lazy { inflate2() }
    lateinit var topFrame: FrameLayout
    lateinit var bottomFrame: FrameLayout
    /**
     * Created in inflate2 over rootFrame. handleKeyEvent asks it whether a panel is open before it
     * routes any key.
     */
    lateinit var menus: MenuController
    /**
     * isInitialized guards the read in getInitialFocus, because the tab exists only after inflate2
     * has run.
     */
    lateinit var tvTab: View

    /**
     * Reading the lazy value builds the whole view tree on the first call and returns the same
     * tree afterwards.
     */
    override fun getRootView(): View = lazyView.value

    /**
     * The override comes first. tvTab is used only after the layout has assigned it, otherwise the
     * result is null.
     */
    override fun getInitialFocus(): View? = tvFocusOverride ?: if (::tvTab.isInitialized) tvTab else null

    /**
     * Reloads the catalog and binds the expiry line through the menu controller.
     */
    override fun onResume() {
        refreshMetadata()
        menus.bindExpiry(expiryText, R.string.ica_vence)
    }

    /**
     * Removing before posting keeps a second start from queueing the clock twice.
     * scheduleAutoScroll then arms the 9000 ms delay.
     */
    override fun onStart() {
        // Any clock runnable already queued is dropped first.
        handler.removeCallbacks(clock)
        handler.post(clock)
        scheduleAutoScroll()
    }

    /**
     * Stops the periodic work and cancels any running property animation on the backdrop while the
     * screen is not visible.
     */
    override fun onPause() {
        handler.removeCallbacks(clock)
        handler.removeCallbacks(autoScroll)
        handler.removeCallbacks(secondaryTicker)
        background.animate().cancel()
    }

    /**
     * Does the same reload and expiry binding as onResume.
     */
    override fun onResume2() {
        refreshMetadata()
        menus.bindExpiry(expiryText, R.string.ica_vence)
    }

    /**
     * Returns true when the key is consumed here, and false to let the default focus search run.
     * Only ACTION_DOWN moves focus. BACK is the one key acted on at ACTION_UP.
     */
    override fun handleKeyEvent(event: KeyEvent): Boolean {
        // Handles the one sideways move between the update button and the optional updateFrame,
        // which the zone logic below treats as the ARRIBA zone.
        if (event.action == KeyEvent.ACTION_DOWN) {
            val act = activity as HomeActivity
            val current = act.currentFocus
            val lastBtn = updateButton
            val frame = updateFrame
            val code = event.keyCode
            // Both jumps need the target to be shown, so a hidden frame or button never takes
            // focus.
            if (current != null && frame != null) {
                if (current === lastBtn && code == KeyEvent.KEYCODE_DPAD_LEFT && frame.isShown) {
                    frame.requestFocus(); return true
                }
                if (current === frame && code == KeyEvent.KEYCODE_DPAD_RIGHT && lastBtn.isShown) {
                    lastBtn.requestFocus(); return true
                }
            }
        }

        // Focus is read again here because the pair jump above may already have returned.
        val act = activity as HomeActivity
        val focused = act.currentFocus

        // Both the down and the up events of BACK return true. Acting only on ACTION_UP runs one
        // action per press: close the open menu, else send focus to the main tab from any non-dock
        // zone, else confirm exit from the dock.
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP) {
                when {
                    menus.isOpen()                          -> menus.close()
                    // Focus outside the dock goes back to the main tab first, so the exit dialog
                    // appears only when BACK is pressed in the dock.
                    classifyFocus(focused) != FocusZone.MUELLE -> focusMainTab()
                    else -> DialogFactory.STYLE_DEFAULT.showStyledExitDialog(act) {
                        AppUiUtils.finishAffinityCompat(act)
                    }
                }
            }
            return true
        }

        // From here on only key-down events are routed. Key-up events for keys other than BACK
        // fall through unhandled.
        if (event.action != KeyEvent.ACTION_DOWN) return false

        // While a panel is open, the key is consumed only when focus was lost or hidden. In that
        // case focus goes to the first target found in the current panel. Otherwise the panel's
        // own navigation runs.
        if (menus.isOpen()) {
            val refocus = focused == null || !focused.isShown
            if (refocus) {
                val anchorView = menus.currentPanel
                val target = anchorView?.let { MenuController.findFocusTarget(it) }
                target?.requestFocus()
            }
            return refocus
        }

        // With no visible focus, any key-down recovers by focusing the main tab.
        if (focused == null || !focused.isShown) {
            focusMainTab()
            return true
        }

        val zone = classifyFocus(focused)
        when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                when (zone) {
                    // Consumes LEFT only on the first hero button, so focus cannot leave the
                    // banner to the left. From infoButton it moves normally to watchButton.
                    FocusZone.PORTADA -> return focused === watchButton
                    FocusZone.ARRIBA -> return true
                    FocusZone.FILA -> {
                        // classifyFocus returned FILA only after findContainingItemView found a
                        // card, so the non-null assertion holds here. LEFT is consumed only on
                        // position 0, which keeps focus in the row.
                        val holder = rowList.findContainingItemView(focused)!!
                        return rowList.getChildAdapterPosition(holder) == 0
                    }
                    else -> return false
                }
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                when (zone) {
                    // Mirrors the LEFT rule: RIGHT is swallowed on the last hero button.
                    FocusZone.PORTADA -> return focused === infoButton
                    FocusZone.ARRIBA -> return true
                    else -> return false
                }
            }
            KeyEvent.KEYCODE_DPAD_UP -> {
                when (zone) {
                    // The top bar is the upper edge, so UP is consumed there and nothing moves.
                    FocusZone.ARRIBA -> return true
                    // UP from the hero buttons goes to the visible update button or frame, if
                    // either is shown.
                    FocusZone.PORTADA  -> {
                        val btn = findVisibleAction()
                        if (btn != null) btn.requestFocus()
                        return true
                    }
                    FocusZone.FILA     -> { focusActionButton(); return true }
                    // From the dock, UP first scrolls the row to the selection. It falls back to
                    // the action button only when the row is empty and scrollToSelected returns
                    // false.
                    FocusZone.MUELLE   -> { if (!scrollToSelected()) focusActionButton(); return true }
                    else               -> return false
                }
            }
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                when (zone) {
                    // DOWN from the top bar goes to the watch button when an item is shown. With
                    // an empty catalog the hero buttons are gone, so it goes to the main tab.
                    FocusZone.ARRIBA -> {
                        if (selectedItem != null) watchButton.requestFocus() else focusMainTab()
                        return true
                    }
                    FocusZone.PORTADA  -> {
                        // DOWN from the hero scrolls the row to the selection. With no items it
                        // goes to the main tab.
                        if (!scrollToSelected()) focusMainTab()
                        return true
                    }
                    // DOWN from the row or the dock always lands on the main tab.
                    FocusZone.MUELLE, FocusZone.FILA -> { focusMainTab(); return true }
                    else -> return false
                }
            }
            else -> return false
        }
    }

    /**
     * Resets the loader cache and the channel repository cache before refreshMetadata starts a new
     * load.
     */
    override fun onDetach() {
        CatalogLoader7.cache = null
        ChannelRepository2.clearCache()
        refreshMetadata()
    }

    /**
     * Same reset as onDetach, then a reload and a fresh expiry binding. The received list itself
     * is not used.
     */
    override fun onItemsLoaded(itemsLoaded: List<*>) {
        CatalogLoader7.cache = null
        ChannelRepository2.clearCache()
        refreshMetadata()
        menus.bindExpiry(expiryText, R.string.ica_vence)
    }

    /**
     * Builds the view tree that the lazy holder caches. It clears focusables and the focus
     * override first so they hold only the views made in this pass.
     */
    fun inflate2(): View {
        tvFocusOverride = null
        focusables.clear()
        val act = activity as HomeActivity
        val rootFrame = FrameLayout(act)
        val matchParent = ViewGroup.LayoutParams.MATCH_PARENT
        val wrapContent = ViewGroup.LayoutParams.WRAP_CONTENT

        // The backdrop is added first, so the two gradient overlays and root draw above it.
        // FrameLayout draws later children on top.
        background = uiFactory.fillImage()
        background.background = uiFactory.solidDrawable(-14661365)
        rootFrame.addView(background, FrameLayout.LayoutParams(matchParent, matchParent))
        // The first overlay goes over the backdrop. Its colors and stops are passed straight to
        // UiFactory.
        rootFrame.addView(View(act).apply {
            background = uiFactory.gradientScaleSR(
                0.28f, 0.50f,
                intArrayOf(0x00040914, 0x33040914, -654245868, -655602942)
            )
        }, FrameLayout.LayoutParams(matchParent, matchParent))
        rootFrame.addView(View(act).apply {
            background = uiFactory.gradientScaleRL(
                0.42f, 0.72f,
                intArrayOf(0xD8051020.toInt(), 0xBE081528.toInt(), -655600625, 0x00040914)
            )
        }, FrameLayout.LayoutParams(matchParent, matchParent))

        // Content container that holds, in order: top bar, body with weight 1, a spacer, the tv
        // tab and the bottom strip.
        val root = uiFactory.linearLayout(1)
        rootFrame.addView(root, FrameLayout.LayoutParams(matchParent, matchParent))
        // Panels open over root in rootFrame; when a menu closes, focus returns to the focus
        // override, if one is set.
        menus = MenuController(act, rootFrame, root, onClose = {
            if (tvFocusOverride != null) tvFocusOverride!!.requestFocus()
        }, onShown = {}, onFinished = HomeScreenAction3(this, 8))

        // buildTopBar also assigns topFrame, clockText, dateText, expiryText and updateButton,
        // which other methods read later.
        root.addView(buildTopBar(), LinearLayout.LayoutParams(matchParent, uiFactory.px(54)))
        // Body with weight 1 and height 0, so it takes whatever height the fixed-size rows around
        // it leave.
        val body = uiFactory.frameLayout()
        val bLp = LinearLayout.LayoutParams(matchParent, 0)
        bLp.weight = 1f
        root.addView(body, bLp)

        // Banner column, 810 px-units wide. The row header, the row and the caption use a left
        // margin of 835 so they sit to its right.
        val leftPanel = uiFactory.linearLayout(1).apply {
            gravity = Gravity.CENTER_VERTICAL
            setPadding(0, uiFactory.px(22), 0, 0)
        }
        // Starts with the ica_nuevo text. showItem replaces it per item and refreshMetadata hides
        // it for an empty catalog.
        badgeLabel = uiFactory.badge(act.getString(R.string.ica_nuevo).uppercase(), -1, 10, -14708536, 17, 0)
        badgeLabel.isAllCaps = false
        leftPanel.addView(badgeLabel, LinearLayout.LayoutParams(wrapContent, uiFactory.px(26)))

        // Starts hidden. showItem hides it again and clears its image each time the selection
        // changes.
        logoTitle = ImageView(act).apply { visibility = View.GONE }
        leftPanel.addView(logoTitle, LinearLayout.LayoutParams(uiFactory.px(300), uiFactory.px(150)))
        // At most two lines, sized 42f, for the cleaned title.
        titleText = uiFactory.textView("", 42f, -1, true, 1)
        titleText.maxLines = 2
        titleText.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
        val titleLp = LinearLayout.LayoutParams(uiFactory.px(780), wrapContent)
        titleLp.topMargin = uiFactory.px(16)
        leftPanel.addView(titleText, titleLp)
        metaText = uiFactory.textView("", 15f, -7632141, false, 1)
        val metaLp = LinearLayout.LayoutParams(uiFactory.px(720), wrapContent)
        metaLp.topMargin = uiFactory.px(12)
        leftPanel.addView(metaText, metaLp)
        synopsisText = uiFactory.textView("", 11f, -2629703, false, 3)
        synopsisText.setLineSpacing(uiFactory.px(6).toFloat(), 1f)
        val synLp = LinearLayout.LayoutParams(uiFactory.px(650), wrapContent)
        synLp.topMargin = uiFactory.px(18)
        leftPanel.addView(synopsisText, synLp)
        val btnRow = uiFactory.linearLayout(0).apply { gravity = Gravity.CENTER_VERTICAL }
        // Does nothing until an item is selected. Then it calls openPlayer without forcing a start
        // from zero.
        watchButton = createButton(act.getString(R.string.ica_ver_ahora), -1, -15064, -15064) {
            selectedItem?.let { openPlayer(it, false) }
        }.apply { isFocusable=true; isClickable=true }
        btnRow.addView(watchButton, LinearLayout.LayoutParams(uiFactory.px(185), uiFactory.px(46)))
        // Opens the selected item through MediaUtils. This is the same call openPlayer uses for
        // series.
        infoButton = createButton(act.getString(R.string.ica_info), -14775959, -13551724, 1694498687) {
            selectedItem?.let { MediaUtils.openIboProItem(act, it) }
        }
        val infoLp = LinearLayout.LayoutParams(uiFactory.px(160), uiFactory.px(46))
        infoLp.leftMargin = uiFactory.px(14)
        btnRow.addView(infoButton, infoLp)
        val btnLp = LinearLayout.LayoutParams(wrapContent, uiFactory.px(46))
        btnLp.topMargin = uiFactory.px(26)
        leftPanel.addView(btnRow, btnLp)
        dotsLayout = uiFactory.linearLayout(0).apply { gravity = Gravity.CENTER_VERTICAL }
        val dotsLp = LinearLayout.LayoutParams(uiFactory.px(180), uiFactory.px(30))
        dotsLp.topMargin = uiFactory.px(16)
        leftPanel.addView(dotsLayout, dotsLp)
        // Every banner view is now in leftPanel, which is placed at the left of the body.
        body.addView(leftPanel, FrameLayout.LayoutParams(uiFactory.px(810), matchParent))

        // Row heading placed above rowList at the same 835 left margin.
        headerText = uiFactory.textView(act.getString(R.string.ica_todo_lo_nuevo), 24f, -1, true, 1)
        val hLp = FrameLayout.LayoutParams(uiFactory.px(800), wrapContent)
        hLp.leftMargin = uiFactory.px(835)
        hLp.topMargin = uiFactory.px(70)
        body.addView(headerText, hLp)
        // Clearing the item animator means notifyDataSetChanged redraws the row without change
        // animations.
        rowList = uiFactory.recyclerView(false)
        // The row uses no item animations.
        rowList.itemAnimator = null
        RecyclerFactory.ensureLayoutParams(rowList)

        val rowLp = FrameLayout.LayoutParams(uiFactory.px(860), matchParent)
        rowLp.leftMargin = uiFactory.px(835)
        rowLp.topMargin = uiFactory.px(120)
        rowLp.bottomMargin = uiFactory.px(10)
        body.addView(rowList, rowLp)

        // From here on, the main-tab target in focusMainTab, getInitialFocus and menu close is the
        // row, not tvTab.
        tvFocusOverride = rowList
        // When focus moves to the tv side, the override is focused only while no menu panel is
        // open.
        val rowCallbacks = RowCallbacks(this,
            onFocusChangeToTv = {
                if (!menus.isOpen() && tvFocusOverride != null) tvFocusOverride!!.requestFocus()
            },
            onFocusChangeToMainTab = { }
        )
        // The suppliers are read each time the adapter asks, so it always sees the current
        // allItems and selectedItem.
        rowList.adapter = uiFactory.rowAdapter(rowCallbacks, { allItems }, { selectedItem }, { it }, focusables)
        rowList.addItemDecoration(uiFactory.horizontalSpacing(uiFactory.px(14)))
        // Horizontal layout, not reversed, so position 0 is at the left edge. handleKeyEvent
        // relies on this for its LEFT rule.
        rowList.layoutManager = LinearLayoutManager(act, LinearLayoutManager.HORIZONTAL, false)

        // Fixed 42-unit spacer between the body and the tab.
        root.addView(View(act), LinearLayout.LayoutParams(matchParent, uiFactory.px(42)))
        // The pill starts in the selected state, and pressing it runs HomeScreenAction3 with code
        // 2.
        tvTab = uiFactory.pill(act.getString(R.string.tab_tv), true) { HomeScreenAction3(this, 2).invoke() }
        root.addView(tvTab, LinearLayout.LayoutParams(uiFactory.px(145), uiFactory.px(55)))

        // Bottom strip that holds the caption, aligned under the row at the 835 margin.
        bottomFrame = uiFactory.frameLayout()
        val bpLp = LinearLayout.LayoutParams(matchParent, uiFactory.px(50))
        bpLp.topMargin = uiFactory.px(5)
        root.addView(bottomFrame, bpLp)

        // The caption uses the same 835 left margin as the row, so it lines up beneath it.
        val captionLp = FrameLayout.LayoutParams(uiFactory.px(300), wrapContent)
        captionLp.leftMargin = uiFactory.px(835)
        captionLp.topMargin = uiFactory.px(12)
        captionText = uiFactory.textView(act.getString(R.string.ica_puede_cambiar_portada), 11f, -7235408, false, 1)
        bottomFrame.addView(captionText, captionLp)

        return rootFrame
    }

    // Barra superior: reloj, fecha, vencimiento y botón de actualizar
    fun buildTopBar(): View {
        // Clock and date sit at the start edge, and expiry and update sit at the end edge, in one
        // FrameLayout.
        val act = activity as HomeActivity
        val wrapContent = ViewGroup.LayoutParams.WRAP_CONTENT
        // Kept in a field as well as returned, so other code can reach the bar after inflate2.
        topFrame = uiFactory.frameLayout()

        val clockRow = uiFactory.linearLayout(0).apply { gravity = Gravity.CENTER_VERTICAL }
        clockText = uiFactory.textView("", 26f, -1, true, 1)
        clockRow.addView(clockText, LinearLayout.LayoutParams(wrapContent, wrapContent))
        dateText = uiFactory.textView("", 14f, -3619910, false, 1)
        val dateLp = LinearLayout.LayoutParams(wrapContent, wrapContent)
        dateLp.marginStart = uiFactory.px(14)
        clockRow.addView(dateText, dateLp)
        topFrame.addView(clockRow, FrameLayout.LayoutParams(wrapContent, wrapContent, Gravity.START or Gravity.CENTER_VERTICAL))

        val actionRow = uiFactory.linearLayout(0).apply { gravity = Gravity.CENTER_VERTICAL }
        expiryText = uiFactory.textView("", 13f, -3619910, false, 1)
        actionRow.addView(expiryText, LinearLayout.LayoutParams(wrapContent, wrapContent))
        // Pressing it reloads the catalog the same way onResume does.
        updateButton = createButton("Actualizar", -14775959, -1, 1694498687) {
            refreshMetadata()
        }
        val updateLp = LinearLayout.LayoutParams(wrapContent, uiFactory.px(40))
        updateLp.marginStart = uiFactory.px(14)
        actionRow.addView(updateButton, updateLp)
        topFrame.addView(actionRow, FrameLayout.LayoutParams(wrapContent, wrapContent, Gravity.END or Gravity.CENTER_VERTICAL))

        return topFrame
    }

    /**
     * Returns false only when items is empty, which lets callers fall back to moving focus.
     */
    fun scrollToSelected(): Boolean {
        if (items.isEmpty()) return false
        // Clamps -1 or a stale index into range. For example, selectedIndex 7 with 5 items scrolls
        // to 4.
        val pos = selectedIndex.coerceIn(0, max(0, items.size - 1))
        RecyclerFactory.scrollTo(rowList, pos)
        return true
    }

    /**
     * Picks watchButton when an item is shown, else the visible update control. It does nothing if
     * neither exists.
     */
    fun focusActionButton() {
        val btn = if (selectedItem != null) watchButton else (findVisibleAction() ?: return)
        btn.requestFocus()
    }

    /**
     * Focuses the override, normally rowList after inflate2, and uses tvTab only when the override
     * is null.
     */
    fun focusMainTab() { (tvFocusOverride ?: tvTab).requestFocus() }

    /**
     * Fills the banner from the fetched details. It may run straight from the cache or after
     * loadDetail finishes in detailJob.
     */
    fun bindDetail(item: CatalogItem4, details: ShowBanner) {
        // A blank backdrop falls back to the item's poster. If both are empty, no image request is
        // made and the old backdrop stays.
        var fondo = details.fondo
        if (fondo.isBlank()) {
            fondo = item.posterUrl ?: ""
        }
        if (!fondo.isBlank()) {
            val target = background
            val loader = target.context.imageLoader
            val request = ImageRequest.Builder(target.context)
                .data(fondo)
                .target(target)
                .crossfade(700)
                .listener(ContentBinder(this, 21, details))
                .build()
            loader.enqueue(request)
        }
        // The logo is loaded only when a path exists. showItem left logoTitle hidden and empty,
        // and Coil writes into that view.
        val logo = details.logo
        if (!logo.isBlank()) {
            val target = logoTitle
            val loader = target.context.imageLoader
            val request = ImageRequest.Builder(target.context)
                .data(logo)
                .target(target)
                .transformations(CropTransformation(2))
                .listener(ContentBinder(this, 22, item))
                .build()
            loader.enqueue(request)
        }
        // The detail meta line replaces the one from showItem only when it is non-blank. The
        // synopsis is always replaced, even with an empty string.
        val meta = details.texto
        if (!meta.isBlank()) metaText.text = meta
        synopsisText.text = details.sinopsis
    }

    /**
     * Builds a focusable, clickable text button whose background is a two-state drawable made from
     * a white rounded shape and a tinted one.
     */
    fun createButton(
        label: String,
        tint: Int,
        textColor: Int,
        border: Int,
        onClick: () -> Unit
    ): TextView {
        return uiFactory.textView(label, 14f, textColor, true, 1).apply {
            gravity = Gravity.CENTER
            isFocusable = true
            isClickable = true
            setPadding(uiFactory.px(18), 0, uiFactory.px(18), 0)
            // A border of 0 means a stroke width of 0, so the tinted shape has no outline.
            background = uiFactory.stateDrawableNoColor(
                uiFactory.rounded(-1, 6),
                uiFactory.rounded(tint, 6, if (border != 0) 1 else 0, border)
            )
            setOnClickListener { onClick() }
            // The focus listener receives the normal text color together with this screen.
            onFocusChangeListener = FocusChangeListener5(this, textColor, this@HomeScreen3, 5)
        }
    }

    /**
     * Replaces the catalog and then picks the entry to show, or hides the banner when nothing
     * loaded.
     */
    fun refreshMetadata() {
        val act = activity as HomeActivity
        // The previous load is cancelled so two reloads cannot race to set items.
        dataJob?.cancel()
        dataJob = act.lifecycleScope.launch {
            // Any result other than SuccessOnly, including Error, gives an empty list.
            val loaded = when (val result = CatalogLoader7.aggregatedCatalog(act)) {
                is NetResult.SuccessOnly -> result.itemDetailList
                is NetResult.Error  -> emptyList()
                else       -> emptyList()
            }
            // Both lists are given the same loaded list.
            allItems = loaded
            items = loaded
            rowList.adapter?.notifyDataSetChanged()
            // An identity search after a reload matches only if the loader returned the same
            // objects. When nothing matches, the index is 0, the first item.
            pendingIndex = items.indexOfFirst { it === selectedItem }.takeIf { it >= 0 } ?: 0
            // Empty catalog: the selection is cleared and the banner views are hidden.
            // scrollToSelected then returns false and DOWN from the top bar goes to the main tab.
            if (items.isEmpty()) {
                selectedIndex = -1
                selectedItem = null
                badgeLabel.visibility = View.GONE
                watchButton.visibility = View.GONE
                infoButton.visibility = View.GONE
                titleText.visibility = View.GONE
                metaText.visibility = View.GONE
                synopsisText.visibility = View.GONE
            } else {
                val safe = pendingIndex.coerceIn(0, items.size - 1)
                // Posted, so the snap runs after the row has handled notifyDataSetChanged.
                rowList.post { uiFactory.scrollSnap(rowList, safe) }
                // The second argument is true only when clamping changed the index. That is what
                // selects the ica_seguir badge in showItem.
                showItem(items[safe], safe != pendingIndex)
            }
            // Runs in both branches. With an empty list it only clears the dots.
            updateDots()
        }
    }

    /**
     * Returns the update button if shown, else the frame if it exists and is shown, else null.
     */
    fun findVisibleAction(): View? {
        val btn = updateButton
        val frame = updateFrame
        return when {
            btn.isShown   -> btn
            frame != null && frame.isShown -> frame
            else          -> null
        }
    }

    /**
     * Adds one focusable entry to a dock and chains it to the previous entry for LEFT and RIGHT. A
     * width of 180 selects the larger layout with a subtitle line. It returns the row and the
     * subtitle, which is null for narrow entries.
     */
    fun addDockItem(icon: Int, width: Int, dock: LinearLayout, label: String, onClick: () -> Unit): DockEntry {
        // Only the exact width 180 makes the large variant, with a 15f title and a subtitle. Any
        // other width gives a 14f title and no subtitle.
        val large = width == 180
        val act = activity as HomeActivity
        val item = LinearLayout(act)
        item.orientation = LinearLayout.HORIZONTAL
        item.gravity = Gravity.CENTER_VERTICAL
        item.id = View.generateViewId()
        item.isFocusable = true
        item.isClickable = true
        item.background = uiFactory.stateDrawableNoColor(
            uiFactory.rounded(-1, 10),
            uiFactory.rounded(536870911, 10, 1, 704643071)
        )
        item.setPadding(uiFactory.px(16), 0, uiFactory.px(12), 0)
        val iconView = uiFactory.icon(icon)
        item.addView(iconView, LinearLayout.LayoutParams(uiFactory.px(26), uiFactory.px(26)))
        val texts = LinearLayout(act)
        texts.orientation = LinearLayout.VERTICAL
        // Title size follows the large flag.
        val titleView = uiFactory.textView(label, if (large) 15f else 14f, -1, true, 1)
        val wrap = uiFactory.wrap
        texts.addView(titleView, LinearLayout.LayoutParams(wrap, wrap))
        val subtitle: TextView?
        if (large) {
            subtitle = uiFactory.textView("", 11f, -3619910, false, 1)
            texts.addView(subtitle, LinearLayout.LayoutParams(wrap, wrap))
        } else {
            subtitle = null
        }
        val textsLp = LinearLayout.LayoutParams(wrap, wrap)
        textsLp.marginStart = uiFactory.px(12)
        item.addView(texts, textsLp)
        // Clicks go through ClickDispatcher2 with the entry view and the given action.
        item.setOnClickListener(ClickDispatcher2(this, item, ResultSupplier { onClick() }, 3))
        item.onFocusChangeListener = FocusListener2(iconView, titleView, subtitle, this, 2)
        // Width is converted through px. The height fills the dock.
        val itemLp = LinearLayout.LayoutParams(uiFactory.px(width), uiFactory.match)
        // Only entries after the first get a 10-unit start gap.
        if (focusables.isNotEmpty()) {
            itemLp.marginStart = uiFactory.px(10)
        }
        dock.addView(item, itemLp)
        // Enlaza el foco horizontal con el elemento anterior del muelle
        if (focusables.isNotEmpty()) {
            // Links the new entry and the previous one in both directions, in the order they were
            // added.
            item.nextFocusLeftId = focusables.last().id
            focusables.last().nextFocusRightId = item.id
        }
        // Pointing UP and DOWN at itself keeps the framework's focus search from moving off the
        // entry vertically. handleKeyEvent decides those moves for the MUELLE zone.
        item.nextFocusUpId = item.id
        item.nextFocusDownId = item.id
        // Registering the entry is what makes classifyFocus report MUELLE for it.
        focusables.add(item)
        return DockEntry(item, subtitle)
    }

    /**
     * Shows an item in the banner. Re-selecting the same object is ignored, so a repeated focus
     * does not reload the details.
     */
    fun showItem(item: CatalogItem4, pending: Boolean) {
        if (selectedItem === item) return
        selectedItem = item
        // The badge text is chosen in order: pending gives ica_seguir, a series (kind 1) gives
        // ica_serie_nueva, and anything else gives ica_nuevo.
        val action = when {
            pending       -> R.string.ica_seguir
            item.kind == 1 -> R.string.ica_serie_nueva
            else          -> R.string.ica_nuevo
        }
        badgeLabel.setText(action)
        badgeLabel.visibility = View.VISIBLE
        watchButton.visibility = View.VISIBLE
        infoButton.visibility = View.VISIBLE
        // Cancelar imagen pendiente y ocultar logo mientras carga uno nuevo
        logoTitle.dispose()
        // The image is cleared and the logo hidden until a new logo loads, so the previous item's
        // logo is never shown with this title.
        logoTitle.setImageDrawable(null)
        logoTitle.visibility = View.GONE
        // The title is cleaned for display, and the year is taken from the raw title.
        titleText.text = TitleCleaner3.cleanTitle(item.title)
        titleText.visibility = View.VISIBLE
        val year = TitleCleaner3.extractYear(item.title)
        val act = activity as HomeActivity
        // Quick meta line built from local data, joined by five spaces. For example, rating 8.0,
        // year 2021 and kind 1 give "★ 8.0     2021     " followed by the ica_serie text. A rating
        // of 0 or less drops the star part.
        val meta = listOfNotNull(
            if (item.rating > 0) "\u2605 %.1f".format(Locale.US, item.rating) else null,
            year?.toString(),
            if (item.kind == 1) act.getString(R.string.ica_serie) else null
        ).joinToString("     ")
        metaText.text = meta
        metaText.visibility = View.VISIBLE
        synopsisText.text = ""
        synopsisText.visibility = View.VISIBLE
        updateDots()
        // A cache hit binds at once. The previous detail job is cancelled first, so when selection
        // moves quickly only the last item is bound.
        val cached = detailCache[cacheKey(item)]
        // Cancelled even on a cache hit, so a load still running for a previous item cannot bind
        // after this one.
        detailJob?.cancel()
        // The cache hit binds on the calling thread with no coroutine.
        if (cached != null) { bindDetail(item, cached) }
        else {
            detailJob = act.lifecycleScope.launch {
                bindDetail(item, loadDetail(item))
            }
        }
    }

    /**
     * Builds the banner details for an item and caches them. The cache is checked again because a
     * concurrent call may have stored the key.
     */
    suspend fun loadDetail(item: CatalogItem4): ShowBanner {
        val key = cacheKey(item)
        detailCache[key]?.let { return it }
        // kind 1 means series, and selects the "tv" lookup and the series API below.
        val isSeries = item.kind == 1
        // An empty string stands in for a title with no year in both lookups.
        val year = TitleCleaner3.extractYear(item.title)?.toString() ?: ""
        // Cancellation is rethrown so a cancelled detailJob stops. Any other failure becomes an
        // empty MediaExtras, so the server fallback below still runs.
        val media = try {
            MediaHelper.loadMediaDetails(
                if (isSeries) "tv" else "movie", null, item.title, year
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            MediaExtras()
        }
        // These are local vars so the fallback can fill only the fields that are blank.
        var background = media.background
        var synopsis = media.synopsis
        // Completar fondo y sinopsis con la información del servidor si faltan
        if (background.isBlank() || synopsis.isBlank()) {
            // User and password come from prefs. Only blank fields are overwritten, so a value
            // from MediaHelper is kept.
            try {
                val user = prefs.getUser()
                val pass = prefs.getPass()
                if (isSeries) {
                    // For series the backdrop is kept only if it differs from the poster URL. The
                    // movie path below has no such check.
                    val info = ApiRepository.getSeriesInfo(user, pass, item.id).info
                    // Se descarta el fondo de la serie si es la misma imagen que la portada
                    if (background.isBlank()) background = info?.backdrop?.takeIf { it != item.posterUrl } ?: ""
                    if (synopsis.isBlank()) synopsis = info?.plot ?: ""
                } else {
                    val info = ApiRepository.getVodInfo(user, pass, item.id).info
                    if (background.isBlank()) background = info?.backdrop ?: ""
                    if (synopsis.isBlank()) synopsis = info?.plot ?: ""
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Se conserva lo obtenido hasta el fallo
            }
        }
        // The fuller meta line joins, with five spaces, the rating, year, age rating, up to two
        // genres, and the seasons or runtime.
        val act = activity as HomeActivity
        val meta = buildList<String> {
            // The MediaHelper rating wins when positive, else the item's rating, else no star. For
            // example, 7.84 shows as "★ 7.8".
            val rating = media.rating.takeIf { it > 0.0 } ?: item.rating.takeIf { it > 0.0 }
            rating?.let { add("\u2605 %.1f".format(Locale.US, it)) }
            // The release year from media wins. The year from the title is used only when media
            // has none.
            val displayYear = media.releaseYear.takeIf { it.isNotBlank() } ?: year.takeIf { it.isNotBlank() }
            displayYear?.let { add(it) }
            media.ageRating.takeIf { it.isNotBlank() }?.let { add(it) }
            val genres = media.genres
            // Only the first two genres are used, joined by " · ". For example, Drama, Crime and
            // War become "Drama · Crime".
            if (genres.isNotEmpty()) add(genres.take(2).joinToString(" \u00b7 "))

            if (isSeries) {
                val seasons = media.seasons
                // More than one season uses the ica_temporadas format with the count. For example,
                // 3 formats with 3, while 1 or 0 shows ica_serie.
                add(if (seasons > 1)
                    act.getString(R.string.ica_temporadas, seasons)
                else
                    act.getString(R.string.ica_serie)
                )
            } else {
                val minutes = media.runtime
                // A runtime of 0 or less is omitted. Runtimes of 60 minutes or more split into
                // hours: 135 gives "2 h 15 min", and 45 gives "45 min".
                if (minutes > 0) add(
                    if (minutes >= 60) "${minutes / 60} h ${minutes % 60} min" else "$minutes min"
                )
            }
        }.joinToString("     ")
        // The synopsis is trimmed. The result is cached under the key even when every field is
        // empty, so a failed lookup is not retried for that item.
        return ShowBanner(background, media.logoPath, meta, synopsis.trim()).also {
            detailCache[key] = it
        }
    }

    /**
     * Rebuilds one dot per item in allItems, with the selected item's dot wider and in the accent
     * color.
     */
    fun updateDots() {
        dotsLayout.removeAllViews()
        val total = allItems.size
        val current = allItems.indexOfFirst { it === selectedItem }
        // No dots are shown for fewer than two items or when the selection is not in allItems.
        if (total < 2 || current < 0) return
        for (index in 0 until total) {
            val dot = View(activity as HomeActivity).apply {
                background = uiFactory.rounded(
                    if (index == current) -14006 else 0x66FFFFFF,
                    3
                )
            }
            // The selected dot is 16 units wide and the others 6, all 6 high with a 5-unit end
            // gap.
            val s = if (index == current) 16 else 6
            val lp = LinearLayout.LayoutParams(uiFactory.px(s), uiFactory.px(6))
            lp.marginEnd = uiFactory.px(5)
            dotsLayout.addView(dot, lp)
        }
    }

    /**
     * Re-arms autoScroll, removing any pending copy first so only one is ever queued.
     */
    fun scheduleAutoScroll() {
        handler.removeCallbacks(autoScroll)
        // Does nothing before inflate2 has assigned the backdrop, since the runnable's target
        // views would not exist yet.
        if (!::background.isInitialized) return
        handler.postDelayed(autoScroll, 9000L)
    }

    /**
     * Starts the player for a movie. The URL is built from the stored login and the item's id and
     * extension.
     */
    fun openPlayer(item: CatalogItem4, forceFromStart: Boolean) {
        val act = activity as HomeActivity
        // A series has no stream of its own: it opens its page, as its card in the row does.
        if (item.kind == 1) { MediaUtils.openIboProItem(act, item); return }
        val intent = Intent(act, LifecycleScopes.playerActivityClass()).apply {
            putExtra("url", HostCache.buildMovieUrl(
                prefs.getUser(), prefs.getPass(),
                item.id, item.extension
            ))
            putExtra("title", item.title)
            putExtra("id", item.id)
            putExtra("kind", "movie")
            // desde_cero carries forceFromStart to the player, and the watch button passes false.
            putExtra("desde_cero", forceFromStart)
        }
        act.startActivity(intent)
    }

    /**
     * Writes the time and the weekday date in the default locale. The time uses "HH:mm" or "h:mm
     * a" depending on prefs.
     */
    fun updateClock() {
        val now = Date()
        val lang = Locale.getDefault()
        clockText.text = SimpleDateFormat(
            if (prefs.is24HourClock()) "HH:mm" else "h:mm a", lang
        ).format(now)
        // getBestDateTimePattern orders the weekday, day and full month for the locale.
        val weekday = SimpleDateFormat(
            DateFormat.getBestDateTimePattern(lang, "EEEEdMMMM"), lang
        ).format(now)
        // Capitalizes only the first character, so "martes, 3 de junio" becomes "Martes, 3 de
        // junio". An empty string is left as it is.
        dateText.text = if (weekday.isEmpty()) weekday else weekday[0].uppercase(Locale.ROOT) + weekday.substring(1)
    }

    /**
     * The checks run in order, so the top bar and hero buttons are matched before dock membership
     * and the costlier row lookup.
     */
    fun classifyFocus(view: View?): FocusZone = when {
        view == null                                               -> FocusZone.OTRA
        view === updateButton || view === updateFrame              -> FocusZone.ARRIBA
        view === watchButton  || view === infoButton               -> FocusZone.PORTADA
        // Dock entries are known only through focusables, which addDockItem fills.
        view in focusables                                         -> FocusZone.MUELLE
        // Matches any view inside a row card, not only the card itself.
        rowList.findContainingItemView(view) != null               -> FocusZone.FILA
        else                                                       -> FocusZone.OTRA
    }

    // ── Zonas de foco ────────────────────────────────────────────────────────

    enum class FocusZone { ARRIBA, PORTADA, FILA, MUELLE, OTRA }

    companion object {
        /**
         * The key joins kind and id, so a movie and a series that share an id are cached apart.
         * For example, kind 1 with id 42 gives "1:42".
         */
        @JvmStatic
        fun cacheKey(item: CatalogItem4): String = "${item.kind}:${item.id}"
    }
}
