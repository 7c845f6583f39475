/*
 * Builds and runs the home lobby screen: a left column of tabs, a content frame that is rebuilt on
 * each tab change, and D-pad focus routing between them. selectTab clears the content frame and
 * every per-tab view reference. For tab 0 it then builds the hero preview (a PlayerView with
 * action icons and a channel list); every other tab goes to loadCategory, which launches a
 * ContentLoadJob into a full-screen RecyclerView. The hero's ExoPlayer is created lazily in
 * playStream and freed in releasePlayer and onPause, and onResume replays the current stream on
 * tab 0. handleKeyEvent and onDpadRepeat move focus by hand using the view references that
 * selectTab sets, and posterCache is shared by every LobbyPage through the companion object.
 */
package app.core

import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.lantatix.canales.HomeActivity
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.master.ListaFirme
import com.ziontv.tv.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory

/** Key of [LobbyPage.posterCache]: the kind and id, so a film and a series with one id stay apart. */
fun CatalogItem.cacheKey(): String = "$kind:$id"

/**
 * Lobby: PlayerView se bindea/unbindea cuando su tab esta activo.
 * Categorias cargan bajo demanda via loadCategory().
 */
class LobbyPage(home: HomeActivity) : BaseScreen(home) {

        /**
         * Source of the sizes (pxValue, fillSize, wrapSize), text views and drawables used by
         * every builder in this class.
         */
        @JvmField val uiFactory = ViewFactory2(home, 4)
        /**
         * Read for the last played stream, the user and password put into live URLs, and the
         * my-list ids that buildMyListKey joins.
         */
        val userPrefs = SettingsStore(home)
        /**
         * Main-looper handler that holds autoPlayTask and hidePlayerAction; onPause removes every
         * pending callback on it at once.
         */
        val mainHandler = Handler(Looper.getMainLooper())

        /** The home's layout: top bar with its icons, the seven-section rail (HomeScreenLambda builds it). */
        val rootView by lazy { HomeScreenLambda(this, 8).invoke() as FrameLayout }

        /** A plainer layout of eight tabs; the home uses rootView. */
        val plainRootView by lazy {
        // Clipping is turned off on the root and the content frame so children may draw beyond
        // their own bounds.
        val root = FrameLayout(host)
        root.clipChildren = false
        root.clipToPadding = false


        val contentFrame = FrameLayout(host)
        contentFrame.clipChildren = false
        contentFrame.clipToPadding = false
        root.addView(contentFrame, FrameLayout.LayoutParams(uiFactory.fillSize, uiFactory.fillSize))
            // selectTab and loadCategory add views to contentFrame, which is lateinit, so they
            // need it to be assigned before they run.
            this.contentFrame = contentFrame

        // Velo que oscurece el contenido mientras las tabs estan expandidas
        val velo = View(host).apply {
            // Starts invisible; selectTab and setTabsExpanded make it opaque only while the tabs
            // are expanded and a tab other than 0 is selected.
            setBackgroundColor(-872415232)
            alpha = 0f
        }
        root.addView(velo, FrameLayout.LayoutParams(uiFactory.fillSize, uiFactory.fillSize))
        this.veloView = velo

        // Centered notice, hidden until a load puts the loading string in it; every selectTab
        // hides it again.
        val aviso = uiFactory.textViewCore("", 14f, -1, false, 1).apply { visibility = View.GONE }
        root.addView(aviso, FrameLayout.LayoutParams(uiFactory.wrapSize, uiFactory.wrapSize, Gravity.CENTER))
        this.noticeText = aviso

        // Vencimiento de la cuenta, arriba a la derecha; ExpiryDateUpdater pone el texto.
        val venceLabel = uiFactory.textViewCore("", 11f, -7566196, false, 1).apply { visibility = View.GONE }
        root.addView(venceLabel, FrameLayout.LayoutParams(uiFactory.wrapSize, uiFactory.wrapSize, Gravity.TOP or Gravity.END).apply { topMargin = uiFactory.pxValue(12); marginEnd = uiFactory.pxValue(20) })
        this.vence = venceLabel

        // This layout has no top icon bar, so every focus move in handleKeyEvent that targets
        // barraIconos.firstOrNull() or lastOrNull() finds null and does nothing.
        barraIconos = emptyList()

        val tabColumn = LinearLayout(host).apply {
            orientation = LinearLayout.VERTICAL
            clipChildren = false
            clipToPadding = false
        }

        // The index in this list is the tab number passed to selectTab: 0 builds the hero preview
        // and every other index runs loadCategory.
        val tabNames = listOf(
            "Inicio", "Peliculas", "Series",
            "Anime", "Contenido Asiatico", "Productoras",
            "Canales", "/novelas"
        )
        val tabData = tabNames.mapIndexed { idx, name -> Pair(idx, name) }

        // Rows are appended to tabViews in list order, so tabViews.indexOf(view) gives back the
        // tab number that handleKeyEvent passes to selectTab.
        tabData.mapTo(this.tabViews) { (originalIndex, name) ->
            val item = LinearLayout(host).apply {
                isFocusable = true
                isClickable = true
                gravity = Gravity.CENTER_VERTICAL
                setPadding(uiFactory.pxValue(12), uiFactory.pxValue(5), uiFactory.pxValue(12), uiFactory.pxValue(5))
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply { topMargin = uiFactory.pxValue(4); bottomMargin = uiFactory.pxValue(4) }
                setOnClickListener { selectTab(originalIndex) }
            }

            // Child 0 of each row; setTabsExpanded never hides it, while updateTabIconColor
            // recolors child 0 only if it is an ImageView.
            val icon = uiFactory.textViewCore("", 11f, -7566196, true, 1).apply {
                layoutParams = LinearLayout.LayoutParams(uiFactory.pxValue(24), LinearLayout.LayoutParams.WRAP_CONTENT).apply { marginEnd = uiFactory.pxValue(8) }
                setTypeface(android.graphics.Typeface.MONOSPACE)
            }


            // Child 1 of each row; setTabsExpanded hides it when the tabs collapse, so only child
            // 0 stays visible.
            val label = uiFactory.textViewCore(name, 12f, -7566196, true, 1).apply {
                layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                maxLines = 1

                isSingleLine = true
            }
            item.addView(icon); item.addView(label)
            item.background = uiFactory.stateDrawableVariant()
            tabColumn.addView(item)
            item
        }

        // The column is added last, so it draws above the content frame, the velo and both labels,
        // at a fixed width of pxValue(175).
        root.addView(tabColumn, FrameLayout.LayoutParams(uiFactory.pxValue(175), FrameLayout.LayoutParams.MATCH_PARENT))

        root
    }

