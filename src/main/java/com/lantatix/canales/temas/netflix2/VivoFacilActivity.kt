package com.lantatix.canales.temas.netflix2

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.IntentHandler2
import app.core.AdultContentFilter
import app.core.ApiRepository
import app.core.CategoryBuilder
import app.core.ChannelListBuilder2
import app.core.ChannelListLoader2
import app.core.ChannelsResult
import app.core.parseSectionConfig
import app.core.BaseActivity
import app.core.ChannelGroup16
import app.core.ChannelGuideAdapter

import app.core.HiddenChannelFilter
import app.core.HostCache
import app.core.ListStatus
import app.core.LoadState
import app.core.Pair2
import app.core.PendingTask
import app.core.PlayerEventDispatcher
import app.core.RadioPlayerView
import app.core.ScreenConfig
import app.core.SettingsStore
import app.core.ThemeManager
import app.core.ValuePair
import app.core.ViewFactory6

import app.core.VivoFacilRunnable
import app.core.periodicRefresh
import coil.load
import com.lantatix.canales.model.LiveStream
import com.ziontv.tv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

/** Live screen of the netflix themes: the channel menu and the section's channels on the left, the player behind. */
class VivoFacilActivity : BaseActivity() {

    companion object {
        /** Cached sections of the last build; reused while the stream list and filters are unchanged. */
        @JvmField var instance: ScreenConfig? = null
        @JvmField val timePrefixPattern = Regex("^(\\d{1,2}[:.]\\d{2})\\s")
        @JvmField val categoryKeys = listOf("top", "lat", "usa", "dep", "pais", "radio", "adu")
        @JvmField val defaultFilters = listOf(
            Pair2(0xFF1565C0.toInt(), 0xFF0D1B2A.toInt()), Pair2(0xFF2E7D32.toInt(), 0xFF0F2412.toInt()),
            Pair2(0xFFC62828.toInt(), 0xFF2A0D0D.toInt()), Pair2(0xFF6A1B9A.toInt(), 0xFF1E0A2A.toInt()),
            Pair2(0xFFEF6C00.toInt(), 0xFF2A1605.toInt()), Pair2(0xFF00838F.toInt(), 0xFF05242A.toInt())
        )

        @JvmStatic fun layoutParams(a: VivoFacilActivity, w: Int, h: Int) = LinearLayout.LayoutParams(w, h)

        @JvmStatic fun createWeightedParams(a: VivoFacilActivity, w: Int, h: Int) =
            LinearLayout.LayoutParams(w, h).apply { if (w == -2 && h == -2) weight = 0f else gravity = Gravity.CENTER_VERTICAL }

        @JvmStatic fun visibleStreams(rv: RecyclerView): List<LiveStream> {
            val lm = rv.layoutManager as? LinearLayoutManager ?: return emptyList()
            val items = (rv.adapter as? ChannelGuideAdapter)?.channels ?: return emptyList()
            val first = lm.findFirstVisibleItemPosition(); val last = lm.findLastVisibleItemPosition()
            if (first < 0) return emptyList()
            return (first..last).mapNotNull { items.getOrNull(it) as? LiveStream }
        }

        @JvmStatic fun loadMostWatchedIds(a: VivoFacilActivity): List<Long> =
            a.viewCounts.entries.sortedByDescending { it.value }.take(30).map { it.key }

        @JvmStatic fun bindChannelLogo(frame: FrameLayout, stream: LiveStream) {
            val img = frame.getChildAt(0) as? android.widget.ImageView ?: android.widget.ImageView(frame.context).also { frame.addView(it, FrameLayout.LayoutParams(-1, -1)) }
            img.load(stream.streamIcon)
        }

        @JvmStatic fun bindStreamItem(a: VivoFacilActivity, holder: RecyclerView.ViewHolder, focused: Boolean) = a.styleCard(holder.itemView, focused)

        @JvmStatic fun updateFocus(a: VivoFacilActivity, holder: RecyclerView.ViewHolder, focused: Boolean) = a.styleCard(holder.itemView, focused)

        @JvmStatic fun applyRowStyle(a: VivoFacilActivity, holder: RecyclerView.ViewHolder, selected: Boolean, focused: Boolean) =
            a.styleRow(holder, selected, focused)
    }

