/*
 * Runs a live TV screen that lists channels grouped by category, plays the chosen one in a media3
 * ExoPlayer, and overlays a now/next info bar, a programme guide and a category menu, all driven
 * by remote-control keys. Once categories and allStreams are filled, scheduleRefresh(keepStreamId)
 * flattens them into rows plus the streamIndexes lookup, and every selection value is a position
 * in that lookup. The flags categoryMenuOpen, guideOpen and fullscreenMode decide which branch of
 * handleKey and onOkPressed gets input, checked in that order. Starting a channel goes through
 * switchChannel and startPlayback, and failures go through retryPlayback. attachContent must build
 * the views before setupContent creates the player, because setupContent attaches the player to
 * playerView.
 */
package com.lantatix.canales.temas.elite

import androidx.media3.common.AudioAttributes
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import app.core.BaseTvActivity
import app.core.BufferAwareAdaptiveSelection
import app.core.ClickAction
import app.core.MathUtils
import app.core.StringUtils3
import app.core.channelNumber
import app.core.ChannelListUpdater
import app.core.EpgEntry
import app.core.EpgUtils
import app.core.EventDispatcher6
import androidx.media3.exoplayer.ExoPlayer
import app.core.ImageTagAction
import app.core.NamedList
import app.core.PeriodicRefreshTask
import app.core.PlaybackWatchdog
import app.core.PlayerEventDispatcher4
import app.core.StreamAutoReportTask
import app.core.StreamHelpers
import app.core.HostCache
import app.core.TextFormat
import app.core.TvCallback
import app.core.TvHelpers
import app.core.TvLoadTask
import app.core.TypefaceHolder
import app.core.UiHelpers
import com.lantatix.canales.model.LiveStream
import com.ziontv.tv.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.max
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * TV en Vivo: dos modos, LISTA (panel de 10 canales) y PANTALLA COMPLETA, con guía y menú de categorías.
 */
class TvEl : BaseTvActivity() {

    /**
     * One entry of the flattened list: a header row carries a null stream, and a channel row
     * carries its stream. group is the category's position in categories, or -1 for every row in
     * favourites mode.
     */
    data class RowEntry(val group: Int, val stream: LiveStream?)
    /**
     * Holds one of the nine category-menu rows, plus the highlight drawable that is set as its
     * background only while the row is selected.
     */
    data class CatRow(val name: TextView, val bg: Drawable)
    /**
     * Holds the views of one of the ten list-panel rows, plus the highlight drawable bg that is
     * kept for the selected state.
     */
    data class ListRow(val container: FrameLayout, val bg: Drawable, val logo: ImageView,
        val dot: TextView, val num: TextView, val epgShort: TextView, val name: TextView,
        val bar: View, val progress: View, val fav: ImageView)
    /**
     * Holds one of the five guide rows; bg is set as the row background only while that row is the
     * guide selection.
     */
    data class GuideRow(val root: FrameLayout, val bg: Drawable, val time: TextView, val title: TextView)

    // ───── Datos ─────
    var categories: List<NamedList> = emptyList()
    /**
     * Holds every stream, and favourites mode builds its rows by filtering this list.
     */
    var allStreams: List<LiveStream> = emptyList()
    /**
     * Holds a read-only snapshot of the favourite ids, which toggleFavorite replaces after each
     * change and scheduleRefresh filters with.
     */
    var favoriteIds: Set<Long> = emptySet()
    /**
     * Holds header and channel rows in display order. For example, categories A(a, b) and B(c)
     * give [header 0, a, b, header 1, c].
     */
    var rows: List<RowEntry> = emptyList()
    /**
     * Maps a channel position to its index in rows and skips the header rows. For the example
     * above this gives [1, 2, 4], so position 2 is stream c.
     */
    var streamIndexes: IntArray = IntArray(0)
    /**
     * Holds the id that was selected when favourites mode was entered, and toggleFavorites returns
     * to it when the selection on exit belongs to no category.
     */
    var lastFavoriteId: Long = -1L
    /**
     * Holds the fallback header title and the section name used in the exit prompt.
     */
    var defaultTitle: String = ""
    /**
     * Holds the text for an empty list: it is set to the loading string at startup and to the
     * no-favourites or no-channels string on each rebuild.
     */
    var statusMessage: String = ""

    // ───── UI elementos ─────
    lateinit var leftPanel: FrameLayout
    /**
     * Holds the ten reusable rows built in attachContent, which stay in that order.
     */
    val channelRows = ArrayList<ListRow>()
    lateinit var centerMessage: TextView
    lateinit var hintLeft: TextView
    lateinit var hintRight: TextView
    lateinit var infoPanel: FrameLayout
    lateinit var infoNumber: TextView
    lateinit var infoLogo: ImageView
    lateinit var infoName: TextView
    lateinit var infoNow: TextView
    lateinit var infoNext: TextView
    lateinit var clockView: TextView

    /**
     * Holds the guide overlay, which is shown only in list mode while guideOpen is true (see
     * updateVisibility).
     */
    lateinit var guidePanel: FrameLayout
    lateinit var guideEmptyView: TextView
    lateinit var guideLogo: ImageView
    lateinit var guideTitle: TextView
    lateinit var guideTime: TextView
    lateinit var guideDescription: TextView
    /**
     * Holds five rows, which matches the five-row scroll window in renderGuide.
     */
    val guideRows = ArrayList<GuideRow>()

    lateinit var categoriesPanel: FrameLayout
    /**
     * Holds nine rows, which matches the nine-row window in renderCategories and the nine-step
     * page keys in handleKey.
     */
    val categoryRows = ArrayList<CatRow>()

    lateinit var playerView: PlayerView
    lateinit var loadingView: ProgressBar
    lateinit var noticeView: TextView

    // ───── Estado ─────
    var selectedIndex = 0
    /**
     * selectedIndex above is a position in streamIndexes, not in rows. This offset is the rows
     * index of the header above a group that was jumped to, computed as the first stream's row
     * index minus one, and it is reset to 0 on rebuild.
     */
    var selectedGroupOffset = 0
    /**
     * While true, rows hold a single header plus the favourite streams, all in group -1.
     */
    var favoritesMode = false
    var uiDirty = false
    /**
     * In this mode the list panel is hidden and the arrow keys preview channels through
     * pendingSelection.
     */
    @JvmField var fullscreenMode = false   // Modo 2 — pantalla completa
    var guideOpen = false
    /**
     * guideSelection is an index into upcomingPrograms(), and guideScroll is the first entry shown
     * in the five guide rows.
     */
    var guideSelection = 0
    var guideScroll = 0
    var categoryMenuOpen = false
    /**
     * Index 0 is the all-channels entry, so category i sits at i + 1.
     */
    var categorySelection = 0   // 0 = Todos
    var categoryScroll = 0
    var loadStarted = false
    /**
     * These two fields track one OK-key press, so that a single press fires either the short
     * action or the long action, never both.
     */
    var okKeyDown = false
    var longPressHandled = false
    /**
     * While it is -1 there is no preview. Any rebuild resets it because the old position may point
     * at a different stream.
     */
    var pendingSelection = -1   // selección mientras se navega en pantalla completa

