/*
 * Builds a TV-style live channel screen entirely in code: a header with a search field, up to
 * three lists (sections, categories, channels), a detail column with an embedded ExoPlayer, a
 * fullscreen layer and a warning overlay that covers everything. onCreate wires the views and the
 * player and then calls showLoading. rebuildSections turns the catalog and remote config into
 * sections, and selectInitialStream chooses the first category and stream. Selection runs
 * selectSection → selectCategory → refreshChannelList, and changeStream → playStream, while
 * retryStream moves a failing stream to an alternate URL and then schedules delayed reloads.
 * Shared state ties these paths together: currentStream, blockMessage, the retry counters and the
 * tasks posted on mainHandler. A non-null blockMessage stops changeStream, playStream and
 * retryStream until showAdultMessage(null) clears it.
 */
package com.lantatix.canales.temas.miarea

import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lantatix.canales.ActivationActivity
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.model.RemoteConfig
import com.ziontv.tv.R

import java.text.Normalizer
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.Locale

import app.core.AppHelpers
import app.core.AppHelpers2
import app.core.AppUiUtils
import app.core.BaseActivity
import app.core.BufferAwareAdaptiveSelection
import app.core.ChannelGroup10
import app.core.ChannelLayout
import app.core.ChannelNowPlayingUpdater
import app.core.ChannelPrefs
import app.core.CommonUtils
import app.core.DialogUtils
import app.core.ChannelStatusFormatter
import app.core.EditorActionHandler
import app.core.EventDispatcher6
import androidx.media3.exoplayer.ExoPlayer
import app.core.HostCache
import app.core.HotPicksResult
import app.core.CardItemFactory
import app.core.ItemListAdapter2
import app.core.MiareaEpgCoroutine
import app.core.LoadGuideCoroutine
import app.core.LoadMiareaConfigCoroutine
import app.core.MiareaActivityAction
import app.core.MiareaItemBinder2
import app.core.MiareaTask
import app.core.NetworkChangeListener
import app.core.PlaybackWatchdog
import app.core.PlayerEventForwarder
import app.core.PosterGridView
import app.core.SearchTextWatcher
import app.core.SectionItem
import app.core.SettingsStore
import app.core.StreamSaveTask2
import app.core.StringUtils3
import app.core.TextFormat
import app.core.ThemeManager
import app.core.ViewFactory2
import kotlinx.coroutines.Job

class VivoMiareaActivity : BaseActivity() {

    companion object {
        const val STATE_IDLE = 0
    }

    /**
     * Created from the supplied action on first access. onStart schedules its updates and onStop
     * cancels them, each only once prefs has been initialized.
     */
    @Suppress("UNCHECKED_CAST")
    val remoteStore: ChannelNowPlayingUpdater by (AppUiUtils.createUnsafeLazy(MiareaActivityAction(this, 5)) as Lazy<ChannelNowPlayingUpdater>)

    /**
     * Every delayed task in this class is posted on this main-looper handler, so removeCallbacks
     * cancels pending work and onDestroy can drop all of it in one call.
     */
    @JvmField val mainHandler = Handler(Looper.getMainLooper())

    lateinit var videoBox: FrameLayout
    lateinit var playerView: PlayerView
    lateinit var videoSpinner: ProgressBar
    lateinit var backgroundView: PosterGridView
    lateinit var dimens: ViewFactory2
    lateinit var prefs: SettingsStore
    lateinit var searchInput: EditText
    lateinit var sectionList: RecyclerView
    lateinit var categoryList: RecyclerView
    lateinit var channelList: RecyclerView
    lateinit var loadingSpinner: ProgressBar
    lateinit var emptyView: TextView
    lateinit var nameView: TextView
    lateinit var fullscreenButton: TextView
    lateinit var favoriteButton: TextView
    lateinit var markedView: TextView
    lateinit var guideView: TextView
    lateinit var mainLayout: LinearLayout
    lateinit var rootLayout: FrameLayout
    lateinit var fullscreenBox: FrameLayout
    lateinit var infoView: TextView
    lateinit var warningView: TextView
    /**
     * Stays null if onCreate leaves early for activation, and is set back to null in onDestroy, so
     * each use goes through a safe call.
     */
    var player: ExoPlayer? = null
    var networkMonitor: EventDispatcher6? = null
    @JvmField var activationHelper: ChannelPrefs? = null
    var remoteConfig: RemoteConfig? = null
    var catalog: HotPicksResult? = null
    /**
     * In section mode, rebuildSections, selectSection and selectInitialStream replace this with
     * the current section's items; row positions in categoryList index into it.
     */
    var categoryItems: List<ChannelGroup10> = emptyList()
    var sections: List<SectionItem> = emptyList()
    /**
     * Index into sections; rebuildSections clamps it whenever the list of sections changes.
     */
    @JvmField var sectionIndex: Int = 0
    /**
     * True only when rebuildSections finds more than one non-empty section; it switches
     * selectInitialStream and toggleFavorite between the section path and the flat path.
     */
    @JvmField var hasSections: Boolean = false
    /**
     * When false, the adult section is still listed but carries no categories.
     */
    var useSectionItems: Boolean = false
    @JvmField var selectedStreamIndex: Int = -1
    /**
     * Kept in range by selectCategory. In flat mode, index 1 is where toggleFavorite writes the
     * favourites group.
     */
    @JvmField var categoryIndex: Int = 0
    /**
     * The current category's channels after the search filter; row positions in channelList refer
     * to this list.
     */
    var visibleChannels: List<LiveStream> = emptyList()
    /**
     * Searched for the start or requested channel, filtered for the favourites group, and used as
     * the stepping list when the chosen stream is not in the open category.
     */
    var allChannels: List<LiveStream> = emptyList()
    /**
     * Looked up by stream id when a failure report is saved; a missing id gives an empty alias.
     */
    var channelAliases: Map<Long, String> = emptyMap()
    var favoriteIds: MutableSet<Long> = LinkedHashSet()
    @JvmField var currentStream: LiveStream? = null
    /** The channel last focused in the list; stallRunnable loads its guide 300 ms later. */
    @JvmField var unusedStream: LiveStream? = null
    /** The category focused last; fetchRetryRunnable selects it 250 ms later. */
    @JvmField var unusedCounter: Int = 0
    /**
     * The list that moveSelection steps through. selectInitialStream sets it to the open category
     * when that category holds the chosen stream, and to allChannels otherwise.
     */
    var currentChannelList: List<LiveStream> = emptyList()
    var fullscreenMode: Boolean = false
    var fullscreenIntent: Boolean = false
    /**
     * Non-null while the warning overlay is showing; changeStream, playStream, retryStream and
     * onRestart all do nothing in that state.
     */
    @JvmField var blockMessage: String? = null
    /**
     * Holds only the latest guide load; loadGuide cancels the previous job before it starts
     * another.
     */
    var guideJob: Job? = null
    /**
     * Cleared on every channel change. When true, retryStream skips the alternate-URL step and the
     * failure report, and keeps scheduling reloads.
     */
    var retrying: Boolean = false
    /**
     * Set once retryStream has moved the current stream to the alternate URL. onRestart and
     * showAdultMessage pass it back to playStream, so the same kind of URL is used again.
     */
    @JvmField var triedDirectUrl: Boolean = false
    /**
     * Counts failures since the last channel change; it sets the reload delay and ends the reloads
     * after the third one when not retrying.
     */
    var retryCount: Int = 0
    /**
     * For each stream id, the time of its last failure report; retryStream uses it for the
     * per-stream interval.
     */
    val lastPlayedTimes = LinkedHashMap<Long, Long>()
    /**
     * Times of recent failure reports, oldest first; retryStream trims it to the last ten minutes
     * before counting.
     */
    val recentPlayTimes = ArrayDeque<Long>()
    /**
     * Used only by playStream, and only for direct links ending in .m3u8.
     */
    var hlsFactory: HlsMediaSource.Factory? = null
    @JvmField val favoriteSet: MutableSet<Long> = LinkedHashSet()

