/*
 * Plays live sports and PPV channels full screen, with channel choice and the game listings
 * handled by a KeyNavigator. onCreate builds a controller-less PlayerView and an ExoPlayer with
 * its own decoder selection, load control and watchdog, then loads cached channel data in a
 * coroutine to fill streams. playStream turns a LiveStream into a URL and starts it, and
 * mainHandler carries the retry and other delayed tasks. onStop halts playback but keeps the
 * player, while onDestroy clears every pending task and releases the player and tone generator.
 */
package com.lantatix.canales.temas.original

import android.content.Context
import androidx.media3.common.AudioAttributes
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory

import android.graphics.Color
import android.media.ToneGenerator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import android.widget.FrameLayout

import androidx.lifecycle.lifecycleScope
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView

import com.lantatix.canales.model.LiveStream

import java.util.concurrent.CancellationException

import app.core.ApiRepository
import app.core.BackPressCallback
import app.core.BaseActivity
import app.core.BufferAwareAdaptiveSelection
import app.core.CardOptions
import app.core.DecoderSelector
import app.core.EventDispatcher5
import androidx.media3.exoplayer.ExoPlayer
import app.core.HostCache
import app.core.KeyNavigator
import app.core.LiveListBuilder
import app.core.LiveStreamIdFunction
import app.core.PageCallback
import app.core.SyncResult
import app.core.PlaybackWatchdog
import app.core.PlayerEventDispatcher4
import app.core.HoyEoTask
import app.core.ScheduleSettings
import app.core.SettingsStore
import app.core.StreamFactory
import app.core.StreamFallback
import app.core.ShortcutRules
import app.core.UiHelpers

import androidx.media3.common.MediaItem
import kotlinx.coroutines.launch

class HoyEo : BaseActivity() {

    /**
     * Set first thing in onCreate; playStream and loadStreamsWithCategories read the account
     * credentials from it.
     */
    lateinit var prefs: SettingsStore
    lateinit var rootLayout: FrameLayout
    lateinit var playerView: PlayerView

