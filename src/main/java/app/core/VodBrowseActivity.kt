/*
 * Builds a catalog screen entirely in code and fills it in stages. onCreate checks the
 * credentials, restores the saved sort choice, lays out the menu column and the rows list, and
 * starts MenuLoader.loadMenu on the lifecycle scope. loadCatalog reads items and category names
 * from ApiRepository on the IO dispatcher, and applySort and refreshRows turn allItems into the
 * list of sections. menuItems is shared state: index i is both menu entry i and row i of rowsList,
 * so menuPosition, scrollToRow and the menu adapter's listeners all rely on the same index.
 * refreshRows must run again after allItems, searchQuery or favoritesOnly change, because the
 * adapters read the lists only when they are rebuilt.
 */
package app.core

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lantatix.canales.ActivationActivity
import com.ziontv.tv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.Normalizer
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Catalog screen of the crvck theme: a menu of sections on the left (with the search on top) and,
 * on the right, one row of covers per section. The first row is the header with the sort and
 * favourites buttons. Subclasses only choose the content type: 0 movies, 1 series, 2 documentaries.
 */
open class VodBrowseActivity : BaseActivity() {

    /** The views of one cover, kept in the card's tag. */
    class VCar(
        @JvmField val cardView: View,
        @JvmField val poster: ImageView,
        @JvmField val title: TextView,
        @JvmField val rating: TextView,
        @JvmField val badge: TextView,
        @JvmField val highlight: View
    ) {
        @JvmField var position = 0
    }

    companion object {
        /**
         * Used both for the focused search button's background and for the text of the selected
         * menu entry.
         */
        private const val ACCENT = 0xFF00A5ED.toInt()

        /** Lower case without accents or surrounding blanks, for the title order. */
        @JvmStatic
        fun normalizeText(text: String): String =
            Normalizer.normalize(text, Normalizer.Form.NFD).replace(Regex("\\p{Mn}+"), "").trim().lowercase(Locale.ROOT)

        /** A menu entry: accent and bold when it is the section shown, white when focused, grey otherwise. */
        @JvmStatic
        fun styleMenuText(t: TextView, selected: Boolean, focused: Boolean) {
            // Focus wins over selection. A focused entry that is also the section shown is white,
            // not accent.
            t.setTextColor(if (focused) Color.WHITE else if (selected) ACCENT else 0xFF9E9E9E.toInt())
            // Weight follows only the selection, so a focused selected entry is white and bold.
            t.setTypeface(null, if (selected) android.graphics.Typeface.BOLD else android.graphics.Typeface.NORMAL)
        }

        /** Marks the chosen order (1 year, 2 title, 3 recently added) and direction rows of the sort dialog. */
        @JvmStatic
        fun styleRowBackgrounds(sortRows: List<*>, orderRows: List<*>, dialog: Any?, sortChoice: Ref.IntRef, orderChoice: Ref.BooleanRef) {
            // sortChoice is 1-based and the rows are 0-based, so choice 2 (title) selects row
            // index 1. Choice 0 selects no row.
            sortRows.forEachIndexed { i, v -> (v as View).isSelected = i == sortChoice.element - 1; v.alpha = if (v.isSelected) 1f else 0.7f }
            // true (descending) selects row 1 and false selects row 0. Rows that are not chosen
            // are dimmed to 0.7 alpha.
            orderRows.forEachIndexed { i, v -> (v as View).isSelected = i == (if (orderChoice.element) 1 else 0); v.alpha = if (v.isSelected) 1f else 0.7f }
        }

        /** The search dialog's text: the rows are rebuilt from the titles that contain it. */
        @JvmStatic
        fun submitSearch(a: VodBrowseActivity, input: EditText) {
            // The text is trimmed, so input made only of blanks clears the search, because
            // refreshRows filters only when the query is not empty.
            a.searchQuery = input.text.toString().trim()
            a.refreshRows()
            // Index 0 is always the header row. With at least one section the focus lands on the
            // first section (index 1); otherwise it stays on the header.
            a.scrollToRow(if (a.menuItems.size > 1) 1 else 0, 0)
        }

        /**
         * Forwards to the instance method so the suspend call is reachable as a static.
         */
        @JvmStatic
        suspend fun loadCatalog(a: VodBrowseActivity, force: Boolean) = a.loadCatalog(force)
    }

