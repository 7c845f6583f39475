/*
 * Plays live TV channels full screen with an ExoPlayer and lays four remote-control modes over the
 * video: player, channel wheel, recents row and number keypad, switched only through setMode. The
 * channel list comes from loadChannels and is shaped by the static helpers assignNumbers,
 * refreshChannels and chooseStream, which fill canales and the number and category maps that the
 * overlays read. dispatchKeyEvent routes each key by mode to handleOk, handleBack, handleMisc or
 * handleDirection, and most selections end in selectStream and then playStream. Delayed work runs
 * as TvRuedaRunnable tasks on one main-thread handler, each removed before it is re-posted, and
 * favorites and recents persist to the "rueda" preferences.
 */
package com.lantatix.canales.temas.rueda

import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import app.core.AppHelpers2
import app.core.BufferAwareAdaptiveSelection

import app.core.HostCache

import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.animation.PathInterpolatorCompat
import androidx.lifecycle.lifecycleScope
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.ui.PlayerView
import com.lantatix.canales.ActivationActivity
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.model.RemoteConfig
import com.ziontv.tv.R
import app.core.ActionDialog
import app.core.PlayerEventDispatcher4
import app.core.IntentHandler
import app.core.BaseActivity
import app.core.EventDispatcher6
import app.core.AdultContentFilter
import app.core.MainDialogs
import app.core.ChannelGroup16
import app.core.channelNumber
import common.DismissHandler
import app.core.LogoFallbackListener
import app.core.LogoListener
import app.core.PlaybackWatchdog
import coil.request.ImageRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.media3.ui.AspectRatioFrameLayout
import app.core.RuedaLoader
import app.core.RuedaViews
import app.core.SaveStreamFavorite
import app.core.SettingsStore
import app.core.StreamHelpers
import app.core.StreamSelection
import app.core.TvHelper
import app.core.TvRuedaActions
import app.core.RuedaAction
import app.core.TvRuedaRunnable
import common.UiActions
import app.core.ValueCallback3
import app.core.DismissThenRun2
import coil.dispose
import coil.Coil
import app.core.ViewStyler2
import app.core.ViewTask
import app.core.VpnManager
import app.core.WheelItem
import app.core.ThemeManager
import kotlinx.coroutines.launch
import java.util.Locale
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * All view references, selection indexes and channel maps live on the activity so the static
 * companion helpers and the TvRuedaRunnable, TvRuedaActions and listener objects built with `this`
 * can read and change them directly.
 */
class TvRuedaActivity : BaseActivity() {

    /**
     * Loading spinner; loadChannels shows it only while canales is still empty, so later reloads
     * run without covering the video.
     */
    lateinit var girando: ProgressBar
    /**
     * Time in millis of the first down event of the BACK press being tracked; 0 means no press is
     * tracked, and a release then has no effect beyond clearing it.
     */
    @JvmField var backPressStart: Long = 0L
    lateinit var errorCaja: TextView
    /**
     * Set once a held BACK has opened the exit dialog, so the release of that same press neither
     * closes a menu nor toggles the pills.
     */
    @JvmField var backLongPressed = false
    /**
     * Centered message shown by chooseStream when the channel list is empty; loadChannels hides it
     * before each load.
     */
    lateinit var vacio: TextView
    /**
     * Full-screen notice carrying blockReason; setBlockReason shows and hides it.
     */
    lateinit var avisoBloqueo: TextView
    /**
     * Short toast-like notice at the top, set through notice() and hidden by hideNoticeTask.
     */
    lateinit var aviso: TextView
    /**
     * Channel info panel (number, logo, name, category) filled by showOsd and faded out again by
     * hideOsdTask or setMode.
     */
    lateinit var osd: LinearLayout
    lateinit var osdNum: TextView
    lateinit var osdLogo: ImageView
    lateinit var osdNombre: TextView
    lateinit var osdCat: TextView
    /**
     * Row of help pills at the bottom; its visibility and alpha also decide what a short BACK does
     * in player mode.
     */
    lateinit var pildoras: LinearLayout
    lateinit var rueda: FrameLayout
    lateinit var rNum: TextView
    lateinit var rNombre: TextView
    lateinit var rCat: TextView
    /**
     * Recents layer and the row inside it; updateRecentSelection slides recFila sideways to keep
     * the focused card on screen.
     */
    lateinit var recCapa: FrameLayout
    lateinit var recFila: LinearLayout
    lateinit var teclado: LinearLayout
    lateinit var tNumero: TextView
    lateinit var tPrevLogo: ImageView
    lateinit var tPrevTexto: TextView
    /**
     * Index of the focused entry in wheelItems; layoutWheel centers the card for this index and
     * updateFocusedItem reads it.
     */
    var wheelPosition = 0
    /**
     * Index of the focused card in recentStreams; kept within 0 until recentStreams.size by
     * handleDirection, which clamps rather than wraps.
     */
    var recentPosition = 0
    /**
     * Index into KEYPAD_LABELS and keypadViews, 0 to 11 in a 3-column by 4-row grid read row by
     * row.
     */
    var keypadPosition = 0
    /**
     * One of the MODE_* constants; in the shown code it is assigned only inside setMode, which
     * also fades the matching overlays, so overlays and mode stay in step.
     */
    @JvmField var mode = MODE_PLAYER
    /**
     * Channel being played; every reselection goes through selectStream, which resets the retry
     * state along with it.
     */
    @JvmField var currentStream: LiveStream? = null
    /**
     * Non-null while playback is blocked: playStream and selectStream return early and
     * dispatchKeyEvent accepts only a BACK release, which finishes the activity.
     */
    @JvmField var blockReason: String? = null
    lateinit var p: ViewStyler2
    /**
     * Group whose streams stay out of the wheel behind a single placeholder entry until
     * refreshChannels merges them and sets lockedAdded.
     */
    var lockedGroup: ChannelGroup16? = null
    lateinit var prefs: SettingsStore
    /**
     * Once true, rebuildWheelItems no longer appends the lock placeholder.
     */
    @JvmField var lockedAdded = false
    /**
     * Null until onCreate builds the player and again after onDestroy releases it, so every use
     * goes through a null check or a local copy.
     */
    var player: ExoPlayer? = null
    /**
     * Guards showExitDialog against opening a second dialog while one is already up.
     */
    var exitDialogShown = false
    var hlsFactory: HlsMediaSource.Factory? = null
    /**
     * Reset to false by selectStream; handleStreamError reads it to tell a channel that never
     * started from one that broke while playing.
     */
    var playbackReady = false
    var watcher: EventDispatcher6? = null
    /**
     * Chooses the buildTsUrl address in playStream; handleStreamError turns it on once per
     * selection as a fallback before any retry is counted.
     */
    @JvmField var useAlternateUrl = false
    /**
     * Failures counted since the last selectStream; drives the retry delay and the give-up point
     * in handleStreamError.
     */
    var retryCount = 0
    lateinit var raiz: FrameLayout
    lateinit var playerView: PlayerView
    /**
     * Same tracking as backPressStart but for OK; openKeypad-mode OK presses set it to 0 so their
     * release does not trigger okAction.
     */
    @JvmField var okPressStart: Long = 0L
    lateinit var cargandoVideo: ProgressBar
    @JvmField var okLongPressed = false

    /**
     * Single main-looper handler for every delayed task here; onDestroy clears all of its
     * callbacks at once.
     */
    @JvmField val handler = Handler(Looper.getMainLooper())
    /**
     * Ease-out curve for normal wheel and recents moves; linearInterpolator is used instead while
     * a direction key is held.
     */
    val easeOutInterpolator: Interpolator = PathInterpolatorCompat.create(0.2f, 0.8f, 0.2f, 1.0f)
    val linearInterpolator = LinearInterpolator()
    /**
     * Reusable card pools created in buildLayout: 11 wheel cards, 12 recents cards and 12 keypad
     * keys, never resized afterwards.
     */
    val wheelViews = ArrayList<WheelItem>()
    val recentViews = ArrayList<RuedaViews>()
    val keypadViews = ArrayList<TextView>()
    /**
     * Channels in the order assignNumbers returned plus any appended by refreshChannels;
     * switchChannel steps through this order and rebuildWheelItems copies it.
     */
    @JvmField var canales: List<LiveStream> = emptyList()
    /**
     * Channel number per stream as a decimal string with no leading zeros; showOsd, the wheel and
     * the recents cards display it.
     */
    val numberByStreamId = HashMap<Long, String>()
    /**
     * Reverse lookup keyed by that same string, so typed input must have its leading zeros removed
     * first (see currentTypedStream).
     */
    val streamByNumber = HashMap<String, LiveStream>()
    /**
     * Category text per stream, shown in the OSD and on the wheel's focused item; refreshChannels
     * fills only missing entries.
     */
    var categoryByStreamId = HashMap<Long, String>()
    /**
     * Length of the longest assigned number, kept between 1 and 6; appendDigit starts the input
     * over once it reaches this length.
     */
    var maxNumberDigits = 1
    /**
     * Membership of favorites, while favoriteOrder keeps the order they were added, which decides
     * their order at the top of the wheel.
     */
    var favoritosSet: MutableSet<Long> = LinkedHashSet()
    val favoriteOrder = ArrayList<Long>()
    /**
     * Wheel entries built by rebuildWheelItems: favorites first, then every channel, then an
     * optional lock placeholder with a null stream.
     */
    var wheelItems: List<StreamSelection> = emptyList()
    /**
     * Pairs of stream id and last-viewed millis, newest first and at most 12 long after
     * selectStream trims it.
     */
    var recentList: MutableList<Pair<Long, Long>> = ArrayList()
    /**
     * Channels shown in the recents row, built by okAction from recentList.
     */
    var recentStreams: List<LiveStream> = emptyList()
    /**
     * Digits typed on the keypad, possibly with leading zeros.
     */
    var typedDigits: String = ""
    /**
     * True until chooseStream first runs, which uses it to show the help pills exactly once.
     */
    var firstLoad = true
    /**
     * Last time handleStreamError launched its report for each channel; a channel is reported
     * again only after 1800000 ms, that is 30 minutes.
     */
    val retryHistory = LinkedHashMap<Long, Long>() // canal -> ms
    /**
     * Times of recent reports, oldest first; entries older than 600000 ms (10 minutes) are dropped
     * and at most 3 are kept.
     */
    val retryTimes = ArrayDeque<Long>()

    /**
     * Each task is a TvRuedaRunnable told apart by its index; the handler removes them by
     * reference, so code removes a task before posting it to avoid two pending copies.
     */
    @JvmField val retryTask = TvRuedaRunnable(this, 3)
    val loadTask = TvRuedaRunnable(this, 4)
    val liveRefreshTask = TvRuedaRunnable(this, 5)
    val hideMenuTask = TvRuedaRunnable(this, 6)
    val hideOsdTask = TvRuedaRunnable(this, 7)
    val hidePillsTask = TvRuedaRunnable(this, 8)
    val hideNoticeTask = TvRuedaRunnable(this, 9)
    val commitTypedTask = TvRuedaRunnable(this, 0)
    val okPressTask = TvRuedaRunnable(this, 1)
    val backPressTask = TvRuedaRunnable(this, 2)

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity is started; results go to IntentHandler(this, 4).
     */
    @JvmField val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { IntentHandler(this, 4).onResult(it) }

