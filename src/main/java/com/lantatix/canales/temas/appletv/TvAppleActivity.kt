/*
 * Builds a TV live-channel screen in code: a left area with sections, categories and channels, a
 * video preview on the right with an info box under it, and a fullscreen mode with a fading bottom
 * strip. onCreate builds the views and the player and calls startLoading; a load coroutine and the
 * companion's helpers (buildSections, applyGuide, applyConfig, applyBlockMessage) then fill the
 * mutable state fields. Selection flows down a chain: selectSection picks the first category with
 * channels, selectCategory fills the channel list, and selectStream plays a channel and resets the
 * retry state. Playback failures go through retryPlayback, which first renews the URL and then
 * retries on the main handler with growing delays. A non-null blockMessage stops playback and
 * makes every play path return early until it is cleared.
 */
package com.lantatix.canales.temas.appletv

import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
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
import android.widget.TextClock
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ActivityAction
import app.core.AdultContentFilter
import app.core.AdultEntry
import app.core.ApiRepository
import app.core.AppHelpers2
import app.core.AppleActivityTask
import app.core.BaseActivity
import app.core.BufferAwareAdaptiveSelection
import app.core.CategoryBuilder
import app.core.ChannelGroup16
import app.core.ChannelLoaderContinuation
import kotlinx.coroutines.CoroutineScope
import app.core.CategoryItem
import app.core.ChannelItemBinder
import app.core.ChannelNowPlayingUpdater
import app.core.CommonUtils
import app.core.DelayedTask
import app.core.DetailPanel
import app.core.DeviceType
import app.core.MainDialogs
import app.core.AppleTvNowPlayingUpdate
import app.core.EventDispatcher6
import androidx.media3.exoplayer.ExoPlayer
import app.core.FocusItem
import app.core.FocusTvScrollList
import app.core.HostCache
import app.core.ChannelLayout
import androidx.activity.result.contract.ActivityResultContracts
import app.core.IntentHandler
import app.core.StreamHelpers
import app.core.TextFormat
import app.core.AppUiUtils
import app.core.Pair2
import app.core.PlaybackWatchdog
import app.core.PlayerEventDispatcher4
import app.core.PlayStreamContinuation
import app.core.SettingsStore
import app.core.ShortcutRules
import app.core.StreamFactory
import app.core.StreamIndex
import app.core.StreamListAdapter
import app.core.ThemeManager
import app.core.TvAppleCallback
import app.core.TvAppleItemBuilder
import app.core.TvAppleLoadCoroutine
import app.core.ViewFactory2
import com.lantatix.canales.ActivationActivity
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.model.RemoteConfig
import com.ziontv.tv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * Directo estilo **Apple TV**: secciones, categorías y canales a la izquierda y vista previa del
 * reproductor a la derecha, con franja inferior de información en pantalla completa.
 */
class TvAppleActivity : BaseActivity() {


    // ── Layout raíz ──────────────────────────────────────────────────────────

    lateinit var dims: ViewFactory2
    /**
     * Root container whose children are stacked in insertion order: the list area, the video
     * frame, the bottom strip, the block overlay and finally the action panel, so later children
     * draw over earlier ones.
     */
    lateinit var rootLayout: FrameLayout

    // Izquierda: secciones · categorías · canales
    lateinit var listContainer: FrameLayout
    /**
     * Section column, created hidden; only applyLayoutForMode(true) makes it visible, and moving
     * the other columns to the right makes room for it.
     */
    lateinit var sectionsRecycler: RecyclerView
    lateinit var categoriesRecycler: RecyclerView
    lateinit var channelsRecycler: RecyclerView
    lateinit var loadingSpinner: ProgressBar
    /**
     * Shows the "no channels" text over the channel column; selectCategory and applyConfig decide
     * its visibility.
     */
    lateinit var emptyView: TextView
    // Caja de información: nombre · ahora · barra · siguiente · ayuda
    lateinit var infoName: TextView
    lateinit var infoNow: TextView
    lateinit var infoProgress: ProgressBar
    lateinit var infoNext: TextView
    // Franja inferior (solo pantalla completa)
    lateinit var strip: FrameLayout
    lateinit var featureCategory: TextView
    lateinit var featureName: TextView
    lateinit var featureProgram: TextView
    lateinit var featureProgress: ProgressBar
    lateinit var featureStart: TextView
    lateinit var featureEnd: TextView
    /**
     * Full-screen overlay for a block message; it is added after the player and the strip, so it
     * covers both, but the action panel is added later and stays above it.
     */
    lateinit var blockView: TextView

    // ── Estado ───────────────────────────────────────────────────────────────

    var guide: StreamIndex? = null
    /**
     * Sections built by buildSections; each carries its own categories, and the "Más vistos"
     * category inside them is recomputed in place by toggleFavorite.
     */
    var sections: List<FocusItem> = emptyList()
    /**
     * Index into sections, clamped by selectSection to 0..size-1 (0 when sections is empty).
     */
    @JvmField var sectionIndex = DEFAULT_INDEX
    var categories: List<CategoryItem> = emptyList()
    /**
     * Index into categories; selectSection sets it to -1 before calling selectCategory so that no
     * row from the previous section's list gets refreshed.
     */
    @JvmField var categoryIndex = 0
    /**
     * Channels of the selected category, as shown by the channel adapter; moveSelection,
     * scrollToChannel and the refresh loops index into this list.
     */
    var visibleChannels: List<LiveStream> = emptyList()
    /**
     * Every unique channel from the guide, set by applyGuide; applyConfig and moveSelection fall
     * back to it.
     */
    var allChannels: List<LiveStream> = emptyList()
    /**
     * Stream ids of favourite channels, kept in insertion order and written back to prefs on every
     * toggle.
     */
    var favorites: MutableSet<Long> = LinkedHashSet()
    var remoteConfig: RemoteConfig? = null
    /**
     * Channel last passed to selectStream; onRestart, retryPlayback and applyBlockMessage replay
     * it.
     */
    var currentStream: LiveStream? = null
    /**
     * True while the video fills the screen; dispatchKeyEvent then maps the arrow keys to channel
     * switching instead of list navigation.
     */
    @JvmField var isFullscreen = false