    @JvmField val tabSwitchAction = ListRefreshTask(this, 0)
    /**
     * releasePlayer removes this runnable from mainHandler before it frees the player.
     */
    val hidePlayerAction = ListRefreshTask(this, 1)
    /**
     * The one load started by this page; loadCategory and selectTab cancel it before starting
     * another load or switching tabs.
     */
    var loadJob: Job? = null

    /**
     * onResume removes it and posts it again 7000 ms later, so at most one copy is queued on
     * mainHandler.
     */
    val autoPlayTask = TaskRunnable(11, this, home, false)
    /**
     * Top icon bar in left-to-right order; LEFT and RIGHT in handleKeyEvent step through it by
     * index.
     */
    lateinit var barraIconos: List<View>
    var secondaryList: RecyclerView? = null
    var heroPlayerView: PlayerView? = null
    var heroFrame: FrameLayout? = null
    var heroButton: TextView? = null
    var heroSecondaryButton: FrameLayout? = null
    var heroTitleText: TextView? = null
    /**
     * Tab 0's channel list, backed by streams; null on other tabs, which turns off its key routing
     * and makes bindStreamList return early.
     */
    var categoryList: RecyclerView? = null
    lateinit var contentFrame: FrameLayout
    /**
     * Full-screen row list of a category tab; selectTab sets it to null so the next loadCategory
     * builds and adds a new one.
     */
    var streamList: RecyclerView? = null
    lateinit var noticeText: TextView
    lateinit var vence: TextView
    var infoText: TextView? = null
    var tabContainer: LinearLayout? = null
    var exoPlayer: ExoPlayer? = null
        val tabViews = ArrayList<LinearLayout>() // Tab containers en orden

    @JvmField var tabsExpanded = true
    /**
     * -1 means no tab is selected, so the first selectTab(0) passes the same-tab check;
     * onFilterChanged sets it back to -1 to force a rebuild.
     */
    var selectedTab = -1
    /**
     * onStart compares it with buildMyListKey() and reloads tab 1 or 7 when the two differ.
     */
    var lastFilterKey = ""
    /**
     * Channels of the tab 0 list; onFilterChanged empties it, so the next build of tab 0 launches
     * HomeChannelsLoader instead of binding old entries.
     */
    var streams: List<LiveStream> = emptyList()

    var currentStream: LiveStream? = null
    var pendingStream: LiveStream? = null
    lateinit var sideBar: LinearLayout
    lateinit var veloView: View
    var topIconViews: List<View> = emptyList()
    /**
     * Position of the highlighted child in tabContainer; updateTabWidths gives that child width 16
     * and every other child width 5.
     */
    @JvmField var bannerIndex = 0
    /**
     * One entry per row of a category tab; onDpadRepeat and scrollToPosition clamp row numbers to
     * its size, and a ChannelListResult as the first entry changes the offset used for row 1.
     */
    @JvmField var categoryStreams: List<Any> = emptyList()
    /**
     * Row index mapped to the column to refocus in that row; it is read as the fallback focus when
     * moving to a row and cleared on each tab switch.
     */
    @JvmField val scrollPositions = HashMap<Int, Int>()

    var lastFocusIndex = 0

    /**
     * Pool of recycled views that keeps up to 40 views of view type 0.
     */
    @JvmField val scrollState = RecyclerView.RecycledViewPool().apply { setMaxRecycledViews(0, 40) }



