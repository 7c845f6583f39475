package app.core

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.lantatix.canales.HomeActivity
import com.ziontv.tv.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Home of the netflix themes (mode 1 the first style, 2 the second), hosted by HomeActivity: the
 * navigation bar (Inicio, Series, Películas, Mi lista), the card of the title in focus with play,
 * more info and "my list", and the rows of the section below it. The layout is built by
 * ProfileOverlayLambda, the rows are loaded by ChannelListJob; on Inicio the featured titles
 * rotate in the card.
 */
class HomeSectionView(activity: HomeActivity, @JvmField val mode: Int) : BaseScreen(activity) {

    companion object {
        /** A row of the profile panel: an icon, a title and an optional line under it. */
        @JvmStatic
        fun addRowItem(h: HomeSectionView, parent: LinearLayout, focusables: ArrayList<View>, icon: View, title: String, subtitle: String?, action: Function0<*>) {
            val row = LinearLayout(h.context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                isFocusable = true
                isClickable = true
                setPadding(h.dpToPxPlain(12), h.dpToPxPlain(8), h.dpToPxPlain(12), h.dpToPxPlain(8))
                background = UiHelpers.makeRoundedBackground(0, h.dpToPxFloatPlain(8f))
                setOnFocusChangeListener { v, has -> v.background = UiHelpers.makeRoundedBackground(if (has) 0x33FFFFFF else 0, h.dpToPxFloatPlain(8f)) }
                setOnClickListener { action.invoke() }
            }
            row.addView(icon, makeItemParams(h, h.dpToPxPlain(32), h.dpToPxPlain(32)))
            val texts = LinearLayout(h.context).apply { orientation = LinearLayout.VERTICAL }
            texts.addView(createSmallText(h, title, 15f, -1, 0))
            if (!subtitle.isNullOrBlank()) texts.addView(createSmallText(h, subtitle, 12f, -1275068417, 0))
            row.addView(texts, makeItemParams(h, 0, h.wrapSize).apply { weight = 1f; leftMargin = h.dpToPxPlain(12) })
            parent.addView(row, LinearLayout.LayoutParams(-1, -2))
            focusables.add(row)
        }

        /** A one-line text of the home; [padding] in dp on the sides. */
        @JvmStatic
        fun createSmallText(h: HomeSectionView, text: String, size: Float, color: Int, padding: Int): TextView =
            TextView(h.context).apply {
                this.text = text
                textSize = size
                setTextColor(color)
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                if (padding > 0) setPadding(h.dpToPxPlain(padding), 0, h.dpToPxPlain(padding), 0)
            }

        @JvmStatic
        fun makeItemParams(h: HomeSectionView, width: Int, height: Int): LinearLayout.LayoutParams = LinearLayout.LayoutParams(width, height)

        @JvmStatic
        suspend fun loadHomeContentPlain(h: HomeSectionView): List<FocusItems> = h.loadHomeContent()
    }

    @JvmField val context: HomeActivity = activity
    @JvmField val store = SettingsStore(activity)
    @JvmField val handler = Handler(Looper.getMainLooper())
    @JvmField val wrapSize = ViewGroup.LayoutParams.WRAP_CONTENT
    @JvmField var container: FrameLayout? = null
    /** The card of the title in focus (a MediaCardView). */
    @JvmField var focusTracker: Any? = null
    @JvmField var navBar: NavigationBar? = null
    @JvmField var seriesButton: View? = null
    @JvmField var movieIds: List<View>? = null
    @JvmField var seriesIds: List<TextView>? = null
    @JvmField var firstFocusView: View? = null
    @JvmField var focusReturnView: View? = null
    @JvmField var moviesButton: TextView? = null
    @JvmField var myListButton: TextView? = null
    @JvmField var sectionTabs: View? = null
    @JvmField var rowAdapter: ContentRow? = null
    @JvmField var titleView: TextView? = null
    @JvmField var subPanel: View? = null
    @JvmField var focusables: List<View> = emptyList()
    /** 1 Inicio, 2 Series, 3 Películas, 4 Mi lista. */
    @JvmField var selectedSection = 1
    @JvmField var lastSectionTag: String? = null
    /** The featured titles that rotate in the card on Inicio. */
    @JvmField var pendingTags: List<ContentItem> = emptyList()
    /** Index of the featured title shown. */
    @JvmField var lastKeyCode = 0
    @JvmField var scrollOffset = 0
    @JvmField var animateFocus = false
    private var loadJob: Job? = null
    private var started = false
    /** Changes the featured title every 9 s (TaskRunnable kinds 8 and 9). */
    private val rotation: Runnable by lazy { TaskRunnable(if (mode == 2) 8 else 9, this, activity, false) }

