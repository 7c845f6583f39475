/*
 * Runs a TV live-channel screen: a left panel of category groups and channels over a full-screen
 * ExoPlayer, with an info bar, a typed-digit overlay and a block notice stacked above it. onCreate
 * builds every view in code, configures the player and calls loadChannels. applyRemoteConfig
 * resets the selection, picks a start stream and hands it to setCurrentStream, which clears the
 * retry state and calls playStream. onPlaybackError first retries over the fallback URL, then
 * reposts retryTask with growing delays. The hide, retry and refresh timers are FlowActionTask
 * Runnables on one main-thread handler, and a non-null blockReason stops playback and makes
 * playStream and setCurrentStream return early.
 */
package com.lantatix.canales.temas.flujo

import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import app.core.BufferAwareAdaptiveSelection

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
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

import app.core.AppHelpers2
import app.core.BaseActivity
import app.core.ChannelEntryGroup
import app.core.ChannelGroup16
import app.core.ChannelNameFormatter
import app.core.ChannelNowPlayingUpdater
import app.core.ChannelLayout
import app.core.channelNumber
import app.core.TvHelpers
import app.core.AppHelpers
import app.core.createGridRecycler
import app.core.shapeDrawableMid
import kotlinx.coroutines.launch
import app.core.AppUiUtils
import app.core.ColorPalette
import app.core.CommonUtils
import app.core.EmojiCategory5
import app.core.EventDispatcher6
import app.core.FlowActionTask
import app.core.FlowCallbacks
import app.core.FlowClickListener
import app.core.FlujoItemFactory
import app.core.HostCache
import app.core.AdapterDefaults
import app.core.ChannelStatusFormatter
import app.core.MainDialogs
import app.core.MovieListAdapter
import app.core.PlaybackWatchdog
import app.core.PlayerEventDispatcher4
import app.core.ReportStreamError
import app.core.SettingsStore
import app.core.StreamItemBinder
import app.core.TextFormat
import app.core.ThemeManager
import app.core.TvFlowLoader
import app.core.TvFlujoCallback
import app.core.TvFlujoGuideJob
import app.core.UiHelpers
import app.core.ViewClickHandler
import app.core.ViewFactory2

import com.ziontv.tv.R

import java.util.Locale
import kotlinx.coroutines.Job

class TvFlujoActivity : BaseActivity() {

    /**
     * Main-looper handler that carries every timed task of the screen; onDestroy clears it with
     * removeCallbacksAndMessages(null), so nothing posted here outlives the activity.
     */
    @JvmField val handler = Handler(Looper.getMainLooper())
    /**
     * Lazy holder; onStart and onStop cast its value to ChannelNowPlayingUpdater, so the
     * FlowCallbacks initializer runs on the first of those accesses, not at construction.
     */
    @JvmField val sessionHolder = lazy(FlowCallbacks(this, 4))

    lateinit var categoryList: RecyclerView
    lateinit var channelList: RecyclerView
    lateinit var sectionButton: TextView
    lateinit var searchButton: FrameLayout
    lateinit var categoryLabel: TextView
    lateinit var emptyText: TextView
    lateinit var spinner: ProgressBar
    lateinit var videoBox: FrameLayout
    lateinit var playerView: PlayerView
    lateinit var loadingLayout: LinearLayout
    lateinit var infoBar: LinearLayout
    lateinit var numberText: TextView
    lateinit var nameText: TextView
    lateinit var programText: TextView
    lateinit var nextText: TextView
    lateinit var typedText: TextView
    lateinit var blockNotice: TextView

    /**
     * View and dimension helper; it must be set before any view is built, because every dp, label
     * and drawable call below goes through it.
     */
    lateinit var p: ViewFactory2
    lateinit var prefs: SettingsStore
    var hlsFactory: HlsMediaSource.Factory? = null
    var networkMonitor: EventDispatcher6? = null
    /**
     * Color-swatch views in palette order; D-pad handling moves left and right through them by
     * index, and applyPanelStyle marks the selected one.
     */
    val focusableViews = ArrayList<View>()
    /**
     * Index into categories of the category whose groups fill the left column.
     */
    @JvmField var categoryIndex = 0
    /**
     * Index into the current category's items of the group whose channels fill the right column;
     * refreshLists reads it unless overrideCategory is set.
     */
    @JvmField var channelIndex = 0
    /**
     * When non-null, this group replaces the selected one in refreshLists; Back in panel mode
     * clears it before the screen can finish.
     */
    @JvmField var overrideCategory: ChannelEntryGroup? = null
    @JvmField var categories: List<EmojiCategory5> = emptyList()
    @JvmField var channels: List<LiveStream> = emptyList()
    /**
     * Every known stream; used for the start-channel lookup, for zapping when the current list
     * lacks the stream, and to resolve favorite ids.
     */
    @JvmField var allChannels: List<LiveStream> = emptyList()
    var remoteConfig: RemoteConfig? = null
    /**
     * Program titles keyed by streamId; setCurrentStream shows the entry at once and the error
     * report sends it along.
     */
    var programTitles: Map<Long, String> = emptyMap()
    var catalogSource: ChannelGroup16? = null
    @JvmField var currentStream: LiveStream? = null
    /**
     * Set once the fallback URL has been tried for currentStream; setCurrentStream clears it, and
     * resuming plays with this value so a stream that needed the fallback keeps it.
     */
    @JvmField var fallbackTried = false
    var alternateTried = false
    /**
     * Favorite streamIds; LinkedHashSet keeps insertion order, and the set is written back to
     * prefs after each toggle.
     */
    var favorites: MutableSet<Long> = LinkedHashSet()
    /**
     * The list that channel up and down step through; setCurrentStream sets it to the visible
     * channels when they contain the stream, otherwise to allChannels unless it already holds the
     * stream.
     */
    var zapList: List<LiveStream> = emptyList()
    /**
     * Digits typed on the remote, at most five; dispatchKeyEvent appends and clearTypedTask is
     * reposted 1.5 s after each key.
     */
    @JvmField var typedDigits = ""
    /**
     * Time of the last error report per streamId, read by onPlaybackError for the 30-minute rule.
     */
    val lastPlayedTimes = LinkedHashMap<Long, Long>()
    /**
     * Times of recent error reports, oldest first, since they are only appended; onPlaybackError
     * prunes the front before counting.
     */
    val recentTimes = ArrayDeque<Long>()

