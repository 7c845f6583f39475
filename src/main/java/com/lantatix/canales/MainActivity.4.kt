package com.lantatix.canales

import kotlin.Lazy
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import app.core.AppUiUtils
import app.core.BackgroundJob
import app.core.BaseActivity
import app.core.CategoryFocusRunnable
import app.core.ChannelFocusRunnable
import app.core.ChannelGroup
import app.core.ChannelLookup
import app.core.ChoiceAdapter
import app.core.DialogUtils
import app.core.DownloadRetryRunnable
import app.core.FavoriteFilter
import app.core.FilterGroup
import app.core.FocusItemRunnable
import app.core.LabeledPair
import app.core.LayoutPrefs
import app.core.LiveChannelAdapter
import app.core.MainBinding
import app.core.MainDialogCallback
import app.core.PlaybackSession
import app.core.ScrollCallback
import app.core.ScrollDoneCallback
import app.core.SettingsStore
import app.core.ValueConsumer
import com.lantatix.canales.model.LiveCategory
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.model.RemoteConfig
import com.ziontv.tv.R
import java.util.Locale

class MainActivity : BaseActivity() {
    var animator: ObjectAnimator? = null
    var backKeyDown = false
    var currentStreamIcon: String? = null
    var backLongPressed = false
    var logoView: ImageView? = null
    var groupIndex = 0
    var selectedIndex = 0
    var playbackSession: PlaybackSession? = null
    var refreshJob: BackgroundJob? = null
    var isPaused = false
    var isActive = false
    lateinit var adapter: LiveChannelAdapter
    lateinit var categoryAdapter: ChoiceAdapter
    var lastPageIndex = 0
    lateinit var quickAdapter: LiveChannelAdapter
    var currentGroupIndex = 0
    var categoryMode = 0
    var categoryPosition = 0
    var remoteConfig: RemoteConfig? = null
    var configLoaded = false
    var currentCategoryName: String? = null
    var currentStream: LiveStream? = null
    var retryCount = 0
    lateinit var binding: MainBinding
    lateinit var prefs: SettingsStore
    var loadJob: BackgroundJob? = null
    var lastRefreshTime = 0L
    val accessChecker: FavoriteFilter
    var allStreams: List<LiveStream> = emptyList()
    var categoryPairs: List<LabeledPair<String, LiveStream>> = emptyList()
    var categories: List<LiveCategory> = emptyList()
    val favoriteIds: LinkedHashSet<Long>
    var channelGroups: List<ChannelGroup> = emptyList()
    var currentStreamId = -1L
    var lastSwitchTime = 0L
    var lastKeyTime = 0L
    var visibleStreams: List<FilterGroup> = emptyList()
    val iconCache: HashMap<String, Any?>
    var displayedItems: List<LiveStream> = emptyList()
    val hideLoaderTask: DownloadRetryRunnable
    val clearSearchRunnable: DownloadRetryRunnable
    val handler: Handler
    val autoHideRunnable: DownloadRetryRunnable
    val dismissMessageTask: DownloadRetryRunnable
    val channelFocusTask: DownloadRetryRunnable
    val channelSwitchTask: DownloadRetryRunnable
    val logBuilder: StringBuilder
    val numberTimeoutTask: DownloadRetryRunnable
    val backLongPressTask: DownloadRetryRunnable
    val focusableViewsLazy: Lazy<List<View>>
    val sectionsModeLazy: Lazy<Boolean>
    val favoritesLazy: Lazy<Boolean>
    val arrowShownLazy: Lazy<Boolean>
    var focusableCategory: List<View> = emptyList()
    val settingsLauncher: ValueConsumer<Intent>
    val searchLauncher: ValueConsumer<Intent>

    companion object {
        // Volatile, so a list assigned on one thread is seen by the others.
        @JvmField
        @Volatile
        var cachedStreams: List<LiveStream> = emptyList()
    }

    fun hideOverlays() {
        binding.overlayContainer.visibility = View.GONE
        binding.overlayPanel.visibility = View.GONE
    }