    /**
     * Every deferred UI and playback task is posted on this main-thread handler, and each is
     * removed before it is posted again so that at most one copy is pending.
     */
    @JvmField val handler = Handler(Looper.getMainLooper())
    /**
     * The argument selects the action each runnable performs. refreshUi posts this task at once,
     * and scheduleRefresh posts the delayed task 300 ms later.
     */
    val refreshUiTask: Runnable = ChannelListUpdater(this, 0)
    val delayedRefreshTask: Runnable = ChannelListUpdater(this, 1)
    /**
     * showInfoPanel posts this task five seconds out, and updateVisibility cancels it in list
     * mode.
     */
    val hideInfoTask: Runnable = ChannelListUpdater(this, 2)
    /**
     * moveChannel posts this task 450 ms after the last press, and scheduleRefresh,
     * setFullscreenMode and onStop cancel it.
     */
    val channelSwitchTask: Runnable = ChannelListUpdater(this, 3)

    // ───── Player ─────
    var loadJob: Job? = null
    @JvmField var player: ExoPlayer? = null
    /**
     * Built in setupContent, and used only for direct URLs whose path ends in .m3u8.
     */
    var hlsFactory: HlsMediaSource.Factory? = null
    @JvmField var currentStream: LiveStream? = null
    var headerTitle = ""
    /**
     * retryPlayback reads this to tell a stream that never started from one that had been playing.
     * switchChannel resets it to false.
     */
    var playerInitialized = false
    /**
     * switchChannel and onStop cancel both tasks. retryPlayback re-posts retryTask with a growing
     * delay, and reconnectTask is posted 30 s after each start.
     */
    @JvmField val retryTask: Runnable = ChannelListUpdater(this, 4)
    val reconnectTask: Runnable = ChannelListUpdater(this, 5)
    val tickTask = PeriodicRefreshTask(this, 18)

    val visitedIds = HashSet<Long>()
    // Último reporte por canal, para el cooldown de reportes.
    val lastRequestTimes = HashMap<Long, Long>()

    /**
     * handledKeyCodes lists the non-OK keys this screen consumes. handleKey returns false for any
     * other key so that it passes on.
     */
    companion object {
        val handledKeyCodes: Set<Int> = setOf(KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN,
            KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_CHANNEL_UP,
            KeyEvent.KEYCODE_CHANNEL_DOWN, KeyEvent.KEYCODE_PAGE_UP, KeyEvent.KEYCODE_PAGE_DOWN,
            KeyEvent.KEYCODE_MEDIA_REWIND, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD, KeyEvent.KEYCODE_MEDIA_PREVIOUS,
            KeyEvent.KEYCODE_MEDIA_NEXT, KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_GUIDE, KeyEvent.KEYCODE_INFO,
            KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_NUMPAD_1,
            KeyEvent.KEYCODE_NUMPAD_2, KeyEvent.KEYCODE_NUMPAD_3, KeyEvent.KEYCODE_F1, KeyEvent.KEYCODE_F2,
            KeyEvent.KEYCODE_MEDIA_PLAY, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)

        /** Playback failed: retries on the alternate address, then with growing waits. */
        @JvmStatic
        fun handleStreamError(screen: TvEl) = screen.retryPlayback()

        // Returns null while the cached list for an EPG stream is absent, which the callers show
        // as loading. Returns an empty list for streams that EpgUtils does not flag, which callers
        // show as no programme data.
        fun epgFor(stream: LiveStream): List<EpgEntry>? =
            @Suppress("UNCHECKED_CAST")
            if (EpgUtils.isEpgOnly(stream)) EpgUtils.getCachedList(stream.streamId) as List<EpgEntry>? else emptyList()
    }

    // ═══════════════════════════════════════════════════════════════
    //  Canales / filas
    // ═══════════════════════════════════════════════════════════════

    fun rowOfIndex(i: Int): Int = streamIndexes.getOrNull(i)?.let { rows.getOrNull(it)?.group } ?: 0
    /**
     * Maps a channel position to its stream. An out-of-range position such as -1 yields null,
     * while rowOfIndex above falls back to group 0.
     */
    fun streamAt(i: Int): LiveStream? = streamIndexes.getOrNull(i)?.let { rows.getOrNull(it)?.stream }

    /**
     * An index of -1 stands for favourites, which matches the group used by favourites rows.
     */
    fun categoryLabel(i: Int): String =
        if (i == -1) getString(R.string.el_favoritos) else categories.getOrNull(i)?.name ?: ""

    fun channelTitle(stream: LiveStream): String = TextFormat.titleCase(TextFormat.cleanName(stream))

    /** Alterna el favorito del canal y refresca las listas. No reproduce nada. */
    fun toggleFavorite(stream: LiveStream?) {
        // The favourite set from prefs is changed in place, saved back, and then copied into
        // favoriteIds.
        if (stream == null) return
        @Suppress("UNCHECKED_CAST")
        val favs = prefs.favorites as MutableSet<Long>
        val wasFavorite = StringUtils3.isFavorite(stream, favs)
        if (wasFavorite) StreamHelpers.removeFavorite(stream, favs) else StreamHelpers.addFavorite(stream, favs)
        prefs.setFavorites(favs)
        favoriteIds = favs.toSet()
        Toast.makeText(this, if (wasFavorite) R.string.live_fav_off else R.string.live_fav_on, Toast.LENGTH_SHORT).show()
        // Removing a favourite while favourites are listed drops that row, so the list is rebuilt
        // and the old position is clamped to the new size. For example, with the last of five
        // selected (position 4), four remain and the selection becomes 3.
        if (favoritesMode && wasFavorite) {
            val keep = selectedIndex
            scheduleRefresh(keepStreamId = -1L)
            selectedIndex = keep.coerceAtMost(max(0, streamIndexes.size - 1))
        }
        refreshUi()
        // An open info bar is redrawn so that its star state follows the change.
        if (fullscreenMode && infoPanel.visibility == View.VISIBLE) renderInfoPanel()
    }

    /**
     * Swaps between the favourites list and the category list and chooses which stream stays
     * selected after the rebuild.
     */
    fun toggleFavorites() {
        if (favoritesMode) {
            val keepId = streamAt(selectedIndex)?.streamId
            favoritesMode = false
            // On leaving favourites, the selected stream is kept only if some category contains
            // it. Otherwise the stream selected on entry is restored.
            val target = if (keepId != null && categories.any { g -> g.items.any { (it as LiveStream).streamId == keepId } }) keepId else lastFavoriteId
            scheduleRefresh(keepStreamId = target)
        } else {
            val keepId = streamAt(selectedIndex)?.streamId ?: -1L
            lastFavoriteId = keepId
            favoritesMode = true
            scheduleRefresh(keepStreamId = keepId)
        }
    }

