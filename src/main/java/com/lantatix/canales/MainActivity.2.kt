package com.lantatix.canales

import android.animation.ObjectAnimator
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Handler
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.core.ApiRepository
import app.core.BaseActivity
import app.core.ChoiceAdapter
import app.core.ColorPalette
import androidx.media3.exoplayer.ExoPlayer
import app.core.FavoriteFilter
import app.core.Filter3
import app.core.MainBinding
import app.core.SettingsStore
import app.core.StreamActionLambda
import com.lantatix.canales.model.LiveCategory
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.model.RemoteConfig
import com.lantatix.canales.model.Section
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job

class MainActivity : BaseActivity() {
    private fun dispatchKeyEventSafely(event: KeyEvent): Boolean {
        return try { super.dispatchKeyEvent(event) } catch (e: Exception) {
            val now = SystemClock.uptimeMillis()
            // A failing key dispatch is reported as handled. The timestamp is refreshed only when
            // more than 10 s have passed.
            if (now - lastKeyTime > 10000L) lastKeyTime = now
            true
        }
    }
    // === View binding ===
    private lateinit var binding: MainBinding
    // === Preferences ===
    private lateinit var prefs: SettingsStore
    private var animator: ObjectAnimator? = null
    // === Player state ===
    private var player: ExoPlayer? = null
    private var currentStream: LiveStream? = null

    var isLoading = false
    // === Stream data ===
    var allStreams: List<LiveStream> = emptyList()
    private var categoryPairs: List<Pair<Any?, LiveStream>> = emptyList()
    private val channelNames = HashMap<Long, String>()
    var categories: List<LiveCategory> = emptyList()
    private val categoryOrder = LinkedHashMap<Long, Int>()
    var categories2: List<Filter3> = emptyList()
    // === Playback state ===
    private var currentStreamId: Long = 0
    private var currentStreamIcon: String? = null
    private var currentGroupIndex = 0
    private var isPaused = false
    private var lastKeyTime = 0L

    private var lastRefreshTime: Long = 0L
    private val channelCache = HashMap<Long, Long>()
    private var lastRefreshTime2: Long = 0L
    private val hideDelayMs: Long
    // === Adapters ===
    private var visibleStreams: List<LiveStream> = emptyList()
    private var categoryAdapter: ChoiceAdapter? = null

    private val handler: Handler

    private val refreshTask: Runnable

    private val dismissMessageTask: Runnable

    private val autoHideRunnable: Runnable
    private var categoryMode = 0
    private var categoryPosition = 0

    private fun scheduleAutoHide() {
        handler.removeCallbacks(autoHideRunnable)
        // Outside search or the quick panel, the pending hide is only cancelled.
        if (isSearchVisible() || isQuickPanelVisible()) {
            handler.postDelayed(autoHideRunnable, hideDelayMs)
        }
    }

    private val hideControlsRunnable: Runnable

    private val nextStreamRunnable: Runnable

    private val retryRunnable: Runnable

    private fun scheduleStatusPoll() {
        handler.removeCallbacks(refreshTask)
        // Polls every 60 s, and only while the checker is ready.
        if (accessChecker.isReady) {
            handler.postDelayed(refreshTask, 60000L)
        }
    }

    private val streamReloadTask: Runnable

    // Reloads the stream list two hours after the last successful load.
    fun scheduleStreamReload() {
        handler.removeCallbacks(streamReloadTask)
        if (accessChecker.isReady && isConnected) {
            val elapsed = if (lastRefreshTime2 != 0L) System.currentTimeMillis() - lastRefreshTime2 else 0L
            // Wait out what remains of the two hours since the last load. Loaded 30 minutes ago:
            // 7,200,000 - 1,800,000 = 5,400,000 ms. Never loaded: the full two hours. Loaded over
            // two hours ago: clamped to 0, so it runs at once. A clock set backwards is clamped to
            // two hours.
            handler.postDelayed(streamReloadTask, (7200000L - elapsed).coerceIn(0L, 7200000L))
        }
    }

    private val dismissTask: Runnable

    private val backKeyRunnable: Runnable
    private var playJob: Job? = null
    private var fadeAnimator: Job? = null
    private var alphaAnimator: Job? = null

