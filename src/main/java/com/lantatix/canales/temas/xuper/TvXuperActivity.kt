/*
 * Runs a TV live-channel screen: a full-screen ExoPlayer view with a left panel of three columns
 * (sections, groups of a section, channels of a group), a bottom info strip and a full-screen
 * block notice, all built in code in onCreate. onCreate ends with showLoading, which launches
 * TvXuperLoadTask; applyLoadedConfig then expects sections, currentGroups and allChannels to be
 * filled, and it builds the adapters and picks the first channel. Choosing a group fills
 * currentChannels, which zapChannel and scrollToChannel read. showStream resets the retry state
 * and calls playStream, and scheduleRetry walks fallbackUsed, directAttempted and retryCount on
 * failures. Delayed work runs on the main-looper handler or lifecycleScope, and a non-null
 * blockReason turns showStream and playStream into no-ops.
 */
package com.lantatix.canales.temas.xuper

import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import app.core.AppHelpers
import app.core.AppHelpers2
import app.core.BufferAwareAdaptiveSelection

import app.core.HostCache

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.DateFormat
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewOutlineProvider
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextClock
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lantatix.canales.ActivationActivity
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.model.RemoteConfig
import com.ziontv.tv.R
import app.core.ActivityThunk
import app.core.AppConstants
import app.core.BaseActivity
import app.core.Category
import app.core.GenreItem
import app.core.saveStream
import app.core.channelNumber
import com.lantatix.canales.model.LiveCategory
import app.core.ChannelGroup16
import app.core.ChannelLayout
import app.core.ChannelNowPlayingUpdater
import app.core.DispatchLambda3
import app.core.EventDispatcher6
import app.core.ItemAdapter5
import app.core.MainDialogs
import app.core.PlaybackWatchdog
import app.core.PlayerEventForwarder
import coil.request.ImageRequest
import app.core.TvXuperRowFactory
import app.core.ScrollRunnable3
import app.core.SettingsStore
import app.core.StreamCatalog3
import app.core.StreamHelpers
import app.core.ThemeManager
import app.core.TvXuperLoadTask
import app.core.TvXuperRowBinder
import app.core.UiHelpers
import app.core.UpdateNowNextTask
import app.core.ViewFactory2
import app.core.ViewHelpers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.Locale

class TvXuperActivity : BaseActivity() {
    @JvmField var currentGroups: List<GenreItem> = emptyList()
    /**
     * Starts at 2: in single-section mode, rebuildSections puts search at index 0, favorites at 1
     * and the full channel list at 2.
     */
    @JvmField var selectedGroup = 2
    @JvmField var currentChannels: List<LiveStream> = emptyList()
    var allChannels: List<LiveStream> = emptyList()
    var nameOverrides: Map<Long, String> = emptyMap()
    /** Group name of each stream id (boxed Long keys), as StreamCatalog3 maps them; TvXuperLoadTask sets it. */
    var channelToGroup: Map<*, *> = emptyMap<Long, String>()
    var nowTitles: Map<Long, String> = emptyMap()
    /**
     * onCreate replaces this with the set read from prefs. toggleFavorite mutates it and writes it
     * back each time, and rebuildSections passes a copy into the layout.
     */
    var favorites: MutableSet<Long> = LinkedHashSet()
    @JvmField var currentStream: LiveStream? = null

    /**
     * Picks which branch of dispatchKeyEvent handles a key: panel navigation when true,
     * full-screen remote shortcuts when false.
     */
    @JvmField var controlsVisible = true
    /**
     * Read from the "xp_completa" extra. When true, Back with the panel hidden finishes the
     * activity, and a launch with an explicit stream_id opens full screen.
     */
    var fullListMode = false
    /**
     * When non-null, playStream and showStream return at once. setBlockReason changes it and shows
     * the text in blockNoticeView.
     */
    @JvmField var blockReason: String? = null
    /**
     * Now/next lookup for the stream on screen. showStream cancels it before starting another, so
     * a slow result from an old channel is dropped.
     */
    var currentJob: Job? = null

    @JvmField var sections: List<Category> = emptyList()
    @JvmField var sectionIndex = 0
    /**
     * True only when more than one non-empty section was built. It switches between a visible
     * section column and a single flattened group list.
     */
    @JvmField var multiSection = true
    /**
     * Adult section from ChannelLayout, or null for a kids profile; adultEnabled decides whether
     * its groups are shown.
     */
    var featuredSection: ChannelGroup16? = null
    @JvmField var adultEnabled = false

    /**
     * rebuildSections does nothing until both the catalog and the remote config are set.
     */
    var configSource: StreamCatalog3? = null
    var remoteConfig: RemoteConfig? = null

    var player: ExoPlayer? = null
    /**
     * Used by playStream only for direct URLs whose path ends in .m3u8.
     */
    var hlsFactory: HlsMediaSource.Factory? = null
    var playerSession: EventDispatcher6? = null

    /**
     * Retry state for the current stream. showStream clears all three, and scheduleRetry advances
     * them.
     */
    @JvmField var fallbackUsed = false
    var directAttempted = false
    @JvmField var retryCount = 0
    /**
     * Per-stream time from StreamHelpers.record. scheduleRetry reads it with StreamHelpers.timeFor
     * so it saves a failing stream at most once every 30 minutes.
     */
    val lastWatchedTimes = LinkedHashMap<Long, Long>()
    /**
     * Timestamps for scheduleRetry. Entries older than 10 minutes are dropped before counting, and
     * 3 or more remaining entries block the save.
     */
    val recentRetries = ArrayDeque<Long>()
    val trackedIds = LinkedHashSet<Long>()

    /**
     * Every delayed task of this screen is posted here, so removeCallbacks on the same instance
     * cancels it and onDestroy can clear them all at once.
     */
    @JvmField val handler = Handler(Looper.getMainLooper())
    /**
     * Each task is its own ScrollRunnable3 instance, so each can be removed from the handler by
     * identity without touching the others.
     */
    val hideStripTask = ScrollRunnable3(this, 0)
    val retryTask = ScrollRunnable3(this, 1)
    val hideLoadingTask = ScrollRunnable3(this, 2)
    @JvmField var pendingIndex = -1
    @JvmField val deferredTask = ScrollRunnable3(this, 3)

