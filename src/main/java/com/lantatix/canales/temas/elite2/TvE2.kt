package com.lantatix.canales.temas.elite2

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import app.core.BaseTvActivity
import app.core.ChannelSection
import app.core.E2Category
import app.core.ClickAction
import app.core.EpgEntry
import app.core.EpgUtils
import app.core.EventDispatcher6
import app.core.HostCache
import app.core.LiveChannelLoader
import app.core.LiveStreamSyncJob
import app.core.MathUtils
import app.core.PeriodicRefreshTask
import app.core.PlaybackWatchdog
import app.core.PlayerEventDispatcher4
import app.core.PreloadTask
import app.core.TextFormat
import app.core.TvE2Action
import app.core.TvE2Callback
import app.core.ViewFactory2
import app.core.playStreamTask
import com.lantatix.canales.model.LiveStream
import com.ziontv.tv.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.max

/** TV en vivo del estilo elite 2: lista de 10 canales con guía, categorías y pantalla completa. */
class TvE2 : BaseTvActivity() {

    /** A null stream is a category header; position is the category index (-1 in favorites mode). */
    class Entry(@JvmField val position: Int, @JvmField val stream: LiveStream?)

    class ChannelRow(
        @JvmField val rowView: FrameLayout, @JvmField val focusBackground: Drawable,
        @JvmField val numberView: TextView, @JvmField val logoView: ImageView, @JvmField val nameView: TextView,
        @JvmField val nowView: TextView, @JvmField val nextView: TextView, @JvmField val progressTrack: View,
        @JvmField val progressFill: View, @JvmField val favoriteIcon: ImageView
    )

    // Datos
    var categories: List<E2Category> = emptyList()
    var allStreams: List<LiveStream> = emptyList()
    @JvmField var favoriteIds: Set<Any?> = emptySet()
    var entries: List<Entry> = emptyList()
    /** Entry index of every channel the list shows; selectedIndex and pendingIndex index this. */
    var visibleIndexes: IntArray = IntArray(0)
    var favoritesMode = false
    var defaultTitle = ""
    var statusText = ""
    /** Set for event and sports sections: rows show live and upcoming programmes. */
    var startedFlag = false

    // Estado
    var selectedIndex = 0
    var groupPosition = 0
    var pendingIndex = -1
    var playbackStarted = false
    @JvmField var isFullscreen = false
    var guideVisible = false
    var categoryVisible = false
    var categorySelection = 0
    var headerTitle = ""
    val loadedIds = HashSet<LiveStream>()

    // Vistas
    var rowsContainer: FrameLayout? = null
    val channelRows = ArrayList<ChannelRow>()
    lateinit var vacio: TextView
    val emptyView: TextView? get() = if (::vacio.isInitialized) vacio else null
    lateinit var cuenta: TextView
    lateinit var enVivo: TextView
    lateinit var info: FrameLayout
    lateinit var infoLogo: ImageView
    lateinit var infoName: TextView
    lateinit var infoNow: TextView
    lateinit var infoNext: TextView
    @JvmField var clockView: TextView? = null
    lateinit var guidePanel: FrameLayout
    lateinit var guideText: TextView
    lateinit var categoryPanel: FrameLayout
    val categoryRows = ArrayList<TextView>()
    lateinit var playerView: PlayerView
    lateinit var vCargando: View
    lateinit var vAviso: TextView

    // Reproducción
    @JvmField val handler = Handler(Looper.getMainLooper())
    @JvmField var player: ExoPlayer? = null
    @JvmField var currentStream: LiveStream? = null
    /** True once the current channel fell back to its MPEG-TS address. */
    @JvmField var retryScheduled = false
    @JvmField var retryCount = 0
    @JvmField var streamReady = false
    var sourceFactory: Job? = null
    val refreshTask: Runnable = TvE2Action(this, 0)
    val preloadTask: Runnable = TvE2Action(this, 1)
    val hideInfoTask: Runnable = TvE2Action(this, 2)
    val switchTask: Runnable = TvE2Action(this, 3)
    @JvmField val retryTask: Runnable = TvE2Action(this, 4)
    val channelStartTask: Runnable = TvE2Action(this, 5)
    val firstPlayTask: Runnable = TvE2Action(this, 6)
    @JvmField val reconnectRunnable: Runnable = retryTask
    val tickTask = PeriodicRefreshTask(this, 17)