    private fun showControls() {
        lastPageIndex++
        hideFootLabel()
        binding.categoryPanel.setVisibility(View.VISIBLE)
        val arrowIndex = getCategoryIndices().indexOf(currentGroupIndex)
        // Falls back to the first row when the current group has no index.
        scrollCategoryList(if (arrowIndex >= 0) arrowIndex else 0, 3, lastPageIndex)
    }
    private var lastPlayTime: Long = 0L
    private val accessChecker = FavoriteFilter()
    private var retryCount = 0
    var groupIndex = 0
    var selectedIndex = 0
    var lastPageIndex = 0
    var isPaused2 = false
    var isConnected = false
    var currentStreamName: String = ""
    private var skipCount = 0
    private val adTimeQueue = ArrayDeque<Long>()
    private val favoritesLazy: Lazy
    private var dataSource: StreamActionLambda? = null
    var currentStreamId2: Long = 0
    var configLoaded = false
    var displayedItems: List<Section> = emptyList()
    private var remoteConfig: RemoteConfig? = null
    var isPaused3 = false
    private var authDialog: Job? = null
    private val channelSwitchTask: Runnable

    fun cacheDirectUrls(list: List<Pair<Any?, LiveStream>>) {
        categoryPairs = list
        // Clears the map first so ids from an earlier list do not linger. Streams without a direct
        // URL get no entry.
        channelNames.clear()
        for (pair in list) {
            val stream = pair.second
            val directUrl = stream.directUrl
            if (directUrl != null) {
                channelNames[stream.streamId] = directUrl
            }
        }
    }

    private fun handleSelect() {
        hideFootLabel()
        if (isCategoryArrowShown()) {
            lastPageIndex++
            binding.categoryPanel.setVisibility(View.VISIBLE)
            binding.categoryList.requestFocus()
        } else {
            refreshSections()
            scrollCategoryList(categoryPosition, 3, lastPageIndex)
        }
    }

    fun handlePlaybackFailure() {
        // Streams that are not allowed are neither reported nor retried.
        if (!accessChecker.isAllowed(currentStreamId)) {
            return
        }
        if (!isPaused) {
            val streamId = currentStreamId
            if (streamId == currentStreamId2) {
                val now = System.currentTimeMillis()
                // Report a stream at most once per 30 minutes and no more than 3 reports per 10 minutes.
                if (now - (channelCache[streamId] ?: 0L) >= 1800000L) {
                    // The queue is filled in time order, so the oldest entry is at the front.
                    // Dropping entries older than 10 minutes leaves only reports that count toward
                    // the limit of 3.
                    while (adTimeQueue.isNotEmpty() && now - adTimeQueue.first() > 600000L) {
                        adTimeQueue.removeFirst()
                    }
                    if (adTimeQueue.size < 3) {
                        adTimeQueue.addLast(now)
                        channelCache[streamId] = now
                        // Falls back to a lookup in the visible list, and to an empty name if the
                        // stream is not in it.
                        val name = if (streamId != currentStreamId || currentStreamName.isBlank()) {
                            getCurrentStreams().firstOrNull { it.streamId == streamId }?.name ?: ""
                        } else {
                            currentStreamName
                        }
                        val groupTitle = categories2.getOrNull(groupIndex)?.title ?: ""
                        lifecycleScope.launch { reportBrokenStream(streamId, name, groupTitle) }
                    }
                }
            }
        }
        // Try the next streams a limited number of times before backing off.
        if (!isPaused && getCurrentStreams().size > 1) {
            // One skip fewer than the number of streams, so the list is not looped back to the
            // start, and never more than 12. With 5 streams that is 4 skips; with 20 it is 12.
            val maxSkips = Math.min(getCurrentStreams().size - 1, 12)
            if (skipCount < maxSkips) {
                skipCount++
                binding.errorOverlay.setVisibility(View.GONE)
                binding.loadingIndicator.setVisibility(View.VISIBLE)
                // Clears pending steps so only one next-stream attempt is queued.
                handler.removeCallbacks(hideControlsRunnable)
                handler.removeCallbacks(retryRunnable)
                handler.removeCallbacks(nextStreamRunnable)
                handler.postDelayed(nextStreamRunnable, 1500L)
                return
            }
        }
        // Backoff grows by 2 s per retry: 2000, 4000, 6000, then 8000 ms for every later retry.
        val delay = (++retryCount * 2000L).coerceAtMost(8000L)
        binding.errorOverlay.setVisibility(View.GONE)
        binding.loadingIndicator.setVisibility(View.VISIBLE)
        handler.removeCallbacks(hideControlsRunnable)
        handler.removeCallbacks(retryRunnable)
        handler.postDelayed(retryRunnable, delay)
    }