    /**
     * Static helpers that take the activity explicitly and read or write its public fields.
     */
    companion object {
        const val defaultCode = 0

        /** Fallo de reproducción: primero prueba la otra URL, luego reintenta con espera creciente. */
        @JvmStatic
        fun scheduleRetry(activity: TvXuperActivity) {
            // Does nothing without a current stream or while blocked, so a late failure after
            // setBlockReason does not restart playback.
            val stream = activity.currentStream
            if (stream != null && activity.blockReason == null) {
                val handler = activity.handler
                val retryTask = activity.retryTask
                // Drops any queued retry first, so one failure never leaves two retries pending.
                handler.removeCallbacks(retryTask)
                val fallbackUsed = activity.fallbackUsed
                // First failure of a channel: replay at once with forceHls = true, which switches
                // from the TS URL to the HLS URL built from the stream id.
                if (!fallbackUsed && !activity.directAttempted) {
                    activity.directAttempted = true
                    activity.playStream(stream, true)
                } else {
                    // Later failures count up. With fallbackUsed false, retryCount 1, 2 and 3 post
                    // retries, and the fourth failure (retryCount 4) shows the toast and stops.
                    val attempt = ++activity.retryCount
                    if (!fallbackUsed) {
                        if (attempt == 1) {
                            val now = System.currentTimeMillis()
                            val last = StreamHelpers.timeFor(stream, activity.lastWatchedTimes)
                            // Runs only on the first counted retry, and only if no time was stored
                            // for this stream or the stored one is at least 1800000 ms (30
                            // minutes) old.
                            if (now - (last ?: 0L) >= 1800000L) {
                                val recent = activity.recentRetries
                                // Solo cuentan los intentos de los últimos 10 minutos.
                                while (recent.isNotEmpty() && now - recent.first() > 600000L) {
                                    recent.removeFirst()
                                }
                                // Fewer than 3 retries in the last 10 minutes: store the new time
                                // and save the stream with its current now-playing title, or "" if
                                // none is known.
                                if (recent.size < 3) {
                                    activity.lastWatchedTimes[stream.streamId] =
                                        StreamHelpers.record(now, recent, now)
                                    val nowTitle = activity.nowTitles[stream.streamId] ?: ""
                                    activity.lifecycleScope.launch {
                                        activity.saveStream(stream, nowTitle)
                                    }
                                }
                            }
                        }
                        Toast.makeText(activity, R.string.live_error, Toast.LENGTH_SHORT).show()
                        // Gives up after the third delayed retry; no further retry is posted until
                        // showStream resets the count.
                        if (activity.retryCount > 3) return
                    }
                    // Backoff of retryCount × 2 s capped at 8 s, so delays are 2000, 4000 and 6000
                    // ms. With fallbackUsed true there is no toast and no limit, so retries
                    // continue every 8000 ms from the fourth on.
                    handler.postDelayed(retryTask, (activity.retryCount * 2000L).coerceAtMost(8000L))
                }
            }
        }

        /** Monta los carriles con la configuración cargada y elige el canal inicial. */
        @JvmStatic
        fun applyLoadedConfig(activity: TvXuperActivity, config: RemoteConfig) {
            // Fresh adapters for both columns on each call. The numbers passed to
            // TvXuperRowFactory and TvXuperRowBinder pick the row kind of each column.
            activity.secsRecycler.adapter =
                ItemAdapter5(activity.sections, TvXuperRowFactory(activity, 0), TvXuperRowBinder(activity, 0))
            activity.groupsRecycler.adapter =
                ItemAdapter5(activity.currentGroups, TvXuperRowFactory(activity, 1), TvXuperRowBinder(activity, 1))
            // Without channels, only the empty message is shown and nothing plays.
            if (activity.allChannels.isNotEmpty()) {
                val extraId = activity.intent.getLongExtra("stream_id", -1L)
                // A missing or non-positive stream_id extra counts as no request.
                val requestedId: Long? = if (extraId <= 0L) null else extraId
                // Matches the configured start channel case-insensitively: first an exact
                // display-name match, then any channel whose name contains it. An empty setting
                // disables both.
                val preferred = config.startChannel.lowercase(Locale.ROOT)
                val preferredStream = if (preferred.isNotEmpty()) {
                    activity.allChannels.firstOrNull {
                        StreamHelpers.displayName(it).lowercase(Locale.ROOT) == preferred
                    } ?: activity.allChannels.firstOrNull {
                        UiHelpers.containsLowerCase(it.name, Locale.ROOT, "toLowerCase(...)", preferred, false)
                    }
                } else {
                    null
                }
                // Priority: the channel id requested by the intent, then the last channel saved in
                // prefs, then the configured start channel, then the first channel.
                val stream = activity.allChannels.firstOrNull { requestedId != null && it.streamId == requestedId }
                    ?: activity.allChannels.firstOrNull { it.streamId == activity.prefs.getLastStream() }
                    ?: preferredStream
                    ?: activity.allChannels.first()

                val list = activity.intent.getStringExtra("xp_lista")
                val streamId = stream.streamId
                val firstEntries = activity.sections.first().groups
                // Finds where the chosen channel lives. Outside the favorites list, it takes the
                // first section with a type-3 group holding the stream, skipping the group titled
                // like the literal below. If none holds it, it uses section 0 and, in
                // single-section mode, the full-list group (type 2). For "favoritos" it uses the
                // favorites group (type 1) in single-section mode. Example: in single-section
                // mode, a stream found only in the group at index 5 gives (0, 5).
                val position: Pair<Int, Int> = run {
                    if (list != "favoritos") {
                        activity.sections.forEachIndexed { sectionPos, section ->
                            val groupPos = section.groups.indexOfFirst { entry ->
                                entry.type == 3 && entry.title != "\ud83d\udd25  M\u00e1s vistos" &&
                                    entry.streams.any { it.streamId == streamId }
                            }
                            if (groupPos >= 0) return@run sectionPos to groupPos
                        }
                        val groupPos = if (!activity.multiSection) {
                            firstEntries.indexOfFirst { it.type == 2 }.let { if (it >= 0) it else 0 }
                        } else {
                            0
                        }
                        0 to groupPos
                    } else {
                        val groupPos = if (!activity.multiSection) {
                            firstEntries.indexOfFirst { it.type == 1 }.let { if (it >= 0) it else 0 }
                        } else {
                            0
                        }
                        0 to groupPos
                    }
                }
                val (sectionPos, groupPos) = position
                // The groups adapter is refilled only when the section changes; the section list
                // is redrawn in every case to show the new selection.
                if (sectionPos != activity.sectionIndex) {
                    activity.sectionIndex = sectionPos
                    activity.currentGroups = activity.sections[sectionPos].groups
                    (activity.groupsRecycler.adapter as? ItemAdapter5)?.setItems(activity.currentGroups)
                }
                activity.secsRecycler.adapter?.notifyDataSetChanged()
                // showStream runs before selectGroup because selectGroup uses currentStream to
                // pick which channel row to scroll to.
                activity.showStream(stream)
                activity.selectGroup(groupPos, false)
                // Opened for a specific channel in full-list mode: hide the panel and go straight
                // to full-screen playback.
                if (requestedId != null && activity.fullListMode) {
                    activity.setControlsVisible(false)
                    return
                }
                // "categorias" leaves the group column in view; every other case scrolls the
                // channel list to the chosen stream.
                if (list == "categorias") {
                    activity.scrollToGroup(groupPos)
                    return
                }
                activity.scrollToChannel(stream.streamId)
                return
            }
            activity.emptyView.setText(R.string.no_channels)
            activity.emptyView.visibility = View.VISIBLE
        }

        @JvmStatic
        fun setBlockReason(activity: TvXuperActivity, reason: String?) {
            // Repeating the current reason, or null while unblocked, changes nothing; strings are
            // compared by value.
            if (reason == activity.blockReason) return
            activity.blockReason = reason
            // Blocking cancels any pending retry, stops the player and shows the reason over the
            // whole screen.
            if (reason != null) {
                activity.handler.removeCallbacks(activity.retryTask)
                activity.player?.stop()
                activity.blockNoticeView.text = reason
                activity.blockNoticeView.visibility = View.VISIBLE
            } else {
                activity.blockNoticeView.visibility = View.GONE
                // On unblock, load from scratch if nothing has been loaded yet. Otherwise replay
                // the current stream, with directAttempted as forceHls so it keeps the URL kind
                // the retry logic had reached.
                if (activity.sections.isEmpty()) {
                    activity.showLoading()
                } else {
                    activity.currentStream?.let {
                        activity.playStream(it, activity.directAttempted)
                    }
                }
            }
        }

        @JvmStatic
        fun formatTime(activity: TvXuperActivity, time: Long): String =
            SimpleDateFormat(
                if (DateFormat.is24HourFormat(activity)) "HH:mm" else "h:mm a",
                Locale.getDefault(),
            ).format(Date(time))
    }