    lateinit var prefs: SettingsStore
    @JvmField val handler = Handler(Looper.getMainLooper())
    @JvmField var player: ExoPlayer? = null
    lateinit var playerView: PlayerView
    lateinit var canalesRv: RecyclerView
    lateinit var menuCanRv: RecyclerView
    lateinit var channelRecycler: RecyclerView
    lateinit var cajaAviso: TextView
    lateinit var cargando: TextView
    lateinit var guia: TextView
    lateinit var barra: View
    lateinit var menuV: View
    lateinit var seccionV: View
    lateinit var frame: View
    @set:JvmName("setContentRoot") lateinit var contentView: View
    lateinit var radioV: RadioPlayerView
    @JvmField var titleText: TextView? = null
    lateinit var viewFactory: ViewFactory6
    lateinit var resultLauncher: ActivityResultLauncher<Intent>
    lateinit var pickerLauncher: ActivityResultLauncher<Intent>
    lateinit var searchLauncher: ActivityResultLauncher<Intent>

    @JvmField var active = false
    @JvmField var started = false
    @JvmField var overlay: SignalOverlay? = null
    @JvmField var isEventsSelected = false
    @JvmField var categories: List<ChannelGroup16> = emptyList()
    @JvmField var sections: List<ChannelGroup16> = emptyList()
    @JvmField var orderedGroups: List<ChannelGroup16> = emptyList()
    @JvmField var activeCategory: ChannelGroup16? = null
    @JvmField var filteredChannels: List<ChannelGroup16> = emptyList()
    @JvmField var channelList: List<ChannelGroup16> = emptyList()
    @JvmField var channels: List<LiveStream> = emptyList()
    @JvmField var streams: List<LiveStream> = emptyList()
    @JvmField var streamList: List<LiveStream> = emptyList()
    @JvmField var currentList: List<*> = emptyList<Any>()
    @JvmField var searchResults: List<*> = emptyList<Any>()
    @JvmField var pinnedList: List<Long> = emptyList()
    @JvmField var viewOrderList: List<String> = emptyList()
    @JvmField var groupIndex: Map<Long, LiveStream> = emptyMap()
    @JvmField var groups: Map<Long, LiveStream> = emptyMap()
    @JvmField var streamMap: Map<Long, LiveStream> = emptyMap()
    @JvmField var streamsById: Map<Long, LiveStream> = emptyMap()
    @JvmField var channelOrder: Map<String, Int> = emptyMap()
    @JvmField var categoryPositions: Map<String, Int> = emptyMap()
    @JvmField var eventsByCategory: Map<String, List<LiveStream>> = emptyMap()
    @JvmField val expandedGroups: MutableSet<Long> = LinkedHashSet()
    @JvmField val sectionCounts: MutableMap<String, Int> = LinkedHashMap()
    @JvmField val viewCounts: MutableMap<Long, Int> = LinkedHashMap()
    @JvmField val reportedStreamIds: MutableSet<Long> = HashSet()
    @JvmField val trackedViews: MutableSet<View> = HashSet()
    @JvmField val pending = ArrayList<View>()
    @JvmField var showExpanded = false

    @JvmField var currentStream: LiveStream? = null
    @JvmField var lastStream: LiveStream? = null
    @JvmField var playingStream: LiveStream? = null
    @JvmField var resumeStreamUrl: String? = null
    @JvmField var streamFormat: String? = null
    @JvmField var lastPosition: Pair<Int, Int>? = null
    @JvmField var returnPosition: Pair2<Int?, Int?>? = null
    @JvmField var pendingFocus: Pair<Any?, Int>? = null
    @JvmField var loadJob: Job? = null
    @JvmField var listStatus: ListStatus = ListStatus.SECCION
    @JvmField var viewMode: ListStatus = ListStatus.SECCION
    @JvmField var loadState: LoadState? = null
    @JvmField var focusZone: ListStatus = ListStatus.SECCION
    @JvmField var categoryTask: PendingTask? = PendingTask(this, 0)
    @JvmField var channelTask: PendingTask? = PendingTask(this, 1)

