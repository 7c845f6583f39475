/*
 * Shows today's matches in a full-screen panel over the host activity's root. show builds the
 * views once, starts the clock task and calls refresh, which downloads the list off the main
 * thread, filters it, keeps the cursor on the same match and redraws the rows. While the panel is
 * active, refresh reposts itself every 30 s on the main-looper handler that also runs the clock.
 * handleKeyEvent and handleBack switch mode between "lista" and "play": OK hands the chosen
 * match's stream to the host and hides the panel, and OK or back in play mode reopens it.
 */
package app.core

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.media3.ui.PlayerView
import com.lantatix.canales.EventosHoyActivity
import com.lantatix.canales.model.LiveStream
import com.ziontv.tv.R
import com.lantatix.canales.temas.original.HoyEo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Panel de partidos de hoy sobre el reproductor (EventosHoyActivity, HoyEo): lista los partidos de
 * /api/partidos (los de una liga con lastSelection, uno solo con eventRange), se mueve con el D-pad, OK
 * pone la señal del partido y ATRÁS vuelve a la lista o cierra; displayFilter da los avisos de los partidos.
 */
class KeyNavigator(
    @JvmField val activity: Activity,
    @JvmField val root: FrameLayout,
    @JvmField val playerView: PlayerView,
    @JvmField val retry: Runnable,
) {
    /** Colores del panel. */
    class Palette {
        /**
         * Kotlin reads ARGB literals above 0x7FFFFFFF as Long, hence toInt; values with a lower
         * alpha byte, such as 0x33FFD54F, already fit in an Int.
         */
        @JvmField val mutedText = 0xB3FFFFFF.toInt()
        @JvmField val hintText = 0x99FFFFFF.toInt()
        @JvmField val badgeFill = 0x33FFD54F
        @JvmField val badgeStroke = 0xFFFFD54F.toInt()
        @JvmField val finishedBackground = 0xFF2A3142.toInt()
        @JvmField val cardTop = 0xFF1C2745.toInt()
        @JvmField val cardBottom = 0xFF0E1426.toInt()
        @JvmField val dividerColor = 0x33FFFFFF
        @JvmField val subtitleColor = 0xCCFFFFFF.toInt()
        @JvmField val focusColor = 0xFF2E4A8C.toInt()
        @JvmField val focusRingColor = 0xFFFFD54F.toInt()
        @JvmField val incomingCardColor = 0xFF143A5C.toInt()
        @JvmField val incomingFocusColor = 0xFF1E5A8C.toInt()
    }

    @JvmField val palette = Palette()
    @JvmField val density: Float = activity.resources.displayMetrics.density
    @JvmField val textColor = Color.WHITE
    @JvmField val colorHighlight = 0xFFFFD54F.toInt()
    @JvmField val accentTextColor = 0xFF4FC3F7.toInt()
    @JvmField val backgroundColor = 0xF00B1020.toInt()
    @JvmField val borderColor = 0x33FFFFFF
    @JvmField val cardColor = 0xFF17203A.toInt()
    @JvmField val cardStrokeColor = 0x33FFFFFF
    @JvmField val incomingColor = 0xFF4FC3F7.toInt()
    @JvmField val badgeColor = 0xFF1A1A1A.toInt()
    @JvmField val boldFont: Typeface = Typeface.create("sans-serif-condensed", Typeface.BOLD)
    @JvmField val mediumFont: Typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
    @JvmField val infoFont: Typeface = Typeface.create("sans-serif", Typeface.NORMAL)
    /**
     * Runs the clock and reload tasks on the main thread; hidePreview empties it.
     */
    @JvmField val handler = Handler(Looper.getMainLooper())

    /**
     * True from show until handleBack; while false, keys are ignored and refresh queues no further
     * reload.
     */
    @JvmField var active = false
    @JvmField var finished = false
    @JvmField var isScreenVisible = false
    /**
     * Search text that refresh matches against league and team names, ignoring case; a blank value
     * lets every match through.
     */
    @JvmField var filter = ""
    @JvmField var selectedIndex = 0
    /**
     * Either "lista", with the panel showing, or "play", set by playSelected once a stream has
     * gone to the host.
     */
    @JvmField var mode = "lista"
    @JvmField var items: List<Any?> = emptyList()
    @JvmField var cardOrder: List<Any?> = emptyList()
    @JvmField var matchCards: List<*>? = null
    @JvmField var nextUpdateTime = 0L
    @JvmField var displayName: String? = null
    /**
     * When set, refresh keeps only matches whose league equals it, ignoring case.
     */
    @JvmField var lastSelection: String? = null
    /**
     * When set, refresh keeps only the match that esElJuego recognises from this pair.
     */
    @JvmField var eventRange: Pair2<*, *>? = null
    @JvmField var displayFilter: Any? = null
    /** Inicio y fin (ms) del día que muestra el panel; null: todos los de /api/partidos. */
    @JvmField var window: Pair<Long, Long>? = null

    lateinit var panel: FrameLayout
    lateinit var reloj: TextView
    lateinit var dia: TextView
    lateinit var divider: View
    lateinit var list: LinearLayout
    lateinit var backgroundDrawable: GradientDrawable
    lateinit var focusBackground: GradientDrawable
    lateinit var search: EditText

    /**
     * Converts dp to px, rounding half up: at density 1.5, scale(3) is 4.5 + 0.5 = 5 px, and at
     * density 2, scale(48) is 96 px.
     */
    fun scale(v: Int): Int = (v * density + 0.5f).toInt()

    fun createTextView(text: String, size: Float, color: Int, typeface: Typeface): TextView = TextView(activity).apply {
        this.text = text
        textSize = size
        setTextColor(color)
        this.typeface = typeface
        includeFontPadding = false
    }

    /** Barra de acento: amarilla a azul; vertical o horizontal, y al revés si reversed. */
    fun createBackground(vertical: Boolean, reversed: Boolean, radius: Float): Drawable {
        // reversed only swaps the two stops; the divider made in build is horizontal and
        // unreversed, so colorHighlight sits on its left.
        val colors = if (reversed) intArrayOf(accentTextColor, colorHighlight) else intArrayOf(colorHighlight, accentTextColor)
        return GradientDrawable(if (vertical) GradientDrawable.Orientation.TOP_BOTTOM else GradientDrawable.Orientation.LEFT_RIGHT, colors)
            .apply { cornerRadius = radius }
    }

    /**
     * Stacks a radial glow behind a column of header, divider, scrolling match list and key hint.
     * The panel is added to root last, so it draws above root's earlier children.
     */
    private fun build() {
        backgroundDrawable = GradientDrawable().apply { gradientType = GradientDrawable.RADIAL_GRADIENT; colors = intArrayOf(0x662E4A8C, 0) }
        focusBackground = GradientDrawable().apply { gradientType = GradientDrawable.RADIAL_GRADIENT; colors = intArrayOf(0x44FFD54F, 0) }
        // A clickable panel consumes touches, so they do not reach the views underneath.
        panel = FrameLayout(activity).apply { setBackgroundColor(backgroundColor); isClickable = true }
        panel.addView(View(activity).apply { background = backgroundDrawable }, FrameLayout.LayoutParams(-1, -1))
        panel.addOnLayoutChangeListener(PreviewLayoutListener(this, PreviewLayoutListener.IRIS))
        val column = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL; setPadding(scale(48), scale(28), scale(48), scale(20)) }
        val header = LinearLayout(activity).apply { gravity = Gravity.CENTER_VERTICAL }
        // Zero width with weight 1 gives the title all leftover space and pushes the search field,
        // date and clock to the right. displayName is read only here, so setting it after the
        // first build does not retitle the panel.
        header.addView(createTextView(displayName ?: "Partidos de hoy", 26f, textColor, boldFont), LinearLayout.LayoutParams(0, -2, 1f))
        header.addView(EditText(activity).apply { setSingleLine(); hint = activity.getString(R.string.eo_buscar); setTextColor(textColor); setHintTextColor(palette.hintText); addTextChangedListener(SearchTextWatcher(this@KeyNavigator, 11)) }.also { search = it },
            LinearLayout.LayoutParams(scale(260), -2).apply { rightMargin = scale(18) })
        dia = createTextView("", 15f, palette.mutedText, mediumFont)
        header.addView(dia, LinearLayout.LayoutParams(-2, -2).apply { rightMargin = scale(18) })
        reloj = createTextView("", 22f, colorHighlight, boldFont)
        header.addView(reloj)
        column.addView(header)
        divider = View(activity).apply { background = createBackground(false, false, density * 2f) }
        column.addView(divider, LinearLayout.LayoutParams(-1, scale(3)).apply { topMargin = scale(10); bottomMargin = scale(10) })
        list = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        // The ScrollView takes no focus itself; clearHighlight brings the selected row into view
        // through requestChildFocus.
        column.addView(ScrollView(activity).apply { isFocusable = false; addView(list) }, LinearLayout.LayoutParams(-1, 0, 1f))
        column.addView(createTextView("▲ ▼  otro partido     ·     OK  ver     ·     ATRÁS  salir", 14f, palette.hintText, infoFont))
        panel.addView(column, FrameLayout.LayoutParams(-1, -1))
        root.addView(panel, FrameLayout.LayoutParams(-1, -1))
    }

    /** Muestra el panel y vuelve a cargar los partidos. */
    fun show() {
        // Views are built on the first show only; later calls, such as returning from play mode,
        // reuse them.
        if (!::panel.isInitialized) build()
        panel.visibility = View.VISIBLE
        active = true
        isScreenVisible = true
        mode = "lista"
        tick()
        refresh()
    }

    /** Reloj, fecha y línea del partido en curso cada 10 s (PeriodicUpdater2 tipo 13). */
    private val clockTask = PeriodicUpdater2(this, 13)

    private fun tick() {
        // Removing before posting keeps a single clock task queued however often show runs.
        handler.removeCallbacks(clockTask)
        handler.post(clockTask)
    }

    /** Descarga /api/partidos y pinta los que pasan el filtro. */
    fun refresh() {
        // Before the first show there is no list to draw into, so nothing loads. The load runs in
        // the host's lifecycleScope, so the host must be a LifecycleOwner, and the code after
        // withContext resumes on the main thread.
        if (!::panel.isInitialized) return
        (activity as LifecycleOwner).lifecycleScope.launch {
            val json = withContext(Dispatchers.IO) { MatchUtils.fetchJson("/api/partidos") }
            // A null response or a missing "partidos" array gives no matches, and render then
            // shows only the placeholder line.
            val arr = json?.optJSONArray("partidos")
            val objs = (0 until (arr?.length() ?: 0)).mapNotNull { arr!!.optJSONObject(it) }
            val partidos = objs.map { o ->
                val team = { k: String -> Partido.parse(o.optJSONObject(k)) }
                // Missing fields fall back to group "otros", state "pre" and ol 99.
                TrackInfo2(o.optString("id"), o.optString("liga"), o.optString("logo_liga"), o.optString("grupo", "otros"),
                    o.optLong("inicio"), o.optString("estado", "pre"), o.optString("detalle"), team("local"), team("visita"), o.optInt("ol", 99))
            }
            // The filters and the previous selection are read before items is replaced, because
            // selectedMatch reads from items.
            val w = window
            val liga = lastSelection
            val juego = eventRange
            val previo = selectedMatch
            // The window is half-open: start included, end excluded. The search text is looked for
            // in one string "league home away", so "madrid" finds a match whose home team is "Real
            // Madrid".
            items = partidos.filter { w == null || it.startTime in w.first until w.second }.filter { filter.isBlank() || "${it.league} ${it.home?.source} ${it.away?.source}".contains(filter, true) }
                .filter { liga == null || it.league.equals(liga, true) }.filter { juego == null || esElJuego(it, juego) }
            // The previous match keeps the cursor if its id is still listed; otherwise the old
            // index is clamped. Index 4 in a list that shrank from 5 rows to 3 becomes 2, and an
            // empty list gives 0.
            selectedIndex = (previo?.let { findItemFor(it)?.index } ?: selectedIndex).coerceIn(0, maxOf(items.size - 1, 0))
            cardOrder = items
            finished = true
            render()
            // Warnings start from every downloaded match, not only the filtered ones; avisar
            // narrows them to the rows shown.
            avisar(objs.map { SportsSchedule.parseGame(it) })
            // Only one reload stays queued, and none once the panel is inactive, so closing the
            // screen ends the 30 s cycle.
            handler.removeCallbacks(reloadTask)
            if (active) handler.postDelayed(reloadTask, 30_000L)
        }
    }

    /** Cada 30 s se vuelven a cargar los partidos mientras el panel esté activo. */
    private val reloadTask = Runnable { refresh() }

    /**
     * El partido de eventRange (eo_hoy_juego, eo_hoy_partido): por su id, por su clave "p|id" o, sin
     * id, por los dos equipos en la clave.
     */
    private fun esElJuego(p: TrackInfo2, juego: Pair2<*, *>): Boolean {
        // A match qualifies if its id equals the pair's second value or the key reads "p|" plus
        // its id. When the second value is null, it also qualifies if the key contains both
        // non-blank team names, ignoring case, so a key "Alfa vs Beta" picks Alfa against Beta.
        val clave = juego.first?.toString().orEmpty()
        val equipos = listOfNotNull(p.home?.source, p.away?.source).filter { it.isNotBlank() }
        return p.id == juego.second || "p|${p.id}" == clave ||
            juego.second == null && equipos.size == 2 && equipos.all { clave.contains(it, true) }
    }

    /**
     * Los avisos de displayFilter (HoyEo.avisosTodos) sobre los partidos mostrados, con las señales que
     * los dan, y sobre la agenda de hoy armada con los equipos favoritos; se muestran en un Toast.
     */
    private fun avisar(juegos: List<Category7>) {
        // At runtime only the function's arity is checked; any other displayFilter value returns
        // here with no toast.
        @Suppress("UNCHECKED_CAST")
        val avisos = displayFilter as? (List<*>, CardOptions) -> List<*> ?: return
        val canales = ChannelFilter((activity as? HoyEo)?.streams ?: emptyList())
        val temas = juegos.map { SportsSchedule.createGame(it, canales.channelsFor(it, 6).map { c -> c.second }, it.league) }
        val armado = SportsHelper.buildSchedule(temas, canales, SportsHelper.frequentTeams(activity))
        // Warnings are kept only for games whose id is among the rows shown, while the schedule
        // passed with them is built from every game; an empty result shows no toast.
        val mostrados = items.mapTo(HashSet()) { (it as TrackInfo2).id }
        val texto = avisos(temas.filter { it.cachedInfo?.id in mostrados }.map { TopicEntry(it) }, armado).joinToString("\n")
        if (texto.isNotEmpty()) Toast.makeText(activity, texto, Toast.LENGTH_LONG).show()
    }

    private fun render() {
        // Every row is rebuilt on each call; with no items, a single placeholder line appears and
        // clearHighlight leaves it unselected.
        list.removeAllViews()
        if (items.isEmpty()) list.addView(createTextView("Hoy no hay partidos", 20f, palette.mutedText, mediumFont))
        items.forEachIndexed { i, any ->
            val p = any as TrackInfo2
            // A live match shows its live text or "EN VIVO", a finished one "Final", and any other
            // its start time as h:mm a in the device's time zone.
            val estado = when (p.status) {
                "in" -> "● " + p.liveText.ifBlank { "EN VIVO" }
                "post" -> "Final"
                else -> SimpleDateFormat("h:mm a", Locale.US).format(Date(p.startTime))
            }
            // A score appears once the state is not "pre" and a home score exists, with a missing
            // away score shown as 0, e.g. "2 - 0"; otherwise the row shows "vs".
            val marcador = if (p.status != "pre" && p.home?.score != null) "${p.home.score} - ${p.away?.score ?: 0}" else "vs"
            val row = createTextView("${p.league}   ·   ${p.home?.source ?: ""}  $marcador  ${p.away?.source ?: ""}   ·   $estado",
                20f, textColor, boldFont).apply { setPadding(scale(16), scale(12), scale(16), scale(12)) }
            list.addView(row, LinearLayout.LayoutParams(-1, -2).apply { topMargin = scale(4) })
        }
        clearHighlight()
    }

    /** Marca la fila elegida. */
    fun clearHighlight() {
        // Each call repaints every row: the selected one gets the focus colour with a 2 dp ring,
        // the rest the card colour with no stroke.
        for (i in 0 until list.childCount) {
            val v = list.getChildAt(i) as TextView
            val on = i == selectedIndex && items.isNotEmpty()
            v.background = createStrokedBox(density * 12f, if (on) palette.focusColor else cardColor, if (on) scale(2) else 0, palette.focusRingColor)
            // While the search field holds focus, the list is not scrolled to the selection.
            if (on && !search.hasFocus()) v.parent.requestChildFocus(v, v)
        }
    }

    fun updateMatchView() = render()

    fun updateCompositeWorkerEnvelope() = refresh()

    /** El partido elegido en la lista; en modo "play", el que se está viendo. */
    val selectedMatch: TrackInfo2? get() = items.getOrNull(selectedIndex) as? TrackInfo2

    /** La fila de la lista que muestra un partido, con el partido tal como lo trajo la última carga. */
    class MatchRow(@JvmField val index: Int, @JvmField val source: TrackInfo2)

    /** La fila de [match] en la lista actual, buscada por id (cada carga crea objetos nuevos); null si ya no está. */
    fun findItemFor(match: TrackInfo2): MatchRow? {
        /**
         * Matches are found by id because each load creates new objects; -1 from indexOfFirst
         * becomes null.
         */
        val i = items.indexOfFirst { (it as? TrackInfo2)?.id == match.id }
        return if (i < 0) null else MatchRow(i, items[i] as TrackInfo2)
    }

    /** La línea "ahora" sobre el reproductor: el partido que se ve, con marcador y estado; sin partido se oculta. */
    inner class NowPlayingLine {
        /**
         * Created on the first call that has a match, added to root at the top-left, and reused
         * afterwards.
         */
        private var line: TextView? = null

        fun updateNowPlaying(activity: Activity, match: TrackInfo2?, now: Long) {
            // Without a match the line is hidden; before it exists this does nothing.
            if (match == null) { line?.visibility = View.GONE; return }
            val v = line ?: createTextView("", 16f, textColor, mediumFont).apply {
                setPadding(scale(14), scale(6), scale(14), scale(6))
                background = createStrokedBox(density * 10f, backgroundColor, 0, 0)
                root.addView(this, FrameLayout.LayoutParams(-2, -2, Gravity.TOP or Gravity.START).apply { leftMargin = scale(24); topMargin = scale(20) })
            }.also { line = it }
            // A "pre" match whose start time has passed reads "Por empezar"; one still ahead shows
            // its start time.
            val estado = when {
                match.status == "in" -> "● " + match.liveText.ifBlank { "EN VIVO" }
                match.status == "post" -> "Final"
                now < match.startTime -> SimpleDateFormat("h:mm a", Locale.US).format(Date(match.startTime))
                else -> "Por empezar"
            }
            val marcador = if (match.status != "pre" && match.home?.score != null) "${match.home.score} - ${match.away?.score ?: 0}" else "vs"
            v.text = "${match.home?.source ?: ""}  $marcador  ${match.away?.source ?: ""}   ·   $estado"
            v.visibility = View.VISIBLE
        }
    }

    @JvmField val clock = NowPlayingLine()

    /** OK: pone la primera señal cuyo nombre trae a un equipo del partido, y esconde el panel; sin ninguna no hace nada. */
    private fun playSelected() {
        // With no row selected, nothing happens.
        val p = items.getOrNull(selectedIndex) as? TrackInfo2 ?: return
        // Streams come from EventosHoyActivity's shared list, else from a HoyEo host, else there
        // are none.
        val senales: List<LiveStream> = if (activity is EventosHoyActivity) EventosHoyActivity.streams else (activity as? HoyEo)?.streams ?: emptyList()
        // Each team's context and source names are normalized and blanks are dropped. The first
        // stream, in the host's list order, whose normalized name contains any of them wins.
        val nombres = listOfNotNull(p.home?.context, p.home?.source, p.away?.context, p.away?.source)
            .map { StreamFactory.normalizeKey(it) }.filter { it.isNotBlank() }
        val s = senales.firstOrNull { st -> StreamFactory.normalizeKey(st.name).let { n -> nombres.any { n.contains(it) } } } ?: return
        // Mode and visibility change only after a stream is found, so an OK with no stream leaves
        // the list as it was.
        mode = "play"
        panel.visibility = View.GONE
        when (activity) {
            is EventosHoyActivity -> activity.playStream(s)
            is HoyEo -> activity.hideTask.playStream(s)
        }
    }

    fun handleKeyEvent(event: KeyEvent): Boolean {
        // Only key presses while active are handled; releases, and every key after handleBack,
        // return false.
        if (!active || event.action != KeyEvent.ACTION_DOWN) return false
        if (mode == "play") {
            // In play mode, OK or Enter reopens the panel, which also reloads the matches; other
            // keys are returned unhandled.
            if (event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER || event.keyCode == KeyEvent.KEYCODE_ENTER) { show(); return true }
            return false
        }
        // The header field: ▲ on the first game takes it, its keys are its own there, and ▼ goes back to the list.
        if (search.hasFocus()) return event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN && panel.requestFocus()
        // ▲ on the first row moves focus to the search field instead of moving the cursor.
        if (event.keyCode == KeyEvent.KEYCODE_DPAD_UP && selectedIndex == 0) return search.requestFocus()
        // The cursor stops at both ends without wrapping, yet a press at an end is still consumed
        // and repaints the rows; OK is consumed even when playSelected finds no stream.
        when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> if (selectedIndex > 0) selectedIndex--
            KeyEvent.KEYCODE_DPAD_DOWN -> if (selectedIndex < items.size - 1) selectedIndex++
            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> { playSelected(); return true }
            else -> return false
        }
        clearHighlight()
        return true
    }

    /** ATRÁS: del partido vuelve a la lista; de la lista cierra la pantalla. */
    fun handleBack() {
        // From play mode, back reopens the list; from the list, it stops the timers, marks the
        // panel inactive and finishes the activity.
        if (mode == "play") { show(); return }
        hidePreview()
        active = false
        activity.finish()
    }

    fun hidePreview() {
        isScreenVisible = false
        // Drops every callback and message on this handler, including the clock and reload tasks.
        handler.removeCallbacksAndMessages(null)
        handler.removeCallbacks(retry)
    }

    companion object {
        @JvmStatic fun createStrokedBox(radius: Float, color: Int, stroke: Int, strokeColor: Int): GradientDrawable =
            GradientDrawable().apply {
                cornerRadius = radius
                setColor(color)
                if (stroke > 0) setStroke(stroke, strokeColor)
            }

        @JvmStatic fun createCircleDrawable(color: Int): GradientDrawable =
            GradientDrawable().apply { shape = GradientDrawable.OVAL; setColor(color) }

        /**
         * The white ring is 2 raw pixels, not scaled by density.
         */
        @JvmStatic fun badgeBackground(color: Int): GradientDrawable =
            createCircleDrawable(color).apply { setStroke(2, Color.WHITE) }

        @JvmStatic fun colorDrawable(color: Int): Drawable = ColorDrawable(color)

        /**
         * Replaces the alpha byte: 0xFF4FC3F7 with alpha 0.5 gives 127, so the result is
         * 0x7F4FC3F7.
         */
        @JvmStatic fun withAlpha(color: Int, alpha: Float): Int = (color and 0xFFFFFF) or ((alpha * 255).toInt() shl 24)
    }
}