    /**
     * Rebuilds rows and streamIndexes from the current mode and reselects a stream, then triggers
     * an immediate refresh and a delayed refresh.
     */
    fun scheduleRefresh(keepStreamId: Long) {
        val newRows = ArrayList<RowEntry>()
        if (favoritesMode) {
            newRows += RowEntry(-1, null)
            allStreams.filter { StringUtils3.isFavorite(it, favoriteIds) }.forEach { newRows += RowEntry(-1, it) }
        } else {
            categories.forEachIndexed { gi, group ->
                newRows += RowEntry(gi, null)
                group.items.forEach { newRows += RowEntry(gi, it as LiveStream) }
            }
        }
        rows = newRows
        streamIndexes = newRows.indices.filter { newRows[it].stream != null }.toIntArray()

        // A pending preview is dropped together with its switch task, because its position may now
        // point at a different stream.
        pendingSelection = -1
        handler.removeCallbacks(channelSwitchTask)

        // Prefers a positive keepStreamId, then the playing stream. If neither is found, the
        // selection falls to position 0.
        val targetId = keepStreamId.takeIf { it > 0 } ?: currentStream?.streamId ?: -1L
        selectedIndex = streamIndexes.indices.firstOrNull { streamAt(it)?.streamId == targetId } ?: 0
        selectedGroupOffset = 0
        statusMessage = getString(if (favoritesMode) R.string.el_sin_favs_tv else R.string.el_sin_canales)

        refreshUi()
        scheduleRefresh()
    }

    // ═══════════════════════════════════════════════════════════════
    //  UI refresh
    // ═══════════════════════════════════════════════════════════════

    fun scheduleRefresh() {
        // Removing before posting makes repeated calls within 300 ms collapse into one run, which
        // the last call schedules.
        handler.removeCallbacks(delayedRefreshTask)
        handler.postDelayed(delayedRefreshTask, 300)
    }

    fun refreshUi() {
        // Posts to the main thread, so several calls in the same event produce one queued run.
        handler.removeCallbacks(refreshUiTask)
        handler.post(refreshUiTask)
    }

    /**
     * Fills the nine menu rows from a list with all-channels first, then the categories, and
     * scrolls just enough to keep the selection visible.
     */
    fun renderCategories() {
        val items = listOf(getString(R.string.el_todos_canales)) + categories.map { it.name }
        // Clamping protects against a category list that shrank since the selection was made.
        categorySelection = categorySelection.coerceIn(0, max(0, items.size - 1))
        if (categorySelection < categoryScroll) categoryScroll = categorySelection
        // With nine rows, the window is [scroll, scroll + 8]. Selecting item 12 from scroll 0 sets
        // scroll to 4, so items 4 to 12 are shown.
        if (categorySelection >= categoryScroll + 9) categoryScroll = categorySelection - 8

        categoryRows.forEachIndexed { i, row ->
            val itemIndex = categoryScroll + i
            val label = items.getOrNull(itemIndex)
            row.name.visibility = if (label == null) View.INVISIBLE else View.VISIBLE
            row.name.text = label.orEmpty()
            val active = itemIndex == categorySelection
            row.name.background = if (active) row.bg else null
            row.name.typeface = if (active) TypefaceHolder.getBoldTypeface() else TypefaceHolder.getRegularTypeface()
        }
    }

    /**
     * Shows up to five upcoming programmes for the playing stream in a scrolling window, with
     * details of the selected one below. Does nothing when no stream is playing.
     */
    fun renderGuide() {
        val stream = currentStream ?: return
        val entries = upcomingPrograms()
        val now = System.currentTimeMillis()

        guideEmptyView.isVisible = entries.isEmpty()
        // This text shows only when entries are empty: loading when the cache is still null,
        // otherwise no programmes.
        guideEmptyView.text = getString(if (epgFor(stream) == null) R.string.el_cargando else R.string.el_sin_prog)

        // The list can shrink as programmes end, so the selection is pulled back to the last entry
        // that still exists.
        if (guideSelection >= entries.size) guideSelection = max(0, entries.size - 1)
        if (guideSelection < guideScroll) guideScroll = guideSelection
        if (guideSelection >= guideScroll + 5) guideScroll = guideSelection - 4

        guideRows.forEachIndexed { i, row ->
            val e = entries.getOrNull(guideScroll + i)
            row.root.visibility = if (e == null) View.INVISIBLE else View.VISIBLE
            if (e != null) {
                row.time.text = "${EpgUtils.formatTime(this, e.start)} - ${EpgUtils.formatTime(this, e.end)}"
                // The time range is highlighted when now lies in [start, end), that is, while the
                // programme is airing.
                row.time.setTextColor(if (now >= e.start && now < e.end) -13250469 else -6645094)
                row.title.text = e.title
                row.root.background = if (guideScroll + i == guideSelection) row.bg else null
            }
        }
        loadLogo(guideLogo, stream, 150)
        val gs = entries.getOrNull(guideSelection)
        guideTitle.text = gs?.title ?: channelTitle(stream)
        guideTime.text = if (gs != null) "${EpgUtils.formatDate(gs.start)}   ${EpgUtils.formatTime(this, gs.start)} - ${EpgUtils.formatTime(this, gs.end)}" else ""
        guideDescription.text = if (gs != null) gs.description.ifBlank { getString(R.string.el_sin_sinopsis) } else ""
    }

    fun renderInfoPanel() {
        // In fullscreen the bar describes the previewed channel, or the playing one when there is
        // no preview. In list mode it describes the highlighted channel.
        val selIndex = if (fullscreenMode) pendingSelection.takeIf { it >= 0 } ?: findCurrentIndex() ?: -1 else selectedIndex
        val s = if (fullscreenMode) streamAt(pendingSelection) ?: currentStream else streamAt(selectedIndex)
        // With no stream, the bar shows the no-channel message and blank fields.
        if (s == null) {
            infoName.text = getString(R.string.el_canal_no_sel)
            infoNumber.text = ""
            infoNow.text = ""; infoNext.text = ""
            infoLogo.visibility = View.INVISIBLE
            return
        }
        infoLogo.isVisible = true
        loadLogo(infoLogo, s, 138)

        // Uses the stream's own number when it has one. If no stream in the list has numbers, uses
        // the 1-based position, so position 0 shows as 1. Otherwise shows nothing.
        val number = channelNumber(s) ?: if (!TvHelpers.hasChannelNumbers(allStreams) && selIndex >= 0) (selIndex + 1).toString() else ""
        infoNumber.text = number
        infoName.text = channelTitle(s)

        val entries = epgFor(s)
        val now = System.currentTimeMillis()
        val entry = EpgUtils.findProgramAt(now, entries)
        // "Next" is the first entry that starts at or after the current programme's end. With no
        // current programme it is the first that starts from now.
        val next = entries?.firstOrNull { it.start >= (entry?.end ?: now) }

        infoNow.text = if (entry != null) "${EpgUtils.formatTime(this, entry.start)} - ${EpgUtils.formatTime(this, entry.end)}   ${entry.title}" else getString(if (entries == null) R.string.el_cargando else R.string.el_no_info)
        infoNext.text = if (next != null) "${EpgUtils.formatTime(this, next.start)}   ${next.title}" else ""
    }

    fun updateClock() {
        val now = System.currentTimeMillis()
        clockView.text = "${EpgUtils.formatTime(this, now)} | ${SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date(now))}"
    }

    // ═══════════════════════════════════════════════════════════════
    //  Playback
    // ═══════════════════════════════════════════════════════════════

