package com.lantatix.canales

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.media3.exoplayer.hls.HlsMediaSource
import app.core.ActionDialog
import app.core.AdultContentFilter
import app.core.AlertBuilder
import app.core.BaseActivity
import app.core.ConfigLoadCoroutine
import app.core.DecisionState
import app.core.DelayedRefreshTask
import app.core.DismissAction
import app.core.DismissClickListener
import app.core.DownloadRetryRunnable
import androidx.media3.exoplayer.ExoPlayer
import app.core.FavoriteFilter
import app.core.FilterGroup
import app.core.HostCache
import app.core.MainBinding
import app.core.Pair2
import app.core.PinConfirmListener
import app.core.SettingsStore
import app.core.ShowcaseView
import app.core.VpnManager
import app.core.showDialogSafely
import app.core.toMediaItemBuilder
import com.lantatix.canales.model.LiveCategory
import com.lantatix.canales.model.LiveStream
import com.ziontv.tv.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.HashMap

class MainActivity : BaseActivity() {

    private lateinit var binding: MainBinding
    private lateinit var prefs: SettingsStore
    private var player: ExoPlayer? = null
    private val handler = Handler(Looper.getMainLooper())
    private var isConnected = false
    private var isActive = false
    private var authDialog: Job? = null
    private var isLoading2: Boolean = false
    private var isLoading3: Boolean = false
    private var alphaAnimator: Job? = null
    private var pendingJob: Job? = null
    private var isPaused = false
    private var currentGroupIndex = 0
    private var playJob: Job? = null
    private var backgroundJob: Job? = null

    private var hlsFactory: HlsMediaSource.Factory? = null
    private lateinit var postAuthJob: DownloadRetryRunnable
    private lateinit var preAuthJob: DownloadRetryRunnable

    private var channelOverlay: ShowcaseView? = null

    private var categories = listOf<LiveCategory>()
    private var allStreams: List<LiveStream> = emptyList()
    private var categoryPairs: List<Pair2<*, LiveStream>> = emptyList()
    private val channelNames = HashMap<Long, String>()
    private var currentStreamId: Long = 0
    private var currentCategoryName: String? = null
    private var currentStreamIcon: String? = null
    private var categoryTitle: String? = null
    private var currentStream: LiveStream? = null
    private var lastRefreshTime: Long = 0
    private var hintStep = 0
    private var visibleStreams: List<FilterGroup> = emptyList()
    private val accessChecker = FavoriteFilter()
    private val iconCache = HashMap<Any, Any>()

    // Overlays del reproductor (auto-hide)
    private val channelSwitchTask = DownloadRetryRunnable(this, 3)
    private val hideLoaderTask = DownloadRetryRunnable(this, 19)

    private val hideControlsRunnable = DownloadRetryRunnable(this, 34)

    private val autoHideRunnable = DownloadRetryRunnable(this, 6)
    private val hideLoadingRunnable = DownloadRetryRunnable(this, 28)
    /**
     * 4 * 60 * 1000 = 240,000 ms. onStart posts the first run after 60 s.
     */
    private val epgRefreshTask = DelayedRefreshTask(4 * 60 * 1000L)

    private val focusRunnable = DownloadRetryRunnable(this, 16)

    private val refreshTask = DownloadRetryRunnable(this, 0)
    private lateinit var playbackRetryHandler: DownloadRetryRunnable

    private var retryCount = 0
    private var lastRefreshTime2: Long = 0

    private val logBuilder = StringBuilder()

    private val dismissTask = DownloadRetryRunnable(this, 13)
    private lateinit var progressTask: DownloadRetryRunnable

    private val playerListener = ConfigLoadCoroutine(3.0)

    // ========== onStop ==========
    override fun onStop() {
        // Invalida el flag primero
        accessChecker.ready = false

        // Cancelar toda la logica pendiente
        authDialog?.cancel()
        postAuthJob?.let { handler.removeCallbacks(it) }
        handler.removeCallbacks(epgRefreshTask)
        preAuthJob?.let { handler.removeCallbacks(it) }
        isActive = false
        alphaAnimator?.cancel()
        pendingJob?.cancel()
        playJob?.cancel()
        backgroundJob?.cancel()

        // Pausar player únicamente
        player?.pause()

        // Remover handlers y runnables pendientes
        handler.removeCallbacks(refreshTask)
        handler.removeCallbacks(playbackRetryHandler)
        handler.removeCallbacks(channelSwitchTask)
        handler.removeCallbacks(hideLoaderTask)
        channelOverlay?.hide()
        handler.removeCallbacks(hideControlsRunnable)
        handler.removeCallbacks(autoHideRunnable)
        handler.removeCallbacks(hideLoadingRunnable)
        handler.removeCallbacks(dismissTask)
        handler.removeCallbacks(focusRunnable)
        handler.removeCallbacks(progressTask)

        // Reset del builder
        logBuilder.setLength(0)

        // super.onStop runs last, after every pending job and callback has been cancelled.
        super.onStop()
    }

