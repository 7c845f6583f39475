/*
 * Shows live TV over a full-screen player: a browse column with categories and their channels,
 * overlays for the channel label, controls, typed digits, spinners and messages. loadConfig
 * fetches the remote config, may update the host, stores the catalogue and runs
 * ChannelScreenLoader off the main thread to fill groups, allStreams and numberLabels.
 * updateSearchUi then rebuilds both lists. playChannel records the stream and calls playStream,
 * which builds an HLS or TS URL from HostCache and the saved credentials. handleStreamError
 * retries with growing delays. All timers share one main-thread handler, which is cleared in
 * onDestroy. dispatchKeyEvent adds digit entry and fullscreen zapping.
 */
package com.lantatix.canales.temas.kai

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ApiRepository
import app.core.AppUiUtils
import app.core.BaseActivity
import app.core.ChannelGroup16
import app.core.ChannelGroup8
import app.core.ChannelScreenLoader
import app.core.ChannelScreenState
import app.core.ChannelSection
import app.core.ClickDispatcher3
import app.core.DialogFactory
import app.core.HostCache
import app.core.ItemAdapter7
import app.core.KaiListBinder
import app.core.MainDialogs
import app.core.Pair2
import app.core.PlayerEventDispatcher4
import app.core.SearchActionListener
import app.core.SettingsStore
import app.core.ThemeManager
import app.core.TvKaiHandler
import app.core.TvKaiTask
import app.core.VodCatalog
import com.lantatix.canales.ActivationActivity
import com.lantatix.canales.model.LiveStream
import com.ziontv.tv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Live TV of the Kai theme: categories on the left, their numbered channels, and the player behind (viewMode 1 is fullscreen). */
class TvKaiActivity : BaseActivity() {

    /** A channel row: its number, its name and its logo. */
    class VCanal(@JvmField val labelView: TextView, @JvmField val badgeView: TextView, @JvmField val iconView: ImageView)

    /**
     * screenMode is static and mirrors viewMode, so it outlives this instance and is shared by
     * every TvKaiActivity.
     */
    companion object {
        const val INITIAL_INDEX = 0
        const val DEFAULT_INDEX = 0
        @JvmField var screenMode = 0

        /** The groups of the locked section, shown once the PIN is right. */
        @JvmStatic
        fun lockedGroups(activity: TvKaiActivity, section: ChannelGroup16): List<ChannelGroup8> =
            section.entries.filter { it.streams.isNotEmpty() }.mapIndexed { i, e -> ChannelGroup8(section.key + ":" + i, e.name, e.streams) }

        /** The same groups as sections of the channel screen (ChannelScreenLoader's adult and selected sections). */
        @JvmStatic
        fun buildCategories(activity: TvKaiActivity, section: ChannelGroup16): List<ChannelSection> =
            lockedGroups(activity, section).map { ChannelSection(it.categoryId, it.name, it.channels.filterIsInstance<LiveStream>()) }

        /** Rebuilds the category list and shows the search result or the selected category's channels. */
        @JvmStatic
        fun updateSearchUi(activity: TvKaiActivity) {
            val search = activity.searchCategory
            activity.clearButton.visibility = if (search == null) View.GONE else View.VISIBLE
            // A search result takes priority over the selected category; an out-of-range
            // selectedCategory yields an empty channel list instead of failing.
            activity.visibleStreams = search?.channels?.filterIsInstance<LiveStream>()
                ?: activity.groups.getOrNull(activity.selectedCategory)?.channels?.filterIsInstance<LiveStream>() ?: emptyList()
            activity.channels = activity.visibleStreams
            // New adapters are set on each call, which resets both lists, so callers follow with
            // scrollCategories or focusChannel to put focus back.
            activity.categoryList.adapter = ItemAdapter7(activity.groups, { _: Any?, _: Any? -> activity.categoryRow() }, KaiListBinder(activity, 1))
            activity.channelList.adapter = ItemAdapter7(activity.visibleStreams, { _: Any?, _: Any? -> activity.channelRow() }, KaiListBinder(activity, 0))
        }

        /** Retries with the other URL form up to three times, then shows the error box. */
        @JvmStatic
        fun handleStreamError(activity: TvKaiActivity) {
            // Errors with no current stream are ignored.
            if (activity.currentStream == null) return
            if (activity.retryCount < 3) {
                activity.retryCount++
                activity.retrying = !activity.retrying
                // The delay grows with the count: 1500 ms, then 3000 ms, then 4500 ms, and each
                // retry flips retrying, which playStream(stream) uses to pick HLS or TS.
                activity.handler.postDelayed(activity.retryRunnable, activity.retryCount * 1500L)
            } else {
                // Reached on the fourth error after three retries; retryCount stays at 3 until
                // playChannel resets it.
                activity.cargandoVideo.visibility = View.GONE
                activity.errorCaja.visibility = View.VISIBLE
            }
        }
    }