    /**
     * Each task is a MiareaTask bound to this activity and runs on mainHandler. In this class,
     * retryStream posts reloadRunnable, changeStream and onRestart post autoRefreshRunnable 30 s
     * ahead, and the overlay code posts hideInfoRunnable 5 s ahead.
     */
    @JvmField val retryLoadRunnable = MiareaTask(this, 5)
    @JvmField val fetchRetryRunnable = MiareaTask(this, 6)
    @JvmField val stallRunnable = MiareaTask(this, 7)
    val hideInfoRunnable = MiareaTask(this, 0)
    @JvmField val reloadRunnable = MiareaTask(this, 1)
    val hideSpinnerRunnable = MiareaTask(this, 2)
    val autoRefreshRunnable = MiareaTask(this, 3)

    /**
     * Builds the whole view tree in code and then the player. Order matters: the theme is applied
     * before super.onCreate, and the credentials check comes before any view or player is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)

        dimens = ViewFactory2(this, 10)
        prefs = SettingsStore(this)
        activationHelper = ChannelPrefs(this, 1)

        // Without stored credentials the activity hands over to activation and finishes, so the
        // views and the player are never created in that case.
        if (!prefs.hasCredentials()) {
            startActivity(Intent(this, ActivationActivity::class.java))
            finish()
            return
        }

        // The host is cached only when it is non-blank; a blank saved host leaves HostCache as it
        // was.
        if (!prefs.host.isBlank()) {
            HostCache.setHost(prefs.host)
        }

        // The activity adds to and removes from this set, and toggleFavorite writes it back with
        // prefs.setFavorites after each change.
        @Suppress("UNCHECKED_CAST")
        val set = prefs.favorites as MutableSet<Long>
        this.favoriteIds = set

        // When true, a stream_id request opens straight into fullscreen, and Back in fullscreen
        // finishes the activity instead of returning to the lists.
        fullscreenIntent = intent.getBooleanExtra("ma_completa", false)

        networkMonitor = EventDispatcher6(this, NetworkChangeListener(this, 0))
        // Children of the root stack in the order they are added: poster grid, gradient veil, main
        // layout, fullscreen layer, warning overlay. Later children draw over earlier ones, so the
        // warning covers everything.
        rootLayout = FrameLayout(this).apply {
            setBackgroundColor(-16115664)
        }
        PosterGridView(this).also {
            backgroundView = it
            rootLayout.addView(it, FrameLayout.LayoutParams(dimens.fillSize, dimens.fillSize))
        }
        View(this).apply {
            background = dimens.gradientAngle(
                90,
                0,
                0,
                0,
                intArrayOf(-1073080272, -737535952, -435546064)
            )
        }.also {
            rootLayout.addView(it, FrameLayout.LayoutParams(dimens.fillSize, dimens.fillSize))
        }
        // Vertical stack of the header row and the content row; the content row takes the
        // remaining height through its weight of 1.
        mainLayout = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
        }
        rootLayout.addView(mainLayout, FrameLayout.LayoutParams(dimens.fillSize, dimens.fillSize))
        LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = 16
            setPadding(
                dimens.pxValue(20),
                dimens.pxValue(14),
                dimens.pxValue(20),
                dimens.pxValue(8)
            )

            val title: String = getString(R.string.ma_tv_en_vivo)
            addView(ViewFactory2.simpleTextAlt(dimens, title, 20.0f, -1, true, 16))

            val hint: String = getString(R.string.ma_buscar_canal)

            createSearchField(hint).also {
                it.background = dimens.stateDrawableAmber()
                it.setPadding(dimens.pxValue(20), 0, dimens.pxValue(20), 0)
                searchInput = it
                addView(
                    it,
                    LinearLayout.LayoutParams(
                        0,
                        dimens.pxValue(46),
                        1.0f
                    ).apply { marginStart = dimens.pxValue(20) })
            }
        }.also {
            mainLayout.addView(it, LinearLayout.LayoutParams(dimens.fillSize, dimens.wrapSize))
        }
        // Content row of four columns weighted 20, 28, 34 and 38. While the section list is GONE
        // its weight drops out, so the other three share 100 instead of 120. For example, the
        // channel column grows from 34/120 (about 28%) to 34% of the width.
        LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
            setPadding(dimens.pxValue(10), 0, dimens.pxValue(10), dimens.pxValue(6))
        }.also { row ->
            mainLayout.addView(
                row,
                LinearLayout.LayoutParams(dimens.fillSize, 0, 1.0f)
            )

            // Starts hidden; rebuildSections shows it only when there is more than one section.
            AppHelpers.createVerticalRecyclerView(this).also { rv ->
                rv.background = dimens.drawableColored(false, -1509287120, 16, 1, -14927268)
                rv.setPadding(0, dimens.pxValue(8), 0, dimens.pxValue(8))
                rv.visibility = View.GONE
                sectionList = rv

                row.addView(
                    rv,
                    LinearLayout.LayoutParams(
                        0,
                        dimens.fillSize,
                        20.0f
                    ).apply { setMargins(dimens.pxValue(6), dimens.pxValue(6), dimens.pxValue(6), dimens.pxValue(6)) }
                )
            }

            AppHelpers.createVerticalRecyclerView(this).also { rv ->
                rv.background = dimens.drawableColored(false, -1509287120, 16, 1, -14927268)
                rv.setPadding(0, dimens.pxValue(8), 0, dimens.pxValue(8))
                categoryList = rv

                row.addView(
                    rv,
                    LinearLayout.LayoutParams(
                        0,
                        dimens.fillSize,
                        28.0f
                    ).apply { setMargins(dimens.pxValue(6), dimens.pxValue(6), dimens.pxValue(6), dimens.pxValue(6)) }
                )
            }

            // The channel list, the spinner and the empty message share one frame, so the spinner
            // and the message appear over the list area.
            FrameLayout(this).also { frameLayout ->
                frameLayout.background = dimens.drawableColored(false, -1509287120, 16, 1, -14927268)

                AppHelpers.createVerticalRecyclerView(this).also { rv ->
                    rv.setPadding(0, dimens.pxValue(8), 0, dimens.pxValue(8))
                    channelList = rv

                    frameLayout.addView(rv, FrameLayout.LayoutParams(dimens.fillSize, dimens.fillSize))
                }

                ProgressBar(this).also { progressBar ->
                    progressBar.visibility = View.VISIBLE
                    loadingSpinner = progressBar

                    // Visible from the start, and showLoading shows it again whenever the config
                    // load restarts.
                    frameLayout.addView(progressBar, FrameLayout.LayoutParams(dimens.wrapSize, dimens.wrapSize, 17))
                }

                // Hidden until refreshChannelList or selectInitialStream has a message to show.
                ViewFactory2.simpleTextAlt(dimens, "", 15.0f, -4667430, false, 24).also { textView ->
                    textView.gravity = 17
                    textView.visibility = View.GONE
                    textView.setPadding(dimens.pxValue(16), 0, dimens.pxValue(16), 0)
                    emptyView = textView

                    frameLayout.addView(textView, FrameLayout.LayoutParams(dimens.fillSize, dimens.wrapSize, 17))
                }

                row.addView(
                    frameLayout,
                    LinearLayout.LayoutParams(
                        0,
                        dimens.fillSize,
                        34.0f
                    ).apply { setMargins(dimens.pxValue(6), dimens.pxValue(6), dimens.pxValue(6), dimens.pxValue(6)) }
                )
            }

            // Detail column: a fixed-height video box, the channel title, two buttons, the title
            // of the stream whose guide is shown, and the guide text.
            LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(dimens.pxValue(12), dimens.pxValue(12), dimens.pxValue(12), dimens.pxValue(12))

                FrameLayout(context).also { frameLayout ->
                    frameLayout.background = dimens.blackDrawable()
                    frameLayout.clipToOutline = true
                    videoBox = frameLayout

                    // With no built-in controller and no focus, the PlayerView leaves D-pad focus
                    // on the lists and buttons. It keeps the last frame when the player is reset
                    // between channels.
                    PlayerView(context, null).also { playerView2 ->
                        playerView2.useController = false
                        playerView2.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                        playerView2.isFocusable = false
                        playerView2.setShutterBackgroundColor(-16777216)
                        playerView2.setKeepContentOnPlayerReset(true)
                        playerView = playerView2

                        frameLayout.addView(playerView2, FrameLayout.LayoutParams(dimens.fillSize, dimens.fillSize))
                    }

                    // Added after the PlayerView, so it draws on top of the video.
                    ProgressBar(context).also { progressBar ->
                        progressBar.visibility = View.GONE
                        videoSpinner = progressBar

                        frameLayout.addView(progressBar, FrameLayout.LayoutParams(dimens.wrapSize, dimens.wrapSize, 17))
                    }

                    addView(frameLayout, LinearLayout.LayoutParams(dimens.fillSize, dimens.pxValue(210)))
                }

                dimens.textViewCore("", 18.0f, -1, true, 2).also { textView ->
                    nameView = textView

                    addView(textView, LinearLayout.LayoutParams(dimens.fillSize, dimens.wrapSize).apply { topMargin = dimens.pxValue(14) })
                }

                LinearLayout(context).apply {
                    orientation = LinearLayout.HORIZONTAL

                    // fullscreenButton also gets focus after fullscreen ends, and it is the anchor
                    // for DPAD_LEFT in dispatchKeyEvent.
                    fullscreenButton = dimens.textButtonNoPadding(
                        getString(R.string.ma_pantalla_completa),
                        dimens.stateDrawableVariant(),
                        14.0f,
                        16, 0,
                        MiareaActivityAction(this@VivoMiareaActivity, 0)
                    )
                    favoriteButton = dimens.textButtonNoPadding(
                        getString(R.string.ma_favorito),
                        dimens.stateDrawableVariant(),
                        14.0f,
                        16, 0,
                        MiareaActivityAction(this@VivoMiareaActivity, 1)
                    )
                    addView(fullscreenButton, LinearLayout.LayoutParams(0, dimens.wrapSize, 1.0f))
                    addView(
                        favoriteButton,
                        LinearLayout.LayoutParams(
                            0,
                            dimens.wrapSize,
                            1.0f
                        ).apply { marginStart = dimens.pxValue(10) })
                }.also {
                    addView(it, LinearLayout.LayoutParams(dimens.fillSize, dimens.wrapSize).apply { topMargin = dimens.pxValue(14) })
                }

                // loadGuide fills this with the title of the stream whose guide is loading, and
                // changeStream reads it to decide whether to load a guide.
                dimens.textViewCore("", 16.0f, -10929, true, 2).also { textView ->
                    markedView = textView

                    addView(textView, LinearLayout.LayoutParams(dimens.fillSize, dimens.wrapSize).apply { topMargin = dimens.pxValue(14) })
                }

                // Cleared by each loadGuide call and then filled by the guide coroutine.
                dimens.textViewCore("", 13.0f, -3615003, false, 3).also { textView ->
                    textView.setLineSpacing(2.0f * dimens.density, 1.0f)
                    guideView = textView

                    addView(textView, LinearLayout.LayoutParams(dimens.fillSize, dimens.wrapSize).apply { topMargin = dimens.pxValue(8) })
                }
            }.also {
                row.addView(it, LinearLayout.LayoutParams(0, dimens.fillSize, 38.0f))
            }
        }

        // Hidden until setFullscreen(true) moves the PlayerView in at index 0, which keeps
        // infoView drawn above the video.
        FrameLayout(this).apply {
            setBackgroundColor(-16777216)
            visibility = View.GONE
            fullscreenBox = this

            dimens.textViewCore("", 14.0f, -1, false, 2).also { textView ->
                textView.setBackgroundColor(-1291845632)
                textView.setPadding(dimens.pxValue(16), dimens.pxValue(10), dimens.pxValue(16), dimens.pxValue(10))
                textView.visibility = View.GONE
                infoView = textView

                addView(
                    textView,
                    FrameLayout.LayoutParams(
                        dimens.wrapSize,
                        dimens.wrapSize,
                        8388691
                    ).apply { setMargins(dimens.pxValue(18), dimens.pxValue(18), dimens.pxValue(18), dimens.pxValue(18)) }
                )
            }

            rootLayout.addView(this, FrameLayout.LayoutParams(dimens.fillSize, dimens.fillSize))
        }

        // Fills the root and is added last, so it covers both the lists and the player while
        // showAdultMessage holds a message.
        ViewFactory2.simpleTextAlt(dimens, "", 20.0f, -1, true, 16).also { textView ->
            textView.gravity = 17
            textView.setBackgroundColor(-234219472)
            textView.visibility = View.GONE
            textView.setPadding(dimens.pxValue(40), 0, dimens.pxValue(40), 0)
            warningView = textView

            rootLayout.addView(textView, FrameLayout.LayoutParams(dimens.fillSize, dimens.fillSize))
        }

        setContentView(rootLayout)
        window.addFlags(128)

        // Every request allows cross-protocol redirects and carries a fixed user agent and an
        // Icy-MetaData header. The same factory feeds both the HLS factory and the configured
        // player.
        val defaultDataSourceFactory = DefaultHttpDataSource.Factory()
        defaultDataSourceFactory.setAllowCrossProtocolRedirects(true)
        defaultDataSourceFactory.setUserAgent("NovaVistaApp")
        defaultDataSourceFactory.setDefaultRequestProperties(mapOf("Icy-MetaData" to "1"))
        // With chunkless preparation off, HLS preparation reads media segments to learn the track
        // formats instead of relying on the playlist alone.
        HlsMediaSource.Factory(defaultDataSourceFactory).also {
            it.setAllowChunklessPreparation(false)
            hlsFactory = it
        }

        val bufferAwareAdaptiveSelection = BufferAwareAdaptiveSelection(1500, 5000, 15000, 30000, 3000)
        val dataSourceProvider = DefaultRenderersFactory(this)
        dataSourceProvider.setExtensionRendererMode(2)
        val playerBuilder = ExoPlayer.Builder(this, dataSourceProvider)
        // configureBuilder returns the ExoPlayer used from here on. It is attached to playerView,
        // receives the listeners and is stored as player.
        val configuredBuilder = AppHelpers2.configureBuilder(defaultDataSourceFactory, playerBuilder, bufferAwareAdaptiveSelection, 3)
        playerView.player = configuredBuilder
        // The watchdog listens to player events and also observes the activity lifecycle; the
        // activity gives it two callbacks.
        val watchdog = PlaybackWatchdog(
            this,
            configuredBuilder,
            MiareaActivityAction(this, 2),
            MiareaActivityAction(this, 3)
        )
        val dispatcher = configuredBuilder
        dispatcher.addListener(watchdog)
        lifecycle.addObserver(watchdog)
        val trackInfo = configuredBuilder.trackSelectionParameters
        // Before any media is set, selection is capped at 1920 by 1080 video and one track type is
        // disabled.
        trackInfo.buildUpon().setTrackTypeDisabled(3, true).also {
            it.setMaxVideoSize(1920, 1080)
            configuredBuilder.setTrackSelectionParameters(it.build())
        }
        dispatcher.addListener(PlayerEventForwarder(this, 6))
        player = configuredBuilder
        // Runs last, once the views and the player all exist.
        showLoading()
    }

    /**
     * Starts or restarts the config load. It cancels any pending spinner hide so that the hide
     * cannot remove the spinner this load has just shown, and it hides the empty message.
     * showAdultMessage also calls this when it lifts a block while no categories are loaded.
     */
    fun showLoading() {
        mainHandler.removeCallbacks(hideSpinnerRunnable)
        loadingSpinner.visibility = View.VISIBLE
        emptyView.visibility = View.GONE
        CommonUtils.launchCoroutine(lifecycleScope, null, 0, LoadMiareaConfigCoroutine(this, null), 3)
    }

