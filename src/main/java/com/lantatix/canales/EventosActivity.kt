package com.lantatix.canales

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.recyclerview.widget.RecyclerView
import app.core.BackPressCallback
import app.core.BaseActivity
import app.core.ChannelEntry3
import app.core.ClockUpdater
import app.core.ContentAdapter
import app.core.ContentHolder
import app.core.EventStreamMatcher
import app.core.EventosLayoutManager
import app.core.FocusTagListener
import app.core.GroupItem
import app.core.MatchUtils
import app.core.Pair2
import app.core.Partido
import app.core.StreamFactory
import app.core.TrackInfo2
import com.lantatix.canales.model.LiveStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref

/** Eventos de hoy: canales de eventos agrupados por deporte, con el partido y sus señales. */
class EventosActivity : BaseActivity() {

    /** Vistas de una fila de evento, guardadas en su tag. */
    class Piezas(
        val matchLogo: ImageView, val titleView: TextView, val streamIcon: ImageView, val statusView: TextView,
        val homeLogo: ImageView, val homeName: TextView, val scoreView: TextView, val awayName: TextView,
        val awayLogo: ImageView, val streamCount: TextView, val live: Boolean,
    ) {
        var entry: ChannelEntry3? = null
        var pulse: ValueAnimator? = null
    }

    class Filtro(val key: String, val label: String)

