/*
 * Gives the kai, solotv and ibopro detail screens one set of views and the code to fill them. A
 * subclass assigns metrics and prefs, then calls buildDetailLayout or buildHeroLayout; each
 * assigns root, header, buttons, favButton, artwork and backdropView, but only some of the text
 * views. The setters and set* methods then write into whichever views that layout created, so each
 * one must be paired with the layout that builds its view. fetchVodInfo and fetchSeriesInfo read
 * the panel through ApiRepository, load the backdrop as a side effect and return plain data for
 * the screen to show.
 */
package app.core

import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import coil.load
import com.lantatix.canales.model.Episode
import com.ziontv.tv.R
import java.util.concurrent.CancellationException

/**
 * Base of the kai, solotv and ibopro detail screens. total picks the theme's accent (1 kai, 2
 * solotv, else ibopro); buildDetailLayout and buildHeroLayout build the two layouts.
 */
abstract class DetailActivity2(val total: Int = 0) : BaseActivity() {

    /** A series' details as the detail screens show them. */
    class SeriesDetails(
        val pubDate: String, val genre: List<String>, val ratingAverage: Double,
        val synopsis: String, val cast: List<String>, val seasons: List<Season>,
    )

    /**
     * seasonName is the key of the panel's episodes map, kept as the panel sends it.
     */
    class Season(val seasonName: String, val episodes: List<Episode>)

    /**
     * Must be assigned before either build method runs, since every size and text view is made
     * through it.
     */
    lateinit var metrics: ViewFactory
    lateinit var prefs: SettingsStore
    lateinit var root: FrameLayout
    lateinit var header: LinearLayout
    lateinit var buttons: LinearLayout
    lateinit var favButton: LinearLayout
    lateinit var artwork: ImageView
    lateinit var backdropView: ImageView
    lateinit var plotView: TextView
    lateinit var version: View
    /**
     * Only buildHeroLayout creates tDuracion and tExtra, so the runtime setter and setExtraInfo
     * need that layout.
     */
    lateinit var tDuracion: TextView
    lateinit var tExtra: TextView
    /**
     * ratingView exists only in the hero layout; genresView, dataRow and actorsView exist only in
     * the detail layout.
     */
    private lateinit var ratingView: TextView
    private lateinit var genresView: TextView
    private lateinit var dataRow: LinearLayout
    private lateinit var actorsView: TextView

    /** The shown title; the activity title follows it. */
    var itemName: String = ""
        set(value) { field = value; title = value }

    /**
     * Formats one decimal in the default locale, so 7.46 shows "★ 7.5"; 0 or a negative value
     * clears the text.
     */
    var rating: Double = 0.0
        set(value) { field = value; ratingView.text = if (value > 0) String.format("★ %.1f", value) else "" }

    /** Runtime in minutes; 0 hides it. */
    var runtime: Int = 0
        set(value) { field = value; tDuracion.text = if (value > 0) "$value min" else "" }

    /**
     * Read by refreshFavorite after every toggle, so it must reflect the list's current state.
     */
    abstract val isFavorite: Boolean

    /** Toggles the item in its list and returns whether it is in the list now. */
    abstract fun toggleFavorite(): Boolean

    /** Right from the last button; series screens move focus to their episodes. */
    open fun onFocusEdge() {}

    /**
     * Used for the primary button's background and for the hero layout's rating text.
     */
    private val accent: Int
        get() = when (total) { 1 -> -342737; 2 -> 0xFF5A92C7.toInt(); else -> 0xFFFFEB3B.toInt() }

    /**
     * Only visible children count, in row order, so handleFocusKey treats the first and last
     * visible buttons as the row's edges.
     */
    val focusableViews: List<View>
        get() = (0 until buttons.childCount).map { buttons.getChildAt(it) }.filter { it.visibility == View.VISIBLE }