    fun scrollToCurrentStream() {
        val stream = getFocusedStream() ?: return
        val focused = currentFocus ?: return
        val pos = binding.channelList.findContainingViewHolder(focused)?.bindingAdapterPosition ?: return
        val adjustedPos = pos
        showFavoriteToast(toggleFavorite(stream.streamId))
        // Group 0 is the list whose emptiness shows fav_vacio. Toggling a favorite there can
        // remove the focused row, so the list is rebuilt and the position clamped: removing row 4
        // of 5 leaves lastIndex 3.
        if (currentGroupIndex == 0) {
            refreshLiveAdapter()
            if (getCurrentGroupItems().isEmpty()) {
                binding.emptyView.visibility = View.VISIBLE
                handleSelect()
                return
            }
            val safePos = adjustedPos.coerceAtMost(getCurrentGroupItems().lastIndex)
            binding.channelList.scrollToPosition(safePos)
            binding.channelList.post(FocusItemRunnable(this, safePos, 1))
        } else {
            // In other groups the row stays in place and only its favorite mark needs rebinding.
            adapter.notifyItemChanged(adjustedPos)
        }
    }

    fun commitChannelNumber() {
        handler.removeCallbacks(numberTimeoutTask)
        binding.numberOverlay.visibility = View.GONE
        val input = logBuilder.toString()
        // The buffer is cleared before the lookup, so a number that matches nothing or is not
        // allowed still resets the input.
        logBuilder.setLength(0)
        // Streams held in category pairs can be reached by number as well as those in allStreams.
        val stream = ChannelLookup.find(input, allStreams + categoryPairs.map { it.second }) ?: return
        if (!accessChecker.isAllowed(stream.streamId)) return
        val groupPos = channelGroups.indexOfFirst { group -> group.channels.any { it.streamId == stream.streamId } }
        // If no group holds the stream, groupIndex stays as it was and selectedIndex falls back to
        // 0.
        if (groupPos >= 0) {
            groupIndex = groupPos
        }
        val channelPos = getGroupChannels().indexOfFirst { it.streamId == stream.streamId }
        selectedIndex = if (channelPos < 0) 0 else channelPos
        playStream(stream, false)
    }

    fun toggleCurrentFavorite() {
        val id = currentStreamId
        // -1 means no stream is playing.
        if (id == -1L) return
        showFavoriteToast(toggleFavorite(id))
        val stream = getAllChannels().firstOrNull { it.streamId == currentStreamId }
        if (stream != null) {
            focusStream(stream)
        }
        if (isMenuVisible()) {
            refreshLiveAdapter()
        }
    }

    fun scrollToSelectedStream(retries: Int, callback: ScrollCallback?) {
        handler.removeCallbacks(channelFocusTask)
        refreshLiveAdapter()
        val items = getCurrentGroupItems()
        if (items.isEmpty()) return
        // Each call takes a fresh lastPageIndex value and hands it to the posted runnable, so two
        // calls never share a token.
        val token = ++lastPageIndex
        var position = items.indexOfFirst { it.streamId == currentStreamId }
        // When the current stream is not in this group, focus lands on the first item.
        if (position < 0) {
            position = 0
        }
        binding.channelList.scrollToPosition(position)
        binding.channelList.post(ChannelFocusRunnable(this, token, position, retries, callback, 0))
    }

    fun selectCategory(position: Int) {
        if (position !in visibleStreams.indices) return
        lastPageIndex++
        categoryPosition = position
        categoryMode = 1
        val indices = getCategoryIndices()
        if (indices.isEmpty()) return
        // The previous group is kept if the category contains it; otherwise the first group is
        // used. With indices [2, 5, 7] and groupIndex 5, the target is 5 and scrollPos is 1.
        val targetGroup = if (groupIndex in indices) groupIndex else indices.first()
        currentGroupIndex = targetGroup
        val scrollPos = maxOf(0, indices.indexOf(targetGroup))
        val titles = indices.map { channelGroups[it].title }
        categoryAdapter.items = titles
        categoryAdapter.notifyDataSetChanged()
        val current = visibleStreams[categoryPosition]
        binding.sectionTitle.text = "${current.title}${if (isCategoryArrowShown()) "  \u25be" else ""}"
        refreshLiveAdapter()
        // With only one group there is no category list to move through, so focus goes straight to
        // the channel list.
        if (indices.size == 1) {
            scrollToSelectedStream(3, null)
        } else {
            scrollCategoryList(scrollPos, 3, lastPageIndex)
        }
    }