    /**
     * Null once onDestroy has released it, which makes playStream do nothing.
     */
    var player: ExoPlayer? = null
    @JvmField var remoteController: KeyNavigator? = null
    @JvmField var currentStream: LiveStream? = null
    /**
     * Selects the TS form of the live URL when the stream has no direct URL.
     */
    @JvmField var useAlternateUrl: Boolean = false
    @JvmField var paused = false
    @JvmField var stopped = false
    /**
     * Alternate sources of the current stream. This screen plays one source per channel, so none
     * is set and a failing stream goes straight to the retry.
     */
    @JvmField var fallback: StreamFallback? = null

    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    @JvmField val hideTask = EventDispatcher5(this, 9)
    @JvmField var toneGenerator: ToneGenerator? = null
    @JvmField val streamsByCategory = HashMap<String, String>()
    @JvmField val seenStreamIds = HashSet<String>()
    @JvmField val retryTask = HoyEoTask(this, 1)
    /** The sports and PPV channels that OK on a game picks from (KeyNavigator.playSelected). */
    @JvmField var streams: List<LiveStream> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prefs = SettingsStore(this)
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        rootLayout = FrameLayout(this).apply { setBackgroundColor(Color.BLACK) }
        playerView = PlayerView(this).apply {
            useController = false
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
            setShutterBackgroundColor(Color.BLACK)
            setKeepContentOnPlayerReset(true)
            isFocusable = false
        }
        rootLayout.addView(playerView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT))
        setContentView(rootLayout)

        val appInfo = DefaultHttpDataSource.Factory()
        appInfo.setAllowCrossProtocolRedirects(true)
        appInfo.setUserAgent("MediaViewer")
        // Switch in the "dp" preferences, false by default, handed to DecoderSelector.
        val deco = getSharedPreferences("dp",Context.MODE_PRIVATE).getBoolean("deco_sw",false)
        val renderersFactory = DefaultRenderersFactory(this).apply {
            // Mode 2 is the library's "prefer extension renderers" setting.
            setExtensionRendererMode(2)
            setMediaCodecSelector(DecoderSelector(3, deco))
        }
        val builder = ExoPlayer.Builder(this, renderersFactory)
        builder.setMediaSourceFactory(DefaultMediaSourceFactory(appInfo))
        // Wake mode 2 is the network wake mode, keeping the device and Wi-Fi awake while playing.
        builder.setWakeMode(2)
        builder.setLoadControl(BufferAwareAdaptiveSelection(1500, 5000, 15000, 30000, 3000))
        // Content type 3 is movie; passing true lets the player manage audio focus.
        builder.setAudioAttributes(AudioAttributes.Builder().setContentType(3).build(), true)
        val newPlayer = builder.build()
        playerView.player = newPlayer
        val watchdog = PlaybackWatchdog(this, newPlayer,
            LiveStreamIdFunction(this, 0),
            LiveStreamIdFunction(this, 1))
        // The watchdog listens to player events and to this activity's lifecycle.
        newPlayer.addListener(watchdog)
        lifecycle.addObserver(watchdog)
        newPlayer.addListener(PlayerEventDispatcher4(this, 1))
        player = newPlayer

        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 3))
        lifecycleScope.launch {
            // Cancellation is rethrown so leaving the screen still stops the coroutine; any other
            // failure is logged and streams stays empty.
            val sync = try { LiveListBuilder.loadCachedData(prefs, false) } catch (e: CancellationException) { throw e } catch (e: Exception) { Log.w("HoyEo", "Cached channel data failed to load", e); return@launch }
            // Only the channel list is kept; the category names are dropped.
            streams = loadStreamsWithCategories(this@HoyEo, sync, StreamFactory.buildLiveChannels(sync.streams, sync.categories)).first
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // The navigator sees each key first; without it, or when it declines, normal dispatch
        // applies.
        return remoteController?.handleKeyEvent(event) == true || super.dispatchKeyEvent(event)
    }

    fun playStream(stream: LiveStream) {
        val player = player ?: return
        // Drops a pending retry so it cannot restart an older stream over this one.
        mainHandler.removeCallbacks(retryTask)
        // A direct URL wins; otherwise the URL is built from the stream id and the stored
        // credentials.
        val url = stream.directUrl.takeIf { it != null } ?: run {
            if (useAlternateUrl) HostCache.buildTsUrl(
                stream.streamId, prefs.getUser(), prefs.getPass()
            )
            else HostCache.buildLiveUrl(stream.streamId, prefs.getUser(), prefs.getPass())
        }
        player.setMediaItem(MediaItem.fromUri(url))
        player.prepare(); player.play()
    }

    /** Vuelve a pintar los partidos del panel dentro de la ventana del día elegido. */
    fun showSchedule(settings: ScheduleSettings, window: Pair<Long, Long>) {
        // Nothing happens until the navigator exists.
        remoteController?.let { it.window = window; it.refresh() }
    }

    /**
     * The notices for the games of [entries] (TopicEntry) that have a channel and for today's games of
     * the favourite teams in [built]: started, final (with a tone) and starting in 10 minutes; the
     * first look at a game only records its state. KeyNavigator gets it as its displayFilter.
     */
    fun avisosTodos(entries: List<*>, built: CardOptions): List<*> =
        PageCallback(2, this, HoyEo::class.java, "avisosTodos", "avisosTodos(Ljava/util/List;Lcom/lantatix/canales/AgendaDep\$Armado;)Ljava/util/List;", 0, 1)
            .invoke(entries, built) as List<*>

    override fun onStart() {
        super.onStart()
        // Posted to the root view, so it runs on the main thread after the current callback.
        rootLayout.post(HoyEoTask(this, 0))
    }

    override fun onStop() {
        remoteController?.hidePreview()
        mainHandler.removeCallbacks(retryTask)
        // Cleared so nothing treats the stopped stream as still playing; the player itself is kept
        // for the next onStart.
        currentStream = null
        player?.stop()
        super.onStop()
    }

    override fun onDestroy() {
        // A null token removes every pending task on mainHandler, retry included.
        mainHandler.removeCallbacksAndMessages(null)
        player?.release()
        player = null
        // Release errors are swallowed so the activity still finishes destroying.
        runCatching { toneGenerator?.release() }
        toneGenerator = null
        super.onDestroy()
    }

    companion object {
        const val defaultIndex = 0

        // Adds the sports/PPV channels of the stream list to the given streams and category names
        @JvmStatic
        suspend fun loadStreamsWithCategories(
            activity: HoyEo,
            source: SyncResult,
            base: Pair<List<LiveStream>, Map<String, String>>
        ): Pair<List<LiveStream>, Map<String, String>> {
            // If the load fails, the caller gets base unchanged.
            val result = try {
                // Reuse the cached list only when it was built for this same source
                LiveListBuilder.currentResult?.takeIf { it.sync === source }
                    ?: LiveListBuilder.loadStreamsFor(activity, activity.prefs,
                        LiveListBuilder.currentResult?.config ?: ApiRepository.fetchRemoteConfig(), false)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                return base
            }
            val categories = source.categories
            // Must run before shortcutFlags is read below.
            ShortcutRules.reloadShortcuts()
            // "ppv" alone is added when a category is marked deporte or any "dep" shortcut flag is
            // on; otherwise both "dep" and "ppv" groups are merged.
            val keys = if (categories.any { it.deporte }) listOf("ppv")
            else if ((ShortcutRules.shortcutFlags["dep"] as Map<*, *>?)?.values?.any { it == true } == true) listOf("ppv")
            else listOf("dep", "ppv")
            val names = LinkedHashMap(base.second)
            val streams = ArrayList(base.first)
            val ids = HashSet<Long>()
            // Seeds the id set so channels already in base are never added twice.
            for (stream in streams) ids.add(stream.streamId)
            for (key in keys) {
                for (group in result.groupFor(key)?.entries ?: emptyList()) {
                    // These two named groups are skipped.
                    if (group.name != "⭐  Favoritos" && group.name != "🔥  Más vistos") {
                        for (stream in group.streams) {
                            val categoryId = stream.categoryId
                            // Streams without a category, or whose category base already names,
                            // are left out.
                            if (categoryId == null || base.second.containsKey(categoryId)) continue
                            names.putIfAbsent(categoryId, group.name)
                            // The first group name wins per category, and a stream listed in
                            // several groups is added once: with base ids {1, 2}, streams 2 and 3
                            // of category 10 in group "A" map 10 to "A" and add only 3.
                            if (UiHelpers.addLongIfAbsent(stream.streamId, ids)) streams.add(stream)
                        }
                    }
                }
            }
            return Pair(streams, names)
        }
    }
}
