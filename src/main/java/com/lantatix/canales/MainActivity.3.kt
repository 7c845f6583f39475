package com.lantatix.canales

import androidx.media3.common.AudioAttributes
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory

import coil.Coil
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.media3.decoder.ffmpeg.FfmpegLibrary
import androidx.media3.exoplayer.hls.HlsMediaSource
import com.lantatix.canales.model.LiveCategory
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.model.Section
import com.ziontv.tv.R
import app.core.StreamFactory
import app.core.AccessCallback
import app.core.AccessPinCallback
import app.core.BaseActivity
import app.core.BufferAwareAdaptiveSelection
import app.core.ChannelCategory
import app.core.ChoiceAdapter
import app.core.ContentFilter
import app.core.DialogUtils
import app.core.DownloadRetryRunnable
import app.core.EpgLoadJob
import androidx.media3.exoplayer.ExoPlayer
import app.core.FilterGroup
import app.core.IconValidator
import app.core.ImageRequestBuilder
import app.core.MainBinding
import app.core.PlaybackEventListener
import app.core.PlaybackWatchdog
import app.core.PlayerStateListener
import app.core.SettingsStore
import app.core.StreamActionLambda
import app.core.ThemeManager
import app.core.TrackParamsBuilder
import app.core.UpdateDownloadJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Excerpt of MainActivity: the section list, favorites, stream info, channel moves and player setup.
// Members this part uses that are declared in other parts of the class:
//   companion object: sportsChannels (List), teamByCategory (Map), extraGroups (List of Pair)
//   fun currentChannels(): List<LiveStream>
//   fun onPlayerReleased()
//   fun onPanelHidden()
//   fun showPinDialog(createPin: Boolean, callback: PinCallback)
//   fun playStream(stream: LiveStream, flag: Boolean)
//   fun applyFilterGroups(list: ArrayList<FilterGroup>, set: Set<Long>)
//   fun selectCategoryAt(position: Int)
//   fun refreshFavorites()
class MainActivity : BaseActivity() {

    private var player: ExoPlayer? = null
    private lateinit var hlsFactory: HlsMediaSource.Factory
    private val handler = Handler(Looper.getMainLooper())

    private var categories: List<LiveCategory> = emptyList()
    private var categoryGroups: List<ChannelCategory> = emptyList()
    private var visibleStreams: List<FilterGroup> = emptyList()
    private var selectedIndex = 0
    private var lastPageIndex = 0
    private var categoryPosition = 0
    private var sectionPosition = 0

    private val hideDelayRunnable = DownloadRetryRunnable(this, 0)
    private val hideLoadingRunnable = DownloadRetryRunnable(this, 1)
    private val clearSearchRunnable = DownloadRetryRunnable(this, 2)
    private val hideFootLabelRunnable = DownloadRetryRunnable(this, 3)

    private val autoHideRunnable = DownloadRetryRunnable(this, 4)
    private val hideControlsRunnable = DownloadRetryRunnable(this, 5)
    private val focusRunnable = DownloadRetryRunnable(this, 6)
    private val dismissTask = DownloadRetryRunnable(this, 7)
    private val dismissMessageTask = DownloadRetryRunnable(this, 8)
    private val channelSwitchTask = DownloadRetryRunnable(this, 9)
    private lateinit var binding: MainBinding

    private lateinit var categoryAdapter: ChoiceAdapter

    private lateinit var prefs: SettingsStore

    private var retryCount = 0

    companion object {
        @Volatile
        var cachedStreams: List<LiveStream> = emptyList()
    }

    private val channelNames = HashMap<Long, String>()

    private var currentStreamId = -1L

    private var currentCategoryName = ""

    private var authDialog: Job? = null

    private val categoryQuery = DownloadRetryRunnable(this, 10)

    private var adManager: Job? = null

    private var hideDelay: Long = 3_000L

    private var categoryMode = 0

    private var displayedItems: List<Section> = emptyList()

    private val categoryOrder = LinkedHashMap<String, Int>()

    private val logBuilder = StringBuilder()

    private val favoriteIds = LinkedHashSet<Long>()

    private var lastInteractionTime = 0L

