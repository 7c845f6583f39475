/*
 * Builds a sports screen in code: a fixed-width left menu of names beside a list of rows, where
 * each row has a title and its own list of match cards. DeportesMatchLoader is started in
 * lifecycleScope after setContentView, so every view field already exists. selectedIndex ties the
 * menu together: bindMenu reads it for text colour, and updateSelection changes it and rebinds the
 * old and new items. refreshTask runs on the main handler, posted 60 seconds after each onStart
 * and removed in onStop, while onResume reloads favorites and replays any pendingScroll.
 */
package com.lantatix.canales.temas.crvck

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.BaseActivity
import app.core.BuildFlags
import app.core.CommonUtils
import app.core.DeportesMatchLoader
import app.core.Pair2
import app.core.PeriodicUpdater2
import app.core.ScrollRowTask
import app.core.SettingsStore
import app.core.SportsHelper
import app.core.StreamFactory
import app.core.ThemeManager
import app.core.ViewFactory2
import app.core.AppUiUtils
import com.ziontv.tv.R
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class DeportesCrvckActivity : BaseActivity() {

    /**
     * Each lateinit below is assigned in onCreate, so reading one before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ui: ViewFactory2
    lateinit var rowAdapter: SettingsStore
    lateinit var menuList: RecyclerView
    lateinit var rowsList: RecyclerView
    lateinit var progressBar: ProgressBar
    lateinit var messageView: TextView

    /**
     * Index of the highlighted menu entry; bindMenu compares against it, so change it only through
     * updateSelection to keep the list in step.
     */
    @JvmField
    var selectedIndex = 0

    /**
     * When non-null, onResume posts a ScrollRowTask using first as the row index and second as the
     * retry count.
     */
    @JvmField
    var pendingScroll: Pair2<Number, Number>? = null

    @JvmField
    var entries: List<Any> = emptyList()

    @JvmField
    var favorites: Set<String> = emptySet()

    /**
     * Bound to the main looper, so refreshTask always runs on the UI thread.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    @JvmField
    val refreshTask = PeriodicUpdater2(this, 14)

    /**
     * The direct scroll only happens if the rows list uses a LinearLayoutManager; the posted
     * ScrollRowTask runs after the current layout pass.
     */
    fun scrollToRow(index: Int, retries: Int) {
        val layoutManager = rowsList.layoutManager
        (layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(index, 0)
        rowsList.post(ScrollRowTask(this, index, retries, 0))
    }

    fun updateSelection(index: Int) {
        // Selecting the current entry again does nothing and triggers no rebinds.
        if (index == this.selectedIndex) return
        // The old index is saved before being overwritten so both items are rebound; moving from 2
        // to 5 notifies 2 and then 5.
        val previousIndex = this.selectedIndex
        this.selectedIndex = index
        AppUiUtils.notifyItemChangedSafely(this.menuList, previousIndex)
        AppUiUtils.notifyItemChangedSafely(this.menuList, index)
    }

    /** Binds a menu entry (a channel name): white when selected, a click scrolls to its row. */
    fun bindMenu(view: android.view.View, name: String, index: Int) {
        (view as TextView).text = name
        // Selected entries are white; all others share one dimmer colour.
        view.setTextColor(if (index == selectedIndex) android.graphics.Color.WHITE else -7694159)
        view.setOnClickListener(app.core.ClickHandler3(index, 10, this))
    }

    /** Binds a row (channel name and its matches): the title and a list of match cards. */
    fun bindFila(view: android.view.View, entry: Pair<String, List<app.core.CachedMatch>>, index: Int) {
        // The row view's tag must be a Pair2 holding the title TextView first and the card
        // RecyclerView second, or these casts throw.
        val holder = view.tag as Pair2<*, *>
        (holder.first as TextView).text = entry.first
        (holder.second as RecyclerView).adapter = app.core.ChannelListAdapter(
            entry.second,
            app.core.CardItemFactory(1, this, DeportesCrvckActivity::class.java, "crearTarjeta", "crearTarjeta(Landroid/view/ViewGroup;)Landroid/view/View;", 0, 6) as (android.view.ViewGroup) -> android.view.View,
            app.core.CarouselItemBinder(this, index, 4),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        this.ui = ViewFactory2(this, 12)
        this.rowAdapter = SettingsStore(this)
        // Read once here and again in each onResume, so changes made on other screens are picked
        // up on return.
        this.favorites = SportsHelper.frequentTeams(this)
        val rootLayout = FrameLayout(this)
        rootLayout.setBackground(
            ViewFactory2.gradientIota(
                GradientDrawable.Orientation.TL_BR,
                -16050634,
                -15458499,
                -16117207
            )
        )
        val heading = ViewFactory2.textPrimary(ui, getString(R.string.cr_deportes), 30.0f, -1, false, 24)
        rootLayout.addView(
            heading,
            FrameLayout.LayoutParams(ui.wrapSize, ui.wrapSize, 8388661).apply {
                topMargin = ui.pxValue(14)
                rightMargin = ui.pxValue(30)
            }
        )
        val menuContainer = LinearLayout(this)
        menuContainer.orientation = LinearLayout.VERTICAL
        menuContainer.setBackgroundColor(-15721928)
        menuContainer.setPadding(0, ui.pxValue(60), 0, 0)
        val menuHeading = ViewFactory2.textPrimary(ui, getString(R.string.cr_proximos), 13.0f, -16734739, true, 16)
        menuHeading.setPadding(ui.pxValue(22), 0, 0, ui.pxValue(8))
        menuContainer.addView(menuHeading)
        // also keeps the list in the local variable and stores it in menuList in one step.
        val menuRecycler = BuildFlags.createRecyclerView(this, false).also { menuList = it }
        menuContainer.addView(
            menuRecycler,
            LinearLayout.LayoutParams(ui.fillSize, 0, 1.0f)
        )
        // The menu is 170 units wide, which matches the rows list's left margin, so the two lists
        // sit side by side without overlapping.
        rootLayout.addView(
            menuContainer,
            FrameLayout.LayoutParams(ui.pxValue(170), ui.fillSize)
        )
        val rowsRecycler = BuildFlags.createRecyclerView(this, false)
        rowsRecycler.setPadding(ui.pxValue(14), ui.pxValue(60), ui.pxValue(20), ui.pxValue(40))
        // Turning off clipping lets child views draw past the list's padding.
        rowsRecycler.setClipChildren(false)
        rowsList = rowsRecycler
        rootLayout.addView(
            rowsRecycler,
            FrameLayout.LayoutParams(this.ui.fillSize, this.ui.fillSize).apply {
                leftMargin = ui.pxValue(170)
            }
        )
        // The progress bar starts visible and the message starts hidden; the loader is left to
        // toggle them.
        progressBar = ProgressBar(this)
        rootLayout.addView(progressBar, FrameLayout.LayoutParams(ui.wrapSize, ui.wrapSize, 17))
        val emptyMessage = ViewFactory2.textPrimary(ui, "", 16.0f, -7694159, false, 24)
        emptyMessage.setGravity(17)
        emptyMessage.setVisibility(View.GONE)
        emptyMessage.setPadding(ui.pxValue(190), 0, ui.pxValue(20), 0)
        messageView = emptyMessage
        rootLayout.addView(
            emptyMessage,
            FrameLayout.LayoutParams(this.ui.fillSize, this.ui.wrapSize, 17)
        )
        setContentView(rootLayout)
        // Runs in lifecycleScope, so the load is cancelled if the activity is destroyed.
        this.lifecycleScope.launch { DeportesMatchLoader(this@DeportesCrvckActivity).load() }
    }

    override fun onResume() {
        super.onResume()
        // The commit runs before favorites is re-read, so the read sees the committed teams.
        SportsHelper.commitPendingTeams(this)
        favorites = SportsHelper.frequentTeams(this)
        pendingScroll?.let { pending ->
            val target = pending.first.toInt()
            val retries = pending.second.toInt()
            rowsList.post(ScrollRowTask(this, target, retries, 1))
        }
    }

    override fun onStart() {
        super.onStart()
        // Removing first keeps repeated onStart calls from queuing a second copy of the task.
        handler.removeCallbacks(refreshTask)
        handler.postDelayed(refreshTask, 60000L)
    }

    override fun onStop() {
        // Cancelled before stopping so no refresh runs while the screen is hidden.
        handler.removeCallbacks(refreshTask)
        super.onStop()
    }

    companion object {
        /**
         * Companion fields are shared by every instance of this activity.
         */
        @JvmField
        val cache = StreamFactory(4)

        /**
         * Volatile so a list assigned on one thread is seen by readers on others.
         */
        @Volatile
        @JvmField
        var items: List<Any> = emptyList()

        @Volatile
        @JvmField
        var lookup: Map<Any, Any> = emptyMap()

        /** Estado del partido ("pre", "in", "post"): el de su marcador en lookup, o por su hora como un LiveMatch. */
        @JvmStatic
        fun matchStatus(match: app.core.CachedMatch, detail: app.core.ChannelSummary?): String = app.core.ViewFactory.statusOf(
            app.core.LiveMatch(match.id, match.time, match.title, match.teamOne, match.teamTwo, match.channel, ArrayList(match.streams)), detail)
    }
}
