/*
 * Builds the settings screen in code: onCreate lays out a 300 dp group list on the left and a
 * scrolling column on the right, fills the groups from SettingsContent and shows the first one.
 * Each group row and each content row registers a painter (ResultSupplier); group switches and
 * invocarPendientes rerun them so the shown values follow the stores. Changed keys collect in
 * cambios and are published again as the activity result after each change. Panels laid over the
 * root remember the focused view and give focus back on close. The main-thread handler carries the
 * notice timeout and the task posted on resume, and onPause cancels all of them.
 */
package com.lantatix.canales

import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.core.ActionClickListener2
import app.core.ActivationStore
import app.core.AppFeatures
import app.core.BaseActivity
import app.core.ClickAction
import app.core.FocusColorUpdater
import app.core.FocusListener9
import app.core.FocusStyleUpdater
import app.core.HighlightRepository
import app.core.ItemType
import app.core.MenuEntry2
import app.core.MenuRowRenderer
import app.core.MultiClickListener
import app.core.NavigationAction
import app.core.PeriodicUpdater2
import app.core.ResultSupplier
import app.core.ScreenTask
import app.core.SettingsAccountUpdater
import app.core.SettingsContent
import app.core.SettingsGroup
import app.core.SettingsLambda3
import app.core.SettingsStore
import app.core.ThemeManager
import app.core.UiActionRunnable
import app.core.VpnManager
import app.core.loadLiveCategories
import com.lantatix.canales.model.Lista
import com.ziontv.tv.R
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Ajustes: grupos a la izquierda, filas del grupo elegido a la derecha; devuelve las claves cambiadas en "cambios" y, separadas por comas, en "cambio" (el que leen las pantallas en vivo). */
class AjustesActivity : BaseActivity() {

    /**
     * Lazy, so the store is built on first use, once the activity can serve as its context;
     * ocultos and indiceListaActual read through it.
     */
    val prefs: SettingsStore by lazy { SettingsStore(this) }
    val handler = Handler(Looper.getMainLooper())
    /**
     * Keys changed during this visit, each kept once because addCambio checks before adding;
     * publicarResultado turns them into the result extras.
     */
    @JvmField val cambios = ArrayList<String>()
    @JvmField var pending = false
    @JvmField var dialogShown = false
    /**
     * The panel layer on screen, or null; back closes it before leaving, and abrirPanel removes
     * any earlier one first.
     */
    @JvmField var overlay: View? = null
    lateinit var aviso: TextView
    /**
     * Rows of the group on the right, in the order they were added; cleared on each group switch.
     */
    @JvmField val filaViews = ArrayList<View>()
    /**
     * Starts at -1, so the first seleccionarGrupo(0) from onCreate is not skipped by the
     * same-index check.
     */
    @JvmField var grupoActual = -1
    @JvmField var pendingTitle: CharSequence? = null
    @JvmField var sectionHint: TextView? = null
    /**
     * Stops cargarOcultos from launching the category load more than once.
     */
    var loadingRequested = false
    @JvmField val ocultos: Lazy<AppFeatures> = lazy { ThemeManager.resolveTheme(prefs) }
    @JvmField val highlightRepository: Lazy<HighlightRepository> = lazy { HighlightRepository() }
    @JvmField val typefaceLazy: Lazy<Typeface> = lazy { SettingsContent(this, 15).invoke() as Typeface }
    /** The accent as text colour on a white (focused) background. */
    @JvmField val accentColor: Lazy<Int> = lazy { SettingsLambda3(this, 1).invoke() as Int }
    private val accent by lazy { SettingsLambda3(this, 0).invoke() as Int }
    /**
     * Painters of the current group's rows, replaced on each switch; painters of the group rows
     * live in pintoresGrupo for the whole screen.
     */
    private val pintores = ArrayList<ResultSupplier>()
    private val pintoresGrupo = ArrayList<ResultSupplier>()
    private lateinit var root: FrameLayout
    private lateinit var contenido: LinearLayout
    private lateinit var reloj: TextView
    private var grupos: List<SettingsGroup> = emptyList()
    private var foco: View? = null

    fun getAccentColor(): Int = accent

    /**
     * Gives an empty string when getString throws, for example for an unknown resource id.
     */
    fun getStringSafe(res: Int): String = runCatching { getString(res) }.getOrDefault("")