    /**
     * Builds the category menu: Search first, Favorites second, then one entry per section that
     * ended up with categories, then General for anything no section matched.
     */
    fun buildSections() {
        val result = ArrayList<FilterGroup>()
        // A non-empty displayedItems replaces the built-in section list entirely.
        val sections = displayedItems.ifEmpty {
            val s = mutableListOf<Section>()
            s.add(Section("Deportes", "\uD83C\uDFC6", sportsChannels))
            s.add(Section("Eventos por país", "⚽", listOf("⚽")))
            // One section per label, holding every category mapped to that label
            val byLabel = teamByCategory.entries.groupBy { it.value }
            for ((label, entries) in byLabel) {
                // Labels read as "Name flag". With no space, both substringBefore and
                // substringAfter return the whole label, so title and icon come out the same.
                val teamName = label.substringBefore(' ')
                val flag = label.substringAfter(' ')
                val inner = entries.map { it.key }
                s.add(Section(teamName, flag, inner))
            }
            for (eg in extraGroups) {
                val rawTitle = eg.first
                val groupCats = eg.second
                val gTitle = rawTitle.substringBefore(' ')
                val gIcon = rawTitle.substringAfter(' ')
                s.add(Section(gTitle, gIcon, groupCats))
            }
            s.add(Section("Radio", "\uD83D\uDCFB", listOf("RADIO")))
            s.add(Section("Adultos", "\uD83D\uDD1E", listOf("ADULTO", "XXX", "ONLYFANS")))
            s
        }
        val matched = Array<MutableList<Int>>(sections.size) { mutableListOf() }
        val unmatched = mutableListOf<Int>()
        categoryGroups.forEachIndexed { countryIdx, country ->
            if (countryIdx == 0) return@forEachIndexed
            val catUpper = country.name.uppercase()
            val catUpperTrim = country.name
                .trim()
                .uppercase()
            // An exact name match against a section's category list wins. Only when none matches
            // does a keyword substring test run, and it stops at the first section in list order.
            val sectionIdx = sections.indexOfFirst { sec ->
                sec.cats.any { it.trim().uppercase() == catUpperTrim }
            }.takeIf { it >= 0 } ?: sections.indexOfFirst { sec ->
                sec.keywords.any { kw -> catUpper.contains(kw.uppercase()) }
            }
            if (sectionIdx >= 0) {
                // A hidden or restricted section drops its categories entirely; they are not moved
                // to General.
                val blocked = sections[sectionIdx].hidden ||
                        (ContentFilter.isEnabled(prefs) && ContentFilter.isRestricted(sections[sectionIdx].title))
                if (!blocked) {
                    matched[sectionIdx].add(countryIdx)
                }
            } else {
                unmatched.add(countryIdx)
            }
        }

        result.add(FilterGroup(getString(R.string.menu_search), emptyList()))
        result.add(FilterGroup(getString(R.string.group_favorites), listOf(0))) // index 0 = All/Favorites virtual category
        sections.forEachIndexed { idx, sec ->
            if (matched[idx].isNotEmpty()) {
                val orderList = sec.cats.map { it.trim().uppercase() }
                // Categories follow the order of the section's own list. Unlisted ones get
                // Int.MAX_VALUE and, because sortedBy is stable, keep their original index order
                // at the end.
                val sortedCats = matched[idx].sortedBy { cIdx ->
                    val cName = categoryGroups[cIdx].name.trim().uppercase()
                    val pos = orderList.indexOfFirst { it == cName }
                    if (pos < 0) Int.MAX_VALUE else pos
                }
                result.add(FilterGroup(sec.title, sortedCats))
            }
        }
        if (unmatched.isNotEmpty()) {
            result.add(FilterGroup(getString(R.string.group_general), unmatched))
        }
        applyFilterGroups(result, loadHiddenCategoryIds())
        visibleStreams = result
    }

    fun toggleFavorite(streamId: Long): Boolean {
        val added = !favoriteIds.contains(streamId)
        if (added) favoriteIds.add(streamId) else favoriteIds.remove(streamId)
        // Saved before the refresh so the refresh works from the stored set. Returns true when the
        // stream was added, false when it was removed.
        prefs.setFavorites(favoriteIds)
        refreshFavorites()
        return added
    }

    fun restartApp() {
        val theme = ThemeManager.forPrefs(prefs)
        // A theme with its own launcher activity is started fresh only when this is the task root;
        // otherwise recreating in place keeps the back stack.
        if (isTaskRoot && !theme.usesMainActivity()) {
            theme.launch(this)
            finish()
        } else {
            recreate()
        }
    }