    /**
     * Chooses the opening category and stream once data has loaded. With no channels it only shows
     * the no-channels message: no category is selected and nothing plays.
     */
    fun selectInitialStream(config: RemoteConfig) {
        val initialCategory: Int
        if (allChannels.isEmpty()) {
            emptyView.setText(R.string.no_channels)
            emptyView.visibility = View.VISIBLE
            return
        }
        val streamIdExtra = intent.getLongExtra("stream_id", -1L)
        // Ids that are zero or negative count as no request, so both the default -1 and 0 mean no
        // stream was asked for.
        val longExtra: Long? = if (streamIdExtra <= 0L) null else streamIdExtra
        val stringExtra: String? = intent.getStringExtra("ma_categoria")
        // Looks for an exact match on TextFormat.streamName, then for a substring of the raw name,
        // both lower-cased with Locale.ROOT. For example, a configured "news" first picks a
        // channel whose streamName is "News", then the first whose name contains "news", such as
        // "World News HD". An empty configured name skips the lookup.
        val startChannelName: String = AppHelpers2.getStartChannelName(config).lowercase(Locale.ROOT)
        val first: LiveStream? = if (startChannelName.length != 0) {
            allChannels.firstOrNull {
                TextFormat.streamName(it).lowercase(Locale.ROOT) == startChannelName
            } ?: allChannels.firstOrNull {
                it.name.lowercase(Locale.ROOT).contains(startChannelName, false)
            }
        } else {
            null
        }
        // Requested stream first, then the configured start channel, then the last watched one
        val selected: LiveStream? = allChannels.firstOrNull { longExtra != null && it.streamId == longExtra } ?: first
            ?: allChannels.firstOrNull { it.streamId == prefs.lastStream }
        // In section mode, a category extra takes priority over the location of the stream. The
        // section is swapped only when it differs from the current one; otherwise categoryItems
        // already holds that section's items from rebuildSections.
        if (hasSections) {
            val nh = if (stringExtra != null) {
                findSectionPosition(null, stringExtra)
            } else {
                findSectionPosition(selected?.streamId, null)
            }
            val sectionPosition: Int = nh.first
            initialCategory = nh.second
            if (sectionPosition != sectionIndex) {
                sectionIndex = sectionPosition
                categoryItems = sections[sectionPosition].items
                categoryList.adapter?.let {
                    if (it is ItemListAdapter2) {
                        it.setItems(categoryItems)
                    }
                }
            }
            // Notifies the whole section list so the highlight follows sectionIndex.
            sectionList.adapter?.notifyDataSetChanged()
        } else {
            // Flat mode matches the category name without regard to case; an unknown or missing
            // name falls back to index 0.
            initialCategory = if (stringExtra != null) {
                val idx = categoryItems.indexOfFirst { it.name.equals(stringExtra, ignoreCase = true) }
                if (idx >= 0) idx else 0
            } else {
                0
            }
        }
        selectCategory(initialCategory, false)
        if (selected != null) {
            // For example, a last-watched stream from another category is not in visibleChannels,
            // so stepping goes through allChannels.
            val visible = visibleChannels.find { it.streamId == selected.streamId }
            currentChannelList = if (visible != null) visibleChannels else allChannels
            changeStream(selected)
            // Only an explicitly requested stream opens fullscreen or scrolls the channel list;
            // the start or last channel leaves the view on the category list.
            if (longExtra != null && fullscreenIntent) {
                setFullscreen(true)
                return
            }
            if (longExtra != null) {
                scrollToStream(selected.streamId)
                return
            }
        }
        AppHelpers.scrollToPosition(categoryList, initialCategory)
    }

