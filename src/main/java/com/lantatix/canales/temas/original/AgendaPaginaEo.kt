package com.lantatix.canales.temas.original

import android.content.Intent
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lantatix.canales.ActivationActivity
import com.lantatix.canales.model.LiveStream
import com.ziontv.tv.R

import app.core.AgendaResult
import app.core.AgendaSortComparator
import app.core.BaseActivity
import app.core.CardViewHolder3
import app.core.ChannelLogoView
import app.core.ColorPalettes
import app.core.FocusRestorer
import app.core.HeaderViewHolder
import app.core.PageCallback
import app.core.PeriodicUpdater2
import app.core.SettingsStore
import app.core.SportsHelper
import app.core.SportsSchedule
import app.core.Topic
import app.core.ViewStyler

/**
 * Agenda deportiva del tema original, en páginas por día: arriba la tira de días (hoy y los seis
 * siguientes; con "eo_agenda_resultados" hoy y los seis anteriores, solo los partidos terminados),
 * debajo, por liga, una cabecera y filas de tres tarjetas de partido (hora, fecha, estado, los dos
 * equipos con su escudo y su marcador). OK sobre un partido con canal lo abre en vivo.
 */
class AgendaPaginaEo : BaseActivity() {

    companion object {
        // The static reads in the helper classes only make sure this class is initialised.
        const val DEFAULT_DAY_INDEX = 0
        const val DEFAULT_FLAG = 0
        private const val ACCENT = -680437

        /** The state of a game: "in" (playing), "pre" (to come), "post" (over) or "canal" (a plain channel). */
        @JvmStatic
        fun normalizeCategory(topic: Topic): String {
            val s = SportsSchedule.statusNow(topic)?.lowercase() ?: return "pre"
            return when {
                s == "in" || s.contains("progress") || s.contains("half") -> "in"
                s == "post" || s.contains("final") || s.contains("end") -> "post"
                s == "canal" -> "canal"
                else -> "pre"
            }
        }
    }

    /** One row of the list: a league header or up to three game cards. */
    sealed class Item {
        class Header(@JvmField val title: String, @JvmField val logo: String?, @JvmField val count: Int) : Item()
        class Cards(@JvmField val items: List<Topic>) : Item()
    }

