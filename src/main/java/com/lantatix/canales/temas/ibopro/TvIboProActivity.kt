package com.lantatix.canales.temas.ibopro

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.DateFormat
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.BaseActivity
import app.core.ChannelGroup16
import app.core.ChannelGroup3
import app.core.HostCache
import app.core.IboChannelBinder
import app.core.IboProLoader
import app.core.ItemAdapter7
import app.core.MainDialogs
import app.core.PlaybackWatchdog
import app.core.PlayerEventDispatcher4
import app.core.SettingsStore
import app.core.ThemeManager
import app.core.TvIboProCallback
import app.core.TvIboProLambda
import app.core.TvIboProTask
import app.core.TvIboProTask2
import app.core.ViewFactory2
import app.core.loadEpg
import com.lantatix.canales.ActivationActivity
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.model.Programa
import com.lantatix.canales.model.RemoteConfig
import com.ziontv.tv.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

/** Live TV of the IBO Pro theme: sections of categories on the left, the category's channels, a preview player with the guide. */
class TvIboProActivity : BaseActivity() {

    /** A section of the picker: emoji prefix, label and its categories. */
    class Seccion(@JvmField val id: String, @JvmField val prefix: String, @JvmField val label: String, @JvmField val groups: List<ChannelGroup3>)

    companion object {
        const val INITIAL_INDEX = 0

        /** A layout group as a section; its empty entries are dropped and none left gives null. */
        @JvmStatic
        fun toSection(activity: TvIboProActivity, group: ChannelGroup16): Seccion? {
            val groups = group.entries.filter { it.streams.isNotEmpty() }
                .mapIndexed { i, e -> ChannelGroup3(group.key + ":" + i, e.name, e.streams) }
            if (groups.isEmpty()) return null
            return Seccion(group.key, group.emoji, group.title, groups)
        }

        @JvmStatic
        fun buildSection(activity: TvIboProActivity, group: ChannelGroup16): Seccion? = toSection(activity, group)

        @JvmStatic
        fun showBlocked(activity: TvIboProActivity, message: String?) = onLockChanged(activity, message)

        @JvmStatic
        fun onLockChanged(activity: TvIboProActivity, message: String?) {
            activity.lockMessage = message
            activity.player?.stop()
            activity.vacio.text = message ?: activity.getString(R.string.no_connection)
            activity.vacio.visibility = View.VISIBLE
        }

        @JvmStatic
        fun onSectionSelected(activity: TvIboProActivity, index: Int) {
            val section = activity.sections.getOrNull(index) ?: return
            activity.selectedSection = index
            activity.categories = section.groups
            activity.selectedCategory = 0
            activity.lastCategory = -1
            activity.sectionButton.text = section.prefix + "  " + section.label + "  \u25be"
            activity.categoryList.adapter = ItemAdapter7(activity.categories, TvIboProLambda(activity, 2), IboChannelBinder(activity, 1))
        }

        /** Shows the intent's channel, else the last one watched, in its section and category. */
        @JvmStatic
        fun applyConfig(activity: TvIboProActivity, config: RemoteConfig) {
            if (activity.sections.isEmpty()) {
                activity.vacio.setText(R.string.no_channels)
                activity.vacio.visibility = View.VISIBLE
                activity.sectionButton.requestFocus()
                return
            }
            val wanted = activity.intent.getLongExtra("ip_canal", activity.prefs.getLastStream())
            var si = 0
            var ci = 0
            for ((s, section) in activity.sections.withIndex()) {
                val c = section.groups.indexOfFirst { g -> g.channels.any { (it as LiveStream).streamId == wanted } }
                if (c >= 0) { si = s; ci = c; break }
            }
            onSectionSelected(activity, si)
            activity.selectedCategory = ci
            activity.updateChannelList(true)
            activity.channels.firstOrNull { it.streamId == wanted }?.let { activity.switchChannel(it) }
        }

        /** Retries with the other URL form up to three times, then shows the error. */
        @JvmStatic
        fun handleStreamError(activity: TvIboProActivity) {
            if (activity.currentStream == null) return
            if (activity.retryCount < 3) {
                activity.retryCount++
                activity.retryScheduled = !activity.retryScheduled
                activity.handler.postDelayed(activity.retryTask, activity.retryCount * 1500L)
            } else {
                activity.cargandoVideo.visibility = View.GONE
                activity.vacio.setText(R.string.live_error)
                activity.vacio.visibility = View.VISIBLE
            }
        }
    }