    fun findCurrentIndex(): Int? {
        // Returns the position of the playing stream, checking the selected position first before
        // scanning. Returns null when nothing plays or the stream is not in the current list.
        val id = currentStream?.streamId ?: return null
        if (streamAt(selectedIndex)?.streamId == id) return selectedIndex
        return streamIndexes.indices.firstOrNull { streamAt(it)?.streamId == id }
    }

    /**
     * Jumps the selection to the first stream of the previous or next group and wraps at both
     * ends. In favourites mode every row is in group -1, so it always lands on position 0.
     */
    fun cycleChannelInGroup(direction: Int) {
        if (streamIndexes.isEmpty()) return
        // Collects the positions where a group begins. With streamIndexes [1, 2, 4] in groups 0, 0
        // and 1, this gives [0, 2].
        val firstInGroup = (0 until streamIndexes.size).filter { i -> i == 0 || rowOfIndex(i) != rowOfIndex(i - 1) }
        val pos = firstInGroup.indexOfLast { it <= selectedIndex }
        // From position 1, pos is 0, and direction +1 gives group start 2. From group start 2, +1
        // wraps to 0.
        val target = ((pos.coerceAtLeast(0) + direction).mod(firstInGroup.size)).let { firstInGroup[it] }
        selectedIndex = target
        // For target position 2 with row index 4, the offset becomes 3, which is the header row of
        // that group.
        selectedGroupOffset = max(0, streamIndexes[target] - 1)
    }

    /**
     * Fullscreen zapping: moves a preview through the list with wrap-around and shows the info bar
     * for it. The actual switch is left to the task posted 450 ms later.
     */
    fun moveChannel(delta: Int) {
        if (streamIndexes.isEmpty()) return
        // Steps from the existing preview if there is one, otherwise from the playing stream,
        // otherwise from the list selection.
        val current = pendingSelection.takeIf { it >= 0 } ?: findCurrentIndex() ?: selectedIndex
        pendingSelection = (current + delta).mod(streamIndexes.size)
        selectedIndex = pendingSelection
        showInfoPanel()
        // Each press removes the previous pending post, so a quick run of presses leaves one
        // switch pending, for the last channel.
        handler.removeCallbacks(channelSwitchTask)
        handler.postDelayed(channelSwitchTask, 450)
        scheduleRefresh()
    }

    /**
     * Makes the stream current, resets all retry state, starts playback on the primary URL, saves
     * it as the last stream and refreshes the screen.
     */
    fun switchChannel(stream: LiveStream) {
        currentStream = stream
        // The header uses the group of the selected row when it is this stream. Otherwise it uses
        // the first category that contains the stream, and if none does, defaultTitle.
        val landedIndex = if (streamAt(selectedIndex)?.streamId == stream.streamId) rowOfIndex(selectedIndex)
            else categories.indexOfFirst { g -> g.items.any { (it as LiveStream).streamId == stream.streamId } }
        headerTitle = if (favoritesMode) getString(R.string.el_favoritos) else if (landedIndex >= 0) categoryLabel(landedIndex) else defaultTitle

        playerInitialized = false
        retryStarted = false
        retryCount = 0
        // Retry and reconnect tasks for the previous channel are cancelled, so they do not act on
        // this one.
        handler.removeCallbacks(reconnectTask)
        handler.removeCallbacks(retryTask)
        noticeView.isVisible = false
        playerView.isVisible = true
        startPlayback(stream, byId = false)
        prefs.setLastStream(stream.streamId)
        // A new reconnect check is posted 30 s after each channel start.
        handler.postDelayed(reconnectTask, 30_000)
        refreshUi()
        scheduleRefresh()
        if (fullscreenMode) showInfoPanel()
    }

    /** Resuelve la URL del canal y la carga en el player; [byId] usa la URL alternativa. */
    fun startPlayback(stream: LiveStream, byId: Boolean) {
        // A direct URL always wins. Otherwise byId picks the TS address over the live address,
        // both built from the stream id and the saved credentials.
        val canPlayDirect = stream.directUrl
        val url = canPlayDirect ?: if (byId) {
            HostCache.buildTsUrl(stream.streamId, prefs.user, prefs.pass)
        } else {
            HostCache.buildLiveUrl(stream.streamId, prefs.user, prefs.pass)
        }
        val itemBuilder = MediaItem.Builder().setUri(url)
        // Declares HLS only for the built live address, so the player's default source factory
        // parses it as HLS.
        if (!byId && canPlayDirect == null) itemBuilder.setMimeType("application/x-mpegURL")
        val item = itemBuilder.build()

        // The old item is stopped and cleared before the new source is set. With no player yet,
        // nothing is loaded, but the spinner still shows.
        player?.let { ep ->
            ep.stop(); ep.clearMediaItems()
            // A direct URL whose path before any query ends in .m3u8 goes through the dedicated
            // HLS factory. Everything else goes through setMediaItem.
            val useHls = !byId && canPlayDirect != null &&
                url.substringBefore('?').endsWith(".m3u8", ignoreCase = true)
            val factory = hlsFactory
            if (useHls && factory != null) {
                ep.setMediaSource(factory.createMediaSource(item))
            } else {
                ep.setMediaItem(item)
            }
            ep.prepare(); ep.setPlayWhenReady(true)
        }
        loadingView.isVisible = true
    }

    /**
     * retryStarted records that the alternate address has been tried for this channel. retryCount
     * counts later failures. switchChannel resets both.
     */
    var retryStarted = false
    @JvmField var retryCount = 0

    /**
     * The first failure of a stream that never started switches to the alternate address. Each
     * later failure counts up and is retried after a growing delay.
     */
    fun retryPlayback() {
        val stream = currentStream ?: return
        handler.removeCallbacks(retryTask)
        // playerInitialized tells a stream that had been playing from one that never started, and
        // only the second kind shows the error or stops retrying.
        val isLive = playerInitialized
        if (!isLive && !retryStarted) {
            retryStarted = true
            startPlayback(stream, byId = true)
        } else {
            retryCount++
            if (!isLive) {
                // Reporta el canal una vez por sesión, con un cooldown de 30 min por canal.
                if (retryCount == 1) {
                    val now = System.currentTimeMillis()
                    val last = lastRequestTimes[stream.streamId] ?: 0L
                    // 1_800_000 ms is 30 minutes. The report runs in lifecycleScope, so it is tied
                    // to this activity's lifecycle.
                    if (now - last >= 1_800_000L) {
                        lastRequestTimes[stream.streamId] = now
                        val title = headerTitle
                        lifecycleScope.launch { StreamAutoReportTask(this@TvEl, stream, title).run() }
                    }
                }
                noticeView.text = "⚠  " + getString(R.string.live_error)
                noticeView.isVisible = true
                // After the fourth failure of a stream that never started, the spinner hides and
                // no further retry is posted.
                if (retryCount > 3) { loadingView.isVisible = false; return }
            }
            // The delay is retryCount times 2 s, capped at 8 s: 2, 4 and 6 s, then 8 s for every
            // later retry.
            handler.postDelayed(retryTask, (retryCount * 2000L).coerceAtMost(8000L))
        }
    }