    /**
     * Every lateinit view below is assigned in onCreate. If activation fails, onCreate returns
     * before assigning them, so the lifecycle methods check prefs first.
     */
    lateinit var scaler: ViewFactory2
    lateinit var prefs: SettingsStore
    lateinit var playerView: PlayerView
    lateinit var spinner: ProgressBar
    lateinit var panel: LinearLayout
    lateinit var secsRecycler: RecyclerView
    lateinit var groupsRecycler: RecyclerView
    lateinit var headerView: TextView
    lateinit var channelsView: RecyclerView
    lateinit var loadingBar: ProgressBar
    lateinit var emptyView: TextView
    lateinit var infoStrip: FrameLayout
    lateinit var logoView: ImageView
    lateinit var nameView: TextView
    lateinit var nowView: TextView
    lateinit var nextView: TextView
    lateinit var progressBar: ProgressBar
    lateinit var timeView: TextView
    lateinit var blockNoticeView: TextView

    val refreshTask = ScrollRunnable3(this, 5)
    @JvmField var pendingFocus = -1
    @JvmField val scrollGroupsTask = ScrollRunnable3(this, 4)

    /**
     * Created on first access. onStart and onStop touch it only after checking that prefs was
     * initialized.
     */
    val session: ChannelNowPlayingUpdater by lazy { ActivityThunk(this, 3).invoke() as ChannelNowPlayingUpdater }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Applied before super.onCreate so the theme is set before the window is created.
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        scaler = ViewFactory2(this, 4)

        prefs = SettingsStore(this)
        // A device that is not activated is sent to ActivationActivity, and this activity finishes
        // without building any views or the player.
        if (!prefs.isActivated()) { startActivity(Intent(this, ActivationActivity::class.java)); finish(); return }
        // HostCache is updated only when a non-blank host is stored; otherwise it keeps whatever
        // it already had.
        if (!prefs.getHost().isBlank()) HostCache.setHost(prefs.getHost())

        // The stored favorites are used as a mutable set, because toggleFavorite adds and removes
        // ids in place.
        @Suppress("UNCHECKED_CAST")
        favorites = prefs.getFavorites() as MutableSet<Long>
        fullListMode = intent.getBooleanExtra("xp_completa", false)

        val dh = DispatchLambda3(this, 27)
        // onStart calls requestRelease on this and onStop calls reset.
        playerSession = EventDispatcher6(this, dh, null, 4)

        // Layers are added back to front: video, spinner, panel, info strip, and the block notice
        // last so it covers everything.
        val root = FrameLayout(this)
        root.setBackgroundColor(Color.BLACK)