    lateinit var prefs: SettingsStore
    lateinit var viewFactory: ViewFactory2
    lateinit var girando: View
    lateinit var vacio: TextView
    lateinit var cargandoVideo: View
    lateinit var fResolucion: TextView
    lateinit var body: View
    lateinit var infoBar: View
    lateinit var bottomBar: View
    lateinit var guideButton: View
    lateinit var searchButton: View
    lateinit var sectionButton: TextView
    lateinit var categoryList: RecyclerView
    lateinit var channelList: RecyclerView
    lateinit var nowText: TextView
    lateinit var nextText: TextView
    lateinit var footerNow: TextView
    lateinit var footerNext: TextView
    lateinit var footerProgress: ProgressBar
    private lateinit var playerView: PlayerView
    private lateinit var preview: FrameLayout
    private lateinit var lists: View

    @JvmField val handler = Handler(Looper.getMainLooper())
    @JvmField val retryTask = TvIboProTask(this, 1)
    @JvmField val retryLoad = Runnable { load() }
    private val spinnerTask = TvIboProTask(this, 2)
    private val hideTask = TvIboProTask(this, 0)
    private val reportTask = TvIboProTask(this, 4)
    @JvmField val sessionLazy: Lazy<Any?> = lazy { TvIboProTask2(this, 9).invoke() }

    @JvmField var player: ExoPlayer? = null
    @JvmField var currentStream: LiveStream? = null
    @JvmField var sections: List<Seccion> = emptyList()
    @JvmField var selectedSection = 0
    @JvmField var categories: List<ChannelGroup3> = emptyList()
    @JvmField var selectedCategory = 0
    @JvmField var lastCategory = -1
    @JvmField var channels: List<LiveStream> = emptyList()
    @JvmField var sortedChannels: List<LiveStream> = emptyList()
    @JvmField var programList: List<Programa> = emptyList()
    @JvmField var favorites: MutableSet<Long> = LinkedHashSet()
    @JvmField var pendingSection: ChannelGroup16? = null
    @JvmField var lockMessage: String? = null
    @JvmField var tasteSort = false
    @JvmField var fullscreen = false
    @JvmField var focusOnChannels = false
    @JvmField var retryScheduled = false
    @JvmField var streamReady = false
    @JvmField var retryCount = 0

