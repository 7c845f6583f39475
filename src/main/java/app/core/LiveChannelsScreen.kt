/*
 * Runs the live TV home screen on a remote-driven layout: a header with two buttons and a clock, a
 * video preview, a menu column and a row of personal channels. buildScreenView creates every view
 * once, lazily through getRootView, and the lateinit fields it fills are read by all the other
 * methods. playChannel builds one ExoPlayer on first use, playStream chooses the URL for it, and
 * player errors flow through onPlaybackError into retries; releasePlayer tears all of this down on
 * pause and before another screen opens. onKeyEvent moves focus between the areas that
 * getFocusArea reports and turns channel keys into playChannel calls. A main-thread handler
 * refreshes the clock and guide progress while visible is set, and coroutines on the activity's
 * lifecycle scope load channels, counts and guide data.
 */
package app.core

import androidx.media3.common.AudioAttributes

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.text.format.DateFormat
import android.view.Gravity
import android.view.KeyEvent
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource.Factory as HlsMediaSourceFactory
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.lantatix.canales.HomeActivity
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.model.Programa
import com.lantatix.canales.temas.xciptv.CatalogoXciptvActivity
import com.lantatix.canales.temas.xciptv.SeriesXciptvActivity
import com.lantatix.canales.temas.xciptv.TvXciptvActivity
import com.ziontv.tv.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LiveChannelsScreen(home: HomeActivity) : BaseScreen(home) {
    @JvmField val viewFactory = ViewFactory2(home, 2)
    val settings = SettingsStore(home)
    /**
     * Separate preferences from settings; the only value read here is the comma-separated list of
     * recent channel ids under "recientes", read by recentIds.
     */
    val profilePrefs: SharedPreferences = home.getSharedPreferences("xcvivo", Context.MODE_PRIVATE)
    /**
     * Main-thread handler for the clock, guide, timeout and retry runnables; each one is removed
     * before being reposted, and all of them are removed on pause.
     */
    @JvmField val handler = Handler(Looper.getMainLooper())
    /**
     * Built on the first getRootView call, and onResume calls getRootView, so the whole tree
     * exists before any listener is attached.
     */
    @get:JvmName("lazyRootView") private val rootView by lazy { buildScreenView() }

    internal lateinit var screenView: FrameLayout
    lateinit var aspectRatioLayout: AspectRatioFrameLayout
    lateinit var textureView: TextureView
    lateinit var spinner: ProgressBar
    lateinit var statusText: TextView
    lateinit var trackView: TextView
    lateinit var logoView: ImageView
    lateinit var channelNameView: TextView
    lateinit var nowText: TextView
    lateinit var progressLine: View
    lateinit var progressBackground: View
    lateinit var nextText: TextView
    lateinit var recyclerView: RecyclerView
    lateinit var rowTitleView: TextView
    lateinit var subtitleView: TextView
    lateinit var durationView: TextView
    lateinit var titleView: TextView
    // Cuentas de canales, peliculas y series y vencimiento de la cuenta (ChannelListLoader3,
    // HomeCountsLoader, ExpiryDateUpdater2); buildScreenView los crea.
    lateinit var countView: TextView
    lateinit var movieCountView: TextView
    lateinit var seriesCountView: TextView
    lateinit var expiryView: TextView
    /**
     * The column item last focused or clicked. DPAD_RIGHT from the preview returns focus to it, or
     * to the first column item while it is null.
     */
    var footerView: View? = null

    /**
     * Index into visibleStreams of the row tile last focused. refreshRow moves it to the same
     * channel id after rebuilding the row, or resets it to 0.
     */
    @JvmField var selectedIndex = 0
    var ready = false
    /**
     * Created by playChannel and set to null by releasePlayer, so the first playChannel after a
     * pause builds a fresh player.
     */
    var player: ExoPlayer? = null
    /**
     * The watchdog attached to the current player, both as a player listener and as an activity
     * lifecycle observer; releasePlayer detaches it.
     */
    var playerLifecycle: PlaybackWatchdog? = null
    /**
     * Built together with the player. playStream uses it only for direct .m3u8 URLs, and skips it
     * while it is null.
     */
    var hlsFactory: HlsMediaSourceFactory? = null
    /**
     * The channel being played. The retry, guide and watchdog callbacks read it when they run, so
     * after a channel change any pending callback acts on the new stream.
     */
    var currentStream: LiveStream? = null
    /** Channel under the focus in the list; set by the list's focus listener. */
    var lastStream: LiveStream? = null
    /**
     * streamStarted becomes true on the first STATE_READY. streamFailed records that the alternate
     * URL has been tried, and retryCount counts the delayed retries. playChannel resets all three.
     */
    var streamStarted = false
    var streamFailed = false
    var retryCount = 0
    /**
     * True between onResume and onPause; the runnables and playChannel do nothing while it is
     * false.
     */
    var visible = false
    var released = false
    /**
     * Menu column items in the order they were added. onKeyEvent uses the first and last items as
     * the focus edges toward the header and toward the row.
     */
    val columnItems = mutableListOf<View>()

    /**
     * Returns null until buildScreenView has assigned screenView, so callers can ask for the view
     * without triggering the lazy build.
     */
    override fun getScreenView(): View? = if (::screenView.isInitialized) screenView else null

    override fun getRootView(): View = rootView

    /**
     * Returns true when the key is consumed. The checks run in order: left and right between the
     * two header buttons, then BACK, then focus recovery, then directional moves between areas,
     * and last channel up and down.
     */
    override fun onKeyEvent(event: KeyEvent): Boolean {
        val home: Activity = activity
        if (event.action == KeyEvent.ACTION_DOWN) {
            val focus = home.currentFocus
            val refreshBtn: View = refreshButton
            val altBtn: View? = secondaryButton
            val keyCode = event.keyCode
            // Only focus that is already on a header button is redirected here. If the secondary
            // button is null, this step is skipped.
            if (focus != null && altBtn != null) {
                if (focus === refreshBtn && keyCode == KeyEvent.KEYCODE_DPAD_LEFT && altBtn.isShown) {
                    altBtn.requestFocus()
                    return true
                }
                if (focus === altBtn && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && refreshBtn.isShown) {
                    refreshBtn.requestFocus()
                    return true
                }
            }
        }

        // Focus is read again because the first block only handles one narrow case; every later
        // step works from this value.
        val focus = home.currentFocus
        // BACK is consumed on both down and up but acts only on up. From any area other than the
        // preview it returns focus to the preview; from the preview it shows the exit dialog,
        // which finishes the activity.
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP) {
                if (getFocusArea(focus) != FocusArea.PANTALLA) {
                    screenView.requestFocus()
                } else {
                    DialogFactory.STYLE_DEFAULT.showStyledExitDialog(home) { home.finish() }
                }
            }
            return true
        }
        // Everything below acts only on key down; other actions are left unconsumed.
        if (event.action != KeyEvent.ACTION_DOWN) {
            return false
        }

        // When nothing is focused, or the focused view is hidden, the key is consumed and focus
        // goes back to the preview.
        if (focus == null || !focus.isShown) {
            screenView.requestFocus()
            return true
        }

        val area = getFocusArea(focus)
        val keyCode = event.keyCode
        // Directional keys follow the layout from buildScreenView: the header on top, the preview
        // on the left, the menu column on the right and the channel row below. Cases that do not
        // return true reach return false, which lets the system focus search move focus.
        if (keyCode != KeyEvent.KEYCODE_CHANNEL_UP && keyCode != KeyEvent.KEYCODE_CHANNEL_DOWN) {
            val items = columnItems
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> when (area) {
                    FocusArea.ARRIBA -> return true
                    // Up from the preview goes to the first shown header button. The key is
                    // consumed even when neither button is shown.
                    FocusArea.PANTALLA -> {
                        if (findFirstFocusable() != null) {
                            findFirstFocusable()?.requestFocus()
                        }
                        return true
                    }
                    FocusArea.COLUMNA -> {
                        // Only the top column item jumps to the header. Other items fall through,
                        // so focus moves to the item above, which addColumnItem linked through
                        // nextFocusUpId.
                        if (focus === items.first()) {
                            if (findFirstFocusable() != null) {
                                findFirstFocusable()?.requestFocus()
                            }
                            return true
                        }
                    }
                    FocusArea.FILA -> {
                        // Up from any tile in the row goes to the preview, including tiles that
                        // sit under the column.
                        screenView.requestFocus()
                        return true
                    }
                    FocusArea.OTRA -> {
                    }
                }
                KeyEvent.KEYCODE_DPAD_DOWN -> when (area) {
                    FocusArea.ARRIBA -> {
                        screenView.requestFocus()
                        return true
                    }
                    FocusArea.PANTALLA -> {
                        // Down from the preview focuses the row tile at selectedIndex, so coming
                        // back to the row lands on the last tile the user was on.
                        scrollToSelected()
                        return true
                    }
                    FocusArea.COLUMNA -> {
                        // Only the bottom column item leaves the column downward, to the selected
                        // row tile; the other items move within the column.
                        if (focus === items.last()) {
                            scrollToSelected()
                            return true
                        }
                    }
                    // The row is the bottom area, so down is consumed there.
                    FocusArea.FILA -> return true
                    FocusArea.OTRA -> {
                    }
                }
                KeyEvent.KEYCODE_DPAD_LEFT -> when (area) {
                    FocusArea.ARRIBA -> return true
                    FocusArea.PANTALLA -> return true
                    FocusArea.COLUMNA -> {
                        screenView.requestFocus()
                        return true
                    }
                    FocusArea.FILA -> {
                        // Left on the first tile is consumed so focus stays in the row. Other
                        // tiles fall through and move left by focus search.
                        val holder = recyclerView.findContainingItemView(focus)!!
                        if (recyclerView.getChildAdapterPosition(holder) == 0) {
                            return true
                        }
                    }
                    FocusArea.OTRA -> {
                    }
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> when (area) {
                    FocusArea.ARRIBA -> return true
                    FocusArea.PANTALLA -> {
                        // Right from the preview returns to the column item last used, or else to
                        // the first one. buildScreenView adds six column items, so first() has
                        // items to return.
                        val view = footerView ?: items.first()
                        view.requestFocus()
                        return true
                    }
                    // Column items also point nextFocusRightId at themselves, so right never
                    // leaves the column.
                    FocusArea.COLUMNA -> return true
                    FocusArea.FILA -> {
                    }
                    FocusArea.OTRA -> {
                    }
                }
                else -> {
                }
            }
            return false
        }

        // CHANNEL_UP steps forward through the row's channels and CHANNEL_DOWN steps back. Inside
        // this block, visible is the list of row channels, not the visibility flag.
        val direction = if (keyCode == KeyEvent.KEYCODE_CHANNEL_UP) 1 else -1
        val visible = visibleStreams
        if (visible.isNotEmpty()) {
            var currentIdx = -1
            var idx = 0
            for (stream in visible) {
                val s = currentStream
                if (s != null && stream.streamId == s.streamId) {
                    currentIdx = idx
                    break
                }
                idx++
            }
            // When the playing channel is not in the row, the step starts from index 0. Example:
            // with 5 channels and the current one at index 0, CHANNEL_DOWN gives nextIdx -1, so 4
            // is passed to TextFormat.getWrapped. Adding the size keeps the value non-negative for
            // a one-step move down.
            val actualIdx = if (currentIdx >= 0) currentIdx else 0
            val nextIdx = actualIdx + direction
            val newStream = TextFormat.getWrapped(nextIdx + visible.size, visible) as LiveStream
            playChannel(newStream)
        }
        // Channel keys are consumed even when the row is empty.
        return true
    }

    override fun onStart() {
        // Both calls start coroutines, so onStart returns before the counts, the expiry date or
        // the channel list are loaded.
        refreshData()
        loadChannels()
    }

    override fun onResume() {
        visible = true
        // Removing the runnable before posting keeps a single clock loop when onResume runs again.
        // The guide load waits 600 ms, and the window focus listener restarts the clock loop each
        // time the window regains focus.
        handler.removeCallbacks(refreshRunnable)
        handler.post(refreshRunnable)
        handler.removeCallbacks(epgRunnable)
        handler.postDelayed(epgRunnable, 600L)
        getRootView().viewTreeObserver.addOnWindowFocusChangeListener(focusListener)
    }

    override fun onPause() {
        // Clearing visible first stops the self-reposting clock loop, and any runnable that still
        // fires returns without effect. The player is released, so playback stops while the screen
        // is paused.
        visible = false
        handler.removeCallbacks(refreshRunnable)
        handler.removeCallbacks(epgRunnable)
        handler.removeCallbacks(timeoutRunnable)
        getRootView().viewTreeObserver.removeOnWindowFocusChangeListener(focusListener)
        releasePlayer()
    }

    override fun onRefresh() {
        refreshData()
    }

    /**
     * Drops the cached live catalog, the cached guide and this screen's channel list before
     * reloading, so the next load starts without them. The list argument is not read.
     */
    override fun onDataChanged(list: List<*>) {
        LiveCatalog.cachedLiveSnapshot = null
        EpgCache.cache = null
        allStreams = emptyList()
        loadChannels()
        refreshData()
    }

    /**
     * Same cache reset as onDataChanged, but counts are not refreshed. When the screen is visible
     * it also runs ChannelListLoader3, passing whether no player existed at that moment.
     */
    override fun onRefreshed() {
        LiveCatalog.cachedLiveSnapshot = null
        EpgCache.cache = null
        allStreams = emptyList()
        loadChannels()
        if (visible) {
            val wasNoPlayer = player == null
            activity.lifecycleScope.launch { ChannelListLoader3(this@LiveChannelsScreen, wasNoPlayer).load() }
        }
    }

    /**
     * Updates the clock and the guide progress, then reposts itself every 15 seconds while
     * visible. Once visible is false the chain stops until onResume posts it again.
     */
    val refreshRunnable: Runnable = Runnable {
        if (visible) {
            updateClock()
            updateEpgProgress()
            handler.postDelayed(refreshRunnable, 15_000L)
        }
    }

    /**
     * Delayed guide load for the current channel; onResume posts it.
     */
    val epgRunnable = Runnable {
        val stream = currentStream
        if (visible && stream != null) loadEpgFor(stream)
    }

    /**
     * A stream that has not reached STATE_READY when this runs is treated as a failure and goes
     * through onPlaybackError.
     */
    val timeoutRunnable = Runnable {
        if (visible && !streamStarted) onPlaybackError()
    }

    /**
     * Replays the current channel's primary URL. onPlaybackError posts it after a 2.5 second
     * delay.
     */
    val retryRunnable = Runnable {
        val stream = currentStream
        if (visible && stream != null) playStream(stream, false)
    }

    /**
     * Restarts the clock loop right away when the window regains focus, so the clock does not show
     * a stale time until the next 15-second tick.
     */
    val focusListener = ViewTreeObserver.OnWindowFocusChangeListener { hasFocus ->
        if (hasFocus && visible) {
            handler.removeCallbacks(refreshRunnable)
            handler.post(refreshRunnable)
        }
    }

    /**
     * The full channel list, which refreshRow draws visibleStreams from. onDataChanged and
     * onRefreshed clear it before reloading.
     */
    var allStreams: List<LiveStream> = emptyList()
    /**
     * The channels shown in the row, at most 30. The row adapter, selectedIndex and the channel
     * keys all index into this list.
     */
    var visibleStreams: List<LiveStream> = emptyList()
    /**
     * Favourite ids from settings, refreshed by refreshRow; bindChannelTile shows the star for
     * them.
     */
    var favoriteIds: Set<Long> = emptySet()
    var pendingStream: LiveStream? = null
    /**
     * The job of the running guide coroutine. loadEpgFor and releasePlayer cancel it before
     * anything else happens.
     */
    var epgJob: Job? = null
    /**
     * The program on air, chosen by showPrograms. updateEpgProgress reads it to scale the progress
     * line.
     */
    var currentProgram: Programa? = null
    var headerFrame: FrameLayout? = null
    var ratingText: TextView? = null
    lateinit var clockView: TextView
    lateinit var dateView: TextView
    lateinit var refreshButton: TextView
    var secondaryButton: FrameLayout? = null

    /** The first failure retries with the alternate URL, later ones are retried after a delay until the third. */
    fun onPlaybackError() {
        val stream = currentStream ?: return
        // Any pending retry is removed first, so repeated errors never leave two retries queued.
        handler.removeCallbacks(retryRunnable)
        // Trace: a stream that never starts fails once, so streamFailed is set and the alternate
        // URL plays. Its next failure makes retryCount 1 and posts a retry of the primary URL; the
        // next makes it 2 and posts another; the third makes it 3, which stops the player and
        // shows the error. A stream that had started and then fails skips the alternate URL and
        // goes straight to the delayed retries.
        if (!streamStarted && !streamFailed) {
            streamFailed = true
            playStream(stream, true)
        } else if (++retryCount > 2) {
            player?.stop()
            setStatus(activity.getString(R.string.xcv_no_carga), false)
        } else {
            handler.postDelayed(retryRunnable, 2500L)
        }
    }

    fun scrollToSelected() {
        if (visibleStreams.isEmpty()) {
            return
        }
        val last = visibleStreams.size - 1
        // Focuses the tile at selectedIndex, clamped to the row's range; for example,
        // selectedIndex 7 with 5 channels focuses index 4. Nothing happens when the row is empty.
        RecyclerFactory.focusPosition(recyclerView, selectedIndex.coerceIn(0, if (last < 0) 0 else last), 10)
    }

    /** Recent, favourite and last watched channels first, padded from the full catalog. */
    fun refreshRow() {
        favoriteIds = settings.getFavorites()
        val byId = allStreams.associateBy { it.streamId }
        // Insertion order in the LinkedHashMap is the row order, and the containsKey checks keep
        // each channel at the first position it earned. Ids with no matching channel in allStreams
        // are skipped.
        val ordered = LinkedHashMap<Long, LiveStream>()
        for (id in recentIds()) {
            val stream = byId[id]
            if (stream != null) {
                ordered[id] = stream
            }
        }
        for (id in favoriteIds) {
            if (!ordered.containsKey(id)) {
                val stream = byId[id]
                if (stream != null) {
                    ordered[id] = stream
                }
            }
        }
        val home: Activity = activity
        // Channels from the view counts are added in order, highest count first.
        for (entry in ChannelLayout.loadViewCounts(home).entries.sortedByDescending { it.value }) {
            val id = entry.key
            if (!ordered.containsKey(id)) {
                val stream = byId[id]
                if (stream != null) {
                    ordered[id] = stream
                }
            }
        }
        // Padding happens only when fewer than 12 channels were gathered, and it stops at 20.
        // Example: 3 recents and 2 favourites, one of them also recent, give 4 entries, so
        // channels from allStreams are appended in order until there are 20. With 12 or more
        // gathered, no padding is done.
        if (ordered.size < 12) {
            for (stream in allStreams) {
                if (ordered.size >= 20) break
                if (!ordered.containsKey(stream.streamId)) {
                    ordered[stream.streamId] = stream
                }
            }
        }
        // Whether the row held focus, and which channel was selected, are captured before the
        // adapter gets the new list, so both can be restored afterwards.
        val focus = home.currentFocus
        val rowHadFocus = focus != null && recyclerView.findContainingItemView(focus) != null
        val selectedId = visibleStreams.getOrNull(selectedIndex)?.streamId
        // The row keeps at most 30 channels even when recents, favourites and view counts add up
        // to more.
        visibleStreams = ordered.values.take(30)
        (recyclerView.adapter as ItemAdapter).setItems(visibleStreams)
        val index = visibleStreams.indexOfFirst { selectedId != null && it.streamId == selectedId }
        // The selection follows the same channel to its new position. If that channel left the
        // row, the selection resets to 0.
        selectedIndex = if (index < 0) 0 else index
        // Focus is moved only if the row held it. If the row is now empty, focus goes to the
        // preview.
        if (rowHadFocus) {
            if (visibleStreams.isEmpty()) {
                screenView.requestFocus()
            } else {
                RecyclerFactory.focusPosition(recyclerView, selectedIndex, 10)
            }
        }
        rowTitleView.visibility = if (visibleStreams.isEmpty()) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Returns the subtitle view so the caller can fill it later; the first three items of the
     * column keep theirs as the count views.
     */
    fun addColumnItem(iconRes: Int, titleRes: Int, parent: LinearLayout, subtitle: String, onClick: () -> Unit): TextView {
        val home: Context = activity
        val item = LinearLayout(home)
        item.orientation = LinearLayout.HORIZONTAL
        item.gravity = Gravity.CENTER_VERTICAL
        item.id = View.generateViewId()
        item.isFocusable = true
        item.isClickable = true
        item.contentDescription = home.getString(titleRes)
        item.background = ViewFactory2.stateDrawable(
            viewFactory.roundedBox(-16541789, 4, 1, -16724737),
            viewFactory.roundedBox(-1945881230, 4, 1, 1090519039),
            null,
        )
        val factory = viewFactory
        item.setPadding(factory.dp(16), 0, factory.dp(10), 0)
        val icon = ViewFactory2.whiteIconView(factory, iconRes)
        item.addView(icon, LinearLayout.LayoutParams(factory.dp(22), factory.dp(22)))
        val texts = LinearLayout(home)
        texts.orientation = LinearLayout.VERTICAL
        val title = factory.text(home.getString(titleRes), 14f, -1)
        val sub = factory.label(subtitle, 10.5f, -5195580, false, 1)
        texts.addView(title)
        val wrap = factory.wrapContent
        val subParams = LinearLayout.LayoutParams(wrap, wrap)
        subParams.topMargin = factory.dp(1)
        texts.addView(sub, subParams)
        val textParams: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(0, wrap, 1f)
        textParams.marginStart = factory.dp(14)
        item.addView(texts, textParams)
        item.setOnClickListener {
            // Clicking or focusing an item records it in footerView, before onClick runs.
            // DPAD_RIGHT from the preview uses it to come back to this item.
            footerView = item
            onClick()
        }
        item.setOnFocusChangeListener { view, hasFocus ->
            sub.isSelected = hasFocus
            if (hasFocus) footerView = view
        }
        val itemParams = LinearLayout.LayoutParams(factory.matchParent, factory.dp(48))
        val items = columnItems
        // Every item after the first gets a top gap and is linked both ways with the previous item
        // for up and down focus, so the column forms a chain in insertion order.
        if (items.isNotEmpty()) {
            itemParams.topMargin = factory.dp(7)
        }
        parent.addView(item, itemParams)
        if (items.isNotEmpty()) {
            item.nextFocusUpId = items.last().id
            items.last().nextFocusDownId = item.id
        }
        // Right from an item points back to itself, so right does not move focus out of the
        // column.
        item.nextFocusRightId = item.id
        items.add(item)
        return sub
    }

    fun loadEpgFor(stream: LiveStream) {
        // The previous guide job is cancelled and the program lines are cleared at once, before
        // deciding whether to load again.
        epgJob?.cancel(null)
        showPrograms(null)
        // Channels with a direct URL get no guide; their lines stay cleared.
        if (stream.directUrl != null) {
            return
        }
        // The qualified name calls the package-level loadEpgFor with this screen, not this member.
        // It runs in a coroutine whose Job is kept in epgJob.
        epgJob = activity.lifecycleScope.launch { app.core.loadEpgFor(this@LiveChannelsScreen, stream) }
    }

    fun loadChannels() {
        // ConfigGateJob runs to completion first. The channel list loads only after it, and only
        // if released is still false.
        activity.lifecycleScope.launch { ConfigGateJob(this@LiveChannelsScreen).run(); if (!released) ChannelListLoader3(this@LiveChannelsScreen, false).load() }
    }

    /** The visible header button, the refresh button first. */
    fun findFirstFocusable(): View? {
        // Only shown buttons count. The result is null when neither button is shown, and callers
        // then leave focus where it is.
        val refresh: View = refreshButton
        val alt: View? = secondaryButton
        val shownRefresh = if (refresh.isShown) refresh else null
        return shownRefresh ?: if (alt != null && alt.isShown) alt else null
    }

    fun setStatus(text: String, spinning: Boolean) {
        // The text shows over the preview, with or without the spinner; the player listener hides
        // both on STATE_READY.
        statusText.text = text
        statusText.visibility = View.VISIBLE
        spinner.visibility = if (spinning) View.VISIBLE else View.GONE
    }

    fun openFullscreen(stream: LiveStream) {
        // The preview player is released before the full-screen activity starts. The intent
        // carries the channel id and a true xc_completa flag.
        releasePlayer()
        val streamId = stream.streamId
        val home: Activity = activity
        home.startActivity(
            Intent(home, TvXciptvActivity::class.java).putExtra("stream_id", streamId)
                .putExtra("xc_completa", true)
        )
    }

    fun showPrograms(list: List<Programa>?) {
        // With a null or empty list, every guide line and the progress frame are hidden. List
        // order decides ties: the first program spanning now is current, and next is the first
        // program starting at or after the current one's end, or at or after now when nothing is
        // on air. Example: 10:00-11:00 and 11:00-12:00 at 10:30 give the first as current and the
        // second as next, because its start equals the first one's end.
        val now = System.currentTimeMillis()
        currentProgram = list?.firstOrNull { it.inicio <= now && it.fin > now }
        val next = list?.firstOrNull { it.inicio >= (currentProgram?.fin ?: now) }
        val home: Context = activity
        nowText.text = currentProgram?.let { home.getString(R.string.xcv_ahora, it.titulo) } ?: ""
        nowText.visibility = if (currentProgram != null) View.VISIBLE else View.GONE
        nextText.text = next?.let {
            // The start time uses the same 12 or 24 hour setting as the header clock.
            val time = SimpleDateFormat(if (settings.is24HourClock()) "HH:mm" else "h:mm a", Locale.getDefault())
                .format(Date(it.inicio))
            home.getString(R.string.xcv_despues, "$time  ${it.titulo}")
        } ?: ""
        nextText.visibility = if (next != null) View.VISIBLE else View.GONE
        (progressBackground.parent as View).visibility = if (currentProgram == null) View.GONE else View.VISIBLE
        // Progress is redrawn right away, rather than at the next 15-second tick.
        updateEpgProgress()
    }

    fun updateClock() {
        val date = Date()
        val locale = Locale.getDefault()
        clockView.text = SimpleDateFormat(if (settings.is24HourClock()) "HH:mm" else "h:mm a", locale).format(date)
        // The date pattern is localized for weekday, day and month. Only its first character is
        // upper-cased, and an empty result is left as it is.
        var text = SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, "EEEEdMMMM"), locale).format(date)
        if (text.isNotEmpty()) {
            text = text[0].uppercase() + text.substring(1)
        }
        dateView.text = text
    }

    fun updateEpgProgress() {
        // Guards calls made before buildScreenView has assigned the progress views.
        if (!::progressLine.isInitialized) {
            return
        }
        val program = currentProgram ?: return
        val now = System.currentTimeMillis()
        // Once the current program has ended, the guide is reloaded for the playing channel
        // instead of drawing a full bar; loadEpgFor clears the lines first.
        if (now >= program.fin) {
            val stream = currentStream
            if (stream != null) {
                loadEpgFor(stream)
            }
            return
        }
        // The line is scaled from its left edge, because buildScreenView sets pivotX to 0.
        // Example: a 10:00-11:00 program at 10:15 gives 15/60 = 0.25 of the track. The duration is
        // at least 1 ms, so a zero-length program does not divide by zero, and the result is
        // clamped to 0..1.
        progressLine.scaleX =
            ((now - program.inicio).toFloat() / (program.fin - program.inicio).coerceAtLeast(1L)).coerceIn(0f, 1f)
    }

    fun refreshData() {
        // The counts load first and then the expiry date, one after the other in a single
        // coroutine.
        activity.lifecycleScope.launch {
            HomeCountsLoader(this@LiveChannelsScreen).load()
            ExpiryDateUpdater2(this@LiveChannelsScreen).update()
        }
    }

    fun playStream(stream: LiveStream, alternate: Boolean) {
        // Does nothing without a player, so playChannel must have built one. A channel's directUrl
        // is used as it is in both modes. Otherwise HostCache builds the live URL in primary mode,
        // or the TS URL in alternate mode, from the stored user and pass.
        val player = player ?: return
        val directUrl = stream.directUrl
        val url = if (directUrl == null) {
            val server = settings.getUser()
            val account = settings.getPass()
            val streamId = stream.streamId
            if (alternate) {
                HostCache.buildTsUrl(streamId, server, account)
            } else {
                HostCache.buildLiveUrl(streamId, server, account)
            }
        } else {
            directUrl
        }
        val builder = MediaItem.Builder().setUri(url)
        // Only the built primary URL is marked as HLS by MIME type; for direct and alternate URLs
        // the media source factory infers the type from the URI.
        if (!alternate && directUrl == null) {
            builder.setMimeType("application/x-mpegURL")
        }
        val item = builder.build()
        // The previous item is stopped and cleared, so the new one replaces it rather than
        // queueing after it.
        player.stop()
        player.clearMediaItems()
        // Only direct URLs whose path ends in .m3u8 go through the HLS factory built in
        // playChannel. The query is cut off and case is ignored, so a path ending in .M3U8
        // followed by a query still matches. Alternate mode never matches.
        val isHls = !alternate && directUrl != null && url.substringBefore('?').endsWith(".m3u8", ignoreCase = true)
        val factory = hlsFactory
        if (isHls && factory != null) {
            player.setMediaSource(factory.createMediaSource(item))
        } else {
            player.setMediaItem(item)
        }
        player.prepare()
        player.playWhenReady = true
    }

    fun recentIds(): ArrayList<Long> {
        // The ids are read in stored order. Pieces that are not valid longs are dropped, so a
        // missing or malformed value gives an empty or shorter list.
        val raw = profilePrefs.getString("recientes", "")
        return (raw ?: "").split(',').mapNotNullTo(ArrayList()) { it.toLongOrNull() }
    }

    fun playChannel(stream: LiveStream) {
        // Ignored while the screen is paused or released, so a late click or channel key cannot
        // create a player behind a paused screen.
        if (!visible || released) {
            return
        }
        currentStream = stream
        // Retry state is reset for the new channel, and any queued retry for the previous channel
        // is dropped.
        streamStarted = false
        streamFailed = false
        retryCount = 0
        handler.removeCallbacks(retryRunnable)
        settings.setLastStream(stream.streamId)
        channelNameView.text = ChannelStatusFormatter.formatTitle(stream, stream.name.trim())
        val streamIcon = stream.streamIcon
        // The logo loads through Coil with a crossfade. A missing, blank or failed icon shows the
        // default live drawable.
        if (streamIcon != null && !streamIcon.isBlank()) {
            val logo = logoView
            val loader = coil.Coil.imageLoader(logo.context)
            val request = coil.request.ImageRequest.Builder(logo.context)
            request.data(stream.streamIcon)
            request.target(logo)
            request.crossfade(true)
            request.error(R.drawable.xc_ic_vivo)
            loader.enqueue(request.build())
        } else {
            logoView.setImageResource(R.drawable.xc_ic_vivo)
        }
        // The play hint is shown only if the preview has focus at this moment.
        trackView.visibility = if (screenView.isFocused) View.VISIBLE else View.GONE
        val home = activity
        setStatus(home.getString(R.string.xcv_sintonizando), true)
        // The player and its factories are built only when none exists; later calls reuse the
        // player and go straight to playStream.
        if (player == null) {
            val httpFactory = DefaultHttpDataSource.Factory()
            // Cross-protocol redirects are allowed, so an http URL that redirects to https, or the
            // other way, still loads. The same HTTP factory feeds both the HLS factory and the
            // default media source factory.
            httpFactory.setAllowCrossProtocolRedirects(true)
            httpFactory.setUserAgent("StreamBox")
            val factory = HlsMediaSourceFactory(httpFactory)
            factory.setAllowChunklessPreparation(false)
            hlsFactory = factory
            val loadControl = BufferAwareAdaptiveSelection(1500, 5000, 15000, 30000, 3000)
            val renderersFactory = DefaultRenderersFactory(home)
            renderersFactory.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)
            val builder = ExoPlayer.Builder(home, renderersFactory)
            builder.setMediaSourceFactory(DefaultMediaSourceFactory(httpFactory))
            builder.setLoadControl(loadControl)
            builder.setAudioAttributes(AudioAttributes.Builder().setContentType(3).build(), true)
            val newPlayer = builder.build()
            newPlayer.setVideoTextureView(textureView)
            // The watchdog receives two callbacks: one reports an error through onPlaybackError,
            // the other replays the current channel's primary URL. It is registered with both the
            // player and the activity lifecycle.
            val watchdog = PlaybackWatchdog(
                home,
                newPlayer,
                { onPlaybackError() },
                { currentStream?.let { playStream(it, false) } },
            )
            newPlayer.addListener(watchdog)
            home.lifecycle.addObserver(watchdog)
            playerLifecycle = watchdog
            // No subtitles, video capped at 720p
            newPlayer.trackSelectionParameters = newPlayer.trackSelectionParameters.buildUpon()
                .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true)
                .setMaxVideoSize(1280, 720)
                .build()
            // STATE_READY marks the stream as started. After that, errors go to the delayed
            // retries, and timeoutRunnable has no effect.
            newPlayer.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    if (playbackState == Player.STATE_READY) {
                        streamStarted = true
                        statusText.visibility = View.GONE
                        spinner.visibility = View.GONE
                    }
                }

                override fun onPlayerError(error: PlaybackException) {
                    onPlaybackError()
                }
            })
            // Assigned last, once all the listeners and settings are in place.
            player = newPlayer
        }
        playStream(stream, false)
        // Every row tile is rebound, so the playing dot moves to the new channel.
        recyclerView.adapter?.notifyItemRangeChanged(0, visibleStreams.size)
        loadEpgFor(stream)
    }

    fun releasePlayer() {
        // Pending retry, timeout and guide work is cancelled before the player is released. player
        // and hlsFactory are set to null, so the next playChannel builds new ones.
        handler.removeCallbacks(retryRunnable)
        handler.removeCallbacks(timeoutRunnable)
        handler.removeCallbacks(epgRunnable)
        epgJob?.cancel(null)
        playerLifecycle?.detach()
        playerLifecycle = null
        val current = player
        if (current != null) {
            current.stop()
            current.release()
        }
        player = null
        hlsFactory = null
    }

    /**
     * Builds the screen on a 960 x 540 canvas: the header (update button with the VPN card, date
     * and clock), the video preview with its channel info, the menu column (whose subtitles carry
     * the counts) and the row of personal channels with the account expiry.
     */
    private fun buildScreenView(): View {
        val home = activity as HomeActivity
        val f = viewFactory
        val wrap = f.wrapContent
        val match = f.matchParent
        val root = FrameLayout(home)
        val canvas = FrameLayout(home)
        canvas.clipChildren = false
        canvas.clipToPadding = false
        // All the positions below are offsets on this fixed canvas, which is centered in the root.
        root.addView(canvas, FrameLayout.LayoutParams(f.dp(960), f.dp(540), Gravity.CENTER))

        // Keeping the two header buttons in refreshButton and secondaryButton is what lets
        // getFocusArea and findFirstFocusable recognize them.
        refreshButton = home.createUpdateButton()
        val vpnCard = TvHelper.newCard(home, 30)
        secondaryButton = vpnCard
        val header = FrameLayout.LayoutParams(wrap, f.dp(30), Gravity.START or Gravity.TOP)
        header.leftMargin = f.dp(40)
        header.topMargin = f.dp(22)
        canvas.addView(TvHelper.wrapWithLayout(refreshButton, vpnCard), header)
        val clockRow = LinearLayout(home)
        clockRow.orientation = LinearLayout.HORIZONTAL
        clockRow.gravity = Gravity.BOTTOM
        dateView = f.text("", 13f, -5654324, false, 1)
        clockView = f.text("", 24f, Color.WHITE, true, 1)
        val dateParams = LinearLayout.LayoutParams(wrap, wrap)
        dateParams.bottomMargin = f.dp(4)
        dateParams.marginEnd = f.dp(12)
        clockRow.addView(dateView, dateParams)
        clockRow.addView(clockView)
        val clockParams = FrameLayout.LayoutParams(wrap, wrap, Gravity.END or Gravity.TOP)
        clockParams.rightMargin = f.dp(40)
        clockParams.topMargin = f.dp(16)
        canvas.addView(clockRow, clockParams)

        // Video preview: a click opens the channel full screen (or the live TV screen).
        val screen = FrameLayout(home)
        screen.id = View.generateViewId()
        screen.isFocusable = true
        screen.isClickable = true
        screen.background = f.roundedBox(Color.BLACK, 12, 0, 0)
        screen.foreground = ViewFactory2.stateDrawable(f.roundedBox(0, 12, 3, -16724737), f.roundedBox(0, 12, 1, 654311423), null)
        screen.outlineProvider = ViewOutlineProvider.BACKGROUND
        screen.clipToOutline = true
        screen.setOnClickListener(ClickRouter2(this, 19, null))
        // screenView must be set here, before showPrograms runs below and before onKeyEvent or
        // getFocusArea use it.
        screenView = screen
        aspectRatioLayout = AspectRatioFrameLayout(home)
        aspectRatioLayout.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        // Video is drawn to a TextureView inside an aspect-ratio frame fitted to the preview;
        // playChannel attaches it to the player.
        textureView = TextureView(home)
        aspectRatioLayout.addView(textureView, FrameLayout.LayoutParams(match, match))
        screen.addView(aspectRatioLayout, FrameLayout.LayoutParams(match, match, Gravity.CENTER))
        val loading = LinearLayout(home)
        loading.orientation = LinearLayout.VERTICAL
        loading.gravity = Gravity.CENTER_HORIZONTAL
        spinner = ProgressBar(home)
        spinner.isIndeterminate = true
        spinner.indeterminateTintList = ColorStateList.valueOf(-16724737)
        loading.addView(spinner, LinearLayout.LayoutParams(f.dp(34), f.dp(34)))
        statusText = f.text(home.getString(R.string.xcv_sintonizando), 14f, -1642760, false, 2)
        statusText.gravity = Gravity.CENTER
        val statusParams = LinearLayout.LayoutParams(f.dp(420), wrap)
        statusParams.topMargin = f.dp(10)
        loading.addView(statusText, statusParams)
        screen.addView(loading, FrameLayout.LayoutParams(wrap, wrap, Gravity.CENTER))
        trackView = f.text(home.getString(R.string.xc_reproducir), 11f, Color.WHITE, true, 1)
        trackView.background = f.roundedBox(-1728053248, 4, 0, 0)
        trackView.setPadding(f.dp(8), f.dp(3), f.dp(8), f.dp(3))
        // Starts hidden; playChannel shows it only while the preview has focus.
        trackView.visibility = View.GONE
        val trackParams = FrameLayout.LayoutParams(wrap, wrap, Gravity.END or Gravity.TOP)
        trackParams.rightMargin = f.dp(14)
        trackParams.topMargin = f.dp(14)
        screen.addView(trackView, trackParams)
        val shade = FrameLayout(home)
        shade.background = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(0, -1291845632, -436207616))
        val info = LinearLayout(home)
        info.orientation = LinearLayout.HORIZONTAL
        info.gravity = Gravity.BOTTOM
        logoView = ImageView(home)
        logoView.scaleType = ImageView.ScaleType.FIT_CENTER
        logoView.background = f.roundedBox(654311423, 8, 0, 0)
        logoView.setPadding(f.dp(5), f.dp(5), f.dp(5), f.dp(5))
        info.addView(logoView, LinearLayout.LayoutParams(f.dp(58), f.dp(58)))
        val texts = LinearLayout(home)
        texts.orientation = LinearLayout.VERTICAL
        channelNameView = f.text("", 18f, Color.WHITE, true, 1)
        texts.addView(channelNameView)
        nowText = f.text("", 13f, -1642760, false, 1)
        val nowParams = LinearLayout.LayoutParams(match, wrap)
        nowParams.topMargin = f.dp(2)
        texts.addView(nowText, nowParams)
        // progressBackground and progressLine share a frame, which showPrograms hides as a whole.
        val track = FrameLayout(home)
        progressBackground = View(home)
        progressBackground.background = f.roundedBox(872415231, 2, 0, 0)
        progressLine = View(home)
        progressLine.background = f.roundedBox(-16724737, 2, 0, 0)
        progressLine.pivotX = 0f
        progressLine.scaleX = 0f
        track.addView(progressBackground, FrameLayout.LayoutParams(match, match))
        track.addView(progressLine, FrameLayout.LayoutParams(match, match))
        val trackLine = LinearLayout.LayoutParams(f.dp(260), f.dp(3))
        trackLine.topMargin = f.dp(5)
        texts.addView(track, trackLine)
        nextText = f.text("", 11.5f, -5654324, false, 1)
        val nextParams = LinearLayout.LayoutParams(match, wrap)
        nextParams.topMargin = f.dp(4)
        texts.addView(nextText, nextParams)
        val textsParams = LinearLayout.LayoutParams(0, wrap, 1f)
        textsParams.marginStart = f.dp(12)
        info.addView(texts, textsParams)
        val infoParams = FrameLayout.LayoutParams(match, wrap, Gravity.BOTTOM)
        infoParams.leftMargin = f.dp(16)
        infoParams.rightMargin = f.dp(16)
        infoParams.bottomMargin = f.dp(14)
        shade.addView(info, infoParams)
        screen.addView(shade, FrameLayout.LayoutParams(match, f.dp(130), Gravity.BOTTOM))
        // Hides the guide lines until a channel's guide arrives.
        showPrograms(null)
        val screenParams = FrameLayout.LayoutParams(f.dp(576), f.dp(324), Gravity.START or Gravity.TOP)
        screenParams.leftMargin = f.dp(40)
        screenParams.topMargin = f.dp(70)
        canvas.addView(screen, screenParams)

        // Menu column; the counts land in the subtitles of the first three items.
        val column = LinearLayout(home)
        column.orientation = LinearLayout.VERTICAL
        column.clipChildren = false
        column.clipToPadding = false
        // Each item that opens another screen releases the player first, so playback does not
        // continue behind the new activity.
        countView = addColumnItem(R.drawable.xc_ic_vivo, R.string.xc_tv_en_vivo, column, "") {
            releasePlayer()
            home.startActivity(Intent(home, TvXciptvActivity::class.java))
        }
        movieCountView = addColumnItem(R.drawable.xc_ic_peliculas, R.string.xc_peliculas, column, "") {
            releasePlayer()
            home.startActivity(Intent(home, CatalogoXciptvActivity::class.java))
        }
        seriesCountView = addColumnItem(R.drawable.xc_ic_series, R.string.xc_series, column, "") {
            releasePlayer()
            home.startActivity(Intent(home, SeriesXciptvActivity::class.java))
        }
        addColumnItem(R.drawable.xc_ic_deportes, R.string.xc_deportes, column, "") {
            // ready stays set until the launch ends, so repeated clicks start one launch.
            if (!ready) {
                ready = true
                releasePlayer()
                home.lifecycleScope.launch { launchHomeCoroutine(this@LiveChannelsScreen) }
            }
        }
        addColumnItem(R.drawable.xc_ic_buscar, R.string.xc_buscar, column, "") {
            releasePlayer()
            home.openSearch()
        }
        addColumnItem(R.drawable.xc_ic_config, R.string.xc_ajustes, column, "") {
            releasePlayer()
            home.openSettingsSection()
        }
        val columnParams = FrameLayout.LayoutParams(f.dp(284), f.dp(324), Gravity.START or Gravity.TOP)
        columnParams.leftMargin = f.dp(636)
        columnParams.topMargin = f.dp(70)
        canvas.addView(column, columnParams)

        // Row of personal channels, its title and the account expiry.
        rowTitleView = f.text(home.getString(R.string.xc_favoritos), 12f, -16724737, true, 1)
        rowTitleView.letterSpacing = 0.14f
        val titleParams = FrameLayout.LayoutParams(wrap, wrap, Gravity.START or Gravity.TOP)
        titleParams.leftMargin = f.dp(40)
        titleParams.topMargin = f.dp(408)
        canvas.addView(rowTitleView, titleParams)
        expiryView = f.text("", 11.5f, -5654324, false, 1)
        val expiryParams = FrameLayout.LayoutParams(wrap, wrap, Gravity.END or Gravity.TOP)
        expiryParams.rightMargin = f.dp(40)
        expiryParams.topMargin = f.dp(408)
        canvas.addView(expiryView, expiryParams)
        recyclerView = RecyclerFactory.newRecyclerView(home, true)
        recyclerView.setPadding(f.dp(40), f.dp(6), f.dp(40), f.dp(6))
        recyclerView.clipToPadding = false
        // The adapter starts with the empty visibleStreams and gets the real list from refreshRow.
        // Tiles are created by createChannelTile and bound by bindChannelTile.
        recyclerView.adapter = ItemAdapter(visibleStreams, { _: Any?, _: Any? -> createChannelTile() }, { view: Any?, item: Any?, position: Any? ->
            bindChannelTile(view as View, item as LiveStream, position as Int)
        })
        val rowParams = FrameLayout.LayoutParams(match, f.dp(108), Gravity.START or Gravity.TOP)
        rowParams.topMargin = f.dp(426)
        canvas.addView(recyclerView, rowParams)
        // Fills the clock and date once; refreshRunnable keeps them current afterwards.
        updateClock()
        return root
    }

    /** A channel tile of the row: the logo (or the name's initials), the favourite star, the playing dot and the name. */
    private fun createChannelTile(): View {
        val home: Context = activity
        val f = viewFactory
        val tile = LinearLayout(home)
        tile.orientation = LinearLayout.VERTICAL
        tile.gravity = Gravity.CENTER_HORIZONTAL
        tile.isFocusable = true
        tile.isClickable = true
        tile.background = ViewFactory2.stateDrawable(f.roundedBox(-16541789, 6, 2, -16724737), f.roundedBox(-1945881230, 6, 1, 1090519039), null)
        tile.setPadding(f.dp(4), f.dp(4), f.dp(4), f.dp(4))
        val tileParams = RecyclerView.LayoutParams(f.dp(104), f.dp(96))
        tileParams.marginEnd = f.dp(10)
        tile.layoutParams = tileParams
        val frame = FrameLayout(home)
        frame.background = f.roundedBox(654311423, 4, 0, 0)
        frame.outlineProvider = ViewOutlineProvider.BACKGROUND
        frame.clipToOutline = true
        val logo = ImageView(home)
        logo.scaleType = ImageView.ScaleType.FIT_CENTER
        // Child views carry tags so binding can find them with findViewWithTag. bindChannelTile
        // uses "fav" and "suena", and bindChannelFace receives the whole tile.
        logo.tag = "logo"
        frame.addView(logo, FrameLayout.LayoutParams(f.matchParent, f.matchParent))
        val letters = f.text("", 15f, Color.WHITE, true, 2)
        letters.tag = "letras"
        letters.gravity = Gravity.CENTER
        frame.addView(letters, FrameLayout.LayoutParams(f.matchParent, f.matchParent))
        val star = f.text("\u2605", 11f, -14592, true, 1)
        star.tag = "fav"
        frame.addView(star, FrameLayout.LayoutParams(f.wrapContent, f.wrapContent, Gravity.END or Gravity.TOP))
        val dot = View(home)
        dot.tag = "suena"
        dot.background = f.ovalOrRectDrawable(-50384, 0)
        val dotParams = FrameLayout.LayoutParams(f.dp(7), f.dp(7), Gravity.START or Gravity.TOP)
        dotParams.topMargin = f.dp(3)
        frame.addView(dot, dotParams)
        tile.addView(frame, LinearLayout.LayoutParams(f.matchParent, 0, 1f))
        val name = f.text("", 10.5f, -1381654, false, 1)
        name.tag = "nombre"
        name.gravity = Gravity.CENTER
        val nameParams = LinearLayout.LayoutParams(f.matchParent, f.wrapContent)
        nameParams.topMargin = f.dp(3)
        tile.addView(name, nameParams)
        return tile
    }

    /**
     * Binds a recycled tile: bindChannelFace fills its face, the star shows for favourites, the
     * dot shows for the playing channel, and the click listener gets the bound position.
     */
    private fun bindChannelTile(view: View, stream: LiveStream, position: Int) {
        bindChannelFace(view, stream)
        view.findViewWithTag<View>("fav").visibility = if (favoriteIds.contains(stream.streamId)) View.VISIBLE else View.GONE
        view.findViewWithTag<View>("suena").visibility = if (currentStream?.streamId == stream.streamId) View.VISIBLE else View.GONE
        view.setOnClickListener(DispatchingClickListener(this, position, stream, 25))
        view.setOnFocusChangeListener { v, hasFocus ->
            val scale = if (hasFocus) 1.08f else 1.0f
            v.animate().scaleX(scale).scaleY(scale).setDuration(120L).start()
            if (hasFocus) {
                // The adapter position is preferred, because a recycled tile may have been bound
                // at another position. When the view is not attached to the adapter and -1 comes
                // back, the bound position is used.
                selectedIndex = recyclerView.getChildAdapterPosition(v).takeIf { it >= 0 } ?: position
                lastStream = visibleStreams.getOrNull(selectedIndex)
            }
        }
    }

    /**
     * Checks run from the header buttons to the preview, then the column, then any view inside a
     * row tile, so a view belongs to the first area that matches. Null and everything else count
     * as OTRA.
     */
    fun getFocusArea(view: View?): FocusArea {
        if (view == null) {
            return FocusArea.OTRA
        }
        val refresh: View = refreshButton
        if (view === refresh || view === secondaryButton) {
            return FocusArea.ARRIBA
        }
        if (view === screenView) {
            return FocusArea.PANTALLA
        }
        if (columnItems.contains(view)) {
            return FocusArea.COLUMNA
        }
        return if (recyclerView.findContainingItemView(view) != null) FocusArea.FILA else FocusArea.OTRA
    }
}

/**
 * Areas that getFocusArea assigns to the focused view: ARRIBA for the header buttons, PANTALLA for
 * the preview, COLUMNA for the menu column, FILA for the channel row, and OTRA for anything else.
 */
enum class FocusArea {
    ARRIBA,
    PANTALLA,
    COLUMNA,
    FILA,
    OTRA
}