    val navigationBar: NavigationBar? get() = navBar

    fun dpToPxPlain(dp: Int): Int = (dp * context.resources.displayMetrics.density).toInt()

    fun dpToPxFloatPlain(dp: Float): Float = dp * context.resources.displayMetrics.density

    override fun getRootView(): View? = container ?: (ProfileOverlayLambda(this, 9).invoke() as View)

    override fun getDefaultFocus(): View? = firstFocusView

    override fun onStart() {
        if (started) return
        started = true
        animateFocus = true
        selectSection(1, false)
        handler.postDelayed(rotation, 9000L)
    }

    /** Back on screen: the rows follow a changed profile, filter or list, and the card's list button. */
    override fun onResume() {
        if (!started) return
        if (lastSectionTag != null && lastSectionTag != buildStateKey()) selectSection(selectedSection, true)
        else (focusTracker as? MediaCardView)?.currentItem?.let { refreshMyListMovie(it) }
    }

    override fun onHide() {
        handler.removeCallbacks(rotation)
    }

    override fun onShow() {
        if (!started) return
        handler.removeCallbacks(rotation)
        handler.postDelayed(rotation, 9000L)
    }

    override fun handleKey(e: KeyEvent): Boolean {
        if (subPanel != null && (e.keyCode == KeyEvent.KEYCODE_BACK || e.keyCode == KeyEvent.KEYCODE_ESCAPE)) {
            if (e.action == KeyEvent.ACTION_UP) hideSubPanel()
            return true
        }
        return false
    }

    /** What the rows shown depend on: the profile, the filters and the section. */
    fun buildStateKey(): String =
        "$mode|${store.getActiveProfile().id}|${AdultContentFilter.isAdultFilterEnabled(store)}|${store.hiddenCategories.hashCode()}|" +
            "${store.getIdList("mylist_movies").size}|${store.getIdList("mylist_series").size}|$selectedSection"

    fun buildStateKeyPlain(): String = buildStateKey()

    /** Shows section [index]; with [reload] the rows keep their positions. */
    fun selectSection(index: Int, reload: Boolean) {
        selectedSection = index
        if (!reload) animateFocus = true
        loadJob?.cancel()
        loadJob = context.lifecycleScope.launch { ChannelListJob(this@HomeSectionView, index, reload).run() }
    }

    fun selectSectionPlain(index: Int, reload: Boolean) = selectSection(index, reload)

    /**
     * Rows of Inicio: the newest movies and series alternated, "my list", then the first categories
     * of each. The newest ten also become the featured titles of the card.
     */
    suspend fun loadFeaturedRows(): List<FocusItems> {
        val movies = HomeRowsLoader(store, "movies", null, context).load().filter { it.items.isNotEmpty() }
        val series = HomeRowsLoader(store, "series", null, context).load().filter { it.items.isNotEmpty() }
        val recentMovies = movies.firstOrNull()?.items.orEmpty()
        val recentSeries = series.firstOrNull()?.items.orEmpty()
        val mixed = recentMovies.zip(recentSeries).flatMap { listOf(it.first, it.second) }.ifEmpty { recentMovies + recentSeries }
        pendingTags = mixed.take(10)
        val mine = HomeRowsLoader(store, "milista", null, context).load().firstOrNull()
        val rows = ArrayList<FocusItems>()
        if (mixed.isNotEmpty()) rows += FocusItems(context.getString(R.string.dpm_recent), mixed)
        if (mine != null && mine.items.isNotEmpty()) rows += mine
        if (recentMovies.isNotEmpty()) rows += FocusItems(context.getString(R.string.dpm_recent_movies), recentMovies)
        if (recentSeries.isNotEmpty()) rows += FocusItems(context.getString(R.string.dpm_recent_series), recentSeries)
        rows += movies.drop(2).take(4)
        rows += series.drop(2).take(4)
        return rows
    }

    suspend fun loadHomeContent(): List<FocusItems> = loadFeaturedRows()

    /** The "my list" button of the card follows the title shown. */
    fun refreshMyListMovie(item: ContentItem) {
        val inList = if (item.isSeries) store.isSeriesInMyList(item.id) else store.isMovieInMyList(item.id)
        myListButton?.text = (if (inList) "\u2713  " else "+  ") + context.getString(R.string.dpm_my_list)
    }

    fun refreshMyListSeries(item: ContentItem) = refreshMyListMovie(item)

    /** Closes the profile panel and gives the focus back to the avatar. */
    fun hideSubPanel() {
        val panel = subPanel ?: return
        (panel.parent as? ViewGroup)?.removeView(panel)
        subPanel = null
        focusables = emptyList()
        focusReturnView?.requestFocus()
    }

    fun hideSubPanelPlain() = hideSubPanel()
}