    @JvmField var categoryIndex = 0
    @JvmField var selectedCategory = 0
    @JvmField var pendingChannelIndex = -1
    @JvmField var currentChannelIndex = -1
    @JvmField var pendingMenuIndex = -1
    @JvmField var currentMenuIndex = -1
    @JvmField var menuLevel = 0
    @JvmField var focusedIndex = -1
    @JvmField var focusedCategory = -1
    @JvmField var focusedChannel = -1
    @JvmField var focusedPosition = -1
    @JvmField var lastPosition2 = -1
    @JvmField var lastSelectedIndex = 0
    @JvmField var attempts = 0
    @JvmField var searchCount = 0
    @JvmField var rowIndex: Int? = null
    @JvmField var searchRowIndex: Int? = null
    @JvmField var searchCategoryIndex: Int? = null

    @JvmField var categoryLocked = false
    @JvmField var hasChannels = false
    @JvmField var hasEvents = false
    @JvmField var hasStream = false
    @JvmField var playerActive = false
    @JvmField var previewActive = false
    @JvmField var isFullscreen = false
    @JvmField var isFavoritesOnly = false
    @JvmField var isKeyboardVisible = false
    @JvmField var playbackStarted = false
    @JvmField var formatRetried = false
    @JvmField var altFormat = false
    @JvmField var noticeVisible = false
    @JvmField var autoRetry = true
    @JvmField var playbackLocked = false
    @JvmField var downloading = false
    @JvmField var trackingEnabled = true
    @JvmField var callbackPending = false

    @JvmField val focusTask: Runnable = VivoFacilRunnable(this, 3)
    @JvmField val hideMenuRunnable: Runnable = VivoFacilRunnable(this, 5)
    @JvmField val onLongPress: Runnable = VivoFacilRunnable(this, 4)
    @JvmField val pendingCallback: Runnable = VivoFacilRunnable(this, 1)
    @JvmField val channelAdapter: Runnable = VivoFacilRunnable(this, 6)
    @JvmField val onSelect: Runnable = VivoFacilRunnable(this, 7)
    @JvmField val bufferTimeout: Runnable = VivoFacilRunnable(this, 7)
    @JvmField val startTimeout: Runnable = VivoFacilRunnable(this, 6)
    private val countTask: Runnable = VivoFacilRunnable(this, 0)
    @JvmField val hideAction: Runnable = VivoFacilRunnable(this, 2)

    fun dp(v: Int): Int = (v * resources.displayMetrics.density).toInt()

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        prefs = SettingsStore(this)
        viewFactory = ViewFactory6(this)
        // Search results open the picked channel; the settings' changes (theme, list, parental PIN) are applied.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { IntentHandler2(this, 0).accept2(it) }
        pickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { IntentHandler2(this, 1).accept2(it) }
        searchLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { r ->
            val id = r.data?.getLongExtra("stream_id", -1L) ?: -1L
            groupIndex[id]?.let { openStream(it) }
        }
        getSharedPreferences("vivo_facil", Context.MODE_PRIVATE).getString("vistas", "").orEmpty().split(',').forEach {
            val kv = it.split(':'); val id = kv.getOrNull(0)?.toLongOrNull() ?: return@forEach
            viewCounts[id] = kv.getOrNull(1)?.toIntOrNull() ?: 0
        }

        val root = FrameLayout(this).apply { setBackgroundColor(Color.BLACK) }
        contentView = root
        playerView = PlayerView(this).apply { useController = false; resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT }
        root.addView(playerView, FrameLayout.LayoutParams(-1, -1))
        radioV = RadioPlayerView(this).apply { visibility = View.GONE }
        root.addView(radioV, FrameLayout.LayoutParams(-1, -1))