    /**
     * Returns the first (section, category) pair found in list order, or (0, 0) if there is none.
     * With a name it matches without regard to case. Otherwise it looks for the stream id and
     * skips the category named by the literal, so a stream listed both there and in its own
     * category resolves to its own category. A null id matches nothing.
     */
    fun findSectionPosition(selectedStreamId: Long?, ma_categoria: String?): Pair<Int, Int> {
        sections.forEachIndexed { i_sec, s ->
            val ci: Int
            if (ma_categoria != null) {
                ci = s.items.indexOfFirst { it.name.equals(ma_categoria, ignoreCase = true) }
            } else {
                ci = s.items.indexOfFirst { cat ->
                    cat.name != "\uD83D\uDD25  M\u00e1s vistos" &&
                        cat.channels.any { selectedStreamId != null && (it as LiveStream).streamId == selectedStreamId }
                }
            }

            if (ci >= 0) return Pair(i_sec, ci)
        }
        return Pair(0, 0)
    }

    /**
     * An index out of range is ignored. A pending retryLoadRunnable is cancelled, and the old and
     * new rows are redrawn so the highlight moves. The view resets to the first category; for a
     * section with no categories, selectCategory is skipped and the previous channel list stays on
     * screen.
     */
    fun selectSection(newSectionIndex: Int) {
        val section = sections.getOrNull(newSectionIndex) ?: return
        mainHandler.removeCallbacks(retryLoadRunnable)
        val oldIndex = sectionIndex
        sectionIndex = newSectionIndex
        AppUiUtils.notifyItemChangedSafely(sectionList, oldIndex)
        AppUiUtils.notifyItemChangedSafely(sectionList, newSectionIndex)
        categoryItems = section.items
        categoryIndex = 0
        categoryList.adapter?.let {
            if (it is ItemListAdapter2) {
                it.setItems(categoryItems)
            }
        }
        categoryList.scrollToPosition(0)
        if (categoryItems.isNotEmpty()) {
            selectCategory(0, false)
        }
    }