    companion object {
        @JvmField var streams: List<LiveStream> = emptyList()
        @JvmField var pendingStreams: List<LiveStream> = emptyList()
        @JvmField var pendingCategories: Map<String, String> = emptyMap()

        @JvmField val sportFilters = listOf(
            Filtro("todos", "Todos"), Filtro("futbol", "⚽ Fútbol"), Filtro("beisbol", "⚾ Béisbol"),
            Filtro("basket", "🏀 Baloncesto"), Filtro("americano", "🏈 Americano"),
            Filtro("peleas", "👊 Peleas"), Filtro("otros", "📺 Otros"),
        )
        @JvmField val teamColors = mapOf(
            "futbol" to 0xFF22C55E.toInt(), "beisbol" to 0xFF3B82F6.toInt(), "basket" to 0xFFF97316.toInt(),
            "americano" to 0xFF8B5CF6.toInt(), "peleas" to 0xFFE53935.toInt(),
        )
        @JvmField val versusRegex = Regex("\\s+(?:vs\\.?|v\\.?|x|@|-)\\s+", RegexOption.IGNORE_CASE)
        @JvmField val timeRegex = Regex("(\\d{1,2}):(\\d{2})\\s*([ap]?)", RegexOption.IGNORE_CASE)
        @JvmField val nonAlnumRegex = Regex("[^A-Z0-9]+")
        @JvmField val diacriticsRegex = Regex("\\p{Mn}+")
        private val sportWords = listOf(
            "futbol" to listOf("FUTBOL", "LIGA", "SOCCER", "CHAMPIONS", "PREMIER", "MLS", "COPA"),
            "beisbol" to listOf("BEISBOL", "MLB", "LIDOM", "BASEBALL"),
            "basket" to listOf("NBA", "BASKET", "BALONCESTO", "WNBA", "NCAAB"),
            "americano" to listOf("NFL", "NCAAF", "AMERICANO"),
        )

        /** Clave de un evento para ordenar y recordar. */
        @JvmStatic fun keyFor(e: ChannelEntry3): String = e.cacheKey()

        /** "pre", "in" o "post" según el partido; "canal" si no hay partido. */
        @JvmStatic fun statusOf(e: ChannelEntry3): String = e.keyOverride?.status ?: "canal"

        @JvmStatic fun formatTime(t: TrackInfo2): String =
            if (t.startTime > 0) SimpleDateFormat("h:mm a", Locale.US).format(Date(t.startTime)) else "Hoy"

        /** Compara nombres ya normalizados (normalizeKey): uno contiene al otro. */
        @JvmStatic fun matchesTeam(name: String, team: String?): Boolean {
            val t = team?.let { StreamFactory.normalizeKey(it) } ?: return false
            return t.isNotBlank() && name.isNotBlank() && (name.contains(t) || t.contains(name))
        }

        @JvmStatic fun parseTeam(a: EventosActivity, o: JSONObject?): Partido? = Partido.parse(o)

        @JvmStatic fun loadLogo(view: ImageView, url: String?) {
            if (url.isNullOrBlank()) { view.setImageDrawable(null); return }
            coil.Coil.imageLoader(view.context).enqueue(coil.request.ImageRequest.Builder(view.context).data(url).target(view).build())
        }

        @JvmStatic fun startPulse(v: View): ValueAnimator =
            ObjectAnimator.ofFloat(v, View.ALPHA, 1f, 0.55f).apply {
                duration = 700; repeatMode = ValueAnimator.REVERSE; repeatCount = ValueAnimator.INFINITE; start()
            }

        /** Une los partidos de /api/partidos con los eventos y repinta la lista. */
        @JvmStatic suspend fun loadMatches(a: EventosActivity, list: List<TrackInfo2>?) {
            val partidos = list ?: return
            val pares = withContext(Dispatchers.Default) {
                @Suppress("UNCHECKED_CAST")
                EventStreamMatcher(a, a.entries, partidos, null).invokeSuspend(Unit) as Map<ChannelEntry3, TrackInfo2>
            }
            for (e in a.entries) e.keyOverride = pares[e]
            a.refreshList(false)
        }

        /** Pinta la pestaña key del detalle con los datos de /api/partido guardados en data. */
        @JvmStatic fun renderDetails(box: LinearLayout, a: EventosActivity, key: String, buttons: ArrayList<*>, data: Ref.ObjectRef<Any?>) {
            for (b in buttons) (b as TextView).let { it.isSelected = it.tag == key; a.styleChip(it, it.isFocused, it.isSelected) }
            box.removeAllViews()
            box.tag = key
            val line = { s: String, c: Int -> box.addView(a.makeText(s, 11f, c, false).apply { setPadding(0, a.dp(3), 0, a.dp(3)) }) }
            if (key == "tabla") { a.renderTable(box); return }
            val json = data.element as? JSONObject
            if (json == null) { line("Cargando…", 0x99FFFFFF.toInt()); return }
            if (!json.optBoolean("ok")) { line("No hay detalles de este partido", 0x99FFFFFF.toInt()); return }
            when (key) {
                "jugadas" -> {
                    val j = json.optJSONArray("jugadas")
                    if (j == null || j.length() == 0) line("Aún no hay jugadas", 0x99FFFFFF.toInt())
                    for (i in 0 until (j?.length() ?: 0)) {
                        val p = j!!.optJSONObject(i) ?: continue
                        val lado = if (p.optString("l") == "local") "◀" else "▶"
                        line("${p.optString("m")}'  $lado  ${p.optString("a")} · ${p.optString("t")}", -1)
                    }
                }
                "alin" -> {
                    val alin = json.optJSONObject("alin")
                    val row = LinearLayout(a).apply { orientation = LinearLayout.HORIZONTAL }
                    for (lado in listOf("local", "visita")) {
                        val col = LinearLayout(a).apply { orientation = LinearLayout.VERTICAL }
                        MatchUtils.toStringList(alin?.optJSONArray(lado)).forEach { col.addView(a.makeText(it as String, 11f, -1, false)) }
                        row.addView(col, LinearLayout.LayoutParams(0, -2, 1f))
                    }
                    box.addView(row)
                }
                else -> {
                    val est = json.optJSONArray("est")
                    if (est == null || est.length() == 0) line("Sin estadísticas", 0x99FFFFFF.toInt())
                    for (i in 0 until (est?.length() ?: 0)) {
                        val s = est!!.optJSONObject(i) ?: continue
                        line("${s.optString("l")}    ${s.optString("k").uppercase()}    ${s.optString("v")}", -1)
                    }
                }
            }
        }
    }

    @JvmField val httpClient: Lazy<OkHttpClient> = MatchUtils.clientLazy as Lazy<OkHttpClient>
    val lazyValue get() = httpClient

    lateinit var cuerpo: LinearLayout
    lateinit var detalle: FrameLayout
    lateinit var lista: RecyclerView
    lateinit var reloj: TextView
    lateinit var bannerView: TextView
    @JvmField val adapter = ContentAdapter(this)
    val filterButtons = ArrayList<TextView>()
    var entries: List<ChannelEntry3> = emptyList()
    var favoritos: Set<String> = emptySet()
    var filter = "todos"
    @JvmField var focusedIndex = -1
    var lastKeyCode = 0
    @JvmField var focusedMatch: ChannelEntry3? = null