    fun setupPlayer() {
        val httpFactory = DefaultHttpDataSource.Factory()
        httpFactory.setAllowCrossProtocolRedirects(true)
        httpFactory.setUserAgent("LantaTix")
        // Asks servers for ICY metadata, which Shoutcast/Icecast streams send inline.
        httpFactory.setDefaultRequestProperties(mapOf("Icy-MetaData" to "1"))
        val sourceFactory = DefaultMediaSourceFactory(httpFactory)
        val hls = HlsMediaSource.Factory(httpFactory)
        hls.setAllowChunklessPreparation(false)
        hlsFactory = hls
        val bufferSettings = BufferAwareAdaptiveSelection(1500, 5000, 15000, 30000, 3000)
        val renderers = DefaultRenderersFactory(this)
        renderers.setExtensionRendererMode(2)
        val builder = ExoPlayer.Builder(this, renderers)
        builder.setMediaSourceFactory(sourceFactory)
        builder.setLoadControl(bufferSettings)
        builder.setWakeMode(2)
        builder.setAudioAttributes(AudioAttributes.Builder().setContentType(3).build(), true)
        val exo = builder.build()
        binding.playerView.player = exo
        val watchdogAction = StreamActionLambda(this, 12)
        val watchdogFallback = StreamActionLambda(this, 13)
        // The watchdog listens to both the player and the activity lifecycle.
        val watchdog = PlaybackWatchdog(this, exo, watchdogAction, watchdogFallback)
        exo.listeners.add(watchdog)
        lifecycle.addObserver(watchdog)
        player = exo
        val paramsBuilder = TrackParamsBuilder(exo.trackParams())
        paramsBuilder.setTypeDisabled(3, true)
        // Track selection is capped at 1920x1080.
        paramsBuilder.maxWidth = 1920
        paramsBuilder.maxHeight = 1080
        exo.setTrackParams(paramsBuilder.build())
        player?.let { current ->
            val eventListener = PlaybackEventListener()
            current.analytics.listeners.add(eventListener)
        }
        FfmpegLibrary.isAvailable()
        FfmpegLibrary.supportsFormat("audio/mpeg-L2")
        player?.let { current ->
            current.listeners.add(PlayerStateListener(this, 8))
        }
    }

    fun requestAccess(callback: AccessCallback) {
        if (prefs.hasPin()) {
            showPinDialog(false, AccessPinCallback(this, callback, 0))
        } else {
            showPinDialog(true, AccessPinCallback(this, callback, 1))
        }
    }

    fun showFavoriteToast(added: Boolean) {
        binding.favoriteToast.text = getString(if (added) R.string.fav_added else R.string.fav_removed)
        binding.favoriteToast.visibility = View.VISIBLE
        // Removing the pending hide first restarts the 1.5 s timer, so rapid toggles keep the
        // label up.
        handler.removeCallbacks(hideFootLabelRunnable)
        handler.postDelayed(hideFootLabelRunnable, 1500L)
    }

    fun findCategoryIndex(streamId: Long): Int? {
        // -1 means no stream, so there is nothing to look up.
        if (streamId == -1L) return null
        val visibleCatIndices = visibleStreams
            .flatMap { it.filterIndexes }
            .toSet()
        // Only categories that appear in some visible group count, and index 0 never does. The
        // lowest matching index wins.
        val targetCat = categoryGroups.indices
            .filter { it > 0 && it in visibleCatIndices }
            .firstOrNull { catIndex ->
                val catChannels = categoryGroups[catIndex].channels
                catChannels.isNotEmpty() && catChannels.any { it.streamId == streamId }
            }
        return targetCat
    }

    fun refreshSections() {
        lastPageIndex++
        categoryPosition = 0
        categoryAdapter.items = visibleStreams.map { it.title }
        categoryAdapter.notifyDataSetChanged()

        binding.sectionTitle.text = getString(R.string.sections_title)
        selectCategoryAt(sectionPosition)
    }

    fun loadHiddenCategoryIds(): Set<Long> {
        val theme = ThemeManager.forPrefs(prefs)
        // Only the "estilo-zion" theme hides event categories; every other theme hides none.
        if (theme.id() != "estilo-zion") return emptySet()
        return categories
            .filter { StreamFactory.isEventoCategory(it.categoryName) }
            .map { it.categoryId }
            .toSet()
    }

