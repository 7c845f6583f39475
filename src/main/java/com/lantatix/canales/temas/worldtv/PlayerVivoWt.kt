package com.lantatix.canales.temas.worldtv

import android.app.Activity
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
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.lifecycle.lifecycleScope
import app.core.ActionCallback2
import app.core.AppUiUtils
import app.core.BaseActivity
import app.core.ChannelLoader3
import app.core.EpgEntry
import app.core.HostCache
import app.core.LiveUtils
import app.core.PlayerEventDispatcher4
import app.core.PlayerLambda
import app.core.PlayerTask
import app.core.SettingsStore
import com.lantatix.canales.model.LiveStream
import com.ziontv.tv.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Live player of the World TV theme (Media3): plays the channel list it was opened with, zaps
 * with up/down, shows a guide with the channel's current and next programme, falls back from HLS
 * to the TS stream once and then retries a few times before showing an error.
 */
class PlayerVivoWt : BaseActivity() {

    lateinit var prefs: SettingsStore
    lateinit var playerView: PlayerView
    @JvmField var player: ExoPlayer? = null
    @JvmField val handler = Handler(Looper.getMainLooper())
    lateinit var cargando: View
    lateinit var error: View
    lateinit var guideLayout: View
    lateinit var guideChannel: TextView
    lateinit var guideNow: TextView
    lateinit var guideNext: TextView

    var streams: List<LiveStream> = emptyList()
    var index = 0
    var category = ""
    @JvmField var currentStream: LiveStream? = null
    /** Channels already reported in this session. */
    @JvmField val historySet: MutableSet<Long> = HashSet()
    /** True once the TS stream was tried after the HLS one failed. */
    @JvmField var fallbackTried = false
    @JvmField var streamReady = false
    @JvmField var retryCount = 0

