/*
 * Builds a TV movie detail screen entirely in code: a poster card, the title, a duration and score
 * line, a two-column grid of action buttons, an optional date badge, info lines and a suggestions
 * panel hidden at the bottom. onCreate resolves the movie from the cached catalog snapshot or from
 * intent extras, lays out all views, paints any cached details, then launches
 * PeliDetailLoadCoroutine. refreshButtons reads saved progress and favorite state from
 * SettingsStore to relabel and reposition the buttons, and it runs at creation and on every
 * resume. dispatchKeyEvent takes over D-pad movement across the button grid and the panel list.
 * showRelatedItems opens the panel, and the panel and info block swap visibility as a pair.
 */
package com.lantatix.canales.temas.rqtv

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.core.BaseActivity
import app.core.ButtonFactory
import app.core.CommonUtils2
import app.core.ContentRepository
import app.core.CommonUtils
import app.core.MovieInfo2
import app.core.HeaderView
import app.core.MainDialogs
import app.core.CatalogItem3
import app.core.MovieDetailAction
import app.core.PeliDetailLoadCoroutine
import coil.request.ImageRequest
import app.core.SettingsAdapter
import app.core.SettingsStore
import app.core.ThemeManager
import app.core.TitleCleaner3
import app.core.UiHelpers
import app.core.ViewBinder
import app.core.ViewFactory
import app.core.ViewFactory3
import app.core.ActivityTaskRunner
import app.core.VodInfoRepository
import com.ziontv.tv.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import androidx.lifecycle.lifecycleScope

class FichaPeliRq : BaseActivity() {

    /**
     * Assigned in onCreate before any view is built; its id is the key for saved position,
     * favorites and the details cache.
     */
    lateinit var item: CatalogItem3
    lateinit var foto: ImageView
    lateinit var tScore: TextView
    lateinit var tDur: TextView
    lateinit var info: LinearLayout
    lateinit var bVer: TextView
    lateinit var bInicio: TextView
    lateinit var bFav: TextView
    lateinit var viewFactory: ViewFactory
    lateinit var prefs: SettingsStore

    lateinit var panel: FrameLayout
    lateinit var countText: TextView
    lateinit var rel: RecyclerView
    var extraItems: List<Any>? = null
    /**
     * Position in the suggestions list to focus; reset to 0 whenever a different list instance is
     * shown, and clamped to the list range before every use.
     */
    var focusIndex: Int = 0
    lateinit var adRel: SettingsAdapter
    /**
     * Built at construction with this activity; applyDetails feeds it the title, trailer, TMDB id
     * and year.
     */
    val taskRunner = ActivityTaskRunner(this, false)

    /**
     * Does nothing once the activity is finishing. An empty list only shows a toast and leaves the
     * panel as it was.
     */
    fun showRelatedItems(items: List<Any>) {
        if (isFinishing) return
        if (items.isEmpty()) {
            Toast.makeText(this, R.string.rq_sin_resultados, Toast.LENGTH_SHORT).show()
            return
        }
        // Identity, not equality, decides: the same list instance keeps the old focus position,
        // while any new instance, even with equal contents, restarts at the top.
        if (adRel.items !== items) {
            adRel.setItems(items)
            focusIndex = 0
            rel.scrollToPosition(0)
        }
        panel.visibility = View.VISIBLE
        info.visibility = View.INVISIBLE
        // The upper bound is size - 1, never below 0. For example, focusIndex 7 with 5 items is
        // clamped to 4, and focus is given after a 10 ms delay.
        CommonUtils2.scrollAndFocusDelayed(rel, focusIndex.coerceIn(0, 0.coerceAtLeast(items.size - 1)), 10)
    }