        // No built-in controller and not focusable yet; onCreate makes it focusable only after a
        // player is attached. Keeping content on reset keeps the last frame visible while the next
        // channel loads.
        playerView = PlayerView(this).apply {
            useController = false
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
            isFocusable = false
            setShutterBackgroundColor(0)
            setKeepContentOnPlayerReset(true)
        }
        root.addView(playerView, FrameLayout.LayoutParams(scaler.fillSize, scaler.fillSize))

        spinner = ProgressBar(this).apply {
            visibility = View.GONE
            indeterminateTintList = ColorStateList.valueOf(-12949762)
        }
        root.addView(spinner, FrameLayout.LayoutParams(scaler.wrapSize, scaler.wrapSize, Gravity.CENTER))

        panel = LinearLayout(this)
        panel.orientation = LinearLayout.HORIZONTAL

        // Fixed scaled widths for the three columns: 138 for sections, 180 for groups and 290 for
        // channels.
        secsRecycler = AppHelpers.createRecyclerView(6, this, false)
        secsRecycler.setBackgroundColor(-233565160)
        secsRecycler.setPadding(0, scaler.pxValue(10), 0, scaler.pxValue(10))
        panel.addView(secsRecycler, LinearLayout.LayoutParams(scaler.pxValue(138), scaler.fillSize))

        groupsRecycler = AppHelpers.createRecyclerView(6, this, false)
        groupsRecycler.setBackgroundColor(-300016094)
        groupsRecycler.setPadding(0, scaler.pxValue(10), 0, scaler.pxValue(10))
        panel.addView(groupsRecycler, LinearLayout.LayoutParams(scaler.pxValue(180), scaler.fillSize))

        // Columna de canales: encabezado con la categoría, lista y ayuda al pie.
        val channelsPane = FrameLayout(this)
        channelsPane.setBackgroundColor(-299226576)
        val pane = LinearLayout(this)
        pane.orientation = LinearLayout.VERTICAL

        headerView = scaler.textViewCore("", 13f, -5197646, false, 1)
        headerView.setPadding(
            scaler.pxValue(12),
            scaler.pxValue(10),
            scaler.pxValue(12),
            scaler.pxValue(8),
        )
        pane.addView(headerView)

        val headerDivider = View(this)
        headerDivider.setBackgroundColor(0x33FFFFFF)
        pane.addView(
            headerDivider,
            LinearLayout.LayoutParams(scaler.fillSize, scaler.pxValue(1)),
        )

        channelsView = AppHelpers.createRecyclerView(6, this, false)
        channelsView.setPadding(0, 0, 0, scaler.pxValue(4))
        // Height 0 with weight 1 makes the list fill the space between the header and the hint
        // row.
        pane.addView(channelsView, LinearLayout.LayoutParams(scaler.fillSize, 0, 1f))

        val bottomDivider = View(this)
        bottomDivider.setBackgroundColor(0x33FFFFFF)
        pane.addView(
            bottomDivider,
            LinearLayout.LayoutParams(scaler.fillSize, scaler.pxValue(1)),
        )
        val hintRow = LinearLayout(this)
        hintRow.orientation = LinearLayout.HORIZONTAL
        hintRow.gravity = Gravity.CENTER_VERTICAL
        hintRow.setPadding(
            scaler.pxValue(10),
            scaler.pxValue(6),
            scaler.pxValue(10),
            scaler.pxValue(8),
        )
        hintRow.addView(
            scaler.imageIcon(R.drawable.xp_ic_lista, -5197646),
            LinearLayout.LayoutParams(scaler.pxValue(14), scaler.pxValue(14)),
        )
        hintRow.addView(
            scaler.textViewCore(getString(R.string.xp_ayuda_tv), 9.5f, -5197646, false, 2),
            LinearLayout.LayoutParams(scaler.wrapSize, scaler.wrapSize).apply {
                marginStart = scaler.pxValue(8)
            },
        )
        pane.addView(hintRow)
        channelsPane.addView(pane, FrameLayout.LayoutParams(scaler.fillSize, scaler.fillSize))

        // Visible from the start, because the first load begins at the end of onCreate.
        loadingBar = ProgressBar(this).apply {
            indeterminateTintList = ColorStateList.valueOf(-12949762)
        }
        channelsPane.addView(loadingBar, FrameLayout.LayoutParams(scaler.wrapSize, scaler.wrapSize, Gravity.CENTER))

        // Hidden until a group has no channels or the loaded config has none. selectGroup and
        // applyLoadedConfig set its text.
        emptyView = ViewFactory2.textAccent(scaler, "", 13f, -4934476, false, 24).apply {
            gravity = Gravity.CENTER
            visibility = View.GONE
            setPadding(scaler.pxValue(14), 0, scaler.pxValue(14), 0)
        }
        channelsPane.addView(emptyView, FrameLayout.LayoutParams(scaler.fillSize, scaler.wrapSize, Gravity.CENTER))
        panel.addView(channelsPane, LinearLayout.LayoutParams(scaler.pxValue(290), scaler.fillSize))

        // The panel wraps its three columns and sits at the start edge over the video, leaving the
        // rest of the picture uncovered.
        root.addView(panel, FrameLayout.LayoutParams(scaler.wrapSize, scaler.fillSize, Gravity.START))

        // ── Franja de info al pie, con gradiente hacia el video ──
        infoStrip = FrameLayout(this)
        // A gradient from bottom to top, so the strip blends into the video above it.
        infoStrip.background = ViewFactory2.gradientDelta(GradientDrawable.Orientation.BOTTOM_TOP, -184549376, -586478837, 0)
        infoStrip.setPadding(scaler.pxValue(28), scaler.pxValue(22), scaler.pxValue(28), scaler.pxValue(12))

