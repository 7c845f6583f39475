/*
 * Plays several live streams at once in a grid of two or four tiles, each a PlayerViewHolder with
 * its own ExoPlayer. onCreate builds four focusable tiles, hides the second row, and opens a
 * dialog offering 2 or 4 screens. A tile's stream is picked in ElegirMiareaActivity: the tile
 * index is kept in pendingSlot and the result goes to CallbackAdapter. startPlayback gives a tile
 * a player, mutes every tile except soundIndex, and stores a PlaybackWatchdog in mediaItem.
 * Players live only between onStart and onStop: onStop releases all tiles, and onStart restarts
 * each tile that has a URL but no controller.
 */
package com.lantatix.canales.temas.miarea

import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.media3.ui.PlayerView
import app.core.BaseActivity
import app.core.BufferAwareAdaptiveSelection
import app.core.CallbackAdapter
import app.core.DeferredAction2
import app.core.DeferredTask
import app.core.DispatchLambda
import app.core.DispatchingClickListener
import app.core.EventDispatcher6
import app.core.ItemLongClickListener
import app.core.MainDialogs
import app.core.MiareaActionLambda
import app.core.PlaybackWatchdog
import app.core.Pair2
import app.core.PlayerErrorListener
import app.core.PlayerViewHolder
import app.core.SettingsStore
import app.core.ThemeManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.media3.ui.AspectRatioFrameLayout
import app.core.ViewFactory2
import com.ziontv.tv.R
import java.util.ArrayList