    @JvmField val retryRunnable: Runnable = PlayerTask(this, 0)
    private val hideGuideTask = PlayerTask(this, 1)
    private val recordTask = PlayerTask(this, 2)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prefs = SettingsStore(this)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        streams = ArrayList(launchStreams)
        category = intent.getStringExtra("category") ?: ""
        if (streams.isEmpty()) {
            finish()
            return
        }
        buildViews()
        val exo = ExoPlayer.Builder(this).build()
        player = exo
        playerView.player = exo
        exo.addListener(PlayerEventDispatcher4(this, 10))
        playChannel(intent.getIntExtra("index", 0).coerceIn(0, streams.size - 1))
        // The guide of every channel of the list; each one that arrives refreshes the guide shown.
        lifecycleScope.launch { ChannelLoader3(this@PlayerVivoWt, streams.toMutableList()).load() }
    }

    private fun buildViews() {
        val density = resources.displayMetrics.density
        val pad = (24 * density).toInt()
        val root = FrameLayout(this)
        root.setBackgroundColor(Color.BLACK)
        playerView = PlayerView(this)
        playerView.useController = false
        root.addView(playerView, FrameLayout.LayoutParams(-1, -1))
        val box = LinearLayout(this)
        box.orientation = LinearLayout.VERTICAL
        box.setBackgroundColor(0xCC000000.toInt())
        box.setPadding(pad, pad / 2, pad, pad / 2)
        guideChannel = TextView(this).apply { textSize = 22f; setTextColor(Color.WHITE) }
        guideNow = TextView(this).apply { textSize = 17f; setTextColor(Color.LTGRAY) }
        guideNext = TextView(this).apply { textSize = 15f; setTextColor(Color.GRAY) }
        box.addView(guideChannel)
        box.addView(guideNow)
        box.addView(guideNext)
        guideLayout = box
        root.addView(box, FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM))
        val errorText = TextView(this)
        errorText.text = "😕\nEste canal no abre ahora.\nPrueba otro."
        errorText.textSize = 20f
        errorText.gravity = Gravity.CENTER
        errorText.setTextColor(Color.WHITE)
        errorText.setBackgroundColor(-0x34000000)
        errorText.setPadding(pad, pad, pad, pad)
        errorText.visibility = View.GONE
        error = errorText
        root.addView(errorText, FrameLayout.LayoutParams(-2, -2, Gravity.CENTER))
        val spinner = ProgressBar(this)
        cargando = spinner
        root.addView(spinner, FrameLayout.LayoutParams((56 * density).toInt(), (56 * density).toInt(), Gravity.CENTER))
        setContentView(root)
    }

    /** Switches to the channel at [position] of the list. */
    fun playChannel(position: Int) {
        val stream = streams.getOrNull(position) ?: return
        index = position
        currentStream = stream
        launchStreamId = stream.streamId
        handler.removeCallbacks(retryRunnable)
        fallbackTried = false
        streamReady = false
        retryCount = 0
        error.visibility = View.GONE
        loadStreamSource(stream, false)
        showGuide()
        handler.removeCallbacks(recordTask)
        handler.post(recordTask)
    }

    /** Plays [stream]: its direct source when it has one, else the HLS stream, or TS as fallback. */
    fun loadStreamSource(stream: LiveStream, useTs: Boolean) {
        val p = player ?: return
        val direct = stream.directSource?.takeIf { it.isNotBlank() } ?: stream.directUrl?.takeIf { it.isNotBlank() }
        val url = direct
            ?: if (useTs) HostCache.buildTsUrl(stream.streamId, prefs.getUser(), prefs.getPass())
            else HostCache.buildLiveUrl(stream.streamId, prefs.getUser(), prefs.getPass())
        p.setMediaItem(MediaItem.fromUri(url))
        p.prepare()
        p.playWhenReady = true
    }

    /** Loads the current channel again, keeping the fallback already chosen. */
    fun reload() {
        PlayerLambda(this, 1).invoke()
    }

    /** Plays the current channel from [positionMs] (0 is the start of what the server keeps). */
    fun playFrom(positionMs: Long) {
        val p = player ?: return
        p.seekTo(positionMs)
        p.playWhenReady = true
    }

    fun showGuide() {
        updateGuide()
        guideLayout.visibility = View.VISIBLE
        handler.removeCallbacks(hideGuideTask)
        handler.postDelayed(hideGuideTask, 6000L)
    }

    /** Fills the guide with the channel and its programme now and next. */
    fun updateGuide() {
        val stream = currentStream ?: return
        guideChannel.text = "${index + 1}. ${stream.name}"
        val now = System.currentTimeMillis()
        val time = SimpleDateFormat("HH:mm", Locale.getDefault())
        @Suppress("UNCHECKED_CAST")
        val guide = (LiveUtils.getCachedEpg(stream.streamId) as List<EpgEntry>?).orEmpty()
        val current = LiveUtils.findSegment(now, guide)
        val next = guide.firstOrNull { it.start >= (current?.end ?: now) }
        guideNow.text = current?.let { "${time.format(Date(it.start))} - ${time.format(Date(it.end))}  ${it.title}" } ?: ""
        guideNext.text = next?.let { "${time.format(Date(it.start))}  ${it.title}" } ?: ""
    }

    private fun showOptions() {
        val stream = currentStream ?: return
        val options = arrayOf(getString(R.string.wt_actualizar), "⟲ 0:00", "Reportar")
        val choose = ActionCallback2(this, 29, stream)
        AppUiUtils.showDialogSafely(
            AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert)
                .setTitle(stream.name)
                .setItems(options) { _, which -> choose.invoke(which) }
                .create()
        )
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_CHANNEL_UP -> {
                playChannel((index + 1) % streams.size)
                return true
            }
            KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_CHANNEL_DOWN -> {
                playChannel((index - 1 + streams.size) % streams.size)
                return true
            }
            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                showGuide()
                return true
            }
            KeyEvent.KEYCODE_MENU -> {
                showOptions()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onStart() {
        super.onStart()
        // After onStop the player is stopped (idle); coming back loads the channel again.
        if (player?.playbackState == Player.STATE_IDLE) currentStream?.let { loadStreamSource(it, fallbackTried) }
    }

    override fun onStop() {
        super.onStop()
        handler.removeCallbacks(retryRunnable)
        PlayerLambda(this, 2).invoke()
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        player?.release()
        player = null
    }

    companion object {
        /** The channel list the next screen plays; set by [openLivePlayer]. */
        @JvmField
        var launchStreams: List<LiveStream> = emptyList()

        /** The channel playing last, so the list that opened the player can focus it again. */
        @JvmField
        var launchStreamId = -1L

        /** Opens the player on [streams] at [index]; [label] is the category reported with it. */
        @JvmStatic
        fun openLivePlayer(activity: Activity, streams: List<LiveStream>, index: Int, label: String?) {
            launchStreams = streams
            launchStreamId = streams.getOrNull(index)?.streamId ?: -1L
            activity.startActivity(
                Intent(activity, PlayerVivoWt::class.java)
                    .putExtra("index", index)
                    .putExtra("category", label ?: "")
            )
        }

        /**
         * A stream that ended or failed: before it ever played, the TS stream is tried once; then
         * up to three reloads 3 s apart; after that the error shows.
         */
        @JvmStatic
        fun handleStreamError(activity: PlayerVivoWt) {
            val stream = activity.currentStream ?: return
            activity.cargando.visibility = View.GONE
            if (!activity.streamReady && !activity.fallbackTried) {
                activity.fallbackTried = true
                activity.loadStreamSource(stream, true)
                return
            }
            if (activity.retryCount < 3) {
                activity.retryCount++
                activity.handler.removeCallbacks(activity.retryRunnable)
                activity.handler.postDelayed(activity.retryRunnable, 3000L)
                return
            }
            activity.error.visibility = View.VISIBLE
        }
    }
}
