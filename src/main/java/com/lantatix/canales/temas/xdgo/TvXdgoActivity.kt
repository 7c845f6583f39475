package com.lantatix.canales.temas.xdgo

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.BaseActivity
import app.core.BottomNavBar
import app.core.ChannelCategory
import app.core.ChannelGroup16
import app.core.ChannelGroup17
import app.core.ChannelNowPlayingUpdater
import app.core.ChannelRowFactory
import app.core.HostCache
import app.core.ItemAdapter7
import app.core.LoadProgramGuide
import app.core.PlaybackWatchdog
import app.core.PlayerEventForwarder
import app.core.SettingsStore
import app.core.ThemeManager
import app.core.TvXdgoActionHandler
import app.core.TvXdgoActionRunnable
import app.core.TvXdgoChannelLoader
import app.core.ViewFactory2
import app.core.XdgoAction
import app.core.XdgoChannelBinder
import com.lantatix.canales.ActivationActivity
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.model.RemoteConfig
import com.ziontv.tv.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Live TV of the Xdgo theme: section button, a column of groups, a column of channels, the video box and a fullscreen strip. */
class TvXdgoActivity : BaseActivity() {

    companion object {
        const val INITIAL_INDEX = 0
        const val DEFAULT_INDEX = 0

        /** Locks playback with the server's message, or clears the lock when null. */
        @JvmStatic
        fun applyLockReason(a: TvXdgoActivity, reason: String?) {
            a.lockReason = reason
            if (reason == null) { a.errorBox.visibility = View.GONE; return }
            a.player?.stop()
            a.errorBox.text = reason
            a.errorBox.visibility = View.VISIBLE
        }

        @JvmStatic
        fun applyRemoteConfig(a: TvXdgoActivity, config: RemoteConfig) {
            applyLockReason(a, if (config.enabled) null else config.blockMessage)
            if (a.sections.isEmpty()) {
                a.vacio.setText(R.string.xd_sin_canales_busqueda)
                a.vacio.visibility = View.VISIBLE
                return
            }
            a.sectionIndex = a.sectionIndex.coerceIn(0, a.sections.size - 1)
            a.refreshLists(true)
            a.scrollCategoriesTo(null)
            val wanted = a.intent.getLongExtra("stream_id", a.prefs.getLastStream())
            a.allStreams.firstOrNull { it.streamId == wanted }?.let { a.selectStream(it) }
        }

        /** One section from a layout group: its non-empty entries become the groups; none gives null. */
        @JvmStatic
        fun buildSections(a: TvXdgoActivity, group: ChannelGroup16): ChannelCategory? {
            val items = group.entries.filter { it.streams.isNotEmpty() }
                .mapIndexed { i, e -> ChannelGroup17(group.key + ":" + i, e.name, e.streams) }
            if (items.isEmpty()) return null
            return ChannelCategory(group.key, group.title, group.emoji, items)
        }

        /** Retries with the other URL form up to three times, then shows the error. */
        @JvmStatic
        fun handlePlaybackError(a: TvXdgoActivity) {
            if (a.currentStream == null) return
            a.playing = false
            if (a.retryCount < 3) {
                a.retryCount++
                a.retried = !a.retried
                a.handler.postDelayed(a.retryRunnable, 1500)
                return
            }
            a.videoLoading?.visibility = View.GONE
            a.errorBox.setText(R.string.no_connection)
            a.errorBox.visibility = View.VISIBLE
        }

        @JvmStatic
        fun showNowPlaying(a: TvXdgoActivity, title: String, subtitle: String, now: String, next: String) {
            a.stripTitle.text = title
            a.stripNow.text = if (subtitle.isEmpty()) now else "$subtitle · $now"
            a.stripNext.text = next
        }

        @JvmStatic
        fun showSectionPicker(a: TvXdgoActivity) {
            if (a.sections.isEmpty()) return
            AlertDialog.Builder(a)
                .setItems(a.sections.map { it.name }.toTypedArray()) { _, i -> TvXdgoActionHandler(a, 2).invoke(i) }
                .show()
        }
    }

    lateinit var prefs: SettingsStore
    lateinit var ui: ViewFactory2
    @JvmField val handler = Handler(Looper.getMainLooper())
    @JvmField var player: ExoPlayer? = null
    @JvmField val connector: Lazy<ChannelNowPlayingUpdater> = lazy { XdgoAction(this, 11).invoke() as ChannelNowPlayingUpdater }