    /**
     * Key handling runs before normal focus search, so the grid and panel rules below override the
     * default D-pad behavior.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val code = event.keyCode
        if (code == KeyEvent.KEYCODE_BACK) {
            // BACK cierra el panel (el foco vuelve a "Más para ti") o la ficha;
            // solo en ACTION_UP y sin repetición.
            if (event.action == KeyEvent.ACTION_UP && event.repeatCount == 0) {
                if (panel.isShown) {
                    panel.visibility = View.GONE
                    info.visibility = View.VISIBLE
                    bMas.requestFocus()
                } else {
                    finish()
                }
            }
            // BACK is consumed on both DOWN and UP, so the system never finishes the activity by
            // itself; only the UP branch above acts.
            return true
        }
        // Navegación por la grilla 2×N de botones con las flechas.
        if (event.action == KeyEvent.ACTION_DOWN && code in ButtonFactory.iconIds) {
            val focused = currentFocus
            val btns = visibleButtons()
            // Compared by reference; i is -1 when focus is not on a visible button.
            val i = btns.indexOfFirst { it === focused }
            if (i >= 0) {
                // Visible index i sits at row i / 2, column i % 2, matching the layout set in
                // refreshButtons.
                val n = btns.size
                when (code) {
                    // LEFT moves only from the right column. RIGHT moves only from the left
                    // column, and only when a button exists beside it.
                    KeyEvent.KEYCODE_DPAD_LEFT  -> if (i % 2 == 1) btns[i - 1].requestFocus()
                    KeyEvent.KEYCODE_DPAD_RIGHT -> if (i % 2 == 0 && i + 1 < n) btns[i + 1].requestFocus()
                    KeyEvent.KEYCODE_DPAD_UP    -> if (i >= 2) btns[i - 2].requestFocus()
                    // With n = 5: from i = 3, i + 2 = 5 is out of range but row 1 < (5 - 1) / 2 =
                    // 2, so focus goes to the last button, i = 4. From i = 4 it goes into the
                    // panel, if the panel is shown.
                    KeyEvent.KEYCODE_DPAD_DOWN  -> when {
                        i + 2 < n -> btns[i + 2].requestFocus()
                        i / 2 < (n - 1) / 2 -> btns[n - 1].requestFocus()
                        panel.isShown -> if ((adRel.items as List<*>).isNotEmpty()) CommonUtils2.scrollAndFocusDelayed(rel, focusIndex.coerceIn(0, 0.coerceAtLeast((adRel.items as List<*>).size - 1)), 10)
                    }
                }
                // Consumed even when no move applies, so focus cannot leave the grid through
                // default search.
                return true
            }
            // Foco en un ítem del panel: arriba vuelve a "Más para ti"; abajo y
            // el borde izquierdo se consumen.
            val anyChild = if (focused != null) rel.findContainingItemView(focused) else null
            if (anyChild != null) {
                if (panel.isShown) {
                    // pos can be RecyclerView.NO_POSITION (-1), and the pos <= 0 test below covers
                    // that too, so LEFT is swallowed at the first item.
                    val pos = rel.getChildAdapterPosition(anyChild)
                    when (code) {
                        KeyEvent.KEYCODE_DPAD_UP   -> { bMas.requestFocus(); return true }
                        KeyEvent.KEYCODE_DPAD_DOWN -> return true
                        KeyEvent.KEYCODE_DPAD_LEFT -> if (pos <= 0) return true
                    }
                    // RIGHT and LEFT past the first item fall through, so the list scrolls
                    // normally.
                    return super.dispatchKeyEvent(event)
                }
            }
            // Focus is neither on a button nor in the list while the panel is open, so it jumps
            // into the list.
            if (panel.isShown) {
                if ((adRel.items as List<*>).isNotEmpty()) { CommonUtils2.scrollAndFocusDelayed(rel, focusIndex.coerceIn(0, 0.coerceAtLeast((adRel.items as List<*>).size - 1)), 10); return true }
            }
            // Sin destino en la grilla ni en el panel: el foco va al botón ver.
            bVer.requestFocus(); return true
        }
        return super.dispatchKeyEvent(event)
    }

    // Pinta los datos del detalle sobre las vistas ya creadas.
    fun applyDetails(vx: MovieInfo2) {
        // Runs each time details arrive, so it also overwrites whatever an earlier cached call
        // painted.
        val backdrop = vx.trailer?.takeIf { !it.isBlank() }
        // A blank trailer link is passed as null.
        taskRunner.updateAndLaunch(item.name, backdrop, vx.tmdbId, vx.year)
        val path = item.image
        // The poster from the details is loaded only when neither item.image nor the "poster" extra
        // supplied one, so an image already shown is not replaced.
        if (path == null || path.isBlank()) {
            // Re-checked because onCreate already started loading this extra into foto.
            val fromList = intent.getStringExtra("poster")
            if (fromList == null || fromList.isBlank()) {
                val poster = vx.background
                if (!poster.isBlank()) {
                    val il = coil.Coil.imageLoader(foto.context)
                    UiHelpers.bindImage(ImageRequest.Builder(foto.context).apply { data(poster) }, foto, il)
                }
            }
        }

        // Duración: "1h 58min" desde una hora, si no "95 min".
        tDur.text = when {
            // Zero or negative runtime leaves the text empty. For example, 45 gives "45 min", 60
            // gives "1h 00min" and 118 gives "1h 58min".
            vx.runtime <= 0 -> ""
            vx.runtime < 60 -> "${vx.runtime} min"
            else -> String.format("%dh %02dmin", vx.runtime / 60, vx.runtime % 60)
        }
        // The detail score wins when positive, otherwise the catalog rating is used. If neither is
        // positive the text is empty; 6.66 is shown as "6.7", using the default locale's decimal
        // mark.
        val score = when {
            vx.score > 0 -> vx.score
            else -> item.rating
        }
        tScore.text = if (score > 0) getString(R.string.rq_score_fmt, String.format("%.1f", score)) else ""

        // Un TextView por línea de información.
        info.removeAllViews()
        // The plot may take up to 4 lines, and every other line is limited to 1.
        addInfoLine(vx.plot, 4)
        // Géneros separados por coma, barra, punto medio o "|"; sin repetir,
        // máximo 3, unidos con " - ".
        val genres = (vx.genre ?: "").split(",", "/", "·", "|")
            .map { it.trim() }.filter { it.isNotEmpty() }.distinct().take(3).joinToString(" - ")
        // Empty strings are dropped by addInfoLine, so missing fields leave no gap. For example,
        // "Drama / Crime, Drama|Thriller·War" becomes "Drama - Crime - Thriller".
        addInfoLine(if (genres.isEmpty()) "" else getString(R.string.rq_genero_fmt, genres), 1)
        addInfoLine(if (vx.runtime > 0) getString(R.string.rq_duracion_fmt, vx.runtime) else "", 1)
        addInfoLine(if (vx.director.isBlank()) "" else getString(R.string.rq_director_fmt, vx.director), 1)
        addInfoLine(if (vx.cast.isBlank()) "" else getString(R.string.rq_reparto_fmt, vx.cast), 1)
    }

    lateinit var bTrailer: TextView
    lateinit var bMas: TextView
    /**
     * Filled in creation order by boton in onCreate, and that order is the grid order: play, from
     * start, trailer, more for you, favorite.
     */
    val buttons = mutableListOf<TextView>()
    /**
     * Recomputed on every call, so hiding bInicio shifts every later button back one slot.
     */
    private fun visibleButtons() = buttons.filter { it.visibility == View.VISIBLE }