class MultiMiareaActivity : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
        const val initMarker = 0
    }
    lateinit var ui: ViewFactory2
    lateinit var prefs: SettingsStore
    /**
     * Index in this list is the grid position 0..3; soundIndex and pendingSlot refer to these
     * indices, with -1 meaning none.
     */
    val tiles = ArrayList<PlayerViewHolder>()
    /**
     * startPlayback only checks whether this is 4, which lowers each player's maximum video size.
     */
    var screenCount = 0
    var soundIndex = -1
    /**
     * The picker result arrives later through pickerLauncher, so the target tile is recorded
     * before launching.
     */
    var pendingSlot = -1
    lateinit var networkWatcher: EventDispatcher6
    lateinit var secondRow: LinearLayout

    val pickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { CallbackAdapter(this@MultiMiareaActivity, 23).accept2(it) }

    /**
     * The events_only flag from this activity's own intent is passed on unchanged and defaults to
     * false.
     */
    fun openPicker(v: Int) {
        pendingSlot = v
        pickerLauncher.launch(
            Intent(this, ElegirMiareaActivity::class.java)
                .putExtra("events_only", intent.getBooleanExtra("events_only", false))
        )
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_MENU) {
            // A tile counts as focused if the container or any child holds focus. With no focused
            // tile the key falls through to normal handling.
            val cur = tiles.indexOfFirst { it.container.hasFocus() || it.container.isFocused }
            if (cur >= 0) { openPicker(cur); return true }
        }
        return super.dispatchKeyEvent(event)
    }

    fun refreshTitles() {
        for ((i, vd) in tiles.withIndex()) {
            // subtitle holds the stream URL and title the shown text, so a tile with no URL hides
            // its label. The sound tile's label gets a speaker prefix, e.g. soundIndex 1 marks
            // only the second tile.
            if (vd.subtitle.isBlank()) { vd.subtitleView.visibility = View.GONE; continue }
            vd.subtitleView.text = (if (i == soundIndex) "🔊 " else "") + vd.title
            vd.subtitleView.visibility = View.VISIBLE
        }
    }

    fun startPlayback(vd: PlayerViewHolder) {
        // The old watchdog is detached and the previous player released first, so one tile never
        // keeps two players.
        vd.mediaItem?.detach()
        vd.mediaItem = null
        vd.controller?.release()

        val upstream = DefaultHttpDataSource.Factory()
        upstream.setAllowCrossProtocolRedirects(true)
        // Cross-protocol redirects let a stream move between http and https.
        upstream.setUserAgent("LantaTix")

        // This object is passed to setLoadControl, so its numbers shape buffering for this player.
        val allocator = BufferAwareAdaptiveSelection(1000, 3000, 8000, 15000, 2000)

        val renderers = DefaultRenderersFactory(this)
        renderers.setExtensionRendererMode(2)
        val instance = ExoPlayer.Builder(this, renderers)
            .setMediaSourceFactory(DefaultMediaSourceFactory(upstream))
            .setLoadControl(allocator)
            .build()

        // Four screens share the display, so each one gets a smaller size cap
        val dimensions = if (screenCount == 4) Pair2(960, 540) else Pair2(1280, 720)
        val trackBuilder = instance.trackSelectionParameters.buildUpon()
        trackBuilder.setTrackTypeDisabled(3, true)
        trackBuilder.setMaxVideoSize(dimensions.first, dimensions.second)
        instance.trackSelectionParameters = trackBuilder.build()
        // Only the soundIndex tile plays audio; the others run muted.
        instance.setVolume(if (tiles.indexOf(vd) == soundIndex) 1f else 0f)

        val tracker = PlayerErrorListener(vd, instance, this)
        instance.addListener(tracker)
        instance.setMediaItem(
            MediaItem.Builder()
                .setUri(vd.subtitle)
                .apply {
                    // The query string is dropped before checking the extension, so a URL like
                    // a/live.M3U8?t=1 is still marked HLS. Other URLs keep the default type
                    // inference.
                    if (vd.subtitle.substringBefore('?').endsWith(".m3u8", ignoreCase = true)) {
                        setMimeType("application/x-mpegURL")
                    }
                }
                .build()
        )
        instance.prepare()
        instance.setPlayWhenReady(true)

        // Storing the player in controller is what onStart and releasePlayers check to tell
        // whether the tile is running.
        vd.playerView.player = instance
        vd.controller = instance

        // The watchdog listens to the player and observes the lifecycle. Keeping it in mediaItem
        // lets later calls detach it before the player is released.
        val watchdog = PlaybackWatchdog(
            this,
            instance,
            DeferredAction2(vd, 0),
            DeferredTask(this, 9, vd)
        )
        instance.addListener(watchdog)
        lifecycle.addObserver(watchdog)
        vd.mediaItem = watchdog
    }

    /**
     * For each tile this detaches the watchdog, unbinds the view, then releases the player. It
     * leaves subtitle untouched so onStart can restart the same stream.
     */
    fun releasePlayers() {
        for (vd in tiles) {
            val tracker = vd.mediaItem
            tracker?.detach()
            vd.mediaItem = null
            vd.playerView.player = null
            vd.controller?.release()
            vd.controller = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        ui = ViewFactory2(this, 10)
        prefs = SettingsStore(this)
        // Reset in onStop and given requestRelease in onStart, following the same start/stop cycle
        // as the players.
        networkWatcher = EventDispatcher6(this, null, MiareaActionLambda(this, 0), 2)
        window.addFlags(128)

        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(0xFF000000.toInt())
        }

        val firstRow = LinearLayout(this).apply { orientation = LinearLayout.HORIZONTAL }
        secondRow = LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
            visibility = View.GONE
        }

        // All four tiles are built up front; tiles 2 and 3 start hidden in a hidden second row but
        // are still in tiles.
        for (i in 0 until 4) {
            val container = FrameLayout(this).apply {
                setBackgroundColor(0xFF000000.toInt())
                isFocusable = true
                isClickable = true
                foreground = ui.stateDrawableGrads(
                    ui.drawableColored(false, 0, 0, 6, 0xFFFFD54F.toInt()),
                    ui.drawableColored(false, 0, 0, 2, 0xFF3A5A8E.toInt()),
                    null as Drawable?
                )
                visibility = if (i < 2) View.VISIBLE else View.GONE
            }
            val playerView = PlayerView(this, null).apply {
                useController = false
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                isFocusable = false
                setShutterBackgroundColor(0xFF000000.toInt())
            }
            container.addView(playerView, FrameLayout.LayoutParams(ui.fillSize, ui.fillSize))

            val emptyLabel = ui.textViewCore(
                getString(R.string.ma_elegir_que_ver),
                18f, 0xFF9FB3C8.toInt(), true, 0
            ).apply { gravity = Gravity.CENTER }
            container.addView(emptyLabel, FrameLayout.LayoutParams(ui.fillSize, ui.fillSize))

            val subtitle = ui.textViewCore("", 13f, 0xFFFFFFFF.toInt(), true, 1).apply {
                setBackgroundColor(0x99000000.toInt())
                setPadding(ui.px(10), ui.px(5), ui.px(10), ui.px(5))
                visibility = View.GONE
            }
            container.addView(subtitle, FrameLayout.LayoutParams(ui.wrapSize, ui.wrapSize, 8388659).apply {
                setMargins(ui.px(8), ui.px(8), ui.px(8), ui.px(8))
            })

            val vd = PlayerViewHolder(container, playerView, emptyLabel, subtitle)
            // Both listeners carry the tile index, so the handlers know which tile was pressed.
            container.setOnClickListener(DispatchingClickListener(vd, this, i, 27))
            container.setOnLongClickListener(ItemLongClickListener(i, 1, this))

            val row = if (i < 2) firstRow else secondRow
            row.addView(container, LinearLayout.LayoutParams(0, ui.fillSize, 1f).apply {
                // Odd indices are right-hand columns, so a small start margin separates the two
                // tiles in a row.
                if (i % 2 == 1) marginStart = ui.px(3)
            })
            tiles.add(vd)
        }

        root.addView(firstRow, LinearLayout.LayoutParams(ui.fillSize, 0, 1f))
        root.addView(secondRow, LinearLayout.LayoutParams(ui.fillSize, 0, 1f).apply { topMargin = ui.px(3) })
        setContentView(root)

        // The chosen screen count and a cancel are handled by the two lambdas passed here.
        MainDialogs.showChoiceDialog(
            this, getString(R.string.ma_multi),
            listOf(getString(R.string.ma_2_pantallas), getString(R.string.ma_4_pantallas)),
            getString(R.string.ma_cancelar), MiareaActionLambda(this, 1), DispatchLambda(this, 24)
        )
    }

    /**
     * releasePlayers nulls each field it frees, so running it again after onStop finds nothing
     * left to release.
     */
    override fun onDestroy() { releasePlayers(); super.onDestroy() }

    override fun onStart() {
        super.onStart()
        networkWatcher.requestRelease()
        for (vd in tiles) {
            // Since onStop clears every controller, each tile that has a URL gets a fresh player
            // here.
            if (!vd.subtitle.isBlank() && vd.controller == null) startPlayback(vd)
        }
    }

    override fun onStop() { networkWatcher.reset(); releasePlayers(); super.onStop() }
}
