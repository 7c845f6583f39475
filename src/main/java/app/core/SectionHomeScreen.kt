package app.core

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import coil.load
import com.lantatix.canales.HomeActivity
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.original.MusEo
import com.ziontv.tv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Home of the original style ("estilo original"): a row of section cards at the bottom and, above
 * it, the hero of the selected section (live TV preview, sports, premieres, my things, radio,
 * music, games). Each card is a [StyleDescriptor] whose suppliers give its availability, subtitle,
 * badge and entry count; its shape puts the hero on screen and its stroke opens the section.
 * The view tree is built by [HomeStateLambda]; the sections are filled by [HomeCardLambda].
 */
class SectionHomeScreen(home: HomeActivity) : BaseScreen(home) {

    @JvmField val context: HomeActivity = home
    @JvmField val host: HomeActivity = home
    @JvmField val handler = Handler(Looper.getMainLooper())
    @JvmField val prefs = SettingsStore(home)
    @JvmField val layoutFactory = ViewStyler(home)
    val rootViewLazy = lazy(HomeStateLambda(this, -1))

    /** True while the screen is shown; the timers and loaders check it before touching views. */
    @JvmField var active = false
    /** "ini" until the user presses a key; while so, the first focus goes to the first card. */
    @JvmField var screenState = "ini"
    @JvmField var activeTab = "tv"

    // Data loaded in the background.
    @JvmField var channelRepo: LiveChannelData? = null
    @JvmField var channelSource: ChannelBundle? = null
    @JvmField var countryPairs: List<ChannelGroup4>? = null
    /** The radio stations. */
    @JvmField var streams: List<LiveStream> = emptyList()
    @JvmField var watchHistory: MovieCollection? = null
    @JvmField var categoryLists: Map<String, List<CatalogItem3>> = emptyMap()
    /** Premieres of the week; 0 when the catalog has none. */
    @JvmField var pageIndex = 0
    /** Background pictures available for the sports hero. */
    @JvmField var shownNames: List<String> = emptyList()
    @JvmField val seenIds = HashSet<String>()
    /** Bumped on every rebuild, so late info loads of an older hero are dropped. */
    @JvmField var refreshCount = 0
    private var loadJob: Job? = null
    private var firstFocusPosted = false

    // Sections.
    @JvmField var navItems: List<StyleDescriptor> = emptyList()
    @JvmField val navButtons = ArrayList<PosterCardView>()
    @JvmField val accessItems = ArrayList<OptionRow>()
    @JvmField var selectedKey: String? = null
    @JvmField var selectedIndex = 0
    @JvmField var heroAction: ResultSupplier? = null
    @JvmField val refreshRunnable = PlaybackRunnable(this, 2)
    @JvmField val autoRotateTask = TaskRunnable(10, this, home, false)
    @JvmField val cancelRunnable = PlaybackRunnable(this, 3)
    @JvmField val hideRunnable = Runnable { grayVeil.visibility = View.VISIBLE }

    // Live preview.
    @JvmField var previewEnabled = true
    @JvmField var player: ExoPlayer? = null
    @JvmField var watchdog: PlaybackWatchdog? = null
    @JvmField var textureView: TextureView? = null
    @JvmField var currentStream: LiveStream? = null
    @JvmField var liveStream: LiveStream? = null
    @JvmField var retries = 0
    @JvmField val playerListener: Player.Listener = object : Player.Listener {
        override fun onRenderedFirstFrame() {
            // The veil over the picture goes once the preview shows a frame.
            handler.removeCallbacks(hideRunnable)
            grayVeil.visibility = View.GONE
        }
    }

    // Views, set by HomeStateLambda.
    lateinit var crossfadeLayout: CrossfadeLayout
    lateinit var veil: View
    lateinit var grayVeil: View
    lateinit var heroe: FrameLayout
    lateinit var kickerView: TextView
    lateinit var titleView: TextView
    lateinit var markerBox: LinearLayout
    lateinit var metaView: TextView
    lateinit var barrita: FrameLayout
    lateinit var progressFill: View
    lateinit var descView: TextView
    lateinit var filaAtajo: LinearLayout
    lateinit var atajo: LinearLayout
    lateinit var shortcutIcon: ImageView
    lateinit var shortcutLabel: TextView
    lateinit var hintView2: TextView
    lateinit var filaAcc: LinearLayout
    lateinit var rielAcc: FocusScrollView
    lateinit var extraRow: LinearLayout
    lateinit var noteView: TextView
    lateinit var tileRow: FrameLayout
    lateinit var navBar: NavigationBar2
    private var tiles: LinearLayout? = null