    /** Full-screen layout: backdrop, poster on the right when showPoster, title column with details and buttons. */
    fun buildDetailLayout(title: String, titleMax: Int, showPoster: Boolean): FrameLayout {
        val m = metrics
        // The root colour is also the shade's base colour, so the gradient fades into the
        // background.
        root = FrameLayout(this).apply { setBackgroundColor(0xFF0B0E13.toInt()) }
        addBackdrop(0xFF0B0E13.toInt())
        // The poster is added even when hidden, so setCover still has a target.
        artwork = ImageView(this).apply { scaleType = ImageView.ScaleType.CENTER_CROP; visibility = if (showPoster) View.VISIBLE else View.GONE }
        root.addView(artwork, FrameLayout.LayoutParams(m.dp(360), m.dp(540)).apply { leftMargin = m.dp(1480); topMargin = m.dp(140) })

        header = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        header.addView(m.createTextWithSize(title, 56, -1, true, 2), LinearLayout.LayoutParams(m.dp(titleMax), m.wrapContent))
        genresView = m.createTextWithSize("", 24, 0xFF8D95A3.toInt(), false, 1)
        header.addView(genresView, LinearLayout.LayoutParams(m.dp(titleMax), m.wrapContent).apply { topMargin = m.dp(12) })
        dataRow = LinearLayout(this).apply { gravity = Gravity.CENTER_VERTICAL }
        header.addView(dataRow, LinearLayout.LayoutParams(m.wrapContent, m.wrapContent).apply { topMargin = m.dp(16) })
        plotView = m.createTextWithSize("", 24, 0xFFD0D4DC.toInt(), false, 5)
        header.addView(plotView, LinearLayout.LayoutParams(m.dp(titleMax), m.wrapContent).apply { topMargin = m.dp(20) })
        actorsView = m.createTextWithSize("", 20, 0xFF8D95A3.toInt(), false, 2)
        header.addView(actorsView, LinearLayout.LayoutParams(m.dp(titleMax), m.wrapContent).apply { topMargin = m.dp(14) })
        // Must run after header exists, because the row is added to it, and before any
        // createActionButton call, which adds to buttons.
        addButtonRow()
        // The toggle's result is ignored; refreshFavorite reads isFavorite again. An empty text
        // gives an icon-only button.
        favButton = createActionButton("", R.drawable.st_ic_corazon, primary = false) { toggleFavorite(); refreshFavorite() }
        // The header is added last, so it is drawn above the backdrop, the shade and the poster.
        root.addView(header, FrameLayout.LayoutParams(m.wrapContent, m.wrapContent).apply { leftMargin = m.dp(80); topMargin = m.dp(120) })
        return root
    }

    /** Poster on the left, then title, runtime and rating, extra rows, plot, the primary button and the favourite. */
    fun buildHeroLayout(title: String, poster: String?, buttonText: String, onClick: () -> Any?) {
        val m = metrics
        root = FrameLayout(this).apply { setBackgroundColor(0xFF0E0A0E.toInt()) }
        addBackdrop(0xFF0E0A0E.toInt())
        artwork = ImageView(this).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        root.addView(artwork, FrameLayout.LayoutParams(m.dp(330), m.dp(495)).apply { leftMargin = m.dp(90); topMargin = m.dp(150) })
        // A null or blank poster leaves the artwork empty.
        if (!poster.isNullOrBlank()) setCover(poster)

        header = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        header.addView(m.createTextWithSize(title, 54, -1, true, 2), LinearLayout.LayoutParams(m.dp(1300), m.wrapContent))
        val info = LinearLayout(this).apply { gravity = Gravity.CENTER_VERTICAL }
        tDuracion = m.createTextWithSize("", 26, 0xFFB9B4C0.toInt(), false, 1)
        ratingView = m.createTextWithSize("", 26, accent, true, 1)
        info.addView(tDuracion, LinearLayout.LayoutParams(m.wrapContent, m.wrapContent).apply { marginEnd = m.dp(30) })
        info.addView(ratingView)
        header.addView(info, LinearLayout.LayoutParams(m.wrapContent, m.wrapContent).apply { topMargin = m.dp(14) })
        tExtra = m.createTextWithSize("", 24, 0xFFE6E2EC.toInt(), false, 4).apply { visibility = View.GONE }
        header.addView(tExtra, LinearLayout.LayoutParams(m.dp(1300), m.wrapContent).apply { topMargin = m.dp(18) })
        plotView = m.createTextWithSize("", 26, 0xFFB9B4C0.toInt(), false, 6)
        header.addView(plotView, LinearLayout.LayoutParams(m.dp(1300), m.wrapContent).apply { topMargin = m.dp(18) })
        addButtonRow()
        // The primary button is added first, so it is the row's left edge for handleFocusKey.
        version = createActionButton(buttonText, R.drawable.st_ic_play, primary = true, onClick = onClick)
        // In this layout the favourite button runs ToastFinishAction kind 0, not toggleFavorite.
        favButton = createActionButton(getString(R.string.ip_favorito), R.drawable.st_ic_corazon, primary = false, onClick = ToastFinishAction(this, 0))
        root.addView(header, FrameLayout.LayoutParams(m.wrapContent, m.wrapContent).apply { leftMargin = m.dp(480); topMargin = m.dp(150) })
    }