    @JvmField var sections: List<ChannelCategory> = emptyList()
    @JvmField var sectionsConfig: ChannelGroup16? = null
    @JvmField var allStreams: List<LiveStream> = emptyList()
    @JvmField var visibleStreams: List<LiveStream> = emptyList()
    @JvmField var streamLabels: Map<Long, String> = emptyMap()
    @JvmField var favorites: MutableList<Long> = mutableListOf()
    @JvmField var sectionIndex = 0
    @JvmField var categoryIndex = 0
    @JvmField var pendingIndex = 0
    @JvmField var selectedCategory: ChannelGroup17? = null
    @JvmField var searchQuery: String? = null
    @JvmField var pendingStart = false
    @JvmField var lockReason: String? = null
    @JvmField var currentStream: LiveStream? = null
    @JvmField var pendingSwitch: Job? = null
    @JvmField var retried = false
    @JvmField var retryCount = 0
    @JvmField var playing = false
    @JvmField var fullscreen = false
    @JvmField var typedDigits = ""
    @JvmField val categoryViews = mutableListOf<View>()

    @JvmField val tickRunnable = TvXdgoActionRunnable(this, 2)
    @JvmField val retryRunnable = TvXdgoActionRunnable(this, 4)
    @JvmField val reloadRunnable = TvXdgoActionRunnable(this, 5)
    private val digitsRunnable = TvXdgoActionRunnable(this, 0)
    private val hideStripRunnable = TvXdgoActionRunnable(this, 3)