    lateinit var panel: FrameLayout
    @JvmField var fullscreen = false
    /**
     * Read from the "fj_completa" extra: with it, Back in fullscreen finishes the activity and an
     * intent stream_id opens straight into fullscreen.
     */
    var fullFlow = false
    /**
     * Text of the current block notice; while non-null, digits are ignored, errors are not retried
     * and playback calls return early.
     */
    @JvmField var blockReason: String? = null
    /**
     * Guide coroutine for the current stream; setCurrentStream cancels it before it may start a
     * new one.
     */
    var loadJob: Job? = null

    val hideInfoBarTask = FlowActionTask(this, 0)
    val hidePanelTask = FlowActionTask(this, 1)
    @JvmField val retryTask = FlowActionTask(this, 2)
    val spinnerTask = FlowActionTask(this, 3)
    val clearTypedTask = FlowActionTask(this, 4)
    val refreshTask = FlowActionTask(this, 5)
    var pendingRefresh = false
    @JvmField var retryCount = 0
    @JvmField var pendingIndex = -1
    @JvmField val keepAliveTask = FlowActionTask(this, 6)

    @JvmField var player: ExoPlayer? = null

    /**
     * Called on a playback error. With neither flag set it replays the same stream once over the
     * fallback URL. After that each error bumps retryCount and reposts retryTask after retryCount
     * × 2 s, capped at 8 s: 1 → 2000 ms, 2 → 4000 ms, 3 → 6000 ms. While alternateTried is false,
     * the fourth counted error (retryCount 4 > 3) hides the loading view and stops retrying.
     * Nothing happens without a stream or while a block notice is up.
     */
    fun onPlaybackError() {
        val stream = currentStream
        if (stream != null && blockReason == null) {
            // Drops any pending retry so two errors in a row leave only the one retry posted
            // below.
            handler.removeCallbacks(retryTask)
            val alreadyTried = alternateTried
            if (!alreadyTried && !fallbackTried) {
                fallbackTried = true
                playStream(stream, true)
            } else {
                // Only the first counted error of a stream may send a report; setCurrentStream
                // resets the count to zero.
                val attempts = ++retryCount
                if (!alreadyTried) {
                    if (attempts == 1) {
                        val now = System.currentTimeMillis()
                        // At most one report per channel every 30 minutes and three every 10 minutes
                        if (now - (lastPlayedTimes[stream.streamId] ?: 0L) >= 1800000L) {
                            // Drops reports older than ten minutes from the front, so the size
                            // check below counts only the last ten minutes.
                            while (recentTimes.isNotEmpty() && now - recentTimes.first() > 600000L) {
                                recentTimes.removeFirst()
                            }
                            if (recentTimes.size < 3) {
                                recentTimes.addLast(now)
                                lastPlayedTimes[stream.streamId] = now
                                val program = programTitles[stream.streamId] ?: ""
                                // The report runs in the activity's lifecycle scope and does not
                                // block the error handling.
                                lifecycleScope.launch { ReportStreamError(prefs, stream, program).run() }
                            }
                        }
                    }
                    Toast.makeText(this, R.string.live_error, Toast.LENGTH_SHORT).show()
                    if (retryCount > 3) {
                        loadingLayout.visibility = View.GONE
                        return
                    }
                }
                handler.postDelayed(retryTask, (retryCount * 2000L).coerceAtMost(8000L))
            }
        }
    }

    fun toCategory(cg: ChannelGroup16): EmojiCategory5? {
        // Keeps groups that have streams, plus the favorites group even when empty so it stays
        // selectable. Each group id is "key/name", for example key "tv" and name "Noticias" give
        // "tv/Noticias". With no group left the category is null and is dropped.
        val groups = cg.entries.filter { it.streams.isNotEmpty() || it.name == "⭐  Favoritos" }
            .map { ChannelEntryGroup("${cg.key}/${it.name}", it.name, it.streams) }
            .ifEmpty { null } ?: return null
        return EmojiCategory5(cg.key, cg.title, cg.emoji, groups)
    }

