/*
 * Builds a movie or series catalogue screen entirely in code, fills it from ApiRepository and
 * keeps the poster grid in step with the chosen category, search text and order tab. onCreate
 * sends an unactivated device to ActivationActivity; otherwise it builds the views and starts two
 * independent coroutines, runMuroLoad and the catalogue load. loadCatalog fills allItems and
 * categories, and every later change (category, keystroke, tab, my-list toggle) goes through
 * applyFilters, which recomputes filteredItems from allItems and redraws the grid. Category focus
 * is debounced through handler, callbackHolder and loadedCount, and onDestroy clears that handler.
 */
package app.core

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.lantatix.canales.ActivationActivity
import com.lantatix.canales.SeriesDetailActivity
import com.lantatix.canales.temas.netflix.MovieDetailActivity
import com.ziontv.tv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.Normalizer
import java.util.Locale

/**
 * Catalog of the miarea theme, for movies or for series (isSeries): the categories and a search
 * field on the left, the order tabs on top and a five-column grid of posters, over a wall of
 * posters. A long press adds a title to "my list" or takes it out.
 */
open class StreamBrowseActivity : BaseActivity() {

    /** The views of one poster card, kept in its tag. */
    class VPoster(@JvmField val imageView: ImageView, @JvmField val titleText: TextView, @JvmField val scoreText: TextView)

    /**
     * INITIAL_ORDER is the starting sortMode (newest), and ACCENT is the fill shared by focused
     * tabs, focused category rows and focused posters.
     */
    companion object {
        const val INITIAL_ORDER = 0
        private const val COLUMNS = 5
        private const val ACCENT = -234219472

        /** Lower case without accents or surrounding blanks, for search and the title order. */
        @JvmStatic
        fun normalizeText(text: String): String =
            Normalizer.normalize(text, Normalizer.Form.NFD).replace(Regex("\\p{Mn}+"), "").trim().lowercase(Locale.ROOT)

        /**
         * Lets Java code call the instance loadCatalog as a static method on a given activity.
         */
        @JvmStatic
        suspend fun loadCatalog(a: StreamBrowseActivity, force: Boolean) = a.loadCatalog(force)
    }

    /**
     * A subclass that overrides this to true switches loadCatalog to the series endpoints and
     * applyFilters to the "mylist_series" id list.
     */
    open val isSeries: Boolean = false

    lateinit var prefs: SettingsStore
    lateinit var layoutHelper: ViewFactory2
    lateinit var uiHelper: ViewFactory2
    lateinit var muro: PosterGridView
    lateinit var categoryList: RecyclerView
    lateinit var gridList: RecyclerView
    lateinit var searchField: EditText
    lateinit var sortTabs: ArrayList<TextView>
    lateinit var spinner: View
    lateinit var emptyView: TextView

    /**
     * Runs only the delayed category selection; onDestroy removes everything still queued on it.
     */
    @JvmField val handler = Handler(Looper.getMainLooper())
    /**
     * allItems is the whole catalogue, one entry per id; filteredItems is what the grid shows,
     * rebuilt by each applyFilters.
     */
    @JvmField var allItems: List<ContentItem> = emptyList()
    @JvmField var filteredItems: List<ContentItem> = emptyList()
    /** Category id and name; the first entry (id "") is every title. */
    @JvmField var categories: List<Pair<String, String>> = emptyList()
    /**
     * Index into categories, so 0 means the "all" entry.
     */
    @JvmField var selectedCategory = 0
    /** The category under the cursor, shown once the cursor rests (callbackHolder). */
    @JvmField var loadedCount = 0
    /** 0 newest, 1 A-Z, 2 best rated, 3 my list. */
    @JvmField var sortMode = INITIAL_ORDER
    /**
     * Reads loadedCount when it runs, not when it is posted, so the last row focused is the one
     * shown; focusGrid is false so the focus stays in the category list.
     */
    @JvmField val callbackHolder = Runnable { selectCategory(loadedCount, false) }