    companion object {
        /**
         * Horizontal offsets in dp for wheel cards by distance from the center, index 0 to 5;
         * positionWheelItem multiplies them by the screen density.
         */
        @JvmField val OFFSETS_X = intArrayOf(0, 30, 95, 190, 280, 340)
        /**
         * Vertical offsets in dp by distance; positionWheelItem multiplies by -1 for cards above
         * the center, so the cards form an arc.
         */
        @JvmField
        val OFFSETS_Y = intArrayOf(0, 150, 262, 350, 415, 460)
        /**
         * Scale by distance from the center; the centered card keeps full size.
         */
        @JvmField
        val WHEEL_SCALES = floatArrayOf(1.0f, 0.74f, 0.58f, 0.46f, 0.38f, 0.3f)
        /**
         * Opacity by distance; distance 5 has alpha 0, so cards parked at offset plus or minus 5
         * are invisible.
         */
        @JvmField
        val WHEEL_ALPHAS = floatArrayOf(1.0f, 0.92f, 0.75f, 0.5f, 0.3f, 0.0f)
        /**
         * Keypad labels read row by row in a 3x4 grid: index 9 erases the last digit, index 10 is
         * zero and index 11 confirms; keypadViews is built in the same order.
         */
        @JvmField
        val KEYPAD_LABELS = arrayOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "\u232b", "0", "\u2713")

        // Modos: reproduccion, rueda, recientes y teclado numerico
        private const val MODE_PLAYER = 0
        /**
         * The wheel, recents and keypad modes each own one overlay that setMode fades in;
         * MODE_PLAYER shows no overlay.
         */
        private const val MODE_WHEEL = 1
        private const val MODE_RECENTS = 2
        private const val MODE_KEYPAD = 3

        /**
         * Views that are not VISIBLE are left alone; a running animation is cancelled first so a
         * pending fadeIn cannot finish after this fade-out starts; ViewTask(view, 9) runs when the
         * fade ends.
         */
        @JvmStatic
        fun fadeOut(view: View) {
            if (view.visibility != View.VISIBLE) return
            view.animate().cancel()
            view.animate()
                    .alpha(0f)
                    .setDuration(200L)
                    .withEndAction(ViewTask(view, 9))
                    .start()
        }

        /**
         * Only a view that is not VISIBLE restarts from alpha 0; a visible view that is partly
         * faded keeps its alpha and animates up from there.
         */
        @JvmStatic
        fun fadeIn(view: View) {
            view.animate().cancel()
            if (view.visibility != View.VISIBLE) {
                view.alpha = 0f
                view.visibility = View.VISIBLE
            }
            view.animate().alpha(1f).setDuration(200L).start()
        }

        /**
         * Merges the streams of lockedGroup into the channel list without renumbering existing
         * channels; does nothing when no group is locked.
         */
        @JvmStatic
        fun refreshChannels(activity: TvRuedaActivity) {
            val group = activity.lockedGroup ?: return
            val fresh = ArrayList<Pair<LiveStream, String?>>()
            // Each stream is tagged with its section name, which later becomes its category.
            for (section in group.entries) {
                fresh.addAll(section.streams.map { stream -> Pair(stream, section.name) })
            }
            val seenLocalIds = HashSet<Long>()
            // HashSet.add returns false for an id already seen, so a stream listed in several
            // sections keeps only its first section.
            val unique = fresh.filter { (stream, _) -> seenLocalIds.add(stream.streamId) }
            // Streams that already have a number are skipped, so running this again adds nothing
            // twice.
            val newOnes = unique.filter { (stream, _) ->
                !activity.numberByStreamId.containsKey(stream.streamId)
            }

            // A los que entran ahora les toca su propio numero si esta libre;
            // si no, uno a partir del mas alto asignado.
            activity.lockedAdded = true
            // Starts from the highest numeric number already assigned, or 0 when none parses;
            // lockedAdded was set just above so the rebuild below drops the placeholder.
            var usedNumber =
                    activity.numberByStreamId.values
                            .mapNotNull { value -> value.toLongOrNull() }
                            .maxOrNull()
                            ?: 0L
            // A stream keeps its own positive number when that number is free, otherwise it gets
            // one past the highest used; with 120 as the highest, a stream numbered 7 whose 7 is
            // taken gets 121, then a stream numbered 300 keeps 300 and the next clash gets 301.
            for ((stream, category) in newOnes) {
                val digitsFromStream =
                        channelNumber(stream)?.toLongOrNull()?.takeIf { it > 0L }
                val number =
                        if (digitsFromStream != null &&
                                        !activity.streamByNumber.containsKey(digitsFromStream.toString())
                        ) {
                            digitsFromStream
                        } else {
                            usedNumber + 1 // choca: sigue la fila
                        }
                // usedNumber stays the maximum, so usedNumber plus 1 is always above every
                // assigned number and cannot clash.
                usedNumber = max(usedNumber, number)
                activity.numberByStreamId[stream.streamId] = number.toString()
                activity.streamByNumber[number.toString()] = stream
                // Existing categories are kept; a new one has every pipe-wrapped two-character tag
                // of capitals or digits removed along with the spaces after it, so "|AB| Sports"
                // becomes "Sports".
                if (activity.categoryByStreamId[stream.streamId] == null) {
                    activity.categoryByStreamId[stream.streamId] =
                            Regex("\\|[A-Z0-9]{2}\\|\\s*").replace(category ?: "", "").trim()
                }
            }
            // New streams are appended, so the positions of channels already in canales do not
            // change.
            activity.canales = activity.canales + newOnes.map { (stream, _) -> stream }
            // Recomputed because numbers like 301 can be longer than any number assigned before.
            activity.maxNumberDigits =
                    (activity.numberByStreamId.values.maxOfOrNull { it.length } ?: 1).coerceIn(1, 6)
            activity.rebuildWheelItems()
            // Only an open wheel is redrawn: focus moves to the first new channel and every card's
            // currentItem is cleared, because entry indexes shifted and layoutWheel must refill
            // every card instead of reusing stale content.
            if (activity.mode == MODE_WHEEL) {
                val firstNewChannel = newOnes.firstOrNull()?.first?.streamId
                val index = activity.indexOfStream(firstNewChannel)
                activity.wheelPosition = if (index >= 0) index else 0
                for (wheelView in activity.wheelViews) wheelView.currentItem = -1
                activity.layoutWheel(false, false)
                activity.updateFocusedItem()
                activity.scheduleMenuHide()
            }
        }

        @JvmStatic
        fun handleStreamError(activity: TvRuedaActivity) {
            // No current stream or an active block means there is nothing to retry.
            val stream = activity.currentStream ?: return
            if (activity.blockReason != null) return
            // Removing the pending retry first keeps at most one retryTask queued no matter how
            // many errors arrive.
            activity.handler.removeCallbacks(activity.retryTask)
            val ready = activity.playbackReady
            // The first failure before playback ever became ready is not counted: the alternate
            // address is tried once, and only later failures count.
            if (!ready && !activity.useAlternateUrl) {
                activity.useAlternateUrl = true // una via mas antes del "caido"
                activity.playStream(stream, true)
                return
            }
            // Counts failures since selectStream, which is the only shown place that resets it to
            // 0.
            val count = ++activity.retryCount
            if (!ready) {
                // The report is sent only on the first counted failure of a selection, at most
                // once per channel in 30 minutes and at most 3 times in any 10-minute window.
                if (count == 1) {
                    val now = System.currentTimeMillis()
                    if (now - (activity.retryHistory[stream.streamId] ?: 0L) >= 1800000L) {
                        // Times are added at the end, so the oldest is first and expired entries
                        // can be dropped from the front until a recent one is reached.
                        while (activity.retryTimes.isNotEmpty() &&
                                        now - activity.retryTimes.first() > 600000L
                        ) {
                            activity.retryTimes.removeFirst()
                        }
                        // Como mucho 3 avisos por cada 10 minutos
                        if (activity.retryTimes.size < 3) {
                            activity.retryTimes.addLast(now)
                            activity.retryHistory[stream.streamId] = now
                            val category = activity.categoryByStreamId[stream.streamId] ?: ""
                            // Runs SaveStreamFavorite for the failing channel and its cleaned
                            // category in a coroutine tied to the activity lifecycle.
                            activity.lifecycleScope.launch {
                                    SaveStreamFavorite(activity, stream, category).run()
                            }
                        }
                    }
                }
                // The failure message is shown only for channels that never started; setMode
                // controls its alpha while menus are open.
                activity.errorCaja.text = activity.getString(R.string.ru_caido)
                activity.errorCaja.visibility = View.VISIBLE
                // After three counted failures without playback the spinner is hidden and no retry
                // is posted, so the channel stays failed until another selectStream.
                if (activity.retryCount > 3) {
                    activity.cargandoVideo.visibility = View.GONE
                    return
                }
            }
            // Delay is retryCount times 2000 ms capped at 8000: 2000, 4000 and 6000 for a channel
            // that never started; one that had been playing keeps retrying at 2000, 4000, 6000,
            // then 8000 ms each time without showing the message.
            activity.handler.postDelayed(
                    activity.retryTask,
                    (activity.retryCount * 2000L).coerceAtMost(8000L)
            )
        }

        @JvmStatic
        fun chooseStream(activity: TvRuedaActivity, requestedName: RemoteConfig) {
            // An empty list shows the no-channels message and leaves currentStream untouched.
            if (activity.canales.isEmpty()) {
                activity.vacio.setText(R.string.no_channels)
                activity.vacio.visibility = View.VISIBLE
                return
            }

            val current = activity.currentStream
            // The current channel survives a reload when a stream with the same id is still
            // present; the object from the new list is the one kept.
            val stillThere =
                    current?.let { old ->
                        activity.canales.firstOrNull { stream -> stream.streamId == old.streamId }
                    }
            val target: LiveStream
            if (stillThere == null) {
                // An intent extra "stream_id" only counts when it is positive.
                val requestedId = activity.intent.getLongExtra("stream_id", -1L).takeIf { id -> id > 0L }
                // startChannel from the remote config is matched as a case-insensitive substring,
                // first against the display name from StreamHelpers and then against the raw name.
                val requestedText = requestedName.startChannel.lowercase(Locale.ROOT)
                val requestedName2 =
                        if (requestedText.isNotEmpty()) {
                            activity.canales.firstOrNull {
                                StreamHelpers.displayName(it).lowercase(Locale.ROOT).contains(requestedText)
                            }
                                    ?: activity.canales.firstOrNull {
                                        it.name.lowercase(Locale.ROOT).contains(requestedText)
                                    }
                        } else {
                            null
                        }
                val requestedItem =
                        activity.canales.firstOrNull { stream ->
                            requestedId != null && stream.streamId == requestedId
                        }
                // Priority when the current channel is gone: the intent id, then the configured
                // name, then the last saved stream id, then the first channel.
                target =
                        requestedItem
                                ?: requestedName2
                                ?: activity.canales.firstOrNull { stream ->
                                    stream.streamId == activity.prefs.lastStreamId()
                                }
                                ?: activity.canales.first()
            } else {
                target = stillThere
            }

            // A channel that is still present and playing is not restarted, so a reload does not
            // interrupt the picture.
            if (stillThere == null || activity.player?.isPlaying() != true) {
                activity.selectStream(target)
            }

            // The help pills appear for 7 seconds only on the first call; hidePillsTask is removed
            // first so a single hide is pending.
            if (activity.firstLoad) {
                activity.firstLoad = false
                fadeIn(activity.pildoras)
                activity.handler.removeCallbacks(activity.hidePillsTask)
                activity.handler.postDelayed(activity.hidePillsTask, 7000L)
            }
        }

        @JvmStatic
        fun setBlockReason(activity: TvRuedaActivity, reason: String?) {
            // An unchanged reason, including null to null, returns at once so unblocking cannot
            // restart a stream twice.
            if (reason == activity.blockReason) return
            activity.blockReason = reason
            if (reason != null) {
                // Blocking cancels retries, stops the player and closes any menu before covering
                // the screen with the reason.
                activity.handler.removeCallbacks(activity.retryTask)
                activity.player?.stop()
                activity.setMode(MODE_PLAYER)
                activity.avisoBloqueo.text = reason
                activity.avisoBloqueo.visibility = View.VISIBLE
            } else {
                activity.avisoBloqueo.visibility = View.GONE
                // Unblocking reloads channels if none are loaded, otherwise replays the current
                // stream with its current address choice.
                if (activity.canales.isEmpty()) activity.loadChannels(false)
                else activity.currentStream?.let { activity.playStream(it, activity.useAlternateUrl) }
            }
        }