    companion object {
        /** Null while the guide of an EPG channel is not loaded; empty for channels without guide. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun getProgramsFor(stream: LiveStream): List<EpgEntry>? =
            if (EpgUtils.isEpgOnly(stream)) EpgUtils.getCachedList(stream.streamId) as List<EpgEntry>? else emptyList()

        @JvmStatic
        fun cleanChannelName(screen: TvE2, stream: LiveStream): String =
            TextFormat.cleanName(stream).ifBlank { screen.defaultTitle }

        /** First failure switches to the TS address; later ones retry after 2, 4, 6 and 8 s. */
        @JvmStatic
        fun handleStreamError(screen: TvE2) {
            val stream = screen.currentStream ?: return
            screen.handler.removeCallbacks(screen.retryTask)
            if (!screen.streamReady && !screen.retryScheduled) {
                screen.retryScheduled = true
                screen.playStream(stream, true)
                return
            }
            screen.retryCount++
            if (!screen.streamReady) {
                screen.vAviso.text = "⚠  " + screen.getString(R.string.live_error)
                screen.vAviso.isVisible = true
                if (screen.retryCount > 3) { screen.vCargando.isVisible = false; return }
            }
            screen.handler.postDelayed(screen.retryTask, (screen.retryCount * 2000L).coerceAtMost(8000L))
        }
    }

    fun getStreamAt(i: Int): LiveStream? = visibleIndexes.getOrNull(i)?.let { entries.getOrNull(it)?.stream }

    fun categoryNameAt(i: Int): String =
        if (i == -1) getString(R.string.el_favoritos) else categories.getOrNull(i)?.name ?: ""

    fun dimens(): ViewFactory2 = getSettings()

    /** Rebuilds the rows from the categories (or the favorites) and selects the channel with [streamId]. */
    fun selectStream(streamId: Long) {
        val rows = ArrayList<Entry>()
        if (favoritesMode) {
            rows += Entry(-1, null)
            allStreams.filter { favoriteIds.contains(it.streamId) }.forEach { rows += Entry(-1, it) }
        } else {
            categories.forEachIndexed { i, section ->
                rows += Entry(i, null)
                section.channels.forEach { rows += Entry(i, it) }
            }
        }
        entries = rows
        visibleIndexes = rows.indices.filter { rows[it].stream != null }.toIntArray()
        selectedIndex = visibleIndexes.indices.firstOrNull { getStreamAt(it)?.streamId == streamId } ?: 0
        groupPosition = 0
        statusText = getString(if (favoritesMode) R.string.el_sin_favs_tv else R.string.el_sin_canales)
        postRefresh()
        scheduleInfoRefresh()
    }

    fun loadChannels() {
        lifecycleScope.launch {
            LiveChannelLoader(this@TvE2).load()
            handler.post(firstPlayTask)
        }
    }

    /** Plays the last channel stored, or the first one, when nothing plays yet. */
    fun playLastOrFirst() {
        if (currentStream != null) return
        (getStreamAt(selectedIndex) ?: getStreamAt(0))?.let(::playChannel)
    }

    fun playChannel(stream: LiveStream) {
        currentStream = stream
        val group = entries.getOrNull(visibleIndexes.getOrNull(selectedIndex) ?: -1)
        headerTitle = if (group?.stream?.streamId == stream.streamId) categoryNameAt(group.position) else defaultTitle
        retryScheduled = false
        retryCount = 0
        streamReady = false
        handler.removeCallbacks(retryTask)
        handler.removeCallbacks(reconnectRunnable)
        vAviso.isVisible = false
        playerView.isVisible = true
        playStream(stream, false)
        prefs.setLastStream(stream.streamId)
        lifecycleScope.launch { playStreamTask(this@TvE2, stream, headerTitle) }
        handler.post(channelStartTask)
        postRefresh()
        if (isFullscreen) showInfo()
    }

