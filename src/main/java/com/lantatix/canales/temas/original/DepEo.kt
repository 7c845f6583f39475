package com.lantatix.canales.temas.original

import android.graphics.Color
import android.media.ToneGenerator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.core.ActionTask
import app.core.BaseActivity
import app.core.Category7
import app.core.ChannelFilter
import app.core.EpgBundle
import app.core.EventPhase
import app.core.LiveChannelData
import app.core.PeriodicUpdater2
import app.core.RemoteConfigLoader2
import app.core.SettingsStore
import app.core.SportTab
import app.core.SportsHelper
import app.core.SportsSchedule
import app.core.Topic
import com.lantatix.canales.model.LiveStream
import com.ziontv.tv.R
import kotlinx.coroutines.launch

/** Deportes del tema Original: partidos de /api/partidos por pestaña, con avisos. */
class DepEo : BaseActivity() {

    companion object {
        const val defaultIndex = 0

        @JvmStatic
        fun applyStreamState(screen: DepEo, state: Map<Long, Category7>) = screen.applyStreamState(state)

        @JvmStatic
        fun updateSelection(screen: DepEo, data: LiveChannelData) {
            screen.streamList = data
            screen.showTabs(screen.buildTabs())
            screen.renderGrid()
        }

        /** Fase y marcador del partido; lo anterior a '|' es la fase. */
        fun buildGroupKey(event: Category7): String =
            EventPhase.phaseOf(event) + "|" + event.status + "|" + event.detail

        fun buildGroupKey(topic: Topic): String = topic.cachedInfo?.let { buildGroupKey(it) } ?: "pre|"
    }

    lateinit var root: FrameLayout
    lateinit var tabsRow: LinearLayout
    lateinit var grid: LinearLayout
    lateinit var ticker: TextView
    lateinit var notice: TextView
    private lateinit var progress: ProgressBar
    private lateinit var message: TextView
    private var store: SettingsStore? = null

    val handler = Handler(Looper.getMainLooper())
    val refreshTask = PeriodicUpdater2(this, 12)
    val hideOsdTask = Runnable { message.visibility = View.GONE; notice.visibility = View.GONE }