    /**
     * Truncates toward zero: 4 dp at density 2.75 is 11.0, so 11 px; 1 dp at density 0.75 is 0.75,
     * so 0 px.
     */
    fun dp(v: Int): Int = (v * resources.displayMetrics.density).toInt()

    /**
     * The radius is in dp, scaled by density; a border colour of 0 draws no stroke, any other gets
     * a 1 dp stroke.
     */
    fun fondoRedondeado(radio: Float, color: Int, borde: Int): GradientDrawable = GradientDrawable().apply {
        cornerRadius = radio * resources.displayMetrics.density
        setColor(color)
        if (borde != 0) setStroke(dp(1), borde)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Applied before super.onCreate and setContentView so the views built below inherit the
        // chosen theme.
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        root = FrameLayout(this).apply { setBackgroundColor(0xFF0B0E15.toInt()) }
        val fila = LinearLayout(this).apply { setPadding(dp(32), dp(24), dp(32), dp(24)) }
        val izquierda = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val cabecera = LinearLayout(this).apply { gravity = Gravity.CENTER_VERTICAL }
        // Weight 1 with zero width lets the title take the free space and pushes the clock to the
        // end of the header.
        cabecera.addView(newLabel(this, getStringSafe(R.string.home_settings), 24f, -1, true, 0), LinearLayout.LayoutParams(0, -2, 1f))
        reloj = newLabel(this, "", 16f, -4669236, false, 0)
        cabecera.addView(reloj)
        izquierda.addView(cabecera, LinearLayout.LayoutParams(-1, -2).apply { bottomMargin = dp(16) })
        val lista = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        // Zero height with weight 1 gives the group list all the height left under the header.
        izquierda.addView(ScrollView(this).apply { addView(lista) }, LinearLayout.LayoutParams(-1, 0, 1f))
        fila.addView(izquierda, LinearLayout.LayoutParams(dp(300), -1).apply { marginEnd = dp(24) })
        contenido = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        fila.addView(ScrollView(this).apply { addView(contenido) }, LinearLayout.LayoutParams(0, -1, 1f))
        root.addView(fila, FrameLayout.LayoutParams(-1, -1))
        // Hidden until mostrarAviso fills it; it floats at the bottom centre over both columns.
        aviso = newLabel(this, "", 16f, -1, true, 0).apply {
            visibility = View.GONE
            setPadding(dp(20), dp(10), dp(20), dp(10))
        }
        root.addView(aviso, FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL).apply { bottomMargin = dp(32) })
        setContentView(root)