    fun storage(): SettingsStore = prefs

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        prefs = SettingsStore(this)
        // Nothing else is built in this case, so the lateinit view fields stay unset.
        if (!prefs.isActivated()) { startActivity(Intent(this, ActivationActivity::class.java)); finish(); return }
        layoutHelper = ViewFactory2(this, 10)
        // Both names refer to the same ViewFactory2.
        uiHelper = layoutHelper
        val p = layoutHelper

        // Children of root draw in the order added: the poster wall, a dark translucent overlay
        // over it, the content, then the spinner and the empty message on top.
        val root = FrameLayout(this).apply { setBackgroundColor(-16115664) }
        muro = PosterGridView(this)
        root.addView(muro, FrameLayout.LayoutParams(-1, -1))
        root.addView(View(this).apply { setBackgroundColor(0xE60B1020.toInt()) }, FrameLayout.LayoutParams(-1, -1))

        val content = LinearLayout(this).apply { orientation = LinearLayout.HORIZONTAL; setPadding(p.pxValue(24), p.pxValue(20), p.pxValue(24), p.pxValue(12)) }
        val left = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        searchField = EditText(this).apply {
            hint = getString(R.string.ma_buscar_puntos)
            setHintTextColor(0xFF8A93A6.toInt())
            setTextColor(Color.WHITE)
            textSize = 15f
            isSingleLine = true
            background = GradientDrawable().apply { cornerRadius = p.pxValue(8).toFloat(); setColor(0x33FFFFFF) }
            setPadding(p.pxValue(12), p.pxValue(8), p.pxValue(12), p.pxValue(8))
            // Each keystroke reruns applyFilters over the whole catalogue.
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) = applyFilters()
            })
        }
        left.addView(searchField, LinearLayout.LayoutParams(-1, -2))
        categoryList = RecyclerView(this).apply { layoutManager = LinearLayoutManager(this@StreamBrowseActivity); itemAnimator = null; adapter = CategoryAdapter() }
        left.addView(categoryList, LinearLayout.LayoutParams(-1, 0, 1f).apply { topMargin = p.pxValue(10) })
        content.addView(left, LinearLayout.LayoutParams(p.pxValue(240), -1))

        val right = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val tabs = LinearLayout(this).apply { orientation = LinearLayout.HORIZONTAL }
        sortTabs = ArrayList()
        // The tab index becomes sortMode directly, so this order must match the cases of
        // applyFilters: 0 newest, 1 A-Z, 2 rating, 3 my list.
        listOf(R.string.pro_sort_new, R.string.pro_sort_az, R.string.pro_sort_rating, R.string.ma_favoritos).forEachIndexed { i, res ->
            val t = p.textViewCore(getString(res), 14f, Color.WHITE, true, 1).apply {
                isFocusable = true
                isClickable = true
                setPadding(p.pxValue(14), p.pxValue(6), p.pxValue(14), p.pxValue(6))
                setOnClickListener { sortMode = i; applyFilters() }
                // A focus change on any tab restyles every tab, because the focused colour
                // overrides the selected one.
                setOnFocusChangeListener { _, _ -> styleTabs() }
            }
            sortTabs.add(t)
            tabs.addView(t, LinearLayout.LayoutParams(-2, -2).apply { rightMargin = p.pxValue(8) })
        }
        right.addView(tabs)
        gridList = RecyclerView(this).apply {
            layoutManager = GridLayoutManager(this@StreamBrowseActivity, COLUMNS)
            clipToPadding = false
            setPadding(0, p.pxValue(10), 0, p.pxValue(40))
            adapter = PosterAdapter()
        }
        right.addView(gridList, LinearLayout.LayoutParams(-1, 0, 1f))
        content.addView(right, LinearLayout.LayoutParams(0, -1, 1f).apply { leftMargin = p.pxValue(20) })
        root.addView(content, FrameLayout.LayoutParams(-1, -1))
        spinner = ProgressBar(this)
        root.addView(spinner, FrameLayout.LayoutParams(-2, -2, Gravity.CENTER))
        emptyView = p.textViewCore("", 16f, 0xFFB0B8C8.toInt(), false, 3).apply { gravity = Gravity.CENTER; visibility = View.GONE }
        root.addView(emptyView, FrameLayout.LayoutParams(-2, -2, Gravity.CENTER))
        setContentView(root)
        styleTabs()

        // This coroutine runs apart from the catalogue load, so neither one waits for the other.
        lifecycleScope.launch { runMuroLoad() }
        lifecycleScope.launch {
            try {
                // Without force the repository cache is kept. On success the "all" entry is shown
                // and the first category row gets focus once the list has laid out, which is why
                // the request is posted.
                loadCatalog(false)
                spinner.visibility = View.GONE
                selectCategory(0, false)
                categoryList.post { categoryList.findViewHolderForAdapterPosition(0)?.itemView?.requestFocus() }
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Exception) {
                spinner.visibility = View.GONE
                emptyView.setText(R.string.no_connection)
                emptyView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Reads the movies or the series with their categories. Hidden categories, and adult ones
     * while the filter is on, stay out.
     */
    suspend fun loadCatalog(force: Boolean) {
        // With force the repository cache is cleared before reading, so the lists are fetched
        // again.
        if (force) ApiRepository.clearCache()
        val user = prefs.getUser()
        val pass = prefs.getPass()
        val hidden = prefs.hiddenCategories
        val adult = AdultContentFilter.isAdultFilterEnabled(prefs)
        // Hidden names are matched trimmed and upper-cased, so " Sports " is hidden by an entry
        // "SPORTS"; the adult keyword test applies only while the filter is on.
        fun keep(name: String) = name.trim().uppercase() !in hidden && !(adult && AdultContentFilter.containsAdultKeyword(name))
        // The requests run on Dispatchers.IO and the results come back to the caller's context
        // before the fields and adapter are touched.
        val (cats, items) = withContext(Dispatchers.IO) {
            if (isSeries) {
                val c = ApiRepository.getSeriesCategories(user, pass).filter { keep(it.categoryName) }.map { it.categoryId to it.categoryName }
                val ids = c.map { it.first }.toSet()
                // Titles whose category was dropped, or which have no category id, are left out. A
                // missing rating becomes 0.0, and a missing or non-numeric date becomes 0, which
                // puts the title last in the newest order.
                c to ApiRepository.getSeries(user, pass).filter { it.categoryId in ids }.map {
                    ContentItem(true, it.seriesId, it.name, it.cover, it.ratingRaw ?: 0.0, it.categoryId ?: "", null, it.lastModifiedRaw?.toLongOrNull() ?: 0L)
                }
            } else {
                val c = ApiRepository.getVodCategories(user, pass).filter { keep(it.categoryName) }.map { it.categoryId to it.categoryName }
                val ids = c.map { it.first }.toSet()
                c to ApiRepository.getVodStreams(user, pass).filter { it.categoryId in ids }.map {
                    ContentItem(false, it.vodId, it.name, it.poster, it.ratingRaw ?: 0.0, it.categoryId ?: "", it.ext, it.addedRaw?.toLongOrNull() ?: 0L)
                }
            }
        }
        // distinctBy keeps the first entry for each id, so a title listed under two categories
        // stays only under the first.
        allItems = items.distinctBy { it.id }
        // The "all" entry (id "") always comes first; a kept category appears only if at least one
        // title points to it.
        categories = listOf("" to getString(R.string.ma_todos)) + cats.filter { (id, _) -> items.any { it.categoryId == id } }
        categoryList.adapter?.notifyDataSetChanged()
    }

    /** Shows the category at [index]; with [focusGrid] the focus goes to its first poster. */
    fun selectCategory(index: Int, focusGrid: Boolean) {
        // An index outside the list is ignored, for example every index while categories is still
        // empty before loading.
        if (index !in categories.indices) return
        val old = selectedCategory
        selectedCategory = index
        // Both the old and the new row are rebound so the selected highlight moves.
        categoryList.adapter?.notifyItemChanged(old)
        categoryList.adapter?.notifyItemChanged(index)
        applyFilters()
        // Posted so that the grid has been rebound with the new items before its first poster
        // takes focus.
        if (focusGrid) gridList.post { gridList.findViewHolderForAdapterPosition(0)?.itemView?.requestFocus() }
    }

    /** The titles of the chosen category that match the search, in the chosen order. */
    fun applyFilters() {
        // The "all" entry has the empty id, which turns the category test off.
        val categoryId = categories.getOrNull(selectedCategory)?.first.orEmpty()
        val query = normalizeText(searchField.text.toString())
        // Both sides are normalized, so the query "CANCIÓN" matches the name "Canción" through
        // "cancion".
        var list = allItems.filter { (categoryId.isEmpty() || it.categoryId == categoryId) && (query.isEmpty() || normalizeText(it.name).contains(query)) }
        list = when (sortMode) {
            1 -> list.sortedBy { normalizeText(it.name) }
            2 -> list.sortedByDescending { it.rating }
            // My list filters instead of sorting: the titles keep their order from allItems.
            3 -> {
                val mine = prefs.getIdList(if (isSeries) "mylist_series" else "mylist_movies")
                list.filter { mine.contains(it.id) }
            }
            else -> list.sortedByDescending { it.addedTs }
        }
        filteredItems = list
        gridList.adapter?.notifyDataSetChanged()
        gridList.scrollToPosition(0)
        styleTabs()
        emptyView.setText(R.string.ma_sin_resultados)
        // The message shows only when a loaded catalogue yields nothing, not when the catalogue
        // itself is empty.
        emptyView.visibility = if (list.isEmpty() && allItems.isNotEmpty()) View.VISIBLE else View.GONE
    }

    private fun styleTabs() {
        sortTabs.forEachIndexed { i, t ->
            t.background = GradientDrawable().apply {
                cornerRadius = layoutHelper.pxValue(16).toFloat()
                // Focus wins over selection, then the selected tab is brighter than the rest.
                setColor(if (t.hasFocus()) ACCENT else if (i == sortMode) 0x40FFFFFF else 0x14FFFFFF)
            }
        }
    }

    fun openItem(item: ContentItem) {
        if (item.isSeries) {
            // The current theme may supply its own detail screen; the class given here is the one
            // used otherwise.
            val cls = ThemeManager.resolveActivityClass(this, DetailKind.FICHA_SERIE, SeriesDetailActivity::class.java)
            startActivity(Intent(this, cls).putExtra("series_id", item.id).putExtra("series_name", item.name).putExtra("series_poster", item.poster))
        } else {
            val cls = ThemeManager.resolveActivityClass(this, DetailKind.FICHA_PELI, MovieDetailActivity::class.java)
            // The movie screen takes different extra keys from the series screen, and a movie
            // without an extension is sent as "mp4".
            startActivity(Intent(this, cls).putExtra("id", item.id).putExtra("name", item.name).putExtra("poster", item.poster).putExtra("ext", item.ext ?: "mp4"))
        }
    }

    /** Long press: into "my list" or out of it. */
    fun toggleMyList(item: ContentItem, position: Int) {
        if (item.isSeries) prefs.toggleSeriesInMyList(item.id) else prefs.toggleMovieInMyList(item.id)
        val inList = if (item.isSeries) prefs.isSeriesInMyList(item.id) else prefs.isMovieInMyList(item.id)
        Toast.makeText(this, if (inList) R.string.ma_favorito else R.string.ma_quitar_favorito, Toast.LENGTH_SHORT).show()
        // In my-list order the toggled title must leave or join the grid, so the whole list is
        // rebuilt; otherwise only this card's star prefix changes.
        if (sortMode == 3) applyFilters() else gridList.adapter?.notifyItemChanged(position)
    }

    private inner class CategoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = categories.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val t = layoutHelper.textViewCore("", 15f, Color.WHITE, false, 2).apply {
                isFocusable = true
                isClickable = true
                setPadding(layoutHelper.pxValue(12), layoutHelper.pxValue(8), layoutHelper.pxValue(12), layoutHelper.pxValue(8))
                layoutParams = RecyclerView.LayoutParams(-1, -2)
            }
            return object : RecyclerView.ViewHolder(t) {}
        }
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val t = holder.itemView as TextView
            t.text = categories[position].second
            t.isSelected = position == selectedCategory
            // A focused row gets the accent background; its text stays white while it is focused
            // or selected and turns grey otherwise.
            fun paint(focused: Boolean) {
                t.background = if (focused) GradientDrawable().apply { cornerRadius = layoutHelper.pxValue(8).toFloat(); setColor(ACCENT) } else null
                t.setTextColor(if (focused || t.isSelected) Color.WHITE else 0xFFB0B8C8.toInt())
            }
            paint(t.hasFocus())
            t.setOnFocusChangeListener { _, has ->
                paint(has)
                // Focusing another row schedules its selection 250 ms later, and each further move
                // restarts the delay; focusing the selected row again cancels a pending one.
                if (has && position != selectedCategory) {
                    loadedCount = position
                    handler.removeCallbacks(callbackHolder)
                    handler.postDelayed(callbackHolder, 250L)
                } else if (has) {
                    handler.removeCallbacks(callbackHolder)
                }
            }
            // A click selects at once and moves the focus to the grid, dropping any delayed
            // selection.
            t.setOnClickListener { handler.removeCallbacks(callbackHolder); selectCategory(position, true) }
        }
    }

    private inner class PosterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = filteredItems.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val p = layoutHelper
            val card = LinearLayout(this@StreamBrowseActivity).apply {
                orientation = LinearLayout.VERTICAL
                isFocusable = true
                isClickable = true
                setPadding(p.pxValue(6), p.pxValue(6), p.pxValue(6), p.pxValue(6))
                layoutParams = RecyclerView.LayoutParams(-1, -2)
            }
            val image = ImageView(this@StreamBrowseActivity).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
            card.addView(image, LinearLayout.LayoutParams(-1, p.pxValue(210)))
            val title = p.textViewCore("", 13f, Color.WHITE, false, 1)
            card.addView(title)
            val score = p.textViewCore("", 12f, 0xFFFFC107.toInt(), false, 1)
            card.addView(score)
            card.tag = VPoster(image, title, score)
            card.setOnFocusChangeListener { v, has ->
                v.background = if (has) GradientDrawable().apply { cornerRadius = p.pxValue(8).toFloat(); setColor(ACCENT) } else null
                v.animate().scaleX(if (has) 1.05f else 1f).scaleY(if (has) 1.05f else 1f).setDuration(120).start()
            }
            return object : RecyclerView.ViewHolder(card) {}
        }
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = filteredItems[position]
            val v = holder.itemView.tag as VPoster
            // A null or blank poster URL loads nothing, so the placeholder drawable is shown.
            v.imageView.load(item.poster?.takeIf { it.isNotBlank() }) { placeholder(R.drawable.ma_ic_poster); error(R.drawable.ma_ic_poster) }
            val mine = if (item.isSeries) prefs.isSeriesInMyList(item.id) else prefs.isMovieInMyList(item.id)
            // The star prefix marks titles already in my list; toggleMyList rebinds the card so it
            // updates.
            v.titleText.text = (if (mine) "\u2605 " else "") + item.name
            // Locale.US keeps a dot as the decimal sign, so a rating of 7.0 reads "★ 7.0"; ratings
            // of 0 or less hide the line.
            v.scoreText.text = if (item.rating > 0.0) String.format(Locale.US, "\u2605 %.1f", item.rating) else ""
            v.scoreText.visibility = if (item.rating > 0.0) View.VISIBLE else View.GONE
            holder.itemView.setOnClickListener { openItem(item) }
            // The position is read at the moment of the long press rather than at bind time, so it
            // follows later moves of the card.
            holder.itemView.setOnLongClickListener { toggleMyList(item, holder.bindingAdapterPosition); true }
        }
    }

    override fun onDestroy() {
        // Drops a pending category selection so it cannot run on a destroyed screen.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