    lateinit var schedule: EpgBundle
    var extraItems: List<Topic> = emptyList()
    var channelFilter: ChannelFilter? = null
    var streamList: LiveChannelData? = null
    var toneEnabled = false
    var tickerPrimed = false
    var currentStream: LiveStream? = null
    var toneGenerator: ToneGenerator? = null
    var selectedTab = defaultIndex
    val liveStreamLookup = HashMap<String, String>()
    val eventsByStreamId = HashMap<Long, Category7>()
    val warnedSoon = HashSet<String>()
    val remindedKeys: MutableSet<String> by lazy {
        @Suppress("UNCHECKED_CAST")
        (ActionTask(this, 19).invoke() as MutableSet<String>)
    }
    val liveBanner = LiveBanner()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        root = FrameLayout(this).apply { setBackgroundColor(Color.BLACK) }
        val column = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; setPadding(32, 24, 32, 24) }
        ticker = TextView(this).apply { setTextColor(Color.WHITE); textSize = 16f }
        tabsRow = LinearLayout(this)
        grid = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        column.addView(ticker)
        column.addView(tabsRow)
        column.addView(ScrollView(this).apply { addView(grid) })
        root.addView(column)
        progress = ProgressBar(this)
        root.addView(progress, FrameLayout.LayoutParams(-2, -2, Gravity.CENTER))
        message = TextView(this).apply { setTextColor(Color.WHITE); textSize = 20f; visibility = View.GONE }
        root.addView(message, FrameLayout.LayoutParams(-2, -2, Gravity.CENTER))
        notice = TextView(this).apply {
            setTextColor(Color.WHITE); setBackgroundColor(0xCC000000.toInt()); setPadding(24, 12, 24, 12)
            visibility = View.GONE
        }
        root.addView(notice, FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        setContentView(root)
        lifecycleScope.launch { RemoteConfigLoader2(this@DepEo).loadRemoteConfig() }
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        toneGenerator?.release()
        super.onDestroy()
    }

    fun settings(): SettingsStore = store ?: SettingsStore(this).also { store = it }
    fun progressView(): ProgressBar = progress
    fun messageView(): TextView = message

    fun showBlockMessage(text: String) {
        message.text = text
        message.visibility = View.VISIBLE
    }

    fun showNotice(text: String) {
        notice.text = text
        notice.visibility = View.VISIBLE
        handler.removeCallbacks(hideOsdTask)
        handler.postDelayed(hideOsdTask, 6000L)
    }

    fun applyStreamState(state: Map<Long, Category7>) {
        eventsByStreamId.clear()
        eventsByStreamId.putAll(state)
    }

    fun buildGroupKey(event: Category7): String = Companion.buildGroupKey(event)
    fun buildGroupKey(topic: Topic): String = Companion.buildGroupKey(topic)

    /** "todos" takes every game, "vivo" the games in play; the other tabs a league's (SportsSchedule.tabFor). */
    fun matchesTab(game: Category7, tab: String): Boolean = when (tab) {
        "todos" -> true
        "vivo" -> EventPhase.phaseOf(game) == "in"
        else -> SportsSchedule.tabFor(game.league, game.group, SportsSchedule.sportOf(game.league, game.group)) == tab
    }

    fun gameTitle(game: Category7): String = game.home.name + " vs " + game.away.name

    fun scoreText(game: Category7): String =
        game.home.shortName + " " + game.home.score + " - " + game.away.score + " " + game.away.shortName

    fun reminderKey(event: Category7): String = event.id

    /** Se siguen los partidos en juego (o que lo estaban en la ronda anterior, para su "Final") y los que empiezan en la próxima hora. */
    fun isTrackable(topic: Topic): Boolean {
        val game = topic.cachedInfo ?: return false
        return EventPhase.phaseOf(game) == "in" || liveStreamLookup[reminderKey(game)]?.startsWith("in|") == true ||
            game.startTime - System.currentTimeMillis() in 0L..3_600_000L
    }

    fun buildFeaturedItems(items: List<Topic>): List<Topic> = items.filter { it.cachedInfo != null }

    suspend fun loadCoroutine(bundle: EpgBundle): Pair<List<Topic>?, Map<Long, Category7>?> {
        val data = streamList ?: return Pair(null, null)
        // Within 30 s of the last load the fetch is skipped: the round uses the games already loaded.
        if (!SportsHelper.fetchWithTimeout() && System.currentTimeMillis() - SportsSchedule.lastFetchTime >= 30_000L) return Pair(null, null)
        SportsSchedule.matchGamesToSchedule(bundle.items)
        schedule = EpgBundle(bundle.items, SportsSchedule.defaultSignals, bundle.selection)
        return Pair(buildFeaturedItems(bundle.items), SportsSchedule.buildStreamState(data.streams))
    }

    fun buildTabs(): List<SportTab> {
        @Suppress("UNCHECKED_CAST")
        val all = SportsSchedule.TABS as List<SportTab>
        if (!::schedule.isInitialized) return emptyList()
        return all.filter { tab -> tab.key == "vivo" || schedule.events.any { matchesTab(it, tab.key) } }
    }

    fun showTabs(tabs: List<SportTab>) {
        tabsRow.removeAllViews()
        if (selectedTab >= tabs.size) selectedTab = defaultIndex
        tabs.forEachIndexed { i, tab ->
            tabsRow.addView(TextView(this).apply {
                text = tab.label
                setPadding(20, 10, 20, 10)
                isFocusable = true
                setTextColor(if (i == selectedTab) Color.YELLOW else Color.WHITE)
                setOnClickListener { selectedTab = i; showTabs(tabs); renderGrid() }
            })
        }
    }

    fun renderGrid() {
        if (!::schedule.isInitialized) return
        val tabs = buildTabs()
        val key = tabs.getOrNull(selectedTab)?.key ?: "vivo"
        val now = System.currentTimeMillis()
        grid.removeAllViews()
        schedule.events
            .filter { if (key == "vivo") EventPhase.phaseAt(it, now) == "in" else matchesTab(it, key) }
            .sortedBy { it.startTime }
            .forEach { game ->
                grid.addView(TextView(this).apply {
                    val bell = if (remindedKeys.contains(reminderKey(game))) "\uD83D\uDD14 " else ""
                    text = bell + gameTitle(game) + if (game.home.score != null) "   " + scoreText(game) else ""
                    setTextColor(Color.WHITE)
                    textSize = 18f
                    setPadding(12, 10, 12, 10)
                    isFocusable = true
                    setOnClickListener { toggleReminder(game); renderGrid() }
                })
            }
    }

    fun refreshTicker() {
        val now = System.currentTimeMillis()
        ticker.text = schedule.events.filter { EventPhase.phaseAt(it, now) == "in" }
            .joinToString("   •   ") { scoreText(it) }
    }

    /** Avisa una vez si hay partidos en juego sin canal en la lista del usuario. */
    fun maybeWarnCatalogMismatch() {
        if (warnedSoon.contains("catalogo")) return
        val live = schedule.events.filter { EventPhase.phaseOf(it) == "in" }
        if (live.isNotEmpty() && live.none { eventsByStreamId.containsValue(it) } && warnedSoon.add("catalogo")) {
            Toast.makeText(this, getString(R.string.eo_vivo_sin_canal), Toast.LENGTH_SHORT).show()
        }
    }

    /** Activa o quita el aviso de un partido (el conjunto "avisar" que lee refreshEpg). */
    fun toggleReminder(game: Category7) {
        val clave = reminderKey(game)
        val on = !remindedKeys.contains(clave)
        if (on) remindedKeys.add(clave) else remindedKeys.remove(clave)
        SportsHelper.preferences(this).edit().putStringSet("avisar", HashSet(remindedKeys)).apply()
    }

    /** Marcador del partido que se está viendo. */
    inner class LiveBanner {
        fun update(screen: DepEo, current: Category7?, now: Long) {
            if (current != null && EventPhase.phaseAt(current, now) == "in") {
                screen.ticker.text = scoreText(current)
            }
        }
    }
}