    fun refreshButtons() {
        // "Desde el inicio" solo si hay progreso guardado.
        val seguir = prefs.getMoviePosition(item.id) > 0
        // A saved position above 0 turns the play button into a resume button.
        bVer.text = getString(if (seguir) R.string.rq_seguir else R.string.rq_play)
        bInicio.visibility = if (seguir) View.VISIBLE else View.GONE

        val fav = prefs.isMovieInMyList(item.id)
        bFav.text = getString(if (fav) R.string.rq_quitar_fav else R.string.rq_agregar_fav)
        ButtonFactory.setIcon(viewFactory, bFav, if (fav) R.drawable.rq_ic_corazon else R.drawable.rq_ic_corazon_vacio)

        // Reubica los botones visibles en una grilla de dos columnas.
        visibleButtons().forEachIndexed { i, it ->
            (it.layoutParams as FrameLayout.LayoutParams).apply {
                // Base offsets before scaling. With bInicio hidden, the favorite button is visible
                // index 3, which gives column 1 at 636 + 387 = 1023 and row 1 at 270 + 75 = 345.
                leftMargin = viewFactory.scaleDimen(636 + (i % 2) * 387)
                topMargin = viewFactory.scaleDimen(270 + (i / 2) * 75)
            }
            it.requestLayout()
        }
        // Refocuses only when focus was lost, for example when the focused bInicio was just
        // hidden. While the panel is open, focus is not pulled back to the grid.
        val f = currentFocus
        if (f == null || !f.isShown) {
            if (::panel.isInitialized && !panel.isShown) bVer.requestFocus()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Applied before super.onCreate so the theme is in place when the activity initializes.
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        viewFactory = ViewFactory(this, 0)
        prefs = SettingsStore(this)

        val vodId = intent.getLongExtra("id", -1L)
        // A missing or negative id closes the screen at once.
        if (vodId < 0) { finish(); return }
        val name = intent.getStringExtra("name") ?: ""
        val poster = intent.getStringExtra("poster")
        val ext = intent.getStringExtra("ext") ?: "mp4"

        // Falls back to an item built from the extras, with the year taken from the name, when the
        // snapshot is absent or lacks this id.
        item = ContentRepository.cachedSnapshot?.movies?.firstOrNull { it.id == vodId }
            ?: CatalogItem3(0, vodId, name, poster, 0.0, "", vodId, ext, TitleCleaner3.extractYear(name) ?: 0)
        // The "poster" extra takes precedence over item.image.
        val foto0 = poster ?: item.image
        val vf = viewFactory

        val root = FrameLayout(this).apply { setBackgroundColor(0xFFFFFFFF.toInt()) }
        root.addView(HeaderView(this, true).apply { titulo.text = getString(R.string.rq_peliculas) },
            FrameLayout.LayoutParams(vf.matchParent, vf.scaleDimen(176)))

        // Portada; detrás, el título centrado.
        val cardBound = 708
        root.addView(FrameLayout(this).apply {
            background = vf.createRoundedRect(0xFFE6E6E6.toInt())
            elevation = 12f * vf.scale; outlineProvider = ViewOutlineProvider.BOUNDS; clipToOutline = true

            // Added before foto, so the centered title shows until the poster loads and covers it.
            addView(vf.createTextWithSize(
                TitleCleaner3.cleanTitle(item.name), 30, 0xFF555555.toInt(),
                bold = true, lines = 4
            ).apply { gravity = Gravity.CENTER; setPadding(vf.scaleDimen(20), 0, vf.scaleDimen(20), 0) }, FrameLayout.LayoutParams(vf.matchParent, vf.matchParent))

            foto = ImageView(this@FichaPeliRq).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
            addView(foto, FrameLayout.LayoutParams(vf.matchParent, vf.matchParent))

            if (foto0 != null && !foto0.isBlank()) {
                // The poster is decoded at the card's scaled size, not at full resolution.
                val hq = vf.scaleDimen(480)
                coil.Coil.imageLoader(foto.context)
                    .enqueue(ImageRequest.Builder(foto.context).apply { data(foto0); target(foto); crossfade(true); size(hq, vf.scaleDimen(710)) }.build())
            }
        }, FrameLayout.LayoutParams(vf.scaleDimen(480), vf.scaleDimen(cardBound)).apply { leftMargin = vf.scaleDimen(96); topMargin = vf.scaleDimen(216) })

        // Bloque duración · puntaje (24px).
        root.addView(LinearLayout(this).apply {
            gravity = Gravity.CENTER
            tDur = vf.createTextWithSize("", 24, 0xFF6C6C6C.toInt(), bold = true, lines = 1)
            addView(tDur)
            tScore = vf.createTextWithSize("", 24, 0xFFCFB53B.toInt(), bold = true, lines = 1)
            addView(tScore, LinearLayout.LayoutParams(vf.wrap, vf.wrap).apply { leftMargin = vf.scaleDimen(64) })
        }, FrameLayout.LayoutParams(vf.scaleDimen(480), vf.wrap).apply { leftMargin = vf.scaleDimen(96); topMargin = vf.scaleDimen(944) })

        // Nombre de la película (40px).
        root.addView(vf.createTextWithSize(
            TitleCleaner3.cleanTitle(item.name), 40, 0xFF777777.toInt(), bold = true, lines = 1
        ), FrameLayout.LayoutParams(vf.scaleDimen(1230), vf.wrap).apply { leftMargin = vf.scaleDimen(634); topMargin = vf.scaleDimen(218) })

        // Botones de acción (336×60); refreshButtons los ubica en la grilla.
        fun boton(t: String, icon: Int, tag: Int) = ButtonFactory.createButton(vf, t, icon, MovieDetailAction(this, tag)).also { buttons += it; root.addView(it, FrameLayout.LayoutParams(vf.scaleDimen(336), vf.scaleDimen(60))) }
        // The number passed to boton becomes the tag of each button's MovieDetailAction.
        bVer = boton(getString(R.string.rq_play), R.drawable.rq_ic_play, 4)
        bInicio = boton(getString(R.string.rq_desde_inicio), R.drawable.rq_ic_desde_inicio, 0)
        bTrailer = boton(getString(R.string.rq_trailer), R.drawable.rq_ic_play, 1)
        bMas = boton(getString(R.string.rq_mas_para_ti), R.drawable.rq_ic_estrella, 2)
        bFav = boton(getString(R.string.rq_agregar_fav), R.drawable.rq_ic_corazon_vacio, 3)

        // Insignia con la fecha en que se agregó; se omite sin una marca de
        // tiempo válida.
        val agregado = item.added
        // Values below 1000000000 are treated as no timestamp, and no badge is built.
        val badge: ViewGroup? = if (agregado < 1000000000L) null else {
            // La marca puede venir en segundos o en milisegundos.
            val ms = if (agregado <= 100000000000L) agregado * 1000L else agregado
            val locale = Locale.getDefault()
            val date = Date(ms)
            // The abbreviated month loses a trailing dot and gets a capital first letter, so
            // "ene." becomes "Ene".
            var mes = SimpleDateFormat("MMM", locale).format(date).trimEnd('.')
            if (mes.isNotEmpty()) mes = mes[0].titlecase(locale) + mes.substring(1)
            FrameLayout(this).apply {
                // A gray layer starts 12 below the top, and the white card is inset 15 at the
                // sides and 12 at the bottom, so the gray shows as a frame.
                addView(View(this@FichaPeliRq).apply { setBackgroundColor(0xFF62696E.toInt()) },
                    FrameLayout.LayoutParams(vf.matchParent, vf.matchParent).apply { topMargin = vf.scaleDimen(12) })
                addView(FrameLayout(this@FichaPeliRq).apply {
                    setBackgroundColor(0xFFFFFFFF.toInt())
                    addView(vf.createTextWithSize(getString(R.string.rq_agregado), 20, 0xFFFFFFFF.toInt(), bold = false, lines = 1)
                        .apply { gravity = Gravity.CENTER; setBackgroundColor(0xFFD2594A.toInt()) },
                        FrameLayout.LayoutParams(vf.matchParent, vf.scaleDimen(42)))
                    // The day number sits under the red label, left of a thin divider, with month
                    // and year stacked on its right.
                    addView(vf.createTextWithSize(SimpleDateFormat("d", locale).format(date), 60, 0xFF666666.toInt(), bold = false, lines = 1)
                        .apply { gravity = Gravity.CENTER },
                        FrameLayout.LayoutParams(vf.scaleDimen(118), vf.scaleDimen(114)).apply { topMargin = vf.scaleDimen(42) })
                    addView(View(this@FichaPeliRq).apply { setBackgroundColor(0xFFDDDDDD.toInt()) },
                        FrameLayout.LayoutParams(vf.scaleDimen(2), vf.scaleDimen(84)).apply { leftMargin = vf.scaleDimen(118); topMargin = vf.scaleDimen(57) })
                    addView(vf.createTextWithSize("$mes\n${SimpleDateFormat("yyyy", locale).format(date)}", 34, 0xFF666666.toInt(), bold = false, lines = 2)
                        .apply { gravity = Gravity.CENTER; setLineSpacing(0f, 0.9f) },
                        FrameLayout.LayoutParams(vf.scaleDimen(114), vf.scaleDimen(114)).apply { leftMargin = vf.scaleDimen(120); topMargin = vf.scaleDimen(42) })
                }, FrameLayout.LayoutParams(vf.matchParent, vf.matchParent).apply {
                    leftMargin = vf.scaleDimen(15); rightMargin = vf.scaleDimen(15); bottomMargin = vf.scaleDimen(12)
                })
            }
        }
        badge?.let {
            // Placed at the right end of the title area, level with the first button row.
            root.addView(it, FrameLayout.LayoutParams(vf.scaleDimen(264), vf.scaleDimen(168)).apply {
                leftMargin = vf.scaleDimen(1401); topMargin = vf.scaleDimen(270)
            })
        }

        // Líneas de información; vacías hasta applyDetails.
        info = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        // Starts below the button grid and stays empty until applyDetails fills it.
        root.addView(info, FrameLayout.LayoutParams(vf.scaleDimen(1100), vf.wrap).apply { leftMargin = vf.scaleDimen(636); topMargin = vf.scaleDimen(494) })

        // Panel de sugerencias anclado abajo, oculto hasta que haya resultados:
        // título "Te pudiera interesar" + contador + lista.
        panel = FrameLayout(this).apply {
            background = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(0x9A4D4D4D.toInt(), 0x9AEDEDED.toInt()))
            visibility = View.GONE
            elevation = 20f * vf.scale
            addView(vf.createTextWithSize(getString(R.string.rq_te_pudiera), 26, 0xFFFFFFFF.toInt(), bold = false, lines = 1),
                FrameLayout.LayoutParams(vf.wrap, vf.wrap).apply { leftMargin = vf.scaleDimen(114); topMargin = vf.scaleDimen(10) })
            countText = vf.createTextWithSize("", 27, 0xFFFFFFFF.toInt(), bold = false, lines = 1)
                .apply { gravity = Gravity.END }
            addView(countText, FrameLayout.LayoutParams(vf.scaleDimen(1100), vf.wrap, Gravity.END or Gravity.TOP).apply { rightMargin = vf.scaleDimen(118); topMargin = vf.scaleDimen(10) })
            // The adapter is created here so showRelatedItems and dispatchKeyEvent can read
            // adRel.items.
            adRel = SettingsAdapter(ViewFactory3(this@FichaPeliRq, 22), ViewBinder(this@FichaPeliRq, 20), 0)
            rel = CommonUtils2.createListView(this@FichaPeliRq, true)
                .apply { adapter = adRel; setPadding(vf.scaleDimen(93), 0, vf.scaleDimen(93), 0) }
            addView(rel, FrameLayout.LayoutParams(vf.matchParent, vf.scaleDimen(350)).apply { topMargin = vf.scaleDimen(51) })
        }
        // Anchored to the bottom over the other views, with a higher elevation than the poster
        // card.
        root.addView(panel, FrameLayout.LayoutParams(vf.matchParent, vf.scaleDimen(424), Gravity.BOTTOM))

        // refreshButtons must follow setContentView, since it positions buttons and checks focus
        // and visibility.
        setContentView(root)
        refreshButtons()
        bVer.requestFocus()

        // Detalle ya en caché, si lo hay; luego se lanza la carga.
        VodInfoRepository.cache[item.type * 10000000000L + item.id]?.let { applyDetails(it) }
        CommonUtils.launchCoroutine(this.lifecycleScope, null, 0, PeliDetailLoadCoroutine(this, null), 3)
    }

    /**
     * SettingsStore state is reread each time the screen returns to the foreground, which also
     * repeats the refresh done in onCreate.
     */
    override fun onResume() {
        super.onResume()
        // Solo si las vistas ya se construyeron.
        if (::bVer.isInitialized) refreshButtons()
    }

    companion object {
        const val DEFAULT_KIND = 0

        /**
         * Declared as a private extension in the companion so it can reach this activity's views.
         * Blank text adds nothing, span sets the line limit, and only lines after the first get
         * the 39 top margin.
         */
        private fun FichaPeliRq.addInfoLine(text: String, span: Int) {
            if (text.isBlank()) return
            info.addView(
                viewFactory.createTextWithSize(text, 28, 0xFF777777.toInt(), bold = false, lines = span)
                    .apply { setLineSpacing(8f * viewFactory.scale, 1f) },
                LinearLayout.LayoutParams(viewFactory.matchParent, viewFactory.wrap)
                    .apply { if (info.childCount > 0) topMargin = viewFactory.scaleDimen(39) })
        }
    }
}