    /**
     * Tab 0 is built first, which also moves selectedTab off -1; the expiry label update is then
     * launched on the activity's lifecycle scope.
     */
    override fun onLoad() {
        selectTab(0)
        host.lifecycleScope.launch(block = ExpiryDateUpdater(this))
    }

    override fun onResume() {
        // Only the hero tab replays the current stream, because onPause released the player; a new
        // ExoPlayer is built inside playStream.
        if (selectedTab == 0) currentStream?.let { playStream(it) }
        mainHandler.removeCallbacks(autoPlayTask)
        mainHandler.postDelayed(autoPlayTask, 7000L)
    }
    override fun onPause() {
        // Passing null removes every callback and message, including autoPlayTask, before the
        // player is released.
        mainHandler.removeCallbacksAndMessages(null)
        releasePlayer()
    }
    override fun onStart() {
        host.lifecycleScope.launch(block = ExpiryDateUpdater(this))
        // Tabs 1 and 7 reload only when the joined my-list and follow ids differ from the key
        // saved at the last load, for example after a film was added to the list on another
        // screen.
        if (selectedTab == 1 || selectedTab == 7) if (lastFilterKey != buildMyListKey()) loadCategory(selectedTab)
    }
    override fun onFilterChanged(changed: List<String>) {
        // Solo reaccionan los cambios de "adultos", "parental" u "ocultas".
        if (!changed.contains("adultos") && !changed.contains("parental") && !changed.contains("ocultas")) return

        // Forzar recarga fresca del catalogo.
        StreamCatalog4.primaryCatalogCache = null
        StreamCatalog4.secondaryCatalogCache = null
        CatalogLoader3.cachedBundle = null

        // With streams empty, the rebuilt tab 0 shows the loading notice and fetches again instead
        // of binding filtered-out channels.
        streams = emptyList()

        // Recrear el tab seleccionado.
        val prevIdx = selectedTab
        selectedTab = -1 // fuerza recrear
        selectTab(prevIdx)
    }

    override fun onEnter() {
        // The cached bundle is dropped on every enter; tab 0 keeps its streams list, while any
        // other tab reloads.
        CatalogLoader3.cachedBundle = null
        if (selectedTab != 0) {
            loadCategory(selectedTab)
        }
    }

    /**
     * The clamp turns -1 into 0; with no tabs the upper bound is raised to 0 and getOrNull(0)
     * returns null.
     */
    override fun getSelectedTabView(): View? = this.tabViews.getOrNull(selectedTab.coerceIn(0, (this.tabViews.size - 1).coerceAtLeast(0)))
    override fun getRootView(): View = rootView