    override fun getRootView(): View = rootViewLazy.value as View

    override fun getFocusTarget(): View? = navButtons.getOrNull(navItems.indexOfFirst { it.name == selectedKey })
        ?: navButtons.firstOrNull()

    override fun onLoad() {
        getRootView()
        refreshNavigation()
        startBackgroundJobs()
    }

    override fun onResume() {
        active = true
        rebuildContent()
        handler.removeCallbacks(autoRotateTask)
        handler.postDelayed(autoRotateTask, 8000L)
    }

    override fun onHide() {
        active = false
        handler.removeCallbacks(autoRotateTask)
        handler.removeCallbacks(refreshRunnable)
        releasePreview()
    }

    override fun onRefresh() {
        startBackgroundJobs()
    }

    override fun handleKey(e: KeyEvent): Boolean {
        if (e.action != KeyEvent.ACTION_DOWN) return false
        screenState = "nav"
        val focus = activity.currentFocus
        // The shortcut row lies between the hero's button and the cards: up from a card and down from the button stop there.
        if (rielAcc.visibility == View.VISIBLE && accessItems.isNotEmpty() && ((e.keyCode == KeyEvent.KEYCODE_DPAD_UP && focus is PosterCardView) ||
                (e.keyCode == KeyEvent.KEYCODE_DPAD_DOWN && focus === atajo))) {
            accessItems[0].rootLayout.requestFocus()
            return true
        }
        // Up from a card goes to the hero's button when it is shown; down from the button goes back.
        if (e.keyCode == KeyEvent.KEYCODE_DPAD_UP && focus is PosterCardView && filaAtajo.visibility == View.VISIBLE) {
            atajo.requestFocus()
            return true
        }
        if (e.keyCode == KeyEvent.KEYCODE_DPAD_DOWN && focus === atajo) {
            (getFocusTarget() ?: return false).requestFocus()
            return true
        }
        return false
    }

    fun getText(res: Int, vararg args: Any?): String = activity.getString(res, *args)

    fun getQuantityText(res: Int, count: Int): String = activity.resources.getQuantityString(res, count, count)

    /** The section card that is selected, or null before the sections are built. */
    fun getSelectedItem(): StyleDescriptor? = navItems.firstOrNull { it.name == selectedKey }

    /** The channel shown in the preview. */
    fun getCurrentStream(): LiveStream? = currentStream

    /** The favourite channels, in the order of the channel list. */
    fun getFavoriteStreams(): List<LiveStream> {
        val favs = prefs.favorites
        val repo = channelRepo ?: return emptyList()
        return repo.allStreams().filter { it.streamId in favs }.distinctBy { it.streamId }
    }

    /** The channel the live-TV hero shows: the last one watched, else the first favourite, else the first. */
    fun pickDefaultStream(): LiveStream? {
        val repo = channelRepo ?: return null
        val all = repo.allStreams()
        val last = prefs.lastStream
        return all.firstOrNull { it.streamId == last } ?: getFavoriteStreams().firstOrNull() ?: all.firstOrNull()
    }

    /** Stops the preview, then runs [action] (opening a screen, playing a channel...). */
    fun resetAndRun(action: Function0<*>) {
        handler.removeCallbacks(autoRotateTask)
        handler.removeCallbacks(refreshRunnable)
        handler.removeCallbacks(hideRunnable)
        releasePreview()
        action.invoke()
    }

    /** The preview player is handed to PlayerHolder, so the live screen can take it on the same channel. */
    fun releasePreview() {
        val p = player ?: return
        player = null
        p.removeListener(playerListener)
        watchdog?.let { it.detach(); activity.lifecycle.removeObserver(it) }
        watchdog = null
        textureView = null
        // The live hero builds a new surface on its next show and takes the parked player back.
        if (::crossfadeLayout.isInitialized) crossfadeLayout.clave = ""
        PlayerHolder.handler.removeCallbacks(PlayerHolder.releaseTask)
        PlayerHolder.player?.takeIf { it !== p }?.release()
        PlayerHolder.player = p
        PlayerHolder.playerToken = currentStream?.streamId ?: -1L
        PlayerHolder.handler.postDelayed(PlayerHolder.releaseTask, 5000L)
        currentStream = null
    }