    private fun showError(message: String) {
        accessChecker.isActive = false
        releasePlayer()
        binding.loadingIndicator.setVisibility(View.GONE)
        binding.messageText.setText(message)
        binding.messageText.setVisibility(View.VISIBLE)
        // No dismiss is scheduled here, so the error stays on screen, unlike showMessage, which
        // hides it after 8 s.
        handler.removeCallbacks(dismissMessageTask)
    }

    companion object {
        @Volatile var isActive2 = false
        fun setStreamList(activity: MainActivity, list: List<LiveStream>) { activity.allStreams = list }
        fun setFavoriteList(activity: MainActivity, list: List<LiveCategory>) { activity.categories = list }
        fun setSelectedIndex(activity: MainActivity, value: Int) { activity.selectedIndex = value }

        fun createFocusDrawable(shapeType: Int, cornerRadius: Float): StateListDrawable {
            return StateListDrawable().apply {
                addState(intArrayOf(android.R.attr.state_focused),
                    GradientDrawable().apply { setShape(shapeType); this.cornerRadius = cornerRadius
                        // Focused state uses white at alpha 0x59, about 35 %. The default uses
                        // alpha 0x1F, about 12 %.
                        setColor(0x59FFFFFF) })
                // The empty state set matches any state. It has to be added last, because the
                // first matching state wins.
                addState(intArrayOf(),
                    GradientDrawable().apply { setShape(shapeType); this.cornerRadius = cornerRadius
                        setColor(0x1FFFFFFF) })
            }
        }

        fun setLastPlayTime(activity: MainActivity, value: Long) { activity.lastPlayTime = value }
        fun applyBackgrounds(activity: MainActivity, nh: Pair<Drawable?, Drawable?>, blur: Float, layout: View) {
            activity.binding.categoryPanel.setBackground(ColorPalette.createBackground(activity.prefs, nh.first, blur))
            layout.setBackground(ColorPalette.createBackground(activity.prefs, nh.second, blur))
        }
        fun setLastRefreshTime(activity: MainActivity, value: Long) { activity.lastRefreshTime2 = value }

        fun showMessage(activity: MainActivity, message: String) {
            activity.binding.messageText.setText(message)
            activity.binding.messageText.setVisibility(View.VISIBLE)
            activity.handler.removeCallbacks(activity.dismissMessageTask)
            activity.handler.postDelayed(activity.dismissMessageTask, 8000L)
        }

        suspend fun refreshStreams(activity: MainActivity): Boolean {
            val config = ApiRepository.fetchRemoteConfig()
            activity.remoteConfig = config
            val sections = config.sections
            // An empty section list keeps the previous sections.
            if (sections.isNotEmpty()) activity.displayedItems = sections
            val streams = ApiRepository.getLiveStreams(activity.prefs.getUsername(), activity.prefs.getPassword())
            // An empty result keeps the old list and load time, so the next reload is timed from
            // the last successful load.
            if (streams.isNotEmpty()) {
                activity.lastRefreshTime2 = System.currentTimeMillis()
                streams.size
                activity.allStreams = streams

                val pairs = ApiRepository.fetchExtras()
                if (pairs != null) activity.cacheDirectUrls(pairs)

                val favs = ApiRepository.getLiveCategories(activity.prefs.getUsername(), activity.prefs.getPassword())
                activity.categories = favs

                // Positions: regular streams first, then the direct streams.
                activity.categoryOrder.clear()
                // Positions are 1-based: regular streams come first, then direct streams. With 3
                // streams and 2 direct ones, the order is 1–3 and then 4–5. An id found in both
                // lists keeps its direct position.
                activity.allStreams.forEachIndexed { i, s -> activity.categoryOrder[s.streamId] = i + 1 }
                activity.categoryPairs.forEachIndexed { i, pair ->
                    activity.categoryOrder[pair.second.streamId] = activity.allStreams.size + i + 1
                }
                activity.rebuildSections()

                // After the rebuild, reselect the current stream. If it is in no section, the
                // indices stay as they were. If it is missing from the list, the selection falls
                // back to 0.
                val gi = activity.categories2.indexOfFirst { section -> section.channels.any { it.streamId == activity.currentStreamId } }
                if (gi >= 0) {
                    activity.groupIndex = gi
                    val ci = activity.getCurrentStreams().indexOfFirst { it.streamId == activity.currentStreamId }
                    activity.selectedIndex = if (ci >= 0) ci else 0
                }
            }
            // This runs even when the fetch returned nothing, so a stream outside the allowed ids
            // is always deselected.
            if (activity.currentStreamId !in activity.accessChecker.ids) activity.selectStream(null)
            return streams.isNotEmpty()
        }
    }

}