    fun exitApp() {
        AppUiUtils.finishAffinityCompat(this)
        // The activities are finished first and then the process is ended outright.
        Runtime.getRuntime().exit(0)
    }

    fun refreshLiveAdapter() {
        val items = getCurrentGroupItems()
        binding.emptyChannelsText.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        adapter.setData(items, favoriteIds, currentStreamId)
    }

    fun scrollCategoryList(position: Int, retries: Int, token: Int) {
        binding.categoryList.scrollToPosition(position)
        binding.categoryList.post(CategoryFocusRunnable(this, token, position, retries, 0))
    }

    fun scrollQuickList(position: Int) {
        binding.quickList.scrollToPosition(position)
        binding.quickList.post(FocusItemRunnable(this, position, 0))
    }

    fun getFocusedStream(): LiveStream? {
        val focused = currentFocus ?: return null
        val holder = binding.channelList.findContainingViewHolder(focused) ?: return null
        return adapter.items.getOrNull(holder.bindingAdapterPosition)
    }

    fun getGroupChannels(): List<LiveStream> {
        return channelGroups.getOrNull(groupIndex)?.channels ?: emptyList()
    }

    fun useClassicSections(): Boolean {
        return isSectionsEnabled() && remoteConfig?.seccionesComoAntes == true
    }

    fun isCategoryArrowShown(): Boolean = arrowShownLazy.value

    fun getFocusableViews(): List<View> {
        val view = logoView
        // The logo is placed at the front of the list only while it is visible.
        return listOfNotNull(if (view == null || view.visibility != View.VISIBLE) null else view) + focusableViewsLazy.value
    }

    fun isSectionsEnabled(): Boolean = sectionsModeLazy.value

    fun isFavoritesEnabled(): Boolean = favoritesLazy.value

    fun getCategoryIndices(): List<Int> {
        return visibleStreams.getOrNull(categoryPosition)?.indexes ?: emptyList()
    }

    fun hideZapOverlay() {
        binding.zapOverlay.visibility = View.GONE
        binding.zapInfo.visibility = View.GONE
        binding.zapProgress.stop()
        animator?.cancel()
        animator = null
        // A fade cancelled partway leaves the logo partly transparent, so alpha is set back to 1.
        binding.zapLogo.alpha = 1.0f
    }

    fun openSettings() {
        hideOverlays()
        val categoryNames = categories.map { it.categoryName.trim() }
        val pairNames = categoryPairs.map { pair ->
            var label = pair.first
            // Keep only the part after the " » " separator
            val separator = label.indexOf(" \u00bb ")
            if (separator >= 0) {
                // The separator " » " is three characters long. "Deportes » Futbol" gives
                // "Futbol", and "Deportes » " trims to empty and becomes "OTROS".
                label = label.substring(separator + 3).trim()
                if (label.isEmpty()) {
                    label = "OTROS"
                }
            }
            label
        }
        val unique = (categoryNames + pairNames)
            .filter { it.isNotEmpty() }
            .distinctBy { it.uppercase(Locale.ROOT) }
        val intent = Intent(this, AjustesActivity::class.java).putStringArrayListExtra("cats", ArrayList(unique))
        settingsLauncher.launch(intent)
    }