    /**
     * Flips the stream's favorite state, saves it and refreshes its visible row. Then, once a
     * remote config is loaded, it rebuilds each category's favorites group from the ids and
     * reranks its "Más vistos" group over the other groups' channels, leaving out favorites and
     * the ranked group itself so neither feeds back into the ranking.
     */
    fun toggleFavorite(stream: LiveStream) {
        val wasFavorite = stream.streamId in favorites
        if (wasFavorite) favorites.remove(stream.streamId) else favorites.add(stream.streamId)
        prefs.setFavorites(favorites)
        Toast.makeText(this, if (!wasFavorite) R.string.live_fav_on else R.string.live_fav_off, Toast.LENGTH_SHORT).show()
        // A stream may appear in several rows, so every matching index is refreshed, not just the
        // first.
        channels.forEachIndexed { index, channel ->
            if (channel.streamId == stream.streamId) AppUiUtils.notifyItemChangedSafely(channelList, index)
        }
        val config = remoteConfig ?: return
        val viewCounts = ChannelLayout.loadViewCounts(this)
        val pinned = ChannelLayout.loadMostViewed(config)
        val excluded = ChannelLayout.loadPopular()
        // Lookup by id so resolveFavorites can map the ordered favorite ids back to streams.
        val byId = allChannels.associateBy { it.streamId }
        for (category in categories) {
            category.items.find { it.name == "⭐  Favoritos" }?.channels = ChannelLayout.resolveFavorites(favorites, byId)
            val entry = category.items.find { it.name == "🔥  Más vistos" } ?: continue
            val groups = category.items
                .filter { it !== entry }
                .filter { it.name != "⭐  Favoritos" }
                .map { it.channels }
            entry.channels = ChannelLayout.rankStreams(groups, emptyList(), viewCounts, pinned, excluded)
        }
    }

    /**
     * Shows the spinner and hides the empty text before starting TvFlowLoader in a coroutine;
     * removing spinnerTask first keeps an earlier timer from hiding this spinner.
     */
    fun loadChannels() {
        handler.removeCallbacks(spinnerTask)
        spinner.visibility = View.VISIBLE
        emptyText.visibility = View.GONE
        CommonUtils.launchCoroutine(lifecycleScope, null, 0, TvFlowLoader(this, null), 3)
    }

    /**
     * catIndex is a position in the left column of the current category. The "__lock__" group
     * opens the PIN dialog and leaves the selection as it is. Any other group is applied when it
     * differs or an override is showing, and focus then goes to the current stream's row, or back
     * to the left column when the group is empty.
     */
    fun selectChannel(catIndex: Int) {
        val group = categories.getOrNull(categoryIndex)?.items?.getOrNull(catIndex) ?: return
        if (group.id == "__lock__") {
            MainDialogs.showPinDialog(this, false, null, null, TvFlujoCallback(this, 0))
            return
        }
        if (overrideCategory != null || catIndex != channelIndex) {
            overrideCategory = null
            channelIndex = catIndex
            refreshLists(true)
        }
        if (channels.isNotEmpty()) scrollToStream(currentStream?.streamId) else scrollCategories()
    }

    fun scrollToStream(streamId: Long?) {
        // Example: with channels [A, B, C], B's id focuses index 1; an unknown or null id focuses
        // index 0; an empty list gives -1, and scrollChannels then moves focus to the categories.
        val index = channels.indexOfFirst { streamId != null && it.streamId == streamId }
        scrollChannels(index.takeIf { it >= 0 } ?: if (channels.isEmpty()) -1 else 0)
    }