    lateinit var prefs: SettingsStore
    lateinit var playerView: PlayerView
    lateinit var cargandoVideo: View
    lateinit var errorCaja: View
    lateinit var categoryList: RecyclerView
    lateinit var channelList: RecyclerView
    lateinit var searchButton: View
    lateinit var clearButton: View
    lateinit var typedDigits: TextView
    private lateinit var browse: View
    lateinit var girando: View
    lateinit var vacio: TextView
    private lateinit var label: TextView
    private lateinit var controls: View

    @JvmField val handler = Handler(Looper.getMainLooper())
    /**
     * Posted by handleStreamError and removed by playStream, so starting any stream cancels a
     * pending retry.
     */
    @JvmField val retryRunnable = TvKaiTask(this, 2)
    private val labelTask = TvKaiTask(this, 1)
    private val numberTask = TvKaiTask(this, 4)
    private val reportTask = TvKaiTask(this, 5)

    /**
     * Null after onDestroy; playStream and the lifecycle methods check for it.
     */
    @JvmField var player: ExoPlayer? = null
    @JvmField var currentStream: LiveStream? = null
    /**
     * Cleared whenever playChannel starts a stream.
     */
    @JvmField var pendingSelection: Long? = null
    @JvmField var groups: List<ChannelGroup8> = emptyList()
    @JvmField var sections: List<ChannelGroup16> = emptyList()
    @JvmField var currentCategory: ChannelGroup16? = null
    @JvmField var searchCategory: ChannelGroup8? = null
    /**
     * Index into groups of the category whose channels are shown when no search is active.
     */
    @JvmField var selectedCategory = 0
    @JvmField var allStreams: List<LiveStream> = emptyList()
    @JvmField var visibleStreams: List<LiveStream> = emptyList()
    /**
     * Always set to the same list as visibleStreams by updateSearchUi.
     */
    @JvmField var channels: List<LiveStream> = emptyList()
    @JvmField var groupNameByStream: MutableMap<Long, String> = HashMap()
    /** Channel numbers by stream id, from the remote config's "numeros". */
    @JvmField var numberLabels: Map<Long, String> = emptyMap()
    /**
     * LinkedHashSet keeps favourites in the order they were added when saved.
     */
    @JvmField var favorites: MutableSet<Long> = LinkedHashSet()
    @JvmField var lastQuery: String? = null
    /**
     * Holds at most the last four digits typed on the remote.
     */
    @JvmField var typedBuffer = ""
    /**
     * 0 shows the browse column over the player, 1 the player alone; changed only through
     * setScreenMode.
     */
    @JvmField var viewMode = 0
    /**
     * Checked before opening the "__lock__" group; while false a click on that group opens the PIN
     * dialog.
     */
    @JvmField var unlocked = false
    @JvmField var busy = false
    @JvmField var returningToTop = false
    @JvmField var retrying = false
    @JvmField var streamOptions = false
    @JvmField var streamReady = false
    @JvmField var retryCount = 0