        @JvmStatic
        fun assignNumbers(activity: TvRuedaActivity, streams: ArrayList<LiveStream>): ArrayList<LiveStream> {
            activity.numberByStreamId.clear()
            activity.streamByNumber.clear()
            val provided =
                    streams.map { stream ->
                        channelNumber(stream)?.toLongOrNull()?.takeIf { number -> number > 0L }
                    }

            // Con al menos la mitad numerados se respeta su numero; si no, en orden.
            val numbered: List<Pair<LiveStream, Long>> =
                    if (streams.isNotEmpty() && provided.count { it != null } * 2 >= streams.size) {
                        // Numbering for streams without one continues after the largest provided
                        // number.
                        var next = provided.filterNotNull().maxOrNull() ?: 0L
                        // Streams are sorted by number and ties by streamId, so duplicate numbers
                        // come out in a fixed order.
                        streams.indices
                                .map { index -> Pair(streams[index], provided[index] ?: ++next) }
                                .sortedWith(
                                        compareBy<Pair<LiveStream, Long>>(
                                                { (_, number) -> number },
                                                { (stream, _) -> stream.streamId }
                                        )
                                )
                    } else {
                        // With fewer than half numbered, every stream is numbered 1 to n in its
                        // given order and provided numbers are ignored.
                        streams.mapIndexed { index, stream -> Pair(stream, index + 1L) }
                    }
            for ((stream, number) in numbered) {
                activity.numberByStreamId[stream.streamId] = number.toString()
                // putIfAbsent keeps the first stream in sorted order (the lowest streamId) for a
                // duplicated number; the other still shows the number but cannot be reached by
                // typing it.
                activity.streamByNumber.putIfAbsent(number.toString(), stream)
            }
            // Clamped between 1 and 6 so appendDigit always allows at least one digit and at most
            // six.
            activity.maxNumberDigits =
                    (activity.numberByStreamId.values.maxOfOrNull { it.length } ?: 1).coerceIn(1, 6)
            return ArrayList(numbered.map { (stream, _) -> stream })
        }
    }

    /**
     * Keypad mode does nothing; on the wheel's lock placeholder the stream is null and
     * toggleFavorite returns early.
     */
    fun toggleSelectedFavorite() {
        when (mode) {
            MODE_PLAYER -> toggleFavorite(currentStream)
            MODE_WHEEL -> toggleFavorite(wheelItems.getOrNull(wheelPosition)?.stream)
            MODE_RECENTS -> toggleFavorite(recentStreams.getOrNull(recentPosition))
        }
    }

    /**
     * Fills the wheel's side panel from the focused entry; does nothing when wheelPosition is
     * outside wheelItems.
     */
    fun updateFocusedItem() {
        val item = wheelItems.getOrNull(wheelPosition) ?: return
        var category = ""
        val stream = item.stream
        // The lock placeholder shows the group title, or an empty name when no group is set.
        if (stream == null) { // entrada bloqueada
            rNum.text = "\ud83d\udd12"
            rNombre.text = lockedGroup?.title ?: category
            rCat.text = getString(R.string.ru_lock)
            return
        }
        rNum.text = numberByStreamId[stream.streamId] ?: ""
        rNombre.text = stream.name.trim()
        val known = categoryByStreamId[stream.streamId]
        if (known != null) category = known
        val current = currentStream
        // The playing channel is labelled as such in place of its category; the favorite prefix
        // appears only for entries in the favorites block, not for the same channel's copy in the
        // main list.
        if (current != null && stream.streamId == current.streamId) {
            category = getString(R.string.ru_es_el_que_ves)
        } else if (item.selected) {
            category = getString(R.string.ru_favorito) + category
        }
        rCat.text = category
    }

    /**
     * Keypad preview has three states: nothing typed, a number with no channel, and a matching
     * channel with name and logo.
     */
    fun updateTypedPreview() {
        tNumero.text = if (typedDigits.isEmpty()) "\u2013" else typedDigits
        tNumero.setTextColor(if (typedDigits.isEmpty()) -7366742 else -15811)
        val stream = currentTypedStream()
        if (typedDigits.isEmpty()) {
            // dispose cancels any logo load still running, so a late image cannot appear over the
            // no-channel text.
            tPrevLogo.dispose()
            tPrevLogo.visibility = View.GONE
            tPrevTexto.text = getString(R.string.ru_marca)
            tPrevTexto.setTextColor(-5592389)
        } else if (stream == null) {
            tPrevLogo.dispose()
            tPrevLogo.visibility = View.GONE
            tPrevTexto.text = getString(R.string.ru_no_hay, typedDigits)
            tPrevTexto.setTextColor(-38027)
        } else {
            tPrevTexto.text = stream.name.trim()
            tPrevTexto.setTextColor(-1)
            val url = stream.streamIcon?.trim() ?: ""
            if (url.isEmpty()) {
                tPrevLogo.dispose()
                tPrevLogo.visibility = View.GONE
            } else {
                tPrevLogo.visibility = View.VISIBLE
                val logo = tPrevLogo
                val loader = Coil.imageLoader(logo.context)
                val request = ImageRequest.Builder(logo.context)
                request.data(url)
                request.target(logo)
                request.crossfade(0)
                request.size(p.dp(44), p.dp(44))
                // Logo loads through Coil into a 44 dp square with no crossfade;
                // LogoListener(this, 1) receives the request events.
                request.listener(LogoListener(this, 1))
                loader.enqueue(request.build())
            }
        }
    }

    /**
     * Restyles every recents card that has a stream and then slides the row; cards without a
     * stream were hidden by okAction and are skipped.
     */
    fun updateRecentSelection(animated: Boolean) {
        for ((index, views) in recentViews.withIndex()) {
            val stream = recentStreams.getOrNull(index)
            if (stream != null) {
                val focused = index == recentPosition
                // The focused card gets a different border color and is scaled to 1.07; the
                // favorite badge follows favoritosSet, so toggling a favorite here redraws it.
                views.frame.background = p.rounded(-15460059, 16, 3, if (focused) -15811 else 352321535)
                views.badge.visibility =
                        if (favoritosSet.contains(stream.streamId)) View.VISIBLE else View.GONE
                val scale = if (focused) 1.07f else 1.0f
                val card = views.root
                if (animated) {
                    card.animate().scaleX(scale).scaleY(scale).setDuration(150L).start()
                } else {
                    card.scaleX = scale
                    card.scaleY = scale
                }
            }
        }
        // From the fourth card on, the row shifts left one card per step: each card is 236 dp wide
        // with a 26 dp gap, hence 262 dp; recentPosition 5 gives a shift of 2, which is -524 dp.
        val shift = -max(0, recentPosition - 3).toFloat()
        val x = 262.0f * p.density * shift
        if (animated) {
            recFila.animate().translationX(x).setDuration(200L).setInterpolator(easeOutInterpolator).start()
        } else {
            recFila.translationX = x
        }
    }

    /**
     * Restyles all 12 keys; the confirm key has its own pair of fill colors and the focused key
     * gets a border and is scaled to 1.1.
     */
    fun updateKeypadSelection(animated: Boolean) {
        for ((index, view) in keypadViews.withIndex()) {
            val focused = index == keypadPosition
            val fill =
                    if (KEYPAD_LABELS[index] == "\u2713") {
                        if (focused) -14048419 else -14714298
                    } else {
                        if (focused) -12958888 else -14275267
                    }
            view.background = p.rounded(fill, 33, if (focused) 3 else 0, -15811)
            val scale = if (focused) 1.1f else 1.0f
            if (animated) view.animate().scaleX(scale).scaleY(scale).setDuration(120L).start()
            else {
                view.scaleX = scale
                view.scaleY = scale
            }
        }
    }

    /**
     * Shows a channel icon or, when there is none, the text label in its place.
     */
    fun loadStreamLogo(
            view: ImageView,
            label: TextView,
            stream: LiveStream,
            wPx: Int,
            hPx: Int,
    ) { // Carga icono del canal
        val probado = stream.streamIcon?.trim()?.takeIf { it.isNotEmpty() }
        // A blank or missing icon hides the image as INVISIBLE so it keeps its space, and the
        // label takes over.
        if (probado == null) {
            view.dispose()
            view.setImageDrawable(null)
            view.visibility = View.INVISIBLE
            label.visibility = View.VISIBLE
            return
        }
        label.visibility = View.GONE
        view.visibility = View.VISIBLE
        val loader = Coil.imageLoader(view.context)
        val request = ImageRequest.Builder(view.context)
        request.data(probado)
        request.target(view)
        request.crossfade(0)
        request.size(p.dp(wPx), p.dp(hPx))
        // The label is hidden before the load, and LogoFallbackListener(view, label, 1) receives
        // the request events.
        request.listener(LogoFallbackListener(view, label, 1))
        loader.enqueue(request.build())
    }

    /**
     * The only place mode changes: every overlay that does not belong to the new mode fades out,
     * and the new one fades in.
     */
    fun setMode(value: Int) {
        mode = value
        if (value != MODE_WHEEL) fadeOut(rueda)
        if (value != MODE_RECENTS) fadeOut(recCapa)
        if (value != MODE_KEYPAD) {
            fadeOut(teclado)
            // Leaving the keypad cancels the pending commit so a typed number cannot be applied
            // after the keypad closed.
            handler.removeCallbacks(commitTypedTask)
        }
        // Any menu hides the help pills and the OSD and cancels their timers, so they do not
        // reappear on top of it.
        if (value != MODE_PLAYER) {
            fadeOut(pildoras)
            handler.removeCallbacks(hidePillsTask)
            fadeOut(osd)
            handler.removeCallbacks(hideOsdTask)
        }
        when (value) {
            MODE_WHEEL -> fadeIn(rueda)
            MODE_RECENTS -> fadeIn(recCapa)
            MODE_KEYPAD -> fadeIn(teclado)
        }
        // El aviso de error solo se ve sin menus abiertos.
        errorCaja.animate()
                .alpha(if (value == MODE_PLAYER) 1f else 0f)
                .setDuration(150L)
                .start()
        // Restarts the 8-second auto-hide for a menu, or cancels it when returning to the player.
        scheduleMenuHide()
    }

    /**
     * Finds the channel in the main part of wheelItems: entries with selected set are
     * favorites-block copies and are skipped, so a favorite resolves to its position in the full
     * list; a null id or no match gives -1.
     */
    fun indexOfStream(streamId: Long?): Int {
        wheelItems.forEachIndexed { index, item ->
            if (!item.selected) {
                val stream = item.stream
                if (stream != null && streamId != null && stream.streamId == streamId) return index
            }
        }
        return -1
    }

    /**
     * Builds the address and restarts the player on it; a blocked screen plays nothing.
     */
    fun playStream(stream: LiveStream, alternate: Boolean) {
        if (blockReason != null) return
        // A stream's own directUrl always wins; otherwise HostCache builds the address from the
        // stream id and the stored credentials, using the alternate form when asked.
        val directUrl = stream.directUrl
        val url =
                directUrl
                        ?: if (alternate) {
                            HostCache.buildTsUrl(stream.streamId, prefs.user, prefs.pass)
                        } else {
                            HostCache.buildLiveUrl(stream.streamId, prefs.user, prefs.pass)
                        }
        val builder = StreamHelpers.mediaItemBuilder(url)
        // The HLS MIME type is set only for the standard built address, which carries no extension
        // the player could use to detect the format.
        if (!alternate && directUrl == null) {
            builder.setMimeType("application/x-mpegURL")
        }
        val item = builder.build()
        val player = this.player
        if (player != null) {
            // The old item is stopped and cleared first so the new one replaces it instead of
            // being queued after it.
            player.stop()
            player.clearMediaItems()
            // Only a direct address whose path ends in .m3u8, compared without case after dropping
            // the query, goes through hlsFactory; a path ending in .M3U8?token=1 matches.
            val useHls = !alternate && directUrl != null && url.substringBefore('?').endsWith(".m3u8", true)
            val factory = hlsFactory
            if (useHls && factory != null) {
                player.setMediaSource(factory.createMediaSource(item))
            } else {
                player.setMediaItem(item)
            }
            player.prepare()
            player.setPlayWhenReady(true)
        }
        // The loading spinner is shown for every start; the code that hides it after playback
        // begins is not in this class.
        cargandoVideo.visibility = View.VISIBLE
    }

    /**
     * Removing first means each key press or mode change restarts the 8-second countdown from
     * zero.
     */
    fun scheduleMenuHide() {
        handler.removeCallbacks(hideMenuTask)
        if (mode != MODE_PLAYER) handler.postDelayed(hideMenuTask, 8000L)
    }

    /**
     * Only a number that matches a channel is committed by itself after 2.5 seconds; an unknown or
     * empty number waits for OK or another key.
     */
    fun scheduleTypedCommit() {
        handler.removeCallbacks(commitTypedTask)
        if (currentTypedStream() != null) handler.postDelayed(commitTypedTask, 2500L)
    }

    /**
     * Makes a channel current and starts it; a blocked screen ignores the request.
     */
    fun selectStream(stream: LiveStream) { // Fija seleccion de canal actual
        if (blockReason != null) return
        currentStream = stream
        // Every new selection starts with no readiness, the standard address and zero failures,
        // and cancels retries meant for the previous channel.
        playbackReady = false
        useAlternateUrl = false
        retryCount = 0
        handler.removeCallbacks(retryTask)
        handler.removeCallbacks(liveRefreshTask)
        // Any failure message from the previous channel is hidden right away.
        errorCaja.visibility = View.GONE
        playStream(stream, false)

        prefs.setLastStream(stream.streamId)
        val streamId = stream.streamId
        // The channel moves to the front of the recents with the current time, older duplicates
        // are removed and the list is cut to 12.
        recentList.removeAll { it.first == streamId }
        recentList.add(0, Pair(streamId, System.currentTimeMillis()))
        while (recentList.size > 12) recentList.removeAt(recentList.size - 1)
        // Stored as "id:millis" pairs joined by commas, the format onCreate parses back, skipping
        // malformed pairs.
        getSharedPreferences("rueda", MODE_PRIVATE)
                .edit()
                .putString("recientes", recentList.joinToString(",") { "${it.first}:${it.second}" })
                .apply()
        // The OSD appears only when mode is player, so callers switch modes before calling this.
        showOsd()
        // liveRefreshTask is scheduled 30 seconds after each selection; earlier copies were
        // removed above.
        handler.postDelayed(liveRefreshTask, 30000L)
    }

    /**
     * Zaps through canales in order and wraps both ways; an unknown current channel counts as
     * index 0, so with 10 channels and delta -1 the result is (10 - 1) % 10 = 9.
     */
    fun switchChannel(delta: Int) {
        if (canales.isEmpty()) return
        val current = currentStream
        val found = canales.indexOfFirst { current != null && it.streamId == current.streamId }
        val next = (if (found >= 0) found else 0) + delta
        selectStream(canales[(canales.size + next) % canales.size])
    }

    /**
     * Opens the wheel with the playing channel centered, then animates one step by delta.
     */
    fun moveWheel(delta: Int) { // Mueve selector
        if (wheelItems.isEmpty()) return
        val count = wheelItems.size
        val found = indexOfStream(currentStream?.streamId)
        val current = if (found >= 0) found else 0
        // El canal actual queda en el centro sin transicion; luego se anima
        // hacia el destino.
        for (item in wheelViews) item.currentItem = -1
        wheelPosition = current
        setMode(MODE_WHEEL)
        layoutWheel(false, false)
        // The double modulo keeps the index in range for negative steps: with 10 entries, 0 + (-1)
        // gives 9.
        wheelPosition = ((current + delta) % count + count) % count
        layoutWheel(true, false)
        updateFocusedItem()
    }

    /**
     * Handles every key while the activity is up; most keys are consumed so the system never acts
     * on them.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // raiz is assigned in buildLayout, so keys arriving before the layout exists get the
        // default handling.
        if (!::raiz.isInitialized) return super.dispatchKeyEvent(event) // antes de onCreate
        val keynumero = event.keyCode
        val down = event.action == KeyEvent.ACTION_DOWN

        if (keynumero == KeyEvent.KEYCODE_HOME || keynumero == KeyEvent.KEYCODE_VOLUME_MUTE) {
            return super.dispatchKeyEvent(event)
        }

        if (keynumero == KeyEvent.KEYCODE_VOLUME_UP
            || keynumero == KeyEvent.KEYCODE_VOLUME_DOWN
            || keynumero == KeyEvent.KEYCODE_POWER
        ) {
            // Volumen y encendido del sistema, no interceptar
            return super.dispatchKeyEvent(event)
        }

        // Any key press restarts the menu auto-hide countdown, including in modes the key does not
        // affect.
        if (down) scheduleMenuHide()

        // While blocked, every other key is swallowed and releasing BACK finishes the activity.
        if (blockReason != null) {
            // No reproduce: solo se admite salir con atras.
            if (keynumero == KeyEvent.KEYCODE_BACK && !down) finish()
            return true
        }

        // Digito (teclado de TV suele enviar KEYCODE_0..9 y los NUMPAD)
        val digit =
                if (keynumero in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9) keynumero - KeyEvent.KEYCODE_0
                else
                        if (keynumero in KeyEvent.KEYCODE_NUMPAD_0..KeyEvent.KEYCODE_NUMPAD_9)
                                keynumero - KeyEvent.KEYCODE_NUMPAD_0
                        else -1
        // Digits react only to the first down event, not to auto-repeat; outside the keypad they
        // open it with that digit, inside they append it and move focus to the confirm key at
        // index 11 so OK then confirms.
        if (digit >= 0) {
            if (down && event.repeatCount == 0) {
                if (mode != MODE_KEYPAD) {
                    openKeypad(digit)
                } else {
                    appendDigit(digit)
                    if (keypadPosition != 11) { // pasa a "ver"
                        keypadPosition = 11
                        updateKeypadSelection(true)
                    }
                }
            }
            return true
        }

        // BACK is handled on both down and up to tell short presses from long ones.
        if (keynumero == KeyEvent.KEYCODE_BACK) return handleBack(down, event)

        if (keynumero == KeyEvent.KEYCODE_DPAD_CENTER ||
                        keynumero == KeyEvent.KEYCODE_ENTER ||
                        keynumero == KeyEvent.KEYCODE_NUMPAD_ENTER
        ) {
            // In the keypad, OK presses the focused key on its first down event only.
            if (mode == MODE_KEYPAD) {
                if (down && event.repeatCount == 0) {
                    // The release of this press will reach handleOk after the keypad may have
                    // closed; with the start cleared there, it cannot also trigger okAction.
                    okPressStart = 0L // el ok del teclado nunca es largo
                    val key = KEYPAD_LABELS[keypadPosition]
                    if (key == "\u232b") {
                        typedDigits = typedDigits.dropLast(1)
                        updateTypedPreview()
                        scheduleTypedCommit()
                    } else if (key == "\u2713") {
                        confirmTypedNumber()
                    } else {
                        // Only digit labels reach this branch, since the erase and confirm labels
                        // are handled above, so toInt cannot fail.
                        appendDigit(key.toInt())
                    }
                }
                return true
            }
            return handleOk(down, event)
        }

        if (keynumero == KeyEvent.KEYCODE_MENU ||
                        keynumero == KeyEvent.KEYCODE_PROG_RED ||
                        keynumero == KeyEvent.KEYCODE_GUIDE ||
                        keynumero == KeyEvent.KEYCODE_INFO ||
                        keynumero == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE ||
                        keynumero == KeyEvent.KEYCODE_MEDIA_PLAY ||
                        keynumero == KeyEvent.KEYCODE_MEDIA_PAUSE
        ) {
            // Menu, guide, info and media keys are all consumed even when they do nothing in the
            // current mode.
            return handleMisc(keynumero, down, event)
        }

        if (keynumero == KeyEvent.KEYCODE_DPAD_UP ||
                        keynumero == KeyEvent.KEYCODE_DPAD_DOWN ||
                        keynumero == KeyEvent.KEYCODE_DPAD_LEFT ||
                        keynumero == KeyEvent.KEYCODE_DPAD_RIGHT ||
                        keynumero == KeyEvent.KEYCODE_PAGE_UP ||
                        keynumero == KeyEvent.KEYCODE_PAGE_DOWN ||
                        keynumero == KeyEvent.KEYCODE_CHANNEL_UP ||
                        keynumero == KeyEvent.KEYCODE_CHANNEL_DOWN
        ) {
            // Direction, page and channel keys are consumed in every mode; keys not listed fall
            // through to the default handling below.
            return handleDirection(keynumero, down, event)
        }

        return super.dispatchKeyEvent(event)
    }

    /**
     * Tells a short OK from a held one: a release before any auto-repeat runs okAction, while the
     * first auto-repeat toggles the favorite instead.
     */
    private fun handleOk(down: Boolean, event: KeyEvent): Boolean {
        if (down) {
            if (event.repeatCount == 0) {
                okPressStart = System.currentTimeMillis()
                okLongPressed = false
                handler.removeCallbacks(okPressTask)
                // okPressTask fires 600 ms after the press unless the release or a long press
                // removes it first.
                handler.postDelayed(okPressTask, 600L)
            } else if (okPressStart > 0L && !okLongPressed) {
                okLongPressed = true
                handler.removeCallbacks(okPressTask)
                toggleSelectedFavorite() // OK mantenido = favorito
            }
        } else {
            handler.removeCallbacks(okPressTask)
            // A press started outside handleOk (okPressStart 0) or already used as a long press
            // does nothing on release.
            if (okPressStart > 0L && !okLongPressed) okAction()
            okPressStart = 0L
        }
        return true
    }

    /**
     * What a short OK does in each mode; keypad OK never reaches here.
     */
    private fun okAction() {
        when (mode) {
            MODE_PLAYER -> { // abre la fila de recientes
                // Recents are rebuilt from recentList using only ids still in canales, and the
                // playing channel is put first if it is missing.
                val byId = canales.associateBy { it.streamId }
                val recents = recentList.mapNotNull { byId[it.first] }.toMutableList()
                val current = currentStream
                if (current != null && recents.none { it.streamId == current.streamId }) {
                    recents.add(0, current)
                }
                if (recents.isEmpty()) return
                recentStreams = recents.take(12)
                // Focus starts on the second card, the channel watched before the current one,
                // when there is more than one.
                recentPosition = if (recentStreams.size > 1) 1 else 0
                val now = System.currentTimeMillis()
                // Last-seen times come from recentList; a channel with no entry counts as seen
                // now.
                val lastSeen = recentList.toMap()
                for ((index, views) in recentViews.withIndex()) {
                    val stream = recentStreams.getOrNull(index)
                    views.root.visibility = if (stream == null) View.GONE else View.VISIBLE
                    if (stream != null) {
                        views.subtitle.text = numberByStreamId[stream.streamId] ?: ""
                        views.title.text = stream.name.trim()
                        loadStreamLogo(views.image, views.title, stream, 208, 156)
                        views.info.text = stream.name.trim()
                        val playing = currentStream.let { it != null && stream.streamId == it.streamId }
                        views.footer.text =
                                if (playing) {
                                    getString(R.string.ru_lo_ves)
                                } else {
                                    // Minutes since last viewed: under 1 shows one text, under 60
                                    // shows minutes, otherwise whole hours, so 125 minutes shows 2
                                    // hours.
                                    val minutes = (now - (lastSeen[stream.streamId] ?: now)) / 60000L
                                    when {
                                        minutes < 1L -> getString(R.string.ru_hace_nada)
                                        minutes < 60L -> getString(R.string.ru_hace_min, minutes.toInt())
                                        else -> getString(R.string.ru_hace_h, (minutes / 60).toInt())
                                    }
                                }
                        views.footer.setTextColor(if (playing) -38027 else -5592389)
                    }
                }
                setMode(MODE_RECENTS)
                updateRecentSelection(false)
            }
            MODE_WHEEL -> {
                val item = wheelItems.getOrNull(wheelPosition) ?: return
                val stream = item.stream
                // The lock placeholder asks for the PIN rather than playing anything.
                if (stream == null) { // entrada bloqueada
                    // The auto-hide is stopped so the wheel does not close under the PIN dialog.
                    handler.removeCallbacks(hideMenuTask)
                    MainDialogs.showPinDialog(this, false, null, null) { pin: String ->
                        // The adult PIN is checked; only a matching PIN unlocks and reloads.
                        AdultContentFilter.checkPin(prefs, pin).also { if (it) TvRuedaActions(this, 0).invoke() }
                    }
                    return
                }
                // The mode switches before selectStream because showOsd, called from there, shows
                // the OSD only in player mode.
                setMode(MODE_PLAYER)
                // Choosing the channel already playing just shows its OSD instead of restarting
                // it.
                if (currentStream?.streamId == stream.streamId) showOsd()
                else selectStream(stream)
            }
            MODE_RECENTS -> {
                val stream = recentStreams.getOrNull(recentPosition)
                if (stream != null) {
                    // Same order as the wheel branch: back to player mode first, then restart only
                    // for a different channel.
                    setMode(MODE_PLAYER)
                    if (currentStream?.streamId == stream.streamId) showOsd()
                    else selectStream(stream)
                }
            }
            else -> {}
        }
    }

    /**
     * Menu and red toggle the focused favorite; guide and info show the OSD only in player mode;
     * the media keys control play and pause.
     */
    private fun handleMisc(keynumero: Int, down: Boolean, event: KeyEvent): Boolean {
        if (keynumero == KeyEvent.KEYCODE_MENU || keynumero == KeyEvent.KEYCODE_PROG_RED) {
            if (down && event.repeatCount == 0) toggleSelectedFavorite()
            return true
        }
        if (keynumero == KeyEvent.KEYCODE_GUIDE || keynumero == KeyEvent.KEYCODE_INFO) {
            if (down && event.repeatCount == 0 && mode == MODE_PLAYER) showOsd()
            return true
        }
        // PLAY_PAUSE flips the current play-when-ready state, PLAY sets it and PAUSE clears it, on
        // the first down event only.
        if (down && event.repeatCount == 0) {
            val player = this.player
            player?.setPlayWhenReady(
                    if (keynumero == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) !player.getPlayWhenReady()
                    else keynumero == KeyEvent.KEYCODE_MEDIA_PLAY
            )
        }
        return true
    }

    /**
     * Acts on down events, auto-repeats included, so a held key keeps stepping; releases are just
     * consumed.
     */
    private fun handleDirection(keynumero: Int, down: Boolean, event: KeyEvent): Boolean {
        if (down) {
            // Held keys use the short linear animation in layoutWheel so rapid steps do not lag
            // behind.
            val held = event.repeatCount > 0 // tecla mantenida: avance continuo
            val up =
                    keynumero == KeyEvent.KEYCODE_DPAD_UP ||
                            keynumero == KeyEvent.KEYCODE_PAGE_UP
            val down =
                    keynumero == KeyEvent.KEYCODE_DPAD_DOWN ||
                            keynumero == KeyEvent.KEYCODE_PAGE_DOWN
            val channelUp = keynumero == KeyEvent.KEYCODE_CHANNEL_UP
            val channelDown = keynumero == KeyEvent.KEYCODE_CHANNEL_DOWN
            val left = keynumero == KeyEvent.KEYCODE_DPAD_LEFT
            val right = keynumero == KeyEvent.KEYCODE_DPAD_RIGHT
            when (mode) {
                // In the player, up and down open the wheel, channel keys zap directly, left opens
                // an empty keypad and right shows the OSD.
                MODE_PLAYER ->
                    if (up) moveWheel(-1) else
                        if (down) moveWheel(1) else
                            if (channelUp) switchChannel(1) else
                                if (channelDown) switchChannel(-1) else
                                    if (left) openKeypad(-1) else
                                        if (right) showOsd()
                // Up and channel-down both step back in the wheel, down and channel-up step
                // forward, wrapping at both ends.
                MODE_WHEEL ->
                    if (up || channelDown) {
                        val size = wheelItems.size
                        if (size != 0) {
                            wheelPosition = ((wheelPosition - 1) % size + size) % size
                            layoutWheel(true, held)
                            updateFocusedItem()
                        }
                    } else if (down || channelUp) {
                        val size = wheelItems.size
                        if (size != 0) {
                            wheelPosition = ((wheelPosition + 1) % size + size) % size
                            layoutWheel(true, held)
                            updateFocusedItem()
                        }
                    } else if (left) {
                        openKeypad(-1)
                    }
                // Left and right move within the recents row without wrapping; up and down jump to
                // the wheel; channel keys close the row and zap.
                MODE_RECENTS ->
                    if (left) {
                        if (recentPosition > 0) {
                            recentPosition--
                            updateRecentSelection(true)
                        }
                    } else
                        if (right) {
                            if (recentPosition < recentStreams.size - 1) {
                                recentPosition++
                                updateRecentSelection(true)
                            }
                        } else
                            if (up) moveWheel(-1) else
                                if (down) moveWheel(1) else
                                    if (channelUp) {
                                        setMode(MODE_PLAYER)
                                        switchChannel(1)
                                    }
                                    else if (channelDown) {
                                        setMode(MODE_PLAYER)
                                        switchChannel(-1)
                                    }
                // Arrows move the keypad focus in the 3x4 grid; moves past an edge are ignored.
                MODE_KEYPAD ->
                    if (up) moveKeypadFocus(0, -1) else
                        if (down) moveKeypadFocus(0, 1) else
                            if (left) moveKeypadFocus(-1, 0) else
                                if (right) moveKeypadFocus(1, 0)
            }
        }
        return true
    }

    /**
     * BACK is always consumed: a short press steps back through the UI, and a press held for 800
     * ms opens the exit dialog.
     */
    private fun handleBack(down: Boolean, event: KeyEvent): Boolean {
        if (down) {
            if (event.repeatCount == 0) {
                backPressStart = System.currentTimeMillis()
                backLongPressed = false
                handler.removeCallbacks(backPressTask)
                // backPressTask fires 800 ms after the press unless it is removed first.
                handler.postDelayed(backPressTask, 800L)
            } else if (backPressStart > 0L
                            && !backLongPressed
                            && System.currentTimeMillis() - backPressStart >= 800L
            ) {
                backLongPressed = true
                handler.removeCallbacks(backPressTask)
                showExitDialog() // ATRAS mantenido = salir
            }
        } else {
            handler.removeCallbacks(backPressTask)
            // A short press closes any menu; in player mode it shows the pills first and only
            // offers exit when they are already showing.
            if (backPressStart > 0L && !backLongPressed) {
                if (mode != MODE_PLAYER) {
                    setMode(MODE_PLAYER)
                } else if (pildoras.visibility == View.VISIBLE
                                && pildoras.alpha > 0.5f
                ) {
                    showExitDialog() // atras otra vez = salir
                } else {
                    fadeIn(pildoras)
                    handler.removeCallbacks(hidePillsTask)
                    handler.postDelayed(hidePillsTask, 7000L)
                }
            }
            backPressStart = 0L
        }
        return true // ATRAS nunca cierra de una pulsacion corta
    }

    /**
     * Opens the keypad; a negative firstDigit means no digit yet with focus on the first key,
     * otherwise that digit is typed and focus goes to the confirm key.
     */
    fun openKeypad(firstDigit: Int) { // Teclado numerico
        if (canales.isEmpty()) return
        typedDigits = if (firstDigit >= 0) firstDigit.toString() else ""
        keypadPosition = if (firstDigit >= 0) 11 else 0
        setMode(MODE_KEYPAD)
        // Resets any offset left by the shake animation in confirmTypedNumber.
        teclado.translationX = 0f
        updateTypedPreview()
        updateKeypadSelection(false)
        scheduleTypedCommit()
    }

    /**
     * Adds or removes a channel from favorites, saves both the set and the order, and keeps the
     * wheel or recents display in step.
     */
    fun toggleFavorite(stream: LiveStream?) {
        val target = stream ?: return
        val add = !favoritosSet.contains(target.streamId)
        // Removing first means a re-added favorite goes to the end of the order and a removed one
        // leaves the order entirely.
        favoriteOrder.remove(target.streamId)
        if (add) {
            favoritosSet.add(target.streamId)
            favoriteOrder.add(target.streamId)
        } else favoritosSet.remove(target.streamId)
        // The set goes to SettingsStore while the order goes to the "rueda" preferences, which
        // onCreate reconciles on the next start.
        prefs.setFavorites(favoritosSet)
        getSharedPreferences("rueda", MODE_PRIVATE)
                .edit()
                .putString("favs_orden", favoriteOrder.joinToString(","))
                .apply()
        notice(getString(if (add) R.string.ru_fav_puesto else R.string.ru_fav_quitado))
        // The focused entry is captured before the rebuild, since favorites shift every index
        // after them.
        val current = wheelItems.getOrNull(wheelPosition)
        rebuildWheelItems()
        when (mode) {
            MODE_WHEEL -> {
                val stillThere = current?.stream
                // Focus recovery: the lock placeholder stays last, an empty wheel goes to 0, and a
                // channel goes to its main-list position even if it was focused in the favorites
                // block; -1 is clamped to 0.
                wheelPosition =
                        (if (stillThere == null) {
                            if (current == null) 0 else wheelItems.lastIndex
                        } else indexOfStream(stillThere.streamId))
                                .coerceIn(0, max(0, wheelItems.lastIndex))
                for (view in wheelViews) view.currentItem = -1
                layoutWheel(false, false)
                updateFocusedItem()
            }
            MODE_RECENTS -> updateRecentSelection(true)
            else -> {}
        }
    }

    /**
     * Builds the whole view tree in code; in a FrameLayout later children draw on top, so the
     * order of addView calls below is the stacking order, from video at the bottom to the block
     * notice on top.
     */
    fun buildLayout(): FrameLayout {
        val layout = FrameLayout(this)
        layout.setBackgroundColor(-16777216)
        raiz = layout

        val video = PlayerView(this, null)
        video.useController = false
        video.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT)
        video.isFocusable = false
        video.setShutterBackgroundColor(-16777216)
        video.setKeepContentOnPlayerReset(true)
        playerView = video
        // Video fills the screen; the controller is off and content is kept on reset, so the last
        // frame stays during a channel change.
        raiz.addView(video, FrameLayout.LayoutParams(-1, -1))

        val loader = ProgressBar(this)
        loader.visibility = View.GONE
        loader.indeterminateTintList = ColorStateList.valueOf(-15811)
        cargandoVideo = loader
        raiz.addView(loader, FrameLayout.LayoutParams(p.dp(70), p.dp(70), Gravity.CENTER))

        val error = p.label("", 24, -1, false, 2)
        error.gravity = Gravity.CENTER
        error.background = p.rounded(-351794672, 40, 0, 0)
        error.setPadding(p.dp(30), p.dp(14), p.dp(30), p.dp(14))
        error.visibility = View.GONE
        errorCaja = error
        val errorParams = FrameLayout.LayoutParams(-2, -2, Gravity.CENTER)
        errorParams.topMargin = p.dp(170)
        // The failure message sits 170 dp below the center so it does not cover the loading
        // spinner.
        raiz.addView(error, errorParams)

        val osdPanel = LinearLayout(this)
        osdPanel.orientation = LinearLayout.HORIZONTAL
        osdPanel.gravity = Gravity.CENTER_VERTICAL
        osdPanel.visibility = View.GONE
        osdPanel.background = p.rounded(-788002288, 20, 1, 452984831)
        osdPanel.setPadding(p.dp(14), p.dp(14), p.dp(26), p.dp(14))
        osd = osdPanel
        val osdNumber = p.label("", 52, -15658735, true, 1)
        osdNumber.gravity = Gravity.CENTER
        osdNumber.minWidth = p.dp(92)
        osdNumber.setPadding(p.dp(10), 0, p.dp(10), 0)
        osdNumber.background = p.rounded(-15811, 16, 0, 0)
        osdNum = osdNumber
        osd.addView(osdNumber, LinearLayout.LayoutParams(-2, p.dp(92)))
        val logo = ImageView(this)
        logo.scaleType = ImageView.ScaleType.FIT_CENTER
        logo.background = p.rounded(-15591905, 12, 0, 0)
        logo.setPadding(p.dp(8), p.dp(6), p.dp(8), p.dp(6))
        osdLogo = logo
        val logoParams = LinearLayout.LayoutParams(p.dp(110), p.dp(110))
        logoParams.leftMargin = p.dp(16)
        osd.addView(logo, logoParams)
        val osdTexts = LinearLayout(this)
        osdTexts.orientation = LinearLayout.VERTICAL
        val name = p.label("", 32, -1, true, 1)
        name.maxWidth = p.dp(640)
        osdNombre = name
        val category = p.label("", 18, -5592389, false, 1)
        category.maxWidth = p.dp(640)
        osdCat = category
        osdTexts.addView(osdNombre)
        val categoryParams = LinearLayout.LayoutParams(-2, -2)
        categoryParams.topMargin = p.dp(8)
        osdTexts.addView(osdCat, categoryParams)
        val textsParams = LinearLayout.LayoutParams(-2, -2)
        textsParams.leftMargin = p.dp(20)
        osd.addView(osdTexts, textsParams)
        // OSD panel: number, logo and two text lines in a horizontal row at the top left.
        raiz.addView(osd, p.frameParams(-2, -2, 46, 40))

        val pills = LinearLayout(this)
        pills.orientation = LinearLayout.HORIZONTAL
        pills.visibility = View.GONE
        pildoras = pills
        // Four help pills, each with a highlighted key and a description from resources.
        for ((index, pill) in
                listOf(
                        Pair("\u25b2 \u25bc", R.string.ru_ay_cambiar),
                        Pair("OK", R.string.ru_ay_recientes),
                        Pair("\u25c0", R.string.ru_ay_numero),
                        Pair(getString(R.string.ru_ok_sostenido), R.string.ru_ay_fav),
                )
                .withIndex()) {
            val (key, desc) = pill
            // Both parts are HTML-escaped so characters in the strings cannot be read as markup by
            // Html.fromHtml.
            val label =
                    "<font color='#FFC23D'><b>" +
                            TextUtils.htmlEncode(key) +
                            "</b></font>&nbsp;&nbsp;" +
                            TextUtils.htmlEncode(getString(desc))
            @Suppress("DEPRECATION")
            val html =
                    if (Build.VERSION.SDK_INT >= 24) {
                        Html.fromHtml(label, 0)
                    } else Html.fromHtml(label)
            val view = p.richLabel(html, 22)
            view.background = p.rounded(-653784560, 40, 1, 587202559)
            view.setPadding(p.dp(22), p.dp(10), p.dp(22), p.dp(10))
            val params = LinearLayout.LayoutParams(-2, -2)
            if (index > 0) params.leftMargin = p.dp(14)
            pildoras.addView(view, params)
        }
        val pillsParams = FrameLayout.LayoutParams(-2, -2, Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM)
        pillsParams.bottomMargin = p.dp(34)
        raiz.addView(pildoras, pillsParams)

        val wheel = FrameLayout(this)
        wheel.visibility = View.GONE
        wheel.background =
                p.gradient(
                        true,
                        floatArrayOf(0f, 0.32f, 1f),
                        intArrayOf(0, -1207959552, -436207616)
                )
        rueda = wheel
        // The wheel panel is 640 dp wide, pinned to the right edge with a gradient background.
        raiz.addView(wheel, FrameLayout.LayoutParams(p.dp(640), -1, Gravity.END))

        val info = LinearLayout(this)
        info.orientation = LinearLayout.VERTICAL
        info.gravity = Gravity.END
        val wheelNumber = p.label("", 46, -15811, true, 1)
        p.decorate(wheelNumber)
        wheelNumber.gravity = Gravity.END
        rNum = wheelNumber
        val wheelName = p.label("", 32, -1, true, 3)
        p.decorate(wheelName)
        wheelName.gravity = Gravity.END
        rNombre = wheelName
        val wheelCategory = p.label("", 19, -3880232, false, 2)
        p.decorate(wheelCategory)
        wheelCategory.gravity = Gravity.END
        rCat = wheelCategory
        info.addView(rNum, LinearLayout.LayoutParams(-1, -2))
        val wheelNameParams = LinearLayout.LayoutParams(-1, -2)
        wheelNameParams.topMargin = p.dp(6)
        info.addView(rNombre, wheelNameParams)
        val wheelCategoryParams = LinearLayout.LayoutParams(-1, -2)
        wheelCategoryParams.topMargin = p.dp(8)
        info.addView(rCat, wheelCategoryParams)
        // The focused channel's details sit in a 262 dp column on the left of the panel, filled by
        // updateFocusedItem.
        val infoParams = FrameLayout.LayoutParams(p.dp(262), -2, Gravity.START or Gravity.CENTER_VERTICAL)
        infoParams.leftMargin = p.dp(10)
        rueda.addView(info, infoParams)

        // Bold tags in the help text are wrapped in the same highlight color the pills use.
        val helpHtml =
                getString(R.string.ru_rueda_ayuda)
                        .replace("<b>", "<font color='#FFC23D'><b>", false)
                        .replace("</b>", "</b></font>", false)
        @Suppress("DEPRECATION")
        val wheelHelp =
                if (Build.VERSION.SDK_INT >= 24) {
                    Html.fromHtml(helpHtml, 0)
                } else {
                    Html.fromHtml(helpHtml)
                }
        val controls = p.richLabel(wheelHelp, 17, -6051141)
        p.decorate(controls)
        controls.setLineSpacing(4f * p.density, 1f)
        val controlsParams = FrameLayout.LayoutParams(p.dp(300), -2, Gravity.START or Gravity.BOTTOM)
        controlsParams.leftMargin = p.dp(16)
        controlsParams.bottomMargin = p.dp(22)
        rueda.addView(controls, controlsParams)

        // 11 cards: the center plus 5 on each side, matching the distances 0 to 5 that layoutWheel
        // assigns.
        for (index in 0 until 11) {
            val item = createWheelItem()
            wheelViews.add(item)
            val params = FrameLayout.LayoutParams(p.dp(304), p.dp(190), Gravity.START or Gravity.CENTER_VERTICAL)
            params.leftMargin = p.dp(288)
            rueda.addView(item.view, params)
        }

        val recentLayer = FrameLayout(this)
        recentLayer.visibility = View.GONE
        recentLayer.clipChildren = false
        recentLayer.background =
                p.gradient(
                        false,
                        floatArrayOf(0f, 0.22f, 1f),
                        intArrayOf(0, -872415232, -352321536)
                )
        recCapa = recentLayer
        // Recents layer across the bottom, 290 dp tall, with clipping off so scaled cards are not
        // cut.
        raiz.addView(recentLayer, FrameLayout.LayoutParams(-1, p.dp(290), Gravity.BOTTOM))

        val title = LinearLayout(this)
        title.orientation = LinearLayout.HORIZONTAL
        title.gravity = Gravity.BOTTOM
        title.addView(p.label(getString(R.string.ru_recientes), 26, -1, true, 1))
        val recentHelp = p.label(getString(R.string.ru_recientes_ayuda), 19, -7366742, false, 1)
        val recentHelpParams = LinearLayout.LayoutParams(-2, -2)
        recentHelpParams.leftMargin = p.dp(20)
        title.addView(recentHelp, recentHelpParams)
        recCapa.addView(title, p.frameParams(-2, -2, 60, 26))

        val recentRow = LinearLayout(this)
        recentRow.orientation = LinearLayout.HORIZONTAL
        recentRow.clipChildren = false
        recentRow.clipToPadding = false
        recFila = recentRow
        // The row is 3144 dp wide, enough for 12 cards of 236 dp and 11 gaps of 26 dp (3118 dp),
        // and updateRecentSelection slides it sideways.
        recCapa.addView(recentRow, p.frameParams(p.dp(3144), -2, 60, 78))
        // 12 cards, matching the cap of 12 that okAction and selectStream put on the recents.
        for (index in 0 until 12) {
            val item = createRecentItem()
            recentViews.add(item)
            val params = LinearLayout.LayoutParams(p.dp(236), -2)
            if (index > 0) params.leftMargin = p.dp(26)
            recFila.addView(item.root, params)
        }

        // Keypad panel: preview box on top, then four rows of keys, then a help line.
        val keypad = LinearLayout(this)
        keypad.orientation = LinearLayout.VERTICAL
        keypad.visibility = View.GONE
        keypad.clipChildren = false
        keypad.clipToPadding = false
        val keypadBackground =
                GradientDrawable(
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        intArrayOf(-15065301, -15723749)
                )
        keypadBackground.cornerRadius = 44f * p.density
        keypadBackground.setStroke(p.dp(2), 536870911)
        keypad.background = keypadBackground
        keypad.setPadding(p.dp(22), p.dp(22), p.dp(22), p.dp(26))
        teclado = keypad

        val previewBox = LinearLayout(this)
        previewBox.orientation = LinearLayout.VERTICAL
        previewBox.gravity = Gravity.CENTER
        previewBox.background = p.rounded(-16381940, 22, 0, 0)
        val typedNumber = p.label("", 58, -15811, true, 1)
        typedNumber.gravity = Gravity.CENTER
        typedNumber.letterSpacing = 0.12f
        tNumero = typedNumber
        previewBox.addView(typedNumber, LinearLayout.LayoutParams(-1, -2))
        val preview = LinearLayout(this)
        preview.orientation = LinearLayout.HORIZONTAL
        preview.gravity = Gravity.CENTER
        val previewLogo = ImageView(this)
        previewLogo.scaleType = ImageView.ScaleType.FIT_CENTER
        previewLogo.visibility = View.GONE
        tPrevLogo = previewLogo
        val previewLogoParams = LinearLayout.LayoutParams(p.dp(44), p.dp(44))
        previewLogoParams.rightMargin = p.dp(8)
        preview.addView(previewLogo, previewLogoParams)
        val previewText = p.label("", 19, -5592389, true, 2)
        previewText.gravity = Gravity.CENTER
        tPrevTexto = previewText
        preview.addView(previewText, LinearLayout.LayoutParams(-2, -2))
        val previewParams = LinearLayout.LayoutParams(-1, -2)
        previewParams.topMargin = p.dp(8)
        previewParams.leftMargin = p.dp(10)
        previewParams.rightMargin = p.dp(10)
        previewBox.addView(preview, previewParams)
        teclado.addView(previewBox, LinearLayout.LayoutParams(-1, p.dp(150)))

        // Keys are created row by row, so the index row * 3 + column matches both KEYPAD_LABELS
        // and keypadViews.
        for (row in 0 until 4) {
            val line = LinearLayout(this)
            line.orientation = LinearLayout.HORIZONTAL
            line.clipChildren = false
            line.clipToPadding = false
            for (column in 0 until 3) {
                val key = row * 3 + column
                val ok = KEYPAD_LABELS[key] == "\u2713"
                val view = p.label(
                        if (ok) "\u2713 " + getString(R.string.ru_ver) else KEYPAD_LABELS[key],
                        if (ok) 22 else 30,
                        -1,
                        true,
                        1
                )
                view.gravity = Gravity.CENTER
                keypadViews.add(view)
                val params = LinearLayout.LayoutParams(0, p.dp(66), 1f)
                if (column > 0) params.leftMargin = p.dp(12)
                line.addView(view, params)
            }
            val lineParams = LinearLayout.LayoutParams(-1, -2)
            lineParams.topMargin = p.dp(12)
            teclado.addView(line, lineParams)
        }
        val help = p.label(getString(R.string.ru_teclado_ayuda), 16, -7366742, false, 2)
        help.gravity = Gravity.CENTER
        val helpParams = LinearLayout.LayoutParams(-1, -2)
        helpParams.topMargin = p.dp(16)
        teclado.addView(help, helpParams)
        raiz.addView(teclado, p.frameParams(p.dp(290), -2, 46, 70))

        // Notice box at the top, shown by notice() for 2.6 seconds.
        val noticeView = p.label("", 24, -1, false, 2)
        noticeView.gravity = Gravity.CENTER
        noticeView.visibility = View.GONE
        noticeView.background = p.rounded(-351794672, 40, 2, -15811)
        noticeView.setPadding(p.dp(30), p.dp(14), p.dp(30), p.dp(14))
        aviso = noticeView
        val noticeParams = FrameLayout.LayoutParams(-2, -2, Gravity.TOP or Gravity.CENTER_HORIZONTAL)
        noticeParams.topMargin = p.dp(40)
        raiz.addView(noticeView, noticeParams)

        // The channel-loading spinner is left visible from the start.
        val spinner = ProgressBar(this)
        spinner.indeterminateTintList = ColorStateList.valueOf(-15811)
        girando = spinner
        raiz.addView(spinner, FrameLayout.LayoutParams(p.dp(90), p.dp(90), Gravity.CENTER))

        val emptyMessage = p.label("", 28, -1, false, 3)
        emptyMessage.gravity = Gravity.CENTER
        emptyMessage.visibility = View.GONE
        vacio = emptyMessage
        raiz.addView(emptyMessage, FrameLayout.LayoutParams(p.dp(900), -2, Gravity.CENTER))

        // The block notice is added last, so it covers everything else when shown.
        val blockedNotice = p.richLabel("", 30, -1)
        blockedNotice.gravity = Gravity.CENTER
        blockedNotice.setBackgroundColor(-234881024)
        blockedNotice.setPadding(p.dp(120), 0, p.dp(120), 0)
        blockedNotice.visibility = View.GONE
        avisoBloqueo = blockedNotice
        raiz.addView(blockedNotice, FrameLayout.LayoutParams(-1, -1))
        return raiz
    }

    /**
     * Builds wheelItems from canales: with channels A, B, C and favorites [C], the result is C
     * (favorite), A, B, C and then the lock placeholder if a group is still locked.
     */
    fun rebuildWheelItems() {
        val byId = canales.associateBy { it.streamId }
        val list = ArrayList<StreamSelection>()
        // Favorite ids missing from canales are skipped, so saved favorites of vanished channels
        // leave no empty entries.
        for (id in favoriteOrder) byId[id]?.let { list.add(StreamSelection(it, true)) }
        for (s in canales) list.add(StreamSelection(s, false))
        // Entrada bloqueada al final mientras el grupo no se haya abierto
        if (lockedGroup != null && !lockedAdded) list.add(StreamSelection(null, false))
        wheelItems = list
    }

    /**
     * Each call replaces the text and restarts the 2.6-second hide timer.
     */
    fun notice(text: String) {
        aviso.text = text
        fadeIn(aviso)
        handler.removeCallbacks(hideNoticeTask)
        handler.postDelayed(hideNoticeTask, 2600L)
    }

    /**
     * Leading zeros are dropped to match the keys of streamByNumber: "007" looks up "7", and "000"
     * leaves nothing, which gives null.
     */
    fun currentTypedStream(): LiveStream? {
        val digits = typedDigits.trimStart('0')
        return if (digits.isNotEmpty()) streamByNumber[digits] else null
    }

    /**
     * Sets up theme, preferences, saved favorites and recents, the view tree and the player, then
     * starts loading channels.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate, as Android requires for it to affect the
        // window.
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        p = ViewStyler2(this)
        prefs = SettingsStore(this)
        // An inactive install goes to ActivationActivity and this activity ends without building
        // anything.
        if (!prefs.isActivated()) {
            startActivity(Intent(this, ActivationActivity::class.java))
            finish()
            return
        }
        // A stored host is passed to HostCache before any address is built.
        if (!prefs.host.isBlank()) HostCache.setHost(prefs.host)
        // favorites is cast to a set of Long here; the saved set seeds favoritosSet.
        favoritosSet = LinkedHashSet(prefs.favorites as Set<Long>)
        val favOrderStr =
                getSharedPreferences("rueda", MODE_PRIVATE)
                        .getString("favs_orden", "") ?: ""
        val savedOrder = favOrderStr.split(',').mapNotNull { it.toLongOrNull() }
        favoriteOrder.clear()
        // The saved order keeps only ids still in favorites, without repeats, and any favorite
        // missing from it is appended; order "3,9,3" with favorites {3, 5} gives [3, 5].
        favoriteOrder.addAll(savedOrder.filter { it in favoritosSet }.distinct())
        for (id in favoritosSet) if (id !in favoriteOrder) favoriteOrder.add(id)
        val recientes =
                getSharedPreferences("rueda", MODE_PRIVATE)
                        .getString("recientes", "") ?: ""
        val parsed = ArrayList<Pair<Long, Long>>()
        // Each recents entry is "id:millis"; entries where either part fails to parse, such as the
        // empty string from no saved data, are skipped.
        for (item in recientes.split(',')) {
            val parts = item.split(':')
            val streamId = parts.getOrNull(0)?.toLongOrNull()
            val lastViewed = parts.getOrNull(1)?.toLongOrNull()
            val pair = if (streamId != null && lastViewed != null) Pair(streamId, lastViewed) else null
            if (pair != null) parsed.add(pair)
        }
        recentList = parsed.toMutableList()
        watcher = EventDispatcher6(this, RuedaAction(this, 1), TvRuedaActions(this, 1), 0)
        // The layout must exist before the player setup below, which attaches the player to
        // playerView.
        setContentView(buildLayout())
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        val sourceFactory = DefaultHttpDataSource.Factory()
        sourceFactory.setAllowCrossProtocolRedirects(true)
        // Cross-protocol redirects are allowed and a fixed user agent is sent on every HTTP
        // request.
        sourceFactory.setUserAgent("MediaClient")
        val factory = HlsMediaSource.Factory(sourceFactory)
        factory.setAllowChunklessPreparation(false)
        // Kept for playStream, which uses it only for direct .m3u8 addresses.
        hlsFactory = factory
        val loadControl = BufferAwareAdaptiveSelection(1500, 5000, 15000, 30000, 3000)
        val renderersFactory = DefaultRenderersFactory(this)
        renderersFactory.setExtensionRendererMode(2)
        val exoPlayer =
                AppHelpers2.configureBuilder(sourceFactory, ExoPlayer.Builder(this, renderersFactory), loadControl, 3)
        playerView.player = exoPlayer
        // The watchdog both listens to player events and observes the activity lifecycle, with two
        // TvRuedaActions for its callbacks.
        val watchdog = PlaybackWatchdog(this, exoPlayer, TvRuedaActions(this, 4), TvRuedaActions(this, 5))
        exoPlayer.addListener(watchdog)
        lifecycle.addObserver(watchdog)
        // One track type is disabled and video is limited to 1920x1080 in the track selection
        // parameters.
        val parameters = exoPlayer.trackSelectionParameters
        val builder = parameters.buildUpon().setTrackTypeDisabled(3, true)
        builder.setMaxVideoSize(1920, 1080)
        exoPlayer.trackSelectionParameters = builder.build()
        exoPlayer.addListener(PlayerEventDispatcher4(this, 26))
        player = exoPlayer

        // Runs last, because the load result needs the views and the player built above.
        loadChannels(false)
    }

    override fun onDestroy() {
        // Clearing every pending callback first keeps queued tasks from touching the player after
        // release.
        handler.removeCallbacksAndMessages(null)
        player?.release()
        player = null
        super.onDestroy()
    }

    /**
     * Restarting replays the current stream stopped in onStop, unless playback is blocked.
     */
    override fun onRestart() {
        super.onRestart()
        if (blockReason != null) return
        currentStream?.let { stream ->
            playStream(stream, useAlternateUrl)
            handler.postDelayed(liveRefreshTask, 30000L)
        }
    }

    override fun onStart() {
        super.onStart()
        // watcher is null only when onCreate ended early for activation.
        val watcher = this.watcher
        if (watcher != null) {
            watcher.requestRelease()
            VpnManager.setInBackground(false)
        }
    }

    /**
     * Going to the background cancels retries and refreshes and stops the player; onRestart starts
     * it again.
     */
    override fun onStop() {
        watcher?.reset()
        handler.removeCallbacks(retryTask)
        handler.removeCallbacks(liveRefreshTask)
        player?.stop()
        super.onStop()
    }

    /**
     * Clears the pending loadTask and starts RuedaLoader in the lifecycle scope; the spinner
     * appears only when no channels are loaded yet.
     */
    fun loadChannels(silent: Boolean) { // Trae categorias de canales
        handler.removeCallbacks(loadTask)
        if (canales.isEmpty()) girando.visibility = View.VISIBLE
        vacio.visibility = View.GONE
        lifecycleScope.launch(block = RuedaLoader(this, silent, null))
    }

    /**
     * Places the cards around wheelPosition, reusing cards that already show an entry and filling
     * free cards for new ones.
     */
    fun layoutWheel(animated: Boolean, fast: Boolean) { // Gira rueda: hasta 5 vecinos por lado
        val count = wheelItems.size
        // An empty wheel hides every card.
        if (count == 0) {
            for (item in wheelViews) {
                item.currentItem = -1
                item.view.alpha = 0f
            }
            return
        }
        // Posicion objetivo de cada vecino del seleccionado (el mas cercano gana).
        val target = LinkedHashMap<Int, Int>()
        // Each entry within 5 steps gets an offset, the nearer side winning on wrap: with 3
        // entries and position 0, entry 1 gets +1 and entry 2 gets -1, and the later distances add
        // nothing.
        for (distance in 0 until 6) {
            val offsets = if (distance == 0) intArrayOf(0) else intArrayOf(distance, -distance)
            for (offset in offsets) {
                val slot = ((wheelPosition + offset) % count + count) % count
                if (!target.containsKey(slot)) target[slot] = offset
            }
        }

        // Las tarjetas que ya no tienen hueco vuelven a la reserva.
        val free = wheelViews.filter { item -> !target.containsKey(item.currentItem) }.toMutableList()
        // There are 11 cards and at most 11 target entries, and cards not kept by a target form
        // the free pool, so the pool has a card for every entry that needs one.
        for ((slot, offset) in target) {
            val placed = wheelViews.firstOrNull { it.currentItem == slot }
            if (placed != null) {
                // A kept card moves to its new offset; moves longer than 5 steps, such as a jump
                // across the wrap, snap instead of animating.
                positionWheelItem(placed, offset, animated && abs(offset - placed.offset) <= 5, fast)
                continue
            }
            val item = free.removeAt(0)
            item.currentItem = slot
            val stream = wheelItems[slot].stream
            // The lock placeholder shows the group title under a lock symbol instead of a logo.
            if (stream == null) {
                item.logo.dispose()
                item.logo.setImageDrawable(null)
                item.logo.visibility = View.INVISIBLE
                item.fallbackName.text = "\ud83d\udd12\n" + (lockedGroup?.title ?: "")
                item.fallbackName.visibility = View.VISIBLE
                item.number.text = "\ud83d\udd12"
                item.favoriteMark.visibility = View.GONE
                item.liveBadge.visibility = View.GONE
            } else {
                item.number.text = numberByStreamId[stream.streamId] ?: ""
                item.fallbackName.text = stream.name.trim()
                loadStreamLogo(item.logo, item.fallbackName, stream, 241, 150)
                item.favoriteMark.visibility =
                        if (favoritosSet.contains(stream.streamId)) View.VISIBLE else View.GONE
                val current = currentStream
                item.liveBadge.visibility =
                        if (current != null && stream.streamId == current.streamId) View.VISIBLE
                        else View.GONE
            }
            // A new card first snaps one step further out (capped at 5) and then animates in, so
            // it appears to slide in from the edge.
            if (animated) { // entra desde una posicion mas alejada
                var start = min(abs(offset) + 1, 5)
                if (offset < 0) start = -start
                positionWheelItem(item, start, false, false)
            }
            positionWheelItem(item, offset, animated, fast)
        }
        // Cards that were shown move out to offset plus or minus 5, where alpha is 0; cards
        // already hidden stay where they are when animating.
        for (item in free) {
            val wasVisible = item.currentItem >= 0
            item.currentItem = -1
            if (!wasVisible && animated) continue
            positionWheelItem(item, if (item.offset < 0) -5 else 5, animated && wasVisible, fast)
        }
        // El resaltado sale de la posicion: solo la tarjeta central.
        for (item in wheelViews) {
            // The highlight follows position: only a card showing an entry at offset 0 is styled
            // as the center, and unchanged cards are skipped.
            val isCenter = item.currentItem >= 0 && item.offset == 0
            if (item.selected == isCenter) continue
            item.selected = isCenter
            item.content.background = p.rounded(-15460059, 22, 3, if (isCenter) -15811 else 352321535)
            item.number.background =
                    if (isCenter) p.rounded(-15811, 29, 0, 0)
                    else p.rounded(-14538182, 29, 1, 822083583)
            item.number.setTextColor(if (isCenter) -15658735 else -1)
        }
    }

    /**
     * Plays the typed channel; with no match an empty input closes the keypad and a wrong number
     * shakes it.
     */
    fun confirmTypedNumber() {
        handler.removeCallbacks(commitTypedTask)
        val target = currentTypedStream()
        if (target == null) {
            if (typedDigits.isEmpty()) {
                setMode(MODE_PLAYER)
            } else {
                // Sacudida del teclado: no existe ese numero.
                val distance = 16f * p.density
                ObjectAnimator.ofFloat(
                        teclado,
                        View.TRANSLATION_X,
                        0f,
                        distance,
                        -distance,
                        distance * 0.6f,
                        0.6f * -distance,
                        0.25f * distance,
                        0f
                ).setDuration(350L).start()
            }
            return
        }
        // Player mode first so the OSD shows; the already playing channel only shows its OSD.
        setMode(MODE_PLAYER)
        if (currentStream?.streamId == target.streamId) showOsd()
        else selectStream(target)
    }

    /**
     * Shows the exit dialog once at a time, with Yes, No, the actions from UiActions and, when a
     * VPN is used, a VPN status entry.
     */
    fun showExitDialog() {
        if (exitDialogShown) return
        exitDialogShown = true
        val dialog = ActionDialog(this, getString(R.string.home_exit_q), "")
        dialog.addButton(
                DialogInterface.BUTTON_POSITIVE,
                getString(R.string.home_yes),
                TvRuedaActions(this, 1)
        )
        dialog.addButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.home_no), null)
        val extraTitles = if (TvHelper.shouldUseVpn()) {
            listOf(Pair("\ud83d\udd12 " + TvHelper.getVpnStatusText(this), TvRuedaActions(this, 3)))
        } else {
            emptyList()
        }
        val actions = UiActions.exitActions(this, TvRuedaActions(this, 2)) + extraTitles
        for ((index, action) in actions.withIndex()) {
            val (title, callback) = action
            // Extra buttons get ids from 2000 up so they cannot clash with the dialog's standard
            // positive and negative ids.
            dialog.addButton(2000 + index, title, DismissThenRun2(dialog, callback, 5))
        }
        dialog.setOnDismissListener(DismissHandler(this, 4))
        dialog.show()
        // Focus starts on No, so a stray OK does not exit.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).requestFocus()
    }

    /**
     * One recents card: logo with the name behind it as fallback, number tag top left, favorite
     * badge top right, then name and last-seen lines.
     */
    fun createRecentItem(): RuedaViews {
        val holder = RuedaViews(this)
        val card = holder.root
        card.orientation = LinearLayout.VERTICAL
        // The pivot is half of the 236 dp card width, so the focus scale grows around its middle.
        card.pivotX = 118f * p.density
        card.pivotY = 66f * p.density
        val logo = holder.image
        logo.scaleType = ImageView.ScaleType.FIT_CENTER
        val imageFrame = holder.frame
        val logoParams = FrameLayout.LayoutParams(-1, -1)
        logoParams.setMargins(p.dp(14), p.dp(10), p.dp(14), p.dp(10))
        imageFrame.addView(logo, logoParams)
        val initial = holder.title
        initial.gravity = Gravity.CENTER
        val initialParams = FrameLayout.LayoutParams(-1, -2, Gravity.CENTER)
        initialParams.leftMargin = p.dp(10)
        initialParams.rightMargin = p.dp(10)
        imageFrame.addView(initial, initialParams)
        val number = holder.subtitle
        number.background = p.rounded(-1157627904, 10, 0, 0)
        number.setPadding(p.dp(10), p.dp(3), p.dp(10), p.dp(3))
        val numberParams = FrameLayout.LayoutParams(-2, -2, Gravity.START or Gravity.TOP)
        numberParams.leftMargin = p.dp(8)
        numberParams.topMargin = p.dp(8)
        imageFrame.addView(number, numberParams)
        val favorite = holder.badge
        val favoriteParams = FrameLayout.LayoutParams(-2, -2, Gravity.END or Gravity.TOP)
        favoriteParams.rightMargin = p.dp(8)
        favoriteParams.topMargin = p.dp(6)
        imageFrame.addView(favorite, favoriteParams)
        card.addView(imageFrame, LinearLayout.LayoutParams(p.dp(236), p.dp(176)))
        val name = holder.info
        val nameParams = LinearLayout.LayoutParams(p.dp(236), -2)
        nameParams.topMargin = p.dp(10)
        card.addView(name, nameParams)
        val seen = holder.footer
        val seenParams = LinearLayout.LayoutParams(p.dp(236), -2)
        seenParams.topMargin = p.dp(4)
        card.addView(seen, seenParams)
        return holder
    }

    /**
     * One wheel card; the pivot is half of the 304 x 190 dp layout size, so scaling and rotation
     * happen around its center.
     */
    fun createWheelItem(): WheelItem {
        val card = WheelItem(this)
        val root = card.view
        root.pivotX = 152f * p.density
        root.pivotY = 95f * p.density
        // Cards start invisible until layoutWheel places them.
        root.alpha = 0f
        root.clipChildren = false
        val logo = card.logo
        logo.scaleType = ImageView.ScaleType.FIT_CENTER
        val content = card.content
        content.addView(logo, FrameLayout.LayoutParams(p.dp(241), p.dp(150), Gravity.CENTER))
        val fallbackName = card.fallbackName
        fallbackName.gravity = Gravity.CENTER
        val fallbackParams = FrameLayout.LayoutParams(-1, -2, Gravity.CENTER)
        fallbackParams.leftMargin = p.dp(16)
        fallbackParams.rightMargin = p.dp(16)
        content.addView(fallbackName, fallbackParams)
        root.addView(content, p.frameParams(p.dp(280), p.dp(158), 12, 14))
        val number = card.number
        number.gravity = Gravity.CENTER
        number.minWidth = p.dp(58)
        number.setPadding(p.dp(12), 0, p.dp(12), 0)
        root.addView(number, FrameLayout.LayoutParams(-2, p.dp(58), Gravity.START or Gravity.TOP))
        val favorite = card.favoriteMark
        val favoriteParams = FrameLayout.LayoutParams(-2, -2, Gravity.END or Gravity.TOP)
        favoriteParams.topMargin = p.dp(4)
        favoriteParams.rightMargin = p.dp(2)
        root.addView(favorite, favoriteParams)
        val badge = card.liveBadge
        badge.background = p.rounded(-1689274, 10, 0, 0)
        badge.setPadding(p.dp(12), p.dp(4), p.dp(12), p.dp(4))
        root.addView(badge, FrameLayout.LayoutParams(-2, -2, Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM))
        return card
    }

    /**
     * When the input is already maxNumberDigits long, the new digit starts a new number: with a
     * limit of 3, "123" then 4 gives "4".
     */
    fun appendDigit(digit: Int) {
        if (typedDigits.length >= maxNumberDigits) typedDigits = ""
        typedDigits = "$typedDigits$digit"
        updateTypedPreview()
        scheduleTypedCommit()
    }

    /**
     * Fills the OSD for the playing channel even in other modes, but fades it in and starts its
     * 4-second hide only in player mode.
     */
    fun showOsd() {
        val stream = currentStream ?: return
        osdNum.text = numberByStreamId[stream.streamId] ?: ""
        val numberText = osdNum.text
        // The number box is hidden for a channel without an assigned number.
        osdNum.visibility =
                if (numberText != null && numberText.isNotEmpty()) View.VISIBLE else View.GONE
        osdNombre.text = stream.name.trim()
        val category = categoryByStreamId[stream.streamId] ?: ""
        osdCat.text = category
        osdCat.visibility = if (category.isEmpty()) View.GONE else View.VISIBLE
        val logoUrl = stream.streamIcon?.trim() ?: ""
        if (logoUrl.isEmpty()) {
            osdLogo.dispose()
            osdLogo.visibility = View.GONE
        } else {
            osdLogo.visibility = View.VISIBLE
            val logo = osdLogo
            val loader = Coil.imageLoader(logo.context)
            val request = ImageRequest.Builder(logo.context)
            request.data(logoUrl)
            request.target(logo)
            request.crossfade(0)
            request.size(p.dp(110), p.dp(110))
            request.listener(LogoListener(this, 0))
            loader.enqueue(request.build())
        }
        if (mode != MODE_PLAYER) return
        fadeIn(osd)
        handler.removeCallbacks(hideOsdTask)
        handler.postDelayed(hideOsdTask, 4000L)
    }

    /**
     * Offset 2 gives distance 2: x 95 dp, y 262 dp downward, rotation -10 degrees, scale 0.58,
     * alpha 0.75; offsets beyond 5 use the values for 5.
     */
    fun positionWheelItem(item: WheelItem, offset: Int, animated: Boolean, fast: Boolean) { // Posiciona canal en rueda
        val magnitude = min(abs(offset), 5)
        val side = when {
            offset < 0 -> -1f
            offset > 0 -> 1f
            else -> 0f
        }
        val density = p.density
        val x = OFFSETS_X[magnitude] * density
        val y = OFFSETS_Y[magnitude] * density * side
        val rotation = -side * magnitude * 5f
        val scale = WHEEL_SCALES[magnitude]
        val alpha = WHEEL_ALPHAS[magnitude]
        item.offset = offset
        val root = item.view
        // Nearer cards get a higher translationZ so they draw over the outer ones.
        root.translationZ = (20 - magnitude).toFloat()
        // Any running animation is cancelled so a new position does not fight an unfinished one.
        root.animate().cancel()
        if (animated) {
            root.animate().translationX(x).translationY(y).rotation(rotation).scaleX(scale).scaleY(scale).alpha(alpha)
                    .setDuration(if (fast) 100L else 220L)
                    .setInterpolator(if (fast) linearInterpolator else easeOutInterpolator)
                    .start()
        } else {
            root.translationX = x
            root.translationY = y
            root.rotation = rotation
            root.scaleX = scale
            root.scaleY = scale
            root.alpha = alpha
        }
    }

    /**
     * Moves focus in the 3-column, 4-row grid; a move past any edge is ignored rather than
     * wrapping, so right from key 11 does nothing.
     */
    fun moveKeypadFocus(deltaX: Int, deltaY: Int) {
        val column = keypadPosition % 3 + deltaX
        val row = keypadPosition / 3 + deltaY
        if (column !in 0..2 || row !in 0..3) return
        keypadPosition = row * 3 + column
        updateKeypadSelection(true)
    }
}