    fun scrollCategories(position: Int? = null) {
        // With no rows to focus, the section button takes focus so the D-pad still has a target.
        val itemCount = categoryList.adapter?.itemCount ?: 0
        if (itemCount == 0) {
            sectionButton.requestFocus()
            return
        }
        // With no explicit position, an override list targets row 0 and otherwise the selected
        // row. The result is clamped into range: asking for row 9 with 4 rows gives row 3.
        val target = (position ?: if (overrideCategory != null) 0 else categoryIndex).coerceIn(0, (itemCount - 1).coerceAtLeast(0))
        (categoryList.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(target, p.dp(150))
        AppHelpers.focusPosition(categoryList, target, 10)
    }

    fun scrollChannels(position: Int) {
        if (position < 0) {
            scrollCategories()
            return
        }
        (channelList.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, p.dp(150))
        AppHelpers.focusPosition(channelList, position, 10)
    }

    /**
     * In panel mode the bar stays up; only fullscreen hides it again after 5 s, and each call
     * restarts that timer.
     */
    fun showInfoBar() {
        infoBar.visibility = View.VISIBLE
        handler.removeCallbacks(hideInfoBarTask)
        if (fullscreen) handler.postDelayed(hideInfoBarTask, 5000)
    }

    /**
     * Rebuilds the channel column from overrideCategory, else the selected group. With
     * scrollCategory it also renames the section button and reloads the left column. Adapters are
     * made on the first call and only get new items after that. The empty text appears only once
     * the spinner is gone, reading "🔒" for the locked group, the favorites message for an empty
     * favorites group and the no-channels message otherwise.
     */
    fun refreshLists(scrollCategory: Boolean) {
        val category = overrideCategory ?: categories.getOrNull(categoryIndex)?.items?.getOrNull(channelIndex)
        channels = category?.channels.orEmpty()
        ChannelStatusFormatter.setTextSafely(categoryLabel, category?.name.orEmpty())
        if (scrollCategory) {
            val current = categories.getOrNull(categoryIndex)
            sectionButton.text = current?.let { "${it.emoji}  ${it.name}  ▾" }.orEmpty()
            val categoryAdapter = categoryList.adapter as? MovieListAdapter
            if (categoryAdapter == null) {
                categoryList.adapter = MovieListAdapter(current?.items.orEmpty(), FlujoItemFactory(this, 2), StreamItemBinder(this, 1), AdapterDefaults.DEFAULT)
            }
            else categoryAdapter.setItems(current?.items.orEmpty())
        }
        val channelAdapter = channelList.adapter as? MovieListAdapter
        if (channelAdapter == null) channelList.adapter = MovieListAdapter(channels, FlujoItemFactory(this, 1), StreamItemBinder(this, 0))
        else channelAdapter.setItems(channels)
        // New items start at the top; callers that want a given row scroll afterwards.
        channelList.scrollToPosition(0)
        emptyText.visibility = if (channels.isEmpty() && spinner.visibility != View.VISIBLE) View.VISIBLE else View.GONE
        if (channels.isEmpty()) emptyText.text = when { category?.id == "__lock__" -> "🔒"; category?.name == "⭐  Favoritos" -> getString(R.string.fav_vacio); else -> getString(R.string.no_channels) }
    }

    /**
     * Applies freshly loaded data: resets the selection to the first group of the first category,
     * then picks a start stream and plays it.
     */
    fun applyRemoteConfig(config: RemoteConfig) {
        remoteConfig = config
        categoryIndex = 0
        channelIndex = 0
        overrideCategory = null
        refreshLists(true)
        if (allChannels.isEmpty()) {
            emptyText.setText(R.string.no_channels)
            emptyText.visibility = View.VISIBLE
            searchButton.requestFocus()
            return
        }
        // stream_id from the launching intent; zero or negative values count as absent.
        val requestedStreamId = intent.getLongExtra("stream_id", -1L).takeIf { it > 0L }
        val query = config.startChannel.trim().lowercase(Locale.ROOT)
        val namedStream = if (query.isNotEmpty()) {
            // An exact match on the search name comes first, then a substring of the lowercased
            // display name, so "news" matches "World News HD" only when no search name is exactly
            // "news".
            allChannels.firstOrNull { TextFormat.searchName(it).lowercase(Locale.ROOT) == query }
                ?: allChannels.firstOrNull { it.name.lowercase(Locale.ROOT).contains(query, false) }
        } else null
        // Priority: the intent stream, then the configured start channel, then the last played
        // stream, then the first channel of the default group.
        val defaultStream = allChannels.firstOrNull { requestedStreamId != null && it.streamId == requestedStreamId }
            ?: namedStream
            ?: allChannels.firstOrNull { it.streamId == prefs.lastStreamId() }
            ?: channels.firstOrNull()

        // If the start stream is outside the default group, the first category's group holding it
        // is selected instead. Index 0 is already shown and -1 means none holds it, so only
        // indices above 0 switch.
        if (defaultStream != null && channels.none { it.streamId == defaultStream.streamId }) {
            val groupIndex = categories.getOrNull(0)
                ?.items
                ?.indexOfFirst { category -> category.channels.any { it.streamId == defaultStream.streamId } }
                ?: -1
            if (groupIndex > 0) {
                channelIndex = groupIndex
                refreshLists(true)
            }
        }
        defaultStream?.let(::setCurrentStream)
        // Only a launch that names a stream and asks for the full flow opens in fullscreen; all
        // other cases focus the stream's row and start the panel hide timer.
        if (requestedStreamId != null && defaultStream != null && fullFlow) setFullscreen(true)
        else {
            scrollToStream(defaultStream?.streamId)
            resetHideTimer()
        }
    }

    /**
     * Repeating the same notice does nothing. A notice stops playback and any pending retry and
     * covers the screen. Clearing it loads the channels when none have loaded yet, else resumes
     * the current stream with its fallback choice.
     */
    fun applyBlockNotice(notice: String?) {
        if (notice == blockReason) return
        blockReason = notice
        if (notice != null) {
            handler.removeCallbacks(retryTask)
            player?.stop()
            blockNotice.text = notice
            blockNotice.visibility = View.VISIBLE
        } else {
            blockNotice.visibility = View.GONE
            if (categories.isEmpty()) loadChannels() else currentStream?.let { playStream(it, fallbackTried) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate so it is in place when the window is created.
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        p = ViewFactory2(this, 6)
        prefs = SettingsStore(this)
        // An unactivated install goes to ActivationActivity, and nothing below runs, so views,
        // player and tasks stay unset; later callbacks check isInitialized for that case.
        if (!prefs.isActivated()) {
            startActivity(Intent(this, ActivationActivity::class.java))
            finish()
            return
        }
        if (!prefs.getHost().isBlank()) HostCache.setHost(prefs.getHost())
        // Saved favorites are filtered to Long values before use.
        favorites = prefs.getFavorites().filterIsInstance<Long>().toMutableSet()
        fullFlow = intent.getBooleanExtra("fj_completa", false)
        networkMonitor = EventDispatcher6(this, TvFlujoCallback(this, 3))

        // Children stack in the order they are added: video at the bottom, then info bar, panel,
        // typed digits and, on top, the full-screen block notice.
        val root = FrameLayout(this).apply { setBackgroundColor(Color.BLACK) }

        videoBox = FrameLayout(this).apply {
            setBackgroundColor(Color.BLACK)
            // No controller and no focus: keys reach dispatchKeyEvent, and the last frame stays on
            // screen between streams.
            playerView = PlayerView(this@TvFlujoActivity, null).apply {
                useController = false
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                isFocusable = false
                setShutterBackgroundColor(Color.TRANSPARENT)
                setKeepContentOnPlayerReset(true)
            }
            addView(playerView, FrameLayout.LayoutParams(p.matchParent, p.matchParent))
            loadingLayout = LinearLayout(this@TvFlujoActivity).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                visibility = View.GONE
                addView(ProgressBar(this@TvFlujoActivity).apply { indeterminateTintList = ColorStateList.valueOf(-2340864) }, LinearLayout.LayoutParams(p.dp(30), p.dp(30)))
                addView(p.label(getString(R.string.fj_cargando_tx), 12F, -3618616, false, 1), LinearLayout.LayoutParams(p.wrapContent, p.wrapContent).apply { topMargin = p.dp(10) })
            }
            addView(loadingLayout, FrameLayout.LayoutParams(p.wrapContent, p.wrapContent, Gravity.CENTER))
        }
        root.addView(videoBox, FrameLayout.LayoutParams(p.matchParent, p.matchParent))

        infoBar = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            visibility = View.GONE
            background = ViewFactory2.gradient(GradientDrawable.Orientation.BOTTOM_TOP, -234881024, -1291845632, 0)
            setPadding(p.dp(36), p.dp(40), p.dp(36), p.dp(18))
            addView(LinearLayout(this@TvFlujoActivity).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                numberText = p.label("", 22F, -2340864, true, 1)
                addView(numberText, LinearLayout.LayoutParams(p.wrapContent, p.wrapContent).apply { marginEnd = p.dp(12) })
                nameText = p.label("", 20F, Color.WHITE, true, 1)
                addView(nameText, LinearLayout.LayoutParams(0, p.wrapContent, 1F))
                addView(TextClock(this@TvFlujoActivity).apply {
                    setFormat12Hour("h:mm a")
                    setFormat24Hour("HH:mm")
                    textSize = 15F
                    setTextColor(Color.WHITE)
                })
            })
            programText = p.label("", 14F, Color.WHITE, false, 1)
            addView(programText, LinearLayout.LayoutParams(p.matchParent, p.wrapContent).apply { topMargin = p.dp(6) })
            nextText = p.label("", 12.5F, -3618616, false, 1)
            addView(nextText, LinearLayout.LayoutParams(p.matchParent, p.wrapContent).apply { topMargin = p.dp(2) })
        }
        // The 495 dp margin equals the panel width (208 dp categories + 1 dp divider + 286 dp
        // channels), so the bar sits to the right of the panel; setFullscreen drops it to 0.
        root.addView(infoBar, FrameLayout.LayoutParams(p.matchParent, p.wrapContent, Gravity.BOTTOM).apply { leftMargin = p.dp(495) })

        panel = FrameLayout(this)
        val categoryColumn = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            sectionButton = p.textButtonNoPadding("", p.stateDrawableCyan(), 13F, 0, 12, FlowCallbacks(this@TvFlujoActivity, 0)).apply {
                gravity = Gravity.CENTER_VERTICAL or Gravity.START
                ellipsize = TextUtils.TruncateAt.END
            }
            addView(sectionButton, LinearLayout.LayoutParams(p.matchParent, p.dp(34)).apply { setMargins(p.dp(10), p.dp(16), p.dp(10), p.dp(8)) })
            categoryList = createGridRecycler(6, this@TvFlujoActivity, false)
            categoryList.setPadding(0, p.dp(2), 0, p.dp(40))
            addView(categoryList, LinearLayout.LayoutParams(p.matchParent, 0, 1F))
        }
        panel.addView(categoryColumn, FrameLayout.LayoutParams(p.dp(208), p.matchParent))
        panel.addView(View(this).apply { setBackgroundColor(654311423) }, FrameLayout.LayoutParams(p.dp(1), p.matchParent).apply { leftMargin = p.dp(208) })