    inner class AgendaAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @JvmField var rows: List<Item> = emptyList()
        override fun getItemCount() = rows.size
        override fun getItemViewType(position: Int) = if (rows[position] is Item.Header) 0 else 1
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(crear(parent, viewType)) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = pintar(holder.itemView, rows[position], position)
    }

    lateinit var helper: SettingsStore
    lateinit var scaler: ViewStyler
    lateinit var rv: RecyclerView
    lateinit var spinner: ProgressBar
    lateinit var strip: LinearLayout
    lateinit var emptyView: TextView
    private val agendaAdapter = AgendaAdapter()

    @JvmField val handler = Handler(Looper.getMainLooper())
    @JvmField var source: AgendaResult? = null
    /** The day page shown: 0 is today, then the days after (or before, on the results page). */
    @JvmField var selectedIndex = DEFAULT_DAY_INDEX
    /** The strip shows the number of games of each day once a load finished. */
    @JvmField var showCounts = false
    @JvmField var resultsMode = false
    private val refreshTask = PeriodicUpdater2(this, 0)
    /** The game each card view shows now (cards are recycled). */
    private val cardTopics = java.util.WeakHashMap<View, Topic>()

    fun getAdapter(): AgendaAdapter = agendaAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        helper = SettingsStore(this)
        if (!helper.isActivated()) {
            startActivity(Intent(this, ActivationActivity::class.java))
            finish()
            return
        }
        scaler = ViewStyler(this)
        resultsMode = intent.getBooleanExtra("eo_agenda_resultados", false)

        val root = FrameLayout(this).apply { setBackgroundColor(-15658477) }
        val column = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(scaler.scaled(48), scaler.scaled(32), scaler.scaled(48), 0)
        }
        column.addView(scaler.createText(34, -1, getString(if (resultsMode) R.string.eo_resultados else R.string.eo_agenda), 2, 1))
        strip = LinearLayout(this).apply { orientation = LinearLayout.HORIZONTAL }
        val stripScroll = HorizontalScrollView(this).apply { isHorizontalScrollBarEnabled = false; addView(strip) }
        column.addView(stripScroll, LinearLayout.LayoutParams(scaler.matchParent, scaler.wrapContent).apply {
            topMargin = scaler.scaled(16); bottomMargin = scaler.scaled(8)
        })
        rv = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@AgendaPaginaEo)
            itemAnimator = null
            clipToPadding = false
            clipChildren = false
            setPadding(0, 0, 0, scaler.scaled(48))
            adapter = agendaAdapter
        }
        column.addView(rv, LinearLayout.LayoutParams(scaler.matchParent, 0, 1f))
        root.addView(column, FrameLayout.LayoutParams(scaler.matchParent, scaler.matchParent))
        spinner = ProgressBar(this)
        root.addView(spinner, FrameLayout.LayoutParams(scaler.wrapContent, scaler.wrapContent, Gravity.CENTER))
        emptyView = scaler.createText(24, ColorPalettes.whiteWithAlpha(0.6f), "", 0, 3).apply { gravity = Gravity.CENTER; visibility = View.GONE }
        root.addView(emptyView, FrameLayout.LayoutParams(scaler.matchParent, scaler.wrapContent, Gravity.CENTER))
        setContentView(root)
        buildStrip()
    }

    override fun onStart() {
        super.onStart()
        handler.removeCallbacks(refreshTask)
        handler.post(refreshTask)
    }

    override fun onStop() {
        handler.removeCallbacks(refreshTask)
        super.onStop()
    }

    /** The day of the page [index], counted from today (back in time on the results page). */
    private fun dayOffset(index: Int) = if (resultsMode) -index else index

    private fun buildStrip() {
        strip.removeAllViews()
        for (i in 0 until 7) {
            val chip = scaler.createText(22, -1, "", 1, 1).apply {
                gravity = Gravity.CENTER
                isFocusable = true
                isClickable = true
                setPadding(scaler.scaled(22), scaler.scaled(8), scaler.scaled(22), scaler.scaled(8))
                setOnClickListener { showPage(i, 0, 0) }
                setOnFocusChangeListener { _, has -> if (has && i != selectedIndex) showPage(i, -1, 0) }
            }
            strip.addView(chip, LinearLayout.LayoutParams(scaler.wrapContent, scaler.wrapContent).apply { marginEnd = scaler.scaled(10) })
        }
        updateStripStyles()
    }

    private fun dayName(offset: Int): String {
        val t = System.currentTimeMillis() + offset * 86_400_000L
        return when (offset) {
            0 -> getString(R.string.eo_hoy)
            else -> SportsHelper.dayLabel(t, getString(R.string.eo_ayer), getString(R.string.eo_manana))
        }
    }

    /** The games of the page [index]: its day, and on the results page only the finished ones. */
    private fun topicsOf(index: Int): List<Topic> {
        val all = source?.topics ?: return emptyList()
        val day = dayOffset(index)
        return all.filter { t ->
            t.lastUpdate > 0 && SportsHelper.daysFromToday(t.lastUpdate) == day &&
                (!resultsMode || normalizeCategory(t) == "post")
        }
    }

    /** Marks the chosen day and, after a load, writes the number of games of each day. */
    fun updateStripStyles() {
        for (i in 0 until strip.childCount) {
            val chip = strip.getChildAt(i) as TextView
            val name = dayName(dayOffset(i))
            chip.text = if (showCounts) "$name (${topicsOf(i).size})" else name
            val on = i == selectedIndex
            chip.background = GradientDrawable().apply {
                cornerRadius = scaler.scaled(20).toFloat()
                setColor(if (on) ACCENT else ColorPalettes.whiteWithAlpha(0.08f))
            }
            chip.setTextColor(if (on) -16777216 else -1)
        }
    }

    /** Shows the day page [day] (null keeps the current one); a [focus] of 0 or more focuses that card of the first row. */
    fun showPage(day: Int?, focus: Int, @Suppress("UNUSED_PARAMETER") flags: Int) {
        if (day != null && day in 0 until 7) selectedIndex = day
        updateStripStyles()
        rebuildItems(jump = focus >= 0)
        if (focus >= 0) {
            val first = agendaAdapter.rows.indexOfFirst { it is Item.Cards }
            if (first >= 0) rv.post(FocusRestorer(this, first, 5, focus))
        }
    }

    /**
     * The rows of the page: the games grouped by league (leagues in their usual order), games on
     * now first, then those to come, then the finished ones (newest first on the results page).
     */
    fun rebuildItems(jump: Boolean) {
        val topics = topicsOf(selectedIndex)
        val byLeague = topics.groupBy { it.resolveLabel().ifBlank { getString(R.string.eo_otros) } }
        val leagueRank = AgendaSortComparator(this, 0)
        val stateRank = AgendaSortComparator(this, 1)
        val timeRank = AgendaSortComparator(this, 2)
        val rows = ArrayList<Item>()
        for (league in byLeague.keys.sortedBy { (leagueRank.invoke(it) as Number).toInt() }) {
            val games = byLeague.getValue(league).sortedWith(compareBy<Topic>({ (stateRank.invoke(it) as Number).toInt() },
                { ((if (resultsMode) -it.lastUpdate else it.lastUpdate)) }).thenBy { (timeRank.invoke(it) as? Number)?.toLong() ?: 0L })
            rows.add(Item.Header(league, games.firstNotNullOfOrNull { it.cachedInfo?.leagueLogo }, games.size))
            games.chunked(3).forEach { rows.add(Item.Cards(it)) }
        }
        agendaAdapter.rows = rows
        agendaAdapter.notifyDataSetChanged()
        emptyView.setText(if (resultsMode) R.string.eo_sin_resultados_dia else R.string.eo_sin_partidos)
        emptyView.visibility = if (rows.isEmpty() && showCounts) View.VISIBLE else View.GONE
        if (jump) rv.scrollToPosition(0)
    }

    /** The card background: a lighter box, with an accent border when focused and a red one while live. */
    fun buildCardBackground(focused: Boolean, live: Boolean): Drawable = GradientDrawable().apply {
        cornerRadius = scaler.scaled(14).toFloat()
        setColor(if (focused) ColorPalettes.whiteWithAlpha(0.16f) else ColorPalettes.whiteWithAlpha(0.06f))
        when {
            focused -> setStroke(scaler.scaled(3), ACCENT)
            live -> setStroke(scaler.scaled(2), -1754827)
        }
    }

    /** The view of a row: 0 a league header, anything else a row of three game cards. */
    fun crear(parent: ViewGroup, viewType: Int): View =
        PageCallback(2, this, AgendaPaginaEo::class.java, "crear", "crear(Landroid/view/ViewGroup;I)Landroid/view/View;", 0, 0)
            .invoke(parent, viewType) as View

    fun pintar(v: View, item: Item, position: Int) {
        when (item) {
            is Item.Header -> {
                val h = v.tag as? HeaderViewHolder ?: return
                h.title.text = item.title
                h.subtitle.text = resources.getQuantityString(R.plurals.eo_partidos, item.count, item.count)
                h.logo.bindChannel(ACCENT, item.title, item.title.take(3), item.logo.orEmpty())
            }
            is Item.Cards -> {
                val row = v as ViewGroup
                for (i in 0 until row.childCount) {
                    val card = row.getChildAt(i)
                    val topic = item.items.getOrNull(i)
                    if (topic == null) { card.visibility = View.INVISIBLE; card.isFocusable = false; continue }
                    card.visibility = View.VISIBLE
                    card.isFocusable = true
                    bindCard(card, topic)
                }
            }
        }
    }

    private fun bindCard(card: View, topic: Topic) {
        val h = card.tag as? CardViewHolder3 ?: return
        val state = normalizeCategory(topic)
        h.titleView.text = SportsSchedule.timeLabel(topic)
        h.subtitleView.text = dayName(SportsHelper.daysFromToday(topic.lastUpdate)).ifBlank { getString(R.string.eo_hoy) }
        h.summaryView.text = when (state) {
            "in" -> getString(R.string.eo_en_vivo)
            "post" -> getString(R.string.eo_final)
            else -> source?.labels?.get(topic.key()).orEmpty()
        }
        h.summaryView.setTextColor(if (state == "in") -1754827 else ColorPalettes.whiteWithAlpha(0.7f))
        val info = topic.cachedInfo
        val teams = listOf(info?.away, info?.home)
        val names = if (info == null) topic.title.split(" vs ", " @ ", " x ", limit = 2) else emptyList()
        for (r in 0 until 2) {
            val team = teams[r]
            val name = team?.name ?: names.getOrNull(r)?.trim().orEmpty()
            (h.castViews.getOrNull(r) as? TextView)?.text = name
            (h.genreViews.getOrNull(r) as? ChannelLogoView)?.bindChannel(team?.color ?: ACCENT, name, team?.abbreviation ?: name.take(3), team?.logo.orEmpty())
            (h.imageViews.getOrNull(r) as? TextView)?.text = if (state == "pre") "" else team?.score.orEmpty()
        }
        cardTopics[card] = topic
        styleCard(card, card.isFocused)
        card.setOnClickListener { openGame(topic) }
    }

    /** The background of a card for its focus and the state of the game it shows. */
    fun styleCard(card: View, focused: Boolean) {
        val topic = cardTopics[card]
        card.background = buildCardBackground(focused, topic != null && normalizeCategory(topic) == "in")
    }

    /** A game with a channel opens it in the live player, full screen. */
    private fun openGame(topic: Topic) {
        val stream = topic.signals.filterIsInstance<LiveStream>().firstOrNull() ?: return
        startActivity(Intent(this, ProEo::class.java).putExtra("stream_id", stream.streamId).putExtra("eo_completa", true))
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