    /**
     * Set in onCreate. When the credentials are missing, onCreate returns before uiHelper and the
     * views below are assigned, and reading them throws.
     */
    lateinit var prefs: SettingsStore
    lateinit var uiHelper: ViewFactory2
    lateinit var menuList: RecyclerView
    lateinit var rowsList: RecyclerView
    lateinit var menuColumn: LinearLayout
    lateinit var searchButton: View
    lateinit var loadingSpinner: View
    lateinit var emptyView: TextView

    /**
     * The whole catalog in the current order. applySort replaces it, and refreshRows only reads
     * it.
     */
    @JvmField var allItems: List<CatalogItem> = emptyList()
    /**
     * Shown between the header and the categories, and only while there is no search and no
     * favourites filter.
     */
    @JvmField var extraRows: List<ItemGroup2> = emptyList()
    @JvmField var categoryRows: List<ItemGroup2> = emptyList()
    /**
     * One entry per row, with the same index in menuList and in rowsList.
     */
    @JvmField var menuItems: List<ItemGroup2> = emptyList()
    @JvmField val pageRange = RecyclerView.RecycledViewPool()
    /**
     * Index into menuItems of the highlighted section. refreshRows resets it to 0 when a rebuild
     * leaves it out of range.
     */
    @JvmField var menuPosition = 0
    /**
     * Starts true, matching the 220 width given to the menu column in onCreate.
     */
    @JvmField var menuExpanded = true
    /** 1 year, 2 title, 3 recently added; 0 keeps the catalog order. */
    @JvmField var sortMode = 0
    /**
     * Reverses the list that sortMode produced.
     */
    @JvmField var sortDescending = false
    @JvmField var searchQuery = ""
    @JvmField var selectedTitle = ""
    @JvmField var lastStreamId = 0L
    @JvmField var favoritesOnly = false

    /** 0 movies, 1 series, 2 documentaries. */
    open fun getContentType(): Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        prefs = SettingsStore(this)
        // Without credentials the activation screen opens and this one closes before any view is
        // built.
        if (!prefs.hasCredentials()) {
            startActivity(Intent(this, ActivationActivity::class.java))
            finish()
            return
        }
        uiHelper = ViewFactory2(this, 0)
        favoritesOnly = intent.getBooleanExtra("cr_favs", false)
        // The order survives restarts under the keys crvck and crvck_desc. The direction is stored
        // as an int, and only 1 means descending.
        val order = getSharedPreferences("orden_vod", MODE_PRIVATE)
        sortMode = order.getInt("crvck", 0)
        sortDescending = order.getInt("crvck_desc", 0) == 1