        @Suppress("UNCHECKED_CAST")
        grupos = (SettingsContent(this, 14).invoke() as List<SettingsGroup?>).filterNotNull()
        grupos.forEachIndexed { i, g -> lista.addView(filaGrupo(g, i), LinearLayout.LayoutParams(-1, -2).apply { bottomMargin = dp(4) }) }
        // With no groups, getOrNull makes this return at once, the right column stays empty and
        // getChildAt(0) is null, so nothing takes focus.
        seleccionarGrupo(0)
        lista.getChildAt(0)?.requestFocus()
        actualizarHora()
        // Runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch(block = SettingsAccountUpdater(this))
    }

    private fun filaGrupo(g: SettingsGroup, i: Int): View {
        val v = LinearLayout(this).apply {
            gravity = Gravity.CENTER_VERTICAL
            isFocusable = true
            setPadding(dp(8), dp(8), dp(12), dp(8))
        }
        val indicador = View(this)
        v.addView(indicador, LinearLayout.LayoutParams(dp(4), dp(24)).apply { marginEnd = dp(8) })
        val marco = FrameLayout(this)
        val icono = ImageView(this).apply { setImageResource(g.icon) }
        marco.addView(icono, FrameLayout.LayoutParams(dp(20), dp(20), Gravity.CENTER))
        v.addView(marco, LinearLayout.LayoutParams(dp(36), dp(36)).apply { marginEnd = dp(12) })
        val texto = newLabel(this, g.title, 16f, -1, true, 0)
        v.addView(texto, LinearLayout.LayoutParams(0, -2, 1f))
        // The group row's painter gets the row's index; it runs once at creation and again after
        // every group switch.
        val pintar = FocusStyleUpdater(v, i, this, g, indicador, marco, icono, texto)
        val pintor = ResultSupplier { pintar.invoke() }
        pintoresGrupo.add(pintor)
        v.onFocusChangeListener = FocusListener9(g, this, i, pintor, v)
        v.setOnClickListener(MultiClickListener(g, this, i, v))
        pintor.invoke()
        return v
    }

    /** Shows the rows of group i on the right. */
    fun seleccionarGrupo(i: Int) {
        // An index outside the groups is ignored.
        val g = grupos.getOrNull(i) ?: return
        // Choosing the group already shown does not rebuild its rows.
        if (i == grupoActual) return
        grupoActual = i
        contenido.removeAllViews()
        filaViews.clear()
        pintores.clear()
        // The hint view goes away with the removed content, so the reference is dropped too.
        sectionHint = null
        contenido.addView(newLabel(this, g.title, 22f, -1, true, 0))
        if (g.subtitle.isNotEmpty()) contenido.addView(newLabel(this, g.subtitle, 14f, -4669236, false, 0).apply { setPadding(0, dp(4), 0, dp(16)) })
        // The group may add its own views above the rows.
        g.header?.invoke(contenido)
        (g.content?.invoke() as? List<*>)?.forEach { e -> if (e is MenuEntry2) contenido.addView(filaItem(e)) }
        // Group rows are repainted after grupoActual changes; their painters persist across
        // switches, unlike pintores.
        for (p in pintoresGrupo) p.invoke()
    }

    private fun filaItem(e: MenuEntry2): View {
        val v = LinearLayout(this).apply {
            gravity = Gravity.CENTER_VERTICAL
            // DATO rows only show a value: they cannot take focus and get no click listener below.
            isFocusable = e.type != ItemType.DATO
            setPadding(dp(16), dp(12), dp(16), dp(12))
        }
        val icono = ImageView(this).apply { setImageResource(e.id) }
        v.addView(icono, LinearLayout.LayoutParams(dp(24), dp(24)).apply { marginEnd = dp(16) })
        val textos = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val titulo = newLabel(this, e.title, 17f, -1, true, 0)
        val subtitulo = newLabel(this, "", 13f, -4669236, false, 0)
        textos.addView(titulo)
        textos.addView(subtitulo)
        v.addView(textos, LinearLayout.LayoutParams(0, -2, 1f))
        val interruptor = FrameLayout(this)
        val punto = View(this)
        val flecha = newLabel(this, "", 15f, -1, false, 0).apply { setPadding(dp(10), dp(4), dp(10), dp(4)) }
        // A switch row shows a 48×26 dp track with a 20 dp dot; every other type shows the flecha
        // label. Both views are made either way and handed to the renderer.
        if (e.type == ItemType.INTERRUPTOR) {
            interruptor.addView(punto, FrameLayout.LayoutParams(dp(20), dp(20), Gravity.START or Gravity.CENTER_VERTICAL).apply { setMargins(dp(3), 0, dp(3), 0) })
            v.addView(interruptor, LinearLayout.LayoutParams(dp(48), dp(26)))
        } else {
            v.addView(flecha)
        }
        val pintar = MenuRowRenderer(v, e, this, titulo, icono, subtitulo, interruptor, punto, flecha)
        // Registered so invocarPendientes can repaint this row after any change.
        pintores.add(ResultSupplier { pintar.invoke() })
        v.setOnFocusChangeListener { _, _ -> pintar.invoke() }
        if (v.isFocusable) v.setOnClickListener(ActionClickListener2(e, 0, this))
        pintar.invoke()
        filaViews.add(v)
        return v
    }

    /** Repaints every visible row, so the values read their stores again. */
    fun invocarPendientes() {
        // Only the current group's rows are repainted; the group rows are not.
        for (p in pintores) p.invoke()
    }

    fun publicarResultado() {
        // The keys go out twice, as a copied list and joined by commas, e.g. ["ocultas", "cats"]
        // gives "ocultas,cats".
        setResult(RESULT_OK, Intent().putStringArrayListExtra("cambios", ArrayList(cambios)).putExtra("cambio", cambios.joinToString(",")))
    }

    fun actualizarHora() {
        // Returns when called before onCreate has made the clock label.
        if (!::reloj.isInitialized) return
        // The pattern follows the stored clock choice, e.g. 14:05 is "14:05" in 24-hour mode and
        // "2:05 PM" otherwise in an English locale.
        reloj.text = SimpleDateFormat(if (prefs.is24HourClock()) "HH:mm" else "h:mm a", Locale.getDefault()).format(Date())
    }

    /** Index of the stored playlist in use, or -1. */
    fun indiceListaActual(): Int = ActivationStore.loadPlaylists(prefs).indexOfFirst {
        val l = it as Lista
        // A stored list matches on user and password, and on host only when it has one;
        // indexOfFirst gives -1 when nothing matches.
        l.user == prefs.user && l.pass == prefs.pass && (l.host.isBlank() || l.host == prefs.host)
    }

    fun mostrarAviso(color: Int, texto: String) {
        aviso.text = texto
        aviso.background = fondoRedondeado(20f, color, 0)
        aviso.visibility = View.VISIBLE
        // Drops any earlier hide task tagged AVISO, so a new notice stays the full 2.5 seconds.
        handler.removeCallbacksAndMessages(AVISO)
        handler.postAtTime(UiActionRunnable(this, 2), AVISO, android.os.SystemClock.uptimeMillis() + 2500L)
    }

    /** A panel over the screen; back or a choice closes it. */
    private fun abrirPanel(icono: String?, titulo: String, cuerpo: (LinearLayout) -> Unit) {
        // Only one panel is open at a time.
        ocultarPanel()
        // Taken before the panel grabs focus, so ocultarPanel can hand it back.
        foco = currentFocus
        val capa = FrameLayout(this).apply {
            setBackgroundColor(0xCC000000.toInt())
            // Clickable, so touches on the dimmed area do not reach the rows underneath.
            isClickable = true
        }
        val panel = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            background = fondoRedondeado(16f, 0xFF161B26.toInt(), 0x1FFFFFFF)
            setPadding(dp(24), dp(20), dp(24), dp(20))
        }
        if (icono != null) panel.addView(newLabel(this, icono, 30f, -1, false, 0).apply { gravity = Gravity.CENTER })
        panel.addView(newLabel(this, titulo, 20f, -1, true, 0).apply { setPadding(0, dp(6), 0, dp(12)) })
        cuerpo(panel)
        capa.addView(ScrollView(this).apply { addView(panel) }, FrameLayout.LayoutParams(dp(460), -2, Gravity.CENTER))
        root.addView(capa, FrameLayout.LayoutParams(-1, -1))
        overlay = capa
        // Posted to run after layout; if nothing in the panel has focus yet, the first focusable
        // direct child of the panel takes it.
        capa.post { if (!panel.hasFocus()) (0 until panel.childCount).map(panel::getChildAt).firstOrNull { it.isFocusable }?.requestFocus() }
    }

    fun ocultarPanel() {
        val capa = overlay ?: return
        // Cleared before removal, so a second call returns at once.
        overlay = null
        root.removeView(capa)
        foco?.requestFocus()
    }

    private fun boton(panel: LinearLayout, texto: String, peligro: Boolean, accion: ResultSupplier?) {
        val b = newLabel(this, texto, 16f, -1, true, 0).apply {
            gravity = Gravity.CENTER
            isFocusable = true
            setPadding(dp(16), dp(12), dp(16), dp(12))
        }
        val pintar = FocusColorUpdater(b, this, peligro)
        b.setOnFocusChangeListener { _, _ -> pintar.invoke() }
        // Without an action the button only closes the panel.
        b.setOnClickListener(if (accion != null) ActionClickListener2(this, accion) else View.OnClickListener { ocultarPanel() })
        pintar.invoke()
        panel.addView(b, LinearLayout.LayoutParams(-1, -2).apply { topMargin = dp(8) })
    }

    fun mostrarDialogoInfo(icono: String, titulo: String, texto: String) {
        abrirPanel(icono, titulo) { panel ->
            panel.addView(newLabel(this, texto, 15f, -4669236, false, 0))
            boton(panel, getStringSafe(R.string.ip_aceptar), false, null)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back closes an open panel first and leaves the screen only when none is shown.
        if (overlay != null) ocultarPanel() else super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // Set only while resumed; onPause clears it.
        VpnManager.listener = { SettingsContent(this, 16).invoke() }
        handler.post(PeriodicUpdater2(this, 1))
        // onPause removed every pending task, so a notice still on screen gets a new 2.5-second
        // timeout.
        if (aviso.visibility == View.VISIBLE) handler.postAtTime(UiActionRunnable(this, 2), AVISO, android.os.SystemClock.uptimeMillis() + 2500L)
        // Values may have changed while away, so every row reads its store again.
        invocarPendientes()
    }

    override fun onPause() {
        // A null token removes every pending callback and message of this handler, including the
        // AVISO ones.
        handler.removeCallbacksAndMessages(null)
        VpnManager.listener = null
        super.onPause()
    }

    companion object {
        @JvmField val FLAGS = 0
        @JvmField val initMarker = 0
        @JvmField val DEFAULT_MODE = 0
        @JvmField val DEFAULT_FLAG = 0
        @JvmField val stableFlag = 0
        @JvmField val `$stable` = 0
        /** Request code of HomeActivity's start of this screen. */
        @JvmField val REQUEST_CODE = 41
        /**
         * A private object used only as the token that tags the notice timeout tasks.
         */
        private val AVISO = Any()

        @JvmStatic
        fun newLabel(a: AjustesActivity, texto: CharSequence, sp: Float, color: Int, negrita: Boolean, mask: Int): TextView =
            TextView(a).apply {
                text = texto
                textSize = sp
                // Bit 4 of mask forces white text and bit 8 keeps the face regular; e.g. mask 12
                // gives white, non-bold text, and mask 0 uses color and negrita as given.
                setTextColor(if (mask and 4 != 0) -1 else color)
                if (negrita && mask and 8 == 0) typeface = Typeface.create(a.typefaceLazy.value, Typeface.BOLD)
                else typeface = a.typefaceLazy.value
            }

        @JvmStatic
        fun addInfoCard(a: AjustesActivity, padre: LinearLayout, texto: String) {
            val t = newLabel(a, texto, 13.5f, -4669236, false, 0).apply {
                background = a.fondoRedondeado(12f, 0x0DFFFFFF, 0x13FFFFFF)
                setPadding(a.dp(16), a.dp(12), a.dp(16), a.dp(12))
            }
            padre.addView(t, LinearLayout.LayoutParams(-1, -2).apply { bottomMargin = a.dp(12) })
        }

        @JvmStatic
        fun addCambio(a: AjustesActivity, clave: String) {
            // A repeated key is not added twice, but the result is published again in any case.
            if (clave !in a.cambios) a.cambios.add(clave)
            a.publicarResultado()
        }

        @JvmStatic
        fun onSettingChanged(a: AjustesActivity) {
            // The result is republished and the rows are repainted.
            a.publicarResultado()
            a.invocarPendientes()
        }

        @JvmStatic
        fun finishWithChanges(a: AjustesActivity) {
            a.publicarResultado()
            // The result is set before finish, so the caller receives the changed keys.
            a.finish()
        }

        /**
         * A green notice; with no text the "done" string is shown.
         */
        @JvmStatic
        fun mostrarAvisoListo(a: AjustesActivity, texto: String?, mask: Int) =
            a.mostrarAviso(0xFF22C55E.toInt(), texto ?: a.getStringSafe(R.string.pf_done))

        @JvmStatic
        fun showConfirm(a: AjustesActivity, icono: String, titulo: String, mensaje: String, confirmar: String, accion: ResultSupplier) =
            a.abrirPanel(icono, titulo) { panel ->
                panel.addView(newLabel(a, mensaje, 15f, -4669236, false, 0))
                // The confirm button is drawn with peligro set, and cancel only closes the panel.
                a.boton(panel, confirmar, true, accion)
                a.boton(panel, a.getStringSafe(R.string.at_cancelar), false, null)
            }

        /** Panel to pick one of the options; the callback gets the index. */
        @JvmStatic
        fun addOpciones(a: AjustesActivity, titulo: String, opciones: List<String>, elegida: Int, alElegir: Function1<Int, Any?>) =
            a.abrirPanel(null, titulo) { panel ->
                opciones.forEachIndexed { i, o ->
                    val v = LinearLayout(a).apply {
                        gravity = Gravity.CENTER_VERTICAL
                        isFocusable = true
                        setPadding(a.dp(14), a.dp(10), a.dp(14), a.dp(10))
                    }
                    val t = newLabel(a, o, 16f, -1, false, 0)
                    v.addView(t, LinearLayout.LayoutParams(0, -2, 1f))
                    val marca = newLabel(a, "", 16f, -1, true, 0)
                    v.addView(marca)
                    // The painter gets the row's index and the chosen index, so the current choice
                    // can be marked.
                    val pintar = ScreenTask(v, NavigationAction(i, elegida, a), a, t, marca, 0)
                    v.setOnFocusChangeListener { _, _ -> pintar.invoke() }
                    v.setOnClickListener { ClickAction(a, alElegir, i, 0).invoke() }
                    pintar.invoke()
                    panel.addView(v, LinearLayout.LayoutParams(-1, -2))
                    // Posted so the current choice takes focus once the row is attached and the
                    // panel opens on it.
                    if (i == elegida) v.post { v.requestFocus() }
                }
            }

        /** A row that picks one of the options; the getter gives the index (or a Boolean for two). */
        @JvmStatic
        fun crearItem(a: AjustesActivity, icono: Int, titulo: Int, detalle: Int, opciones: List<String>,
                      leer: ResultSupplier, guardar: Function1<Int, Any?>): MenuEntry2 {
            // Turns the getter's value into an index: true is 1, false 0, a number is truncated
            // (2.0 gives 2), anything else is 0.
            val indice = { when (val v = leer.invoke()) { is Boolean -> if (v) 1 else 0; is Number -> v.toInt(); else -> 0 } }
            // The row's value text is the option at the current index, or empty when the index is
            // out of range; choosing saves through guardar and then repaints every row.
            return MenuEntry2(icono, a.getStringSafe(titulo), ResultSupplier { a.getStringSafe(detalle) }, ItemType.ELEGIR,
                ResultSupplier { opciones.getOrElse(indice()) { "" } }, null,
                ResultSupplier { addOpciones(a, a.getStringSafe(titulo), opciones, indice(), { i: Int -> guardar(i); a.invocarPendientes() }) }, 32)
        }

        @JvmStatic
        fun nombreLista(a: AjustesActivity): String {
            val i = a.indiceListaActual()
            // A stored list name wins when it is not blank; otherwise the list's number is shown
            // counting from 1 (index 0 shows 1), or a dash when none matches.
            return a.prefs.listName.ifBlank { if (i >= 0) a.getString(R.string.an_lista_n, i + 1) else "—" }
        }

        /** Panel of the live categories; an unchecked one is hidden (stored trimmed in upper case, as the lists compare it). The names come in the "cats" extra or from the server. */
        @JvmStatic
        fun cargarOcultos(a: AjustesActivity) {
            // Without names in the extra no panel opens; the server load is started once and the
            // method returns.
            val cats = a.intent.getStringArrayListExtra("cats").orEmpty()
            if (cats.isEmpty()) {
                if (!a.loadingRequested) {
                    a.loadingRequested = true
                    a.lifecycleScope.launch { loadLiveCategories(a) }
                }
                return
            }
            // The hidden set is stored under a key scoped by the store, not the bare name.
            val clave = a.prefs.scopedKey("cats_ocultas")
            // A mutable copy, so toggles do not touch the stored set until it is written back.
            val ocultas = a.prefs.hiddenCategories.map { it.toString() }.toMutableSet()
            a.abrirPanel(null, a.getStringSafe(R.string.an_ocultar)) { panel ->
                for (c in cats) {
                    // Names are compared trimmed and in upper case, e.g. " News " becomes "NEWS".
                    val k = c.trim().uppercase()
                    val t = newLabel(a, "", 16f, -1, false, 0).apply {
                        isFocusable = true
                        setPadding(a.dp(14), a.dp(10), a.dp(14), a.dp(10))
                    }
                    // An empty box marks a hidden category and a checked box a shown one; the
                    // focused row has a white background with dark text.
                    val pintar = {
                        t.text = (if (k in ocultas) "☐  " else "☑  ") + c
                        t.background = if (t.isFocused) a.fondoRedondeado(10f, -1, 0) else null
                        t.setTextColor(if (t.isFocused) 0xFF0B0E15.toInt() else -1)
                    }
                    t.setOnFocusChangeListener { _, _ -> pintar() }
                    t.setOnClickListener {
                        // remove returns false when the key was absent, so a click adds it; each
                        // click flips the state.
                        if (!ocultas.remove(k)) ocultas.add(k)
                        // A fresh HashSet is written on each click, and apply saves it in the
                        // background.
                        a.prefs.settingsPrefs.edit().putStringSet(clave, HashSet(ocultas)).apply()
                        // Both keys are recorded, so screens reading either one reload.
                        addCambio(a, "ocultas")
                        addCambio(a, "cats")
                        a.invocarPendientes()
                        pintar()
                    }
                    pintar()
                    panel.addView(t, LinearLayout.LayoutParams(-1, -2))
                }
            }
        }
    }
}
