package com.lantatix.canales

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ActionDialog
import app.core.AppFeatures
import app.core.BaseActivity
import app.core.BaseScreen
import app.core.Binding
import app.core.CategoryFilter
import app.core.CategoryLoader
import app.core.ChannelHolder
import app.core.ChannelItem
import app.core.ClickRouter2
import app.core.CommonUtils
import app.core.ContentItem
import app.core.CoverQueue
import app.core.DetailKind
import app.core.DetailNavigator
import app.core.EstiloProLauncherConfig
import app.core.ExpiryDateLoader3
import app.core.HeroCard
import app.core.HomeActionLambda
import app.core.HomeChannelLoader
import app.core.HomeClickHandler
import app.core.HomeClickListener3
import app.core.HomeLoader
import app.core.HomeTask
import app.core.HomeUpdateChecker
import app.core.HostCache
import app.core.IboNeonTheme
import app.core.IndexedItem
import app.core.LiveTvScreen
import app.core.LoadHomeCategoriesContinuation
import app.core.LoadHomeSuspend
import app.core.MovieItem
import app.core.MultiTypeAdapter
import app.core.PlatformAction
import app.core.PlatformListBinder
import app.core.ProLobbyView
import app.core.ResultSupplier
import app.core.SettingsStore
import app.core.SourceType
import app.core.ThemeManager
import app.core.TvHelper
import app.core.ViewBuilderLambda
import app.core.ViewFactory
import coil.load
import com.ziontv.tv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/** Home screen: hosts the screen that the active theme builds (theme.createHomeScreen). */
class HomeActivity : BaseActivity() {

    lateinit var prefs: SettingsStore

    /** Items of the hero carousel: newest movies and series interleaved (set by HomeRowsBuilder). */
    @JvmField var userLists: List<app.core.ContentItem> = emptyList()
    lateinit var tema: AppFeatures
    lateinit var screen: BaseScreen
    private var restarted = false
    @JvmField val handler = Handler(Looper.getMainLooper())
    /** Runs the periodic activation and remote-config check (HomeTask kind 1). */
    @JvmField val initRunnable: Runnable = HomeTask(this, 1)
    @JvmField var started = false
    @JvmField var activeDialog: Dialog? = null
    /** Shown by the screens that place it (createUpdateButton) when a newer version is published. */
    @JvmField var updateButton: TextView? = null
    /** True while an update download runs. */
    @JvmField var pendingFlag = false
    @JvmField var notificationDot: View? = null
    @JvmField var playButton: View? = null
    @JvmField var defaultFocusView: View? = null
    @JvmField var overlay: View? = null
    /** The account's expiry as text, shown by the header label. */
    @JvmField var expiryDate = ""
    @JvmField var infoText: TextView? = null
    @JvmField var portadaIndex = 0
    @JvmField val autoAdvanceRunnable: Runnable = object : Runnable {
        override fun run() {
            val rows = carouselRows
            if (rows == null) showPortada(portadaIndex + 1)
            // The Moderno hero turns through the featured titles while the rows have no focus.
            else if (userLists.isNotEmpty() && !(rows.list as View).hasFocus()) {
                savedOffset = (savedOffset + 1) % userLists.size
                carouselController?.bind(userLists[savedOffset], getString(R.string.dpm_featured))
                updateMyListButton(userLists[savedOffset])
            }
            handler.postDelayed(this, 9_000L)
        }
    }
    val rotateTask: Runnable get() = autoAdvanceRunnable

