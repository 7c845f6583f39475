/*
 * Shows one category as a seven-column poster grid under a panel that describes the focused title,
 * all over a faded backdrop image. onCreate builds the whole view tree in code, sizes the cards
 * from the screen width and starts CategoryLoader5, passing it the status line, the loading
 * overlay and the series-only flag. The movies and series lists reach the adapter through
 * selectTab, which picks one by showSeries, and updateTabs adds the switch tabs only when both
 * lists have items. bindItem fills the panel from cached info or a placeholder and starts
 * CategoriaLoader when nothing is cached; applyInfo then fills in the details and crossfades the
 * backdrop.
 */
package com.lantatix.canales.temas.original

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.ziontv.tv.R

import java.util.Locale

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import app.core.BaseActivity
import app.core.CardGrid
import com.lantatix.canales.RejillaFirme
import app.core.CatalogItem3
import app.core.CategoriaLoader
import app.core.CategoryLoader5
import app.core.ContentAdapter
import app.core.ContentInfoLoader
import app.core.CrossfadeLayout
import app.core.DeferredChannelTask
import app.core.Pair2
import app.core.FocusDispatcher2
import app.core.FocusScrollTask2
import app.core.ImageCallback
import app.core.LayoutChangeListener2
import app.core.MovieInfo4
import app.core.FontSpec
import app.core.SettingsStore
import app.core.TabClickListener
import app.core.TvHelper
import app.core.ViewActionListener
import app.core.ViewSupplier
import app.core.ThemeManager
import app.core.GenreUtils

/**
 * Categoría: grilla de pósters 2:3 (7 columnas) con la ficha del título enfocado encima.
 * Películas/Series como pestañas conmutables (solo si hay de ambos).
 */
class CategoriaEo : BaseActivity() {

    /**
     * Shared by the grid and by selectTab, which replaces its items with whichever list is active.
     */
    val adapter = ContentAdapter(this)
    lateinit var estilo: FontSpec
    lateinit var rejilla: CardGrid
    lateinit var pestanas: LinearLayout
    lateinit var prefs: SettingsStore

    /**
     * Both lists start empty, and updateTabs and selectTab read them, so the tabs stay hidden
     * until both lists have items.
     */
    var movies: List<CatalogItem3> = emptyList()
    var series: List<CatalogItem3> = emptyList()
    /**
     * False picks movies and true picks series; refreshTabStyles compares each tab's tag against
     * this value.
     */
    var showSeries = false
    /**
     * Job that loads details for the focused item; each bindItem call cancels it, so only the
     * newest item's load stays active.
     */
    var loadJob: Job? = null

    // Ficha del enfocado
    val poster by lazy(ViewSupplier(this, 1))
    val genres by lazy(ViewSupplier(this, 3))
    val movieTitle by lazy(ViewSupplier(this, 0))
    val synopsis by lazy(ViewSupplier(this, 2))
    /**
     * Backdrop URL last handed to the crossfade, so focusing another title with the same image
     * does not restart the fade.
     */
    var lastImageUrl: String = ""
    /**
     * Set in onCreate from the screen width. On a 1920 px wide screen at density 1, the width is
     * (1920 - 96) / 7 - 14 = 246 px and the height is 246 * 3 / 2 = 369 px, a 2:3 card.
     */
    var cardWidth = 0
    var cardHeight = 0

    /**
     * Converts density-independent pixels to whole pixels and truncates; at density 1.5, dp(14) is
     * 21.
     */
    fun dp(v: Int) = (v * resources.displayMetrics.density).toInt()