    // ========== onDestroy ==========
    override fun onDestroy() {
        super.onDestroy()
        // A null token clears every callback and message still on this handler before the player
        // is released.
        handler.removeCallbacksAndMessages(null)
        player?.release()
        player = null
    }

    // ========== onStart ==========
    override fun onStart() {
        super.onStart()

        // Validar binding y credenciales
        if (!::binding.isInitialized) return
        if (!prefs.hasCredentials()) return

        // Access checks are enabled only after both the binding and the stored credentials are
        // present.
        accessChecker.ready = true

        when (isConnected) {
            false -> showLoadingIndicator()
            true -> {
                // Any earlier fetch is cancelled first, so repeated starts never run two fetches
                // at once.
                pendingJob?.cancel()
                pendingJob = lifecycleScope.launch { fetchCategoryPairs() }

            }
        }

        if (isLoadingVisible()) binding.mainView.post {hideQuickPanel()
        }

        VpnManager.refreshIp(false)
        // Each task is removed before it is posted, so repeated onStart calls leave only one
        // pending copy.
        handler.removeCallbacks(refreshTask)
        handler.post(refreshTask)

        handler.removeCallbacks(epgRefreshTask)
        handler.postDelayed(epgRefreshTask, 60_000L)

        if (isConnected) {
            // 15 * 60 * 1000 = 900,000 ms, which is fifteen minutes.
            val channelTimeoutMs = 15 * 60 * 1000L
            // A zero lastRefreshTime2 means no refresh has been recorded yet, so elapsed becomes
            // Long.MAX_VALUE and counts as expired. The retry handler then runs at once instead of
            // waiting out a timeout.
            val elapsed = if (lastRefreshTime2 == 0L) Long.MAX_VALUE else System.currentTimeMillis() - lastRefreshTime2

            when {
                elapsed >= channelTimeoutMs -> { handler.post(playbackRetryHandler) }
                else -> scheduleSessionTimeout()
            }
        }
    }

    // Un canal se permite si ni su nombre ni su grupo contienen palabras de adultos;
    // sin grupo propio se usa el nombre de su categoria
    fun isStreamAllowed(stream: LiveStream): Boolean {
        if (AdultContentFilter.containsAdultKeyword(stream.name)) return false
        val group = stream.freeGroup
            ?: categories.firstOrNull { it.categoryId == stream.categoryId }?.categoryName
        return !AdultContentFilter.containsAdultKeyword(group)
    }

    // ======================== PIN DIALOG ========================
    fun showPinDialog(isSetup: Boolean, onSuccess: Function1<Any?, Any?>) {
        val view = layoutInflater.inflate(R.layout.dialog_pin, null)
        val title = view.findViewById<TextView>(R.id.pinTitle)
        val hint = view.findViewById<TextView>(R.id.pinHint)
        val pinInput = view.findViewById<EditText>(R.id.pinInput)
        val pinInput2 = view.findViewById<EditText>(R.id.pinInput2)
        val error = view.findViewById<TextView>(R.id.pinError)
        val ok = view.findViewById<Button>(R.id.pinOk)
        val cancel = view.findViewById<Button>(R.id.pinCancel)

        title.setText(if (isSetup) R.string.parental_create_title else R.string.parental_ask_title)
        hint.setText(if (isSetup) R.string.parental_create_hint else R.string.parental_ask_hint)
        // The second PIN field, used for confirmation, is shown only when a PIN is being created.
        pinInput2.visibility = if (isSetup) View.VISIBLE else View.GONE

        val dialog = AlertBuilder(this).setView(view).create()
        // Each dialog gets a new DecisionState, so the PIN attempt state starts over every time it
        // is shown.
        val retryCount = DecisionState()

        ok.setOnClickListener(
            PinConfirmListener(
                retryCount,
                pinInput,
                error,
                isSetup,
                pinInput2,
                onSuccess,
                dialog,
                this,
                1
            )
        )
        cancel.setOnClickListener(DismissClickListener(dialog, 1))
        dialog.showDialogSafely()
        dialog.window?.setGravity(Gravity.CENTER)
        pinInput.requestFocus()
    }