    /** Plays [stream] in the preview: HLS first, MPEG-TS once the watchdog had to retry. */
    fun play(stream: LiveStream) {
        val p = player ?: return
        liveStream = stream
        val direct = stream.directUrl
        val ts = retries > 0
        val url = direct ?: if (ts) HostCache.buildTsUrl(stream.streamId, prefs.user, prefs.pass)
            else HostCache.buildLiveUrl(stream.streamId, prefs.user, prefs.pass)
        val item = MediaItem.Builder().setUri(url)
        if (direct == null && !ts) item.setMimeType(MimeTypes.APPLICATION_M3U8)
        grayVeil.visibility = View.VISIBLE
        p.setMediaItem(item.build())
        p.prepare()
        p.playWhenReady = true
    }

    /** The watchdog's retry: the same channel again, one retry further. */
    fun playStream(stream: LiveStream) {
        retries++
        play(stream)
    }

    fun focusFirstNav() {
        navButtons.firstOrNull()?.requestFocus()
    }

    fun setShortcutFocused(focused: Boolean) {
        atajo.background = ViewStyler.roundedDrawable(layoutFactory, if (focused) -1 else ColorPalettes.whiteWithAlpha(0.16f), 40, 0, 0, false, 28)
        val color = if (focused) -16316403 else -1
        shortcutLabel.setTextColor(color)
        shortcutIcon.setColorFilter(color)
        // The first call comes while the root is built, before the hint exists.
        if (::hintView2.isInitialized) hintView2.visibility = if (focused) View.GONE else View.VISIBLE
    }

    /** Loads the channels and then the catalog; both refresh the cards when they arrive. */
    fun startBackgroundJobs() {
        loadJob?.cancel()
        val scope = activity.lifecycleScope
        loadJob = scope.launch {
            val channels = launch { HomeChannelsLoader2(this@SectionHomeScreen).load(this) }
            launch { CatalogLoader9(this@SectionHomeScreen, channels).run() }
        }
    }

    /** Rebuilds the card row from the sections that are available and shows the selected one. */
    fun refreshNavigation() {
        val all = buildSections()
        // A section whose availability is still unknown (null) keeps its card.
        val shown = all.filter { it.fillNormal.invoke() != false }
        val changed = shown.map { it.name } != navItems.map { it.name }
        navItems = shown
        if (selectedKey == null || shown.none { it.name == selectedKey }) {
            selectedKey = shown.firstOrNull()?.name
            selectedIndex = 0
        }
        if (changed) buildTiles()
        rebuildContent()
        // Once the channels are in, the first card takes the focus unless the user already moved.
        if (screenState == "ini" && channelRepo != null && !firstFocusPosted) {
            firstFocusPosted = true
            handler.post(PlaybackRunnable(this, 0))
        }
    }

    /** Refreshes the texts of the cards and puts the selected section's hero on screen. */
    fun rebuildContent() {
        refreshCount++
        navItems.forEachIndexed { i, item ->
            val card = navButtons.getOrNull(i) ?: return@forEachIndexed
            card.subtitle.text = item.fillPressed.invoke()?.toString().orEmpty()
            (item.fillDisabled.invoke() as? StyledText).let { card.setBadge(it?.backgroundColor ?: 0, it?.text, it?.textColor ?: 0) }
            card.setSelectedState(item.name == selectedKey)
        }
        val selected = getSelectedItem() ?: return
        activeTab = selected.name
        val count = (selected.fillFocused.invoke() as? Number)?.toInt() ?: 1
        if (selectedIndex >= count) selectedIndex = 0
        selected.shape.invoke(selectedIndex)
    }

    /** The channel list under the name the reload uses. */
    var repo: LiveChannelData?
        get() = channelRepo
        set(value) { channelRepo = value }

    val readPrefs: SettingsStore get() = prefs

    /** The radio stations of every country group, each once. */
    fun unresolvedChannels(): List<LiveStream> =
        countryPairs.orEmpty().flatMap { it.channels.orEmpty().filterIsInstance<LiveStream>() }.distinctBy { it.streamId }

    fun refreshScreen() = refreshNavigation()

    /** Keeps the guide of the live-TV card up to date, once a minute. */
    suspend fun refreshEpgCampusCard() {
        while (true) {
            syncEpgForNewStreams(this)
            delay(60_000L)
        }
    }

    /** Matches the sports topics to the day's schedule now and every five minutes after, so the sports card shows the games. */
    suspend fun periodicConfigCheck(src: ChannelBundle) {
        while (true) {
            ConfigCheckTask(src, this).run()
            delay(300_000L)
        }
    }