    fun showStreamInfo(stream: LiveStream) {
        binding.infoTitle.text = DialogUtils.channelTitle(stream)
        binding.infoFavorite.visibility = if (stream.streamId in favoriteIds) View.VISIBLE else View.GONE
        // The size in px is dp times density. At density 2.0 this gives 240 px for large logos and
        // 192 px otherwise.
        val sizeDp = if (IconValidator.isLargeLogo(stream.streamIcon)) 120 else 96
        val sizePx = (sizeDp * resources.displayMetrics.density).toInt()
        val lp = binding.infoLogo.layoutParams
        // Layout params are reassigned only when the size changes, so repeated calls do not
        // trigger a new layout.
        if (lp.width != sizePx || lp.height != sizePx) {
            lp.width = sizePx
            lp.height = sizePx
            binding.infoLogo.layoutParams = lp
        }
        val icon = stream.streamIcon
        if (icon != null && !icon.isBlank()) {
            val infoLogo = binding.infoLogo
            val loader = Coil.imageLoader(infoLogo.context)
            val request = ImageRequestBuilder(infoLogo.context)
            request.data = stream.streamIcon
            request.target(infoLogo)
            request.size(sizePx, sizePx)
            request.placeholder(R.drawable.logo)
            loader.enqueue(request.build())
        } else {
            binding.infoLogo.setImageResource(R.drawable.logo)
        }
        val pattern = if (prefs.is24HourClock()) "HH:mm" else "h:mm a"
        // Locale.US fixes the AM/PM marker in English whatever the device language.
        binding.infoClock.text = SimpleDateFormat(pattern, Locale.US).format(Date())
        // Cancels the previous stream's EPG load so its result cannot fill this panel. The EPG
        // stays hidden until a new load runs.
        adManager?.cancel()
        binding.infoEpg.visibility = View.GONE
        // Only positive stream ids get an EPG lookup.
        if (prefs.isEpgEnabled() && stream.streamId > 0) {
            adManager = lifecycleScope.launch(block = EpgLoadJob(this, stream, null))
        }
        binding.infoPanel.visibility = View.VISIBLE
        // Reposting restarts the auto-hide timer (hideDelay, 3 s by default) on each info update.
        handler.removeCallbacks(clearSearchRunnable)
        handler.postDelayed(clearSearchRunnable, hideDelay)
    }

    fun moveChannel(direction: Int) {
        val streams = currentChannels()
        if (streams.isEmpty()) return
        // Kotlin's % keeps the dividend's sign, so shifted can be negative. Adding size and taking
        // % again wraps it into range. With size 5, index 0 and direction -1: -1 % 5 = -1, then (5
        // - 1) % 5 = 4.
        val shifted = (selectedIndex + direction) % streams.size
        selectedIndex = (streams.size + shifted) % streams.size
        playStream(streams[selectedIndex], false)
    }

    fun checkForUpdate() {
        // From Android 8, installing a downloaded APK needs this per-app permission. Without it,
        // the settings screen opens and nothing is downloaded. The call has to be made again after
        // the user grants it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            !packageManager.canRequestPackageInstalls()
        ) {
            binding.updateStatus.visibility = View.VISIBLE
            binding.updateStatus.text = getString(R.string.update_perm)
            try {
                startActivity(
                    Intent(
                        Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                        Uri.parse("package:$packageName")
                    )
                )
            } catch (_: Exception) {
                // Some devices lack the per-package settings screen, so the general one is tried.
                // If that also fails, the error is ignored.
                try {
                    startActivity(Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES))
                } catch (_: Exception) { }
            }
            return
        }

        binding.updateStatus.visibility = View.VISIBLE
        binding.updateStatus.text = getString(R.string.update_downloading)
        lifecycleScope.launch(block = UpdateDownloadJob(this, null))
    }

    fun hideLoading() {
        lastPageIndex++
        handler.removeCallbacks(focusRunnable)
        handler.removeCallbacks(hideLoadingRunnable)
        onPanelHidden()
        binding.channelPanel.visibility = View.GONE
    }

    fun releasePlayer() {
        // Timers are cancelled before stopping playback so none fires against a stopped player.
        handler.removeCallbacks(autoHideRunnable)
        handler.removeCallbacks(hideControlsRunnable)
        handler.removeCallbacks(hideDelayRunnable)
        player?.stopPlayback()
        player?.clearPlaylist()
        onPlayerReleased()
    }

    fun hideErrorView() {
        handler.removeCallbacks(hideLoadingRunnable)
        onPanelHidden()
        binding.quickPanel.visibility = View.GONE
    }

}