    fun isMenuVisible(): Boolean = binding.menuPanel.visibility == View.VISIBLE

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK && accessChecker.backLongPressEnabled) {
            // A short back press is replayed on release; holding it runs the long-press task instead
            val action = event.action
            if (action == KeyEvent.ACTION_DOWN) {
                if (event.repeatCount == 0) {
                    backKeyDown = true
                    backLongPressed = false
                    handler.removeCallbacks(backLongPressTask)
                    // The back press is held for 800 ms; if no release arrives first,
                    // backLongPressTask runs instead of a normal back.
                    handler.postDelayed(backLongPressTask, 800L)
                } else if (event.isLongPress) {
                    // A key repeat flagged as a long press runs the task at once, without waiting
                    // for the delayed post.
                    backLongPressTask.run()
                }
            } else if (action == KeyEvent.ACTION_UP) {
                handler.removeCallbacks(backLongPressTask)
                // A press is replayed only if it was seen going down, backLongPressed is not set
                // and the system did not cancel it.
                val shortPress = backKeyDown && !backLongPressed && !event.isCanceled
                backKeyDown = false
                if (shortPress) {
                    // The original down event was swallowed, so both a down and the up are
                    // replayed for handleKeyEvent to see a full press.
                    handleKeyEvent(KeyEvent.changeAction(event, KeyEvent.ACTION_DOWN))
                    handleKeyEvent(event)
                }
            }
            // Back is always consumed here while the long-press option is on, even when nothing is
            // replayed.
            return true
        }
        return handleKeyEvent(event)
    }

    fun updateChannelViews() {
        if (LayoutPrefs.of(prefs).isFullMenuMode()) {
            val channels = channelGroups.getOrNull(groupIndex)?.channels
            // The group is kept only if it is non-empty, holds the current stream and belongs to a
            // visible section.
            val inCurrentGroup = channels != null &&
                channels.isNotEmpty() &&
                channels.any { it.streamId == currentStreamId } &&
                visibleStreams.any { groupIndex in it.indexes }
            // Move to the group that holds the current channel when the shown one doesn't
            if (!inCurrentGroup) {
                val index = findCategoryIndex(currentStreamId)
                if (index != null) {
                    groupIndex = index
                    val position = getGroupChannels().indexOfFirst { it.streamId == currentStreamId }
                    selectedIndex = if (position < 0) 0 else position
                }
            }
            rebuildMenu()
            if (isMenuVisible() && categoryMode == 1) {
                scrollToSelectedStream(10, ScrollDoneCallback(this, 0))
            }
        } else if (isSectionsEnabled()) {
            rebuildMenu()
        } else {
            val channels = getGroupChannels()
            // The quick panel is not shown for an empty group.
            if (channels.isNotEmpty()) {
                quickAdapter.setData(channels, favoriteIds, currentStreamId)
                binding.quickPanelTitle.text = channelGroups.getOrNull(groupIndex)?.title ?: ""
                binding.quickPanel.visibility = View.VISIBLE
                val position = channels.indexOfFirst { it.streamId == currentStreamId }
                scrollQuickList(if (position >= 0) position else 0)
                restartAutoHide()
            }
        }
    }

    fun isQuickPanelVisible(): Boolean = binding.quickPanel.visibility == View.VISIBLE

    fun onSectionClicked(position: Int) {
        val title = visibleStreams.getOrNull(position)?.title
        // The checks run in order: search, then a live-events section with no groups, then the
        // already-open category, then the empty favorites list, and only then a normal selection.
        if (title == getString(R.string.menu_search)) {
            hideMenu()
            searchLauncher.launch(Intent(this, SearchLiveActivity::class.java))
            return
        }
        val section = visibleStreams.getOrNull(position)
        if (section != null && section.title == getString(R.string.menu_eventos_vivo) && section.indexes.isEmpty()) {
            hideMenu()
            openLiveEvents()
            return
        }
        if (currentCategoryName != null && visibleStreams.getOrNull(position)?.title == currentCategoryName) {
            DialogUtils.show(this, false, null, null, MainDialogCallback(this, 0))
            return
        }
        if (visibleStreams.getOrNull(position)?.indexes == listOf(0) && channelGroups[0].channels.isEmpty()) {
            binding.messageText.text = getString(R.string.fav_vacio)
            binding.messageText.visibility = View.VISIBLE
            handler.removeCallbacks(dismissMessageTask)
            // The empty-favorites message is dismissed after 3.5 s; removing the earlier post
            // first restarts that timer on repeated clicks.
            handler.postDelayed(dismissMessageTask, 3500L)
            return
        }
        selectCategory(position)
    }

    fun isOverlayPanelVisible(): Boolean = binding.overlayPanel.visibility == View.VISIBLE
}