    /** Loads the guide of the sports topics' channels, so their hero shows what is on. */
    suspend fun warmPreload(src: ChannelBundle) {
        val channels = src.nonChannelItems.filterIsInstance<Topic>().flatMap { it.signals.orEmpty().filterIsInstance<LiveStream>() }
        MatchSyncRepository.syncStreams(prefs.user, prefs.pass, channels.distinctBy { it.streamId }) {
            if (active && selectedKey == "dep") rebuildContent()
        }
    }

    /** Shows a card-less hero with [title] while the section's data is loading. */
    fun showLoading(title: String) {
        applyHero(FeaturedCard2("cargando:$title", ViewFactoryAction(true, this), title, getText(R.string.eo_cargando),
            false, false, null, "", -1f, 0, "", null, null, null, "", 0, null, 32768))
    }

    /** Puts [card] on screen: its background, texts, progress, button, side panel and note. */
    fun applyHero(card: FeaturedCard2) {
        crossfadeLayout.show(card.background, card.onAction)
        kickerView.text = card.kicker
        kickerView.background = ViewStyler.roundedDrawable(layoutFactory,
            if (card.visible) -2024120 else ColorPalettes.whiteWithAlpha(0.14f), 8, 0, 0, false, 28)
        titleView.text = card.title
        markerBox.removeAllViews()
        val marker = card.container
        if (marker != null) {
            (marker.parent as? LinearLayout)?.removeView(marker)
            markerBox.addView(marker)
        }
        markerBox.visibility = if (marker != null) View.VISIBLE else View.GONE
        titleView.visibility = if (marker != null) View.GONE else View.VISIBLE
        metaView.text = card.meta
        metaView.visibility = if (card.meta.isBlank()) View.GONE else View.VISIBLE
        // A negative weight means there is no progress to show.
        if (card.weight >= 0f) {
            barrita.visibility = View.VISIBLE
            progressFill.setBackgroundColor(card.rank)
            progressFill.layoutParams = FrameLayout.LayoutParams((layoutFactory.scaled(520) * card.weight.coerceIn(0f, 1f)).toInt(), -1)
        } else {
            barrita.visibility = View.GONE
        }
        descView.text = card.description
        heroAction = card.tag
        val label = card.badge
        filaAtajo.visibility = if (label != null && card.tag != null) View.VISIBLE else View.GONE
        shortcutLabel.text = label.orEmpty()
        shortcutIcon.setImageResource(card.iconRes)
        grayVeil.visibility = if (card.highlighted) View.VISIBLE else View.GONE
        extraRow.removeAllViews()
        card.image?.let { (it.parent as? LinearLayout)?.removeView(it); extraRow.addView(it) }
        noteView.text = card.note
        noteView.visibility = if (card.note.isBlank()) View.GONE else View.VISIBLE
    }

    private fun buildSections(): List<StyleDescriptor> {
        val sections = listOf(
            kotlin.Triple("tv", 7, 0), kotlin.Triple("dep", 9, 1), kotlin.Triple("pel", 11, 2), kotlin.Triple("fav", 17, 3),
            kotlin.Triple("canales", 3, 4), kotlin.Triple("mus", 13, 5), kotlin.Triple("radio", 19, 6), kotlin.Triple("emisoras", 5, 7),
            kotlin.Triple("juegos", 15, 8),
        )
        return sections.map { (key, branch, i) ->
            StyleDescriptor(key, getText(IDS[i]), ITEM_IDS[i], intArrayOf(gradientColors[2 * i], gradientColors[2 * i + 1])).also {
                HomeCardLambda(this, branch).invoke(it)
            }
        }
    }

