package com.lantatix.canales.temas.elite2

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.core.BaseTvActivity
import app.core.ChannelHolder
import app.core.ContentItem
import app.core.ContentRow
import app.core.FocusItems
import app.core.ViewFactory6
import app.core.MediaCardView
import app.core.PeriodicUpdater2
import app.core.TvHelper
import app.core.ViewBuilderLambda
import app.core.ViewFactory3
import app.core.VodHelper
import app.core.loadCineList
import com.ziontv.tv.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Cine del estilo elite 2: destacados, series, películas y mi lista en filas, con la ficha del elegido arriba. */
class CineE2 : BaseTvActivity() {

    /** The section tabs in order: 1 destacados, 2 series, 3 películas, 4 mi lista. */
    class SectionTabs(@JvmField val tabs: List<TextView>) {
        fun tabFor(section: Int): View? = tabs.getOrNull(section - 1)
    }

    @JvmField val handler = Handler(Looper.getMainLooper())
    var currentSection = 1
    val currentTab: Int get() = currentSection
    var lastStateKey = ""
    var featuredItems: List<ContentItem> = emptyList()
    val recommendations: List<ContentItem> get() = featuredItems
    /** Index of the featured item on the card; the rotation moves it every 9 s. */
    var pendingSection = 0
    var pendingPrimaryPad: Int
        get() = pendingSection
        set(value) { pendingSection = value }
    /** Row the focus is on. */
    @JvmField var scrollOffset = 0
    val currentPosition: Int get() = scrollOffset
    var focusPlayAfterLoad = false
    @JvmField var gridView: ContentRow? = null
    var presenter: MediaCardView? = null
    var actionBar: View? = null
    val actionsView: View? get() = actionBar
    var categoryTabs: SectionTabs? = null
    var emptyMessage: TextView? = null
    var playButton: View? = null
    var myListButton: TextView? = null
    var loadJob: Job? = null
    val rotateTask = PeriodicUpdater2(this, 10)

    companion object {
        /** Keys that change section: page and channel up go back, down go forward. */
        @JvmField val itemSet: Set<Int> = setOf(KeyEvent.KEYCODE_PAGE_UP, KeyEvent.KEYCODE_PAGE_DOWN,
            KeyEvent.KEYCODE_CHANNEL_UP, KeyEvent.KEYCODE_CHANNEL_DOWN)

        /** Loads the current section from the top; the featured items come from its first row when none are known. */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        suspend fun loadContent(screen: CineE2, context: Context?) {
            loadCineList(screen, screen.currentSection, false)
            if (screen.featuredItems.isEmpty() && screen.currentSection == 1) {
                screen.featuredItems = (screen.gridView?.items?.firstOrNull() as? FocusItems)?.items.orEmpty().take(8)
            }
        }
    }

    /** Changes when the saved lists change, so a return to the screen reloads them. */
    fun buildStateKey(): String =
        prefs.getIdList("mylist_movies").joinToString() + "|" + prefs.getIdList("mylist_series").joinToString()

    fun updateMyListLabel(item: ContentItem) {
        val inList = if (item.isSeries) prefs.isSeriesInMyList(item.id) else prefs.isMovieInMyList(item.id)
        myListButton?.text = (if (inList) "✓  " else "+  ") + getString(R.string.dpm_my_list)
    }

    fun toggleMyList() {
        val item = presenter?.currentItem ?: return
        if (item.isSeries) prefs.toggleSeriesInMyList(item.id) else prefs.toggleMovieInMyList(item.id)
        updateMyListLabel(item)
        if (currentSection == 4) reload(true)
    }

    fun selectSection(section: Int) {
        if (section == currentSection && gridView?.items?.isNotEmpty() == true) return
        currentSection = section
        pendingSection = 0
        categoryTabs?.tabs?.forEachIndexed { i, tab -> tab.alpha = if (i + 1 == section) 1f else 0.6f }
        presenter?.clear()
        gridView?.root?.alpha = 0f
        reload(false)
    }

    fun reload(preserveFocus: Boolean) {
        loadJob?.cancel()
        loadJob = lifecycleScope.launch {
            if (preserveFocus) loadCineList(this@CineE2, currentSection, true) else loadContent(this@CineE2, this@CineE2)
        }
    }

    override fun getScreenName(): String = getString(R.string.e2_cine)