    // ═══════════════════════════════════════════════════════════════
    //  setupContent — construye la UI TV
    // ═══════════════════════════════════════════════════════════════

    override fun createLifecycleHelper(): EventDispatcher6 = EventDispatcher6(this, null, TvCallback(this, 3), 2)

    /**
     * Builds the whole UI once: the player and overlays, the ten-row list panel, the info bar, the
     * guide and the category menu, in that stacking order. Each row's views are kept in the lists
     * the render methods fill.
     */
    override fun attachContent(cuerpo: FrameLayout) {
        // Keeps the display on while this screen is in front.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        val layout = FrameLayout(this).apply { setBackgroundColor(-15987700) }

        playerView = PlayerView(this).apply {
            useController = false; resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
            setShutterBackgroundColor(-16777216); isFocusable = false; isFocusableInTouchMode = false
            visibility = View.INVISIBLE
        }
        layout.addView(playerView, FrameLayout.LayoutParams(settings.fillSize, settings.fillSize))

        loadingView = ProgressBar(this).apply {
            isIndeterminate = true; indeterminateTintList = ColorStateList.valueOf(-13383440)
            visibility = View.GONE
        }
        layout.addView(loadingView, FrameLayout.LayoutParams(settings.dpToPx(72), settings.dpToPx(72), Gravity.CENTER))

        noticeView = settings.textByVariant(getString(R.string.el_ok_ver), 30, -2960686, false, 3).apply {
            gravity = Gravity.CENTER; setPadding(settings.dpToPx(20), 0, settings.dpToPx(20), 0)
        }
        layout.addView(noticeView, FrameLayout.LayoutParams(settings.dpToPx(1100), settings.wrapSize, Gravity.CENTER))
        cuerpo.addView(layout, FrameLayout.LayoutParams(settings.fillSize, settings.fillSize))

        // ── Modo 1: panel de lista ──
        leftPanel = FrameLayout(this)
        leftPanel.addView(View(this).apply { background = settings.solidBox(-234420473, 40, 2, -13882324) },
            settings.layoutParams(68, 44, 600, 991))
        // Each list row is placed 90 units below the previous one, starting at 67, so row 9 sits
        // at 877.
        repeat(10) { i ->
            val container = FrameLayout(this)
            val logo = ImageView(this).apply { background = settings.solidBox(-15066596, 8, 0, 0); isFocusable = false }
            container.addView(logo, settings.layoutParams(16, 11, 63, 63))
            val dot = settings.textByVariant("", 31, -12743681, true, 1).apply { gravity = Gravity.CENTER_VERTICAL }
            container.addView(dot, settings.layoutParams(106, 0, 470, 85))
            val num = settings.textByVariant("", 30, -1, true, 1).apply { gravity = Gravity.CENTER_VERTICAL }
            container.addView(num, settings.layoutParams(106, 0, 440, 85))
            val epg = settings.textByVariant("", 16, -13250469, true, 1).apply { gravity = Gravity.CENTER_VERTICAL }
            container.addView(epg, settings.layoutParams(106, 46, 70, 28))
            val name = settings.textByVariant("", 22, -2960686, false, 1).apply { gravity = Gravity.CENTER_VERTICAL }
            container.addView(name, settings.layoutParams(173, 44, 400, 30))
            val bar = View(this).apply { background = settings.solidBox(-14013910, 3, 0, 0) }
            container.addView(bar, settings.layoutParams(106, 77, 468, 5))
            val progress = View(this).apply { background = settings.linearGradient(intArrayOf(-7453441, -13383440), 3) }
            container.addView(progress, settings.layoutParams(106, 77, 0, 5))
            val fav = settings.imageIcon(R.drawable.el_ic_estrella_llena, -14040)
            container.addView(fav, settings.layoutParams(552, 29, 26, 26))
            leftPanel.addView(container, settings.layoutParams(74, i * 90 + 67, 590, 85))
            // The highlight drawable is created per row and kept, not attached, so that the
            // selected state can apply it later.
            channelRows += ListRow(container, settings.solidBox(-16703177, 14, 2, -13383440), logo, dot, num, epg, name, bar, progress, fav)
        }
        centerMessage = settings.textByVariant("", 28, -6645094, false, 4).apply { gravity = Gravity.CENTER; isVisible = false }
        leftPanel.addView(centerMessage, settings.layoutParams(90, 300, 556, 220))
        hintLeft = settings.textByVariant("", 24, -1754827, true, 1).apply { gravity = Gravity.CENTER_VERTICAL; isVisible = false }
        leftPanel.addView(hintLeft, settings.layoutParams(94, 967, 250, 50))
        hintRight = settings.textByVariant("", 24, -6645094, false, 1).apply { gravity = Gravity.CENTER_VERTICAL or Gravity.END }
        leftPanel.addView(hintRight, settings.layoutParams(400, 967, 245, 50))
        cuerpo.addView(leftPanel, FrameLayout.LayoutParams(settings.fillSize, settings.fillSize))

        // ── Modo 2: info panel ──
        infoPanel = FrameLayout(this)
        infoPanel.addView(View(this).apply { background = settings.solidBox(-234420473, 30, 2, -13882324) }, settings.layoutParams(698, 838, 1195, 197))
        infoNumber = settings.textByVariant("", 30, -2960686, true, 1).apply { gravity = Gravity.CENTER }
        infoPanel.addView(infoNumber, settings.layoutParams(712, 856, 85, 138))
        infoLogo = ImageView(this).apply { background = settings.solidBox(-15066596, 12, 0, 0); isFocusable = false }
        infoPanel.addView(infoLogo, settings.layoutParams(807, 856, 138, 138))
        infoName = settings.textByVariant("", 50, -1, true, 1).apply { gravity = Gravity.CENTER_VERTICAL }
        infoPanel.addView(infoName, settings.layoutParams(975, 846, 880, 70))
        infoPanel.addView(settings.textByVariant(getString(R.string.el_ahora), 27, -13250469, true, 1).apply { gravity = Gravity.CENTER_VERTICAL }, settings.layoutParams(975, 916, 145, 40))
        infoNow = settings.textByVariant("", 27, -1, false, 1).apply { gravity = Gravity.CENTER_VERTICAL }
        infoPanel.addView(infoNow, settings.layoutParams(1125, 916, 740, 40))
        infoPanel.addView(settings.textByVariant(getString(R.string.el_siguiente), 27, -14040, true, 1).apply { gravity = Gravity.CENTER_VERTICAL }, settings.layoutParams(975, 961, 145, 40))
        infoNext = settings.textByVariant("", 27, -2960686, false, 1).apply { gravity = Gravity.CENTER_VERTICAL }
        infoPanel.addView(infoNext, settings.layoutParams(1125, 961, 390, 40))
        clockView = settings.textByVariant("", 25, -6645094, false, 1).apply { gravity = Gravity.CENTER_VERTICAL or Gravity.END }
        infoPanel.addView(clockView, settings.layoutParams(1521, 990, 340, 40))
        cuerpo.addView(infoPanel, FrameLayout.LayoutParams(settings.fillSize, settings.fillSize))

        // ── Guía / Programación ──
        guidePanel = FrameLayout(this).apply { isVisible = false }
        guidePanel.addView(View(this).apply { background = settings.solidBox(-184088825, 30, 2, -13882324) }, settings.layoutParams(698, 44, 1192, 753))
        guidePanel.addView(settings.textByVariant(getString(R.string.el_guia), 30, -1, true, 1).apply { gravity = Gravity.CENTER }, settings.layoutParams(721, 46, 1163, 40))
        // Guide rows are 78 units apart and start at 90, which matches the five entries
        // renderGuide fills.
        repeat(5) { i ->
            val container = FrameLayout(this)
            val time = settings.textByVariant("", 26, -6645094, false, 1).apply { gravity = Gravity.CENTER_VERTICAL }
            container.addView(time, settings.layoutParams(24, 0, 330, 70))
            val title = settings.textByVariant("", 28, -1, true, 1).apply { gravity = Gravity.CENTER_VERTICAL }
            container.addView(title, settings.layoutParams(360, 0, 780, 70))
            guidePanel.addView(container, settings.layoutParams(713, i * 78 + 90, 1164, 70))
            guideRows += GuideRow(container, settings.solidBox(-16703177, 12, 2, -13383440), time, title)
        }
        guideEmptyView = settings.textByVariant(getString(R.string.el_sin_prog), 30, -6645094, false, 1).apply { gravity = Gravity.CENTER }
        guidePanel.addView(guideEmptyView, settings.layoutParams(713, 94, 1164, 40))
        guidePanel.addView(View(this).apply { setBackgroundColor(-13383440) }, settings.layoutParams(713, 482, 1164, 2))
        guidePanel.addView(View(this).apply { background = settings.solidBox(-15066596, 14, 0, 0) }, settings.layoutParams(730, 514, 330, 186))
        guideLogo = ImageView(this).apply { isFocusable = false }
        guidePanel.addView(guideLogo, settings.layoutParams(820, 532, 150, 150))
        guideTitle = settings.textByVariant("", 32, -1, true, 1)
        guidePanel.addView(guideTitle, settings.layoutParams(1085, 512, 770, 46))
        guideTime = settings.textByVariant("", 26, -14040, false, 1)
        guidePanel.addView(guideTime, settings.layoutParams(1085, 562, 770, 38))
        guideDescription = settings.textByVariant("", 25, -2960686, false, 5).apply { setLineSpacing(0f, 1.1f) }
        guidePanel.addView(guideDescription, settings.layoutParams(1085, 606, 770, 170))
        cuerpo.addView(guidePanel, FrameLayout.LayoutParams(settings.fillSize, settings.fillSize))

        // ── Categorías ──
        categoriesPanel = FrameLayout(this).apply { isVisible = false }
        categoriesPanel.addView(View(this).apply { background = settings.solidBox(-15329770, 24, 2, -13882324) }, settings.layoutParams(571, 151, 779, 779))
        categoriesPanel.addView(settings.textByVariant(getString(R.string.el_categorias), 34, -1, true, 1).apply { gravity = Gravity.CENTER }, settings.layoutParams(571, 160, 779, 52))
        // Category rows are 75 units apart and start at 219, which matches the nine entries
        // renderCategories fills.
        repeat(9) { i ->
            val row = settings.textByVariant("", 28, -1, false, 1).apply { gravity = Gravity.CENTER_VERTICAL; setPadding(settings.dpToPx(24), 0, settings.dpToPx(16), 0) }
            categoriesPanel.addView(row, settings.layoutParams(589, i * 75 + 219, 745, 67))
            categoryRows += CatRow(row, settings.solidBox(-16703177, 12, 2, -13383440))
        }
        cuerpo.addView(categoriesPanel, FrameLayout.LayoutParams(settings.fillSize, settings.fillSize))

        updateClock()
        statusMessage = getString(R.string.el_cargando)
        if (::centerMessage.isInitialized) refreshUi()
    }

