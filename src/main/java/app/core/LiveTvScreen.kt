/*
 * Runs the live TV screen. It shows a row of channel shortcuts built from recent, favourite and
 * sorted streams, a column of action rows, and one ExoPlayer that draws the chosen stream into a
 * TextureView. onShow posts refreshTask and clockTask on the main-thread handler and adds the
 * window-focus listener, and onHide removes them and releases the player. playChannel records the
 * stream, builds the player on first use, hands the URL to startPlayback and starts the
 * program-guide load, whose result feeds updateProgramInfo and the progress line. onKeyEvent moves
 * D-pad focus by hand between the top buttons, the video, the action column and the channel row.
 */
package app.core

import androidx.media3.common.AudioAttributes
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory

import androidx.media3.exoplayer.ExoPlayer
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.format.DateFormat
import android.view.KeyEvent
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.lantatix.canales.HomeActivity
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.model.Programa
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Job
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class LiveTvScreen(home: HomeActivity) : BaseScreen(home) {
    @JvmField val ui = ViewFactory(home, 7)
    val prefs = SettingsStore(home)
    val favorites = ChannelPrefs(home, 0)
    /**
     * Every posted task runs on the UI thread, and onHide and releasePlayer cancel tasks by
     * instance, so the same task objects must be reused for each post.
     */
    @JvmField val handler = Handler(Looper.getMainLooper())
    /**
     * Built on first access and then reused, so onHide removes the focus listener from the same
     * view tree that onShow added it to.
     */
    @get:JvmName("lazyRootView") private val rootView: View by lazy { HomeScreenAction4(this, 10).invoke() as View }

    /**
     * Action rows in the order createChannelRow added them; onKeyEvent treats the first and last
     * entries as the column's top and bottom edges.
     */
    val columnViews = ArrayList<View>()
    var lastStream: LiveStream? = null

    var allStreams: List<LiveStream> = emptyList()
    var favoriteIds: Set<Long> = emptySet()
    /**
     * Holds at most 30 streams and is rebuilt by reloadFavorites; selectedIndex and channel
     * up/down both index into this list.
     */
    @JvmField var visibleStreams: List<LiveStream> = emptyList()
    lateinit var rowTitle: TextView
    lateinit var channelList: RecyclerView
    lateinit var screenView: FrameLayout
    lateinit var statusView: TextView
    lateinit var spinner: ProgressBar
    lateinit var playerFrame: AspectRatioFrameLayout
    lateinit var textureView: TextureView
    lateinit var channelLogo: ImageView
    lateinit var channelName: TextView
    lateinit var trackView: TextView
    lateinit var refreshButton: TextView
    var settingsButton: FrameLayout? = null
    lateinit var topLeftFrame: FrameLayout
    lateinit var topRightFrame: FrameLayout
    lateinit var menus: MenuController
    lateinit var clockView: TextView
    lateinit var dateView: TextView
    lateinit var expiryView: TextView
    lateinit var fillerView: TextView
    lateinit var extraLabel: TextView
    lateinit var liveTvRow: TextView
    lateinit var moviesRow: TextView
    lateinit var rowSpacer: TextView

    /**
     * Position in visibleStreams; reloadFavorites resolves it again by stream id after each
     * rebuild and falls back to 0.
     */
    @JvmField var selectedIndex = 0
    var player: ExoPlayer? = null
    var playerListener: PlaybackWatchdog? = null
    var hlsFactory: HlsMediaSource.Factory? = null
    var currentStream: LiveStream? = null
    /**
     * playbackReady, playbackRequested and retryCount are reset by playChannel for each new
     * channel and read by retryPlayback to decide its next step.
     */
    var playbackReady = false
    @JvmField var playbackRequested = false
    var retryCount = 0
    /**
     * Set by onShow and onHide; playChannel does nothing while it is false, and onDataRefresh
     * reloads streams only while it is true.
     */
    var visible = false
    /**
     * While true, playChannel ignores requests and loadStreams skips the channel load after its
     * config check.
     */
    var locked = false
    val refreshTask = PeriodicUpdater2(this, 26)

    /**
     * Coroutine for the current program-guide load; it is cancelled before a new load starts and
     * in releasePlayer, so a load for an earlier channel does not keep running.
     */
    var playJob: Job? = null

    val clockTask = LiveStreamRunnable(this, 0)

    val timeoutTask = DispatchRunnable5(this, 16, home)

    @JvmField val retryTask = LiveStreamRunnable(this, 1)

    val focusListener = WindowFocusWatcher(this, 1)

    /**
     * Program airing now, set by updateProgramInfo and read by updateProgressBar to scale the
     * progress line.
     */
    var currentProgram: Programa? = null
    lateinit var nowView: TextView
    lateinit var progressLine: View
    lateinit var lineBackground: View
    lateinit var nextView: TextView
    /**
     * When set, DPAD_RIGHT from the video goes here instead of to the first action row.
     */
    @JvmField var firstColumnItem: View? = null

    /**
     * Binds the expiry label first, then starts the count load.
     */
    override fun bindMenu() {
        menus.bindExpiry(expiryView, com.ziontv.tv.R.string.iv_vence)
        refreshData()
    }

    override fun onShow() {
        visible = true
        // Each callback is removed before it is posted, so calling onShow twice never queues a
        // task twice; the first clock update waits 600 ms.
        handler.removeCallbacks(refreshTask)
        handler.post(refreshTask)
        handler.removeCallbacks(clockTask)
        handler.postDelayed(clockTask, 600L)
        rootView().viewTreeObserver.addOnWindowFocusChangeListener(focusListener)
    }

    override fun onHide() {
        visible = false
        handler.removeCallbacks(refreshTask)
        handler.removeCallbacks(clockTask)
        // timeoutTask is cancelled here as well; releasePlayer leaves no player behind, so the
        // next playChannel builds a new one.
        handler.removeCallbacks(timeoutTask)
        rootView().viewTreeObserver.removeOnWindowFocusChangeListener(focusListener)
        releasePlayer()
    }

    override fun onMenuChanged() {
        menus.bindExpiry(expiryView, com.ziontv.tv.R.string.iv_vence)
    }

    override fun onDataLoaded(list: List<*>) {
        // Drops the repository cache, CatalogLoader7.cache and allStreams before refreshData, so
        // this screen keeps no channel data from the previous load.
        ChannelRepository2.clearCache()
        CatalogLoader7.cache = null
        allStreams = emptyList()
        refreshData()
        menus.bindExpiry(expiryView, com.ziontv.tv.R.string.iv_vence)
    }

    override fun onDataRefresh() {
        ChannelRepository2.clearCache()
        CatalogLoader7.cache = null
        allStreams = emptyList()
        refreshData()
        if (visible) {
            // Passes true only when no player exists yet, such as after onHide released it.
            loadStreams(player == null)
        }
    }

    /**
     * Returns null until screenView has been assigned, which avoids touching an uninitialized
     * lateinit.
     */
    override fun focusView(): View? = if (::screenView.isInitialized) screenView else null

    override fun rootView(): View = rootView

    override fun onKeyEvent(e: KeyEvent): Boolean {
        // Left and right between the refresh and settings buttons are
        // routed by hand, and only when both are shown.
        if (e.action == KeyEvent.ACTION_DOWN) {
            val focused = activity.currentFocus
            // Here info holds refreshButton and refreshView holds settingsButton: left from
            // refresh goes to settings, and right from settings goes back to refresh.
            val info = refreshButton
            val refreshView = settingsButton
            val keyCode = e.keyCode
            if (focused != null && refreshView != null) {
                if (focused === info && keyCode == KeyEvent.KEYCODE_DPAD_LEFT && refreshView.isShown) {
                    refreshView.requestFocus()
                    return true
                }
                if (focused === refreshView && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && info.isShown) {
                    info.requestFocus()
                    return true
                }
            }
        }
        val focused = activity.currentFocus
        // Back acts only on ACTION_UP but is consumed on both actions, so the default
        // back handling never runs.
        if (e.keyCode == KeyEvent.KEYCODE_BACK) {
            if (e.action == KeyEvent.ACTION_UP) {
                // Back checks in this order: an open menu is closed first, focus anywhere but the
                // video returns to the video, and only on the video does it show the exit dialog.
                if (menus.isOpen()) {
                    menus.close()
                } else if (getFocusArea(focused) != FocusArea.PANTALLA) {
                    screenView.requestFocus()
                } else {
                    DialogFactory.INSTANCE.showStyledExitDialog(activity, HomeScreenAction4(this, 9))
                }
            }
            return true
        }
        // Every other key acts only on ACTION_DOWN; its ACTION_UP is passed on unhandled.
        if (e.action != KeyEvent.ACTION_DOWN) {
            return false
        }
        if (menus.isOpen()) {
            // While a menu is open, a shown focused view keeps normal handling. Otherwise focus is
            // pulled back into the current panel and the key is consumed.
            if (focused != null && focused.isShown) {
                return false
            }
            val menu = menus.currentPanel
            if (menu != null) {
                MenuController.findFocusTarget(menu)?.requestFocus()
            }
            return true
        }
        if (focused != null && focused.isShown) {
            val area = getFocusArea(focused)
            val keyCode = e.keyCode
            // If the playing stream
            // is not in the row, stepping starts from index 0.
            if (keyCode == KeyEvent.KEYCODE_CHANNEL_UP || keyCode == KeyEvent.KEYCODE_CHANNEL_DOWN) {
                // Channel up/down cycles through the visible row
                val listIndex = if (e.keyCode == KeyEvent.KEYCODE_CHANNEL_UP) 1 else -1
                if (visibleStreams.isNotEmpty()) {
                    val currentIndex = visibleStreams.indexOfFirst { stream ->
                        val current = currentStream
                        current != null && stream.streamId == current.streamId
                    }
                    // Stepping down from index 0, or from a stream missing from the row, gives a
                    // target of -1. Adding visibleStreams.size keeps the value passed to
                    // cyclicItem non-negative: with 5 streams, 5 + (-1) = 4.
                    val target = (if (currentIndex >= 0) currentIndex else 0) + listIndex
                    playChannel(TextFormat.cyclicItem(visibleStreams.size + target, visibleStreams))
                }
                return true
            }
            val views = columnViews
            // Returning true keeps focus
            // inside the current area at its edges.
            when (keyCode) {
                // Up: the top buttons keep focus, the video and the first action row go to the top
                // buttons, and the channel row goes to the video; other column rows fall through
                // to default focus search.
                KeyEvent.KEYCODE_DPAD_UP -> when (area) {
                    FocusArea.ARRIBA -> return true
                    FocusArea.PANTALLA -> {
                        findFocusTarget()?.requestFocus()
                        return true
                    }
                    FocusArea.COLUMNA -> if (focused === views.first()) {
                        findFocusTarget()?.requestFocus()
                        return true
                    }
                    FocusArea.FILA -> {
                        screenView.requestFocus()
                        return true
                    }
                    else -> {}
                }
                // Down: the top buttons go to the video, the video and the last action row go to
                // the selected channel, and the channel row keeps focus.
                KeyEvent.KEYCODE_DPAD_DOWN -> when (area) {
                    FocusArea.ARRIBA -> {
                        screenView.requestFocus()
                        return true
                    }
                    FocusArea.PANTALLA -> {
                        scrollToSelected()
                        return true
                    }
                    FocusArea.COLUMNA -> if (focused === views.last()) {
                        scrollToSelected()
                        return true
                    }
                    FocusArea.FILA -> return true
                    else -> {}
                }
                // Left: the top buttons and the video keep focus, an action row goes to the video,
                // and only the row item at adapter position 0 blocks left.
                KeyEvent.KEYCODE_DPAD_LEFT -> when (area) {
                    FocusArea.ARRIBA, FocusArea.PANTALLA -> return true
                    FocusArea.COLUMNA -> {
                        screenView.requestFocus()
                        return true
                    }
                    FocusArea.FILA -> {
                        val item = channelList.findContainingItemView(focused)!!
                        if (channelList.getChildAdapterPosition(item) == 0) {
                            return true
                        }
                    }
                    else -> {}
                }
                // Right: the top buttons and the action column keep focus, and the video goes to
                // firstColumnItem or else the first action row.
                KeyEvent.KEYCODE_DPAD_RIGHT -> when (area) {
                    FocusArea.ARRIBA, FocusArea.COLUMNA -> return true
                    FocusArea.PANTALLA -> {
                        (firstColumnItem ?: views.first()).requestFocus()
                        return true
                    }
                    else -> {}
                }
            }
            // False lets the system's own focus search move focus in the cases not handled above.
            return false
        }
        // When nothing shown is focused, focus goes back to the video and the key is consumed.
        screenView.requestFocus()
        return true
    }

    fun scrollToSelected() {
        if (visibleStreams.isEmpty()) {
            return
        }
        // Clamps a stale index into range: with 3 streams, an index of 7 focuses item 2.
        RecyclerFactory.focusItem(channelList, selectedIndex.coerceIn(0, (visibleStreams.size - 1).coerceAtLeast(0)))
    }

    fun openActivity(c: Class<*>) {
        // The player is released before the new activity starts, so the stream does not keep
        // playing behind it.
        releasePlayer()
        val intent = Intent(activity, c)
        activity.startActivity(intent)
    }

    /**
     * Rebuilds the channel row. The LinkedHashMap keeps insertion order and drops repeated ids,
     * and ids not found in allStreams are skipped.
     */
    fun reloadFavorites() {
        favoriteIds = prefs.favorites
        val channelLookup = allStreams.associateBy { it.streamId }
        // Recent channels first, then favourites, then filled up from the sorted list
        val myStreams = LinkedHashMap<Long, LiveStream>()
        for (id in favorites.loadRecentIds()) {
            val stream = channelLookup[id]
            if (stream != null) {
                myStreams[id] = stream
            }
        }
        for (id in favoriteIds) {
            if (!myStreams.containsKey(id)) {
                val stream = channelLookup[id]
                if (stream != null) {
                    myStreams[id] = stream
                }
            }
        }
        // Sorted channels are added only when fewer than 12 are already collected, and filling
        // stops at 20. For example, 7 entries are filled up to 20, while 12 entries get none.
        if (myStreams.size < 12) {
            for (stream in favorites.sortChannels(allStreams)) {
                if (myStreams.size >= 20) {
                    break
                }
                if (!myStreams.containsKey(stream.streamId)) {
                    myStreams[stream.streamId] = stream
                }
            }
        }
        // Focus state and the selected stream id are captured before the list is replaced, so both
        // can follow the same stream afterwards.
        val focused = activity.currentFocus
        val shouldRestoreFocus = focused != null && channelList.findContainingItemView(focused) != null
        val previousSelectedStreamId = visibleStreams.getOrNull(selectedIndex)?.streamId

        // take(30) caps the row even when recents and favourites alone exceed 20.
        visibleStreams = myStreams.values.take(30)
        (channelList.adapter as ItemAdapter6).setItems(visibleStreams)
        selectedIndex = visibleStreams.indexOfFirst { stream ->
            stream.streamId == previousSelectedStreamId
        }.takeIf { it >= 0 } ?: 0
        // Focus is restored only if it was inside the row; an empty row sends it to the video
        // instead.
        if (shouldRestoreFocus) {
            if (visibleStreams.isEmpty()) {
                screenView.requestFocus()
            } else {
                RecyclerFactory.focusItem(channelList, selectedIndex)
            }
        }
        // INVISIBLE, not GONE, so an empty row keeps its title space and the layout does not shift.
        rowTitle.visibility = if (visibleStreams.isEmpty()) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Builds one focusable action row with an icon, a title and a subtitle. A click goes through
     * ClickDispatcher2 with l. The subtitle view is returned so the caller can change it later.
     */
    fun createChannelRow(layout: LinearLayout, i: Int, s: String, s1: String, l: ResultSupplier): TextView {
        val action = LinearLayout(activity)
        action.orientation = LinearLayout.HORIZONTAL
        action.gravity = 16
        action.id = View.generateViewId()
        action.isFocusable = true
        action.isClickable = true
        val backgroundColor = ui.createShapeDrawable(-14494738, 10)
        val defaultColor = ui.createShapeDrawable(352321535, 10, 1, 654311423)
        action.background = ViewFactory2.stateDrawableNoColor(ui, backgroundColor, defaultColor)
        action.setPadding(ui.pxValue(18), 0, ui.pxValue(12), 0)
        val drawableView = ViewFactory2.whiteIconView(ui, i)
        action.addView(drawableView, LinearLayout.LayoutParams(ui.pxValue(24), ui.pxValue(24)))
        val row = LinearLayout(activity)
        row.orientation = LinearLayout.VERTICAL
        val nameView = ui.textViewCore(s, 16.0f, -1, true, 1)
        val subtitleView = ui.textViewCore(s1, 11.0f, -5654324, false, 1)
        row.addView(nameView)
        row.addView(subtitleView)
        val textParams = LinearLayout.LayoutParams(0, ui.wrapSize, 1.0f)
        textParams.marginStart = ui.pxValue(16)
        action.addView(row, textParams)
        action.setOnClickListener(ClickDispatcher2(this, action, l, 4))
        action.onFocusChangeListener = FocusListener2(drawableView, nameView, subtitleView, this, 3)
        val rowParams = LinearLayout.LayoutParams(ui.fillSize, ui.pxValue(56))
        // Every row after the first gets an 11-unit top margin, and its up/down focus ids are
        // linked to the previous row.
        if (columnViews.isNotEmpty()) {
            rowParams.topMargin = ui.pxValue(11)
        }
        layout.addView(action, rowParams)
        if (columnViews.isNotEmpty()) {
            action.nextFocusUpId = columnViews.last().id
            columnViews.last().nextFocusDownId = action.id
        }
        // Pointing right at itself keeps D-pad right from leaving the column.
        action.nextFocusRightId = action.id
        columnViews.add(action)
        return subtitleView
    }

    fun loadProgramGuide(stream: LiveStream) {
        playJob?.cancel(null)
        // Clears the shown guide first. Streams with a directUrl get no guide; for the rest, the
        // load's job is kept so it can be cancelled.
        updateProgramInfo(null)
        if (stream.directUrl != null) {
            return
        }
        playJob = CommonUtils.launchCoroutine(activity.lifecycleScope, null, 0, StreamProgramLoader(this, stream, null), 3)
    }

    /**
     * z is passed through to LiveChannelsLoader2; onDataRefresh supplies player == null.
     */
    fun loadStreams(z: Boolean) {
        // The panel's service-suspension check runs first; a suspended service loads nothing.
        activity.lifecycleScope.launch { RemoteConfigCheck(this@LiveTvScreen).run(); if (!locked) LiveChannelsLoader2(this@LiveTvScreen, z)(this) }
    }

    fun refreshData() {
        // The returned job is not stored, so releasePlayer does not cancel this load.
        CommonUtils.launchCoroutine(activity.lifecycleScope, null, 0, CountLoader(this, null), 3)
    }

    /**
     * Prefers the refresh button, then the settings button, and returns null when neither is
     * shown; callers use ?. so focus then stays where it is.
     */
    fun findFocusTarget(): View? {
        val left: View = refreshButton
        val right: View? = settingsButton
        return when {
            left.isShown -> left
            right != null && right.isShown -> right
            else -> null
        }
    }

    fun showStatus(s: String, z: Boolean) {
        statusView.run {
            text = s
            visibility = View.VISIBLE
        }
        // z only toggles the spinner; the status text always becomes visible here.
        spinner.visibility = if (z) View.VISIBLE else View.GONE
    }

    /**
     * current is the first program whose [inicio, fin) contains now, and next is the first
     * starting at or after current's end, or after now when nothing is airing. With 10:00–11:00
     * and 11:00–12:00 at 10:30, the second is next. A null list clears and hides both lines.
     */
    fun updateProgramInfo(programs: List<Programa>?) {
        val now = System.currentTimeMillis()
        currentProgram = programs?.firstOrNull { now in it.inicio until it.fin }
        val nextProgram = programs?.firstOrNull { it.inicio >= (currentProgram?.fin ?: now) }
        nowView.text = currentProgram?.let { activity.getString(com.ziontv.tv.R.string.iv_ahora, it.titulo) }
            ?: ""
        nowView.visibility = if (currentProgram != null) View.VISIBLE else View.GONE
        nextView.text = nextProgram?.let {
            val time = SimpleDateFormat(if (prefs.is24HourClock) "HH:mm" else "h:mm a", Locale.getDefault()).format(Date(it.inicio))
            val label = time + "  " + it.titulo
            activity.getString(com.ziontv.tv.R.string.iv_despues, label)
        } ?: ""
        nextView.visibility = if (nextProgram != null) View.VISIBLE else View.GONE
        (lineBackground.parent as View).visibility = if (currentProgram == null) View.GONE else View.VISIBLE
        updateProgressBar()
    }

    fun updateClock() {
        val now = Date()
        val locale = Locale.getDefault()
        clockView.text = SimpleDateFormat(if (prefs.is24HourClock) "HH:mm" else "h:mm a", locale).format(now)
        // The date pattern comes from a locale skeleton; the first letter is uppercased because
        // some locales give lowercase weekday names.
        var text = SimpleDateFormat(
            DateFormat.getBestDateTimePattern(locale, "EEEEdMMMM"),
            locale
        ).format(now)
        if (text.isNotEmpty()) {
            text = text[0].toString().uppercase(Locale.ROOT) + text.substring(1)
        }
        dateView.text = text
    }

    fun updateProgressBar() {
        // Returns before the views exist or when no program is known.
        if (!::progressLine.isInitialized) return
        val current = currentProgram ?: return
        val now = System.currentTimeMillis()
        // Once the current program has ended, the guide is reloaded for the playing stream instead
        // of drawing the bar.
        if (now >= current.fin) {
            currentStream?.let { loadProgramGuide(it) }
            return
        }
        // Elapsed fraction clamped to 0..1, so 15 minutes into a 60-minute program gives 0.25.
        // coerceAtLeast(1) avoids dividing by zero when fin equals inicio.
        progressLine.scaleX = (((now - current.inicio).toFloat()) / (current.fin - current.inicio).coerceAtLeast(1L)).coerceIn(0f, 1f)
    }

    fun startPlayback(stream: LiveStream, z: Boolean) {
        // Does nothing until playChannel has built a player.
        val activePlayer = player ?: return
        val directUrl = stream.directUrl
        // Without a directUrl, the URL is built from the stored credentials: the TS form when z is
        // true, the live form otherwise. A directUrl is used as given.
        val directUrlOrDationUrl = if (directUrl == null) {
            val user = prefs.user
            val pass = prefs.pass
            if (z) {
                HostCache.buildTsUrl(stream.streamId, user, pass)
            } else {
                HostCache.buildLiveUrl(stream.streamId, user, pass)
            }
        } else {
            directUrl
        }
        val builder = TextFormat.mediaItemBuilder(directUrlOrDationUrl)
        if (!z && directUrl == null) {
            builder.setMimeType("application/x-mpegURL")
        }
        val mediaItem = builder.build()
        // The old item is stopped and cleared before the new one is set.
        activePlayer.stop()
        activePlayer.clearMediaItems()
        // Only direct URLs whose path ends in .m3u8, with the query removed first, go through the
        // HLS factory: a.m3u8?token=1 is checked as a.m3u8.
        val isHlsUrl = !z && directUrl != null &&
            directUrlOrDationUrl.substringBefore('?').endsWith(".m3u8", ignoreCase = true)
        val factory = hlsFactory
        if (isHlsUrl && factory != null) {
            activePlayer.setMediaSource(factory.createMediaSource(mediaItem))
        } else {
            activePlayer.setMediaItem(mediaItem)
        }
        activePlayer.prepare()
        activePlayer.setPlayWhenReady(true)
    }

    fun playChannel(stream: LiveStream) {
        // Ignored while hidden, while a menu is open or while locked.
        if (!visible) {
            return
        }
        if (menus.isOpen() || locked) {
            return
        }

        // The retry state is reset and any pending retry is cancelled, so retryPlayback starts
        // fresh for this channel.
        currentStream = stream
        playbackReady = false
        playbackRequested = false
        retryCount = 0
        handler.removeCallbacks(retryTask)
        prefs.setLastStream(stream.streamId)
        channelName.text = ChannelStatusFormatter.formatTitle(stream, stream.name.trim())
        val streamIcon = stream.streamIcon
        if (!streamIcon.isNullOrBlank()) {
            val logo = channelLogo
            val load = coil.Coil.imageLoader(logo.context)
            val request = coil.request.ImageRequest.Builder(logo.context)
            request.data(stream.streamIcon)
            request.target(logo)
            request.crossfade(true)
            request.placeholder(com.ziontv.tv.R.drawable.ip_ic_tv)
            load.enqueue(request.build())
        } else {
            channelLogo.setImageResource(com.ziontv.tv.R.drawable.ip_ic_tv)
        }
        // The track view is shown only while the video itself has focus.
        trackView.visibility = if (screenView.isFocused) View.VISIBLE else View.GONE
        showStatus(activity.getString(com.ziontv.tv.R.string.iv_sintonizando), true)
        // The player is built once and reused. The HLS factory and the default media source
        // factory share one HTTP data source factory, so both follow cross-protocol redirects and
        // send the same user agent.
        if (player == null) {
            val transferListener = DefaultHttpDataSource.Factory()
            transferListener.setAllowCrossProtocolRedirects(true)
            transferListener.setUserAgent("StreamBox")
            val hlsFactory = HlsMediaSource.Factory(transferListener)
            hlsFactory.setAllowChunklessPreparation(false)
            this.hlsFactory = hlsFactory
            val loadControl = BufferAwareAdaptiveSelection(1500, 5000, 15000, 30000, 3000)
            val rendererFactory = DefaultRenderersFactory(activity).apply { setExtensionRendererMode(2) }
            val built = ExoPlayer.Builder(activity, rendererFactory).apply {
                setMediaSourceFactory(DefaultMediaSourceFactory(transferListener))
                setLoadControl(loadControl)
                setAudioAttributes(AudioAttributes.Builder().setContentType(3).build(), true)
            }.build()
            built.setVideoTextureView(textureView)
            // The watchdog is registered both as a player listener and as a lifecycle observer;
            // releasePlayer detaches it.
            val watchdog = PlaybackWatchdog(activity, built, HomeScreenAction4(this, 7), HomeScreenAction4(this, 8))
            val listeners = built
            listeners.addListener(watchdog)
            activity.lifecycle.addObserver(watchdog)
            playerListener = watchdog
            val trackParams = built.trackSelectionParameters.buildUpon()
            trackParams.setTrackTypeDisabled(3, true)
            // Video track selection is capped at 1280 by 720.
            trackParams.setMaxVideoSize(1280, 720)
            built.trackSelectionParameters = trackParams.build()
            listeners.addListener(PlayerEventDispatcher4(this, 3))
            player = built
        }
        startPlayback(stream, false)
        // Rebinds every visible row item after currentStream has changed.
        channelList.adapter?.notifyItemRangeChanged(0, visibleStreams.size)
        loadProgramGuide(stream)
    }

    fun releasePlayer() {
        handler.removeCallbacks(retryTask)
        handler.removeCallbacks(timeoutTask)
        // clockTask stops here too, and it runs again only when onShow posts it.
        handler.removeCallbacks(clockTask)
        playJob?.cancel(null)
        playerListener?.detach()
        playerListener = null
        player?.let {
            it.stop()
            it.release()
        }
        player = null
        // hlsFactory is cleared together with the player, so the next playChannel builds both
        // again.
        hlsFactory = null
    }

    fun getFocusArea(view: View?): FocusArea {
        if (view == null) {
            return FocusArea.OTRA
        }
        // The checks run in order, so the top buttons and the video are matched before the column
        // and the row; a null view is OTRA.
        return when {
            view === refreshButton || view === settingsButton -> FocusArea.ARRIBA
            view === screenView -> FocusArea.PANTALLA
            columnViews.contains(view) -> FocusArea.COLUMNA
            channelList.findContainingItemView(view) != null -> FocusArea.FILA
            else -> FocusArea.OTRA
        }
    }

    companion object {
        // First failure retries with the alternative URL, then up to two delayed checks before giving up
        @JvmStatic
        fun retryPlayback(screen: LiveTvScreen) {
            // Removes any queued retryTask first, so at most one is pending. The first call while
            // not ready switches to the TS URL. After that, retryCount goes 0 to 1 and 1 to 2 with
            // a 2500 ms re-post each time, and at 3 the player stops and the no-load message is
            // shown.
            val stream = screen.currentStream ?: return
            screen.handler.removeCallbacks(screen.retryTask)
            if (!screen.playbackReady && !screen.playbackRequested) {
                screen.playbackRequested = true
                screen.startPlayback(stream, true)
                return
            }
            screen.retryCount++
            if (screen.retryCount > 2) {
                screen.player?.stop()
                screen.showStatus(screen.activity.getString(com.ziontv.tv.R.string.iv_no_carga), false)
                return
            }
            screen.handler.postDelayed(screen.retryTask, 2500L)
        }
    }
}