    /**
     * Single-line field. Each text change goes to SearchTextWatcher and each editor action to
     * EditorActionHandler, and suppressSoftInputOnClick is applied on top.
     */
    fun createSearchField(hint: String): EditText {
        val editText = EditText(this)
        return editText.apply {
            this.hint = hint
            setHintTextColor(-4667430)
            setTextColor(-1)
            textSize = 16.0f
            isSingleLine = true
            imeOptions = 3
            addTextChangedListener(SearchTextWatcher(this@VivoMiareaActivity, 17))
            setOnEditorActionListener(EditorActionHandler(this@VivoMiareaActivity, 11))
            AppUiUtils.suppressSoftInputOnClick(this)
        }
    }

    /**
     * Needs both the catalog and the remote config, and returns with nothing changed if either is
     * null. The favourites are passed as a toSet snapshot, and empty categories and empty sections
     * are dropped before counting.
     */
    fun rebuildSections() {
        val localCatalog = catalog ?: return
        val config = remoteConfig ?: return
        val favSet = favoriteIds.toSet()
        val viewCounts = ChannelLayout.loadViewCounts(this)
        val computed = ChannelLayout.buildLayout(
            prefs = prefs,
            cfg = config,
            provCats = localCatalog.featured,
            prov = localCatalog.recent,
            libres = localCatalog.categories,
            favs = favSet,
            vistas = viewCounts
        )
        val mapped = computed.map { sd ->
            SectionItem(
                id = sd.key,
                prefix = sd.emoji,
                label = sd.title,
                items = sd.entries.filter { it.streams.isNotEmpty() }.map { entry ->
                    ChannelGroup10(entry.name, entry.streams)
                }
            )
        }.filter { it.items.isNotEmpty() }

        // With zero or one section, the screen falls back to flat mode: sections is emptied and
        // its list hidden, while categoryItems is left as it was.
        hasSections = mapped.size > 1
        sectionList.visibility = if (hasSections) View.VISIBLE else View.GONE

        if (!hasSections) {
            sections = emptyList()
            return
        }

        // The adult section is built only for a non-kids profile. It is appended last and kept
        // even when it has no categories, unlike the other sections.
        val adultSection = if (!prefs.activeProfile.kids) {
            ChannelLayout.buildAdultSection(
                prefs,
                localCatalog.featured,
                localCatalog.recent,
                localCatalog.categories
            )
        } else {
            null
        }

        val adultItem = adultSection?.let { section ->
            SectionItem(
                id = "__adu",
                prefix = section.emoji,
                label = section.title,
                items = if (useSectionItems) section.entries.map { entry ->
                    ChannelGroup10(entry.name, entry.streams)
                } else {
                    emptyList()
                }
            )
        }

        sections = mapped + listOfNotNull(adultItem)
        // Keeps the previous section when it still exists; for example, index 3 with only two
        // sections left becomes 1.
        sectionIndex = sectionIndex.coerceIn(0, (sections.size - 1).coerceAtLeast(0))
        categoryItems = sections[sectionIndex].items
        sectionList.adapter?.let {
            if (it is ItemListAdapter2) {
                it.setItems(sections)
            }
        }
        categoryList.adapter?.let {
            if (it is ItemListAdapter2) {
                it.setItems(categoryItems)
            }
        }
    }