    /**
     * Back closes the category menu, then the guide, then returns from the list to fullscreen when
     * a channel plays. Only after that does it ask to leave.
     */
    override fun handleBack(): Boolean {
        if (categoryMenuOpen) {
            categoryMenuOpen = false
            updateVisibility()
            return true
        }
        if (guideOpen) {
            guideOpen = false
            updateVisibility()
            return true
        }
        if (!fullscreenMode && currentStream != null) {
            setFullscreenMode(true)
            return true
        }
        // Returning false with an empty list lets the base class handle Back without a
        // confirmation.
        if (allStreams.isEmpty()) return false
        TvHelpers.showConfirm(this, getString(R.string.el_tv_en_vivo), getString(R.string.el_salir_seccion, defaultTitle),
            getString(R.string.el_salir), getString(R.string.el_cancelar), onConfirm = TvCallback(this, 0))
        return true
    }

    /**
     * Creates and configures the player, attaches it to playerView, registers the watchdog and the
     * event dispatcher, and then starts the channel load once.
     */
    override fun setupContent() {
        val dataSourceFactory = DefaultHttpDataSource.Factory()
        // Cross-protocol redirects are allowed so that a stream redirecting between http and https
        // still loads.
        dataSourceFactory.setAllowCrossProtocolRedirects(true)
        dataSourceFactory.setUserAgent("LantaTix")
        val factory = HlsMediaSource.Factory(dataSourceFactory)
        // Chunkless preparation is turned off, so the HLS source does not prepare from the
        // playlist alone.
        factory.setAllowChunklessPreparation(false)
        hlsFactory = factory
        val renderers = DefaultRenderersFactory(this)
        renderers.setExtensionRendererMode(2)
        val builder = ExoPlayer.Builder(this, renderers)
        builder.setMediaSourceFactory(DefaultMediaSourceFactory(dataSourceFactory))
        builder.setLoadControl(BufferAwareAdaptiveSelection(1500, 5000, 15000, 30000, 3000))
        // Wake mode 2 is media3's network wake mode, which keeps Wi-Fi and CPU locks while
        // playing.
        builder.setWakeMode(2)
        builder.setAudioAttributes(AudioAttributes.Builder().setContentType(3).build(), true)
        val exo = builder.build()
        playerView.player = exo
        // The watchdog listens to the player and also observes the activity lifecycle, so it
        // follows both.
        val watchdog = PlaybackWatchdog(this, exo, TvCallback(this, 1), TvCallback(this, 2))
        exo.addListener(watchdog)
        lifecycle.addObserver(watchdog)
        // Track type 3 is media3's text type, so subtitles are disabled, and video is limited to
        // 1920x1080.
        val params = exo.trackSelectionParameters.buildUpon().setTrackTypeDisabled(3, true)
        params.setMaxVideoSize(1920, 1080)
        exo.trackSelectionParameters = params.build()
        exo.addListener(PlayerEventDispatcher4(this, 17))
        player = exo
        // The flag keeps the load task to one launch even if setupContent runs again.
        if (!loadStarted) {
            loadStarted = true
            lifecycleScope.launch { TvLoadTask.run(this@TvEl) }
        }
    }

    override fun getScreenName(): String = getString(R.string.el_tv_en_vivo)

    // ═══════════════════════════════════════════════════════════════
    //  Keys
    // ═══════════════════════════════════════════════════════════════