        val panel = LinearLayout(this).apply { setBackgroundColor(0xE6000000.toInt()) }
        frame = panel
        menuV = panel
        menuCanRv = RecyclerView(this).apply { layoutManager = LinearLayoutManager(this@VivoFacilActivity) }
        panel.addView(menuCanRv, LinearLayout.LayoutParams(dp(220), -1))
        val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        seccionV = list
        canalesRv = RecyclerView(this).apply { layoutManager = LinearLayoutManager(this@VivoFacilActivity) }
        channelRecycler = canalesRv
        list.addView(canalesRv, LinearLayout.LayoutParams(-1, 0, 1f))
        guia = TextView(this).apply { setTextColor(Color.LTGRAY); setPadding(dp(12), dp(6), dp(12), dp(6)) }
        list.addView(guia, LinearLayout.LayoutParams(-1, -2))
        panel.addView(list, LinearLayout.LayoutParams(dp(420), -1))
        root.addView(panel, FrameLayout.LayoutParams(-2, -1))

        val bar = LinearLayout(this).apply { setBackgroundColor(0xCC000000.toInt()); visibility = View.GONE; setPadding(dp(24), dp(12), dp(24), dp(12)) }
        titleText = TextView(this).apply { setTextColor(Color.WHITE); textSize = 20f }
        bar.addView(titleText)
        barra = bar
        root.addView(bar, FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM))
        cajaAviso = TextView(this).apply { setTextColor(Color.WHITE); gravity = Gravity.CENTER; textSize = 20f; visibility = View.GONE }
        root.addView(cajaAviso, FrameLayout.LayoutParams(-2, -2, Gravity.CENTER))
        cargando = TextView(this).apply { setTextColor(Color.WHITE); gravity = Gravity.CENTER; setText(R.string.loading) }
        root.addView(cargando, FrameLayout.LayoutParams(-2, -2, Gravity.CENTER))
        setContentView(root)

        val exo = ExoPlayer.Builder(this).build()
        player = exo
        playerView.player = exo
        exo.addListener(PlayerEventDispatcher(this, exo, 5))
        lifecycleScope.launch { loadChannels() }
        lifecycleScope.launch { periodicRefresh() }
    }

    private suspend fun loadChannels() {
        try {
            // The remote config's "live" section hides, renames and orders the panel's channels.
            val all = HiddenChannelFilter(ApiRepository.getLiveStreams(prefs.user, prefs.pass)).invokeSuspend()
            val cats = ApiRepository.getLiveCategories(prefs.user, prefs.pass)
            val hideAdult = AdultContentFilter.isAdultFilterEnabled(prefs)
            val hidden = prefs.hiddenCategories
            val pairs = cats.filterNot { it.categoryName.uppercase(Locale.ROOT) in hidden || hideAdult && AdultContentFilter.containsAdultKeyword(it.categoryName) }
                .map { it.categoryId to it.categoryName }
            // CategoryBuilder's sections of the panel's channels, then the free sources' packages and the adult section.
            val built = withContext(Dispatchers.Main, ChannelListLoader2(pairs, hideAdult, parseSectionConfig(), CategoryBuilder.mapSectionByCategory(cats.map { it.categoryId to it.categoryName }),
                expandedGroups, viewCounts, pinnedList, loadMostWatchedIds(this), all, pairs.map { it.first }.toSet(), null) as suspend CoroutineScope.() -> List<ChannelGroup16>)
            val free = ApiRepository.fetchExtras() ?: ApiRepository.fetchFallbackExtras()
            categories = withContext(Dispatchers.Main, ChannelListBuilder2(free, emptyList<ChannelGroup16>(), this, cats, all, built, pinnedList, pinnedList, expandedGroups,
                viewCounts, loadMostWatchedIds(this), showExpanded, null) as suspend CoroutineScope.() -> ChannelsResult).sections
            val list = categories.flatMap { g -> g.entries.flatMap { it.streams } }.distinctBy { it.streamId }
            sections = categories; orderedGroups = categories; filteredChannels = categories; channelList = categories
            channels = list; streams = list; streamList = list
            groupIndex = list.associateBy { it.streamId }
            groups = groupIndex; streamMap = groupIndex; streamsById = groupIndex
            hasChannels = list.isNotEmpty()
            cargando.visibility = View.GONE
            buildGrid()
            val start = groupIndex[intent.getLongExtra("stream_id", -1L)] ?: groupIndex[prefs.lastStream] ?: list.firstOrNull()
            start?.let { openStream(it) }
        } catch (e: kotlinx.coroutines.CancellationException) { throw e } catch (e: Exception) {
            cargando.setText(R.string.home_update_fail)
        }
    }

    fun buildSections(list: List<*>) { sections = list.filterIsInstance<ChannelGroup16>(); categories = sections }

    fun indexStreamPositions() {
        channelOrder = channels.withIndex().associate { (i, s) -> s.name to i }
    }

    fun buildGrid() {
        menuCanRv.adapter = ChannelGuideAdapter(this, channels)
        canalesRv.adapter = ChannelGuideAdapter(this, currentChannels())
    }

    fun currentChannels(): List<LiveStream> =
        sections.getOrNull(categoryIndex)?.entries?.flatMap { it.streams }?.distinctBy { it.streamId } ?: channels

    fun applyCategorySelection() = selectCategory(categoryIndex, false)

    fun selectCategory(index: Int, focus: Boolean) {
        if (index !in sections.indices) return
        categoryIndex = index; selectedCategory = index; activeCategory = sections[index]
        isEventsSelected = eventsByCategory[sections[index].key]?.isNotEmpty() == true
        canalesRv.adapter = ChannelGuideAdapter(this, currentChannels())
        if (focus) canalesRv.post { canalesRv.getChildAt(0)?.requestFocus() }
    }

    fun openCategory(index: Int, focus: Boolean) = selectCategory(index, focus)
    fun reloadCategory(index: Int) = selectCategory(index, false)
    fun isAdultSelected(group: ChannelGroup16) = group.key == "adu" && !categoryLocked
    fun isSelectableCategory(category: Int, channel: Int) = category in sections.indices && channel >= 0
    fun handlePendingChannel(index: Int) { if (index >= 0) scrollToChannel(index) }
    fun saveSection(index: Int) { getSharedPreferences("vivo_facil", Context.MODE_PRIVATE).edit().putInt("seccion", index).apply() }

    fun scrollToChannel(index: Int) { canalesRv.scrollToPosition(index); focusChannel(index) }
    fun focusChannel(index: Int) { canalesRv.post { canalesRv.findViewHolderForAdapterPosition(index)?.itemView?.requestFocus() } }
    fun restoreFocus(index: Int) = focusChannel(if (index >= 0) index else 0)
    fun scrollToStream(stream: LiveStream) = scrollToChannel(currentChannels().indexOfFirst { it.streamId == stream.streamId }.coerceAtLeast(0))
    fun indexOfCurrentStream() = currentChannels().indexOfFirst { it.streamId == currentStream?.streamId }
    fun indexOfPlayingStream() = currentChannels().indexOfFirst { it.streamId == playingStream?.streamId }

    fun playChannelAt(index: Int) { currentChannels().getOrNull(index)?.let { currentChannelIndex = index; playStream(it) } }
    fun selectMenuAt(index: Int) { currentMenuIndex = index; selectCategory(index, false) }
    fun openStream(stream: LiveStream) = playStream(stream)
    fun openPlayer() { playingStream?.let { playStream(it) }; enterFullscreen() }
    fun openPlayerFromSearch() = openPlayer()

    fun buildStreamUrl(stream: LiveStream, format: String?): String =
        stream.directSource?.takeIf { it.isNotBlank() } ?: if (format == "ts") HostCache.buildTsUrl(stream.streamId, prefs.user, prefs.pass)
        else HostCache.buildLiveUrl(stream.streamId, prefs.user, prefs.pass)

    fun resolveStreamUrl(stream: LiveStream, ts: Boolean) = buildStreamUrl(stream, if (ts) "ts" else null)
    fun streamUrl(stream: LiveStream, alt: Boolean) = resolveStreamUrl(stream, alt)

    fun playStream(stream: LiveStream) {
        val exo = player ?: return
        currentStream = stream; lastStream = stream; playingStream = stream
        playbackStarted = false; formatRetried = false; isFullscreen = false; isFavoritesOnly = false; hasStream = true
        streamFormat = if (getSharedPreferences("dp", Context.MODE_PRIVATE).getBoolean("formato_ts", true)) "ts" else null
        overlay = SignalOverlay(stream)
        exo.setMediaItem(MediaItem.fromUri(buildStreamUrl(stream, streamFormat)))
        exo.prepare(); exo.play()
        playerActive = true
        handler.removeCallbacks(channelAdapter); handler.postDelayed(channelAdapter, 15_000L)
        handler.removeCallbacks(countTask); handler.postDelayed(countTask, 60_000L)
        updateRadioInfo(); showEventsPlayer(); updateGuide()
    }

    /** The other signals of a channel (the other format, its direct source), tried in turn when one fails. */
    inner class SignalOverlay(private val stream: LiveStream) {
        private val urls = listOfNotNull(buildStreamUrl(stream, streamFormat),
            if (streamFormat == "ts") HostCache.buildTsUrl(stream.streamId, prefs.user, prefs.pass) else HostCache.buildLiveUrl(stream.streamId, prefs.user, prefs.pass),
            if (streamFormat == "ts") HostCache.buildLiveUrl(stream.streamId, prefs.user, prefs.pass) else HostCache.buildTsUrl(stream.streamId, prefs.user, prefs.pass),
            stream.directSource?.takeIf { it.isNotBlank() }).distinct()
        private var index = 0

        fun switchToNextSignal(): Boolean {
            if (index + 1 >= urls.size) return false
            index++
            player?.run { setMediaItem(MediaItem.fromUri(urls[index])); prepare(); play() }
            return true
        }

        fun resumePlayback() { cajaAviso.visibility = View.GONE; cargando.visibility = View.GONE }
    }

    fun reconnect() { lastStream?.let { playStream(it) } }
    fun scheduleReconnect() { handler.removeCallbacks(startTimeout); handler.postDelayed(startTimeout, 5000L) }
    fun onStalled() = reconnect()

    fun updateRadioInfo() {
        val radio = activeCategory?.key == "radio" || currentStream?.name?.contains("radio", true) == true
        radioV.visibility = if (radio) View.VISIBLE else View.GONE
    }

    fun applyVideoZoom() { playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM }
    fun fitVideo() { playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT }

    fun showEventsPlayer() {
        barra.visibility = View.VISIBLE
        titleText?.text = currentStream?.name
        handler.removeCallbacks(hideAction); handler.postDelayed(hideAction, 4000L)
    }

    fun enterFullscreen() { menuV.visibility = View.GONE; listStatus = ListStatus.SECCION }
    fun closeMenu() { menuV.visibility = View.GONE; listStatus = ListStatus.SECCION }

    private fun openMenu() {
        menuV.visibility = View.VISIBLE; listStatus = ListStatus.MENU
        handler.removeCallbacks(hideMenuRunnable); handler.postDelayed(hideMenuRunnable, 8000L)
        canalesRv.post { (canalesRv.findViewHolderForAdapterPosition(indexOfCurrentStream().coerceAtLeast(0))?.itemView ?: canalesRv.getChildAt(0))?.requestFocus() }
    }

    fun updateGuide() {
        val stream = currentStream ?: return
        lifecycleScope.launch {
            val epg = try { ApiRepository.fetchEpg(prefs.user, prefs.pass, stream.streamId) } catch (e: Exception) { emptyList() }
            if (currentStream?.streamId != stream.streamId) return@launch
            val now = System.currentTimeMillis()
            guia.text = epg.firstOrNull { now in it.inicio until it.fin }?.titulo ?: ""
        }
    }

    fun updateInfoPanel() { titleText?.text = currentStream?.name; updateGuide() }
    fun updateFixedEvents() { hasEvents = eventsByCategory.values.any { it.isNotEmpty() } }
    fun onMatchesLoaded() { canalesRv.adapter?.notifyDataSetChanged(); menuCanRv.adapter?.notifyDataSetChanged() }
    fun refreshHeaders() { menuCanRv.adapter?.notifyDataSetChanged() }
    fun refreshChannels() { lifecycleScope.launch { loadChannels() } }
    fun reloadPlaylist() = refreshChannels()

    fun filterRadio(mode: String) {
        val radio = mode == "solo_radio"
        canalesRv.adapter = ChannelGuideAdapter(this, channels.filter { (groupOf(it) == "radio") == radio })
    }

    fun openMusic(mode: String) = filterRadio(mode)
    private fun groupOf(s: LiveStream) = sections.firstOrNull { g -> g.entries.any { e -> e.streams.any { it.streamId == s.streamId } } }?.key

    fun onStreamLongClick(stream: LiveStream) {
        if (!expandedGroups.remove(stream.streamId)) expandedGroups.add(stream.streamId)
        canalesRv.adapter?.notifyDataSetChanged()
    }

    fun styleCard(view: View, focused: Boolean) {
        view.background = GradientDrawable().apply { cornerRadius = dp(8).toFloat(); setColor(if (focused) 0xFFE50914.toInt() else Color.TRANSPARENT) }
        view.scaleX = if (focused) 1.03f else 1f; view.scaleY = view.scaleX
    }

    fun styleRow(holder: RecyclerView.ViewHolder, selected: Boolean, focused: Boolean) =
        styleCard(holder.itemView, focused || selected)

    fun styleCategoryItem(position: Int, focused: Boolean) { menuCanRv.findViewHolderForAdapterPosition(position)?.let { styleCard(it.itemView, focused) } }
    fun styleChannelItem(position: Int, focused: Boolean) { canalesRv.findViewHolderForAdapterPosition(position)?.let { styleCard(it.itemView, focused) } }

    fun createCardFrame(radius: Float): FrameLayout = FrameLayout(this).apply {
        background = GradientDrawable().apply { cornerRadius = radius * resources.displayMetrics.density; setColor(0xFF1F1F1F.toInt()) }
        clipToOutline = true
    }

    fun createOverlay(radius: Float): FrameLayout = createCardFrame(radius)

    fun showDialog(message: String) {
        AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
    }

    fun downloadUpdate() {
        if (downloading) return
        downloading = true
        titleText?.text = getString(R.string.loading)
        lifecycleScope.launch { app.core.UpdateInstallCoroutine(this@VivoFacilActivity).run() }
    }

    suspend fun checkForUpdate() {
        val remote = try { withContext(Dispatchers.IO) { ApiRepository.fetchRemoteConfig() } } catch (e: Exception) { return }
        @Suppress("DEPRECATION")
        if (remote.latestVersion > packageManager.getPackageInfo(packageName, 0).versionCode) {
            titleText?.text = remote.updateMessage.ifBlank { "Actualizar" }
            barra.visibility = View.VISIBLE
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT && menuV.visibility != View.VISIBLE) {
            openMenu(); return true
        }
        if (event.action == KeyEvent.ACTION_DOWN && listStatus == ListStatus.MENU) {
            handler.removeCallbacks(hideMenuRunnable); handler.postDelayed(hideMenuRunnable, 8000L)
        }
        return super.dispatchKeyEvent(event)
    }

    override fun handleBack(): Boolean {
        if (menuV.visibility != View.VISIBLE) { openMenu(); return true }
        return false
    }

    override fun onStart() { super.onStart(); started = true }
    override fun onStop() { started = false; super.onStop() }
    override fun onResume() { super.onResume(); active = true; player?.play() }
    override fun onPause() { active = false; player?.pause(); super.onPause() }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        lastStream?.let { prefs.setLastStream(it.streamId) }
        player?.release(); player = null
        super.onDestroy()
    }
}