    fun dp(v: Int): Int = (v * resources.displayMetrics.density + 0.5f).toInt()
    fun dpFloat(v: Float): Float = v * resources.displayMetrics.density

    fun makeText(s: String, sp: Float, color: Int, bold: Boolean): TextView = TextView(this).apply {
        text = s; textSize = sp; setTextColor(color)
        if (bold) typeface = Typeface.DEFAULT_BOLD
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        streams = pendingStreams
        favoritos = getSharedPreferences("equipos", MODE_PRIVATE).getStringSet("seguidos", emptySet()) ?: emptySet()
        val root = FrameLayout(this).apply { setBackgroundColor(0xFF0B1020.toInt()) }
        cuerpo = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; setPadding(dp(28), dp(18), dp(28), 0) }
        val header = LinearLayout(this).apply { gravity = Gravity.CENTER_VERTICAL }
        header.addView(makeText("🏟  Eventos de hoy", 20f, -1, true), LinearLayout.LayoutParams(0, -2, 1f))
        reloj = makeText("", 14f, 0xCCFFFFFF.toInt(), true)
        header.addView(reloj)
        cuerpo.addView(header)
        val chips = LinearLayout(this).apply { orientation = LinearLayout.HORIZONTAL }
        for (f in sportFilters) {
            val chip = makeText(f.label, 11f, -1, true).apply {
                tag = f.key; isFocusable = true; gravity = Gravity.CENTER
                setPadding(dp(12), dp(5), dp(12), dp(5))
                onFocusChangeListener = FocusTagListener(this@EventosActivity, 11, f.key)
                setOnKeyListener { _, code, _ -> lastKeyCode = code; false }
            }
            filterButtons.add(chip)
            chips.addView(chip, LinearLayout.LayoutParams(-2, -2).apply { marginEnd = dp(6) })
        }
        cuerpo.addView(chips, LinearLayout.LayoutParams(-1, -2).apply { topMargin = dp(10) })
        bannerView = makeText("", 12f, -1, true).apply { visibility = View.GONE; setPadding(dp(10), dp(6), dp(10), dp(6)) }
        cuerpo.addView(bannerView)
        lista = RecyclerView(this).apply {
            layoutManager = EventosLayoutManager(this@EventosActivity, this@EventosActivity)
            adapter = this@EventosActivity.adapter
            clipToPadding = false
            setPadding(0, dp(8), 0, dp(24))
        }
        cuerpo.addView(lista, LinearLayout.LayoutParams(-1, 0, 1f))
        detalle = FrameLayout(this).apply { visibility = View.GONE }
        root.addView(cuerpo, FrameLayout.LayoutParams(-1, -1))
        root.addView(detalle, FrameLayout.LayoutParams(-1, -1))
        setContentView(root)
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 0))
        entries = buildEntries(pendingStreams, pendingCategories)
        refreshList(true)
        lista.post { restoreFocus() }
        lifecycleScope.launch { withStarted {}; ClockUpdater(this@EventosActivity).run() }
    }

    /** Un evento por título; los canales con el mismo título son sus señales. */
    private fun buildEntries(list: List<LiveStream>, cats: Map<String, String>): List<ChannelEntry3> =
        list.groupBy { it.name.substringAfter(": ").trim().ifBlank { it.name } }.map { (titulo, senales) ->
            val categoria = cats[senales.first().categoryId ?: ""] ?: ""
            ChannelEntry3(timeRegex.find(titulo)?.value, titulo, categoria, senales).apply { group = groupOf("$categoria $titulo") }
        }

    private fun groupOf(text: String): String {
        val n = StreamFactory.normalizeName(text)
        if (n.contains("LIDOM")) return "rd"
        if (MatchUtils.UFC_PATTERN.containsMatchIn(n)) return "peleas"
        return sportWords.firstOrNull { (_, words) -> words.any { n.contains(it) } }?.first ?: "otros"
    }

    fun isFavorite(team: Partido?): Boolean =
        team != null && favoritos.any { it.equals(team.source, true) || it.equals(team.context, true) }

    /** Rehace las filas según el filtro: una cabecera por grupo y sus eventos. */
    fun refreshList(scrollTop: Boolean) {
        val shown = entries.filter { filter == "todos" || it.group == filter || (filter == "beisbol" && it.group == "rd") }
            .sortedWith(compareBy({ if (statusOf(it) == "in") 0 else 1 }, { it.keyOverride?.startTime ?: Long.MAX_VALUE }, { it.title }))
        val rows = ArrayList<Any>()
        for ((group, es) in shown.groupBy { it.group }) {
            rows.add(GroupItem(group, es.size))
            es.forEach { rows.add(ContentHolder(it)) }
        }
        adapter.items = rows
        adapter.notifyDataSetChanged()
        if (scrollTop) lista.scrollToPosition(0)
        updateChips()
    }

    fun updateChips() {
        for (b in filterButtons) styleChip(b, b.isFocused, b.tag == filter)
    }

    fun restoreFocus() {
        if (focusedIndex >= 0) { lista.findViewHolderForAdapterPosition(focusedIndex)?.itemView?.requestFocus()?.let { if (it) return } }
        filterButtons.firstOrNull { it.tag == filter }?.requestFocus()
    }

    fun styleChip(v: TextView, focused: Boolean, selected: Boolean) {
        v.background = GradientDrawable().apply {
            cornerRadius = dpFloat(14f)
            setColor(if (focused) 0xFFFFD54F.toInt() else if (selected) 0x40FFFFFF else 0x14FFFFFF)
        }
        v.setTextColor(if (focused) 0xFF1A1A1A.toInt() else -1)
    }

    fun styleCard(v: View, p: Piezas, focused: Boolean) {
        v.background = GradientDrawable().apply {
            cornerRadius = dpFloat(10f)
            setColor(if (focused) 0xFF27324A.toInt() else if (p.live) 0xFF1A2340.toInt() else 0xFF141B2B.toInt())
            if (focused) setStroke(dp(2), 0xFFFFD54F.toInt())
        }
    }

    fun makeTeamView(name: String, team: Partido?): View = LinearLayout(this).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        val logo = ImageView(this@EventosActivity)
        loadLogo(logo, team?.logo)
        addView(logo, LinearLayout.LayoutParams(dp(64), dp(64)))
        addView(makeText(name.trim() + if (isFavorite(team)) "  ⭐" else "", 15f, -1, true).apply { gravity = Gravity.CENTER })
    }

    /** Pestaña Tabla: posiciones de la liga del partido enfocado. */
    fun renderTable(box: LinearLayout) {
        val nombre = focusedMatch?.keyOverride?.league ?: return
        val liga = MatchUtils.LEAGUES.map { it as Pair2<*, *> }.firstOrNull { it.second.toString().equals(nombre, true) }?.first ?: nombre.lowercase()
        val token = Any()
        box.tag = token
        lifecycleScope.launch {
            val json = withContext(Dispatchers.IO) { MatchUtils.fetchJson("/api/posiciones?liga=$liga") }
            if (box.tag !== token) return@launch
            box.removeAllViews()
            val grupos = json?.takeIf { it.optBoolean("ok") }?.optJSONArray("grupos")
            if (grupos == null) { box.addView(makeText("Sin tabla para esta liga", 11f, 0x99FFFFFF.toInt(), false)); return@launch }
            for (g in 0 until grupos.length()) {
                val grupo = grupos.optJSONObject(g) ?: continue
                box.addView(makeText(grupo.optString("nombre"), 12f, 0xFFFFD54F.toInt(), true))
                val cols = MatchUtils.toStringList(grupo.optJSONArray("cols")).joinToString("  ")
                box.addView(makeText("#   Equipo   $cols", 10f, 0x99FFFFFF.toInt(), true))
                val filas = grupo.optJSONArray("filas") ?: continue
                for (i in 0 until filas.length()) {
                    val f = filas.optJSONObject(i) ?: continue
                    val v = MatchUtils.toStringList(f.optJSONArray("v")).joinToString("  ")
                    box.addView(makeText("${f.optString("pos")}   ${f.optString("equipo")}   $v", 11f, -1, false))
                }
            }
        }
    }
}
