/*
 * Builds the detail screen's view tree in code and fills it in stages. createLayout makes every
 * view and the first two buttons, showDetails writes the text once the subclass has its data, and
 * loadExtras fills the related row from a coroutine. The lateinit views exist only after
 * createLayout, so addButton, showDetails, updateFavoriteIcon and the extras load must come after
 * it, and uiHelper must be set before it. The favourite button gets its label only from
 * updateFavoriteIcon, which asks the subclass's isFavorite. Related titles come from the catalogue
 * read with prefs and stay hidden unless at least one matches.
 */
package app.core

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.ziontv.tv.R
import kotlinx.coroutines.launch

/**
 * Detail page of the flujo theme (FichaPeliFlujo, FichaSerieFlujo): the backdrop behind a dark
 * veil, the poster, the title, the details line, the genres, the synopsis (OK on it shows it whole),
 * a row of buttons — play and "my list" first — and titles of the same category below. Subclasses
 * set [uiHelper], [prefs] and [genreText] (the title) before [createLayout].
 */
abstract class DetailActivityBase : BaseActivity() {

    /**
     * Scales dp values to pixels and makes every text view of the layout; createLayout and
     * addButton both read it first.
     */
    lateinit var uiHelper: ViewFactory2
    /**
     * Passed to the catalogue load in loadRecommendations, so it must be set before loadExtras
     * runs.
     */
    lateinit var prefs: SettingsStore
    /** The title of the movie or series. */
    @JvmField var genreText = ""
    /** The whole synopsis, for the info dialog. */
    @JvmField var summary = ""
    lateinit var backdropView: ImageView
    lateinit var portada: ImageView
    lateinit var girando: View
    private lateinit var buttonRow: LinearLayout
    private lateinit var playButton: TextView
    private lateinit var favoriteButton: TextView
    private lateinit var detailsView: TextView
    private lateinit var genresView: TextView
    private lateinit var summaryView: TextView
    private lateinit var castView: TextView
    private lateinit var extrasTitle: TextView
    private lateinit var extrasList: RecyclerView

    /** What the play button does. */
    open fun onDataReady() {}

    abstract fun isFavorite(): Boolean

    /** Puts the title into "my list" or takes it out; true when it is in the list afterwards. */
    abstract fun canPlay(): Boolean

    /**
     * createLayout never loads an image into the backdrop; a subclass does that through this
     * getter.
     */
    fun backdrop(): ImageView = backdropView

    fun getButtonRow(): LinearLayout = buttonRow

    fun getPlayButton(): TextView = playButton

    fun createLayout(poster: String?): View {
        val p = uiHelper
        val root = FrameLayout(this).apply { setBackgroundColor(0xFF0D0F14.toInt()) }
        backdropView = ImageView(this).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        // The backdrop and the veil both fill the root; the veil is added second, so it draws over
        // the backdrop.
        root.addView(backdropView, FrameLayout.LayoutParams(-1, -1))
        root.addView(View(this).apply {
            // Alpha falls from 0xF2 on the left to 0x66 on the right, so the text side stays
            // darkest and the backdrop shows through on the right.
            background = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(0xF20D0F14.toInt(), 0xD90D0F14.toInt(), 0x660D0F14))
        }, FrameLayout.LayoutParams(-1, -1))