    @JvmField var sectionButton: TextView? = null
    @JvmField var categoryList: RecyclerView? = null
    @JvmField var rv: RecyclerView? = null
    @JvmField var videoBox: FrameLayout? = null
    @JvmField var videoLoading: View? = null
    @JvmField var overlayStrip: View? = null
    @JvmField var typedDigitsView: TextView? = null
    lateinit var errorBox: TextView
    lateinit var girando: ProgressBar
    lateinit var vacio: TextView
    lateinit var riel: BottomNavBar
    private lateinit var browse: View
    private lateinit var playerView: PlayerView
    private lateinit var stripTitle: TextView
    private lateinit var stripNow: TextView
    private lateinit var stripNext: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        prefs = SettingsStore(this)
        val settings = prefs
        if (!settings.hasCredentials()) { startActivity(Intent(this, ActivationActivity::class.java)); finish(); return }
        if (settings.getHost().isNotBlank()) HostCache.setHost(settings.getHost())
        favorites = settings.getFavorites().filterIsInstance<Long>().toMutableList()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(buildLayout(ViewFactory2(this, 3).also { ui = it }))
        val exo = ExoPlayer.Builder(this).build()
        exo.addListener(PlayerEventForwarder(this, 2))
        playerView.player = exo
        player = exo
        val watchdog = PlaybackWatchdog(this, exo, XdgoAction(this, 8), XdgoAction(this, 9))
        exo.addListener(watchdog)
        lifecycle.addObserver(watchdog)
        loadChannels()
    }

    private fun text(p: ViewFactory2, size: Float, color: Int, bold: Boolean): TextView = p.textViewCore("", size, color, bold, 1)

    private fun buildLayout(p: ViewFactory2): View {
        val root = FrameLayout(this).apply { setBackgroundColor(-16052973) }
        riel = BottomNavBar(this, 3, XdgoAction(this, 3), XdgoAction(this, 4), XdgoAction(this, 5))
        riel.attachTo(root)
        browse = LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
            setPadding(p.pxValue(72), p.pxValue(24), p.pxValue(24), p.pxValue(24))
            val column = LinearLayout(this@TvXdgoActivity).apply { orientation = LinearLayout.VERTICAL }
            sectionButton = text(p, 14f, Color.WHITE, true).apply {
                isFocusable = true; setPadding(p.pxValue(12), p.pxValue(8), p.pxValue(12), p.pxValue(8))
                setOnClickListener { showSectionPicker(this@TvXdgoActivity) }
            }
            column.addView(sectionButton)
            categoryList = RecyclerView(this@TvXdgoActivity).apply {
                layoutManager = LinearLayoutManager(this@TvXdgoActivity); itemAnimator = null
                setOnFocusChangeListener { _, _ -> updateColumnBackground() }
            }
            column.addView(categoryList, LinearLayout.LayoutParams(-1, 0, 1f))
            addView(column, LinearLayout.LayoutParams(p.pxValue(200), -1))
            rv = RecyclerView(this@TvXdgoActivity).apply { layoutManager = LinearLayoutManager(this@TvXdgoActivity); itemAnimator = null }
            addView(rv, LinearLayout.LayoutParams(p.pxValue(300), -1).apply { marginStart = p.pxValue(12) })
            videoBox = FrameLayout(this@TvXdgoActivity).apply {
                isFocusable = true
                setOnClickListener { if (currentStream != null) toggleFullscreen(true) }
            }
            addView(videoBox, LinearLayout.LayoutParams(0, p.pxValue(260), 1f).apply { marginStart = p.pxValue(12) })
        }
        root.addView(browse, FrameLayout.LayoutParams(-1, -1))
        playerView = PlayerView(this).apply { useController = false; isFocusable = false }
        videoBox!!.addView(playerView, FrameLayout.LayoutParams(-1, -1))
        videoLoading = ProgressBar(this).apply { visibility = View.GONE }
        videoBox!!.addView(videoLoading, FrameLayout.LayoutParams(-2, -2, Gravity.CENTER))
        errorBox = text(p, 13f, Color.WHITE, false).apply { gravity = Gravity.CENTER; visibility = View.GONE; setBackgroundColor(0xC0000000.toInt()) }
        videoBox!!.addView(errorBox, FrameLayout.LayoutParams(-1, -1))

        overlayStrip = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL; visibility = View.GONE; setBackgroundColor(0xD0000000.toInt())
            setPadding(p.pxValue(48), p.pxValue(16), p.pxValue(48), p.pxValue(16))
            stripTitle = text(p, 18f, Color.WHITE, true); addView(stripTitle)
            stripNow = text(p, 13f, -2565408, false); addView(stripNow)
            stripNext = text(p, 12f, -7433051, false); addView(stripNext)
        }
        root.addView(overlayStrip, FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM))
        typedDigitsView = text(p, 32f, Color.WHITE, true).apply { visibility = View.GONE }
        root.addView(typedDigitsView, FrameLayout.LayoutParams(-2, -2, Gravity.TOP or Gravity.END).apply { setMargins(0, p.pxValue(24), p.pxValue(32), 0) })
        girando = ProgressBar(this)
        root.addView(girando, FrameLayout.LayoutParams(p.pxValue(36), p.pxValue(36), Gravity.CENTER))
        vacio = text(p, 13f, -1381654, false).apply { gravity = Gravity.CENTER; visibility = View.GONE }
        root.addView(vacio, FrameLayout.LayoutParams(-1, -2, Gravity.CENTER))
        return root
    }

    fun loadChannels() {
        handler.removeCallbacks(reloadRunnable)
        girando.visibility = View.VISIBLE
        vacio.visibility = View.GONE
        lifecycleScope.launch { TvXdgoChannelLoader(this@TvXdgoActivity).load() }
    }

    /** Shows the current section's groups (when [rebuildCategories]) and the chosen group's channels. */
    fun refreshLists(rebuildCategories: Boolean) {
        val section = sections.getOrNull(sectionIndex) ?: return
        sectionButton?.text = section.name
        if (rebuildCategories) {
            categoryViews.clear()
            categoryList?.adapter = ItemAdapter7(section.items, { parent: android.view.ViewGroup, _: Int ->
                text(ui, 13f, Color.WHITE, false).apply {
                    isFocusable = true; setPadding(ui.pxValue(12), ui.pxValue(8), ui.pxValue(12), ui.pxValue(8))
                    layoutParams = RecyclerView.LayoutParams(-1, -2)
                    categoryViews.add(this)
                }
            }, XdgoChannelBinder<ChannelGroup17>(this, 1))
        } else categoryList?.adapter?.notifyDataSetChanged()
        val group = selectedCategory ?: section.items.getOrNull(categoryIndex)
        @Suppress("UNCHECKED_CAST")
        visibleStreams = (group?.canales as List<LiveStream>?).orEmpty()
        rv?.adapter = ItemAdapter7(visibleStreams, ChannelRowFactory(this, 1), XdgoChannelBinder<LiveStream>(this, 0))
        vacio.visibility = if (visibleStreams.isEmpty() && lockReason == null) View.VISIBLE else View.GONE
    }

    /** Focuses the group row at [index], or the selected one when null. */
    fun scrollCategoriesTo(index: Int?) {
        val list = categoryList ?: return
        val pos = index ?: categoryIndex
        list.scrollToPosition(pos)
        list.post { list.findViewHolderForAdapterPosition(pos)?.itemView?.requestFocus() ?: sectionButton?.requestFocus() }
    }

    fun scrollChannelsTo(position: Int) {
        rv?.scrollToPosition(position)
    }

    fun focusSection(index: Int) = scrollCategoriesTo(index)

    fun selectCategory(position: Int) {
        pendingIndex = position
        tickRunnable.run()
        scrollChannelsTo(0)
    }

    /** Right from a group: shows its channels and moves focus to the first. */
    fun showChannels(position: Int) {
        selectCategory(position)
        val list = rv ?: return
        list.post { list.findViewHolderForAdapterPosition(0)?.itemView?.requestFocus() }
    }

    /** Makes [stream] current, plays it and loads its guide. */
    fun selectStream(stream: LiveStream) {
        currentStream = stream
        retryCount = 0
        retried = false
        playStream(stream, false)
        rv?.adapter?.notifyDataSetChanged()
        val name = stream.name.trim()
        val label = streamLabels[stream.streamId].orEmpty()
        showNowPlaying(this, name, "", label, "")
        pendingSwitch?.cancel()
        pendingSwitch = lifecycleScope.launch {
            LoadProgramGuide(this@TvXdgoActivity, stream, name, label).run()
            pendingSwitch = null
        }
    }

    /** Scrolls the channel list to [streamId] and focuses its row. */
    fun selectStreamById(streamId: Long?) {
        val list = rv ?: return
        val pos = visibleStreams.indexOfFirst { it.streamId == streamId }
        if (pos < 0) return
        list.scrollToPosition(pos)
        list.post { list.findViewHolderForAdapterPosition(pos)?.itemView?.requestFocus() }
    }

    /** Plays [stream] as HLS, or as TS when [alt] is set. */
    fun playStream(stream: LiveStream, alt: Boolean) {
        val exo = player ?: return
        if (lockReason != null) return
        handler.removeCallbacks(retryRunnable)
        playing = false
        errorBox.visibility = View.GONE
        val s = prefs
        val url = if (alt) HostCache.buildTsUrl(stream.streamId, s.getUser(), s.getPass())
        else HostCache.buildLiveUrl(stream.streamId, s.getUser(), s.getPass())
        exo.setMediaItem(MediaItem.fromUri(url))
        exo.playWhenReady = true
        exo.prepare()
    }

    fun toggleFullscreen(on: Boolean) {
        fullscreen = on
        val box = videoBox ?: return
        (playerView.parent as? android.view.ViewGroup)?.removeView(playerView)
        if (on) {
            browse.visibility = View.GONE
            (browse.parent as android.view.ViewGroup).addView(playerView, 0, FrameLayout.LayoutParams(-1, -1))
            showOverlay()
        } else {
            box.addView(playerView, 0, FrameLayout.LayoutParams(-1, -1))
            browse.visibility = View.VISIBLE
            overlayStrip?.visibility = View.GONE
            selectStreamById(currentStream?.streamId)
        }
    }

    /** Shows the fullscreen strip for 5 s. */
    fun showOverlay() {
        overlayStrip?.visibility = View.VISIBLE
        handler.removeCallbacks(hideStripRunnable)
        handler.postDelayed(hideStripRunnable, 5000)
    }

    fun toggleFavorite(stream: LiveStream) {
        if (!favorites.remove(stream.streamId)) favorites.add(stream.streamId)
        prefs.setFavorites(favorites.toSet())
        rv?.adapter?.notifyDataSetChanged()
    }

    /** Highlights the group column while it holds focus. */
    fun updateColumnBackground() {
        val list = categoryList ?: return
        list.setBackgroundColor(if (list.hasFocus()) 0x1400F0FF else Color.TRANSPARENT)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9) {
            typedDigits = (typedDigits + (keyCode - KeyEvent.KEYCODE_0)).takeLast(4)
            typedDigitsView?.text = typedDigits
            typedDigitsView?.visibility = View.VISIBLE
            handler.removeCallbacks(digitsRunnable)
            handler.postDelayed(digitsRunnable, 1500)
            return true
        }
        if (fullscreen) {
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> { toggleFullscreen(false); return true }
                KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> { showOverlay(); return true }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onStop() { player?.pause(); super.onStop() }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        player?.release()
        player = null
        super.onDestroy()
    }
}