    /**
     * With a null id, or a stream not in visibleChannels, it scrolls the category list to the
     * current category instead. Otherwise it puts the stream's row at an offset of
     * dimens.pxValue(120) from the top before calling the shared scroll helper.
     */
    fun scrollToStream(selectedStreamId: Long?) {
        val idx = visibleChannels.indexOfFirst { selectedStreamId != null && it.streamId == selectedStreamId }
        if (idx < 0) {
            AppHelpers.scrollToPosition(categoryList, categoryIndex)
            return
        }
        val layoutManager = channelList.layoutManager
        val linearLayoutManager = if (layoutManager is LinearLayoutManager) layoutManager else null
        linearLayoutManager?.scrollToPositionWithOffset(idx, dimens.pxValue(120))
        AppHelpers.scrollToPosition(channelList, idx)
    }

    /**
     * Pairs with onStop: network monitoring and remote updates run only while the activity is
     * started.
     */
    override fun onStart() {
        super.onStart()
        networkMonitor?.requestRelease()
        if (this::prefs.isInitialized) {
            remoteStore.scheduleUpdate()
        }
    }

    /**
     * Cancels pending reloads and auto-refreshes and pauses the player, so nothing restarts
     * playback while the activity is stopped.
     */
    override fun onStop() {
        networkMonitor?.reset()
        if (this::prefs.isInitialized) {
            remoteStore.cancel()
        }
        mainHandler.removeCallbacks(reloadRunnable)
        mainHandler.removeCallbacks(autoRefreshRunnable)
        player?.pause()
        super.onStop()
    }

    /**
     * Replays the current stream, which onStop paused, and posts again the auto-refresh that
     * onStop removed. triedDirectUrl keeps the alternate URL if a failover had already happened.
     * Nothing happens while blocked.
     */
    override fun onRestart() {
        super.onRestart()
        if (blockMessage == null && currentStream != null) {
            playStream(currentStream!!, triedDirectUrl)
            mainHandler.postDelayed(autoRefreshRunnable, 30000L)
        }
    }

    /**
     * Clamps the index, so an empty category list gives 0. It redraws the old and new rows, then
     * rebuilds the channel list. A focus request goes to the first channel row, and only if that
     * row is already bound.
     */
    fun selectCategory(newCategoryIndex: Int, requestFocus: Boolean) {
        val oldIndex = categoryIndex
        categoryIndex = newCategoryIndex.coerceIn(0, (categoryItems.size - 1).coerceAtLeast(0))
        AppUiUtils.notifyItemChangedSafely(categoryList, oldIndex)
        AppUiUtils.notifyItemChangedSafely(categoryList, categoryIndex)
        refreshChannelList()
        if (requestFocus) {
            findFocusedChannelView()?.requestFocus()
        }
    }

    /**
     * Filters the open category by the normalized query as a substring; for example, "cancion"
     * matches "Canción". The adapter is created on the first call and reused afterwards, and the
     * list goes back to the top each time.
     */
    fun refreshChannelList() {
        @Suppress("UNCHECKED_CAST")
        var channels = (categoryItems.getOrNull(categoryIndex)?.channels as List<LiveStream>?) ?: emptyList()
        val normalizedQuery = normalizeText(searchInput.text?.toString()?.trim() ?: "")

        if (normalizedQuery.isNotEmpty()) {
            channels = channels.filter {
                normalizeText(it.name).contains(normalizedQuery, false)
            }
        }

        visibleChannels = channels
        val adapter = channelList.adapter as? ItemListAdapter2
        if (adapter == null) {
            channelList.adapter = ItemListAdapter2(visibleChannels, CardItemFactory(1, this, VivoMiareaActivity::class.java, "crearCanal", "crearCanal(Landroid/view/ViewGroup;)Landroid/view/View;", 0, 26), MiareaItemBinder2(this, 2))
        } else {
            adapter.setItems(visibleChannels)
        }
        channelList.scrollToPosition(0)
        // The message says no channels or no results depending on the query, and it appears only
        // when categories exist, so it stays hidden during the initial load.
        emptyView.setText(if (normalizedQuery.isEmpty()) R.string.ma_sin_canales else R.string.ma_sin_resultados)
        emptyView.visibility = if (visibleChannels.isEmpty() && categoryItems.isNotEmpty()) View.VISIBLE else View.GONE
    }

    // Lower-cases the text and strips accents so searches ignore diacritics
    fun normalizeText(text: String): String {
        val lower = text.lowercase(Locale.ROOT)
        // NFD splits accented letters into a base letter plus combining marks, and the regex
        // removes the marks; for example, "Ñandú" becomes "nandu".
        val normalized = Normalizer.normalize(lower, Normalizer.Form.NFD)
        return Regex("\\p{Mn}+").replace(normalized, "")
    }

    /**
     * Steps from the current stream's position, or from 0 when that stream is not in the list.
     * Adding list.size keeps the value passed non-negative when stepping back from the first
     * entry: with 10 channels, current at 0 and offset -1, it passes 9. The info overlay follows
     * each step.
     */
    fun moveSelection(offset: Int) {
        var list = currentChannelList
        if (list.isEmpty()) list = visibleChannels
        if (list.isEmpty()) return

        val currentIdx = list.indexOfFirst { currentStream != null && it.streamId == currentStream!!.streamId }
        val nextIdx = (if (currentIdx >= 0) currentIdx else 0) + offset
        changeStream(TextFormat.getWrapped(list.size + nextIdx, list))
        showInfoOverlay()
    }

    /**
     * Does nothing when the mode is already set. The single PlayerView is moved, not copied, so it
     * has to leave its old parent first, because Android refuses to add a view that already has a
     * parent. Index 0 keeps infoView and videoSpinner above it, and INVISIBLE keeps the size of
     * the main layout.
     */
    fun setFullscreen(enabled: Boolean) {
        if (enabled == fullscreenMode) return
        fullscreenMode = enabled

        val oldParent = playerView.parent as? ViewGroup
        oldParent?.removeView(playerView)

        if (enabled) {
            fullscreenBox.addView(playerView, 0, FrameLayout.LayoutParams(dimens.fillSize, dimens.fillSize))
            fullscreenBox.visibility = View.VISIBLE
            mainLayout.visibility = View.INVISIBLE
            fullscreenBox.isFocusable = true
            fullscreenBox.requestFocus()
            showInfoOverlay()
        } else {
            fullscreenBox.visibility = View.GONE
            mainLayout.visibility = View.VISIBLE
            videoBox.addView(playerView, 0, FrameLayout.LayoutParams(dimens.fillSize, dimens.fillSize))
            infoView.visibility = View.GONE
            fullscreenButton.requestFocus()
        }
    }