        val column = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; setPadding(p.pxValue(48), p.pxValue(36), p.pxValue(48), p.pxValue(20)) }
        val top = LinearLayout(this).apply { orientation = LinearLayout.HORIZONTAL }
        portada = ImageView(this).apply { scaleType = ImageView.ScaleType.CENTER_CROP; setBackgroundColor(0xFF1C212B.toInt()) }
        // A null or blank poster leaves the plain dark grey background showing.
        if (!poster.isNullOrBlank()) portada.load(poster)
        top.addView(portada, LinearLayout.LayoutParams(p.pxValue(170), p.pxValue(250)))
        val info = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; setPadding(p.pxValue(28), 0, 0, 0) }
        info.addView(p.textViewCore(TitleCleaner3.cleanTitle(genreText), 28f, Color.WHITE, true, 2))
        detailsView = p.textViewCore("", 15f, 0xFF00C2FF.toInt(), true, 1)
        genresView = p.textViewCore("", 14f, 0xFFB0B8C4.toInt(), false, 1)
        summaryView = p.textViewCore("", 15f, Color.WHITE, false, 5).apply {
            isFocusable = true
            setOnClickListener(ViewActionListener(this@DetailActivityBase, 24))
        }
        castView = p.textViewCore("", 13f, 0xFFB0B8C4.toInt(), false, 2)
        info.addView(detailsView)
        info.addView(genresView)
        info.addView(summaryView, LinearLayout.LayoutParams(p.pxValue(720), -2).apply { topMargin = p.pxValue(10) })
        info.addView(castView, LinearLayout.LayoutParams(p.pxValue(720), -2).apply { topMargin = p.pxValue(8) })
        buttonRow = LinearLayout(this).apply { orientation = LinearLayout.HORIZONTAL }
        info.addView(buttonRow, LinearLayout.LayoutParams(-2, -2).apply { topMargin = p.pxValue(18) })
        // A zero width with weight 1 gives the info column all the width the poster leaves.
        top.addView(info, LinearLayout.LayoutParams(0, -2, 1f))
        column.addView(top)

        // addButton appends to buttonRow, so it needs the row created above. Play goes in first
        // and favourite second, and buttons a subclass adds later follow them.
        playButton = addButton(170, getString(R.string.fj_iniciar)) { onDataReady() }
        // The label starts empty and stays so until updateFavoriteIcon first runs.
        favoriteButton = addButton(170, "") {
            // canPlay toggles membership, and its result only picks the toast. The icon is then
            // redrawn from isFavorite, not from that value.
            val inList = canPlay()
            Toast.makeText(this, if (inList) R.string.fj_en_tu_lista else R.string.fj_fuera_de_lista, Toast.LENGTH_SHORT).show()
            updateFavoriteIcon()
        }

        // The title and the list start hidden; only loadRecommendations makes them visible.
        extrasTitle = p.textViewCore(getString(R.string.at_relacionados), 17f, Color.WHITE, true, 1).apply { visibility = View.GONE }
        column.addView(extrasTitle, LinearLayout.LayoutParams(-2, -2).apply { topMargin = p.pxValue(22) })
        extrasList = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@DetailActivityBase, RecyclerView.HORIZONTAL, false)
            clipToPadding = false
            visibility = View.GONE
        }
        column.addView(extrasList, LinearLayout.LayoutParams(-1, -2).apply { topMargin = p.pxValue(8) })
        root.addView(column, FrameLayout.LayoutParams(-1, -1))
        // Added last, so the spinner draws above everything else; it starts hidden.
        girando = ProgressBar(this).apply { visibility = View.GONE }
        root.addView(girando, FrameLayout.LayoutParams(-2, -2, Gravity.CENTER))
        return root
    }

    /** A button of the row, [widthDp] wide, that runs [action]. */
    fun addButton(widthDp: Int, label: String, action: Function0<*>): TextView {
        val p = uiHelper
        val b = p.textViewCore(label, 15f, Color.WHITE, true, 1).apply {
            gravity = Gravity.CENTER
            isFocusable = true
            isClickable = true
            setPadding(p.pxValue(12), p.pxValue(9), p.pxValue(12), p.pxValue(9))
            background = p.stateDrawableDefault()
            setOnClickListener { action.invoke() }
        }
        // Each new button goes after the existing ones, with a 12-unit end margin.
        buttonRow.addView(b, LinearLayout.LayoutParams(p.pxValue(widthDp), -2).apply { marginEnd = p.pxValue(12) })
        return b
    }

    fun updateFavoriteIcon() {
        favoriteButton.text = (if (isFavorite()) "\u2665  " else "\u2661  ") + getString(R.string.fj_favorito)
    }

    /**
     * Splits on comma, slash or pipe, trims, drops empties and removes exact duplicates. For
     * example, "Drama / Acción, Drama|" gives [Drama, Acción], and null gives an empty list.
     */
    fun parseGenres(genre: String?): List<String> =
        (genre ?: "").split(",", "/", "|").map { it.trim() }.filter { it.isNotEmpty() }.distinct()

    /** The details line (year · seasons or length · rating), the genres, the cast and the synopsis. */
    fun showDetails(genres: List<String>, extra: String, cast: List<String>, plot: String, rating: Double) {
        val year = TitleCleaner3.extractYear(genreText)?.toString().orEmpty()
        // Blank parts are left out, so no stray separator appears. For example, year 2019, empty
        // extra and rating 6.84 give "2019  ·  ★ 6.8". A rating of 0 or less drops the star. The
        // decimal mark follows the device locale.
        detailsView.text = listOfNotNull(year.ifBlank { null }, extra.ifBlank { null },
            if (rating > 0.0) "\u2605 " + String.format("%.1f", rating) else null).joinToString("  \u00b7  ")
        genresView.text = genres.take(3).joinToString(" \u00b7 ")
        // Empty cast clears the line; otherwise at most six names follow the label.
        castView.text = if (cast.isEmpty()) "" else getString(R.string.dp_actors) + ": " + cast.take(6).joinToString(", ")
        summary = plot.trim()
        // summary keeps the trimmed and possibly blank plot; only the view shows the fallback
        // string.
        summaryView.text = summary.ifBlank { getString(R.string.fj_no_info) }
    }

    fun bindDetails(genres: List<String>, extra: String, cast: List<String>, plot: String, rating: Double) =
        showDetails(genres, extra, cast, plot, rating)

    /** Loads the titles of the same category (kind 0 movie, 1 series) of the item [id]. */
    fun loadExtras(kind: Int, id: Long) {
        // lifecycleScope cancels the load when the activity is destroyed and resumes on the main
        // thread, so the views can be set after the suspend call.
        lifecycleScope.launch { loadRecommendations(kind, id) }
    }

    fun scheduleRefresh(kind: Int, id: Long) = loadExtras(kind, id)

    suspend fun loadRecommendations(kind: Int, id: Long) {
        // Cancellation is rethrown so the coroutine stops. Any other failure returns quietly and
        // leaves the extras hidden.
        val lists = try { CatalogLoader5.loadCatalog(prefs) } catch (e: kotlinx.coroutines.CancellationException) { throw e } catch (e: Exception) { return }
        // Any kind other than 1 reads the movie list.
        val all = if (kind == 1) lists.series else lists.movies
        // The current item is matched by its time value against id; with no match nothing is
        // shown.
        val current = all.firstOrNull { it.time == id } ?: return
        // Keeps items with the current item's label, leaves out the item itself, keeps one per
        // time value and stops at 20.
        val items = all.filter { it.label == current.label && it.time != id }.distinctBy { it.time }.take(20)
            .map { FileEntry5(it.id, it.time, it.name, it.source, it.ratio, it.label, it.duration, it.extension, it.count) }
        if (items.isEmpty()) return
        extrasList.adapter = ItemAdapter2(items, ViewFactory3(this, 18), ItemBinder5(this, 0, items))
        extrasTitle.visibility = View.VISIBLE
        extrasList.visibility = View.VISIBLE
    }
}
