package app.core

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * Common page of the xuper theme's details (FichaPeliXuper, FichaSerieXuper): the detail page of
 * StreamDetailView (buildLayout: artwork, title, rating, data, genres, director, actors, synopsis,
 * buttons row, and the similar-titles strip of setSimilar). Subclasses add their buttons and
 * content to [buttonRow] and [bodyColumn].
 */
abstract class BaseXuperActivity : StreamDetailView() {

    lateinit var girando: View
    /** Opens the trailer (handle) and keeps the trailer data of the title (track / update). */
    @JvmField val keyHandler = ActivityTaskRunner(this, false)

    val viewFactory: ViewFactory2 get() = factory
    val settings: SettingsStore get() = prefs
    val backdropView: ImageView get() = artView
    val directorView: TextView get() = tDirector
    val actorsView: TextView get() = tActores
    val actorsLabel: TextView get() = tActores
    val bodyColumn: LinearLayout get() = col

    fun prefs(): SettingsStore = prefs

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        prefs = SettingsStore(this)
        p = ViewFactory2(this, 4)
    }

    /** The common layout, with [title] and [poster]; returns the root to set as content. */
    fun buildBase(title: String, poster: String?): FrameLayout {
        buildLayout(5, title, poster)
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

    fun setRatingValue(rating: Double) = setRating(rating)

    /** The date (or year) and, when known, the length. */
    @JvmOverloads
    fun setYear(year: String, duration: String? = null) {
        setData(year, duration.orEmpty())
    }

    fun setDateText(date: String) = setYear(date)

    fun splitGenres(genre: String?): List<String> =
        (genre ?: "").split(",", "/", "|").map { it.trim() }.filter { it.isNotEmpty() }.distinct()
}