    private fun addBackdrop(base: Int) {
        // Drawn at 45% opacity, under the shade added next.
        backdropView = ImageView(this).apply { scaleType = ImageView.ScaleType.CENTER_CROP; alpha = 0.45f }
        root.addView(backdropView, FrameLayout.LayoutParams(metrics.matchParent, metrics.matchParent))
        val shade = View(this).apply {
            // With base 0xFF0B0E13 the stops are 0xFF0B0E13, 0xCC0B0E13 and 0x000B0E13: opaque
            // behind the header on the left, clear on the right where the backdrop shows.
            background = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(base, base and 0xCCFFFFFF.toInt(), base and 0x00FFFFFF))
        }
        root.addView(shade, FrameLayout.LayoutParams(metrics.matchParent, metrics.matchParent))
    }

    private fun addButtonRow() {
        buttons = LinearLayout(this).apply { gravity = Gravity.CENTER_VERTICAL }
        header.addView(buttons, LinearLayout.LayoutParams(metrics.wrapContent, metrics.wrapContent).apply { topMargin = metrics.dp(36) })
    }

    /** Adds a pill button with an icon (and the text, when not empty) to the button row. */
    fun createActionButton(text: String, iconRes: Int, primary: Boolean, onClick: () -> Any?): LinearLayout {
        val m = metrics
        // One colour list is shared by the icon tint and the label, so both change together with
        // the button's state.
        val colors = ViewFactory.createSelectionColors(m, -16777216, -1)
        val button = LinearLayout(this).apply {
            gravity = Gravity.CENTER_VERTICAL
            isFocusable = true
            isClickable = true
            setPadding(m.dp(26), 0, m.dp(26), 0)
            // Both pill shapes have radius 36. The second shape is the accent for a primary button
            // and translucent white otherwise.
            background = ViewFactory.createSelectorDrawable(m.createShapeDrawable(-1, 36), m.createShapeDrawable(if (primary) accent else 0x33FFFFFF, 36), null)
            setOnClickListener { onClick() }
        }
        button.addView(ImageView(this).apply { setImageResource(iconRes); imageTintList = colors }, LinearLayout.LayoutParams(m.dp(34), m.dp(34)))
        if (text.isNotEmpty()) {
            val label = m.createTextWithSize(text, 24, -1, true, 1).apply { setTextColor(colors) }
            button.addView(label, LinearLayout.LayoutParams(m.wrapContent, m.wrapContent).apply { marginStart = m.dp(12) })
        }
        // Buttons appear in the order they are created, each 72 dp tall with a 20 dp gap after it.
        buttons.addView(button, LinearLayout.LayoutParams(m.wrapContent, m.dp(72)).apply { marginEnd = m.dp(20) })
        return button
    }

    /** The favourite button shows the heart red while the item is in the list. */
    fun refreshFavorite() {
        val fav = isFavorite
        favButton.isSelected = fav
        (favButton.getChildAt(0) as ImageView).setColorFilter(if (fav) 0xFFE50914.toInt() else 0)
    }

    /**
     * Keys on the button row: left on the first and up/down are consumed, right on the last calls
     * onFocusEdge; null leaves the key to the screen.
     */
    fun handleFocusKey(focused: View, keyCode: Int): Boolean? {
        // Only direct children of the button row are handled; focus anywhere else returns null.
        if (focused.parent !== buttons) return null
        val row = focusableViews
        return when (keyCode) {
            // Left on the first visible button is consumed so focus stays in the row; on any other
            // button, null lets the system move focus.
            KeyEvent.KEYCODE_DPAD_LEFT -> if (row.firstOrNull() === focused) true else null
            KeyEvent.KEYCODE_DPAD_RIGHT -> if (row.lastOrNull() === focused) { onFocusEdge(); true } else null
            // Up and down are always consumed while focus is on the row.
            KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN -> true
            else -> null
        }
    }

    fun setCover(url: String) = artwork.load(url)

    fun setGenres(genres: List<String>) {
        genresView.text = genres.joinToString("  ·  ")
    }

    /** Replaces the data row with the given views; nulls are skipped. */
    fun setDataViews(vararg views: View?) {
        dataRow.removeAllViews()
        // Views keep their argument order; each is followed by a 24 dp gap.
        views.filterNotNull().forEach {
            dataRow.addView(it, LinearLayout.LayoutParams(metrics.wrapContent, metrics.wrapContent).apply { marginEnd = metrics.dp(24) })
        }
    }

    fun setSynopsis(text: String?) {
        plotView.text = text?.trim() ?: ""
    }

    fun setActors(actors: List<String>) {
        // At most five names are shown.
        actorsView.text = actors.take(5).joinToString(", ")
    }

    /** Rows "label: value" under the title; rows with a null value are left out. */
    fun setExtraInfo(vararg rows: Pair2<Int, String?>) {
        // Each first value is a string resource id. (id, " 2020 ") gives "Label: 2020", a null
        // value drops its row, and all-null rows hide the view.
        val lines = rows.filter { it.second != null }.map { getString(it.first) + ": " + it.second!!.trim() }
        tExtra.text = lines.joinToString("\n")
        tExtra.visibility = if (lines.isEmpty()) View.GONE else View.VISIBLE
    }

    /** "Drama, Acción / Crimen" gives [Drama, Acción, Crimen]. */
    fun splitGenres(raw: String?): List<String> =
        raw?.split(',', '/', '|')?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty()

    /**
     * The film's details: year, genres, duration_minutes, quality, description and actors; null
     * when the panel fails.
     */
    suspend fun fetchVodInfo(movieId: Long): Map<String, Any?>? {
        val info = try {
            // A CancellationException is rethrown so that cancelling the coroutine still stops it;
            // any other failure, or a null info, returns null.
            ApiRepository.getVodInfo(prefs.user, prefs.pass, movieId).info
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        } ?: return null
        // The backdrop loads as soon as the info arrives, before the map is built.
        info.backdrop?.let { backdropView.load(it) }
        val duration = info.duration?.trim().orEmpty()
        // matchEntire needs the whole string: "01:45:00" gives 60 + 45 = 105 minutes and ignores
        // the seconds, "95" gives 95, and "1h 30m" gives 0.
        val hms = Regex("(\\d+):(\\d+)(:\\d+)?").matchEntire(duration)
        val minutes = if (hms != null) hms.groupValues[1].toInt() * 60 + hms.groupValues[2].toInt() else duration.toIntOrNull() ?: 0
        // "2019-05-10" gives year "2019"; quality is always empty.
        return mapOf(
            "year" to info.releaseDate?.trim()?.take(4).orEmpty(),
            "genres" to splitGenres(info.genre),
            "duration_minutes" to minutes,
            "quality" to "",
            "description" to info.plot.orEmpty(),
            "actors" to info.cast?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty(),
        )
    }

    /** The series' details and its seasons in season-number order; empty when the panel fails. */
    suspend fun fetchSeriesInfo(seriesId: Long): SeriesDetails {
        val info = try {
            ApiRepository.getSeriesInfo(prefs.user, prefs.pass, seriesId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A failure leaves info null, so the result has empty strings, 0.0 and no seasons, not
            // null.
            null
        }
        val detail = info?.info
        detail?.backdrop?.let { backdropView.load(it) }
        // Numeric keys sort as numbers, so "10" comes after "2"; non-numeric keys go last, in
        // their map order.
        val seasons = info?.episodes.orEmpty().entries
            .sortedBy { it.key.toIntOrNull() ?: Int.MAX_VALUE }
            .map { Season(it.key, it.value) }
        return SeriesDetails(
            detail?.releaseDate?.trim().orEmpty(),
            splitGenres(detail?.genre),
            detail?.rating?.replace(',', '.')?.toDoubleOrNull() ?: 0.0,
            detail?.plot?.trim().orEmpty(),
            detail?.cast?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty(),
            seasons,
        )
    }
}