    override fun handleKey(e: KeyEvent): Boolean {
        // OK-type keys are tracked from down to up to tell a short press from a long press, and
        // every OK event is consumed.
        val k = e.keyCode
        if (k == KeyEvent.KEYCODE_DPAD_CENTER || k == KeyEvent.KEYCODE_ENTER || k == KeyEvent.KEYCODE_BUTTON_A || k == KeyEvent.KEYCODE_NUMPAD_ENTER) {
            if (e.action == KeyEvent.ACTION_DOWN) {
                // A press counts as long after a long-press flag or the sixth auto-repeat. If
                // neither happens, release at 650 ms or later also counts as long.
                // longPressHandled keeps the release from firing the short action afterwards.
                if (e.repeatCount == 0) { okKeyDown = true; longPressHandled = false }
                else if (okKeyDown && !longPressHandled && (e.isLongPress || e.repeatCount >= 6)) handleLongOk()
            } else if (e.action == KeyEvent.ACTION_UP) {
                if (okKeyDown && !longPressHandled) {
                    if (e.eventTime - e.downTime >= 650) handleLongOk() else onOkPressed()
                }
                okKeyDown = false
            }
            return true
        }
        // Keys outside the set pass on unhandled, while up events of handled keys are consumed
        // without action.
        if (k !in handledKeyCodes) return false
        if (e.action != KeyEvent.ACTION_DOWN) return true

        if (categoryMenuOpen) {
            // The count includes the all-channels entry. Up and Down wrap only on a fresh press,
            // so a held key stops at the ends. Page keys move nine, one screen of rows.
            val count = categories.size + 1
            when (k) {
                KeyEvent.KEYCODE_DPAD_UP -> categorySelection = if (categorySelection > 0) categorySelection - 1 else if (e.repeatCount == 0) count - 1 else 0
                KeyEvent.KEYCODE_DPAD_DOWN -> categorySelection = if (categorySelection < count - 1) categorySelection + 1 else if (e.repeatCount == 0) 0 else count - 1
                KeyEvent.KEYCODE_PAGE_UP, KeyEvent.KEYCODE_CHANNEL_UP -> categorySelection = (categorySelection - 9).coerceAtLeast(0)
                KeyEvent.KEYCODE_PAGE_DOWN, KeyEvent.KEYCODE_CHANNEL_DOWN -> categorySelection = (categorySelection + 9).coerceAtMost(count - 1)
                KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_NUMPAD_3 -> {
                    if (e.repeatCount == 0) { categoryMenuOpen = false; updateVisibility() }
                }
            }
            // The menu is redrawn only if this key did not close it.
            if (categoryMenuOpen) { renderCategories() }
            return true
        }

        if (guideOpen) {
            // Guide navigation never wraps. A fresh Menu press switches straight to the category
            // menu.
            val count = upcomingPrograms().size
            when (k) {
                KeyEvent.KEYCODE_DPAD_UP -> if (guideSelection > 0) guideSelection--
                KeyEvent.KEYCODE_DPAD_DOWN -> if (guideSelection < count - 1) guideSelection++
                KeyEvent.KEYCODE_INFO, KeyEvent.KEYCODE_GUIDE -> {
                    if (e.repeatCount == 0) { guideOpen = false; updateVisibility() }
                }
                KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_NUMPAD_3 -> {
                    if (e.repeatCount == 0) openCategories()
                }
            }
            if (guideOpen) { renderGuide() }
            return true
        }

        // In fullscreen, every arrow or channel key previews a neighbour through moveChannel.
        // Favourite, category and guide keys first leave fullscreen, and leaving commits any
        // preview.
        if (fullscreenMode) {
            when (k) {
                KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_LEFT -> moveChannel(-1)
                KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT -> moveChannel(1)
                KeyEvent.KEYCODE_PAGE_UP -> moveChannel(-1)
                KeyEvent.KEYCODE_PAGE_DOWN -> moveChannel(1)
                KeyEvent.KEYCODE_CHANNEL_UP -> moveChannel(-1)
                KeyEvent.KEYCODE_CHANNEL_DOWN -> moveChannel(1)
                KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_MEDIA_PLAY, KeyEvent.KEYCODE_F1, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_NUMPAD_1 -> {
                    // Favourite toggles act on the previewed channel when there is one, otherwise
                    // on the playing channel.
                    if (e.repeatCount == 0) { val cs = streamAt(pendingSelection) ?: currentStream; toggleFavorite(cs) }
                }
                KeyEvent.KEYCODE_F2, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_NUMPAD_2 -> {
                    if (e.repeatCount == 0) { setFullscreenMode(false); toggleFavorites() }
                }
                KeyEvent.KEYCODE_MEDIA_NEXT, KeyEvent.KEYCODE_MEDIA_PREVIOUS, KeyEvent.KEYCODE_MEDIA_REWIND, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> {
                    showInfoPanel()
                }
                KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_NUMPAD_3 -> {
                    if (e.repeatCount == 0) { setFullscreenMode(false); openCategories() }
                }
                KeyEvent.KEYCODE_GUIDE, KeyEvent.KEYCODE_INFO -> {
                    if (e.repeatCount == 0) { setFullscreenMode(false); openGuide() }
                }
            }
            return true
        }

        // ── MODO LISTA ──
        val groupCount = streamIndexes.size
        // Keys in list mode change the highlighted position only, and playback starts only through
        // OK. After any key, both refreshes are queued.
        when (k) {
            KeyEvent.KEYCODE_DPAD_UP -> moveSelection(-1, e)
            KeyEvent.KEYCODE_DPAD_DOWN -> moveSelection(1, e)
            // Left and Right jump between groups. When the key is held, only every third repeat
            // (0, 3, 6, and so on) acts, which slows the jumps.
            KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_MEDIA_PREVIOUS, KeyEvent.KEYCODE_MEDIA_REWIND -> { if (e.repeatCount % 3 == 0) cycleChannelInGroup(-1) }
            KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_MEDIA_NEXT, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> { if (e.repeatCount % 3 == 0) cycleChannelInGroup(1) }
            // Channel and page keys jump ten positions, one panel of rows, and clamp at the ends
            // instead of wrapping.
            KeyEvent.KEYCODE_CHANNEL_UP, KeyEvent.KEYCODE_PAGE_UP -> { if (groupCount > 0) selectedIndex = (selectedIndex - 10).coerceAtLeast(0) }
            KeyEvent.KEYCODE_CHANNEL_DOWN, KeyEvent.KEYCODE_PAGE_DOWN -> { if (groupCount > 0) selectedIndex = (selectedIndex + 10).coerceAtMost(groupCount - 1) }
            KeyEvent.KEYCODE_GUIDE, KeyEvent.KEYCODE_INFO -> { if (e.repeatCount == 0) openGuide() }
            KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_NUMPAD_3 -> { if (e.repeatCount == 0) openCategories() }
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_MEDIA_PLAY, KeyEvent.KEYCODE_F1, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_NUMPAD_1 -> { if (e.repeatCount == 0) toggleFavorite(streamAt(selectedIndex)) }
            KeyEvent.KEYCODE_F2, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_NUMPAD_2 -> { if (e.repeatCount == 0) toggleFavorites() }
        }
        refreshUi()
        scheduleRefresh()
        return true
    }