    val currentChannel: LiveStream? get() = currentStream
    val pendingSwitch: Long? get() = pendingSelection

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        prefs = SettingsStore(this)
        // Unactivated installs go to ActivationActivity and stop here, before any view or player
        // exists.
        if (!prefs.isActivated()) { startActivity(Intent(this, ActivationActivity::class.java)); finish(); return }
        if (prefs.getHost().isNotBlank()) HostCache.setHost(prefs.getHost())
        // Only Long entries are kept from the saved favourites.
        favorites = prefs.getFavorites().filterIsInstance<Long>().toMutableSet()
        // Keeps the screen from dimming while TV is playing.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The layout must exist before the player, because buildLayout is where playerView is
        // assigned.
        setContentView(buildLayout())
        val exo = ExoPlayer.Builder(this).build()
        exo.addListener(PlayerEventDispatcher4(this, 21))
        playerView.player = exo
        player = exo
        loadConfig()
    }

    private fun text(size: Float, color: Int): TextView = TextView(this).apply { textSize = size; setTextColor(color); maxLines = 1 }

    private fun button(text: String, onClick: () -> Unit): TextView = text(18f, Color.WHITE).apply {
        this.text = text; isFocusable = true; isClickable = true; setPadding(24, 10, 24, 10)
        // Focus gives the row a translucent white background and losing it clears it, which is how
        // the remote's position is shown.
        setOnFocusChangeListener { v, f -> v.setBackgroundColor(if (f) 0x55FFFFFF else 0) }
        setOnClickListener { onClick() }
    }

    fun categoryRow(): View = text(18f, Color.WHITE).apply { isFocusable = true; setPadding(24, 14, 24, 14); layoutParams = RecyclerView.LayoutParams(-1, -2) }

    fun channelRow(): View {
        val row = LinearLayout(this).apply { gravity = Gravity.CENTER_VERTICAL; isFocusable = true; setPadding(16, 8, 16, 8); layoutParams = RecyclerView.LayoutParams(-1, -2) }
        val number = text(16f, -5000269)
        val logo = ImageView(this)
        val name = text(18f, Color.WHITE)
        row.addView(number, LinearLayout.LayoutParams(80, -2))
        row.addView(logo, LinearLayout.LayoutParams(72, 48))
        row.addView(name, LinearLayout.LayoutParams(0, -2, 1f).apply { marginStart = 16 })
        row.setOnFocusChangeListener { v, f -> v.setBackgroundColor(if (f) 0x55FFFFFF else 0) }
        row.tag = VCanal(number, name, logo)
        return row
    }

    private fun buildLayout(): View {
        // Children draw in the order added: the player at the back, then the browse column, then
        // the label, controls, digits, spinners, error and message on top.
        val root = FrameLayout(this).apply { setBackgroundColor(Color.BLACK) }
        playerView = PlayerView(this).apply { useController = false; isFocusable = false }
        root.addView(playerView, FrameLayout.LayoutParams(-1, -1))
        val column = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; setBackgroundColor(0xD0000000.toInt()); setPadding(40, 30, 40, 20) }
        val bar = LinearLayout(this).apply { gravity = Gravity.CENTER_VERTICAL }
        bar.addView(text(24f, Color.WHITE).apply { setText(R.string.kai_canales_tv) })
        // A zero-width view with weight 1 pushes the clear and search buttons to the right end.
        bar.addView(View(this), LinearLayout.LayoutParams(0, 1, 1f))
        // Clearing drops the search group, rebuilds the lists from the selected category and
        // returns focus to it.
        clearButton = button("\u2715") { searchCategory = null; updateSearchUi(this); scrollCategories(null) }.apply { visibility = View.GONE }
        bar.addView(clearButton)
        searchButton = button("\ud83d\udd0d  " + getString(R.string.kai_buscar)) {
            showSearchDialog()
        }
        bar.addView(searchButton)
        column.addView(bar, LinearLayout.LayoutParams(-1, -2))
        val lists = LinearLayout(this)
        categoryList = RecyclerView(this).apply { layoutManager = LinearLayoutManager(this@TvKaiActivity); itemAnimator = null }
        lists.addView(categoryList, LinearLayout.LayoutParams(0, -1, 1f))
        // Channels get weight 2 against the categories' 1, so they take two thirds of the width;
        // item animations are off on both lists.
        channelList = RecyclerView(this).apply { layoutManager = LinearLayoutManager(this@TvKaiActivity); itemAnimator = null }
        lists.addView(channelList, LinearLayout.LayoutParams(0, -1, 2f))
        column.addView(lists, LinearLayout.LayoutParams(-1, 0, 1f))
        browse = column
        root.addView(column, FrameLayout.LayoutParams(-1, -1))
        label = text(26f, Color.WHITE).apply { visibility = View.GONE; setBackgroundColor(0xB0000000.toInt()); setPadding(30, 14, 30, 14) }
        root.addView(label, FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM or Gravity.START).apply { setMargins(40, 0, 0, 40) })
        val strip = LinearLayout(this).apply { visibility = View.GONE; setBackgroundColor(0xB0000000.toInt()) }
        // The empty lambda's listener is replaced right away by the ClickDispatcher3 listener.
        strip.addView(button("\u2922") {}.apply { setOnClickListener(ClickDispatcher3(TvKaiHandler(this@TvKaiActivity, 1), 18, this@TvKaiActivity)) })
        strip.addView(button("\u21bb") {}.apply { setOnClickListener(ClickDispatcher3(TvKaiHandler(this@TvKaiActivity, 2), 18, this@TvKaiActivity)) })
        controls = strip
        root.addView(strip, FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM or Gravity.END).apply { setMargins(0, 0, 40, 40) })
        typedDigits = text(48f, Color.WHITE).apply { visibility = View.GONE }
        root.addView(typedDigits, FrameLayout.LayoutParams(-2, -2, Gravity.TOP or Gravity.END).apply { setMargins(0, 40, 60, 0) })
        cargandoVideo = ProgressBar(this).apply { visibility = View.GONE }
        root.addView(cargandoVideo, FrameLayout.LayoutParams(-2, -2, Gravity.CENTER))
        errorCaja = text(20f, Color.WHITE).apply { setText(R.string.live_error); visibility = View.GONE }
        root.addView(errorCaja, FrameLayout.LayoutParams(-2, -2, Gravity.CENTER))
        girando = ProgressBar(this)
        root.addView(girando, FrameLayout.LayoutParams(-2, -2, Gravity.CENTER))
        vacio = text(20f, Color.WHITE).apply { gravity = Gravity.CENTER; maxLines = 4; visibility = View.GONE }
        root.addView(vacio, FrameLayout.LayoutParams(-1, -2, Gravity.CENTER))
        return root
    }

    /** Loads the remote config and the account's channels into categories; a failure retries after 6 s. */
    fun loadConfig() {
        girando.visibility = View.VISIBLE
        vacio.visibility = View.GONE
        lifecycleScope.launch {
            try {
                val config = ApiRepository.fetchRemoteConfig()
                val host = config.host.trim()
                // Only a non-empty host that differs from the cached one is applied, and it is
                // both cached and saved in prefs.
                if (host.isNotEmpty() && host != HostCache.host) { HostCache.host = host; prefs.host = host }
                // A disabled config stops loading and shows its block message, or an empty text
                // when it has none.
                if (!config.enabled) { girando.visibility = View.GONE; showMessage(config.blockMessage ?: ""); return@launch }
                val feed = VodCatalog.storeCatalog(prefs, config, VodCatalog.loadCatalog(prefs, false))
                // The loader runs on Dispatchers.Default, and its result is cast to
                // ChannelScreenState.
                val state = withContext(Dispatchers.Default, ChannelScreenLoader(feed, getString(R.string.el_todos_canales), this@TvKaiActivity, false, null)
                    as suspend CoroutineScope.() -> Any?) as ChannelScreenState
                @Suppress("UNCHECKED_CAST")
                sections = feed.categories as List<ChannelGroup16>
                currentCategory = feed.selected
                groups = state.sections.map { ChannelGroup8(it.id, it.name, it.channels) }
                groupNameByStream = HashMap(state.sectionNames)
                allStreams = state.channels
                numberLabels = state.numbers
                girando.visibility = View.GONE
                updateSearchUi(this@TvKaiActivity)
                // The intent's "stream_id" wins; otherwise the last stream saved by playChannel is
                // restored.
                val wanted = intent.getLongExtra("stream_id", prefs.getLastStream())
                allStreams.firstOrNull { it.streamId == wanted }?.let { s ->
                    selectedCategory = maxOf(0, groups.indexOfFirst { g -> g.channels.any { (it as LiveStream).streamId == s.streamId } })
                    // Called again so the list shows the category just chosen for the restored
                    // stream.
                    updateSearchUi(this@TvKaiActivity)
                    playChannel(s)
                    // The "kai_completa" extra opens the restored channel straight in fullscreen.
                    if (intent.getBooleanExtra("kai_completa", false)) setScreenMode(1)
                } ?: scrollCategories(null)
            } catch (e: kotlinx.coroutines.CancellationException) {
                // Cancellation is rethrown so a destroyed activity is not reported as a connection
                // error.
                throw e
            } catch (e: Exception) {
                girando.visibility = View.GONE
                vacio.setText(R.string.no_connection)
                vacio.visibility = View.VISIBLE
                // The search button gets focus so the remote still has a target while the list is
                // empty.
                searchButton.requestFocus()
                handler.postDelayed(TvKaiTask(this@TvKaiActivity, 3), 6000L)
            }
        }
    }

    /** The in-list search (name, number or group into a "busqueda" group); its button opens the full search. */
    fun showSearchDialog() {
        val holder = DialogFactory.create(this, getString(R.string.kai_buscar), null, 460)
        val field = EditText(this).apply { setText(lastQuery); setHint(R.string.kai_buscar_pista); setTextColor(Color.WHITE); setHintTextColor(-7498333); isSingleLine = true; imeOptions = EditorInfo.IME_ACTION_SEARCH }
        field.setOnEditorActionListener(SearchActionListener(holder, 0, TvKaiHandler(this, 5)))
        holder.content.addView(field, LinearLayout.LayoutParams(-1, -2))
        // Its only extra button opens BuscadorKaiActivity for a search over everything.
        DialogFactory.addButtons(holder, arrayOf(Pair2(getString(R.string.kai_buscar_todo), { startActivity(Intent(this, BuscadorKaiActivity::class.java)) })), false)
        AppUiUtils.showDialogSafely(holder.dialog)
        field.requestFocus()
    }

    /** Reloads when asked or when nothing is loaded yet. */
    fun maybeReload(force: Boolean) { if (force || groups.isEmpty()) loadConfig() }

    fun showMessage(message: String) {
        // Stops playback so the message is not shown over a running channel.
        player?.stop()
        vacio.text = message
        vacio.visibility = View.VISIBLE
    }

    /** The channel's number from the remote config, or null when it has none. */
    fun streamLabel(stream: LiveStream): String? = numberLabels[stream.streamId]

    fun channelNumber(stream: LiveStream): String? = streamLabel(stream)

    fun onCategoryClick(position: Int) {
        val group = groups.getOrNull(position) ?: return
        // The locked group needs the PIN first; the click ends here until unlocked is set.
        if (group.categoryId == "__lock__" && !unlocked) { MainDialogs.showPinDialog(this, false, null, null, TvKaiHandler(this, 0)); return }
        searchCategory = null
        selectedCategory = position
        updateSearchUi(this)
        // An empty category keeps focus on the categories; otherwise focus moves to its first
        // channel.
        if (visibleStreams.isEmpty()) scrollCategories(null) else scrollChannels(0)
    }

    fun onCategoryKey(position: Int, keyCode: Int, event: KeyEvent): Boolean {
        // Only a DPAD_RIGHT press moves into the channels, and only when there are any; other keys
        // go on to default handling.
        if (event.action != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_DPAD_RIGHT || visibleStreams.isEmpty()) return false
        focusChannel(0)
        return true
    }

    fun onChannelClick(stream: LiveStream) {
        // A second click on the channel already playing goes fullscreen instead of restarting it.
        if (stream.streamId == currentStream?.streamId) setScreenMode(1) else playChannel(stream)
    }

    fun onChannelLongClick(stream: LiveStream): Boolean { toggleFavorite(stream); return true }

    fun onChannelKey(view: View, position: Int, stream: LiveStream, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action != KeyEvent.ACTION_DOWN) return false
        // DPAD_LEFT goes back to the selected category, and MENU toggles the favourite, both
        // consumed.
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) { scrollCategories(null); return true }
        if (keyCode == KeyEvent.KEYCODE_MENU) { toggleFavorite(stream); return true }
        return false
    }

    fun scrollCategories(position: Int?) {
        val i = position ?: selectedCategory
        // With no groups there is no row to focus, so focus falls back to the search button.
        if (groups.isEmpty()) { searchButton.requestFocus(); return }
        categoryList.scrollToPosition(i)
        // The row's view holder exists only after the layout pass started by scrollToPosition, so
        // the lookup is posted.
        categoryList.post { categoryList.findViewHolderForAdapterPosition(i)?.itemView?.requestFocus() }
    }

    fun scrollChannels(position: Int) = focusChannel(position)

    fun focusChannel(position: Int) {
        if (visibleStreams.isEmpty()) return
        // Clamping covers a missing stream: selectStreamById passes -1 when the id isn't listed,
        // which focuses the first channel.
        val i = position.coerceIn(0, visibleStreams.size - 1)
        channelList.scrollToPosition(i)
        channelList.post { channelList.findViewHolderForAdapterPosition(i)?.itemView?.requestFocus() }
    }

    /** Plays [stream]; in fullscreen its number and name show for 4 s. */
    fun selectStream(stream: LiveStream) { if (viewMode == 1) playChannel(stream) else onChannelClick(stream) }

    fun selectStreamById(id: Long) { focusChannel(visibleStreams.indexOfFirst { it.streamId == id }) }

    fun playChannel(stream: LiveStream) {
        // The report task is rescheduled only when the stream actually changes, so it fires 60 s
        // after the last switch.
        if (stream.streamId != currentStream?.streamId) { handler.removeCallbacks(reportTask); handler.postDelayed(reportTask, 60000L) }
        currentStream = stream
        pendingSelection = null
        // A new channel starts with a fresh retry count and on the HLS form.
        retryCount = 0
        retrying = false
        // Saved so the next loadConfig can restore this stream when no "stream_id" extra is given.
        prefs.setLastStream(stream.streamId)
        playStream(stream, false)
        // Rebinds the rows so the list reflects the new current stream.
        channelList.adapter?.notifyDataSetChanged()
        if (viewMode == 1) setLabelVisible(true)
    }

    /**
     * Uses the retrying flag that handleStreamError flips, so successive retries alternate between
     * the two URL forms.
     */
    fun playStream(stream: LiveStream) = playStream(stream, retrying)

    /** Plays the stream as HLS, or as TS when [useTs] is set. */
    fun playStream(stream: LiveStream, useTs: Boolean) {
        val exo = player ?: return
        // Any pending retry is cancelled so it cannot replace the stream being started.
        handler.removeCallbacks(retryRunnable)
        streamReady = false
        errorCaja.visibility = View.GONE
        // Both URL forms carry the saved user and password.
        val url = if (useTs) HostCache.buildTsUrl(stream.streamId, prefs.getUser(), prefs.getPass())
        else HostCache.buildLiveUrl(stream.streamId, prefs.getUser(), prefs.getPass())
        exo.setMediaItem(MediaItem.fromUri(url))
        exo.playWhenReady = true
        exo.prepare()
    }

    /** 0 shows the lists over the player, 1 the player alone. */
    fun setScreenMode(mode: Int) {
        viewMode = mode
        screenMode = mode
        browse.visibility = if (mode == 1) View.GONE else View.VISIBLE
        // Leaving fullscreen hides the label and controls and refocuses the playing channel's row,
        // or the first row when there is none.
        if (mode == 1) setLabelVisible(true) else { setLabelVisible(false); selectStreamById(currentStream?.streamId ?: -1L) }
    }

    fun setMenuVisible(visible: Boolean) { browse.visibility = if (visible) View.VISIBLE else View.GONE }

    fun setLabelVisible(visible: Boolean) {
        val stream = currentStream
        // Hiding, or having no current stream, removes both the label and the control strip.
        if (!visible || stream == null) { label.visibility = View.GONE; controls.visibility = View.GONE; return }
        // For example, number "12" and name " News " give "12  News"; a channel without a number
        // shows only the name after two spaces.
        label.text = (streamLabel(stream) ?: "") + "  " + stream.name.trim()
        label.visibility = View.VISIBLE
        controls.visibility = View.VISIBLE
        // Each time the label is shown the hide timer restarts, so it stays up 4 s after the last
        // show.
        restartHideTimer()
    }

    fun hideOverlays() { setLabelVisible(false) }

    fun restartHideTimer() { handler.removeCallbacks(labelTask); handler.postDelayed(labelTask, 4000L) }

    fun toggleFavorite(stream: LiveStream) {
        // add returns false when the id is already present, so the same call either adds or
        // removes.
        val added = favorites.add(stream.streamId)
        if (!added) favorites.remove(stream.streamId)
        prefs.setFavorites(favorites)
        Toast.makeText(this, if (added) R.string.cr_agregado_favoritos else R.string.cr_quitado_favoritos, Toast.LENGTH_SHORT).show()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            val code = event.keyCode
            // Digits are taken before any view sees them, in either view mode.
            if (code in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9) {
                // Keeps the last four digits: "1234" followed by 5 becomes "2345".
                typedBuffer = (typedBuffer + (code - KeyEvent.KEYCODE_0)).takeLast(4)
                typedDigits.text = typedBuffer
                typedDigits.visibility = View.VISIBLE
                handler.removeCallbacks(numberTask)
                // The number task is pushed back on every digit, so it runs 1.5 s after the last
                // one.
                handler.postDelayed(numberTask, 1500L)
                return true
            }
            if (viewMode == 1 && (code == KeyEvent.KEYCODE_DPAD_UP || code == KeyEvent.KEYCODE_DPAD_DOWN)) {
                // Zapping uses the shown channels, or all channels when none are shown.
                val list = visibleStreams.ifEmpty { allStreams }
                if (list.isNotEmpty()) {
                    val i = list.indexOfFirst { it.streamId == currentStream?.streamId }
                    val d = if (code == KeyEvent.KEYCODE_DPAD_UP) -1 else 1
                    // Wraps in both directions: with 5 channels at index 0, up gives (-1 % 5 + 5)
                    // % 5 = 4, the last; a current stream not in the list starts at index 0.
                    playChannel(list[((if (i < 0) 0 else i + d) % list.size + list.size) % list.size])
                }
                return true
            }
            // OK or Enter in fullscreen shows the label, except while the control strip has focus
            // so its buttons still receive the press.
            if (viewMode == 1 && !controls.hasFocus() && (code == KeyEvent.KEYCODE_DPAD_CENTER || code == KeyEvent.KEYCODE_ENTER)) { setLabelVisible(true); return true }
        }
        return super.dispatchKeyEvent(event)
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // Back leaves fullscreen first, then clears an active search, and only then closes the
        // activity.
        when {
            viewMode == 1 -> setScreenMode(0)
            searchCategory != null -> clearButton.performClick()
            else -> super.onBackPressed()
        }
    }

    /**
     * Playback pauses when hidden and resumes on restart without reloading the stream.
     */
    override fun onStop() { player?.pause(); super.onStop() }
    override fun onRestart() { super.onRestart(); player?.play() }
    /**
     * Removing all handler callbacks before release keeps retry, label, number and report tasks
     * from running after the player is gone.
     */
    override fun onDestroy() { handler.removeCallbacksAndMessages(null); player?.release(); player = null; super.onDestroy() }
}
