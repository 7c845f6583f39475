package app.core

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import coil.load
import com.ziontv.tv.R

/**
 * Common page of the xuper theme's details (FichaPeliXuper, FichaSerieXuper): the backdrop behind
 * a dark veil, the title, the rating, the date (and length), the genres, the synopsis, director and
 * actors, and a row of buttons. Subclasses add their buttons and content to [buttonRow] and
 * [bodyColumn].
 */
abstract class BaseXuperActivity : BaseActivity() {

    lateinit var prefs: SettingsStore
    lateinit var viewFactory: ViewFactory2
    lateinit var backdropView: ImageView
    lateinit var girando: View
    lateinit var ratingView: TextView
    lateinit var dateView: TextView
    lateinit var genresView: TextView
    lateinit var synopsisView: TextView
    lateinit var directorView: TextView
    lateinit var actorsView: TextView
    lateinit var buttonRow: LinearLayout
    lateinit var bodyColumn: LinearLayout
    /** Opens the trailer (handle) and keeps the trailer data of the title (track / update). */
    @JvmField val keyHandler = ActivityTaskRunner(this, false)
    @JvmField var similarCardWidth = 0
    @JvmField var similarCardHeight = 0

    val settings: SettingsStore get() = prefs
    val artView: ImageView get() = backdropView
    val actorsLabel: TextView get() = actorsView

    fun prefs(): SettingsStore = prefs

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        prefs = SettingsStore(this)
        viewFactory = ViewFactory2(this, 4)
        similarCardWidth = viewFactory.pxValue(120)
        similarCardHeight = viewFactory.pxValue(176)
    }

    /** The common layout, with [title] and [poster]; returns the root to set as content. */
    fun buildBase(title: String, poster: String?): FrameLayout {
        val f = viewFactory
        val root = FrameLayout(this).apply { setBackgroundColor(0xFF0A0A0F.toInt()) }
        backdropView = ImageView(this).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        if (!poster.isNullOrBlank()) backdropView.load(poster)
        root.addView(backdropView, FrameLayout.LayoutParams(-1, -1))
        root.addView(View(this).apply {
            background = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(0xFA0A0A0F.toInt(), 0xE60A0A0F.toInt(), 0x550A0A0F))
        }, FrameLayout.LayoutParams(-1, -1))
        bodyColumn = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; setPadding(f.pxValue(48), f.pxValue(36), f.pxValue(48), f.pxValue(20)) }
        bodyColumn.addView(f.textViewCore(TitleCleaner3.cleanTitle(title), 28f, Color.WHITE, true, 2))
        val line = LinearLayout(this).apply { orientation = LinearLayout.HORIZONTAL; gravity = Gravity.CENTER_VERTICAL }
        ratingView = f.textViewCore("", 15f, -1172443, true, 1)
        dateView = f.textViewCore("", 15f, 0xFFB8B8C8.toInt(), false, 1)
        line.addView(ratingView, LinearLayout.LayoutParams(-2, -2).apply { marginEnd = f.pxValue(16) })
        line.addView(dateView)
        bodyColumn.addView(line, LinearLayout.LayoutParams(-2, -2).apply { topMargin = f.pxValue(8) })
        genresView = f.textViewCore("", 14f, 0xFFB8B8C8.toInt(), false, 1)
        bodyColumn.addView(genresView)
        synopsisView = f.textViewCore(getString(R.string.xp_cargando), 15f, Color.WHITE, false, 5)
        bodyColumn.addView(synopsisView, LinearLayout.LayoutParams(f.pxValue(760), -2).apply { topMargin = f.pxValue(10) })
        directorView = f.textViewCore("", 13f, 0xFFB8B8C8.toInt(), false, 1).apply { visibility = View.GONE }
        actorsView = f.textViewCore("", 13f, 0xFFB8B8C8.toInt(), false, 2).apply { visibility = View.GONE }
        bodyColumn.addView(directorView, LinearLayout.LayoutParams(f.pxValue(760), -2).apply { topMargin = f.pxValue(8) })
        bodyColumn.addView(actorsView, LinearLayout.LayoutParams(f.pxValue(760), -2))
        buttonRow = LinearLayout(this).apply { orientation = LinearLayout.HORIZONTAL }
        bodyColumn.addView(buttonRow, LinearLayout.LayoutParams(-2, -2).apply { topMargin = f.pxValue(16) })
        root.addView(bodyColumn, FrameLayout.LayoutParams(-1, -1))
        girando = ProgressBar(this).apply { visibility = View.GONE }
        root.addView(girando, FrameLayout.LayoutParams(-2, -2, Gravity.CENTER))
        return root
    }

    /** A button of the row that runs [action]. */
    fun addButton(label: String, action: () -> Unit): TextView {
        val f = viewFactory
        val b = f.textViewCore(label, 14f, Color.WHITE, true, 1).apply {
            isFocusable = true
            isClickable = true
            gravity = Gravity.CENTER
            background = f.stateDrawableVariant()
            setPadding(f.pxValue(16), f.pxValue(8), f.pxValue(16), f.pxValue(8))
            setOnClickListener { action() }
        }
        buttonRow.addView(b, LinearLayout.LayoutParams(-2, -2).apply { marginEnd = f.pxValue(10) })
        return b
    }

    fun setRating(rating: Double) {
        ratingView.text = if (rating > 0.0) "\u2605 " + String.format("%.1f", rating) else ""
    }

    fun setRatingValue(rating: Double) = setRating(rating)

    /** The date (or year) and, when known, the length. */
    @JvmOverloads
    fun setYear(year: String, duration: String? = null) {
        dateView.text = listOfNotNull(year.ifBlank { null }, duration?.ifBlank { null }).joinToString("   \u00b7   ")
    }

    fun setDateText(date: String) = setYear(date)

    fun setGenres(genres: List<String>) {
        genresView.text = genres.take(3).joinToString(" \u00b7 ")
    }

    fun setSynopsis(text: String) {
        synopsisView.text = text.ifBlank { getString(R.string.xp_sin_info) }
    }

    /** "Director: …" or "Actores: …"; hidden when there is nothing to show. */
    fun setLabeledText(label: Int, view: TextView, text: String?) {
        val value = text?.trim().orEmpty()
        view.text = getString(label) + " " + value
        view.visibility = if (value.isEmpty()) View.GONE else View.VISIBLE
    }

    fun splitGenres(genre: String?): List<String> =
        (genre ?: "").split(",", "/", "|").map { it.trim() }.filter { it.isNotEmpty() }.distinct()
}