    override fun handleKey(event: KeyEvent): Boolean {
        if (event.keyCode !in itemSet) return false
        if (event.action == KeyEvent.ACTION_DOWN && event.repeatCount == 0) {
            val back = event.keyCode == KeyEvent.KEYCODE_PAGE_UP || event.keyCode == KeyEvent.KEYCODE_CHANNEL_UP
            selectSection((currentSection - 1 + if (back) -1 else 1).mod(4) + 1)
        }
        return true
    }

    override fun attachContent(frameLayout: FrameLayout) {
        val holder = ChannelHolder(this)
        val card = MediaCardView(holder, lifecycleScope, prefs)
        presenter = card
        val layout = FrameLayout(this)
        layout.setBackgroundColor(-16316405)
        val top = holder.dp(62)
        val bottom = holder.dp(96)
        val side = holder.dp(40)

        val tabsRow = LinearLayout(this).apply { orientation = LinearLayout.HORIZONTAL }
        val tabs = listOf(R.string.dpm_featured, R.string.dpm_bar_series, R.string.dpm_bar_movies, R.string.dpm_my_list)
            .mapIndexed { i, res -> ChannelHolder.createButton(holder, getString(res), 14f) { selectSection(i + 1) } }
        tabs.forEach { tabsRow.addView(it, LinearLayout.LayoutParams(-2, holder.dp(38)).apply { rightMargin = holder.dp(12) }) }
        categoryTabs = SectionTabs(tabs)

        val actions = LinearLayout(this).apply { orientation = LinearLayout.HORIZONTAL; visibility = View.INVISIBLE }
        val play = ChannelHolder.createButton(holder, "▶  " + getString(R.string.dpm_play), 13f) { presenter?.currentItem?.let { VodHelper.openDetail(this, it) } }
        val more = ChannelHolder.createButton(holder, "ⓘ  " + getString(R.string.dpm_more_info), 13f) { presenter?.currentItem?.let { VodHelper.openDetail(this, it) } }
        val myList = ChannelHolder.createButton(holder, "", 13f) { toggleMyList() }
        listOf(play, more, myList).forEach { actions.addView(it, LinearLayout.LayoutParams(-2, holder.dp(38)).apply { rightMargin = holder.dp(12) }) }
        playButton = play
        myListButton = myList
        actionBar = actions

        val grid = ContentRow(ViewFactory6(this), ViewBuilderLambda(card, 1, this), ViewFactory3(this, 14),
            { genre: String -> TvHelper.openCategory(this, genre, false, currentSection == 2) })
        gridView = grid

        layout.addView(card.rootLayout, FrameLayout.LayoutParams(-1, -1).apply {
            topMargin = top; bottomMargin = bottom; leftMargin = side; rightMargin = side
        })
        val info = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        info.addView(card.infoLayout, LinearLayout.LayoutParams(-2, -2))
        info.addView(actions, LinearLayout.LayoutParams(-2, -2).apply { topMargin = holder.dp(14) })
        layout.addView(info, FrameLayout.LayoutParams(-2, -2, Gravity.START or Gravity.BOTTOM).apply {
            leftMargin = holder.dp(30) + side; bottomMargin = holder.dp(24) + bottom
        })
        layout.addView(card.badgeRow, FrameLayout.LayoutParams(-2, -2, Gravity.END or Gravity.BOTTOM).apply {
            rightMargin = holder.dp(22) + side; bottomMargin = holder.dp(24) + bottom
        })
        layout.addView(grid.root, FrameLayout.LayoutParams(-1, -1).apply { topMargin = top })
        layout.addView(tabsRow, FrameLayout.LayoutParams(-1, -2, Gravity.TOP).apply {
            topMargin = holder.dp(12); leftMargin = holder.dp(28); rightMargin = holder.dp(28)
        })
        val empty = holder.createTextView("", 14f, -855638017, false).apply { gravity = Gravity.CENTER; visibility = View.GONE }
        emptyMessage = empty
        layout.addView(empty, FrameLayout.LayoutParams(-2, -2, Gravity.CENTER))
        frameLayout.addView(layout, FrameLayout.LayoutParams(-1, -1))
    }

    override fun setupContent() {
        categoryTabs?.tabs?.forEachIndexed { i, tab -> tab.alpha = if (i + 1 == currentSection) 1f else 0.6f }
        focusPlayAfterLoad = true
        reload(false)
    }

    override fun onResume() {
        super.onResume()
        if (lastStateKey.isNotEmpty() && buildStateKey() != lastStateKey) reload(true)
        handler.removeCallbacks(rotateTask)
        handler.postDelayed(rotateTask, 9000L)
    }

    override fun onPause() {
        handler.removeCallbacks(rotateTask)
        super.onPause()
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