    // The home of the themes that build none (ownHome): covers, or for the Moderno style a hero
    // card over rows, with the platforms overlay.
    /** The cover on show (portadas[featuredIndex]). */
    @JvmField var selectedItem: MovieItem? = null
    var featured: MovieItem? get() = selectedItem; set(v) { selectedItem = v }
    var featuredIndex: Int get() = portadaIndex; set(v) { portadaIndex = v }
    private var coverImage: ImageView? = null
    private var coverTitle: TextView? = null
    private var coverText: TextView? = null
    /** The Moderno home's rows (HomeLoader fills them; ViewBuilderLambda kind 3 follows their focus) and hero card. */
    @JvmField var carouselRows: Binding? = null
    @JvmField var carouselController: HeroCard? = null
    @JvmField var myListButton: TextView? = null
    /** The row of the focused card, focused again after a reload. */
    @JvmField var rowIndex = 0
    /** The featured title (in userLists) the hero shows while the rows have no focus. */
    @JvmField var savedOffset = 0
    /** buildMyListKey() when the rows were built. */
    @JvmField var lastListsKey = ""
    /** The platforms' rows (LoadHomeSuspend), shown under the Moderno home's rows. */
    @JvmField val homeSections = ArrayList<IndexedItem>()
    /** The platforms overlay while it is open. */
    @JvmField var overlayLayout: FrameLayout? = null
    /** The streaming platforms the panel's categories name; read off the main thread. */
    val categoryList: List<CategoryFilter> get() = runBlocking { CategoryLoader(this@HomeActivity).load() }

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        prefs = SettingsStore(this)
        if (!prefs.hasCredentials()) {
            startActivity(Intent(this, ActivationActivity::class.java))
            finish()
            return
        }
        if (prefs.host.isNotBlank()) HostCache.setHost(prefs.host)
        instanceCount++
        tema = ThemeManager.resolveTheme(prefs)
        screen = tema.createHomeScreen(this) ?: when (tema) {
            // The pro launcher's lobby; the IBO 2 style's live home (its channels, the IBO screens).
            is EstiloProLauncherConfig -> ProLobbyView(this)
            is IboNeonTheme -> LiveTvScreen(this)
            else -> ownHome()
        }
        screen.rootView()?.let { setContentView(it) }
        screen.dispatchCreated()
        screen.focusView()?.requestFocus()
        lifecycleScope.launch { loadExpiryDate() }
        pendingAction?.let { action ->
            if (screen.dispatchSection(action)) pendingAction = null
        }
    }

    override fun onStart() {
        super.onStart()
        started = true
        if (!::screen.isInitialized) return
        screen.dispatchStart()
        handler.post(initRunnable)
    }

    override fun onRestart() {
        super.onRestart()
        restarted = true
    }

    override fun onResume() {
        super.onResume()
        if (!::screen.isInitialized) return
        if (restarted) {
            restarted = false
            screen.dispatchRefresh()
        }
        screen.dispatchResume()
    }

    override fun onPause() {
        if (::screen.isInitialized) screen.dispatchPause()
        super.onPause()
    }

    override fun onStop() {
        started = false
        handler.removeCallbacks(initRunnable)
        handler.removeCallbacks(autoAdvanceRunnable)
        if (::screen.isInitialized) screen.dispatchStop()
        super.onStop()
    }

    override fun onDestroy() {
        if (::screen.isInitialized) instanceCount--
        super.onDestroy()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val changes = data?.getStringArrayListExtra("cambios") ?: return
        if (::screen.isInitialized && changes.isNotEmpty()) screen.dispatchSettingsChanged(changes)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (::screen.isInitialized && screen.dispatchKeyEvent(event)) return true
        return super.dispatchKeyEvent(event)
    }

    /** Abre los ajustes del tema (o los generales). */
    fun openSettingsSection() {
        @Suppress("DEPRECATION")
        startActivityForResult(
            Intent(this, ThemeManager.resolveActivityClass(this, DetailKind.AJUSTES, AjustesActivity::class.java)),
            AjustesActivity.REQUEST_CODE
        )
    }

    fun openLiveTv() {
        startActivity(Intent(this, ThemeManager.resolveActivityClass(this, DetailKind.VIVO, MainActivity::class.java)))
    }

    fun openSearch() {
        startActivity(Intent(this, ThemeManager.resolveActivityClass(this, DetailKind.BUSCAR, SearchActivity::class.java)))
    }

    fun openLiveChannels() = openLiveTv()

    /** Opens a section of the home menu. */
    fun openSection(item: ChannelItem) {
        when (item) {
            ChannelItem.SEARCH -> openSearch()
            ChannelItem.MOVIES -> startActivity(Intent(this, ThemeManager.resolveActivityClass(this, DetailKind.PELIS, MoviesActivity::class.java)))
            ChannelItem.UPDATE -> checkForUpdates()
            else -> openSettingsSection()
        }
    }

    fun openItem(item: ChannelItem) = openSection(item)

    /**
     * Opens the section of a CRVCK home card: 1 movies, 2 series, 3 live TV, 4 radio,
     * 5 documentaries, 6 sports, 7 settings; other values do nothing. fromUser is true when the
     * user picked the card.
     */
    fun selectTab(tab: Int, fromUser: Boolean) {
        when (tab) {
            1 -> startActivity(Intent(this, ThemeManager.resolveActivityClass(this, DetailKind.PELIS, MoviesActivity::class.java)))
            2 -> startActivity(Intent(this, ThemeManager.resolveActivityClass(this, DetailKind.SERIES, SeriesActivity::class.java)))
            3 -> openLiveTv()
            4 -> startActivity(Intent(this, MusicaActivity::class.java).putExtra("modo", "solo_radio"))
            5 -> startActivity(Intent(this, com.lantatix.canales.temas.crvck.DocusCrvckActivity::class.java))
            6 -> startActivity(Intent(this, com.lantatix.canales.temas.crvck.DeportesCrvckActivity::class.java))
            7 -> openSettingsSection()
        }
    }

    /** The update button a screen places in its header; hidden until a newer version is found. */
    fun createUpdateButton(): TextView = TextView(this).apply {
        text = getString(R.string.update_btn)
        textSize = 14f
        setTextColor(-1)
        isFocusable = true
        visibility = View.GONE
        val d = resources.displayMetrics.density
        setPadding((14 * d).toInt(), (6 * d).toInt(), (14 * d).toInt(), (6 * d).toInt())
        background = GradientDrawable().apply {
            cornerRadius = 16 * d
            setColor(ThemeManager.resolveThemeAttribute(this@HomeActivity, R.attr.tAccent, -1703918))
        }
        setOnClickListener(HomeClickListener3(this@HomeActivity, 1))
        updateButton = this
    }

    /** The header label with the account's expiry. */
    fun createHeaderLabel(): TextView = TextView(this).apply {
        textSize = 13f
        setTextColor(-4669236)
        text = expiryDate
        infoText = this
    }

    fun updateInfoText() {
        infoText?.text = expiryDate
    }

    suspend fun loadExpiryDate() = ExpiryDateLoader3(this).load()

    /** Themes with a shared design show the expiry spelled out. */
    fun isExtendedTheme(): Boolean = tema.config != SourceType.PROPIO

    /** Links the update button to the view below it. */
    fun linkFocusIds() {
        val b = updateButton ?: return
        val target = playButton ?: defaultFocusView ?: return
        if (target.id == View.NO_ID) target.id = View.generateViewId()
        b.nextFocusDownId = target.id
    }

    fun showMessage(text: String) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show()
    }

    fun confirmExit() {
        val d = ActionDialog(this, getString(R.string.home_exit), getString(R.string.home_exit_q))
        d.addButton(-1, getString(R.string.home_yes), HomeActionLambda(this, 9))
        d.addButton(-2, getString(R.string.home_no), ResultSupplier { d.dismiss() })
        d.show()
    }

    fun dismissOverlay() {
        overlay?.let { (it.parent as? ViewGroup)?.removeView(it) }
        overlay = null
        overlayLayout = null
    }

    /** Reloads the screen's lists. */
    fun refreshListRow() {
        if (::screen.isInitialized) screen.dispatchRefresh()
    }

    /** Re-reads the list from the panel, then reloads the screen. */
    fun checkForUpdates() {
        Toast.makeText(this, R.string.home_updating, Toast.LENGTH_SHORT).show()
        lifecycleScope.launch { HomeUpdateChecker(this@HomeActivity).check() }
    }

    /** Shows cover i of portadas (wrapping). */
    fun showPortada(i: Int) {
        portadaIndex = if (portadas.isEmpty()) 0 else i.mod(portadas.size)
        portadas.getOrNull(portadaIndex)?.let { showFeatured(it) }
    }

    fun selectFeatured(i: Int) = showPortada(i)

    /** Shows [item] on the covers home: its backdrop (at the size CoverQueue fetches ahead), title, details and plot. */
    fun showFeatured(item: MovieItem) {
        selectedItem = item
        coverTitle?.text = item.title
        coverText?.text = listOf(item.year, item.genres, item.durationMinutes).filter { !it.isNullOrBlank() }.joinToString("  ·  ") + "\n" + item.text.orEmpty()
        coverImage?.load(CoverQueue.imageUrl(item.background.orEmpty(), if (resources.displayMetrics.widthPixels <= 1280) "w780" else "w1280"))
    }

    /**
     * Shows the first cover ready while the others still load (CoverListBuilder); a cover already
     * on show is not replaced (LoadHomeCategoriesContinuation).
     */
    fun showFeaturedCover(item: MovieItem) {
        CommonUtils.launchCoroutine(lifecycleScope, null, 0, LoadHomeCategoriesContinuation(this, item, null), 3)
    }

    /** The home of a theme that builds none: a bar of sections over covers (the Moderno style: over a hero card and rows). */
    private fun ownHome(): BaseScreen {
        val f = ChannelHolder(this)
        val moderno = tema.config == SourceType.MODERNO
        val bar = LinearLayout(this).apply { gravity = Gravity.CENTER_VERTICAL; setPadding(f.dp(24), f.dp(12), f.dp(24), f.dp(6)) }
        fun button(text: String, onClick: (View) -> Unit) = ChannelHolder.createButton(f, text, 13f) { onClick(it) }
            .also { bar.addView(it, LinearLayout.LayoutParams(-2, -2).apply { rightMargin = f.dp(8) }) }
        // The Moderno style's films and series are the rows screen; the others' the theme's screens.
        button(getString(R.string.dp_movies)) { if (moderno) openRows("movies") else HomeClickListener3(this, 6).onClick(it) }
        button(getString(R.string.dp_series)) { if (moderno) openRows("series") else selectTab(2, true) }
        button(getString(R.string.home_live)) { openLiveTv() }
        defaultFocusView = button(getString(R.string.home_platforms)) { showPlatforms() }
        button("\uD83D\uDD0D") { HomeClickHandler(this, 2).invoke(it) }
        button(getString(R.string.home_settings)) { HomeClickHandler(this, 3).invoke(it) }
        // The notices, with a dot on their button's corner while one is unread (ActivationCheckCoroutine2 shows it).
        button(getString(R.string.dp_notifications)) { HomeClickListener3(this, 2).onClick(it) }
        notificationDot = ImageView(this).apply {
            setImageResource(R.drawable.dp_aviso_punto)
            visibility = if (prefs.settingsPrefs.getBoolean("avisos_nuevos", false)) View.VISIBLE else View.GONE
        }
        bar.addView(notificationDot, LinearLayout.LayoutParams(f.dp(10), f.dp(10)).apply { gravity = Gravity.TOP; leftMargin = -f.dp(18); rightMargin = f.dp(8) })
        bar.addView(TvHelper.newCard(this, 30).apply { setOnClickListener(HomeClickListener3(this@HomeActivity, 0)) })
        bar.addView(createUpdateButton())
        bar.addView(View(this), LinearLayout.LayoutParams(0, 1, 1f))
        bar.addView(createHeaderLabel())
        val column = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val body = FrameLayout(this)
        column.addView(body, LinearLayout.LayoutParams(-1, 0, 1f))
        if (moderno) {
            val hero = HeroCard(ViewFactory(this), null, prefs)
            carouselController = hero
            val buttons = LinearLayout(this).apply { tag = "botonesMo"; visibility = View.GONE }
            buttons.addView(ChannelHolder.createButton(f, "\u25B6  " + getString(R.string.dpm_play), 13f) { hero.currentItem?.let { DetailNavigator.openPlayer(this, prefs, it) }; Unit })
            myListButton = ChannelHolder.createButton(f, getString(R.string.my_list_add), 13f) { hero.currentItem?.let { toggleMyList(it) }; Unit }
            buttons.addView(myListButton, LinearLayout.LayoutParams(-2, -2).apply { leftMargin = f.dp(10) })
            hero.contentLayout.addView(buttons, LinearLayout.LayoutParams(-2, -2).apply { topMargin = f.dp(12) })
            hero.contentLayout.setPadding(f.dp(48), f.dp(24), 0, 0)
            hero.root.addView(hero.contentLayout)
            body.addView(hero.root, FrameLayout.LayoutParams(-1, -1))
            val rows = Binding().apply {
                detailCache = f
                indent = f.dp(48)
                scrollState = RecyclerView.RecycledViewPool()
                onSelect = ViewBuilderLambda(hero, 3, this@HomeActivity)
                onItemClick = { item: Any?, _: Any? -> DetailNavigator.openDetail(this@HomeActivity, item as ContentItem) }
            }
            rows.list = RecyclerView(this).apply { layoutManager = LinearLayoutManager(context); adapter = MultiTypeAdapter(rows, 5); itemAnimator = null }
            carouselRows = rows
            column.addView(rows.list as View, LinearLayout.LayoutParams(-1, 0, 1f))
            loadRows(false)
        } else {
            coverImage = ImageView(this).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
            body.addView(coverImage, FrameLayout.LayoutParams(-1, -1))
            val info = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; gravity = Gravity.BOTTOM; setPadding(f.dp(48), 0, f.dp(360), f.dp(36)); setBackgroundColor(0x66000000) }
            coverTitle = f.createTextView(getString(R.string.dp_loading), 26f, -1, true)
            coverText = f.createTextView("", 13f, -2236963, false).apply { maxLines = 5 }
            info.addView(coverTitle)
            info.addView(coverText)
            info.addView(ChannelHolder.createButton(f, "\u25B6  " + getString(R.string.dps_watch), 13f) { HomeClickListener3(this, 4).onClick(it) }, LinearLayout.LayoutParams(-2, -2).apply { topMargin = f.dp(12) })
            body.addView(info, FrameLayout.LayoutParams(-1, -1))
            lifecycleScope.launch { HomeChannelLoader(this@HomeActivity, prefs.user + "@" + prefs.host).invoke(this) }
        }
        column.addView(bar, 0)
        val root = FrameLayout(this).apply { setBackgroundColor(-16316405) }
        root.addView(column, FrameLayout.LayoutParams(-1, -1))
        return object : BaseScreen(this) {
            override fun getRootView() = root
            override fun getDefaultFocus() = defaultFocusView
            override fun onShow() {
                HomeActionLambda(this@HomeActivity, 7).invoke()
                handler.removeCallbacks(rotateTask)
                handler.postDelayed(rotateTask, 9_000L)
            }
            // Back closes the platforms overlay.
            override fun onKeyEvent(e: KeyEvent): Boolean {
                if (e.keyCode != KeyEvent.KEYCODE_BACK || overlayLayout == null) return false
                if (e.action == KeyEvent.ACTION_UP) dismissOverlay()
                return true
            }
        }
    }

    private var rowsJob: Job? = null

    /** (Re)builds the Moderno home's rows (HomeLoader), then adds a row a platform the panel has (the home sections). */
    private fun loadRows(restoreFocus: Boolean) {
        rowsJob?.cancel()
        rowsJob = lifecycleScope.launch {
            HomeLoader(this@HomeActivity, restoreFocus).load()
            homeSections.clear()
            for (platform in runCatching { withContext(Dispatchers.IO) { categoryList } }.getOrDefault(emptyList()))
                LoadHomeSuspend.invoke(this@HomeActivity, platform)
            ensureActive()
            val rows = carouselRows ?: return@launch
            rows.items = rows.items + homeSections
            (rows.list as RecyclerView).adapter?.notifyDataSetChanged()
        }
    }

    /** The rows screen of the films or series. */
    fun openRows(mode: String) = startActivity(Intent(this, FilasActivity::class.java).putExtra("modo", mode))

    /** The key of the lists the rows show (my list, the films with a position); a change reloads them. */
    fun buildMyListKey(): String = listOf(
        prefs.getIdList("mylist_movies").joinToString(","),
        prefs.getIdList("mylist_series").joinToString(","),
        prefs.moviePositionIds.joinToString(",")
    ).joinToString("|")

    /** Back on the home: the rows are built again when the lists they show changed. */
    fun refreshIfVersionChanged() {
        if (carouselRows != null && lastListsKey.isNotEmpty() && buildMyListKey() != lastListsKey) loadRows(true)
    }

    /** The My list button tells whether the hero's title is in the list. */
    fun updateMyListButton(item: ContentItem) {
        val inList = if (item.isSeries) prefs.isSeriesInMyList(item.id) else prefs.isMovieInMyList(item.id)
        myListButton?.setText(if (inList) R.string.my_list_in else R.string.my_list_add)
    }

    private fun toggleMyList(item: ContentItem) {
        if (item.isSeries) prefs.toggleSeriesInMyList(item.id) else prefs.toggleMovieInMyList(item.id)
        updateMyListButton(item)
    }

    /** The platforms overlay: a button a platform the panel's categories name (PlatformListBinder). */
    fun showPlatforms() {
        dismissOverlay()
        val f = ChannelHolder(this)
        val row = LinearLayout(this).apply { gravity = Gravity.CENTER_VERTICAL; setPadding(0, 0, f.dp(12), 0) }
        val empty = f.createTextView(getString(R.string.dp_loading), 15f, -1, true).apply { gravity = Gravity.CENTER }
        val box = FrameLayout(this).apply { setBackgroundColor(-0x19000000); isClickable = true }
        box.addView(empty, FrameLayout.LayoutParams(-1, -1))
        box.addView(HorizontalScrollView(this).apply { addView(row) }, FrameLayout.LayoutParams(-1, -2, Gravity.CENTER))
        overlayLayout = box
        overlay = box
        (window.decorView as ViewGroup).addView(box, ViewGroup.LayoutParams(-1, -1))
        lifecycleScope.launch { PlatformListBinder(this@HomeActivity, box, null, null, empty, row).bind() }
    }

    /** A platform's button: its logo; [onFocus] runs when it takes the focus, [onClick] after the overlay closes. */
    fun createImageButton(icon: Int, label: String, onFocus: PlatformAction?, onClick: PlatformAction): ImageView = ImageView(this).apply {
        setImageResource(icon)
        contentDescription = label
        isFocusable = true
        alpha = 0.6f
        setOnFocusChangeListener { v, has -> v.alpha = if (has) 1f else 0.6f; if (has) onFocus?.invoke() }
        setOnClickListener(ClickRouter2(this@HomeActivity, 7, onClick))
    }

    fun dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()

    /** A dimension attribute of the theme in pixels; the default is in dp. */
    fun themeDimen(attr: Int, default: Float): Float {
        val v = TypedValue()
        return if (theme.resolveAttribute(attr, v, true) && v.type == TypedValue.TYPE_DIMENSION)
            v.getDimension(resources.displayMetrics) else default * resources.displayMetrics.density
    }

    companion object {
        /** Section asked for by the launcher (AbrirActivity); used once. */
        @JvmField var pendingAction: String? = null
        @JvmField var instanceCount = 0
        @JvmField var portadas: List<MovieItem> = emptyList()
        @JvmField var lastPortadasTime = 0L
        /** The covers as HomeChannelLoader caches them: the covers on show. */
        var cachedItems: List<MovieItem>
            get() = portadas
            set(v) { portadas = v }
        @JvmField var cachedAt = 0L

        @JvmStatic
        fun createLayoutParams(activity: HomeActivity, width: Int, height: Int) = LinearLayout.LayoutParams(width, height)

        private val YEAR = Regex("(19|20)\\d{2}")

        /** The year of a release date, else one in the title. */
        @JvmStatic
        fun extractYear(context: Context, releaseDate: String?, name: String?): String? =
            releaseDate?.trim()?.take(4)?.takeIf { YEAR.matches(it) }
                ?: name?.let { YEAR.findAll(it).lastOrNull()?.value }

        /** A positive rating, or null. */
        @JvmStatic
        fun parseRating(context: Context, rating: String?): Double? =
            rating?.trim()?.replace(',', '.')?.toDoubleOrNull()?.takeIf { it > 0.0 }
    }
}