    fun playStream(stream: LiveStream, withLoader: Boolean = false) {
        // Si el id no esta permitido, no reproducir nada
        if (stream.streamId !in accessChecker) return

        currentStreamId = stream.streamId
        prefs.lastStream = stream.streamId

        handler.removeCallbacks(channelSwitchTask)
        // The 30 s channel-switch and 8 s hide-loader timers are armed only for non-loader
        // playback. Earlier copies are always removed first.
        if (!withLoader) handler.postDelayed(channelSwitchTask, 30_000L)
        handler.removeCallbacks(hideLoaderTask)
        currentStream = stream
        if (!withLoader) handler.postDelayed(hideLoaderTask, 8_000L)
        currentStreamIcon = stream.streamIcon
        categoryTitle = stream.name
        // The retry count starts over for each stream.
        retryCount = 0
        if (!withLoader) {
            hintStep = 0
        }
        if (!withLoader) {
            lastRefreshTime = stream.streamId
        }
        isPaused = false
        handler.removeCallbacks(hideLoadingRunnable)
        handler.removeCallbacks(hideControlsRunnable)
        handler.removeCallbacks(autoHideRunnable)
        hideQuickPanel()
        isLoading3 = false
        loadStreamUrl(stream.streamId, withLoader = false)
        showStreamInfo(stream)
    }


    fun insertLiveEventsItem(
        finalList: ArrayList<FilterGroup>,
        liveEventChannelIds: Set<Long>
    ) {
        // Nothing is inserted when there are no live-event channels or when sections mode is on.
        if (liveEventChannelIds.isEmpty()) return
        if (isSeccionesEnabled()) return

        val eventItem = FilterGroup(getString(R.string.menu_eventos_vivo), emptyList())

        // Buscar posicion de "Deportes" para insertar antes de ella
        val insertIdx = finalList.indexOfFirst { section ->
            section.title.uppercase().contains("DEPORTE")
        }.takeIf { it >= 0 } ?: minOf(2, finalList.size)

        finalList.add(insertIdx, eventItem)
    }

    fun showDialog(dialog: ActionDialog, next: View) {
        dialog.setOnDismissListener(DismissAction(next, 2, this))
        dialog.showDialogSafely()
    }

    // ======================== STREAM URL ========================

    fun loadStreamUrl(streamId: Long, withLoader: Boolean = false) {
        // Reforzar validacion antes de preparar el player
        if (streamId !in accessChecker) return

        // A cached entry in channelNames wins over building a URL. Otherwise withLoader chooses
        // the secure or the plain builder.
        val cachedUrl = channelNames[streamId]
        val finalUrl = cachedUrl ?: when {
            withLoader -> HostCache.buildTsUrl(streamId, prefs.user, prefs.pass)
            else -> HostCache.buildLiveUrl(streamId, prefs.user, prefs.pass)
        }

        val mediaBuilder = finalUrl.toMediaItemBuilder()
        // The mediaId is tagged only on a freshly built plain URL. Cached and secure URLs keep the
        // builder's default.
        if (!withLoader && cachedUrl == null) mediaBuilder.mediaId = "application/x-mpegURL"

        player?.let { exo ->
            exo.stop()
            exo.clearMediaItems()
            val mediaItem = mediaBuilder.build()
            // The query string is dropped before the extension check, so ".../live/1.m3u8?token=x"
            // still counts as an HLS path.
            val path = finalUrl.substringBefore('?')
            // The HLS factory is used only for a cached URL that ends in .m3u8 and is not a loader
            // request. Freshly built URLs always go through setMediaItem.
            val useHls = !withLoader && cachedUrl != null && path.endsWith(".m3u8", ignoreCase = true)

            if (useHls && hlsFactory != null) {
                exo.setMediaSource(hlsFactory!!.createMediaSource(mediaItem))
            } else {
                exo.setMediaItem(mediaItem)
            }
            exo.prepare()
            exo.playWhenReady = true
        }
    }


    fun selectCategoryAt(i: Int) {
        (visibleStreams.getOrNull(i))
            ?.filterIndexes?.firstOrNull()
            ?.let { firstIdx ->
                currentGroupIndex = firstIdx
                // A newer selection replaces any pending focus request, so only the last one
                // fires, 140 ms later.
                handler.removeCallbacks(focusRunnable)
                handler.postDelayed(focusRunnable, 140)
            }
    }


    // Canales de categoryPairs primero, seguidos de allStreams
    fun getOrderedStreams(): List<LiveStream> {
        // Streams from categoryPairs always come before allStreams, in their original order.
        val pairedStreams = categoryPairs.map { it.second }
        return pairedStreams + allStreams
    }
}