        val channelColumn = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(LinearLayout(this@TvFlujoActivity).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                categoryLabel = p.label("", 15F, Color.WHITE, true, 1)
                addView(categoryLabel, LinearLayout.LayoutParams(0, p.wrapContent, 1F))
                searchButton = FrameLayout(this@TvFlujoActivity).apply {
                    background = p.stateDrawableCyan()
                    isFocusable = true
                    isClickable = true
                    contentDescription = getString(R.string.fj_buscar)
                    setOnClickListener(ViewClickHandler(this@TvFlujoActivity, 8))
                    addView(p.imageIcon(R.drawable.fj_ic_buscar, Color.WHITE), FrameLayout.LayoutParams(p.dp(18), p.dp(18), Gravity.CENTER))
                }
                addView(searchButton, LinearLayout.LayoutParams(p.dp(34), p.dp(34)).apply { marginStart = p.dp(8) })
                // One round swatch per palette color, clickable with its index; each goes into
                // focusableViews for manual left and right navigation.
                ColorPalette.colors.forEachIndexed { index, palette ->
                    val color = (palette.color as Number).toInt()
                    addView(View(this@TvFlujoActivity).apply {
                        background = p.stateDrawableGrads(
                            p.shapeDrawableMid(color, strokeWidth = 3, strokeColor = Color.WHITE, oval = true),
                            p.shapeDrawableMid(color, strokeWidth = 1, strokeColor = 1509949439, oval = true),
                            p.shapeDrawableMid(color, strokeWidth = 2, strokeColor = -2340864, oval = true)
                        )
                        isFocusable = true
                        isClickable = true
                        setOnClickListener(FlowClickListener(this@TvFlujoActivity, index, 0))
                        focusableViews.add(this)
                    }, LinearLayout.LayoutParams(p.dp(20), p.dp(20)).apply { marginStart = p.dp(if (index == 0) 12 else 7) })
                }
            }, LinearLayout.LayoutParams(p.matchParent, p.dp(34)).apply { setMargins(p.dp(16), p.dp(16), p.dp(14), p.dp(8)) })
            channelList = createGridRecycler(6, this@TvFlujoActivity, false)
            channelList.setPadding(0, p.dp(2), 0, p.dp(40))
            addView(channelList, LinearLayout.LayoutParams(p.matchParent, 0, 1F))
        }
        panel.addView(channelColumn, FrameLayout.LayoutParams(p.dp(286), p.matchParent).apply { leftMargin = p.dp(209) })
        applyPanelStyle()

        spinner = ProgressBar(this).apply { indeterminateTintList = ColorStateList.valueOf(-2340864) }
        // The spinner sits at 330 dp, inside the channel column that starts at 209 dp.
        panel.addView(spinner, FrameLayout.LayoutParams(p.wrapContent, p.wrapContent, Gravity.CENTER_VERTICAL or Gravity.START).apply { leftMargin = p.dp(330) })
        emptyText = p.label("", 14F, -3618616, false, 0).apply {
            gravity = Gravity.CENTER
            visibility = View.GONE
            setPadding(p.dp(16), 0, p.dp(16), 0)
        }
        panel.addView(emptyText, FrameLayout.LayoutParams(p.dp(286), p.wrapContent, Gravity.CENTER_VERTICAL or Gravity.START).apply { leftMargin = p.dp(209) })
        root.addView(panel, FrameLayout.LayoutParams(p.dp(495), p.matchParent, Gravity.START))

        typedText = p.label("", 34F, Color.WHITE, true, 1).apply {
            background = p.shapeDrawableMid(-872415232, 6, 2, -2340864)
            setPadding(p.dp(16), p.dp(4), p.dp(16), p.dp(4))
            visibility = View.GONE
        }
        root.addView(typedText, FrameLayout.LayoutParams(p.wrapContent, p.wrapContent, Gravity.TOP or Gravity.END).apply {
            topMargin = p.dp(30)
            rightMargin = p.dp(30)
        })
        blockNotice = p.label("", 20F, Color.WHITE, true, 0).apply {
            gravity = Gravity.CENTER
            setBackgroundColor(-234288887)
            visibility = View.GONE
            setPadding(p.dp(40), 0, p.dp(40), 0)
        }
        root.addView(blockNotice, FrameLayout.LayoutParams(p.matchParent, p.matchParent))

        setContentView(root)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Cross-protocol redirects let stream hosts redirect between http and https.
        val httpFactory = DefaultHttpDataSource.Factory().apply {
            setAllowCrossProtocolRedirects(true)
            setUserAgent("DemoTvPlayer")
        }
        // The HLS factory is used only for direct .m3u8 URLs in playStream; other items go through
        // setMediaItem.
        hlsFactory = HlsMediaSource.Factory(httpFactory).apply { setAllowChunklessPreparation(false) }
        val loadControl = BufferAwareAdaptiveSelection(1500, 5000, 15000, 30000, 3000)
        val rendererOptions = DefaultRenderersFactory(this).apply { setExtensionRendererMode(2) }
        val engine = AppHelpers2.configureBuilder(httpFactory, ExoPlayer.Builder(this, rendererOptions), loadControl, 3)
        playerView.player = engine
        // The watchdog listens to the player and to the activity lifecycle, with its own callbacks
        // into this screen.
        val watchdog = PlaybackWatchdog(this, engine, FlowCallbacks(this, 1), FlowCallbacks(this, 2))
        engine.addListener(watchdog)
        lifecycle.addObserver(watchdog)
        val trackParams = engine.trackSelectionParameters.buildUpon().setTrackTypeDisabled(3, true)
        // Caps selected video at 1920×1080.
        trackParams.setMaxVideoSize(1920, 1080)
        engine.trackSelectionParameters = trackParams.build()
        engine.addListener(PlayerEventDispatcher4(this, 19))
        // The player is stored only after full setup; loadChannels comes last so data never
        // arrives before a player exists.
        player = engine
        videoBox.isFocusable = true
        loadChannels()
    }

    override fun onDestroy() {
        // Cancels every pending task before the player is released, so no task touches a released
        // player.
        handler.removeCallbacksAndMessages(null)
        player?.release()
        player = null
        super.onDestroy()
    }

    override fun onRestart() {
        super.onRestart()
        // onStop stopped the player, so it replays the current stream with the same fallback
        // choice and restarts the 30 s refresh.
        if (blockReason == null) currentStream?.let { playStream(it, fallbackTried); handler.postDelayed(refreshTask, 30000) }
    }

    override fun onStart() {
        super.onStart()
        networkMonitor?.requestRelease()
        // The isInitialized check skips this when onCreate returned early at the activation gate.
        if (::prefs.isInitialized) (sessionHolder.value as ChannelNowPlayingUpdater).scheduleUpdate()
    }

    override fun onStop() {
        networkMonitor?.reset()
        if (::prefs.isInitialized) (sessionHolder.value as ChannelNowPlayingUpdater).cancel()
        // Cancels retry, refresh and panel hide so none fires while the screen is hidden;
        // onRestart posts the refresh again.
        handler.removeCallbacks(retryTask)
        handler.removeCallbacks(refreshTask)
        handler.removeCallbacks(hidePanelTask)
        player?.stop()
        super.onStop()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Focus coming back, for example after a dialog, restarts the panel hide countdown; the
        // panel check covers an early return from onCreate.
        if (hasFocus && !fullscreen && ::panel.isInitialized) resetHideTimer()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val down = event.action == KeyEvent.ACTION_DOWN
        // Key codes 7 to 16 are KEYCODE_0 to KEYCODE_9, so subtracting 7 gives the digit. A sixth
        // digit starts a new entry: after "12345", pressing 6 shows "6".
        if (down && event.keyCode in 7..16 && blockReason == null) {
            val digit = event.keyCode - 7
            if (typedDigits.length >= 5) typedDigits = ""
            typedDigits += digit
            typedText.text = typedDigits
            typedText.visibility = View.VISIBLE
            handler.removeCallbacks(clearTypedTask)
            handler.postDelayed(clearTypedTask, 1500)
            return true
        }
        // In fullscreen, Back is swallowed on key down and acted on at key up, so the panel does
        // not catch the same press.
        if (fullscreen) {
            if (down) {
                when (event.keyCode) {
                    KeyEvent.KEYCODE_BACK -> return true
                    KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> { setFullscreen(false); return true }
                    KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_PROG_RED -> { currentStream?.let(::toggleFavorite); return true }
                    KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> { player?.let { it.playWhenReady = !it.playWhenReady }; return true }
                    // Up and channel up step backward through zapList and down steps forward,
                    // wrapping at both ends.
                    KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_CHANNEL_UP -> { zapChannel(-1); return true }
                    KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_CHANNEL_DOWN -> { zapChannel(1); return true }
                    KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_INFO -> { showInfoBar(); return true }
                }
            }
            if (!down && event.keyCode == KeyEvent.KEYCODE_BACK) {
                if (fullFlow) finish() else setFullscreen(false)
                return true
            }
            return super.dispatchKeyEvent(event)
        }
        // Any key pressed in panel mode restarts the 8 s hide timer.
        if (down) resetHideTimer()
        // Back in panel mode acts on key up: it first leaves an override list and returns to the
        // current stream's row, and finishes only when no override is shown.
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (!down) {
                if (overrideCategory != null) {
                    overrideCategory = null
                    refreshLists(true)
                    scrollToStream(currentStream?.streamId)
                } else {
                    finish()
                }
            }
            return true
        }
        val focused = currentFocus
        // The top row of the panel is navigated by hand: section button, search button, then the
        // swatches from left to right; down from any of them goes into a list, and up is
        // swallowed.
        if (down && focused === sectionButton) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_LEFT -> return true
                KeyEvent.KEYCODE_DPAD_DOWN -> { scrollCategories(0); return true }
                KeyEvent.KEYCODE_DPAD_RIGHT -> { searchButton.requestFocus(); return true }
            }
        }
        if (down && focused === searchButton) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> return true
                KeyEvent.KEYCODE_DPAD_DOWN -> { scrollToStream(currentStream?.streamId); return true }
                KeyEvent.KEYCODE_DPAD_LEFT -> { sectionButton.requestFocus(); return true }
                KeyEvent.KEYCODE_DPAD_RIGHT -> { focusableViews.firstOrNull()?.requestFocus(); return true }
            }
        }
        val colorIndex = focusableViews.indexOf(focused)
        if (down && colorIndex >= 0) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> return true
                KeyEvent.KEYCODE_DPAD_DOWN -> { scrollToStream(currentStream?.streamId); return true }
                KeyEvent.KEYCODE_DPAD_LEFT -> { (focusableViews.getOrNull(colorIndex - 1) ?: searchButton).requestFocus(); return true }
                KeyEvent.KEYCODE_DPAD_RIGHT -> { focusableViews.getOrNull(colorIndex + 1)?.requestFocus(); return true }
            }
        }
        if (down) {
            when {
                // When focus is lost, hidden or on the video, a key brings it back to the current
                // stream's row, or to search when the list is empty.
                focused == null || focused === videoBox || !focused.isShown -> {
                    if (channels.isNotEmpty()) scrollToStream(currentStream?.streamId) else searchButton.requestFocus()
                    return true
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    fun applyPanelStyle() {
        panel.background = ColorPalette.createBackground(prefs, null, 0.0F)
        ColorPalette.markSelected(focusableViews, prefs)
    }

    /**
     * Fullscreen hides the panel, moves the info bar to the left edge and starts its 5 s hide.
     * Leaving restores the margin, shows the bar only when a stream is set, focuses its row and
     * restarts the panel hide.
     */
    fun setFullscreen(enabled: Boolean) {
        fullscreen = enabled
        panel.visibility = if (enabled) View.GONE else View.VISIBLE
        handler.removeCallbacks(hideInfoBarTask)
        handler.removeCallbacks(hidePanelTask)
        infoBar.layoutParams = (infoBar.layoutParams as FrameLayout.LayoutParams).apply {
            leftMargin = if (enabled) 0 else p.dp(495)
        }
        if (enabled) {
            showInfoBar()
            videoBox.requestFocus()
        } else {
            infoBar.visibility = if (currentStream != null) View.VISIBLE else View.GONE
            scrollToStream(currentStream?.streamId)
            resetHideTimer()
        }
    }

    /**
     * URL choice: a stream's directUrl always wins. Otherwise the fallback flag picks the TS URL,
     * and the live URL is tagged as HLS. A direct URL whose path ends in .m3u8, ignoring query and
     * case, goes through the HLS factory: "a/b.M3U8?t=1" qualifies. Old items are cleared before
     * the new one is prepared.
     */
    fun playStream(stream: LiveStream, useFallback: Boolean) {
        if (blockReason != null) return
        val directUrl = stream.directUrl
        val url = directUrl ?: if (useFallback) {
            HostCache.buildTsUrl(stream.streamId, prefs.getUser(), prefs.getPass())
        } else {
            HostCache.buildLiveUrl(stream.streamId, prefs.getUser(), prefs.getPass())
        }
        val builder = TextFormat.itemBuilder(url)
        if (!useFallback && directUrl == null) builder.setMimeType("application/x-mpegURL")
        val item = builder.build()
        player?.let { engine ->
            engine.stop()
            engine.clearMediaItems()
            val shouldUseStaticHls = !useFallback && directUrl != null && url.substringBefore('?').endsWith(".m3u8", true)
            val hlsFactory = hlsFactory
            if (shouldUseStaticHls && hlsFactory != null) engine.setMediaSource(hlsFactory.createMediaSource(item)) else engine.setMediaItem(item)
            engine.prepare()
            engine.playWhenReady = true
        }
        // The loading view is shown here and hidden elsewhere once playback progresses or retries
        // give up.
        loadingLayout.visibility = View.VISIBLE
    }

    fun resetHideTimer() {
        handler.removeCallbacks(hidePanelTask)
        // Each call pushes the panel hide 8 s further out.
        handler.postDelayed(hidePanelTask, 8000)
    }

    /**
     * Makes the stream current and plays it over the live URL, clearing the retry flags, count and
     * pending tasks first so a new channel starts with a fresh error budget.
     */
    fun setCurrentStream(stream: LiveStream) {
        if (blockReason != null) return
        val previous = currentStream
        currentStream = stream
        alternateTried = false
        fallbackTried = false
        retryCount = 0
        handler.removeCallbacks(retryTask)
        handler.removeCallbacks(refreshTask)

        if (channels.any { it.streamId == stream.streamId }) zapList = channels else if (zapList.none { it.streamId == stream.streamId }) zapList = allChannels
        playStream(stream, useFallback = false)
        prefs.setLastStream(stream.streamId)

        // A stream's own number wins. If no stream in the full list has one, the number is its
        // 1-based position in the visible list (index 4 shows "5"); when some streams are numbered
        // but this one is not, the field stays empty.
        numberText.text = channelNumber(stream)
            ?: if (!TvHelpers.hasChannelNumbers(allChannels)) channels.indexOfFirst { it.streamId == stream.streamId }.takeIf { it >= 0 }?.plus(1)?.toString().orEmpty() else ""
        nameText.text = stream.name
        if (!fullscreen) infoBar.visibility = View.VISIBLE

        val adapter = channelList.adapter
        // Refreshes the rows of the old and new streams so the list marks the one now playing.
        channels.forEachIndexed { index, channel ->
            if ((previous != null && channel.streamId == previous.streamId) || channel.streamId == stream.streamId) adapter?.notifyItemChanged(index)
        }
        loadJob?.cancel(null)
        programText.text = programTitles[stream.streamId].orEmpty()
        nextText.text = ""
        // The guide job runs only for streams without a directUrl; direct streams keep the cached
        // title and an empty next line.
        if (stream.directUrl == null) loadJob = CommonUtils.launchCoroutine(lifecycleScope, null, 0, TvFlujoGuideJob(this, stream, null), 3)
        // Schedules the refresh 30 s after each channel change; the removal above keeps only one
        // pending.
        handler.postDelayed(refreshTask, 30000)
    }

    /**
     * Falls back to the visible channels when zapList is empty. The position wraps with mod: in 10
     * channels, -1 from index 0 gives 9 and +1 from 9 gives 0. A current stream not in the list
     * counts as index 0.
     */
    fun zapChannel(delta: Int) {
        val list = zapList.ifEmpty { channels }
        if (list.isEmpty()) return
        val current = currentStream
        val currentPos = list.indexOfFirst { current != null && it.streamId == current.streamId }.takeIf { it >= 0 } ?: 0
        val nextPos = (currentPos + delta).mod(list.size)
        setCurrentStream(list[nextPos])
        showInfoBar()
    }


    /** The lists follow [stream]: its row takes focus; null (a locked category) the first row. */
    fun selectStream(stream: LiveStream?) = scrollToStream(stream?.streamId)

    companion object {
        /** Read as static fields by the Java helpers of this screen. */
        const val DEFAULT_INDEX = 0

        /** The network monitor's text (TvFlujoCallback kind 3): the block notice, null while the service is on. */
        @JvmStatic
        fun handleText(activity: TvFlujoActivity, text: String?) {
            activity.applyBlockNotice(text)
        }
    }
}