        logoView = ImageView(this).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            background = ViewFactory2.pillDrawable(scaler, Color.WHITE, 0, 0, 0, true, 14)
            setPadding(scaler.pxValue(8), scaler.pxValue(8), scaler.pxValue(8), scaler.pxValue(8))
            // Clips the logo to its pill-shaped background through the background outline.
            clipToOutline = true
            outlineProvider = ViewOutlineProvider.BACKGROUND
        }
        val stripLp = FrameLayout.LayoutParams(scaler.pxValue(58), scaler.pxValue(58), Gravity.START or Gravity.CENTER_VERTICAL)
        stripLp.leftMargin = scaler.pxValue(4)
        infoStrip.addView(logoView, stripLp)

        val infoBox = LinearLayout(this)
        infoBox.orientation = LinearLayout.VERTICAL
        nameView = scaler.textViewCore("", 17f, Color.WHITE, true, 1)
        nowView = scaler.textViewCore("", 11.5f, -8412417, false, 1)
        progressBar = ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal).apply {
            max = 1000
            progressTintList = ColorStateList.valueOf(Color.WHITE)
            progressBackgroundTintList = ColorStateList.valueOf(0x44FFFFFF)
            progress = 0
        }
        nextView = scaler.textViewCore("", 11f, -4671304, false, 1)
        infoBox.addView(nameView)
        infoBox.addView(nowView, LinearLayout.LayoutParams(scaler.wrapSize, scaler.wrapSize).apply { topMargin = scaler.pxValue(3) })
        infoBox.addView(progressBar, LinearLayout.LayoutParams(scaler.fillSize, scaler.pxValue(2)).apply { topMargin = scaler.pxValue(6) })
        infoBox.addView(nextView, LinearLayout.LayoutParams(scaler.wrapSize, scaler.wrapSize).apply { topMargin = scaler.pxValue(5) })
        val infoLp = FrameLayout.LayoutParams(scaler.fillSize, scaler.wrapSize, Gravity.CENTER_VERTICAL)
        // The 80 left margin clears the 58-wide logo and its 4 margin, and the 190 right margin
        // leaves room for the clock box.
        infoLp.leftMargin = scaler.pxValue(80)
        infoLp.rightMargin = scaler.pxValue(190)
        infoStrip.addView(infoBox, infoLp)

        val rightBox = LinearLayout(this)
        rightBox.orientation = LinearLayout.VERTICAL
        rightBox.gravity = Gravity.END
        // TextClock picks the 12- or 24-hour pattern itself and keeps itself updated.
        val clock = TextClock(this).apply {
            format12Hour = "yyyy-MM-dd  h:mm a"
            format24Hour = "yyyy-MM-dd  HH:mm"
            textSize = 13f
            setTextColor(Color.WHITE)
        }
        rightBox.addView(clock)
        timeView = scaler.textViewCore("", 11f, -4671304, false, 1)
        rightBox.addView(timeView, LinearLayout.LayoutParams(scaler.wrapSize, scaler.wrapSize).apply { topMargin = scaler.pxValue(4) })
        rightBox.addView(scaler.textViewCore(getString(R.string.xp_ayuda_franja), 9.5f, -6645094, false, 1), LinearLayout.LayoutParams(scaler.wrapSize, scaler.wrapSize).apply { topMargin = scaler.pxValue(8) })
        infoStrip.addView(rightBox, FrameLayout.LayoutParams(scaler.wrapSize, scaler.wrapSize, Gravity.END or Gravity.CENTER_VERTICAL))

        // A 120-high strip at the bottom, hidden until showInfoStrip runs.
        root.addView(infoStrip, FrameLayout.LayoutParams(scaler.fillSize, scaler.pxValue(120), Gravity.BOTTOM))
        infoStrip.visibility = View.GONE

        blockNoticeView = ViewFactory2.textAccent(scaler, "", 20f, Color.WHITE, true, 16).apply {
            gravity = Gravity.CENTER
            setBackgroundColor(-234157301)
            visibility = View.GONE
            setPadding(scaler.pxValue(40), 0, scaler.pxValue(40), 0)
        }
        // Added last so the notice sits above every other layer and covers the full screen when
        // shown.
        root.addView(blockNoticeView, FrameLayout.LayoutParams(scaler.fillSize, scaler.fillSize))

        setContentView(root)
        // Keeps the screen on for as long as this window is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // ── Motor de flujos (Media3) ──
        val dataSourceFactory = DefaultHttpDataSource.Factory()
        // Allows redirects between http and https, which the default factory refuses.
        dataSourceFactory.setAllowCrossProtocolRedirects(true)
        dataSourceFactory.setUserAgent("DemoStreamer")
        // With chunkless preparation off, the HLS source loads media segments to learn track
        // formats instead of relying only on the playlist.
        hlsFactory = HlsMediaSource.Factory(dataSourceFactory).setAllowChunklessPreparation(false)

        val xuperAxVersion = BufferAwareAdaptiveSelection(1500, 5000, 15000, 30000, 3000)
        val renderers = DefaultRenderersFactory(this)
        // 2 is DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER: extension decoders, when
        // present, are tried before platform ones.
        renderers.setExtensionRendererMode(2)
        val exoPlayer = AppHelpers2.configureBuilder(dataSourceFactory, ExoPlayer.Builder(this, renderers), xuperAxVersion, 3)
        playerView.player = exoPlayer
        // The watchdog is registered both as a player listener and as a lifecycle observer, so it
        // sees player events and activity state.
        val watchdog = PlaybackWatchdog(
            this,
            exoPlayer,
            ActivityThunk(this, 0),
            ActivityThunk(this, 1),
        )
        exoPlayer.addListener(watchdog)
        lifecycle.addObserver(watchdog)
        // Techo de 1080p.
        val params = exoPlayer.trackSelectionParameters.buildUpon()
        params.setMaxVideoSize(1920, 1080)
        exoPlayer.trackSelectionParameters = params.build()
        exoPlayer.addListener(PlayerEventForwarder(this, 3))
        // player is assigned only after full setup; until then player?.… calls elsewhere are
        // no-ops.
        player = exoPlayer
        playerView.isFocusable = true

        // Runs last because it touches loadingBar and emptyView, which must already exist.
        showLoading()
    }

    /**
     * The prefs check covers the early return in onCreate, when session's lazy value must not be
     * created.
     */
    override fun onStart() { super.onStart(); playerSession?.requestRelease(); if (::prefs.isInitialized) session.scheduleUpdate() }
    /**
     * Cancels the retry and refresh timers and stops playback; onRestart replays the current
     * stream when the activity comes back.
     */
    override fun onStop() { playerSession?.reset(); if (::prefs.isInitialized) session.stop(); handler.removeCallbacks(retryTask); handler.removeCallbacks(refreshTask); player?.stop(); super.onStop() }
    override fun onRestart() {
        super.onRestart()
        // Runs only on return from stopped, not on first start. It replays with the retry state's
        // URL kind and restarts the 30 s refresh timer.
        if (blockReason == null) currentStream?.let {
            playStream(it, directAttempted)
            handler.postDelayed(refreshTask, 30000L)
        }
    }
    /**
     * Clears every pending task on the handler, then releases the player and nulls it so later
     * player?.… calls do nothing.
     */
    override fun onDestroy() { handler.removeCallbacksAndMessages(null); player?.release(); player = null; super.onDestroy() }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val down = event.action == KeyEvent.ACTION_DOWN
        // Panel hidden: remote keys act on playback directly. Back is consumed on key down and
        // handled on key up.
        if (!controlsVisible) {
            if (down) when (event.keyCode) {
                KeyEvent.KEYCODE_BACK -> return true
                KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_DPAD_LEFT,
                KeyEvent.KEYCODE_DPAD_CENTER -> {
                    setControlsVisible(true); return true
                }
                KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
                    // Toggles playWhenReady, so play/pause resumes the same stream without
                    // preparing it again.
                    player?.let { it.playWhenReady = !it.playWhenReady }; return true
                }
                KeyEvent.KEYCODE_PROG_RED -> {
                    currentStream?.let { toggleFavorite(it) }; return true
                }
                KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_CHANNEL_UP -> {
                    zapChannel(-1); return true
                }
                KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_CHANNEL_DOWN -> {
                    zapChannel(1); return true
                }
                KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_INFO -> {
                    showInfoStrip(); return true
                }
            }
            // Back on key up finishes the activity in full-list mode, and otherwise reopens the
            // panel.
            if (!down && event.keyCode == KeyEvent.KEYCODE_BACK) {
                if (fullListMode) finish() else setControlsVisible(true); return true
            }
            return super.dispatchKeyEvent(event)
        }
        val backKey = event.keyCode == KeyEvent.KEYCODE_BACK
        // Panel visible: Back finishes on key up, and the key down is consumed so nothing else
        // acts on it.
        if (backKey) { if (!down) finish(); return true }
        // Menu with the panel open scrolls the group column to the selected group.
        if (down && event.keyCode == KeyEvent.KEYCODE_MENU) {
            scrollToGroup(selectedGroup)
            return true
        }
        // Sin foco (o con foco en el video): lleva la lista al canal actual.
        if (down) {
            val focus = currentFocus
            // Some view other than the video has focus: let normal focus navigation handle the
            // key.
            if (focus != null && currentFocus !== playerView) return super.dispatchKeyEvent(event)
            // With no groups loaded, the key falls through to default handling.
            if (currentGroups.isNotEmpty()) {
                scrollToChannel(currentStream?.streamId)
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }

    fun toggleFavorite(stream: LiveStream) {
        val added: Boolean
        if (favorites.contains(stream.streamId)) {
            StreamHelpers.removeFavorite(stream, favorites)
            added = false
        } else {
            StreamHelpers.addFavorite(stream, favorites)
            added = true
        }
        // Favorites are written to prefs on every toggle, before the list is refreshed.
        prefs.setFavorites(favorites)
        Toast.makeText(this, if (added) R.string.live_fav_on else R.string.live_fav_off, Toast.LENGTH_SHORT).show()
        // In multi-section mode the layout depends on the favorite ids, so sections are rebuilt.
        // If the selected group has the special title also skipped in applyLoadedConfig, it is
        // reselected and scrolled to the stream.
        if (multiSection) {
            rebuildSections()
            if (currentGroups.getOrNull(selectedGroup)?.title == "\ud83d\udd25  M\u00e1s vistos") {
                selectGroup(selectedGroup, false)
                scrollToChannel(stream.streamId)
                return
            }
        }
        val group = currentGroups.getOrNull(selectedGroup)
        // A favorites group (type 1) is filtered from allChannels in selectGroup, so reselecting
        // it adds or drops the stream. Other groups just redraw the stream's rows to update its
        // mark.
        if (group != null && group.type == 1) {
            selectGroup(selectedGroup, false)
            scrollToChannel(stream.streamId)
        } else {
            currentChannels.forEachIndexed { index, item ->
                if (item.streamId == stream.streamId) ViewHelpers.refreshItem(channelsView, index)
            }
        }
    }

    /** Reconstruye las secciones y sus grupos a partir del catálogo y la configuración remota. */
    @Suppress("UNCHECKED_CAST")
    fun rebuildSections() {
        val catalog = configSource ?: return
        val remote = remoteConfig ?: return
        val ids = favorites.toSet()
        // View counts and favorite ids feed ChannelLayout.buildLayout. The numbers and flags after
        // them are passed through as they stand.
        val counts = ChannelLayout.loadViewCounts(this)
        val built = ChannelLayout.buildLayout(
            prefs, remote, catalog.providerCats as List<LiveCategory>, catalog.channels as List<LiveStream>,
            catalog.extras as List<Pair<String, LiveStream>>, ids, counts, null, false, false, false, 1920,
        )

        // Drops entries with no streams, wraps the rest as type-3 groups, then drops sections left
        // without groups.
        val all = built.map { sec ->
            val full = sec.entries.filter { it.streams.isNotEmpty() }
            val entries = full.map { GenreItem(3, it.name, it.streams) }
            Category(sec.key, sec.title, sec.emoji, entries)
        }.filter { it.groups.isNotEmpty() }

        multiSection = all.size > 1

        // Kids profiles get no adult section at all, and featuredSection becomes null.
        val adult = if (prefs.getActiveProfile().kids) null
        else ChannelLayout.buildAdultSection(prefs, catalog.providerCats as List<LiveCategory>, catalog.channels as List<LiveStream>,
            catalog.extras as List<Pair<String, LiveStream>>)
        featuredSection = adult
        val adultList = (adult?.entries ?: emptyList()).map { GenreItem(3, it.name, it.streams) }
        // Multi-section: the built sections, then an "__adu" section whose groups are empty unless
        // adultEnabled, then an "__buscar" search section with no groups.
        val newSections: List<Category> = if (multiSection) {
            val featured = featuredSection
            val adultCategory = if (featured != null) {
                // Sin el 18+ habilitado la sección queda vacía.
                val list = if (!adultEnabled) emptyList() else adultList
                Category("__adu", featured.title, featured.emoji, list)
            } else {
                null
            }
            (all + listOfNotNull(adultCategory)) +
                Category("__buscar", getString(R.string.xp_busca), "\ud83d\udd0d", emptyList())
        } else {
            // Una sola pestaña "todo": buscador, favoritos, lista completa y las categorías.
            val continuous = buildList {
                add(GenreItem(0, getString(R.string.xp_busca), emptyList()))
                add(GenreItem(1, getString(R.string.xp_favoritos), emptyList()))
                add(GenreItem(2, getString(R.string.xp_lista_canales), allChannels))
                addAll(all.firstOrNull()?.groups ?: emptyList())
                if (featuredSection != null) {
                    if (adultEnabled) addAll(adultList) else add(GenreItem(4, "18+", emptyList()))
                }
            }
            listOf(Category("todo", "", "", continuous))
        }
        sections = newSections
        // Clamps the old index into the new range; for example, index 4 with 3 sections becomes 2.
        // sections is never empty here, so the next line always finds an element.
        sectionIndex = sectionIndex.coerceIn(0, (sections.size - 1).coerceAtLeast(0))
        currentGroups = sections[sectionIndex].groups

        secsRecycler.visibility = if (multiSection) View.VISIBLE else View.GONE
        (secsRecycler.adapter as? ItemAdapter5)?.setItems(sections)
        (groupsRecycler.adapter as? ItemAdapter5)?.setItems(currentGroups)
    }

    fun showLoading() {
        // Cancels a pending hideLoadingTask so it cannot hide the bar that is about to be shown.
        handler.removeCallbacks(hideLoadingTask)
        loadingBar.visibility = View.VISIBLE
        emptyView.visibility = View.GONE
        // Each call launches a new TvXuperLoadTask on lifecycleScope, so loading stops if the
        // activity is destroyed.
        lifecycleScope.launch(block = TvXuperLoadTask(this, null))
    }

    fun selectSection(index: Int) {
        // An index out of range leaves everything unchanged.
        val section = sections.getOrNull(index) ?: return
        handler.removeCallbacks(scrollGroupsTask)
        val previous = sectionIndex
        sectionIndex = index
        // Redraws the old and the new row so the selection mark moves.
        ViewHelpers.refreshItem(secsRecycler, previous)
        ViewHelpers.refreshItem(secsRecycler, index)
        currentGroups = section.groups
        // A new section always starts at its first group, scrolled to the top, without moving
        // focus to the channel list.
        selectedGroup = 0
        (groupsRecycler.adapter as? ItemAdapter5)?.setItems(currentGroups)
        (groupsRecycler.layoutManager as? LinearLayoutManager)
            ?.scrollToPosition(0)
        if (currentGroups.isNotEmpty()) selectGroup(0, focusList = false)
    }

    /** Lleva la lista de canales al canal indicado (o al primero). */
    fun scrollToChannel(streamId: Long?) {
        // With no channels in the selected group, the group column is brought into view instead.
        if (currentChannels.isEmpty()) {
            scrollToGroup(selectedGroup)
            return
        }
        // An unknown or null id falls back to the first row.
        val targetIndex = currentChannels.indexOfFirst { it.streamId == streamId }.let {
            if (it >= 0) it else 0
        }
        (channelsView.layoutManager as? LinearLayoutManager)
            ?.scrollToPositionWithOffset(targetIndex, scaler.pxValue(110))
        AppHelpers.scrollToPosition(channelsView, targetIndex)
    }

    fun scrollToGroup(index: Int) {
        (groupsRecycler.layoutManager as? LinearLayoutManager)
            ?.scrollToPositionWithOffset(index, scaler.pxValue(120))
        AppHelpers.scrollToPosition(groupsRecycler, index)
    }

    /** Marca el grupo elegido y muestra sus canales. */
    fun selectGroup(index: Int, focusList: Boolean) {
        // An index out of range returns before selectedGroup changes.
        val group = currentGroups.getOrNull(index) ?: return
        val previous = selectedGroup
        selectedGroup = index
        ViewHelpers.refreshItem(groupsRecycler, previous)
        ViewHelpers.refreshItem(groupsRecycler, index)
        // Favoritos: se filtran del catálogo completo.
        currentChannels = if (group.type == 1)
            // Favorites keep allChannels order, not the order they were added, and are filtered
            // again on every selection.
            allChannels.filter { favorites.contains(it.streamId) }
        else group.streams

        headerView.text = group.title

        val recycler = channelsView.adapter
        // The channel adapter is created on the first selection and refilled afterwards.
        if (recycler !is ItemAdapter5) {
            channelsView.adapter = ItemAdapter5(currentChannels, TvXuperRowFactory(this, 3), TvXuperRowBinder(this, 2))
        } else {
            recycler.setItems(currentChannels)
        }
        // Aims at the playing stream's row, or row 0 when it is not in this group.
        val targetIndex = currentChannels.indexOfFirst {
            it.streamId == currentStream?.streamId
        }.let {
            if (it >= 0) it else 0
        }
        (channelsView.layoutManager as? LinearLayoutManager)
            ?.scrollToPositionWithOffset(targetIndex, scaler.pxValue(110))
        // The message is set every time but shown only when the group has no channels; the
        // favorites group gets its own text.
        emptyView.setText(if (group.type == 1) R.string.xp_sin_favoritos_tv else R.string.no_channels)
        emptyView.visibility = if (currentChannels.isEmpty()) View.VISIBLE else View.GONE
        // When focusList is true, an empty group sends the user back to the group column, and
        // otherwise to the channel row.
        if (focusList) {
            if (currentChannels.isEmpty()) {
                scrollToGroup(index)
            } else {
                AppHelpers.scrollToPosition(channelsView, targetIndex)
            }
        }
    }

    /** Muestra u oculta el panel; al ocultarlo el foco vuelve al video y aparece la franja. */
    fun setControlsVisible(visible: Boolean) {
        controlsVisible = visible
        panel.visibility = if (visible) View.VISIBLE else View.GONE
        // Cancels a pending strip hide; showing the panel hides the strip right away, and hiding
        // the panel shows it again for 5 s.
        handler.removeCallbacks(hideStripTask)
        if (visible) {
            infoStrip.visibility = View.GONE
            scrollToChannel(currentStream?.streamId)
        } else {
            playerView.requestFocus()
            showInfoStrip()
        }
    }

    fun playStream(stream: LiveStream, forceHls: Boolean) {
        // Blocked: nothing is loaded and the player is left stopped.
        if (blockReason != null) return
        val directUrl = stream.directUrl
        // A stream's directUrl always wins. Without one, forceHls picks the id-built live URL and
        // otherwise the TS URL. showStream first calls with false, and scheduleRetry's first retry
        // calls with true.
        val streamUrl = directUrl ?: if (forceHls)
            HostCache.buildLiveUrl(stream.streamId, prefs.getUser(), prefs.getPass())
        else
            HostCache.buildTsUrl(stream.streamId, prefs.getUser(), prefs.getPass())

        val itemBuilder = StreamHelpers.mediaItemBuilder(streamUrl)
        // The id-built HLS URL is tagged with the HLS MIME type.
        if (forceHls && directUrl == null) itemBuilder.setMimeType("application/x-mpegURL")
        val item = itemBuilder.build()

        player?.let { p ->
            p.stop()
            p.clearMediaItems()
            // Las URL directas que terminan en .m3u8 van por la fuente HLS.
            val hls = !forceHls && directUrl != null &&
                streamUrl.substringBeforeLast('?').endsWith(".m3u8", true)
            val factory = hlsFactory
            if (hls && factory != null) p.setMediaSource(factory.createMediaSource(item)) else p.setMediaItem(item)
            p.prepare()
            // prepare plus playWhenReady starts playback as soon as the media is ready.
            p.playWhenReady = true
        }
    }

    /** Cambia al canal indicado y actualiza la franja de info. */
    fun showStream(stream: LiveStream) {
        if (blockReason != null) return
        val previous = currentStream
        currentStream = stream
        // Every channel change starts the full failure sequence over: first the alternate URL
        // kind, then delayed retries.
        fallbackUsed = false
        directAttempted = false
        retryCount = 0
        handler.removeCallbacks(retryTask)
        // Timers left from the previous channel are cancelled before the new one is armed at the
        // end.
        handler.removeCallbacks(refreshTask)
        playStream(stream, false)
        // Saved so applyLoadedConfig can return to this channel on the next launch.
        prefs.setLastStream(stream.streamId)

        val label = nameOverrides[stream.streamId] ?: channelNumber(stream) ?: ""
        // The label is the override name, else the channel number, else empty, and trim drops the
        // leading gap when it is empty. For example, label "" and name "News" give "News".
        nameView.text = "$label   ${stream.name}".trim()
        // A blank icon URL becomes null data for the image request.
        val logoUrl = stream.streamIcon?.takeIf { it.isNotBlank() }
        val imageLoader = coil.Coil.imageLoader(logoView.context)
        val builder = ImageRequest.Builder(logoView.context)
        builder.data(logoUrl)
        UiHelpers.bindImage(builder, logoView, imageLoader)
        val recycler = channelsView.adapter
        // Only the rows of the previous and the new stream are redrawn, which moves the playing
        // mark.
        currentChannels.forEachIndexed { index, item ->
            if ((previous != null && item.streamId == previous.streamId) || item.streamId == stream.streamId) {
                recycler?.notifyItemChanged(index)
            }
        }

        currentJob?.cancel()
        // Shows the cached now title right away; next, time and progress are blanked until the new
        // lookup fills them.
        nowView.text = nowTitles[stream.streamId] ?: ""
        nextView.text = ""
        timeView.text = ""
        progressBar.progress = 0
        // Las listas directas no piden programación.
        if (stream.directUrl == null) {
            currentJob = lifecycleScope.launch(block = UpdateNowNextTask(this, stream, null))
        }

        // The refresh timer is re-armed 30 s after every channel change.
        handler.postDelayed(refreshTask, 30000L)
    }

    /** Pasa al canal anterior/siguiente de la lista actual, dando la vuelta en los extremos. */
    fun zapChannel(delta: Int) {
        // With an empty group it zaps through the whole catalog instead.
        val list = currentChannels.ifEmpty { allChannels }
        if (list.isEmpty()) return
        val currentIndex = list.indexOfFirst {
            val current = currentStream
            current != null && it.streamId == current.streamId
        }.let {
            // If the playing stream is not in the list, counting starts from row 0.
            if (it >= 0) it else 0
        }
        // Adding list.size keeps the value passed to itemAtWrapped non-negative. For example, with
        // 10 channels at index 0 and delta −1 it receives 9.
        showStream(StreamHelpers.itemAtWrapped(list.size + currentIndex + delta, list))
        showInfoStrip()
    }

    /** Muestra la franja de info y la oculta sola a los 5 s. */
    fun showInfoStrip() {
        infoStrip.visibility = View.VISIBLE
        // Each call restarts the 5 s timer, so repeated zaps keep the strip visible until 5 s
        // after the last one.
        handler.removeCallbacks(hideStripTask)
        handler.postDelayed(hideStripTask, 5000)
    }
}