    /** Loads the channel's address into the player; [useTs] takes the MPEG-TS address. */
    fun playStream(stream: LiveStream, useTs: Boolean) {
        val direct = stream.directUrl
        val url = direct ?: if (useTs) HostCache.buildTsUrl(stream.streamId, prefs.user, prefs.pass)
            else HostCache.buildLiveUrl(stream.streamId, prefs.user, prefs.pass)
        val builder = MediaItem.Builder().setUri(url)
        if (!useTs && direct == null) builder.setMimeType("application/x-mpegURL")
        player?.let { p ->
            p.stop(); p.clearMediaItems()
            p.setMediaItem(builder.build())
            p.prepare(); p.playWhenReady = true
        }
        vCargando.isVisible = true
    }

    suspend fun loadLives(stream: LiveStream) = LiveStreamSyncJob(this, stream).run()

    suspend fun ensureEpgFor(stream: LiveStream) = runPreloadJob(listOf(stream))

    suspend fun runPreloadJob(streams: List<LiveStream>) = PreloadTask(this, streams).run()

    fun postRefresh() {
        handler.removeCallbacks(refreshTask)
        handler.post(refreshTask)
    }

    /** Debounced preload of the guide of the channels around the selection. */
    fun scheduleInfoRefresh() {
        handler.removeCallbacks(preloadTask)
        handler.postDelayed(preloadTask, 300)
    }

    fun setFullscreen(enabled: Boolean) {
        if (enabled && currentStream == null) return
        isFullscreen = enabled
        if (enabled) {
            guideVisible = false; categoryVisible = false
            showInfo()
        } else {
            getStreamAt(pendingIndex)?.let(::playChannel)
            pendingIndex = -1
            handler.removeCallbacks(switchTask)
            handler.removeCallbacks(hideInfoTask)
        }
        updatePanels()
        postRefresh()
    }

    fun showInfo() {
        info.isVisible = true
        updateInfo()
        handler.removeCallbacks(hideInfoTask)
        handler.postDelayed(hideInfoTask, 5000)
    }

    fun updatePanels() {
        rowsContainer?.isVisible = !isFullscreen
        guidePanel.isVisible = !isFullscreen && guideVisible
        categoryPanel.isVisible = !isFullscreen && categoryVisible
        if (!isFullscreen) info.isVisible = true
    }

    fun updateInfo() {
        val s = if (isFullscreen) getStreamAt(pendingIndex) ?: currentStream else getStreamAt(selectedIndex)
        if (s == null) {
            infoName.text = getString(R.string.el_canal_no_sel)
            infoNow.text = ""; infoNext.text = ""
            infoLogo.visibility = View.INVISIBLE
            return
        }
        infoLogo.isVisible = true
        loadLogo(infoLogo, s, 120)
        infoName.text = cleanChannelName(this, s)
        val programs = getProgramsFor(s)
        val now = System.currentTimeMillis()
        val current = EpgUtils.findProgramAt(now, programs)
        val next = programs?.firstOrNull { it.start >= (current?.end ?: now) }
        infoNow.text = if (current != null) "${getString(R.string.el_ahora)}  ${EpgUtils.formatTime(this, current.start)} - ${EpgUtils.formatTime(this, current.end)}   ${current.title}"
            else getString(if (programs == null) R.string.el_cargando else R.string.el_no_info)
        infoNext.text = if (next != null) "${getString(R.string.el_siguiente)}  ${EpgUtils.formatTime(this, next.start)}   ${next.title}" else ""
    }

    /** Programmes of the selected channel that have not ended, at most 8. */
    fun updateGuide() {
        val s = getStreamAt(selectedIndex) ?: currentStream ?: return
        val programs = getProgramsFor(s)
        val now = System.currentTimeMillis()
        val upcoming = programs.orEmpty().filter { it.end > now }.take(8)
        guideText.text = when {
            programs == null -> getString(R.string.el_cargando)
            upcoming.isEmpty() -> getString(R.string.el_sin_prog)
            else -> upcoming.joinToString("\n") { "${EpgUtils.formatTime(this, it.start)}   ${it.title}" }
        }
    }

    /** A 9-row window over "all channels" and the categories. */
    fun updateCategoryList() {
        val items = listOf(getString(R.string.el_todos_canales)) + categories.map { it.name }
        categorySelection = categorySelection.coerceIn(0, max(0, items.size - 1))
        val scroll = max(0, categorySelection - 8)
        categoryRows.forEachIndexed { i, row ->
            val label = items.getOrNull(scroll + i)
            row.visibility = if (label == null) View.INVISIBLE else View.VISIBLE
            row.text = label.orEmpty()
            row.setBackgroundColor(if (scroll + i == categorySelection) -16703177 else 0)
        }
    }