    /**
     * A fresh press past either end wraps around. A held key stops at the first or last channel
     * instead of cycling.
     */
    fun moveSelection(delta: Int, event: KeyEvent) {
        val count = streamIndexes.size
        if (count == 0) return
        var next = selectedIndex + delta
        if (next < 0) next = if (event.repeatCount == 0) count - 1 else 0
        else if (next >= count) next = if (event.repeatCount != 0) count - 1 else 0
        selectedIndex = next
    }

    fun onOkPressed() {
        // Position 0 in the menu is all channels, so choiceIndex -1 selects position 0. Any other
        // choice selects the first stream of that category.
        if (categoryMenuOpen) {
            val choiceIndex = categorySelection - 1
            categoryMenuOpen = false
            // Favourites mode is left first, so the rows are rebuilt by category before the group
            // is looked up.
            if (favoritesMode) { favoritesMode = false; scheduleRefresh(keepStreamId = -1L) }
            val newSelection = if (choiceIndex >= 0) streamIndexes.indices.firstOrNull { rowOfIndex(it) == choiceIndex } ?: 0 else 0
            selectedIndex = newSelection
            // The offset is the header row of the chosen group. The fallback of 1 turns a missing
            // row into 0.
            selectedGroupOffset = if (choiceIndex >= 0) max(0, (streamIndexes.getOrNull(newSelection) ?: 1) - 1) else 0
            refreshUi()
            scheduleRefresh()
            updateVisibility()
            return
        }
        if (guideOpen) { guideOpen = false; updateVisibility(); return }
        if (fullscreenMode) { setFullscreenMode(false); return }
        val stream = streamAt(selectedIndex) ?: return
        // OK on the channel that is already playing opens its guide. On any other channel it
        // switches.
        if (currentStream?.streamId == stream.streamId) openGuide()
        else switchChannel(stream)
    }

    /**
     * A long OK confirms in the menus, and otherwise toggles the favourite of the previewed,
     * playing or highlighted channel.
     */
    fun handleLongOk() {
        longPressHandled = true
        when {
            categoryMenuOpen || guideOpen -> onOkPressed()
            fullscreenMode -> { val cs = streamAt(pendingSelection) ?: currentStream; toggleFavorite(cs) }
            else -> toggleFavorite(streamAt(selectedIndex))
        }
    }

    /**
     * Entering fullscreen is refused when nothing plays and closes both overlays. Leaving it plays
     * any previewed channel and moves the list highlight to the playing stream.
     */
    fun setFullscreenMode(enabled: Boolean) {
        if (enabled && currentStream == null) return
        fullscreenMode = enabled
        if (enabled) {
            guideOpen = false; categoryMenuOpen = false
            updateVisibility(); showInfoPanel()
        } else {
            val ps = streamAt(pendingSelection)
            if (ps != null) switchChannel(ps)
            pendingSelection = -1
            handler.removeCallbacks(channelSwitchTask)
            findCurrentIndex()?.let { selectedIndex = it }
            updateVisibility()
        }
        refreshUi(); scheduleRefresh()
    }

    fun openCategories() {
        if (categories.isEmpty()) return
        guideOpen = false
        categoryMenuOpen = true
        // Preselects the group of the highlighted channel, or all channels in favourites mode. A
        // scroll of sel - 4 puts it in the middle of the nine rows.
        val sel = if (favoritesMode || streamIndexes.isEmpty()) 0 else rowOfIndex(selectedIndex) + 1
        categorySelection = sel
        categoryScroll = max(0, sel - 4)
        updateVisibility(); renderCategories()
    }

    fun openGuide() {
        if (currentStream == null) return
        // The guide always opens at its first upcoming entry.
        guideOpen = true; guideSelection = 0; guideScroll = 0
        updateVisibility(); renderGuide(); scheduleRefresh()
    }

    /**
     * Restarts the five-second hide timer on every call, so the bar stays up while the user keeps
     * pressing keys.
     */
    fun showInfoPanel() {
        infoPanel.isVisible = true
        renderInfoPanel()
        handler.removeCallbacks(hideInfoTask)
        handler.postDelayed(hideInfoTask, 5000)
    }

    fun updateVisibility() {
        leftPanel.isVisible = !fullscreenMode
        guidePanel.isVisible = !fullscreenMode && guideOpen
        categoriesPanel.isVisible = !fullscreenMode && categoryMenuOpen
        // In list mode the info bar stays visible and its hide timer is cancelled.
        if (!fullscreenMode) { handler.removeCallbacks(hideInfoTask); infoPanel.isVisible = true }
    }

    fun upcomingPrograms(): List<EpgEntry> {
        val stream = currentStream ?: return emptyList()
        val now = System.currentTimeMillis()
        // Keeps entries that have not ended yet, at most 48. A null cache gives an empty list.
        return epgFor(stream).orEmpty().filter { it.end > now }.take(48)
    }

    /**
     * The view tag remembers the URL last requested, with "-" meaning no logo, so redrawing the
     * same logo skips the reload. Without a URL the fallback action runs at once. Otherwise it is
     * passed to the image loader.
     */
    fun loadLogo(view: ImageView, stream: LiveStream, dp: Int) {
        val url = stream.streamIcon?.takeIf { it.isNotBlank() }
        if (view.tag == (url ?: "-")) return
        view.tag = url ?: "-"
        val fallback = ClickAction(view, this, dp, 11)
        if (url == null) { fallback.invoke(); return }
        // The color filter and padding are cleared before loading a real logo.
        view.clearColorFilter(); view.setPadding(0, 0, 0, 0)
        MathUtils.loadImage(view, url, settings.dpToPx(dp), settings.dpToPx(dp), settings.dpToPx(10), ImageTagAction(view, url, fallback, 1))
    }

    // ═══════════════════════════════════════════════════════════════
    //  Ciclo de vida
    // ═══════════════════════════════════════════════════════════════

    override fun onDestroy() {
        // Removing all callbacks first stops queued tasks from touching the player after it is
        // released.
        handler.removeCallbacksAndMessages(null)
        player?.release()
        player = null
        super.onDestroy()
    }

    override fun onPause() {
        // The tick task runs only while the screen is resumed. onResume removes it before posting,
        // so there is never more than one copy.
        handler.removeCallbacks(tickTask)
        super.onPause()
    }

    override fun onRestart() {
        super.onRestart()
        val stream = currentStream
        if (stream != null) {
            // Resumes on the alternate address if the primary address had already failed, and
            // restarts the 30 s reconnect check.
            startPlayback(stream, retryStarted)
            handler.postDelayed(reconnectTask, 30_000)
        }
    }

    override fun onResume() {
        super.onResume()
        handler.removeCallbacks(tickTask)
        handler.post(tickTask)
    }

    override fun onStop() {
        // Pending retry, reconnect and channel-switch tasks are cancelled so that none of them
        // starts playback while the screen is stopped.
        handler.removeCallbacks(retryTask)
        handler.removeCallbacks(reconnectTask)
        handler.removeCallbacks(channelSwitchTask)
        player?.stop()
        super.onStop()
    }
}