    /**
     * Taken from the "at_completa" extra; in this mode Back from fullscreen finishes the activity,
     * and a start stream_id opens straight into fullscreen.
     */
    var fullCatalog = false
    /**
     * When true, buildSections adds the unlocked adult section built from the guide instead of the
     * PIN-protected placeholder.
     */
    @JvmField var showOpenAdults = false
    /**
     * Non-null while playback is blocked; selectStream, playStream and retryPlayback return early,
     * and applyBlockMessage is the only place that changes it.
     */
    var blockMessage: String? = null
    /**
     * Coroutine loading the programme info for the current channel; selectStream cancels it before
     * starting another, so a late result from the old channel does not overwrite the new one.
     */
    var epgJob: Job? = null
    /** A channel switch still in progress; a click on the playing channel then switches again. */
    @JvmField var pendingSwitch: Job? = null
    /**
     * Created on first access to value; onStart and onStop cast it to ChannelNowPlayingUpdater to
     * schedule or cancel updates.
     */
    @JvmField val lazyManager = lazy(ActivityAction(this, 4))
    /**
     * Read by retryPlayback: while false, a retry counts as a failure and may show the error toast
     * and send a failure notice.
     */
    var isPlaying = false
    /**
     * Set once the renewed URL has been tried for the current channel; playStream receives it as
     * forceRenew on resume so the same URL form is reused.
     */
    var retried = false
    /**
     * Number of retries after the URL renewal; selectStream resets it to 0, and retryPlayback uses
     * it for the delay and its stop limit.
     */
    @JvmField var retryCount = 0
    // id de canal → momento (ms) del último aviso de fallo enviado para él
    val lastPlayed = LinkedHashMap<Long, Long>()
    // Momentos (ms) de los avisos de fallo recientes de cualquier canal
    val failureTimes = ArrayDeque<Long>()
    @JvmField var idleRunnable: DelayedTask? = null
    /**
     * Pending task that onSectionSelected removes from mainHandler before handling any section
     * choice.
     */
    @JvmField var adultsRunnable: DelayedTask? = null

    // ── Player ───────────────────────────────────────────────────────────────

    lateinit var prefs: SettingsStore
    /**
     * Main-thread handler carrying all delayed tasks of this screen; onDestroy clears every
     * callback and message in it with a null token.
     */
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Set at the end of onCreate and released in onDestroy, so every use goes through a null
     * check.
     */
    @JvmField var player: ExoPlayer? = null


    /**
     * HLS source factory, used by playStream only for direct URLs whose path ends in .m3u8.
     */
    var hlsFactory: HlsMediaSource.Factory? = null
    /**
     * Released in onStart and reset in onStop, so its work follows the visible part of the
     * lifecycle.
     */
    var connector: EventDispatcher6? = null

    // Panel de acciones (clic en canal)
    lateinit var sideMenu: DetailPanel

    // Vista previa (mitad derecha)
    lateinit var videoFrame: FrameLayout
    lateinit var playerView: PlayerView
    lateinit var videoSpinner: ProgressBar

    /**
     * Posted 5 s after each showStrip call and removed whenever the strip is shown again or
     * fullscreen mode changes.
     */
    val hideStripRunnable = AppleActivityTask(this, 2)
    /**
     * Reposted by retryPlayback with a growing delay, and removed by selectStream,
     * applyBlockMessage and onStop so that a stale retry never runs against a new channel or a
     * stopped screen.
     */
    val retryRunnable = AppleActivityTask(this, 3)
    val spinnerRunnable = AppleActivityTask(this, 4)
    /**
     * Posted 30 s after selectStream and after onRestart replays a channel; selectStream and
     * onStop remove it first so only one is pending at a time.
     */
    val reconnectRunnable = AppleActivityTask(this, 0)

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity is started; results are forwarded to IntentHandler.
     */
    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { IntentHandler(this, 1).onResult(it) }