    fun updateClock() {
        val now = System.currentTimeMillis()
        clockView?.text = "${EpgUtils.formatTime(this, now)} | ${SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date(now))}"
    }

    fun loadLogo(view: ImageView, stream: LiveStream, dp: Int) {
        val url = stream.streamIcon?.takeIf { it.isNotBlank() }
        // The tag keeps the last address asked for, so frequent refreshes don't reload it.
        if (view.tag == (url ?: "-")) return
        view.tag = url ?: "-"
        val fallback = ClickAction(view, this, dp, 10)
        if (url == null) { fallback.invoke(); return }
        view.clearColorFilter(); view.setPadding(0, 0, 0, 0)
        MathUtils.loadImage(view, url, dimens().dpToPx(dp), dimens().dpToPx(dp), dimens().dpToPx(10)) { fallback.invoke() }
    }

    fun toggleFavorite(stream: LiveStream?) {
        if (stream == null) return
        val favs = HashSet<Any?>(prefs.favorites)
        val was = !favs.add(stream.streamId)
        if (was) favs.remove(stream.streamId)
        prefs.setFavorites(favs)
        favoriteIds = favs
        if (favoritesMode) selectStream(getStreamAt(selectedIndex)?.streamId ?: -1L) else postRefresh()
    }

    fun moveSelection(delta: Int) {
        val count = visibleIndexes.size
        if (count == 0) return
        selectedIndex = (selectedIndex + delta).mod(count)
    }

    /** Jumps to the first channel of the previous or next category. */
    fun jumpCategory(direction: Int) {
        if (visibleIndexes.isEmpty()) return
        val group = { i: Int -> entries[visibleIndexes[i]].position }
        val starts = visibleIndexes.indices.filter { it == 0 || group(it) != group(it - 1) }
        val pos = starts.indexOfLast { it <= selectedIndex }.coerceAtLeast(0)
        selectedIndex = starts[(pos + direction).mod(starts.size)]
    }

    override fun getScreenName(): String = getString(R.string.el_tv_en_vivo)

