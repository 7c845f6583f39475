/*
 * Builds and drives a TV home screen: a full-screen frame holding a background image, a vertical
 * stack of horizontal card rows, a date line, a version label and a menu placed on the left, top
 * or bottom edge according to the "menu_pos" preference. Lifecycle hooks call loadHomeData, which
 * blocks overlapping loads with the working flag and runs a coroutine whose sync step ends in
 * refreshRows. refreshRows rebuilds every row, then tries to put focus back on the same row title
 * and item position. buildMenu rebuilds the menu tiles and shifts the other views to make room for
 * the chosen edge. onKeyEvent moves D-pad focus between the header buttons, the menu and the rows,
 * using the shared menuViews, rowViews, menuPosition and lastFocusedView state.
 */
package app.core

import com.lantatix.canales.model.LiveStream

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import coil.load

import com.lantatix.canales.HomeActivity
import com.lantatix.canales.model.Series
import com.lantatix.canales.model.VodStream
import com.ziontv.tv.R

import kotlinx.coroutines.launch

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class HomeScreen2(activity: HomeActivity) : BaseScreen(activity) {
    /**
     * The lateinit views are assigned only inside the contentView initializer, so reading them
     * before contentView is first evaluated throws. After buildMenu, at most one of the three menu
     * scroll fields is non-null.
     */
    lateinit var rootLayout: FrameLayout; lateinit var clockLayout: LinearLayout; @JvmField var dateText: TextView? = null; lateinit var backgroundImage: ImageView; lateinit var rowScroll: ScrollView; lateinit var rowsContainer: LinearLayout; lateinit var versionText: TextView; lateinit var updatingLayout: LinearLayout; private var leftMenuScroll: ScrollView? = null; private var topMenuScroll: HorizontalScrollView? = null; private var bottomMenuScroll: HorizontalScrollView? = null
    /**
     * These are not set here; key handling checks them for null and isShown before it moves focus
     * to them.
     */
    @JvmField var headerTextButton: TextView? = null; @JvmField var headerIconButton: FrameLayout? = null
    /** The home and the view factory under the names the row binders (LobbyItemBinder) read. */
    val context: HomeActivity get() = activity
    val layoutHelper: ViewFactory2 get() = layoutFactory
    /**
     * The main-looper handler carries the periodic updater. onPause clears every callback and
     * message on it.
     */
    val layoutFactory = ViewFactory2(activity, 10); @JvmField val tvHelper = SettingsStore(activity); @JvmField val prefsHelper = ChannelPrefs(activity, 1); val mainHandler = Handler(Looper.getMainLooper())

    // Screen layout, built on first use.
    @get:JvmName("lazyContentView") private val contentView: View by lazy {
        val fill = layoutFactory.fillSize; val wrap = layoutFactory.wrapSize
        rootLayout = FrameLayout(activity)
        backgroundImage = ImageView(activity).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        rootLayout.addView(backgroundImage, FrameLayout.LayoutParams(fill, fill))
        rowsContainer = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        rowScroll = ScrollView(activity).apply { isVerticalScrollBarEnabled = false; addView(rowsContainer, ViewGroup.LayoutParams(fill, wrap)) }
        rootLayout.addView(rowScroll, FrameLayout.LayoutParams(fill, fill))
        clockLayout = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        dateText = layoutFactory.textViewCore("", 14f, Color.WHITE, false, 1).also { clockLayout.addView(it) }
        rootLayout.addView(clockLayout, FrameLayout.LayoutParams(wrap, wrap, Gravity.TOP or Gravity.END))
        // The banner starts hidden. buildMenu sets its bottom margin to suit the menu edge.
        updatingLayout = LinearLayout(activity).apply { visibility = View.GONE }
        rootLayout.addView(updatingLayout, FrameLayout.LayoutParams(wrap, wrap, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        versionText = layoutFactory.textViewCore("", 12f, Color.WHITE, false, 1)
        rootLayout.addView(versionText, FrameLayout.LayoutParams(wrap, wrap, Gravity.BOTTOM or Gravity.END))
        rootLayout
    }

    /**
     * menuPosition starts empty, so the first onResume comparison differs from any stored value,
     * including the "left" default, and the menu gets built.
     */
    private val menuViews = mutableListOf<View>(); private var menuPosition = ""; private val rowViews = mutableListOf<RecyclerView>(); var working = false; private var lastFocusedView: View? = null
    private val layoutRunnable = PeriodicUpdater2(this, 28)
    /**
     * Rows are recreated on every refresh, so a row's title is the only key that survives for
     * restoring focus.
     */
    private val rowTitles = hashMapOf<RecyclerView, String>()

    override fun onStart() { loadHomeData() }
    /**
     * Removing the updater before posting it leaves one pending copy, even if onResume runs twice
     * without a pause. The menu is rebuilt only when the stored position differs from the one last
     * built.
     */
    override fun onResume() { mainHandler.removeCallbacks(layoutRunnable); mainHandler.post(layoutRunnable); if (menuPosition != (prefsHelper.prefs.getString("menu_pos", "left") ?: "left")) buildMenu() }
    override fun onPause() { mainHandler.removeCallbacksAndMessages(null) }
    override fun onRefresh() { loadHomeData() }
    /**
     * A change list containing "adultos" or "parental" also clears CategoryLoader6.cache before
     * reloading. Any other change only reloads.
     */
    override fun onTagsChanged(changes: List<String>) { if (changes.contains("adultos") || changes.contains("parental")) CategoryLoader6.cache = null; loadHomeData() }
    override fun onReload() { loadHomeData() }
    /**
     * This returns null until buildMenu has created tiles.
     */
    override fun getInitialFocus(): View? = menuViews.firstOrNull()
    override fun getFocusAnchor(): View? = contentView

    /**
     * Returning true consumes the key, and returning false leaves it to the default focus search.
     * Only focus moves that the default search would get wrong for the current menu edge are
     * handled here.
     */
    override fun onKeyEvent(event: KeyEvent): Boolean {
        val focused = activity.currentFocus
        val inRows = focused != null && AppUiUtils.isDescendantOf(focused, rowScroll)
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            // Back passes through unless focus is in the rows or on a header button. For example,
            // Back pressed on a menu tile returns false.
            if (!inRows && (focused == null || focused !== headerTextButton && focused !== headerIconButton)) return false
            // Both the press and the release of Back are consumed, but focus moves to the first
            // menu tile only on release.
            if (event.action == KeyEvent.ACTION_UP) menuViews.firstOrNull()?.requestFocus()
            return true
        }
        // Navigation reacts only to key-down events with something focused. Releases and repeats
        // with no focus fall through to false.
        if (event.action == KeyEvent.ACTION_DOWN && focused != null) {
            val inMenu = focused in menuViews
            val mText = headerTextButton; val mIcon = headerIconButton
            if (mIcon != null) {
                // Left from the text button goes to the icon button, and right goes back, when the
                // other one is showing.
                if (focused === mText && event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT && mIcon.isShown) { mIcon.requestFocus(); return true }
                if (focused === mIcon && event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && mText != null && mText.isShown) { mText.requestFocus(); return true }
            }
            if (focused === headerTextButton || focused === headerIconButton) {
                when (event.keyCode) {
                    KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT -> return true
                    // Up, left and right are swallowed on the header. Down in bottom mode tries
                    // the first row. If the header still has focus afterwards, as in any other
                    // mode, focus returns to the last menu tile.
                    KeyEvent.KEYCODE_DPAD_DOWN -> { if (menuPosition == "bottom") moveFocusToRow(false); if (focused.isFocused) restoreFocus(); return true }
                }
            }
            // First visible header button, if any.
            val protagonist: View? = headerTextButton?.takeIf { it.isShown } ?: headerIconButton?.takeIf { it.isShown }
            if (protagonist != null && event.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                // Up reaches the header from any top-menu tile, or from the first tile of a left
                // menu. It also reaches the header from items in the first visible row whenever
                // the menu is not on top.
                if (inMenu && (menuPosition == "top" || (menuPosition == "left" && focused == menuViews.firstOrNull()))) { protagonist.requestFocus(); return true }
                if (inRows && menuPosition != "top") getVisibleRows().firstOrNull()?.let { if (AppUiUtils.isDescendantOf(focused, it)) { protagonist.requestFocus(); return true } }
            }
            if (menuPosition == "left") {
                // Right from a left menu goes to position 0 of the first visible row. Left from
                // any row item at adapter position 0 returns to the remembered tile.
                if (inMenu && event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) { moveFocusToRow(false); return true }
                if (inRows && event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT && rowViews.any { rv -> AppUiUtils.isDescendantOf(focused, rv) && findItemView(rv, focused)?.let { rv.getChildAdapterPosition(it) == 0 } == true }) { restoreFocus(); return true }
            }
            else if (menuPosition == "top") { if (inMenu && event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) { moveFocusToRow(false); return true }; if (inRows && event.keyCode == KeyEvent.KEYCODE_DPAD_UP) { getVisibleRows().firstOrNull()?.let { if (AppUiUtils.isDescendantOf(focused, it)) { restoreFocus(); return true } } } }
            else { if (inMenu && event.keyCode == KeyEvent.KEYCODE_DPAD_UP) { moveFocusToRow(true); return true }; if (inRows && event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) { getVisibleRows().lastOrNull()?.let { if (AppUiUtils.isDescendantOf(focused, it)) { restoreFocus(); return true } } } }
            if (inRows && (event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT)) {
                val activeRow = rowViews.firstOrNull { AppUiUtils.isDescendantOf(focused, it) } ?: return false
                val itemView = findItemView(activeRow, focused) ?: return false
                val pos = activeRow.getChildAdapterPosition(itemView); val count = activeRow.adapter?.itemCount ?: 0
                // With 5 items, right at position 4 is consumed, so focus stops at the row end
                // instead of jumping to another view.
                if (event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && pos >= count - 1) return true
                // Left at the row start is consumed except in left mode, where position 0 was
                // already sent to the menu above. A NO_POSITION result of -1 also counts as the
                // start.
                if (event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT && pos <= 0) return menuPosition != "left"
                return false
            }
            return false
        }
        return false
    }

    fun loadHomeData() {
        // A call made while a load is running is dropped, not queued.
        if (working) return
        working = true
        activity.lifecycleScope.launch {
            try {
                // ChannelSync loads the channels, events, movies, series and followed entries and
                // hands them to refreshRows.
                syncChannels()
            } finally {
                // The flag is cleared even when the sync throws or the coroutine is cancelled, so
                // later loads are not locked out.
                working = false
            }
        }
    }

    /**
     * The focused row's title and item position are captured before the views are cleared. After
     * rebuilding, focus goes to the row with the same title, or else to the first visible row, at
     * the position clamped to the new item count.
     */
    fun refreshRows(live: List<LiveStream>, events: List<LiveMatch>, movies: List<VodStream>, shows: List<Series>, resume: List<VodSeriesEntry>) {
        val focused = activity.currentFocus
        val rv = if (focused != null && AppUiUtils.isDescendantOf(focused, rowScroll)) rowViews.firstOrNull { AppUiUtils.isDescendantOf(focused, it) } else null
        val title = rv?.let { rowTitles[it] }
        // focused is non-null here because rv is non-null only when focus lies inside the rows. An
        // item that cannot be located counts as position 0.
        val pos = rv?.let { row -> findItemView(row, focused!!)?.let { row.getChildAdapterPosition(it) } } ?: 0
        rowsContainer.removeAllViews(); rowViews.clear(); rowTitles.clear()
        // The live and resume rows appear only when they have items. The events, movies and series
        // rows are always added, and when empty they show the "nothing today" line.
        if (live.isNotEmpty()) addRow(activity.getString(R.string.ma_en_vivo_ahora), live.map { ChannelRange(it, 0, 0) }, ::crearVivo, LobbyItemBinder(this, 1))
        addRow(activity.getString(R.string.ma_eventos_trending), events, ::crearEvento, LobbyItemBinder(this, 2))
        addRow(activity.getString(R.string.ma_pelis_trending), movies, ::crearPoster) { v, item, _ -> val vod = item as VodStream; bindPoster(v, vod.name, vod.poster) { DispatchLambda2(this, 26, vod).invoke() } }
        addRow(activity.getString(R.string.ma_series_trending), shows, ::crearPoster) { v, item, _ -> val show = item as Series; bindPoster(v, show.name, show.cover) { DispatchLambda2(this, 27, show).invoke() } }
        if (resume.isNotEmpty()) addRow(activity.getString(R.string.ma_continuar), resume, ::crearContinuar, LobbyItemBinder(this, 0))
        // The tag holds the last loaded URL, so a refresh with the same first poster does not
        // reload the image.
        movies.firstOrNull()?.poster?.let { if (backgroundImage.tag != it) { backgroundImage.tag = it; backgroundImage.load(it) } }
        if (rv != null) {
            val target = rowViews.firstOrNull { rowTitles[it] == title } ?: getVisibleRows().firstOrNull()
            // If focus was at position 7 and the row now holds 5 items, last is 4 and focus lands
            // on 4. An empty row gives last -1, which becomes 0.
            if (target != null) { val last = (target.adapter?.itemCount ?: 1) - 1; AppHelpers.focusAdapterPosition(target, pos.coerceIn(0, last.coerceAtLeast(0))) }
        }
    }

    /**
     * Each row is a title, a horizontal list and, if empty, a note. The list and its title are
     * registered in rowViews and rowTitles for navigation and focus restore.
     */
    private fun addRow(title: String, items: List<Any>, create: (ViewGroup) -> View, bind: (View, Any, Int) -> Any) {
        val activity = activity; val container = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        val txt = layoutFactory.textViewCore(title, 18f, Color.WHITE, true, 1)
        val wrap = layoutFactory.wrapSize
        // Only the first row in the container gets no top margin, so the stack starts flush.
        container.addView(txt, LinearLayout.LayoutParams(wrap, wrap).apply { topMargin = if (rowsContainer.childCount == 0) 0 else layoutFactory.pxValue(18); bottomMargin = layoutFactory.pxValue(9) })
        val rv = AppHelpers.createHorizontalRecyclerView(activity).apply { setPadding(0, 0, layoutFactory.pxValue(8), 0); adapter = ItemListAdapter2(items, create, bind) }
        val fill = layoutFactory.fillSize
        container.addView(rv, LinearLayout.LayoutParams(fill, wrap))
        if (items.isEmpty()) container.addView(layoutFactory.textViewCore(activity.getString(R.string.ma_nada_hoy), 13f, 0xFFB8C7DA.toInt(), false, 1))
        rowsContainer.addView(container, LinearLayout.LayoutParams(fill, wrap)); rowViews.add(rv); rowTitles[rv] = title
    }

    /**
     * The date shows the full weekday name, the month name and the day, in the default locale. It
     * does nothing when there is no date view.
     */
    fun updateDate() { val tv = dateText ?: return; tv.text = SimpleDateFormat("EEEE, MMMM d", Locale.getDefault()).format(Date()) }
    fun buildMenu() {
        menuPosition = prefsHelper.prefs.getString("menu_pos", "left") ?: "left"
        // Any earlier menu is removed and all focus memory is reset, so stale tiles can never
        // receive focus.
        listOf(leftMenuScroll, topMenuScroll, bottomMenuScroll).forEach { rootLayout.removeView(it ?: return@forEach) }; leftMenuScroll = null; topMenuScroll = null; bottomMenuScroll = null; menuViews.clear(); lastFocusedView = null
        val isVert = menuPosition == "left"; val layout = LinearLayout(activity).apply { orientation = if (isVert) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL }
        // Five fixed entries come first, then music and games when ApiRepository enables them,
        // then four more fixed entries. HomeScreenAction receives each entry's own code.
        val menu = mutableListOf(ActionItem(R.drawable.ma_ic_vivo, activity.getString(R.string.ma_tv_en_vivo)) { HomeScreenAction(this, 6).invoke() }, ActionItem(R.drawable.ma_ic_pelis, activity.getString(R.string.ma_peliculas)) { HomeScreenAction(this, 7).invoke() }, ActionItem(R.drawable.ma_ic_series, activity.getString(R.string.ma_series)) { HomeScreenAction(this, 8).invoke() }, ActionItem(R.drawable.ma_ic_deportes, activity.getString(R.string.ma_deportes)) { HomeScreenAction(this, 9).invoke() }, ActionItem(R.drawable.ma_ic_vivo, activity.getString(R.string.ma_multi)) { HomeScreenAction(this, 10).invoke() })
        if (ApiRepository.isMusicEnabled()) menu.add(ActionItem(R.drawable.ma_ic_musica, activity.getString(R.string.ma_musica)) { HomeScreenAction(this, 0).invoke() })
        if (ApiRepository.isGamesEnabled()) menu.add(ActionItem(R.drawable.ic_h_juegos, activity.getString(R.string.home_games)) { HomeScreenAction(this, 1).invoke() })
        menu.add(ActionItem(R.drawable.ma_ic_limpiar, activity.getString(R.string.ma_limpiar)) { HomeScreenAction(this, 2).invoke() })
        menu.add(ActionItem(R.drawable.ma_ic_ajustes, activity.getString(R.string.ma_ajustes)) { HomeScreenAction(this, 3).invoke() })
        menu.add(ActionItem(R.drawable.ma_ic_actualizar, activity.getString(R.string.ma_actualizar)) { HomeScreenAction(this, 4).invoke() })
        menu.add(ActionItem(R.drawable.ma_ic_salir, activity.getString(R.string.ma_salida)) { HomeScreenAction(this, 5).invoke() })
        menu.forEachIndexed { i, item ->
            val tile = UiHelpers.createAlignedLayout(activity, 0, 16).apply { background = layoutFactory.stateDrawableVariant(); isFocusable = true; isClickable = true; setPadding(layoutFactory.pxValue(18), 0, layoutFactory.pxValue(20), 0); setOnClickListener { item.action.invoke() } }
            val img = ImageView(activity).apply { setImageResource(item.titleRes); setColorFilter(Color.WHITE) }; tile.addView(img, LinearLayout.LayoutParams(layoutFactory.pxValue(22), layoutFactory.pxValue(22)))
            val wrap = layoutFactory.wrapSize
            tile.addView(layoutFactory.textViewCore(item.title, 14f, Color.WHITE, true, 1), LinearLayout.LayoutParams(wrap, wrap).apply { marginStart = layoutFactory.pxValue(12) })
            // Vertical tiles fill the menu width, while horizontal ones wrap their content. Every
            // tile after the first gets a 10-unit gap on its leading side.
            layout.addView(tile, LinearLayout.LayoutParams(if (isVert) layoutFactory.fillSize else wrap, layoutFactory.pxValue(52)).apply { if (i > 0) { val gap = layoutFactory.pxValue(10); if (isVert) topMargin = gap else marginStart = gap } }); menuViews.add(tile)
        }
        val wrap = layoutFactory.wrapSize
        // The menu is inserted at the version label's index, so it draws above the rows but below
        // the label.
        if (menuPosition == "left") { leftMenuScroll = ScrollView(activity).apply { isVerticalScrollBarEnabled = false; setPadding(layoutFactory.pxValue(18), 0, layoutFactory.pxValue(8), 0); addView(layout, ViewGroup.LayoutParams(wrap, wrap)) }.also { rootLayout.addView(it, rootLayout.indexOfChild(versionText), FrameLayout.LayoutParams(wrap, wrap, Gravity.START or Gravity.CENTER_VERTICAL)) } }
        else if (menuPosition == "top") { topMenuScroll = HorizontalScrollView(activity).apply { isHorizontalScrollBarEnabled = false; isFillViewport = true; setPadding(layoutFactory.pxValue(18), layoutFactory.pxValue(14), layoutFactory.pxValue(18), layoutFactory.pxValue(10)); addView(layout, ViewGroup.LayoutParams(wrap, wrap)) }.also { rootLayout.addView(it, rootLayout.indexOfChild(versionText), FrameLayout.LayoutParams(layoutFactory.fillSize, wrap, Gravity.TOP)) } }
        else { bottomMenuScroll = HorizontalScrollView(activity).apply { isHorizontalScrollBarEnabled = false; isFillViewport = true; setPadding(layoutFactory.pxValue(18), layoutFactory.pxValue(10), layoutFactory.pxValue(18), layoutFactory.pxValue(20)); addView(layout, ViewGroup.LayoutParams(wrap, wrap)) }.also { rootLayout.addView(it, rootLayout.indexOfChild(versionText), FrameLayout.LayoutParams(layoutFactory.fillSize, wrap, Gravity.BOTTOM)) } }
        (clockLayout.layoutParams as FrameLayout.LayoutParams).topMargin = if (menuPosition == "top") layoutFactory.pxValue(66) else 0; (rowScroll.layoutParams as FrameLayout.LayoutParams).apply { topMargin = if (menuPosition == "top") layoutFactory.pxValue(56) else 0; bottomMargin = if (menuPosition == "bottom") layoutFactory.pxValue(84) else layoutFactory.pxValue(8); marginStart = 0 }
        (versionText.layoutParams as FrameLayout.LayoutParams).bottomMargin = layoutFactory.pxValue(if (menuPosition == "bottom") 90 else 10); (updatingLayout.layoutParams as FrameLayout.LayoutParams).bottomMargin = layoutFactory.pxValue(if (menuPosition == "bottom") 86 else 24); rootLayout.requestLayout()
        // The layout-change listener is attached only for the left menu, since the other two
        // scroll fields are null then.
        leftMenuScroll?.addOnLayoutChangeListener(LayoutChangeListener2(this, 2))
        // The raise is applied after a post, once the first tile is attached.
        menuViews.firstOrNull()?.post { menuViews.firstOrNull()?.translationZ = 1f }
    }

    /**
     * Rows that are empty or whose container is hidden are skipped. The always-added empty rows
     * therefore never become navigation targets.
     */
    private fun getVisibleRows(): List<RecyclerView> = rowViews.filter { rv -> (rv.parent as? View)?.visibility == View.VISIBLE && (rv.adapter?.itemCount ?: 0) > 0 }
    /**
     * The current view is remembered only if it is a menu tile, so restoreFocus can return to it.
     * Entering the first row also scrolls the stack back to the top.
     */
    private fun moveFocusToRow(last: Boolean) { activity.currentFocus?.let { if (it in menuViews) lastFocusedView = it }; val v = getVisibleRows().let { if (last) it.lastOrNull() else it.firstOrNull() } ?: return; if (!last) rowScroll.smoothScrollTo(0, 0); AppHelpers.focusAdapterPosition(v, 0) }
    /**
     * When nothing is remembered, focus falls back to the first tile.
     */
    override fun restoreFocus() { val target = lastFocusedView ?: menuViews.firstOrNull(); target?.requestFocus() }

    // The lobby's own cards: ranked channel (PosterHolder), event (TextViewBundle), progress (ProgressHolder).
    private fun crearVivo(parent: ViewGroup): View = CardItemFactory(1, this, HomeScreen2::class.java, "crearVivo", "", 0, 12).invoke(parent) as View
    private fun crearEvento(parent: ViewGroup): View = CardItemFactory(1, this, HomeScreen2::class.java, "crearEvento", "", 0, 13).invoke(parent) as View
    private fun crearContinuar(parent: ViewGroup): View = CardItemFactory(1, this, HomeScreen2::class.java, "crearContinuar", "", 0, 16).invoke(parent) as View
    /**
     * Builds a 132 by 190 poster card. The image and the bottom shade are inset by 3 so the card's
     * background border stays visible. The dark shade under the title covers the lowest 70 units,
     * and the tag carries the image and title views for bindPoster.
     */
    fun crearPoster(parent: ViewGroup): View {
        val factory = layoutFactory
        val image = ImageView(activity).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        val title = factory.textViewCore("", 12f, Color.WHITE, true, 2)
        return FrameLayout(activity).apply { background = factory.stateDrawableGrads(factory.ovalOrRectDrawable(0xFF14203A.toInt(), 12, 3, 0xFFFFD54F.toInt()), factory.ovalOrRectDrawable(0xFF14203A.toInt(), 12), null); isFocusable = true; isClickable = true; addView(image, FrameLayout.LayoutParams(factory.fillSize, factory.fillSize).apply { setMargins(factory.pxValue(3), factory.pxValue(3), factory.pxValue(3), factory.pxValue(3)) }); addView(View(activity).apply { background = factory.gradientAngle(90, 0, 0, 0, intArrayOf(0xE6000000.toInt(), 0x00000000)) }, FrameLayout.LayoutParams(factory.fillSize, factory.pxValue(70), Gravity.BOTTOM).apply { setMargins(factory.pxValue(3), factory.pxValue(3), factory.pxValue(3), factory.pxValue(3)) }); addView(title.apply { setPadding(factory.pxValue(10), 0, factory.pxValue(10), factory.pxValue(9)) }, FrameLayout.LayoutParams(factory.fillSize, factory.wrapSize, Gravity.BOTTOM)); tag = ChannelItemViews(image, title); layoutParams = RecyclerView.LayoutParams(factory.pxValue(132), factory.pxValue(190)).apply { marginEnd = factory.pxValue(14) } }
    }
    /**
     * Fills a card made by crearPoster. A view without a ChannelItemViews tag makes the cast
     * throw.
     */
    fun bindPoster(view: View, name: String?, img: String?, click: () -> Unit) {
        val p = view.tag as ChannelItemViews
        val imageUrl = if (img == null || img.isBlank()) null else img
        // Blank URLs are sent to the loader as null. The decode size of 264 by 380 is twice the
        // card's 132 by 190 units.
        p.icon.load(imageUrl) { crossfade(true); size(264, 380) }
        p.title.text = TitleCleaner3.cleanTitle(name.orEmpty())
        view.setOnClickListener { click() }
    }

    companion object {
        /** Binds a movie or series poster card (LobbyItemBinder kinds 3 and 4). */
        @JvmStatic fun playItem(host: HomeScreen2, view: View, name: String?, img: String?, click: () -> Unit) = host.bindPoster(view, name, img, click)

        // Walks up from the view to the direct child of the row that contains it.
        private fun findItemView(row: RecyclerView, start: View?): View? {
            var view = start
            // This returns the row's direct child that contains start, or null when start is not
            // inside the row.
            while (view != null && view.parent != row) view = view.parent as? View
            return view
        }
    }
}