    val currentChannel: LiveStream? get() = currentStream

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        prefs = SettingsStore(this)
        if (!prefs.isActivated()) { startActivity(Intent(this, ActivationActivity::class.java)); finish(); return }
        if (prefs.getHost().isNotBlank()) HostCache.setHost(prefs.getHost())
        viewFactory = ViewFactory2(this, 1)
        favorites = prefs.getFavorites().filterIsInstance<Long>().toMutableSet()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(buildLayout())
        val exo = ExoPlayer.Builder(this).build()
        exo.addListener(PlayerEventDispatcher4(this, 20))
        playerView.player = exo
        player = exo
        val watchdog = PlaybackWatchdog(this, exo, TvIboProTask2(this, 6), TvIboProTask2(this, 7))
        exo.addListener(watchdog)
        lifecycle.addObserver(watchdog)
        TvIboProTask2(this, 4).invoke()
        load()
    }

    private fun button(text: String, kind: Int): TextView = TextView(this).apply {
        this.text = text; textSize = 18f; setTextColor(Color.WHITE); isFocusable = true; isClickable = true
        setPadding(viewFactory.pxValue(16), viewFactory.pxValue(8), viewFactory.pxValue(16), viewFactory.pxValue(8))
        setOnFocusChangeListener { v, f -> v.setBackgroundColor(if (f) 0x55FFFFFF else 0) }
        setOnClickListener { TvIboProTask2(this@TvIboProActivity, kind).invoke() }
    }

    private fun text(size: Float, color: Int): TextView = TextView(this).apply { textSize = size; setTextColor(color); maxLines = 1 }

    private fun buildLayout(): View {
        val root = FrameLayout(this)
        val column = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; setPadding(viewFactory.pxValue(24), viewFactory.pxValue(16), viewFactory.pxValue(24), viewFactory.pxValue(12)) }
        body = root
        val bar = LinearLayout(this).apply { gravity = Gravity.CENTER_VERTICAL }
        sectionButton = button("", 5).apply { tag = "barra1" }
        bar.addView(sectionButton)
        bar.addView(View(this), LinearLayout.LayoutParams(0, 1, 1f))
        searchButton = button("\ud83d\udd0d  " + getString(R.string.ip_buscar), 2)
        bar.addView(searchButton)
        bottomBar = bar
        column.addView(bar, LinearLayout.LayoutParams(-1, -2))

        val lists = LinearLayout(this)
        categoryList = RecyclerView(this).apply { layoutManager = LinearLayoutManager(this@TvIboProActivity); itemAnimator = null }
        lists.addView(categoryList, LinearLayout.LayoutParams(0, -1, 1f))
        channelList = RecyclerView(this).apply { layoutManager = LinearLayoutManager(this@TvIboProActivity); itemAnimator = null }
        lists.addView(channelList, LinearLayout.LayoutParams(0, -1, 1.4f))
        val side = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        preview = FrameLayout(this).apply { setBackgroundColor(Color.BLACK) }
        playerView = PlayerView(this).apply { useController = false; isFocusable = false }
        preview.addView(playerView, FrameLayout.LayoutParams(-1, -1))
        cargandoVideo = ProgressBar(this).apply { visibility = View.GONE }
        preview.addView(cargandoVideo, FrameLayout.LayoutParams(-2, -2, Gravity.CENTER))
        fResolucion = text(12f, Color.WHITE)
        preview.addView(fResolucion, FrameLayout.LayoutParams(-2, -2, Gravity.TOP or Gravity.END))
        side.addView(preview, LinearLayout.LayoutParams(-1, viewFactory.pxValue(260)))
        nowText = text(16f, Color.WHITE)
        nextText = text(14f, -5592406)
        side.addView(nowText)
        side.addView(nextText)
        guideButton = button(getString(R.string.ry_guia), 0)
        side.addView(guideButton)
        lists.addView(side, LinearLayout.LayoutParams(0, -1, 1.6f))
        this.lists = lists
        column.addView(lists, LinearLayout.LayoutParams(-1, 0, 1f))

        val footer = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; setBackgroundColor(0xC0000000.toInt()) }
        footerNow = text(16f, Color.WHITE)
        footerNext = text(14f, -5592406)
        footerProgress = ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal).apply { max = 1000 }
        footer.addView(footerNow)
        footer.addView(footerProgress, LinearLayout.LayoutParams(-1, viewFactory.pxValue(4)))
        footer.addView(footerNext)
        infoBar = footer
        column.addView(footer, LinearLayout.LayoutParams(-1, -2))
        root.addView(column, FrameLayout.LayoutParams(-1, -1))
        girando = ProgressBar(this).apply { visibility = View.GONE }
        root.addView(girando, FrameLayout.LayoutParams(-2, -2, Gravity.CENTER))
        vacio = text(20f, Color.WHITE).apply { gravity = Gravity.CENTER; maxLines = 4; visibility = View.GONE }
        root.addView(vacio, FrameLayout.LayoutParams(-1, -2, Gravity.CENTER))
        return root
    }

    fun load() {
        vacio.visibility = View.GONE
        handler.postDelayed(spinnerTask, 400L)
        lifecycleScope.launch { IboProLoader(this@TvIboProActivity).load() }
    }

    fun showSpinner() { girando.visibility = View.VISIBLE }

    fun setSelectedCategory(position: Int) {
        val old = selectedCategory
        selectedCategory = position
        categoryList.adapter?.notifyItemChanged(old)
        categoryList.adapter?.notifyItemChanged(position)
    }

    /** Shows the selected category's channels; [rebuild] also re-creates the list's adapter. */
    fun updateChannelList(rebuild: Boolean) {
        lastCategory = selectedCategory
        @Suppress("UNCHECKED_CAST")
        channels = (categories.getOrNull(selectedCategory)?.channels as List<LiveStream>?) ?: emptyList()
        if (rebuild || channelList.adapter == null) channelList.adapter = ItemAdapter7(channels, TvIboProLambda(this, 1), IboChannelBinder(this, 0))
        else channelList.adapter?.notifyDataSetChanged()
        categoryList.adapter?.notifyDataSetChanged()
    }

    fun focusCurrentChannel() {
        val i = maxOf(0, channels.indexOfFirst { it.streamId == currentStream?.streamId })
        if (channels.isEmpty()) return
        channelList.scrollToPosition(i)
        channelList.post { channelList.findViewHolderForAdapterPosition(i)?.itemView?.requestFocus() }
    }

    fun smoothScrollTo(list: RecyclerView, position: Int) {
        list.smoothScrollToPosition(position)
        list.post { list.findViewHolderForAdapterPosition(position)?.itemView?.requestFocus() }
    }

    /** Asks for the PIN of the locked section. */
    fun showPicker() = MainDialogs.showPinDialog(this, false, null, null, TvIboProCallback(this, 0))

    fun formatTime(time: Long): String =
        SimpleDateFormat(if (DateFormat.is24HourFormat(this)) "HH:mm" else "h:mm a", Locale.getDefault()).format(Date(time))

    fun switchChannel(stream: LiveStream) {
        if (stream.streamId != currentStream?.streamId) { handler.removeCallbacks(reportTask); handler.postDelayed(reportTask, 60000L) }
        currentStream = stream
        retryCount = 0
        retryScheduled = false
        prefs.setLastStream(stream.streamId)
        nowText.text = stream.name
        nextText.text = ""
        footerNow.text = stream.name
        footerNext.text = ""
        footerProgress.progress = 0
        playStream(stream, false)
        channelList.adapter?.notifyDataSetChanged()
        lifecycleScope.launch { loadEpg(stream) }
    }

    /** Plays the stream as HLS, or as TS when [useTs] is set. */
    fun playStream(stream: LiveStream, useTs: Boolean) {
        val exo = player ?: return
        if (lockMessage != null) return
        handler.removeCallbacks(retryTask)
        streamReady = false
        vacio.visibility = View.GONE
        val url = if (useTs) HostCache.buildTsUrl(stream.streamId, prefs.getUser(), prefs.getPass())
        else HostCache.buildLiveUrl(stream.streamId, prefs.getUser(), prefs.getPass())
        exo.setMediaItem(MediaItem.fromUri(url))
        exo.playWhenReady = true
        exo.prepare()
    }

    fun setFullscreen(on: Boolean) {
        fullscreen = on
        updatePlayerLayout()
        infoBar.visibility = View.VISIBLE
        if (on) { handler.removeCallbacks(hideTask); handler.postDelayed(hideTask, 5000L) } else focusCurrentChannel()
    }

    /** Fullscreen puts the preview behind everything over the whole screen, with only the strip over it; else back beside the lists. */
    fun updatePlayerLayout() {
        val parent = preview.parent as? android.view.ViewGroup ?: return
        val root = body as FrameLayout
        bottomBar.visibility = if (fullscreen) View.GONE else View.VISIBLE
        lists.visibility = if (fullscreen) View.GONE else View.VISIBLE
        if (fullscreen && parent !== root) { parent.removeView(preview); root.addView(preview, 0, FrameLayout.LayoutParams(-1, -1)) }
        else if (!fullscreen && parent === root) {
            root.removeView(preview)
            (nowText.parent as LinearLayout).addView(preview, 0, LinearLayout.LayoutParams(-1, viewFactory.pxValue(260)))
        }
    }

    fun toggleFavorite(stream: LiveStream) {
        val added = favorites.add(stream.streamId)
        if (!added) favorites.remove(stream.streamId)
        prefs.setFavorites(favorites)
        Toast.makeText(this, if (added) R.string.cr_agregado_favoritos else R.string.cr_quitado_favoritos, Toast.LENGTH_SHORT).show()
        channelList.adapter?.notifyDataSetChanged()
    }

    /** In fullscreen, up and down change channel within the list it was started from; any key shows the strip again. */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (fullscreen && event.action == KeyEvent.ACTION_DOWN && event.keyCode != KeyEvent.KEYCODE_BACK) {
            infoBar.visibility = View.VISIBLE
            handler.removeCallbacks(hideTask)
            handler.postDelayed(hideTask, 5000L)
            val list = sortedChannels.ifEmpty { channels }
            val d = when (event.keyCode) { KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_CHANNEL_UP -> -1; KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_CHANNEL_DOWN -> 1; else -> 0 }
            if (d != 0 && list.isNotEmpty()) {
                val i = list.indexOfFirst { it.streamId == currentStream?.streamId }
                switchChannel(list[((if (i < 0) 0 else i + d) % list.size + list.size) % list.size])
            }
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        if (fullscreen) setFullscreen(false) else super.onBackPressed()
    }

    override fun onStop() { player?.pause(); super.onStop() }
    override fun onRestart() { super.onRestart(); player?.play() }
    override fun onDestroy() { handler.removeCallbacksAndMessages(null); player?.release(); player = null; super.onDestroy() }
}