    /**
     * Returns true when the key is consumed. The view groups are checked in a fixed order: tabs,
     * hero buttons, top icon bar, channel list, preview, top icons. A key that a group does not
     * match falls through to the next check and finally to false, which leaves the move to the
     * default focus search.
     */
    override fun handleKeyEvent(keyEvent: KeyEvent): Boolean {
        val host = host
        val foco = host.currentFocus
        // BACK is left unconsumed when a tab or nothing has focus, so the
        // activity handles it. Anywhere else it is swallowed and focus returns to the selected tab
        // on key up (action 1).
        if (keyEvent.keyCode == KeyEvent.KEYCODE_BACK) {
            if (tabViews.contains(foco) || foco == null) return false
            if (keyEvent.action == KeyEvent.ACTION_UP) focusSelectedTab()
            return true
        }
        // From here on only ACTION_DOWN is handled.
        if (keyEvent.action != KeyEvent.ACTION_DOWN) return false
        // Focus that is missing or on a hidden view, such as one just removed by selectTab, is
        // pulled back to the selected tab.
        if (foco == null || !foco.isShown) {
            focusSelectedTab()
            return true
        }

        if (tabViews.contains(foco)) {
            val idx = tabViews.indexOf(foco)
            when (keyEvent.keyCode) {
                // DOWN is consumed only on the last tab, so focus cannot leave the column; on any
                // other tab the default search moves to the next row.
                KeyEvent.KEYCODE_DPAD_DOWN -> return idx >= tabViews.size - 1
                KeyEvent.KEYCODE_DPAD_UP -> { if (idx == 0) { barraIconos.firstOrNull()?.requestFocus(); return true }; return false }
                // RIGHT first builds the focused tab and then focuses into it; on tab 0 that is
                // the preview, while on other tabs focusFirstItem returns at once as long as
                // categoryStreams is still empty.
                KeyEvent.KEYCODE_DPAD_RIGHT -> { selectTab(idx); focusFirstItem(); return true }
                else -> return false
            }
        }

        if (foco == heroButton) {
            when (keyEvent.keyCode) {
                // LEFT prefers the secondary button when it is shown and otherwise goes to the
                // last top icon.
                KeyEvent.KEYCODE_DPAD_LEFT -> { val t = heroSecondaryButton?.takeIf { it.isShown } ?: barraIconos.lastOrNull(); t?.requestFocus(); return true }
                KeyEvent.KEYCODE_DPAD_DOWN -> { focusSelectedTab(); return true }
                KeyEvent.KEYCODE_DPAD_RIGHT -> return true
                KeyEvent.KEYCODE_DPAD_UP -> return true
            }
        }
        if (foco == heroSecondaryButton) {
            when (keyEvent.keyCode) {
                KeyEvent.KEYCODE_DPAD_RIGHT -> { heroButton?.takeIf { it.isShown }?.requestFocus(); return true }
                KeyEvent.KEYCODE_DPAD_LEFT -> { barraIconos.lastOrNull()?.requestFocus(); return true }
                KeyEvent.KEYCODE_DPAD_DOWN -> { focusSelectedTab(); return true }
                KeyEvent.KEYCODE_DPAD_UP -> return true
            }
        }



        if (barraIconos.contains(foco)) {
            // Bloquear UP arriba del todo
            if (keyEvent.keyCode == KeyEvent.KEYCODE_DPAD_UP) return true
            if (keyEvent.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) { focusSelectedTab(); return true } // DOWN abajo
            val idx2 = barraIconos.indexOf(foco)
            when (keyEvent.keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> { // Izquierda: icono anterior o el tab
                    if (idx2 > 0) { barraIconos[idx2 - 1].requestFocus() }
                    else { focusSelectedTab() }
                    return true
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> { // Derecha: siguiente icono o los botones visibles
                    val nextIconos = barraIconos.getOrNull(idx2 + 1)
                    if (nextIconos != null) nextIconos.requestFocus()
                    else {
                        val optSec = heroSecondaryButton
                        // RIGHT past the last icon prefers the shown secondary button, then the
                        // shown hero button; if neither is shown, focus stays where it is.
                        var targetRight: View? = if (optSec != null && optSec.isShown) optSec else null
                        if (targetRight == null) {
                            targetRight = heroButton?.takeIf { it.isShown }
                        }
                        targetRight?.requestFocus()
                    }
                    return true
                }
                else -> return false
            }
        }
        val sec = categoryList
        if (sec != null && AppUiUtils.isDescendantOf(foco, sec)) {
            // Focus can sit on a view inside a row, so it is mapped to the row's item view first;
            // a position of -1 (no position) counts as the top, so UP goes to the icon bar.
            var w = sec.findContainingItemView(foco) ?: foco
            val p = sec.getChildAdapterPosition(w)
            when (keyEvent.keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> { heroFrame?.requestFocus(); return true }
                KeyEvent.KEYCODE_DPAD_RIGHT -> return true
                // DOWN stops at the last channel; for example, with 10 streams it is consumed at
                // position 9.
                KeyEvent.KEYCODE_DPAD_DOWN -> { if (p >= streams.size - 1) return true; return false }
                KeyEvent.KEYCODE_DPAD_UP -> { if (p <= 0) { barraIconos.firstOrNull()?.requestFocus(); return true }; return false }
                else -> return false
            }
        }

        if (foco == heroFrame) {
            when (keyEvent.keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> { barraIconos.firstOrNull()?.requestFocus(); return true }
                KeyEvent.KEYCODE_DPAD_DOWN -> { topIconViews.firstOrNull()?.requestFocus(); return true }
                KeyEvent.KEYCODE_DPAD_LEFT -> { focusSelectedTab(); return true }
                // RIGHT from the preview jumps into the channel list at the playing channel.
                KeyEvent.KEYCODE_DPAD_RIGHT -> { scrollToCurrentStream(); return true }
            }
        }
        val ti = topIconViews.indexOf(foco)
        if (ti >= 0) {
            when (keyEvent.keyCode) {
                // RIGHT past the last top icon goes into the channel list, and LEFT from the first
                // icon returns to the tab column.
                KeyEvent.KEYCODE_DPAD_RIGHT -> { if (ti < topIconViews.size - 1) topIconViews[ti + 1].requestFocus() else scrollToCurrentStream(); return true }
                KeyEvent.KEYCODE_DPAD_LEFT -> { if (ti == 0) focusSelectedTab() else topIconViews[ti - 1].requestFocus(); return true }
                KeyEvent.KEYCODE_DPAD_DOWN -> { return true }
                KeyEvent.KEYCODE_DPAD_UP -> { heroFrame?.requestFocus(); return true }
            }
        }

        return false
    }

        fun setTabsExpanded(expand: Boolean) {
        // Returns at once when the state does not change. Otherwise, collapsing hides each label
        // and removes the row background, the icons are recolored, and the velo fades over 150 ms.
        if (expand == tabsExpanded) return
        tabsExpanded = expand
        for (item in tabViews) {

            item.getChildAt(1).visibility = if (expand) View.VISIBLE else View.GONE
            item.background = if (expand) uiFactory.stateDrawableVariant() else null
        }
        for (i in tabViews.indices) updateTabIconColor(i)
        veloView.animate().alpha(if (expand && selectedTab != 0) 1f else 0f).setDuration(150).start()
    }





    /**
     * The upper clamp is applied last; with no tabs it gives -1, and getOrNull(-1) returns null,
     * so nothing is focused.
     */
    fun focusSelectedTab() { tabViews.getOrNull(selectedTab.coerceAtLeast(0).coerceAtMost(tabViews.size - 1))?.requestFocus() }


    /**
     * Id order matters; for example, movies 3 and 5, no series and follow 9 give "3,5||9".
     */
    fun buildMyListKey(): String = listOf(
        userPrefs.getIdList("mylist_movies").joinToString(","),
        userPrefs.getIdList("mylist_series").joinToString(","),
        userPrefs.following.joinToString(",")
    ).joinToString("|")

    fun loadCategory(tabIdx: Int) {
        loadJob?.cancel()
        var sl = streamList
        val host = host

        // An existing list is reused, so a reload of the same tab writes into the views already
        // shown.
        if (sl == null) {
            sl = AppUiUtils.createListRecyclerView(6, host, false)
            sl.setPadding(0, uiFactory.pxValue(10), 0, uiFactory.pxValue(60))
            (sl.layoutManager as ListaFirme).focusBlocked = true

            // El RecyclerView se coloca a pantalla completa
            contentFrame.addView(sl, FrameLayout.LayoutParams(
                uiFactory.fillSize,
                uiFactory.fillSize
            ))
            streamList = sl
        }

        // The loading notice appears only when no rows are shown yet, so a reload over existing
        // rows keeps them visible without it.
        if (categoryStreams.isEmpty()) {
            noticeText.let { it.text = host.getString(R.string.xp_cargando); it.visibility = View.VISIBLE }
        }

        // The job runs on the activity's lifecycle scope, so it is cancelled when that lifecycle
        // ends as well as by the next loadCategory or selectTab.
        loadJob = host.lifecycleScope.launch { ContentLoadJob(this@LobbyPage, tabIdx, sl).run() }
    }



    /**
     * The tag is set to a PosterHolder2, which bindPosterCard casts back, so only cards built here
     * may be bound. A fixedWidth of 0 or less leaves layoutParams unset so the parent sizes the
     * card; otherwise both sizes go through pxValue with a 4-unit end margin.
     */
    fun createPosterCard(fixedWidth: Int, fixedHeight: Int): FrameLayout {
        val host = host
        val root = FrameLayout(host).apply { isFocusable = true; isClickable = true }

        root.background = uiFactory.shapeDrawableDark(-14803166, 4)
        root.foreground = uiFactory.stateDrawableGrads(uiFactory.shapeDrawableDark(0, 4, 2, -12949762), uiFactory.shapeDrawableDark(0, 4), null)
        root.clipToOutline = true
        // Clipping to the background outline keeps the cropped image inside the background's
        // rounded shape.
        root.outlineProvider = ViewOutlineProvider.BACKGROUND


        val image = ImageView(host).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        root.addView(image, FrameLayout.LayoutParams(uiFactory.fillSize, uiFactory.fillSize))

        val gradient = View(host).apply {
            background = ViewFactory2.gradientDelta(GradientDrawable.Orientation.BOTTOM_TOP, -872415232, 0)
        }
        // A 70-unit gradient along the bottom edge sits under the title label, which is added
        // after it.
        root.addView(gradient, FrameLayout.LayoutParams(uiFactory.fillSize, uiFactory.pxValue(70), Gravity.BOTTOM))

        val label = uiFactory.textViewCore("", 17f, -1, true, 1).apply {
            setShadowLayer(8f, 0f, 1f, -16777216)
            setPadding(uiFactory.pxValue(12), 0, uiFactory.pxValue(12), uiFactory.pxValue(10))
        }
        root.addView(label, FrameLayout.LayoutParams(uiFactory.fillSize, uiFactory.wrapSize, Gravity.BOTTOM))

        root.tag = PosterHolder2(image, label)

        if (fixedWidth > 0) {
            root.layoutParams = RecyclerView.LayoutParams(uiFactory.pxValue(fixedWidth), uiFactory.pxValue(fixedHeight)).apply {
                marginEnd = uiFactory.pxValue(4)
            }
        }

        return root
    }



    fun scrollToCurrentStream() {
        val sl = categoryList ?: return
        if (streams.isEmpty()) return

        // A null currentStream or an id that is not in the list falls back to 0; for example, a
        // match at index 12 scrolls row 12 to 120 units from the top and then focuses it.
        val matchIdx = streams.indexOfFirst { it.streamId == currentStream?.streamId }
        val target = if (matchIdx >= 0) matchIdx else 0


        val layout = sl.layoutManager as? LinearLayoutManager
        layout?.scrollToPositionWithOffset(target, uiFactory.pxValue(120))
        AppHelpers.focusAdapterPosition(sl, target)
    }





    fun focusFirstItem() {
        // Tab 0 focuses the preview; a category tab goes to row 0 at its remembered column, or
        // column 0.
        if (selectedTab == 0) { heroFrame?.requestFocus(); return }
        if (categoryStreams.isEmpty()) return
        scrollToPosition(0, scrollPositions[0] ?: 0)
    }

    fun scrollToPosition(position: Int, fallbackFocus: Int) {
        val sl = streamList ?: return
        // The position is clamped to the rows: 5 with 3 rows becomes 2, and an empty list gives 0.
        val pos = position.coerceIn(0, (categoryStreams.size - 1).coerceAtLeast(0))
        val layout = sl.layoutManager as? LinearLayoutManager

        // La segunda fila deja mas margen cuando la primera es una lista de canales.
        val headerHeight = if (categoryStreams.firstOrNull() is ChannelListResult && pos == 1) {
            120
        } else {
            40
        }

        // Row 0 aligns flush at offset 0, and other rows sit 40 units down; row 1 below a channel
        // row sits 120 units down.
        layout?.scrollToPositionWithOffset(pos, if (pos == 0) 0 else uiFactory.pxValue(headerHeight))
        // Posted so that the focus step runs later on the main thread, after the scroll has been
        // requested.
        sl.post(FocusRunnable6(sl, pos, this, fallbackFocus))
    }

    fun selectTab(i: Int) {

        val prevTab = selectedTab
        // A repeat of the current tab does nothing, which is why onFilterChanged resets
        // selectedTab to force a rebuild.
        if (i == prevTab) return
        selectedTab = i
        for (idx in tabViews.indices) { tabViews[idx].isSelected = idx==i; updateTabIconColor(idx) }
        veloView.alpha = if (tabsExpanded && i != 0) 1f else 0f
        loadJob?.cancel()
        // All old views and references are dropped before building, so key handling never reaches
        // a view of the previous tab.
        contentFrame.removeAllViews()
        streamList = null // Reset para que loadCategory cree uno nuevo
        secondaryList = null
        tabContainer = null
        categoryList = null
        heroPlayerView = null
        heroFrame = null
        heroTitleText = null
        categoryStreams = emptyList()
        topIconViews = emptyList()
        scrollPositions.clear()
        bannerIndex = 0
        noticeText.visibility = View.GONE

        val cf = contentFrame
        val host = host
        val color = -16777216

            // Tab 0 keeps any existing ExoPlayer alive; the else branch releases it before loading
            // a category.
            if (i == 0) {

                val videoFrame = FrameLayout(host).apply {
                    isFocusable = true
                    isClickable = true
                    setBackgroundColor(color)

                    foreground = uiFactory.stateDrawableGrads(
                        uiFactory.shapeDrawableDark(0, 2, 2, -12949762),
                        uiFactory.shapeDrawableDark(0, 2),
                        null
                    )
                    setOnClickListener(ClickDispatcher4(this@LobbyPage, 19))
                }

                val playerView = PlayerView(host, null).apply {
                    isFocusable = false
                    resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                    setShutterBackgroundColor(-16777216)
                    setUseController(false)
                }
                videoFrame.addView(playerView, FrameLayout.LayoutParams(uiFactory.fillSize, uiFactory.fillSize))

                val label = LinearLayout(host).apply {
                    orientation = LinearLayout.HORIZONTAL
                    gravity = Gravity.CENTER_VERTICAL
                    setPadding(uiFactory.pxValue(10), uiFactory.pxValue(6), uiFactory.pxValue(10), uiFactory.pxValue(8))
                }

                val title = uiFactory.textViewCore("", 12.5f, -1, false, 1).apply {
                    setShadowLayer(6f, 0f, 1f, -16777216)
                }
                label.addView(title)

                val icon = uiFactory.imageIcon(R.drawable.xp_ic_completa, -1).apply {
                    layoutParams = LinearLayout.LayoutParams(uiFactory.pxValue(16), uiFactory.pxValue(16)).apply { marginStart = uiFactory.pxValue(10) }
                }
                label.addView(icon)

                videoFrame.addView(label, FrameLayout.LayoutParams(uiFactory.wrapSize, uiFactory.wrapSize, Gravity.BOTTOM or Gravity.END))



                // The preview is 600 by 338 units, close to 16:9, and sits 24 units below the top.
                cf.addView(videoFrame, FrameLayout.LayoutParams(uiFactory.pxValue(600), uiFactory.pxValue(338)).apply { topMargin = uiFactory.pxValue(24) })
                heroFrame = videoFrame
                heroPlayerView = playerView
                heroTitleText = title

                // Acciones superiores del preview: icono con fondo selector unico.
                val iconRow = LinearLayout(host).apply { orientation = LinearLayout.HORIZONTAL }
                val actions = listOf<Pair<Int, () -> Unit>>(
                    Pair(R.drawable.xp_ic_cuadricula, { host.openLiveChannels() }),
                    Pair(R.drawable.xp_ic_estrella, { }),
                    Pair(R.drawable.xp_ic_buscar, { host.openSearch() })
                )

                // Views follow the action order (grid, star, search); LEFT and RIGHT in
                // handleKeyEvent walk them by index.
                topIconViews = actions.map { (icon, click) ->
                    FrameLayout(host).apply {
                        background = uiFactory.stateDrawableSwitch()
                        isFocusable = true; isClickable = true
                        setOnClickListener { click() }
                        addView(uiFactory.imageIcon(icon, -1), FrameLayout.LayoutParams(uiFactory.pxValue(22), uiFactory.pxValue(22), Gravity.CENTER))
                        iconRow.addView(this, LinearLayout.LayoutParams(uiFactory.pxValue(38), uiFactory.pxValue(38)).apply { marginEnd = uiFactory.pxValue(22) })
                    }
                }
                // A top margin of 380 equals 24 + 338 + 18, which places the row 18 units under
                // the preview.
                cf.addView(iconRow, FrameLayout.LayoutParams(uiFactory.wrapSize, uiFactory.wrapSize).apply { topMargin = uiFactory.pxValue(380); leftMargin = uiFactory.pxValue(16) })

                val categoryPanel = LinearLayout(host).apply {
                    orientation = LinearLayout.VERTICAL
                    gravity = Gravity.CENTER_HORIZONTAL
                }

                categoryPanel.addView(uiFactory.imageIcon(R.drawable.xp_ic_abajo, -1).apply { rotation = (180).toFloat() }, LinearLayout.LayoutParams(uiFactory.pxValue(20), uiFactory.pxValue(14)))

                val categoryRecycler = AppUiUtils.createListRecyclerView(6, host, false).apply {
                    setPadding(0, uiFactory.pxValue(2), 0, uiFactory.pxValue(2))
                    clipToPadding = true
                }
                categoryPanel.addView(categoryRecycler, LinearLayout.LayoutParams(uiFactory.fillSize, uiFactory.pxValue(334)).apply { topMargin = uiFactory.pxValue(4); bottomMargin = uiFactory.pxValue(4) })

                categoryPanel.addView(uiFactory.imageIcon(R.drawable.xp_ic_abajo, -1), LinearLayout.LayoutParams(uiFactory.pxValue(20), uiFactory.pxValue(14)))

                // A left margin of 614 equals 600 + 14, which places the panel just right of the
                // preview.
                cf.addView(categoryPanel, FrameLayout.LayoutParams(uiFactory.pxValue(196), uiFactory.wrapSize).apply { leftMargin = uiFactory.pxValue(614); topMargin = uiFactory.pxValue(4) })

                categoryList = categoryRecycler


                // Loaded channels, as on a revisit of tab 0, are bound and played at once;
                // otherwise the loader is stored in loadJob so a tab switch cancels it.
                if (streams.isNotEmpty()) {
                    bindStreamList()
                } else {
                    noticeText.let { it.text = host.getString(R.string.xp_cargando); it.visibility = View.VISIBLE }
                    loadJob = host.lifecycleScope.launch(block = HomeChannelsLoader(this))
                }
            } else {
                releasePlayer()
                loadCategory(i)
            }

    }


    fun bindStreamList() {
        // The adapter is set even when streams is empty, so old rows are cleared. Playback starts
        // at the last stream saved in userPrefs, or else the first; for example, a saved id at
        // index 4 scrolls row 4 to 120 units and plays it.
        val rv = this.categoryList ?: return

        rv.adapter = ItemAdapter5(streams, HomeItemLayoutFactory(this, 1), LobbyRowBinder(this, 1))

        if (streams.isEmpty()) return

        val target = streams.firstOrNull { it.streamId == userPrefs.getLastStream() } ?: streams.first()
        val targetPosition = streams.indexOf(target)

        val lm = rv.layoutManager as? LinearLayoutManager
        lm?.scrollToPositionWithOffset(targetPosition, uiFactory.pxValue(120))

        playStream(target)
    }

    fun updateTabIconColor(i: Int) {
        val tab = tabViews.getOrNull(i) ?: return
        // Expanded tabs color both the focused tab and the selected tab; collapsed tabs color only
        // the selected tab; every other tab gets the third color.
        val color = when {
            tabsExpanded && (tab.isFocused || i == selectedTab) -> -1
            !tabsExpanded && i == selectedTab -> -12949762
            else -> -7566196
        }
        (tab.getChildAt(0) as? ImageView)?.setColorFilter(color)
    }

    /**
     * The card must come from createPosterCard, since its tag is cast to PosterHolder2. A cached
     * poster URL wins over item.cover, and a blank cover passes null to Coil. ImageLoadTask is
     * launched only when no URL is cached for cacheKey().
     */
    fun bindPosterCard(card: View, item: CatalogItem, isWideTile: Boolean) {
        val holder = card.tag as PosterHolder2
        val title = TitleCleaner3.cleanTitle(item.name)

        holder.label.text = title


        if (isWideTile) {
            holder.label.textSize = 12f
        }

        card.setOnClickListener { MediaHelpers.openDetail(host, item) }

        val cacheKey = item.cacheKey()

        val cachedUrl = posterCache[cacheKey]
        val imageUrl = cachedUrl ?: item.cover?.takeIf { !it.isBlank() }

        holder.image.load(imageUrl)

        if (cachedUrl == null) {
            host.lifecycleScope.launch(block = ImageLoadTask(this, item, holder))
        }
    }



    /**
     * Each child of tabContainer is one indicator; the one at bannerIndex gets the first color and
     * width 16, and every other indicator gets width 5.
     */
    fun updateTabWidths() {
        val tabs = tabContainer ?: return
        for (idx in 0 until tabs.childCount) {
            val d = tabs.getChildAt(idx)
            val sel = idx == bannerIndex
            d.background = uiFactory.shapeDrawableDark(if (sel) -12949762 else -1996488705, 2)
            val lp = d.layoutParams as LinearLayout.LayoutParams
            lp.width = uiFactory.pxValue(if (sel) 16 else 5)
            d.layoutParams = lp
        }
    }

    fun playStream(stream: LiveStream) {
        val prev = currentStream
        currentStream = stream
        heroTitleText?.text = stream.name
        // Both the new row and the previous row are redrawn; for example, switching from index 2
        // to index 5 notifies rows 2 and 5.
        categoryList?.let { rv ->
            for (idx in streams.indices) {
                val s = streams[idx]
                if (s.streamId == stream.streamId || (prev != null && s.streamId == prev.streamId)) {
                    AppUiUtils.notifyItemChangedSafely(rv, idx)
                }
            }
        }
        // Without a preview view nothing plays; otherwise one ExoPlayer is reused across calls, or
        // built on first use with cross-protocol redirects allowed.
        val pv = heroPlayerView ?: return
        val player = exoPlayer ?: run {
            val host = host
            val newPlayer = ExoPlayer.Builder(host).apply {
                setMediaSourceFactory(DefaultMediaSourceFactory(DefaultHttpDataSource.Factory().apply {
                    setAllowCrossProtocolRedirects(true); setUserAgent("LumenCast")}))
                setLoadControl(BufferAwareAdaptiveSelection(1000, 3000, 8000, 15000, 2000))
            }.build()
            exoPlayer = newPlayer
            newPlayer
        }
        pv.player = player
        // directUrl wins; otherwise the live URL is built from the stream id and the stored user
        // and password.
        val url = stream.directUrl ?: HostCache.buildLiveUrl(
            stream.streamId, userPrefs.getUser(), userPrefs.getPass()
        )
        player.setMediaItem(MediaItem.fromUri(url))
        player.prepare()
        player.playWhenReady = true
    }

    fun releasePlayer() {
        // The view is detached before release so it never holds a released player, and nulling
        // exoPlayer makes the next playStream build a new one.
        mainHandler.removeCallbacks(hidePlayerAction)
        heroPlayerView?.player = null
        exoPlayer?.release()
        exoPlayer = null
    }

    /**
     * row indexes categoryStreams and col is the focused column; the method returns true when
     * consumed. UP and DOWN are always consumed: for example, DOWN on row 2 of 5 goes to row 3 at
     * scrollPositions[3] or 0, it does nothing on the last row, and UP on row 0 goes to the icon
     * bar.
     */
    fun onDpadRepeat(row: Int, col: Int, colCount: Int, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action != KeyEvent.ACTION_DOWN) return false

        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                // Al final de la fila el foco no sale
                if (col >= colCount) return true
                return false
            }
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                if (col == 0) {
                    focusSelectedTab()
                    return true
                }
                return false
            }
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                if (row < categoryStreams.size - 1) {
                    val nextRow = row + 1
                    val colInRow = scrollPositions[nextRow] ?: 0
                    scrollToPosition(nextRow, colInRow)
                }
                return true
            }
            KeyEvent.KEYCODE_DPAD_UP -> {
                if (row > 0) {
                    val prevRow = row - 1
                    val colInRow = scrollPositions[prevRow] ?: 0
                    scrollToPosition(prevRow, colInRow)
                } else {
                    barraIconos.firstOrNull()?.requestFocus()
                }
                return true
            }
        }
        return false
    }

    /** The poster URL of [item]'s details (blank when the details carry none). */
    suspend fun fetchStreamRecord(item: CatalogItem): String {
        // A kind of 1 loads the item as a series; any other kind loads it as a film.
        return DetailNavigator.loadDetails(
            userPrefs,
            ContentItem(
                isSeries = item.kind == 1,
                id = item.id,
                name = item.name,
                poster = item.cover,
                rating = item.rating,
                categoryId = item.categoryId
            )
        ).imageUrl
    }

    companion object {
        /**
         * One map shared by every LobbyPage for the life of the process, keyed by cacheKey();
         * bindPosterCard reads it to skip ImageLoadTask.
         */
        @JvmField val posterCache = HashMap<String, String>()

        /**
         * Static bridge that forwards to the instance method on the given page.
         */
        suspend fun fetchStreamRecord(page: LobbyPage, item: CatalogItem): String = page.fetchStreamRecord(item)
    }
}