    /**
     * Ignored while blocked, so currentStream stays unchanged. It resets the failover state so the
     * new channel starts on its primary URL, and cancels the reload and refresh still pending from
     * the previous channel. The saved lastStream is the last fallback in selectInitialStream.
     */
    fun changeStream(newStream: LiveStream) {
        if (blockMessage != null) return
        val oldStream = currentStream
        currentStream = newStream
        retrying = false
        triedDirectUrl = false
        retryCount = 0

        mainHandler.removeCallbacks(reloadRunnable)
        mainHandler.removeCallbacks(autoRefreshRunnable)

        playStream(newStream, false)
        prefs.lastStream = newStream.streamId
        nameView.text = ChannelStatusFormatter.formatTitle(newStream)
        updateFavoriteButton()

        // Redraws the old and new rows so the playing marker moves; a stream outside
        // visibleChannels gives -1 and is skipped.
        val adapter = channelList.adapter
        val idx1 = visibleChannels.indexOfFirst { oldStream != null && it.streamId == oldStream.streamId }
        idx1.takeIf { it >= 0 }?.let { adapter?.notifyItemChanged(it) }

        val idx2 = visibleChannels.indexOfFirst { it.streamId == newStream.streamId }
        idx2.takeIf { it >= 0 }?.let { adapter?.notifyItemChanged(it) }

        // Once loadGuide has put a non-blank title into markedView, later changes skip this call.
        if (markedView.text.isNullOrBlank()) {
            loadGuide(newStream)
        }
        // Posted 30 s after each change; changeStream and onStop remove it.
        mainHandler.postDelayed(autoRefreshRunnable, 30000L)
    }

    /**
     * Shows the stream's title and clears the guide, and cancels the previous load so that a late
     * result cannot overwrite it. Streams with a direct URL get no guide load, so their guide
     * stays empty.
     */
    fun loadGuide(stream: LiveStream) {
        markedView.text = ChannelStatusFormatter.formatTitle(stream)
        val guideTextView = guideView
        guideJob?.cancel(null)
        guideTextView.text = ""
        if (stream.directUrl == null) {
            guideJob = lifecycleScope.launch { LoadGuideCoroutine(this@VivoMiareaActivity, stream, guideTextView)() }
        }
    }

    /**
     * Removing the pending hide before posting it restarts the 5 s timer on every key press.
     * Streams without a direct URL also start an EPG coroutine on each call, and that coroutine is
     * not tracked.
     */
    fun showInfoOverlay() {
        val cur = currentStream ?: return
        infoView.text = ChannelStatusFormatter.formatTitle(cur)
        infoView.visibility = View.VISIBLE
        mainHandler.removeCallbacks(hideInfoRunnable)
        mainHandler.postDelayed(hideInfoRunnable, 5000L)
        if (cur.directUrl == null) {
            lifecycleScope.launch { MiareaEpgCoroutine(this@VivoMiareaActivity, cur)() }
        }
    }

    /**
     * Shows the remove label only when a current stream exists and is a favourite; otherwise it
     * shows the default label.
     */
    fun updateFavoriteButton() {
        val stream = currentStream
        favoriteButton.text = getString(if (stream != null && StringUtils3.isFavorite(stream, favoriteIds)) R.string.ma_quitar_favorito else R.string.ma_favorito)
    }

    /**
     * Flips the stream's membership, saves the set and confirms with a toast. In section mode the
     * sections are rebuilt from the new favourites, and the list is refreshed in full when the
     * open category is the one named by the literal.
     */
    fun toggleFavorite(stream: LiveStream) {
        val isFav = StringUtils3.isFavorite(stream, favoriteIds)
        val isAdd = if (isFav) {
            TextFormat.removeFromSet(stream, favoriteIds)
            false
        } else {
            TextFormat.addToSet(stream, favoriteIds)
            true
        }
        prefs.setFavorites(favoriteIds)
        Toast.makeText(this, if (isAdd) R.string.live_fav_on else R.string.live_fav_off, Toast.LENGTH_SHORT).show()

        if (hasSections) {
            rebuildSections()
            updateFavoriteButton()
            if (categoryItems.getOrNull(categoryIndex)?.name == "\uD83D\uDD25  M\u00e1s vistos") {
                refreshChannelList()
                return
            }
        } else if (categoryItems.size > 1) {
            val mutableItems = categoryItems.toMutableList().apply {
                set(1, buildFavoritesSection())
            }
            categoryItems = mutableItems
            categoryList.adapter?.let {
                if (it is ItemListAdapter2) {
                    it.items = categoryItems
                    it.notifyItemChanged(1)
                }
            }
        }

        if (!hasSections) {
            updateFavoriteButton()
        }

        // In section mode, or in flat mode away from index 1, only the toggled stream's row is
        // redrawn. In flat mode on index 1, the whole list is rebuilt so the channel appears or
        // disappears.
        if (hasSections || categoryIndex != 1) {
            val idx = visibleChannels.indexOfFirst { it.streamId == stream.streamId }
            idx.takeIf { it >= 0 }?.let { AppUiUtils.notifyItemChangedSafely(channelList, it) }
        } else {
            refreshChannelList()
        }
    }