    companion object {
        /** Title styles of the original theme, built on first use. */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val fallbackLazy: Lazy<List<Pair2<Regex, FontSpec>>> =
            lazy(DeferredChannelTask.originalChannelList as () -> List<Pair2<Regex, FontSpec>>)

        // Reemplaza el canal alfa de un color ARGB.
        fun withAlpha(color: Int, a: Int): Int = (color and 0x00FFFFFF) or (a shl 24)

        // Pestañas Películas/Series: solo se muestran si hay de ambos.
        @JvmStatic
        fun updateTabs(eo: CategoriaEo) {
            // The row is cleared first so repeated calls do not stack duplicate tabs; when either
            // list is empty it stays empty and no tabs show.
            eo.pestanas.removeAllViews()
            if (eo.movies.isEmpty() || eo.series.isEmpty()) return
            for ((isSeries, label) in listOf(false to eo.getString(R.string.eo_peliculas), true to eo.getString(R.string.eo_series))) {
                eo.pestanas.addView(eo.createTextView(0xFFFFFFFF.toInt(), 14f).apply {
                    text = label
                    gravity = Gravity.CENTER
                    isFocusable = true
                    // The tag holds the Boolean that refreshTabStyles matches against showSeries
                    // to mark the selected tab.
                    tag = isSeries
                    setPadding(eo.dp(18), eo.dp(7), eo.dp(18), eo.dp(7))
                    setOnClickListener(TabClickListener(1, eo, isSeries))
                    onFocusChangeListener = FocusDispatcher2(eo, 9)
                }, LinearLayout.LayoutParams(-2, -2).apply { leftMargin = eo.dp(10) })
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate, so it is already set when the activity's own
        // setup runs.
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        prefs = SettingsStore(this)

        val categoria = intent.getStringExtra("categoria").orEmpty()
        // A category with no series style falls back to a plain spec that uses the raw name as its
        // title; the same lookup also sets seriesOnly below.
        estilo = TvHelper.findSeriesCategory(categoria) ?: FontSpec(categoria, 0xFF000000.toInt(), 0xFFE60012.toInt(), false, false, null, 56)

        val seriesOnly = TvHelper.findSeriesCategory(categoria) != null

        val screenW = resources.displayMetrics.widthPixels
        // Seven columns share the width left after the 48 dp side paddings, and each column loses
        // 14 dp of spacing; this matches the seven spans given to RejillaFirme.
        cardWidth = (screenW - dp(96)) / 7 - dp(14)
        cardHeight = cardWidth * 3 / 2

        // ── ARMADO DE LA PANTALLA ──
        val root = FrameLayout(this).apply { setBackgroundColor(estilo.weight) }

        // Added first so it sits below everything else, because each later child of the
        // FrameLayout draws over the earlier ones.
        root.addView(poster as CrossfadeLayout, FrameLayout.LayoutParams(-1, -1))

        // Degradados fijos sobre el fondo: izquierda→derecha y arriba→abajo.
        root.addView(
            View(this).apply {
                // Fades from the full background color at the left to mostly see-through at the
                // right. With a background of 0xFF112233, withAlpha(…, 176) gives 0xB0112233.
                background = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(estilo.weight, withAlpha(estilo.weight, 176), withAlpha(estilo.weight, 48))
                )
            }, FrameLayout.LayoutParams(-1, -1)
        )
        root.addView(
            View(this).apply {
                // Starts fully transparent at the top and darkens toward the bottom, so the grid
                // area sits on a darker backdrop.
                background = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(0x00000000, withAlpha(estilo.weight, 112), withAlpha(estilo.weight, 200))
                )
            }, FrameLayout.LayoutParams(-1, -1)
        )

        // Brillo radial del color del tema desde la esquina superior izquierda.
        root.addView(
            View(this).apply {
                background = GradientDrawable().apply {
                    setGradientType(GradientDrawable.RADIAL_GRADIENT)
                    // Series-only categories get a wider and stronger glow: 520 dp at alpha 96,
                    // against 380 dp at alpha 48 for the rest.
                    setGradientRadius(dp(if (seriesOnly) 520 else 380).toFloat())
                    setGradientCenter(0.05f, 0f)
                    setColors(intArrayOf(withAlpha(estilo.style, if (seriesOnly) 96 else 48), 0x00000000))
                }
            },
            FrameLayout.LayoutParams(-1, -1)
        )

        val column = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dp(48), dp(20), dp(48), 0)
        }

        // ── Barra superior: volver · título · pestañas · marca ──
        val topBar = LinearLayout(this).apply { gravity = Gravity.CENTER_VERTICAL }
        val backButton = createTextView(0xFFFFFFFF.toInt(), 20f).apply {
            text = "‹"
            gravity = Gravity.CENTER
            isFocusable = true
            setPadding(dp(14), dp(2), dp(14), dp(6))
            val radius = 20f * resources.displayMetrics.density
            // A StateListDrawable uses the first state that matches, so the focused and pressed
            // boxes must come before the empty default state, which matches anything.
            background = StateListDrawable().apply {
                addState(intArrayOf(android.R.attr.state_focused), GradientDrawable().apply {
                    setColor(0xFFFFFFFF.toInt())
                    setCornerRadius(radius)
                })
                addState(intArrayOf(android.R.attr.state_pressed), GradientDrawable().apply {
                    setColor(0xFFFFFFFF.toInt())
                    setCornerRadius(radius)
                })
                addState(intArrayOf(), GradientDrawable().apply {
                    setColor(0x33FFFFFF)
                    setCornerRadius(radius)
                })
            }
            // Black text on the white focused box, white text in every other state.
            setTextColor(
                ColorStateList(
                    arrayOf(intArrayOf(android.R.attr.state_focused), intArrayOf()),
                    intArrayOf(0xFF000000.toInt(), 0xFFFFFFFF.toInt())
                )
            )
            setOnClickListener(ViewActionListener(this@CategoriaEo, 16))
        }
        topBar.addView(backButton, LinearLayout.LayoutParams(-2, dp(38)))

        // The title uses the accent color when the spec is bold and white otherwise; names longer
        // than 14 characters drop from 32 to 26 sp so they fit on one line.
        topBar.addView(createTextView(if (estilo.bold) estilo.style else 0xFFFFFFFF.toInt(), if (estilo.family.length > 14) 26f else 32f).apply {
            text = estilo.family
            typeface = estilo.letra
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            letterSpacing = if (estilo.italic || estilo.bold) 0.02f else 0f
            // Italic specs get a solid accent box behind the text, specs that are neither italic
            // nor bold get a 16 dp accent glow, and bold-only specs get neither.
            if (estilo.italic) {
                background = roundedBox(estilo.style, 3f)
                setPadding(dp(10), dp(1), dp(10), dp(2))
            } else if (!estilo.bold) {
                setShadowLayer(dp(16).toFloat(), 0f, 0f, estilo.style)
            }
        }, LinearLayout.LayoutParams(-2, -2).apply { leftMargin = dp(18) })
        // Weighted spacer that takes up the free width and pushes the tabs and the brand letter to
        // the right edge.
        topBar.addView(View(this), LinearLayout.LayoutParams(0, 1, 1f))

        // Pestañas (solo si hay películas y series) + marca
        pestanas = LinearLayout(this).apply { gravity = Gravity.CENTER_VERTICAL }
        topBar.addView(pestanas)
        topBar.addView(createTextView(0xFFE60012.toInt(), 25f).apply {
            // The brand mark is only the first character of the app name, uppercased with the root
            // locale so the result does not depend on the device language.
            text = getString(R.string.app_name).take(1).uppercase(Locale.ROOT)
            setTypeface(null, Typeface.BOLD)
        }, LinearLayout.LayoutParams(-2, -2).apply { leftMargin = dp(22) })
        column.addView(topBar)

        // Handed to CategoryLoader5 at the end of onCreate.
        val statusLine = createTextView(0x99FFFFFF.toInt(), 13f).apply { setPadding(dp(4), dp(6), 0, 0) }
        column.addView(statusLine)

        // Ficha del título enfocado
        val fichaW = (screenW * 0.48f).toInt()
        val fichaH = dp(126)
        val ficha = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dp(4), dp(8), 0, 0)
            addView(genres as TextView)
            addView(movieTitle as TextView, LinearLayout.LayoutParams(-1, -2).apply { topMargin = dp(4) })
            addView(synopsis as TextView, LinearLayout.LayoutParams(-1, -2).apply { topMargin = dp(8) })
        }
        column.addView(ficha, LinearLayout.LayoutParams(fichaW, fichaH))

        // Grilla
        rejilla = CardGrid(this).apply {
            // Seven spans, matching the column count used to compute cardWidth.
            layoutManager = RejillaFirme(this@CategoriaEo, 7)
            adapter = this@CategoriaEo.adapter
            clipChildren = false
            clipToPadding = false
            // With no item animator, the whole-list swap in selectTab redraws at once.
            itemAnimator = null
            setPadding(0, dp(30), 0, dp(40))
            isFocusable = false // el foco lo tiene cada tarjeta
            addOnLayoutChangeListener(LayoutChangeListener2(this@CategoriaEo, 1))
        }
        // Zero height with weight 1, so the grid fills whatever space the top bar, status line and
        // panel leave.
        column.addView(rejilla, LinearLayout.LayoutParams(-1, 0, 1f))
        root.addView(column, FrameLayout.LayoutParams(-1, -1))

        // Aviso de carga
        val loading = createTextView(0xFFFFFFFF.toInt(), 16f).apply {
            setText(R.string.eo_cargando)
            gravity = Gravity.CENTER
        }
        // Added last, so it covers the full screen on top of every other layer.
        root.addView(loading, FrameLayout.LayoutParams(-1, -1))

        setContentView(root)
        // Focus is requested after setContentView, so the back button is already attached when it
        // takes focus.
        backButton.requestFocus()

        // Loading starts only once the layout exists, because the loader receives the status line
        // and the loading overlay that it updates.
        lifecycleScope.launch(block = CategoryLoader5(this, statusLine, categoria, loading, seriesOnly))
    }

    fun selectTab(isSeries: Boolean) {
        // Set before refreshTabStyles, which reads it to bold the selected tab.
        showSeries = isSeries
        refreshTabStyles()
        adapter.items = if (isSeries) series else movies
        adapter.notifyDataSetChanged()
        // Returns to the first card, whose item fills the panel right away instead of leaving the
        // previous list's details on screen.
        rejilla.scrollToPosition(0)
        (adapter.items.firstOrNull() as CatalogItem3?)?.let { bindItem(it) }
        // Posted so it runs after the grid has laid out the new items.
        rejilla.post(FocusScrollTask2(10, 4, this))
    }

    fun refreshTabStyles() {
        for (i in 0 until pestanas.childCount) {
            val t = pestanas.getChildAt(i) as TextView
            // The boxed Boolean tag is compared by equality with showSeries.
            val selected = t.tag == showSeries
            val focused = t.isFocused
            // Focus takes priority over selection: a focused tab is white with black text, a
            // selected but unfocused tab uses a translucent accent, and any other tab gets a faint
            // white.
            t.background = roundedBox(
                color = if (focused) 0xFFFFFFFF.toInt()
                else if (selected) withAlpha(estilo.style, 112) else 0x26FFFFFF,
                radius = 20f
            )
            t.setTextColor(if (focused) 0xFF000000.toInt() else 0xFFFFFFFF.toInt())
            t.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
        }
    }

    fun roundedBox(color: Int, radius: Float): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.setColor(color)
        // The radius is given in dp and scaled by the screen density here.
        drawable.setCornerRadius(radius * resources.displayMetrics.density)
        return drawable
    }

    fun createTextView(color: Int, size: Float): TextView {
        val view = TextView(this)
        view.textSize = size
        view.setTextColor(color)
        return view
    }

    // ── Ficha del enfocado ──

    fun bindItem(item: CatalogItem3) {
        (genres as TextView).text = GenreUtils.stripYearSuffix(item.name)
        // With cached info, the panel is filled at once and no load starts. Otherwise it shows the
        // catalog subtitle, or a movie or series label when that subtitle is blank, and an empty
        // synopsis.
        val info = ContentInfoLoader.getCached(item)
        if (info != null) applyInfo(item, info)
        else {
            // Sin cache: lo que el catálogo ya sabe.
            (movieTitle as TextView).text = ContentInfoLoader.buildSubtitle(this, item, null).ifBlank {
                // An item.type of 1 picks the series label; any other value picks the movie label.
                getString(if (item.type == 1) R.string.eo_serie else R.string.eo_peli)
            }
            (synopsis as TextView).text = ""
        }
        // The previous item's load is cancelled in both cases, so a slow earlier result cannot
        // overwrite the panel for the newly focused item.
        loadJob?.cancel()
        if (info != null) return
        loadJob = lifecycleScope.launch(block = CategoriaLoader(this, item))
    }

    fun applyInfo(item: CatalogItem3, info: MovieInfo4) {
        (movieTitle as TextView).text = ContentInfoLoader.buildSubtitle(this, item, info)
        (synopsis as TextView).text = info.synopsis
        // Imagen de fondo: la de la info o, si falta, la del catálogo.
        val url = info.backdrop.ifBlank { item.image ?: "" }
        // A blank URL leaves the current backdrop in place, and an unchanged URL skips a repeated
        // crossfade.
        if (url.isNotBlank() && url != lastImageUrl) {
            lastImageUrl = url
            (poster as CrossfadeLayout).show(url, ImageCallback(url, 2))
        }
    }

}