    override fun handleKey(event: KeyEvent): Boolean {
        if (event.action != KeyEvent.ACTION_DOWN) return event.keyCode in listOf(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER)
        when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> onOk()
            KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_CHANNEL_UP -> move(-1)
            KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_CHANNEL_DOWN -> move(1)
            KeyEvent.KEYCODE_DPAD_LEFT -> if (!isFullscreen && !categoryVisible) jumpCategory(-1) else if (categoryVisible) categoryVisible = false
            KeyEvent.KEYCODE_DPAD_RIGHT -> if (!isFullscreen && !categoryVisible) jumpCategory(1)
            KeyEvent.KEYCODE_MENU -> { if (isFullscreen) setFullscreen(false); categoryVisible = !categoryVisible; guideVisible = false }
            KeyEvent.KEYCODE_GUIDE, KeyEvent.KEYCODE_INFO -> { if (isFullscreen) setFullscreen(false); guideVisible = !guideVisible; categoryVisible = false }
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_1 -> toggleFavorite(if (isFullscreen) currentStream else getStreamAt(selectedIndex))
            KeyEvent.KEYCODE_2 -> { favoritesMode = !favoritesMode; selectStream(currentStream?.streamId ?: -1L) }
            else -> return false
        }
        updatePanels()
        postRefresh()
        scheduleInfoRefresh()
        return true
    }

    fun move(delta: Int) {
        when {
            categoryVisible -> categorySelection += delta
            isFullscreen -> {
                if (visibleIndexes.isEmpty()) return
                val from = pendingIndex.takeIf { it >= 0 } ?: visibleIndexes.indices.firstOrNull { getStreamAt(it) == currentStream } ?: selectedIndex
                pendingIndex = (from + delta).mod(visibleIndexes.size)
                selectedIndex = pendingIndex
                showInfo()
                handler.removeCallbacks(switchTask)
                handler.postDelayed(switchTask, 450)
            }
            else -> moveSelection(delta)
        }
    }

    fun onOk() {
        if (categoryVisible) {
            val choice = categorySelection - 1
            categoryVisible = false
            if (favoritesMode) { favoritesMode = false; selectStream(-1L) }
            selectedIndex = if (choice >= 0) visibleIndexes.indices.firstOrNull { entries[visibleIndexes[it]].position == choice } ?: 0 else 0
            return
        }
        if (isFullscreen) { setFullscreen(false); return }
        val stream = getStreamAt(selectedIndex) ?: return
        if (currentStream == stream) setFullscreen(true) else playChannel(stream)
    }

    override fun handleBack(): Boolean {
        if (categoryVisible || guideVisible) { categoryVisible = false; guideVisible = false; updatePanels(); return true }
        if (!isFullscreen && currentStream != null) { setFullscreen(true); return true }
        return false
    }

    override fun createLifecycleHelper(): EventDispatcher6 = EventDispatcher6(this, null, TvE2Callback(this, 2), 2)

    override fun attachContent(frameLayout: FrameLayout) {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val v = dimens()
        frameLayout.setBackgroundColor(-15987700)
        playerView = PlayerView(this).apply {
            useController = false; resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
            isFocusable = false; visibility = View.INVISIBLE
        }
        frameLayout.addView(playerView, FrameLayout.LayoutParams(v.fillSize, v.fillSize))
        vCargando = ProgressBar(this).apply { isIndeterminate = true; visibility = View.GONE }
        frameLayout.addView(vCargando, FrameLayout.LayoutParams(v.dpToPx(72), v.dpToPx(72), Gravity.CENTER))
        vAviso = v.textByVariant("", 30, -2960686, false, 3).apply { gravity = Gravity.CENTER; isVisible = false }
        frameLayout.addView(vAviso, FrameLayout.LayoutParams(v.dpToPx(1100), v.wrapSize, Gravity.CENTER))

        // Lista: diez filas de canal
        val rows = FrameLayout(this)
        rows.addView(View(this).apply { background = v.solidBox(-234420473, 40, 2, -13882324) }, v.layoutParams(68, 44, 600, 991))
        repeat(10) { i ->
            val row = FrameLayout(this)
            val logo = ImageView(this).apply { isFocusable = false }
            row.addView(logo, v.layoutParams(16, 11, 63, 63))
            val number = v.textByVariant("", 30, -12743681, true, 1).apply { gravity = Gravity.CENTER_VERTICAL }
            row.addView(number, v.layoutParams(16, 0, 560, 85))
            val now = v.textByVariant("", 16, -13250469, true, 1).apply { gravity = Gravity.CENTER_VERTICAL }
            row.addView(now, v.layoutParams(106, 46, 70, 28))
            val name = v.textByVariant("", 24, -2960686, false, 1).apply { gravity = Gravity.CENTER_VERTICAL }
            row.addView(name, v.layoutParams(106, 0, 440, 85))
            val next = v.textByVariant("", 16, -6645094, false, 1).apply { gravity = Gravity.CENTER_VERTICAL }
            row.addView(next, v.layoutParams(180, 46, 370, 28))
            val track = View(this).apply { background = v.solidBox(-14013910, 3, 0, 0) }
            row.addView(track, v.layoutParams(106, 77, 468, 5))
            val fill = View(this).apply { background = v.solidBox(-13383440, 3, 0, 0) }
            row.addView(fill, v.layoutParams(106, 77, 0, 5))
            val fav = v.imageIcon(R.drawable.el_ic_estrella_llena, -14040)
            row.addView(fav, v.layoutParams(552, 29, 26, 26))
            rows.addView(row, v.layoutParams(74, i * 90 + 60, 590, 85))
            channelRows += ChannelRow(row, v.solidBox(-16703177, 14, 2, -13383440), number, logo, name, now, next, track, fill, fav)
        }
        vacio = v.textByVariant("", 28, -6645094, false, 4).apply { gravity = Gravity.CENTER; isVisible = false }
        rows.addView(vacio, v.layoutParams(90, 300, 556, 220))
        cuenta = v.textByVariant("", 24, -6645094, false, 1).apply { gravity = Gravity.CENTER_VERTICAL or Gravity.END }
        rows.addView(cuenta, v.layoutParams(400, 967, 245, 50))
        enVivo = v.textByVariant("", 24, -1754827, true, 1).apply { gravity = Gravity.CENTER_VERTICAL; isVisible = false }
        rows.addView(enVivo, v.layoutParams(94, 967, 300, 50))
        frameLayout.addView(rows, FrameLayout.LayoutParams(v.fillSize, v.fillSize))
        rowsContainer = rows

        // Información del canal
        info = FrameLayout(this)
        info.addView(View(this).apply { background = v.solidBox(-234420473, 30, 2, -13882324) }, v.layoutParams(698, 838, 1195, 197))
        infoLogo = ImageView(this).apply { isFocusable = false }
        info.addView(infoLogo, v.layoutParams(720, 856, 138, 138))
        infoName = v.textByVariant("", 44, -1, true, 1).apply { gravity = Gravity.CENTER_VERTICAL }
        info.addView(infoName, v.layoutParams(885, 846, 980, 70))
        infoNow = v.textByVariant("", 27, -1, false, 1)
        info.addView(infoNow, v.layoutParams(885, 916, 980, 40))
        infoNext = v.textByVariant("", 27, -2960686, false, 1)
        info.addView(infoNext, v.layoutParams(885, 961, 630, 40))
        clockView = v.textByVariant("", 25, -6645094, false, 1).apply { gravity = Gravity.END }
        info.addView(clockView, v.layoutParams(1521, 990, 340, 40))
        frameLayout.addView(info, FrameLayout.LayoutParams(v.fillSize, v.fillSize))

        // Guía
        guidePanel = FrameLayout(this).apply { isVisible = false }
        guidePanel.addView(View(this).apply { background = v.solidBox(-184088825, 30, 2, -13882324) }, v.layoutParams(698, 44, 1192, 753))
        guidePanel.addView(v.textByVariant(getString(R.string.el_guia), 30, -1, true, 1).apply { gravity = Gravity.CENTER }, v.layoutParams(721, 50, 1163, 40))
        guideText = v.textByVariant("", 28, -2960686, false, 8).apply { setLineSpacing(0f, 1.3f) }
        guidePanel.addView(guideText, v.layoutParams(730, 110, 1130, 660))
        frameLayout.addView(guidePanel, FrameLayout.LayoutParams(v.fillSize, v.fillSize))

        // Categorías
        categoryPanel = FrameLayout(this).apply { isVisible = false }
        categoryPanel.addView(View(this).apply { background = v.solidBox(-15329770, 24, 2, -13882324) }, v.layoutParams(571, 151, 779, 779))
        categoryPanel.addView(v.textByVariant(getString(R.string.el_categorias), 34, -1, true, 1).apply { gravity = Gravity.CENTER }, v.layoutParams(571, 160, 779, 52))
        repeat(9) { i ->
            val row = v.textByVariant("", 28, -1, false, 1).apply { gravity = Gravity.CENTER_VERTICAL; setPadding(v.dpToPx(24), 0, v.dpToPx(16), 0) }
            categoryPanel.addView(row, v.layoutParams(589, i * 75 + 219, 745, 67))
            categoryRows += row
        }
        frameLayout.addView(categoryPanel, FrameLayout.LayoutParams(v.fillSize, v.fillSize))

        statusText = getString(R.string.el_cargando)
        updateClock()
    }

    override fun setupContent() {
        val dataSource = DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)
        val exo = ExoPlayer.Builder(this).setMediaSourceFactory(DefaultMediaSourceFactory(dataSource)).build()
        playerView.player = exo
        val watchdog = PlaybackWatchdog(this, exo, TvE2Callback(this, 0), TvE2Callback(this, 1))
        exo.addListener(watchdog)
        lifecycle.addObserver(watchdog)
        exo.addListener(PlayerEventDispatcher4(this, 16))
        player = exo
        postRefresh()
        loadChannels()
    }

    override fun onResume() {
        super.onResume()
        handler.removeCallbacks(tickTask)
        handler.post(tickTask)
    }

    override fun onPause() {
        handler.removeCallbacks(tickTask)
        super.onPause()
    }

    override fun onStop() {
        handler.removeCallbacks(retryTask)
        handler.removeCallbacks(reconnectRunnable)
        handler.removeCallbacks(switchTask)
        player?.stop()
        super.onStop()
    }

    override fun onRestart() {
        super.onRestart()
        currentStream?.let { playStream(it, retryScheduled) }
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        player?.release()
        player = null
        super.onDestroy()
    }
}