    // ── Ciclo de vida ────────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied ahead of super.onCreate and before any view is created.
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)

        dims = ViewFactory2(this, 13)
        prefs = SettingsStore(this)
        // Without activation the activity hands over to the activation screen and returns, so no
        // views, player or loading are set up.
        if (!prefs.isActivated()) {
            startActivity(Intent(this, ActivationActivity::class.java))
            finish()
            return
        }
        // The cached host is only replaced when a non-blank host is stored; a blank value leaves
        // HostCache as it was.
        if (!prefs.getHost().isBlank()) {
            HostCache.setHost(prefs.getHost())
        }
        // Only Long entries from the stored favourites are kept, which gives the typed set that
        // toggleFavorite and the ranking code use.
        favorites = prefs.getFavorites().filterIsInstance<Long>().toMutableSet()

        // Read once here; dispatchKeyEvent and applyConfig consult it later.
        fullCatalog = intent.getBooleanExtra("at_completa", false)

        // The callback and panel get the activity itself; the numeric argument selects which
        // behaviour the shared callback class runs.
        connector = EventDispatcher6(this, TvAppleCallback(this, 1))
        sideMenu = DetailPanel(this, DeviceType.TV, TvAppleCallback(this, 2))

        // Fondo general oscuro
        rootLayout = FrameLayout(this).apply { setBackgroundColor(0xFF292B2B.toInt()) }

        // ── Mitad izquierda: categorías · canales · secciones ──
        listContainer = FrameLayout(this)

        // 1) Categorías
        categoriesRecycler = FocusTvScrollList.create(
            6, this, false
        ).apply { setPadding(0, dims.dp(4), 0, dims.dp(40)) }
        // Initial position only: applyLayoutForMode below rewrites the left margin and the width
        // of this column, the channel column, the empty view and the spinner.
        listContainer.addView(categoriesRecycler, FrameLayout.LayoutParams(dims.dp(172), dims.matchParent).apply {
            topMargin = dims.dp(54)
        })

        // 2) Lista de canales
        channelsRecycler = FocusTvScrollList.create(
            6, this, false
        ).apply { setPadding(0, dims.dp(4), 0, dims.dp(40)) }
        listContainer.addView(channelsRecycler, FrameLayout.LayoutParams(dims.dp(300), dims.matchParent).apply {
            topMargin = dims.dp(54)
        })

        // ProgressBar + vacío sobre la zona de canales
        loadingSpinner = ProgressBar(this).apply { indeterminateTintList = ColorStateList.valueOf(0xFFFFFFFF.toInt()) }
        // The spinner sits 220 dp down; applyLayoutForMode later gives it a left margin that
        // places it over the middle of the channel column.
        listContainer.addView(loadingSpinner, FrameLayout.LayoutParams(dims.dp(34), dims.dp(34)).apply {
            topMargin = dims.dp(220)
        })
        emptyView = dims.text("", 15f, 0xFFA1A1A6.toInt()).apply {
            gravity = Gravity.CENTER; visibility = View.GONE
            // The empty text is added inside apply, so it joins listContainer as soon as it is
            // built.
            listContainer.addView(this, FrameLayout.LayoutParams(dims.dp(300), dims.wrapContent).apply { topMargin = dims.dp(200) })
        }

        // Columna de secciones (solo visible en el modo ancho).
        sectionsRecycler = FocusTvScrollList.create(
            6, this, false
        ).apply { setPadding(dims.dp(4), dims.dp(4), dims.dp(4), dims.dp(40)); visibility = View.GONE }
        // Narrow 80 dp column at the far left, which the wide layout starts the category column
        // past (96 dp versus 18 dp).
        listContainer.addView(sectionsRecycler, FrameLayout.LayoutParams(dims.dp(80), dims.matchParent).apply {
            leftMargin = dims.dp(8)
            topMargin = dims.dp(50)
        })

        // This must run after categoriesRecycler, channelsRecycler, emptyView and loadingSpinner
        // have been added, because applyGuideRegion casts their layoutParams to
        // FrameLayout.LayoutParams.
        applyLayoutForMode(false)
        // Caja de información: debajo del reproductor.
        val panel = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        infoName = dims.text("", 19f, 0xFFFFFFFF.toInt(), true, 1)
        infoNow = dims.text("", 12.5f, 0xFFE5E5EA.toInt(), false, 2)
        // A range of 0..1000 gives per-mille precision for programme progress; the bar stays
        // INVISIBLE, keeping its space, until progress data arrives.
        infoProgress = ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal).apply {
            max = 1000
            progressTintList = ColorStateList.valueOf(0xFFFFFFFF.toInt())
            progressBackgroundTintList = ColorStateList.valueOf(0x44FFFFFF)
            visibility = View.INVISIBLE
        }
        infoNext = dims.text("", 11.5f, 0xFFA1A1A6.toInt(), false, 1)
        panel.addView(infoName); panel.addView(infoNow, LinearLayout.LayoutParams(dims.matchParent, dims.wrapContent).apply { topMargin = dims.dp(6) })
        panel.addView(infoProgress, LinearLayout.LayoutParams(dims.matchParent, dims.dp(3)).apply { topMargin = dims.dp(8) })
        panel.addView(infoNext, LinearLayout.LayoutParams(dims.matchParent, dims.wrapContent).apply { topMargin = dims.dp(8) })
        val help = LinearLayout(this).apply { orientation = LinearLayout.HORIZONTAL }
        help.addView(buildChip(this, R.string.at_ayuda_ok))
        help.addView(
            buildChip(
                this,
                R.string.at_ayuda_fav
            ), LinearLayout.LayoutParams(dims.wrapContent, dims.wrapContent).apply { marginStart = dims.dp(6) })
        panel.addView(help, LinearLayout.LayoutParams(dims.wrapContent, dims.wrapContent).apply { topMargin = dims.dp(14) })
        // Same left edge and width as the preview (556 dp, 384 dp); the top of 284 dp is 14 dp
        // below the preview's bottom edge (54 + 216 = 270).
        listContainer.addView(panel, FrameLayout.LayoutParams(dims.dp(384), dims.wrapContent).apply {
            leftMargin = dims.dp(556); topMargin = dims.dp(284)
        })

        // Reloj pequeño arriba a la derecha
        val clock = TextClock(this).apply {
            format12Hour = "h:mm a"; format24Hour = "HH:mm"
            textSize = 13f; setTextColor(0xFFA1A1A6.toInt())
        }
        listContainer.addView(
            clock,
            FrameLayout.LayoutParams(dims.wrapContent, dims.wrapContent, Gravity.TOP or Gravity.END).apply {
                topMargin = dims.dp(20); rightMargin = dims.dp(22)
            }
        )

        // The list area is the first child, so the video frame, the strip and the overlays are
        // drawn above it.
        rootLayout.addView(listContainer, FrameLayout.LayoutParams(dims.matchParent, dims.matchParent))

        // ── Mitad derecha: reproductor (encogido/expandido) ──
        videoFrame = FrameLayout(this).apply {
            setBackgroundColor(0xFF000000.toInt())
        }
        // No built-in controls and not focusable in preview mode, so D-pad focus stays on the
        // lists; setFullscreen makes it focusable only in fullscreen.
        playerView = PlayerView(this, null).apply {
            useController = false
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
            isFocusable = false
            setShutterBackgroundColor(0xFF000000.toInt())
            setKeepContentOnPlayerReset(true)
        }
        videoFrame.addView(playerView, FrameLayout.LayoutParams(dims.matchParent, dims.matchParent))
        videoSpinner = ProgressBar(this).apply {
            visibility = View.GONE
            indeterminateTintList = ColorStateList.valueOf(0xFFFFFFFF.toInt())
        }
        videoFrame.addView(
            videoSpinner,
            FrameLayout.LayoutParams(dims.dp(34), dims.dp(34), Gravity.CENTER)
        )
        // Starts in preview size; setFullscreen swaps these params for match_parent and back.
        rootLayout.addView(videoFrame, smallVideoLayout())
        // Posted so it runs after the frame is attached and laid out.
        videoFrame.post(AppleActivityTask(this, 1))

        // ── Franja de info inferior (solo pantalla completa) ──
        strip = FrameLayout(this).apply {
            background = ViewFactory2.gradient(
                GradientDrawable.Orientation.BOTTOM_TOP,
                0xF2000000.toInt(),
                0x99000000.toInt(),
                0
            )
            setPadding(dims.dp(40), dims.dp(40), dims.dp(40), dims.dp(22))
            // The strip starts transparent and gone; setFullscreen makes it visible and showStrip
            // fades its alpha in.
            alpha = 0f
            visibility = View.GONE
        }
        val stripBody = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        featureCategory = dims.text("", 11f, 0xFFE5E5EA.toInt(), false, 1)
        featureName = dims.text("", 24f, 0xFFFFFFFF.toInt(), true, 1)
        featureProgram = dims.text("", 13f, 0xFFE5E5EA.toInt(), false, 1)
        featureProgress = ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal).apply {
            max = 1000
            progressTintList = ColorStateList.valueOf(0xFFFFFFFF.toInt())
            progressBackgroundTintList = ColorStateList.valueOf(0x55FFFFFF)
        }
        val times = FrameLayout(this)
        featureStart = dims.text("", 10.5f, 0xFFFFFFFF.toInt(), true, 1)
        featureEnd = dims.text("", 10.5f, 0xFFFFFFFF.toInt(), true, 1)
        times.addView(featureStart, FrameLayout.LayoutParams(dims.wrapContent, dims.wrapContent, Gravity.START))
        times.addView(featureEnd, FrameLayout.LayoutParams(dims.wrapContent, dims.wrapContent, Gravity.END))
        stripBody.addView(featureCategory)
        stripBody.addView(featureName, LinearLayout.LayoutParams(dims.matchParent, dims.wrapContent).apply { topMargin = dims.dp(2) })
        stripBody.addView(featureProgram, LinearLayout.LayoutParams(dims.matchParent, dims.wrapContent).apply { topMargin = dims.dp(2) })
        stripBody.addView(featureProgress, LinearLayout.LayoutParams(dims.matchParent, dims.dp(4)).apply {
            topMargin = dims.dp(10)
        })
        stripBody.addView(times, LinearLayout.LayoutParams(dims.matchParent, dims.wrapContent).apply { topMargin = dims.dp(4) })

        val stripHelp = LinearLayout(this).apply { orientation = LinearLayout.HORIZONTAL }
        // Three help chips; every chip after the first gets an 8 dp start margin, so the margin
        // only falls between chips.
        listOf(R.string.at_franja_canales, R.string.at_franja_cambiar, R.string.at_ayuda_fav).forEachIndexed { i, res ->
            stripHelp.addView(dims.text(getString(res), 11f, 0xFFFFFFFF.toInt(), true, 1).apply {
                background = dims.roundedBackground(0x40FFFFFF, 12)
                setPadding(dims.dp(12), dims.dp(5), dims.dp(12), dims.dp(5))
            }, LinearLayout.LayoutParams(dims.wrapContent, dims.wrapContent).apply { if (i > 0) marginStart = dims.dp(8) })
        }
        stripBody.addView(stripHelp, LinearLayout.LayoutParams(dims.wrapContent, dims.wrapContent).apply { topMargin = dims.dp(12) })

        strip.addView(stripBody, FrameLayout.LayoutParams(dims.matchParent, dims.wrapContent, Gravity.BOTTOM))
        // Anchored to the bottom with wrap_content height, so it only covers the lower part of the
        // video.
        rootLayout.addView(strip, FrameLayout.LayoutParams(dims.matchParent, dims.wrapContent, Gravity.BOTTOM))

        // Overlay de bloqueo
        blockView = dims.text("", 20f, 0xFFFFFFFF.toInt(), true).apply {
            gravity = Gravity.CENTER; setBackgroundColor(0xF2000000.toInt()); visibility = View.GONE
            setPadding(dims.dp(40), 0, dims.dp(40), 0)
        }
        // Full-screen block overlay, stacked above the video and the strip.
        rootLayout.addView(blockView, FrameLayout.LayoutParams(dims.matchParent, dims.matchParent))

        // Panel de acciones (clic en canal) — encima de todo
        rootLayout.addView(sideMenu.buttons)
        // The action panel is added last so it draws above everything, the block overlay included.
        rootLayout.addView(sideMenu.panel, FrameLayout.LayoutParams(dims.matchParent, dims.matchParent))

        setContentView(rootLayout)
        // Keeps the display on while this activity's window is shown, as long playback may happen
        // without input.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Cross-protocol redirects let an http URL redirect to https or the other way around,
        // which the default HTTP data source would otherwise refuse.
        val dataSourceFactory = DefaultHttpDataSource.Factory().apply {
            setAllowCrossProtocolRedirects(true)
            setUserAgent("LantaTix")
        }
        hlsFactory = HlsMediaSource.Factory(dataSourceFactory).apply {
            // With chunkless preparation turned off, the HLS source loads media segments while
            // preparing instead of relying on playlist attributes alone.
            setAllowChunklessPreparation(false)
        }
        val loadControl = BufferAwareAdaptiveSelection(1500, 5000, 15000, 30000, 3000)
        val renderers = DefaultRenderersFactory(this).apply {
            // Preferir los renderizadores de extensión
            setExtensionRendererMode(2)
        }
        // The same HTTP data source factory is passed to the builder, so progressive and HLS
        // sources share its redirect and user-agent settings.
        val exo = AppHelpers2.configureBuilder(dataSourceFactory, ExoPlayer.Builder(this, renderers), loadControl, 3)
        playerView.player = exo

        // The watchdog is both a player listener and a lifecycle observer, so it sees playback
        // events and the activity's start and stop.
        val watchdog = PlaybackWatchdog(this, exo, ActivityAction(this, 0), ActivityAction(this, 1))
        val listeners = exo
        listeners.addListener(watchdog)
        // Observers added here receive the lifecycle events that come after registration, starting
        // with onStart.
        lifecycle.addObserver(watchdog)
        // Calidad máxima 1080p
        val parameters = exo.trackSelectionParameters.buildUpon().setTrackTypeDisabled(3, true)
        parameters.setMaxVideoSize(1920, 1080)
        exo.trackSelectionParameters = parameters.build()
        listeners.addListener(PlayerEventDispatcher4(this, 13))

        // The player field is assigned only after listeners and track limits are configured, so
        // the code that reads player never sees a half-configured instance.
        player = exo

        // The first data load starts at the end of onCreate, once every view that the load results
        // touch exists.
        startLoading()
    }

    /**
     * Keys are routed in priority order: the open action panel takes everything, then fullscreen
     * handling, then focus recovery when no visible view holds focus.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val isDown = event.action == KeyEvent.ACTION_DOWN

        // ── Panel de acciones abierto: el panel se lleva las teclas ──
        if (sideMenu.isShowing()) {
            // Keys the panel does not consume still go to the normal dispatch.
            return sideMenu.onKeyEvent(event, ActivityAction(this, 2)) || super.dispatchKeyEvent(event)
        }

        // ── Pantalla completa: flechas cambian canal, OK/Izquierda vuelven a la vista previa ──
        if (isFullscreen) {
            if (isDown) {
                when (event.keyCode) {
                    // Back is swallowed on key-down and acted on at key-up, so a single press
                    // never triggers the action twice.
                    KeyEvent.KEYCODE_BACK -> return true
                    KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                        // Only the first key-down leaves fullscreen; repeat events from a held key
                        // are consumed without toggling again.
                        if (event.repeatCount == 0) setFullscreen(false)
                        return true
                    }
                    KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_PROG_RED -> {
                        // Marca/desmarca el canal actual como favorito.
                        currentStream?.let { toggleFavorite(it) }
                        return true
                    }
                    KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
                        player?.let { it.setPlayWhenReady(!it.getPlayWhenReady()) }
                        return true
                    }
                    // Up or channel-up moves to the previous channel and down to the next;
                    // moveSelection wraps around at both ends.
                    KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_CHANNEL_UP -> { moveSelection(-1); return true }
                    KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_CHANNEL_DOWN -> { moveSelection(1); return true }
                    KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_INFO -> { showStrip(); return true }
                }
            }
            // In full-catalog mode Back closes the screen, because fullscreen is the entry point
            // there; otherwise it returns to the preview.
            if (!isDown && event.keyCode == KeyEvent.KEYCODE_BACK) {
                if (fullCatalog) finish() else setFullscreen(false)
                return true
            }
            // Consumir OK/Enter en key-up.
            if (!isDown && (event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER || event.keyCode == KeyEvent.KEYCODE_ENTER)) return true
            return super.dispatchKeyEvent(event)
        }

        // ── Sin foco visible: devolverlo al canal actual o a las categorías ──
        if (isDown) {
            val focus = currentFocus
            // When focus is lost or sits on a hidden view, the key only puts focus back on the
            // current channel, or on the category list when there are no channels, and is
            // consumed.
            if (focus == null || !focus.isShown) {
                if (visibleChannels.isNotEmpty()) {
                    scrollToChannel(currentStream?.streamId)
                } else {
                    scrollToSelectedCategory()
                }
                return true
            }
        }
        // Desde la barra del menú: Abajo lleva a las categorías.
        if (isDown && currentFocus === sideMenu.buttons && event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            // Down from the action panel's button bar is redirected to the selected category
            // instead of letting the default focus search pick a view.
            scrollToSelectedCategory()
            return true
        }

        return super.dispatchKeyEvent(event)
    }

    override fun onStart() {
        super.onStart()
        // The isInitialized check keeps the updater from being scheduled if prefs was never
        // assigned.
        connector?.requestRelease()
        if (this::prefs.isInitialized) (lazyManager.value as ChannelNowPlayingUpdater).scheduleUpdate()
    }

    /**
     * Pending retries and reconnects are removed before the player stops, so none fires while the
     * screen is stopped; onRestart starts them again.
     */
    override fun onStop() {
        connector?.reset()
        if (this::prefs.isInitialized) (lazyManager.value as ChannelNowPlayingUpdater).cancel()
        mainHandler.removeCallbacks(retryRunnable)
        mainHandler.removeCallbacks(reconnectRunnable)
        player?.stop()
        super.onStop()
    }

    override fun onRestart() {
        super.onRestart()
        // Reanuda la reproducción con el stream actual si el canal no está bloqueado.
        if (blockMessage == null) {
            currentStream?.let {
                // The retried flag is passed as forceRenew, so if the renewed URL was already in
                // use before the stop, it is used again.
                playStream(it, retried)
                mainHandler.postDelayed(reconnectRunnable, 30_000)
            }
        }
    }

    /**
     * Passing null removes every callback and message from mainHandler, including the strip,
     * retry, spinner and reconnect tasks.
     */
    override fun onDestroy() {
        mainHandler.removeCallbacksAndMessages(null)
        player?.release()
        player = null
        super.onDestroy()
    }

    // ── Datos ────────────────────────────────────────────────────────────────

    fun startLoading() {
        // A pending spinner task is removed before the loading spinner is shown, so it cannot act
        // on the new load's spinner state.
        mainHandler.removeCallbacks(spinnerRunnable)
        loadingSpinner.visibility = View.VISIBLE
        emptyView.visibility = View.GONE

        // The load runs in lifecycleScope and is cancelled when the activity is destroyed.
        lifecycleScope.launch(block = TvAppleLoadCoroutine(this, null))
    }

    /**
     * The favourite state is flipped and saved, a toast is shown, and "Más vistos" is re-ranked in
     * every section that has such a category.
     */
    fun toggleFavorite(stream: LiveStream) {
        val wasFavorite = favorites.contains(stream.streamId)
        if (wasFavorite) {
            favorites.remove(stream.streamId)
        } else {
            favorites.add(stream.streamId)
        }
        prefs.setFavorites(favorites)
        Toast.makeText(
            this,
            if (!wasFavorite) R.string.live_fav_on else R.string.live_fav_off,
            Toast.LENGTH_SHORT
        ).show()
        // Every row holding this stream id is refreshed, since the same channel can appear more
        // than once in the list.
        visibleChannels.forEachIndexed { i, ch ->
            if (ch.streamId == stream.streamId) AppUiUtils.notifyItemChangedSafely(channelsRecycler, i)
        }

        // Until applyConfig has stored a config, only the star and the toast change; the ranking
        // is not recomputed.
        val config = remoteConfig ?: return
        // Recalcula la categoría "Más vistos" de cada sección con los favoritos actuales.
        val viewCounts = ChannelLayout.loadViewCounts(this)
        val configEntries = ChannelLayout.loadMostViewed(config)
        val defaultEntries = ChannelLayout.loadPopular()
        for (section in sections) {
            // Sections without a "Más vistos" category are skipped; the ranking draws on the
            // section's other categories, so the category never ranks its own earlier result.
            val mostViewed = section.categories.firstOrNull { it.name == MOST_VIEWED } ?: continue
            val others = section.categories.filter { it !== mostViewed }
            mostViewed.streams = ChannelLayout.rankStreams(
                others.map { it.streams }, favorites, viewCounts, configEntries, defaultEntries
            )
        }
        // Only the "Más vistos" row in the category list is refreshed; the channel list keeps its
        // items until that category is selected again.
        val index = categories.indexOfFirst { it.name == MOST_VIEWED }
        if (index >= 0) AppUiUtils.notifyItemChangedSafely(categoriesRecycler, index)
    }

    // ── Selección ────────────────────────────────────────────────────────────

    fun onSectionSelected(index: Int) {
        // The pending task is removed first, so it cannot run after the user has picked a section.
        adultsRunnable?.let { mainHandler.removeCallbacks(it) }
        // The locked adult section is never selected directly; the PIN dialog's callback decides
        // what follows, and focus stays where it was.
        if (sections.getOrNull(index)?.id == "__adultos") {
            MainDialogs.showPinDialog(this, false, null, null, TvAppleCallback(this, 0))
            return
        }
        if (index != sectionIndex) selectSection(index)
        // Enter en una sección: salta a las categorías.
        scrollToSelectedCategory()
    }

    /**
     * The section index is clamped, both highlighted rows are refreshed, and the category list is
     * rebuilt, reusing the adapter once it exists.
     */
    fun selectSection(index: Int) {
        val old = sectionIndex
        // Clamped so an out-of-range index still selects something; with sections = [] the range
        // is 0..0, so the index becomes 0 and getOrNull below yields null.
        sectionIndex = index.coerceIn(0, (sections.size - 1).coerceAtLeast(0))
        sectionsRecycler.adapter?.let {
            if (old >= 0 && old < it.itemCount) it.notifyItemChanged(old)
            if (sectionIndex < it.itemCount) it.notifyItemChanged(sectionIndex)
        }
        val section = sections.getOrNull(sectionIndex)
        // La sección de adultos muestra una única categoría "Adultos" sin canales.
        categories = if (section?.id == "__adultos") {
            listOf(
                CategoryItem(
                    "__adultos",
                    "🔞  " + getString(R.string.at_adultos),
                    emptyList()
                )
            )
        } else {
            section?.categories ?: emptyList()
        }

        // The adapter is created once and then only has its items replaced, which keeps the
        // recycler's item builder and binder.
        val categoryAdapter = categoriesRecycler.adapter as? StreamListAdapter
        if (categoryAdapter == null) {
            categoriesRecycler.adapter = StreamListAdapter(categories, TvAppleItemBuilder(this, 3), ChannelItemBinder(this, 2))
        } else {
            categoryAdapter.setItems(categories)
        }
        categoriesRecycler.scrollToPosition(0)

        // Selecciona la primera categoría con canales.
        categoryIndex = -1
        // Example: categories [A (no channels), B (3 channels)] selects index 1; if none has
        // channels, -1 is clamped to 0.
        selectCategory(categories.indexOfFirst { it.streams.isNotEmpty() }.coerceAtLeast(0))
    }

    /**
     * The index is clamped, the highlight moves, and the channel adapter is filled with the
     * category's streams from the top.
     */
    fun selectCategory(index: Int) {
        val old = categoryIndex
        // With categories = [] the index becomes 0 and cat below is null, so the channel list
        // becomes empty.
        categoryIndex = index.coerceIn(0, (categories.size - 1).coerceAtLeast(0))
        categoriesRecycler.adapter?.let {
            if (old >= 0 && old < it.itemCount) it.notifyItemChanged(old)
            it.notifyItemChanged(categoryIndex)
        }

        val cat = categories.getOrNull(categoryIndex)
        visibleChannels = cat?.streams ?: emptyList()

        val channelAdapter = channelsRecycler.adapter as? StreamListAdapter
        if (channelAdapter == null) {
            channelsRecycler.adapter =
                StreamListAdapter(visibleChannels, TvAppleItemBuilder(this, 2), ChannelItemBinder(this, 1))
        } else {
            channelAdapter.setItems(visibleChannels)
        }
        channelsRecycler.scrollToPosition(0)

        emptyView.setText(R.string.no_channels)
        // The empty text appears only for an empty category that is not the adult placeholder, and
        // only once loading has finished, so it never shows next to the spinner.
        emptyView.visibility = if (visibleChannels.isEmpty() && cat?.id != "__adultos") {
            if (loadingSpinner.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        } else {
            View.GONE
        }
    }

    /** Lleva el foco a la categoría seleccionada. */
    fun scrollToSelectedCategory() {
        (categoriesRecycler.layoutManager as? LinearLayoutManager)
            ?.scrollToPositionWithOffset(categoryIndex, dims.dp(120))
        FocusTvScrollList.focusAt(categoriesRecycler, categoryIndex)
    }

    /** Lleva el foco al canal con ese id (o al primero si no está en la lista). */
    fun scrollToChannel(streamId: Long?) {
        // An unknown or null id gives -1, which is clamped to position 0, so focus lands on the
        // first channel.
        val pos = visibleChannels.indexOfFirst { streamId != null && it.streamId == streamId }.coerceAtLeast(0)
        if (visibleChannels.isEmpty()) {
            scrollToSelectedCategory()
            return
        }
        (channelsRecycler.layoutManager as? LinearLayoutManager)
            ?.scrollToPositionWithOffset(pos, dims.dp(120))
        FocusTvScrollList.focusAt(channelsRecycler, pos)
    }

    /**
     * The whole per-channel state is reset and playback starts; the info texts are updated and
     * only the old and new rows are refreshed.
     */
    fun selectStream(stream: LiveStream) {
        if (blockMessage != null) return       // sin reproducción mientras está bloqueado
        val oldStream = currentStream
        currentStream = stream
        isPlaying = false
        // The retry state is reset for the new channel, so its first failure again tries a renewed
        // URL before counting retries.
        retried = false
        retryCount = 0
        mainHandler.removeCallbacks(retryRunnable)
        mainHandler.removeCallbacks(reconnectRunnable)
        playStream(stream, false)
        prefs.setLastStream(stream.streamId)
        infoName.text = StreamHelpers.displayName(stream)
        featureName.text = StreamHelpers.displayName(stream)

        // "GRUPO · EN VIVO"
        val group = guide?.streamGroupIndex?.get(stream.streamId) ?: ""
        // Blank parts are dropped: with group "G" the text is "G", two spaces, a middle dot, two
        // spaces and then the live label; with no group only the live label remains.
        featureCategory.text = listOf(group, "● " + getString(R.string.at_en_vivo))
            .filter { it.isNotBlank() }.joinToString(separator = "  ·  ")

        // Refrescar solo los dos canales afectados (anterior + nuevo)
        val chAdapter = channelsRecycler.adapter
        // Only the rows of the previous and the new channel are refreshed, which moves the playing
        // marker without rebinding the whole list.
        visibleChannels.forEachIndexed { i, ch ->
            if (((oldStream != null && ch.streamId == oldStream.streamId) || ch.streamId == stream.streamId) && chAdapter != null)
                chAdapter.notifyItemChanged(i)
        }

        // EPG: limpia la información anterior y, sin URL directa, carga la del canal.
        epgJob?.cancel()
        // infoNow shows the channel's group until the programme coroutine fills in the real
        // programme text.
        infoNow.text = guide?.streamGroupIndex?.get(stream.streamId) ?: ""
        infoNext.text = ""
        featureProgram.text = ""
        featureStart.text = ""
        featureEnd.text = ""
        infoProgress.visibility = View.INVISIBLE
        featureProgress.progress = 0
        // Streams with a direct URL get no programme lookup, so their info box keeps only the name
        // and group.
        if (stream.directUrl == null) {
            epgJob = lifecycleScope.launch { AppleTvNowPlayingUpdate.update(this@TvAppleActivity, stream) }
        }

        // The reconnect task is scheduled 30 s out for every channel switch; the removal above
        // keeps only one pending.
        mainHandler.postDelayed(reconnectRunnable, 30_000)
    }

    /**
     * The URL and source type are chosen, and the player is reset and started on the new item;
     * nothing happens while blocked or once the player is released.
     */
    fun playStream(stream: LiveStream, forceRenew: Boolean) {
        if (blockMessage != null) return
        val directUrl = stream.directUrl
        // A direct URL always wins; otherwise forceRenew switches from HostCache's live URL to its
        // TS URL, both built from the stored user and password.
        val url = directUrl ?: if (forceRenew) {
            HostCache.buildTsUrl(stream.streamId, prefs.getUser(), prefs.getPass())
        } else {
            HostCache.buildLiveUrl(stream.streamId, prefs.getUser(), prefs.getPass())
        }
        val item = TextFormat.mediaItemBuilder(url)
        // The HLS MIME type is only forced for the normal live URL; the renewed TS URL and direct
        // URLs let the player infer the format.
        if (!forceRenew && directUrl == null) item.setMimeType("application/x-mpegURL")
        val mediaItem = item.build()

        // The player is checked after the item is built; a null player (after onDestroy) makes the
        // call do nothing.
        val exo = player ?: return
        exo.stop()
        exo.clearMediaItems()
        // Example: a direct URL ending in ".M3U8?token=x" counts as HLS, because the query is cut
        // off and the comparison ignores case; a renewed or a built URL never goes through the HLS
        // factory.
        val useHls = !forceRenew && directUrl != null && url.substringBefore('?').endsWith(".m3u8", true)
        val factory = hlsFactory
        if (useHls && factory != null) {
            exo.setMediaSource(factory.createMediaSource(mediaItem))
        } else {
            exo.setMediaItem(mediaItem)
        }
        exo.prepare()
        exo.setPlayWhenReady(true)
    }

    /**
     * The video frame's size, the visibility of the list and the strip, and who holds focus are
     * switched together, so keys land on the player in fullscreen and on the channel list in
     * preview.
     */
    fun setFullscreen(full: Boolean) {
        isFullscreen = full
        videoFrame.layoutParams = if (full) FrameLayout.LayoutParams(dims.matchParent, dims.matchParent) else smallVideoLayout()
        // Contorno recortado solo en la vista previa
        videoFrame.clipToOutline = !full
        listContainer.visibility = if (full) View.GONE else View.VISIBLE
        sideMenu.buttons.visibility = if (full) View.GONE else View.VISIBLE
        // Franja inferior: solo en pantalla completa
        strip.visibility = if (full) View.VISIBLE else View.GONE
        mainHandler.removeCallbacks(hideStripRunnable)
        if (full) {
            showStrip()
            // The player view must be focusable and focused in fullscreen, because otherwise no
            // view would hold focus once the list is hidden.
            playerView.isFocusable = true
            playerView.requestFocus()
        } else {
            strip.alpha = 0f
            playerView.isFocusable = false
            // Al volver a la vista previa, el foco regresa al canal actual.
            scrollToChannel(currentStream?.streamId)
        }
    }

    /**
     * The list to step through is resolved, then the channel delta positions away is selected,
     * wrapping at the ends.
     */
    fun moveSelection(delta: Int) {
        val current = currentStream
        var list: List<LiveStream>
        // Prefers the visible list when it holds the current channel; otherwise the channel's own
        // category is searched across all sections.
        if (current != null && visibleChannels.any { it.streamId == current.streamId }) {
            list = visibleChannels
        } else {
            list = emptyList()
            if (current != null) {
                // Busca la categoría del canal actual, primero sin "Más vistos".
                val streamId = current.streamId
                val allCategories = sections.asSequence().flatMap { it.categories }
                list = findCategoryChannels(streamId, allCategories.filter { it.name != MOST_VIEWED })
                    ?: findCategoryChannels(streamId, allCategories)
                    ?: emptyList()
            }
        }
        // Fallback order: the category found above, then the visible channels, then every channel;
        // with nothing at all the call does nothing.
        if (list.isEmpty()) list = visibleChannels
        if (list.isEmpty()) list = allChannels
        if (list.isEmpty()) return

        val index = list.indexOfFirst { ch -> currentStream.let { it != null && ch.streamId == it.streamId } }
        val target = index.coerceAtLeast(0) + delta
        // Example with 5 channels: at index 0 with delta -1, target is -1 and (5 - 1) % 5 = 4, the
        // last channel; a current channel that is not found counts as index 0.
        selectStream(list[(list.size + target) % list.size])
        showStrip()
    }

    /**
     * Each call fades the strip in over 180 ms and restarts the 5 s hide timer, so repeated key
     * presses keep the strip up.
     */
    fun showStrip() {
        strip.animate().alpha(1f).setDuration(180).start()
        mainHandler.removeCallbacks(hideStripRunnable)
        mainHandler.postDelayed(hideStripRunnable, 5_000)
    }

    /**
     * Preview box of 384 × 216 dp at (556, 54), a 16:9 area; the info panel is aligned under it.
     */
    fun smallVideoLayout() = FrameLayout.LayoutParams(dims.dp(384), dims.dp(216)).apply {
        leftMargin = dims.dp(556); topMargin = dims.dp(54)
    }

    /**
     * Worked numbers: narrow gives categories at 18 dp, channels at 192 dp and 348 dp wide (540 -
     * 192); wide gives 96, 270 and 270, leaving room for the 80 dp section column.
     */
    fun applyLayoutForMode(wide: Boolean) {
        val zoneX = if (wide) 96 else 18
        val channelLeft = zoneX + 174
        applyGuideRegion(zoneX, 166, categoriesRecycler, this)
        val channelWidth = 540 - channelLeft
        applyGuideRegion(channelLeft, channelWidth, channelsRecycler, this)
        applyGuideRegion(channelLeft, channelWidth, emptyView, this)
        // The spinner's left edge is the column's centre minus 17 dp, half of its 34 dp width; a
        // width of 0 keeps the spinner's own size.
        applyGuideRegion(channelWidth / 2 + channelLeft - 17, 0, loadingSpinner, this)
        sectionsRecycler.visibility = if (wide) View.VISIBLE else View.GONE
    }

    /** Sección de adultos abierta con los grupos adultos de la guía, o null si no hay. */
    fun buildAdultSection(guide: StreamIndex): FocusItem? {
        // Entries of guide.groups are treated as AdultEntry and only those whose name has an adult
        // keyword are kept.
        @Suppress("UNCHECKED_CAST")
        val adultEntries = (guide.groups as List<AdultEntry>).filter { AdultContentFilter.containsAdultKeyword(it.name) }
        if (adultEntries.isEmpty()) return null
        val title = getString(R.string.at_adultos)
        val adultCategories = adultEntries.map { CategoryItem("🔞/" + it.name, it.name, it.streams) }
        // This id differs from the locked "__adultos" id, so onSectionSelected opens this section
        // without asking for the PIN.
        return FocusItem("__adultos_abiertos", title, "🔞", adultCategories)
    }

    companion object {
        /**
         * Starting section index, and the section that applyConfig selects when there are no
         * channels.
         */
        const val DEFAULT_INDEX = 0
        /**
         * Categories are found by exact name match against this text, emoji and double space
         * included.
         */
        const val MOST_VIEWED = "🔥  Más vistos"

        /**
         * Reintento de reproducción: primero renueva la URL; después reintenta con espera creciente
         * y, al primer fallo, informa del fallo como mucho una vez cada 30 min por canal y tres
         * veces cada 10 min en total.
         */
        @JvmStatic
        fun retryPlayback(activity: TvAppleActivity) {
            // Nothing is retried without a current channel or while blocked, and any pending retry
            // is removed before deciding.
            val stream = activity.currentStream ?: return
            if (activity.blockMessage != null) return
            activity.mainHandler.removeCallbacks(activity.retryRunnable)
            // The first failure of a channel only switches to the renewed URL, without counting a
            // retry or showing a toast.
            if (!activity.isPlaying && !activity.retried) {
                activity.retried = true
                activity.playStream(stream, true)
                return
            }
            // From here each call counts a retry; the counter also grows while playback runs,
            // which lengthens the next delay.
            activity.retryCount++
            if (!activity.isPlaying) {
                if (activity.retryCount == 1) {
                    val now = System.currentTimeMillis()
                    val lastPlayed = activity.lastPlayed
                    // A notice goes out only on the first counted failure, at least 30 min
                    // (1,800,000 ms) after the last notice for this channel.
                    if (now - (lastPlayed[stream.streamId] ?: 0L) >= 1_800_000L) {
                        val failureTimes = activity.failureTimes
                        // Times older than 10 min (600,000 ms) are dropped from the front; the
                        // deque holds times in order, so checking the head is enough.
                        while (!failureTimes.isEmpty() && now - failureTimes.first() > 600_000L) failureTimes.removeFirst()
                        if (failureTimes.size < 3) {
                            failureTimes.addLast(now)
                            lastPlayed[stream.streamId] = now
                            val group = activity.guide?.streamGroupIndex?.get(stream.streamId) ?: ""
                            activity.lifecycleScope.launch { PlayStreamContinuation(activity, stream, group).run() }
                        }
                    }
                }
                Toast.makeText(activity, R.string.live_error, Toast.LENGTH_SHORT).show()
                // After the fourth failed retry the chain stops; a new selectStream or a resume
                // starts it again.
                if (activity.retryCount > 3) return
            }
            // Delay grows 2 s per retry up to 8 s: retries 1, 2, 3 wait 2, 4 and 6 s, and any
            // later reposting waits 8 s.
            activity.mainHandler.postDelayed(
                activity.retryRunnable,
                (activity.retryCount * 2_000L).coerceAtMost(8_000L)
            )
        }

        @JvmStatic
        suspend fun buildSections(
            activity: TvAppleActivity,
            remoteConfig: RemoteConfig,
            guide: StreamIndex,
            showAdults: Boolean
        ): MutableList<FocusItem> {
            // Sections are built from the live categories, the streams and the extra groups, and
            // the groups with entries become FocusItems with category ids "key/name".
            val allCategories = ApiRepository.getLiveCategories(activity.prefs.getUser(), activity.prefs.getPass())
            val visibleCategories = if (ShortcutRules.initialized) {
                allCategories
            } else {
                allCategories.filter { !StreamFactory.isEventoName(it.categoryName) }
            }
            // True when some event categories were filtered out; this is what decides whether the
            // sports section title is shortened below.
            val isHidden = visibleCategories.size < allCategories.size
            val streams = ApiRepository.getLiveStreams(activity.prefs.getUser(), activity.prefs.getPass())
            val eventNames = ApiRepository.fetchExtras() ?: emptyList()
            // Extra groups are filtered by the same rule as categories, using the first element of
            // each pair as the name.
            val groups = eventNames.filter { ShortcutRules.initialized || !StreamFactory.isEventoName(it.first) }
            val user = activity.prefs.getUser()
            val pass = activity.prefs.getPass()
            // The category id-to-name pairs for section mapping are fetched again on the IO
            // dispatcher, while the grouping below runs on Default.
            val fetched = withContext(Dispatchers.IO) { ApiRepository.getLiveCategories(user, pass) }
            val catForSection = CategoryBuilder.mapSectionByCategory(fetched.map { it.categoryId to it.categoryName })
            val grouped = withContext(
                Dispatchers.Default,
                ChannelLoaderContinuation(activity, remoteConfig, visibleCategories, streams, groups, catForSection, null) as suspend CoroutineScope.() -> List<ChannelGroup16>
            )
            // Sections without entries are dropped, so an empty section never gets a column row.
            val result = grouped.filter { it.entries.isNotEmpty() }.map { section ->
                FocusItem(
                    section.key,
                    if (isHidden && section.key == "dep" && section.title == "Deportes y eventos") "Deportes" else section.title,
                    section.emoji,
                    section.entries.map { category ->
                        CategoryItem(
                            section.key + "/" + category.name,
                            category.name,
                            category.streams
                        )
                    }
                )
            }.toMutableList()
            // The open adult section takes precedence; the locked placeholder is only added when
            // showAdults is set and the open mode is off.
            if (activity.showOpenAdults) {
                activity.buildAdultSection(guide)?.let { result.add(it) }
            } else if (showAdults) {
                result.add(FocusItem("__adultos", activity.getString(R.string.at_adultos), "🔞", emptyList()))
            }
            return result
        }

        /** Aplica la config recibida: resuelve el canal inicial y lo selecciona. */
        @JvmStatic
        fun applyConfig(activity: TvAppleActivity, cfg: RemoteConfig) {
            // With no channels the default section and the empty message are shown, and the config
            // is not stored, so toggleFavorite skips its re-ranking.
            if (activity.allChannels.isEmpty()) {
                activity.selectSection(DEFAULT_INDEX)
                activity.emptyView.setText(R.string.no_channels)
                activity.emptyView.visibility = View.VISIBLE
                activity.scrollToSelectedCategory()
                return
            }
            // Only positive ids count; a missing extra gives -1 and therefore null.
            val initialStreamId = activity.intent.getLongExtra("stream_id", -1L).takeIf { it > 0 }
            val initialGroup = cfg.startChannel.trim().lowercase(Locale.ROOT)
            // The config's start channel is matched first by exact lowercase search name, then by
            // a lowercase name that contains it; a blank value skips both.
            val byGroup = initialGroup.takeIf { it.isNotEmpty() }?.let { g ->
                activity.allChannels.firstOrNull { TextFormat.searchName(it).lowercase(Locale.ROOT) == g }
                    ?: activity.allChannels.firstOrNull { it.name.lowercase(Locale.ROOT).contains(g) }
            }
            activity.remoteConfig = cfg

            // Entra por la primera sección que no sea de adultos.
            val startSectionIndex = activity.sections.indexOfFirst {
                it.id != "__adultos" && it.id != "__adultos_abiertos"
            }.coerceAtLeast(0)
            activity.selectSection(startSectionIndex)

            // Start channel priority: the intent's stream_id, then the config match, then the last
            // played stream, then the first visible channel, then the first of all; first() cannot
            // fail because the list was checked above.
            val channelInitial = activity.allChannels.firstOrNull { initialStreamId != null && it.streamId == initialStreamId }
                ?: byGroup
                ?: activity.allChannels.firstOrNull { it.streamId == activity.prefs.lastStreamId() }
                ?: activity.visibleChannels.firstOrNull() ?: activity.allChannels.first()

            // Si no cae en la categoría por defecto, selecciona la categoría que sí lo contiene.
            if (activity.visibleChannels.none { it.streamId == channelInitial.streamId }) {
                // The category holding the channel is selected only when it is found at an index
                // above 0; 0 or -1 leaves the current selection.
                activity.categories.indexOfFirst { it.streams.any { ch -> ch.streamId == channelInitial.streamId } }
                    .takeIf { it > 0 }?.let { activity.selectCategory(it) }
            }
            activity.selectStream(channelInitial)
            // Abierto con stream_id en modo completo: entra directo a pantalla completa.
            if (initialStreamId != null && activity.fullCatalog) {
                // Opening with a stream id in full-catalog mode goes straight to fullscreen,
                // skipping the channel scroll.
                activity.setFullscreen(true)
                return
            }
            activity.scrollToChannel(channelInitial.streamId)
        }

        @JvmStatic
        fun applyBlockMessage(activity: TvAppleActivity, message: String?) {
            // A repeated message, null included, changes nothing, so the player is not stopped or
            // restarted twice.
            if (message == activity.blockMessage) return
            activity.blockMessage = message
            if (message != null) {
                activity.mainHandler.removeCallbacks(activity.retryRunnable)
                activity.player?.stop()
                activity.blockView.text = message
                activity.blockView.visibility = View.VISIBLE
            } else {
                // On unblock, nothing loaded means a full reload; otherwise the current channel
                // resumes with its retried flag as forceRenew.
                activity.blockView.visibility = View.GONE
                if (activity.categories.isEmpty()) activity.startLoading()
                else activity.currentStream?.let { activity.playStream(it, activity.retried) }
            }
        }

        @JvmStatic
        fun applyGuide(activity: TvAppleActivity, guide: StreamIndex) {
            // The guide is stored for the group lookups, and allChannels becomes its unique
            // streams.
            activity.guide = guide
            val streams = guide.uniqueStreams
            activity.allChannels = streams
            streams.associateBy { it.streamId }
        }

        /** Chip de ayuda de la caja de información. */
        @JvmStatic
        fun buildChip(activity: TvAppleActivity, resId: Int): TextView {
            // Smaller and dimmer than the strip's chips, with a translucent rounded background.
            val dims = activity.dims
            val chip = dims.text(activity.getString(resId), 10f, 0xFFA1A1A6.toInt(), false, 1)
            chip.background = dims.roundedBackground(0x26FFFFFF, 9)
            chip.setPadding(dims.dp(8), dims.dp(3), dims.dp(8), dims.dp(3))
            return chip
        }

        /** Canales de la primera categoría que contiene el canal, o null. */
        @JvmStatic
        fun findCategoryChannels(streamId: Long, categories: Sequence<CategoryItem>): List<LiveStream>? {
            // The first category in sequence order that holds the id wins; null means no category
            // contains the channel.
            val category = categories.firstOrNull { item -> item.streams.any { it.streamId == streamId } }
            return category?.streams
        }

        @JvmStatic
        fun applyGuideRegion(left: Int, width: Int, view: View, activity: TvAppleActivity) {
            // The view must already have FrameLayout.LayoutParams, or the cast throws; the values
            // are given in dp and converted here.
            val params = view.layoutParams as FrameLayout.LayoutParams
            params.leftMargin = activity.dims.dp(left)
            // A width of 0 or less keeps the view's current width and only moves it; assigning
            // layoutParams back requests a new layout.
            if (width > 0) {
                params.width = activity.dims.dp(width)
            }
            view.layoutParams = params
        }
    }

}