    /** Fila de la lista de secciones; MiareaItemBinder2 (tipo 0) pone el texto y los listeners. */
    fun crearSec(parent: ViewGroup): View =
        dimens.textViewCore("", 15.0f, -1, true, 1).apply {
            // Focusable with a state drawable, so D-pad focus is visible on the row.
            isFocusable = true
            background = dimens.stateDrawableVariant()
            setPadding(dimens.pxValue(14), dimens.pxValue(10), dimens.pxValue(14), dimens.pxValue(10))
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

    /** Fila de la lista de categorías; MiareaItemBinder2 (tipo 1) pone el nombre y el número de canales. */
    fun crearCategoria(parent: ViewGroup): View =
        dimens.textViewCore("", 14.0f, -1, false, 1).apply {
            isFocusable = true
            background = dimens.stateDrawableVariant()
            setPadding(dimens.pxValue(14), dimens.pxValue(9), dimens.pxValue(14), dimens.pxValue(9))
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

    /**
     * Keeps the order of allChannels, not the order in which favourites were added; with no
     * favourites the group is empty.
     */
    fun buildFavoritesSection(): ChannelGroup10 {
        val name = getString(R.string.ma_favoritos)
        val favs = allChannels.filter {
            StringUtils3.isFavorite(it, favoriteIds)
        }
        return ChannelGroup10(name, favs)
    }

    /**
     * Ignored while blocked. A direct URL always wins. Otherwise isAlt chooses buildTsUrl over
     * buildLiveUrl, both built from the stream id and the saved credentials. The HLS MIME type is
     * forced only for the primary provider URL.
     */
    fun playStream(s: LiveStream, isAlt: Boolean) {
        if (blockMessage != null) return
        val directUrl = s.directUrl
        val url = directUrl
            ?: if (isAlt) HostCache.buildTsUrl(s.streamId, prefs.user, prefs.pass)
            else HostCache.buildLiveUrl(s.streamId, prefs.user, prefs.pass)

        val builder = TextFormat.newMediaItemBuilder(url)
        if (!isAlt && directUrl == null) {
            builder.setMimeType("application/x-mpegURL")
        }
        val mediaItem = builder.build()

        // Pauses and stops before the media is replaced, so the old stream ends first. With no
        // player, nothing happens.
        player?.let { p ->
            p.pause()
            p.stop()
            // Direct links ending in .m3u8 go through the HLS source factory
            val requiresHls = !isAlt && directUrl != null && url.substringBefore('?').endsWith(".m3u8", true)
            val factory = hlsFactory
            if (requiresHls && factory != null) {
                p.setMediaSource(factory.createMediaSource(mediaItem))
            } else {
                p.setMediaItem(mediaItem)
            }
            p.prepare()
            p.setPlayWhenReady(true)
        }
    }

    /**
     * A null text is ignored. In fullscreen the text goes into the overlay for 5 s, on the same
     * hide timer as showInfoOverlay; otherwise it is shown as a toast.
     */
    fun showMessage(text: String?) {
        if (text == null) return
        if (fullscreenMode) {
            infoView.text = text
            infoView.visibility = View.VISIBLE
            mainHandler.removeCallbacks(hideInfoRunnable)
            mainHandler.postDelayed(hideInfoRunnable, 5000L)
        } else {
            Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * In fullscreen, the listed keys are consumed on ACTION_DOWN, and Back is consumed there too
     * so that its ACTION_UP decides between finishing and leaving fullscreen. Keys not listed fall
     * through to the normal handling below.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (fullscreenMode) {
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (event.keyCode) {
                    KeyEvent.KEYCODE_BACK -> return true
                    KeyEvent.KEYCODE_DPAD_UP -> { moveSelection(-1); return true }
                    KeyEvent.KEYCODE_DPAD_DOWN -> { moveSelection(1); return true }
                    KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_INFO -> { showInfoOverlay(); return true }
                    KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_MENU -> { showInfoOverlay(); return true }
                    KeyEvent.KEYCODE_CHANNEL_UP -> { moveSelection(-1); return true }
                    KeyEvent.KEYCODE_CHANNEL_DOWN -> { moveSelection(1); return true }
                }
            }
            if (event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_BACK) {
                if (fullscreenIntent) {
                    finish()
                } else {
                    setFullscreen(false)
                }
                return true
            }
        }

        // Outside fullscreen, DPAD_LEFT from the fullscreen button jumps into the channel list at
        // the playing stream, and DPAD_DOWN from the search field hides the keyboard and moves to
        // the categories.
        if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT && currentFocus == fullscreenButton) {
            scrollToStream(currentStream?.streamId)
            return true
        }
        if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN && currentFocus == searchInput) {
            hideKeyboard()
            AppHelpers.scrollToPosition(categoryList, categoryIndex)
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    fun hideKeyboard() {
        // "input_method" is the service name of the input method manager; if the cast fails,
        // nothing happens.
        val systemService = getSystemService("input_method")
        val imm = if (systemService is InputMethodManager) systemService else null
        imm?.hideSoftInputFromWindow(searchInput.windowToken, 0)
    }

    fun findFocusedChannelView(): View? {
        // Returns the first row only if it is bound; otherwise it returns null and the caller's
        // focus request is skipped.
        return channelList.findViewHolderForAdapterPosition(0)?.itemView
    }

    /**
     * Repeating the same message, null included, does nothing. A message cancels the pending
     * reload, leaves fullscreen, pauses and shows the overlay. Null hides the overlay and either
     * restarts loading when no categories exist or replays the current stream, on the alternate
     * URL if it had already switched.
     */
    fun showAdultMessage(message: String?) {
        if (message == blockMessage) return
        blockMessage = message
        if (message != null) {
            mainHandler.removeCallbacks(reloadRunnable)
            if (fullscreenMode) setFullscreen(false)
            player?.pause()
            warningView.text = message
            warningView.visibility = View.VISIBLE
        } else {
            warningView.visibility = View.GONE
            if (categoryItems.isEmpty()) {
                showLoading()
            } else if (currentStream != null) {
                playStream(currentStream!!, triedDirectUrl)
            }
        }
    }

    /**
     * The first failure on a channel moves to the alternate URL without being counted. Each later
     * failure increments retryCount, shows a message and schedules a reload after min(retryCount ×
     * 2000, 8000) ms. When not retrying, that gives 2000, 4000 and 6000 ms, and the fourth failure
     * stops; when retrying, the delay stays at 8000 ms from the fourth failure on.
     */
    fun retryStream() {
        val stream = currentStream ?: return
        if (blockMessage != null) return

        mainHandler.removeCallbacks(reloadRunnable)

        if (!retrying && !triedDirectUrl) {
            triedDirectUrl = true
            playStream(stream, true)
            return
        }

        retryCount++
        if (!retrying) {
            if (retryCount == 1) {
                val now = System.currentTimeMillis()
                val lastPlayed = lastPlayedTimes[stream.streamId] ?: 0L
                // At most one report per stream every 30 minutes and three reports every 10 minutes
                if (now - lastPlayed >= 1800000L) {
                    // Reports are added at the tail in time order, so the expired ones older than
                    // ten minutes are all at the head.
                    while (recentPlayTimes.isNotEmpty() && now - recentPlayTimes.first() > 600000L) {
                        recentPlayTimes.removeFirst()
                    }
                    if (recentPlayTimes.size < 3) {
                        recentPlayTimes.addLast(now)
                        lastPlayedTimes[stream.streamId] = now
                        val alias = channelAliases[stream.streamId] ?: ""
                        lifecycleScope.launch { StreamSaveTask2(this@VivoMiareaActivity, stream, alias).save() }
                    }
                }
            }
            showMessage(getString(R.string.live_error))
            // Once the failure count passes three, no reload is scheduled and the stream stays
            // stopped until the channel changes or the activity restarts.
            if (retryCount > 3) return
        } else {
            showMessage(getString(R.string.ma_reintentando))
        }
        mainHandler.postDelayed(reloadRunnable, (retryCount * 2000L).coerceAtMost(8000L))
    }

    override fun onDestroy() {
        // Drops every pending task before the player is released, so none of them can run against
        // a released player.
        mainHandler.removeCallbacksAndMessages(null)
        player?.release()
        player = null
        super.onDestroy()
    }
}