    private fun buildTiles() {
        // The cards scroll sideways with the focus when they do not fit.
        val row = tiles ?: LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            clipChildren = false
            clipToPadding = false
            val rail = FocusScrollView(context, layoutFactory.scaled(24))
            rail.addView(this, FrameLayout.LayoutParams(-2, -1))
            tileRow.addView(rail, FrameLayout.LayoutParams(-1, -1))
            tiles = this
        }
        row.removeAllViews()
        navButtons.clear()
        navItems.forEachIndexed { i, item ->
            val card = PosterCardView(context, layoutFactory, item.codes[0], item.codes[1], item.flags, item.title, true)
            card.isFocusable = true
            card.onMark = SelectionUpdater(this, i, 0)
            card.setOnClickListener(ClickHandler3(i, 24, this))
            row.addView(card, LinearLayout.LayoutParams(layoutFactory.scaled(300), -1).apply {
                marginEnd = layoutFactory.scaled(20)
            })
            navButtons.add(card)
        }
    }

    /** Opens the section [key]: music in the music screen, the others in the catalog screen. */
    fun selectSection(key: String, extra: String?) {
        if (key == "mus") return launchSection(extra ?: "musica", null, false)
        val mode = when (key) {
            "pel" -> "estrenos"
            "fav" -> "milista"
            else -> key
        }
        resetAndRun(LaunchAction(this, extra ?: mode, 7))
    }

    /** Opens the music screen on [section], playing [toPlay] when given; [fav] opens the favourites. */
    fun launchSection(section: String, toPlay: String?, fav: Boolean) {
        resetAndRun { activity.startActivity(AppUtils.createPlayerIntent(activity, section, toPlay, fav)) }
    }

    companion object {
        /** Titles of the section cards. */
        @JvmField val IDS = intArrayOf(
            R.string.eo_tv_vivo, R.string.eo_canales_deportes, R.string.eo_pelis_series, R.string.eo_mi_lista,
            R.string.eo_canales_favoritos, R.string.eo_musica, R.string.eo_radio_vivo, R.string.eo_radio,
            R.string.home_games,
        )

        /** Icons of the section cards. */
        @JvmField val ITEM_IDS = intArrayOf(
            R.drawable.eo_ic_tv, R.drawable.eo_ic_balon, R.drawable.eo_ic_film, R.drawable.eo_ic_lista,
            R.drawable.eo_ic_estrella, R.drawable.eo_ic_musica, R.drawable.eo_ic_radio, R.drawable.eo_ic_globo,
            R.drawable.eo_ic_rayo,
        )

        /** Two colours per section card, in the order of [IDS]. */
        @JvmField val gradientColors = intArrayOf(
            -2024120, -7405568, -14244198, -16751514, -12877066, -15197802, -680437, -7650029,
            -16121, -4560696, -6543440, -12254050, -15277990, -16763320, -14575885, -15906911,
            -10011977, -13558894,
        )

        @JvmStatic
        fun launchSection(screen: SectionHomeScreen, section: String, toPlay: String?, fav: Boolean, mask: Int) =
            screen.launchSection(section, if (mask and 2 != 0) null else toPlay, if (mask and 4 != 0) false else fav)

        @JvmStatic
        @JvmName("launchSection\$default")
        fun launchSectionDefault(screen: SectionHomeScreen, section: String, toPlay: String?, fav: Boolean, mask: Int) =
            launchSection(screen, section, toPlay, fav, mask)

        /** The movies and series left half-watched, most recent first. */
        @JvmStatic
        fun loadHistoryEntries(screen: SectionHomeScreen): List<CatalogItem3> {
            val catalog = screen.watchHistory ?: return emptyList()
            return CatalogRepository.getRecent(catalog, screen.prefs).filter { item ->
                if (item.type == 1) screen.prefs.getLastChapter(item.id)?.second == false
                else screen.prefs.getMoviePosition(item.id) > 0
            }
        }

        /** The games among the bundle's topics (plain channels are "canal"), leaving out the games already over. */
        @JvmStatic
        fun filterChannels(items: List<*>): List<Topic> =
            items.filterIsInstance<Topic>().filter { SportsSchedule.statusNow(it).let { s -> s != "post" && s != "canal" } }

        /** Loads the guide of the channels the home shows (the live card's and the favourites) not loaded yet. */
        @JvmStatic
        suspend fun syncEpgForNewStreams(screen: SectionHomeScreen) {
            if (!screen.prefs.isEpgEnabled) return
            val shown = listOfNotNull(screen.pickDefaultStream()) + screen.getFavoriteStreams()
            MatchSyncRepository.syncStreams(screen.prefs.user, screen.prefs.pass, shown.distinctBy { it.streamId }) { id ->
                if (screen.active && screen.selectedKey == "tv" && screen.pickDefaultStream()?.streamId == id) screen.rebuildContent()
            }
        }

        /** Reloads the channel list and the radio stations, then the cards. */
        @JvmStatic
        suspend fun refreshStreamList(screen: SectionHomeScreen) = loadConfigAndStreams(screen)

        /** Whether the section [key] has anything to show. */
        @JvmStatic
        fun hasEnabledItems(screen: SectionHomeScreen, key: String): Boolean = when (key) {
            "pel" -> screen.watchHistory?.let { it.movies.isNotEmpty() || it.popular.isNotEmpty() } == true
            "fav" -> loadHistoryEntries(screen).isNotEmpty() || screen.getFavoriteStreams().isNotEmpty() ||
                screen.watchHistory?.let { CatalogRepository.getMyList(it, screen.prefs).isNotEmpty() } == true
            else -> screen.navItems.any { it.name == key }
        }

        /** A hero for a movie or series of [entries], at [index]; [resume] continues where it was left. */
        @JvmStatic
        fun showMediaHero(screen: SectionHomeScreen, entries: List<*>, index: Int, kicker: String, action: String?,
                          resume: Boolean, isNew: Boolean, mask: Int) {
            val list = entries.filterIsInstance<CatalogItem3>()
            if (list.isEmpty()) return
            val item = list[Math.floorMod(index, list.size)]
            val continuing = if (mask and 16 != 0) false else resume
            val fresh = if (mask and 32 != 0) false else isNew
            val info = ContentInfoLoader.getCached(item)
            // The synopsis comes from the info cache; a missing one is fetched once and the hero redrawn.
            if (info == null && screen.seenIds.add(item.uid())) {
                val gen = screen.refreshCount
                screen.activity.lifecycleScope.launch { jobCleanupCoroutine(screen, item, gen) }
            }
            val image = item.image
            val background: (Context) -> View = { ctx ->
                ImageView(ctx).apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    if (!image.isNullOrBlank()) load(image)
                }
            }
            val label = action ?: screen.getText(R.string.eo_ver_ahora)
            val tag = SeriesAction(screen, item, if (continuing) 3 else 2)
            val note = if (fresh) screen.getText(R.string.eo_nuevo) else ""
            screen.applyHero(FeaturedCard2("media:" + item.uid(), background, kicker, TitleCleaner3.cleanTitle(item.name),
                false, continuing, null, ContentInfoLoader.buildSubtitle(screen.context, item, info), -1f, 0,
                info?.synopsis?.takeIf { it.isNotBlank() } ?: screen.getText(R.string.eo_sin_sinopsis), label, tag, null,
                note, 0, null, 32768))
        }

        /** A hero that previews the first of [streams]; the button opens the live screen on the group [key] and its section [label]. */
        @JvmStatic
        fun showChannelHero(screen: SectionHomeScreen, title: String, streams: List<*>, key: String?, label: String?,
                            note: String?, live: Boolean, mask: Int) {
            val list = streams.filterIsInstance<LiveStream>()
            if (list.isEmpty()) {
                screen.applyHero(FeaturedCard2("canales:$title", ViewFactoryAction(true, screen), title,
                    screen.getText(R.string.eo_sin_favoritos), false, false, null, "", -1f, 0, "", null, null, null,
                    "", 0, null, 32768))
                return
            }
            val stream = list[Math.floorMod(screen.selectedIndex, list.size)]
            screen.applyHero(FeaturedCard2("vivo:" + stream.streamId, ActionCallback2(screen, 22, stream), title, stream.name,
                if (mask and 32 != 0) false else live, false, null,
                screen.getQuantityText(R.plurals.eo_n_canales, list.size), -1f, 0,
                if (mask and 16 != 0) "" else note.orEmpty(), screen.getText(R.string.eo_ver_ahora),
                PlayChannelAction(screen, key, label, 2), null, "", 0, null, 32768))
        }

        /** The favourites: the favourite channels' hero. */
        @JvmStatic
        fun showFavoritesHero(screen: SectionHomeScreen) =
            showChannelHero(screen, screen.getText(R.string.eo_canales_favoritos), screen.getFavoriteStreams(), null,
                "\u2b50  Favoritos", null, false, 112)

        /** The radio stations' hero; the button opens the radio. */
        @JvmStatic
        fun showRadioHero(screen: SectionHomeScreen) {
            val title = screen.getText(R.string.eo_radio_vivo)
            screen.applyHero(FeaturedCard2("radio", ViewFactoryAction(true, screen), screen.getText(R.string.eo_radio), title,
                false, false, null, screen.getQuantityText(R.plurals.eo_n_emisoras, screen.streams.size), -1f, 0,
                screen.getText(R.string.eo_radio_musica_videos), screen.getText(R.string.eo_abrir),
                LaunchAction(screen, "radio", 6), null, "", 0, null, 32768))
        }
    }
}