        val root = FrameLayout(this).apply { setBackgroundColor(0xFF0B0F14.toInt()) }
        val content = LinearLayout(this).apply { orientation = LinearLayout.HORIZONTAL }
        menuColumn = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(uiHelper.pxValue(12), uiHelper.pxValue(16), uiHelper.pxValue(8), uiHelper.pxValue(16))
            setBackgroundColor(0xFF10161D.toInt())
        }
        val lupa = TextView(this).apply {
            text = "\ud83d\udd0d  " + getString(R.string.cr_buscar_titulo)
            setTextColor(Color.WHITE)
            textSize = 15f
            isFocusable = true
            isClickable = true
            setPadding(uiHelper.pxValue(10), uiHelper.pxValue(8), uiHelper.pxValue(10), uiHelper.pxValue(8))
            background = GradientDrawable().apply { cornerRadius = uiHelper.pxValue(6).toFloat(); setColor(0x22FFFFFF) }
            setOnClickListener(ViewActionListener(this@VodBrowseActivity, 6))
            // The cast holds because the background set just above is a GradientDrawable.
            setOnFocusChangeListener { v, has -> (v.background as GradientDrawable).setColor(if (has) ACCENT else 0x22FFFFFF) }
        }
        searchButton = lupa
        menuColumn.addView(lupa, LinearLayout.LayoutParams(-1, -2))
        // With no item animator, the notifyItemChanged calls in setMenuPosition rebind entries
        // without change animations.
        menuList = RecyclerView(this).apply { layoutManager = LinearLayoutManager(this@VodBrowseActivity); itemAnimator = null }
        // Zero height with weight 1 makes the menu list fill the column below the search button.
        menuColumn.addView(menuList, LinearLayout.LayoutParams(-1, 0, 1f).apply { topMargin = uiHelper.pxValue(10) })
        content.addView(menuColumn, LinearLayout.LayoutParams(uiHelper.pxValue(220), -1))
        rowsList = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@VodBrowseActivity)
            // With clipping off, cards may draw beyond the list's bounds and into its padding.
            clipChildren = false
            clipToPadding = false
            // The 40 bottom padding, with clipToPadding off, lets the last row scroll up clear of
            // the bottom edge.
            setPadding(uiHelper.pxValue(16), uiHelper.pxValue(8), 0, uiHelper.pxValue(40))
        }
        // Zero width with weight 1 gives the rows whatever width the menu column leaves.
        content.addView(rowsList, LinearLayout.LayoutParams(0, -1, 1f))
        root.addView(content, FrameLayout.LayoutParams(-1, -1))
        loadingSpinner = ProgressBar(this)
        root.addView(loadingSpinner, FrameLayout.LayoutParams(-2, -2, Gravity.CENTER))
        emptyView = TextView(this).apply { setTextColor(0xFFB0B0B0.toInt()); textSize = 16f; visibility = View.GONE }
        root.addView(emptyView, FrameLayout.LayoutParams(-2, -2, Gravity.CENTER))
        setContentView(root)

        // Launched on lifecycleScope, so the load is cancelled when the activity is destroyed.
        lifecycleScope.launch { MenuLoader.loadMenu(this@VodBrowseActivity) }
    }

    /**
     * Reads the catalog of the content type from the provider: movies (all, or only the categories
     * of documentaries) or series, as covers. Hidden and, with the filter on, adult categories are
     * left out. A forced load asks the provider again instead of using the cached lists.
     */
    suspend fun loadCatalog(force: Boolean): List<CatalogItem> = withContext(Dispatchers.IO) {
        // Only a forced load drops the cache; otherwise the lists already cached are reused.
        if (force) ApiRepository.clearCache()
        val user = prefs.getUser()
        val pass = prefs.getPass()
        val hidden = prefs.hiddenCategories
        val adult = AdultContentFilter.isAdultFilterEnabled(prefs)
        // Names are compared trimmed and upper-cased, so " Kids " is checked as "KIDS" against the
        // hidden set.
        fun keep(name: String) = name.trim().uppercase() !in hidden && !(adult && AdultContentFilter.containsAdultKeyword(name))
        // Compares after normalizeText, so "DOCUMENTALES" and "Documentáles" both match "docu".
        fun isDocu(name: String) = normalizeText(name).contains("docu")
        val items = if (getContentType() == 1) {
            // Keyed by category id, so an item is kept only when its category survived the filter.
            val cats = ApiRepository.getSeriesCategories(user, pass).filter { keep(it.categoryName) }.associateBy { it.categoryId }
            ApiRepository.getSeries(user, pass).filter { it.categoryId in cats }.map {
                // A missing rating becomes 0.0. A last-modified value that is absent or not
                // numeric falls back to the id as the sort key, and a title with no year gets 0.
                CatalogItem(1, it.seriesId, it.name, it.cover, it.ratingRaw ?: 0.0, it.categoryId ?: "",
                    it.lastModifiedRaw?.toLongOrNull() ?: it.seriesId, "", TitleCleaner3.extractYear(it.name) ?: 0)
            }
        } else {
            val docs = getContentType() == 2
            // Type 0 keeps only categories that are not documentaries, and type 2 keeps only
            // documentary ones.
            val cats = ApiRepository.getVodCategories(user, pass).filter { keep(it.categoryName) && isDocu(it.categoryName) == docs }.associateBy { it.categoryId }
            ApiRepository.getVodStreams(user, pass).filter { it.categoryId in cats }.map {
                CatalogItem(getContentType(), it.vodId, it.name, it.poster, it.ratingRaw ?: 0.0, it.categoryId ?: "",
                    it.addedRaw?.toLongOrNull() ?: it.vodId, it.ext, TitleCleaner3.extractYear(it.name) ?: 0)
            }
        }
        // Built from every category, hidden ones included, with a null id mapped to "". It is set
        // here as a side effect, so rows are named only after a load.
        categoryNames = if (getContentType() == 1) ApiRepository.getSeriesCategories(user, pass).associate { (it.categoryId ?: "") to it.categoryName }
            else ApiRepository.getVodCategories(user, pass).associate { (it.categoryId ?: "") to it.categoryName }
        items
    }

    /**
     * refreshRows falls back to the raw category id when a name is missing.
     */
    @JvmField var categoryNames: Map<String, String> = emptyMap()

    /** Items in the chosen order. */
    fun applySort() {
        // sortedBy is stable, so ties keep catalog order. Ascending by year puts the titles with
        // year 0 first. Mode 0 returns at once, leaving allItems and the rows untouched.
        val sorted = when (sortMode) {
            1 -> allItems.sortedBy { it.year }
            2 -> allItems.sortedBy { normalizeText(it.name) }
            3 -> allItems.sortedBy { it.sortKey }
            else -> return
        }
        // Reversing the ascending list also swaps the order of ties.
        allItems = if (sortDescending) sorted.reversed() else sorted
        refreshRows()
    }

    /** Rebuilds the header, the extra rows and one row per category, filtered by the search and the favourites. */
    fun refreshRows() {
        var items = allItems
        // Series are checked against the series list and everything else against the movie list.
        if (favoritesOnly) items = items.filter { if (it.kind == 1) prefs.isSeriesInMyList(it.id) else prefs.isMovieInMyList(it.id) }
        if (searchQuery.isNotEmpty()) {
            // The query gets the same normalisation as the titles, so "Pelé" matches "pele".
            val q = normalizeText(searchQuery)
            items = items.filter { normalizeText(it.name).contains(q) }
        }
        val byCategory = LinkedHashMap<String, MutableList<CatalogItem>>()
        // LinkedHashMap keeps categories in the order their first item appears, so the row order
        // follows the sorted items.
        for (item in items) byCategory.getOrPut(item.categoryId) { ArrayList() }.add(item)
        categoryRows = byCategory.map { (id, list) -> ItemGroup2(categoryNames[id] ?: id, list, false) }
        val extras = if (searchQuery.isEmpty() && !favoritesOnly) extraRows.filter { it.items.isNotEmpty() } else emptyList()
        // The header is always index 0, with no items and true as its third argument, which no
        // other row gets.
        menuItems = listOf(ItemGroup2(getString(R.string.cr_preferencia), emptyList<CatalogItem>(), true)) + extras + categoryRows
        if (menuPosition !in menuItems.indices) menuPosition = 0
        // New adapters on every rebuild, so the position each listener captures always matches the
        // current lists.
        menuList.adapter = MenuAdapter()
        rowsList.adapter = SectionAdapter(this)
        // Only the header left: nothing matches the search or the favourites.
        emptyView.setText(R.string.cr_sin_resultados)
        // A size of 1 means only the header is left.
        emptyView.visibility = if (menuItems.size <= 1) View.VISIBLE else View.GONE
    }

    /** After a new order the grid starts again at the given row and column. */
    fun reloadGrid(row: Int, column: Int) = scrollToRow(row, column)

    /** Scrolls the rows so that the given one is on top and focuses its cover at the given column. */
    fun scrollToRow(row: Int, column: Int) {
        // Out-of-range rows are ignored. For example, row 1 when the list holds only the header
        // does nothing.
        if (row !in menuItems.indices) return
        setMenuPosition(row)
        (rowsList.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(row, 0)
        // Posted, so the focus step runs after the scroll has laid the row out.
        rowsList.post(FocusScrollTask(this, row, column, 4))
    }

    fun setMenuPosition(position: Int) {
        val old = menuPosition
        menuPosition = position
        // The old and the new entry are both rebound, so the highlight moves. When they are equal,
        // the same entry is simply rebound twice.
        menuList.adapter?.notifyItemChanged(old)
        menuList.adapter?.notifyItemChanged(position)
    }

    /** The menu shows the section names when expanded and only a narrow strip otherwise. */
    fun setMenuExpanded(expanded: Boolean) {
        // Skips the relayout when the state is unchanged.
        if (menuExpanded == expanded) return
        menuExpanded = expanded
        // The width is rewritten on the existing params: 220 when expanded, 64 when collapsed.
        menuColumn.layoutParams = (menuColumn.layoutParams as LinearLayout.LayoutParams).apply { width = uiHelper.pxValue(if (expanded) 220 else 64) }
        menuList.alpha = if (expanded) 1f else 0.4f
        menuColumn.requestLayout()
    }

    fun showMenu() {
        setMenuExpanded(true)
        menuList.scrollToPosition(menuPosition)
        // Posted, so the holder exists after the scroll. If the entry is still not laid out, the
        // search button takes the focus instead.
        menuList.post { (menuList.findViewHolderForAdapterPosition(menuPosition)?.itemView ?: searchButton).requestFocus() }
    }

    /** A round icon button of the header row. */
    fun buildIconButton(icon: Int, action: Function0<*>): View = ImageView(this).apply {
        setImageResource(icon)
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        setPadding(uiHelper.pxValue(6), uiHelper.pxValue(6), uiHelper.pxValue(6), uiHelper.pxValue(6))
        isFocusable = true
        isClickable = true
        background = GradientDrawable().apply { shape = GradientDrawable.OVAL; setColor(0x33FFFFFF) }
        // The action's result is ignored.
        setOnClickListener { action.invoke() }
    }

    /** A cover card: poster, title, rating and quality badge, with the focus highlight behind. */
    fun crearCaratula(parent: ViewGroup): View {
        val w = uiHelper.pxValue(130)
        val card = FrameLayout(this).apply {
            isFocusable = true
            isClickable = true
            // The card carries RecyclerView.LayoutParams and a 10 right margin for the gap between
            // covers in a row.
            layoutParams = RecyclerView.LayoutParams(w, -2).apply { rightMargin = uiHelper.pxValue(10) }
        }
        val highlight = View(this)
        // Added first, so the highlight draws behind the poster column.
        card.addView(highlight, FrameLayout.LayoutParams(-1, -1))
        val column = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; setPadding(uiHelper.pxValue(3), uiHelper.pxValue(3), uiHelper.pxValue(3), uiHelper.pxValue(3)) }
        val poster = ImageView(this).apply { scaleType = ImageView.ScaleType.CENTER_CROP; setBackgroundColor(0xFF1C242E.toInt()) }
        column.addView(poster, LinearLayout.LayoutParams(-1, uiHelper.pxValue(190)))
        val title = TextView(this).apply { setTextColor(Color.WHITE); textSize = 12f; maxLines = 1 }
        column.addView(title)
        val info = LinearLayout(this).apply { orientation = LinearLayout.HORIZONTAL }
        val rating = TextView(this).apply { setTextColor(0xFFFFC107.toInt()); textSize = 11f }
        info.addView(rating, LinearLayout.LayoutParams(0, -2, 1f))
        val badge = TextView(this).apply { setTextColor(0xFFB0B0B0.toInt()); textSize = 11f }
        info.addView(badge)
        column.addView(info)
        card.addView(column, FrameLayout.LayoutParams(-1, -2))
        // The tag holds the views, so binding code reaches them without findViewById lookups.
        card.tag = VCar(card, poster, title, rating, badge, highlight)
        card.onFocusChangeListener = FocusChangeHandler3(this, 1)
        return card
    }

    /** The left menu: one entry per row; focusing it brings its row to the top. */
    private inner class MenuAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = menuItems.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val t = TextView(this@VodBrowseActivity).apply {
                textSize = 14f
                isFocusable = true
                isClickable = true
                maxLines = 1
                setPadding(uiHelper.pxValue(10), uiHelper.pxValue(7), uiHelper.pxValue(10), uiHelper.pxValue(7))
                layoutParams = RecyclerView.LayoutParams(-1, -2)
            }
            return object : RecyclerView.ViewHolder(t) {}
        }
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val t = holder.itemView as TextView
            t.text = menuItems[position].name
            // The focus is read at bind time, so an entry rebound while focused keeps its white
            // text.
            styleMenuText(t, position == menuPosition, t.hasFocus())
            // The listeners are replaced on each bind, with the entry's position captured at that
            // moment.
            t.onFocusChangeListener = FocusChangeListener5(this@VodBrowseActivity, t, position, 0)
            t.setOnClickListener(ClickHandler3(position, 1, this@VodBrowseActivity))
            t.setOnKeyListener(DpadKeyListener4(this@VodBrowseActivity, position))
        }
    }
}
