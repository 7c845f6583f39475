/*
 * Builds a TV catalog screen with a left list of sections, a right grid of cards in rows of five,
 * and a header with sort and search buttons. onCreate checks credentials, restores the saved sort
 * order, lays out the views and starts CatalogoXciptvLoader in lifecycleScope. loadCatalog turns
 * `catalog` into `sections` (four fixed groups, then the non-empty categories), and refreshItems
 * sorts the section at `columnIndex` into `items` and hands it to the grid in chunks of five.
 * dispatchKeyEvent moves through grid rows with moveToRow while `focusedRow` is at least 0.
 * columnIndex, sortOrder and the focus fields are shared by all of these methods.
 */
package com.lantatix.canales.temas.xciptv

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lantatix.canales.ActivationActivity
import com.ziontv.tv.R

import kotlinx.coroutines.launch

import app.core.BaseActivity
import app.core.CatalogActionRunnable
import app.core.CatalogEntry
import app.core.CatalogItemFactory
import app.core.CatalogoItemBinder
import app.core.CatalogoXciptvLoader
import app.core.ChannelCategoryView
import app.core.SortComparator5
import app.core.EpgCache
import app.core.FocusRowRunnable
import app.core.FrameLayoutHelpers
import app.core.DpadListener
import app.core.MediaHelpers
import app.core.MovieSections2
import app.core.NamedGroup
import app.core.ItemAdapter8
import app.core.AppHelpers
import app.core.ResultSupplier
import app.core.SettingsStore
import app.core.ThemeManager
import app.core.ViewFactory2
import app.core.ViewGroupHelpers

// ============================================================================
// CATALOG (XCIPTV THEME)
//   Left panel: pills TODAS + RECIEN AGREGADOS + CONTINUAR VIENDO + FAVORITOS + categories
//   Right panel: cards of the selected section, 5 per row
//   Header: sort by date, sort by name, search
// ============================================================================
open class CatalogoXciptvActivity : BaseActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
        const val DEFAULT_VALUE = 0
        const val INITIAL_ROW = 0
        const val initialRow = 0
    }

    /**
     * Main-thread handler for deferred tasks; onDestroy removes everything posted on it.
     */
    @JvmField val handler=Handler(Looper.getMainLooper())
    lateinit var dimens: ViewFactory2
    lateinit var prefs: SettingsStore
    /**
     * Only "series" is compared against, so any other value gets the movie strings, the 'm' follow
     * prefix and the "mylist_movies" favorites.
     */
    open val mode: String = "pelis"   // catalog mode: "pelis" or "series"

    /**
     * Stays null until loaded; loadCatalog returns early and onResume does nothing while it is
     * null.
     */
    var catalog: MovieSections2? = null
    /**
     * Indices 0 to 3 are the fixed pills, so refreshItems and onResume treat index 2 as continue
     * watching and index 3 as favorites.
     */
    @JvmField var sections: List<NamedGroup> = emptyList()   // pills first, then categories
    @JvmField var columnIndex = 0 // index in sections (left panel)
    @JvmField var focusedColumn: Int = 0 // current column for right panel
    /**
     * -1 means the grid has no tracked focus row, and dispatchKeyEvent then skips its grid key
     * handling; moveToRow sets it to 0 or higher.
     */
    @JvmField var focusedRow = -1
    /**
     * Incremented on every moveToRow, and each FocusRowRunnable receives the value current at its
     * move.
     */
    @JvmField var scrollVersion=0
    // Deferred tasks posted on the handler
    private val pendingScrollTask = CatalogActionRunnable(this,0)
    @JvmField val keyTask = CatalogActionRunnable(this,1)
    lateinit var columnList: RecyclerView
    lateinit var gridList: RecyclerView
    lateinit var spinner: ProgressBar
    lateinit var emptyView: TextView
    lateinit var searchButton: TextView
    /**
     * The first onResume follows onCreate, which already started the load, so it is skipped.
     */
    private var firstResume = true
    @JvmField var items: List<CatalogEntry> = emptyList()
    /**
     * Records which section the grid currently shows; it is copied from columnIndex on every
     * refreshItems.
     */
    @JvmField var sectionIndex = -1
    private lateinit var header: ChannelCategoryView
    // Initial sort = date added desc
    // 0 = list order, 1 = name desc, 2 = name asc, 3 = date desc (recent), 4 = date asc (old)
    @JvmField var sortOrder = 3

    /**
     * The row count rounds up: 12 items give (12+4)/5 = 3 rows. The row is clamped to 0..rows-1
     * but the column is not; with no items nothing changes.
     */
    fun moveToRow(row:Int,column:Int){
        val rows=(items.size+4)/5
        if(rows==0)return
        focusedRow=row.coerceIn(0,rows-1)
        focusedColumn=column
        // instant move (no smooth scroll): scroll the base directly + reposition the focused row
        val sv= ++scrollVersion
        val ok=pendingScrollTask
        // Removing and reposting pushes the 700 ms task back on every move, so it runs only 700 ms
        // after the last move in a burst.
        handler.removeCallbacks(ok)
        handler.postDelayed(ok,700)
        scrollRowTo(focusedRow)
        // Posted on gridList so it runs after the direct scroll above has been queued.
        gridList.post(FocusRowRunnable(sv,this,focusedRow,column,1))
    }

    override fun onCreate(savedInstanceState:Bundle?){
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        dimens= ViewFactory2(this,2)
        prefs= SettingsStore(this)
        // Without credentials it opens ActivationActivity and finishes; the return keeps the rest
        // of the screen from being built.
        if(!prefs.hasCredentials()){
            startActivity(Intent(this,ActivationActivity::class.java)); finish(); return
        }

        // A stored value out of range is clamped into 0..4, and 3 (date desc) is used when nothing
        // is stored.
        sortOrder = getSharedPreferences("orden_vod",MODE_PRIVATE).getInt("xciptv",3).coerceIn(0,4)

        // Negative extras become 0; the upper bound can only be applied in loadCatalog, once the
        // number of sections is known.
        columnIndex = intent.getIntExtra("xc_columna",0).coerceAtLeast(0)

        val root = FrameLayout(this)
        FrameLayoutHelpers.withDefaultBackground(root)

        header= ChannelCategoryView(this)
        ViewGroupHelpers.addChild(root,header)

        // The header offers only date desc (3) and A/Z (2); orders 0, 1 and 4 cannot be chosen
        // from these buttons.
        header.addButton(R.drawable.xc_ic_reloj,getString(R.string.xc_orden_fecha),null) { setSortOrder(3) }
        header.addButton(0,getString(R.string.xc_orden_nombre),"A/Z") { setSortOrder(2) }
        searchButton = header.addButton(R.drawable.xc_ic_buscar,getString(R.string.xc_buscar),null) {
            startActivity(Intent(this,BuscadorXciptvActivity::class.java))
        }

        // D-pad navigation between the header buttons
        val buttons = (0 until header.botones.childCount).map { header.botones.getChildAt(it) }
        // Each listener gets a copy of the full button list and its own index.
        buttons.forEachIndexed { index, button ->
            button.setOnKeyListener(DpadListener(ArrayList(buttons),index,this))
        }

        // Left panel background
        val columnBackground = View(this)
        columnBackground.setBackgroundColor(0xF204234C.toInt())
        // The 240 width and 67 top margin match the column list and the grid's left margin, so the
        // panels line up under the header.
        root.addView(columnBackground,FrameLayout.LayoutParams(dimens.pxValue(240),dimens.matchParent).apply { topMargin=dimens.pxValue(67) })

        // Left panel: pills + categories
        columnList = AppHelpers.createRecyclerView(6,this,false)
        columnList.setPadding(0,dimens.pxValue(2),0,dimens.pxValue(40))
        root.addView(columnList,FrameLayout.LayoutParams(dimens.pxValue(240),dimens.matchParent).apply { topMargin=dimens.pxValue(67) })

        // Right panel: 5 cards per row
        gridList = MediaHelpers.createRecyclerView(6,this,false)
        gridList.setPadding(dimens.pxValue(18),dimens.pxValue(8),0,dimens.pxValue(200))
        (gridList.layoutManager as ListaFirme).suppressRectScroll = true
        root.addView(gridList,FrameLayout.LayoutParams(dimens.matchParent,dimens.matchParent).apply {
            leftMargin=dimens.pxValue(240)
            topMargin=dimens.pxValue(67)
        })

        spinner=ProgressBar(this).apply { indeterminateTintList= ColorStateList.valueOf(0xFF0397A3.toInt()) }
        root.addView(spinner, FrameLayout.LayoutParams(dimens.pxValue(36),dimens.pxValue(36), Gravity.CENTER))
        emptyView=dimens.text("", 13f, 0xFFEAEAEA.toInt()).apply {
            gravity=Gravity.CENTER
            visibility=View.GONE
        }
        root.addView(emptyView,FrameLayout.LayoutParams(dimens.pxValue(640),dimens.wrapContent,Gravity.CENTER_VERTICAL).apply { leftMargin=dimens.pxValue(280) })

        setContentView(root)
        // The spinner starts visible, and refreshItems shows the empty message only once the
        // spinner is no longer visible.
        spinner.visibility=View.VISIBLE; emptyView.visibility=View.GONE
        lifecycleScope.launch { CatalogoXciptvLoader(this@CatalogoXciptvActivity).load() }
    }


    /**
     * An out-of-range columnIndex gives an empty list and a blank header because of getOrNull. The
     * sort builds a new list and leaves the section's list unchanged. 12 items are chunked into
     * rows of 5, 5 and 2. The adapter is created once and then reused through setItems. ensure is
     * posted to run after the grid has handled the new rows.
     */
    fun refreshItems(ensure:ResultSupplier?){
        sectionIndex = columnIndex
        val section = sections.getOrNull(sectionIndex)
        @Suppress("UNCHECKED_CAST")
        val base = (section?.items ?: emptyList<CatalogEntry>()) as List<CatalogEntry>
        items = when(sortOrder){
            // 0 = list order 1 = name desc (Z-A) 2 = name asc (A-Z) 3 = date desc recent 4 = date asc old .
            1 -> base.sortedWith(SortComparator5(25))
            2 -> base.sortedWith(SortComparator5(23))
            3 -> base.sortedWith(SortComparator5(26))
            4 -> base.sortedWith(SortComparator5(24))
            else -> base
        }
        focusedColumn = 0
        header.setTexts(section?.name?.uppercase()?:"",null)
        val rows=items.chunked(5)
        val a=gridList.adapter as? ItemAdapter8
        if(a==null) gridList.adapter= ItemAdapter8(rows, CatalogItemFactory(this,1), CatalogoItemBinder(this,1)) else a.setItems(rows)
        // Every refresh, including a change of sort order, returns the grid to the top.
        gridList.scrollToPosition(0)

        // The message depends on the pill index: nothing to continue at 2, no favorites at 3, a
        // generic message otherwise.
        emptyView.text=getString(when(columnIndex){
            2 -> R.string.xc_nada_seguir
            3 -> R.string.xc_nada_favoritos
            else -> R.string.xc_sin_nada
        })
        emptyView.visibility=if(items.isEmpty() && spinner.visibility!=View.VISIBLE) View.VISIBLE else View.GONE
        if(ensure!=null) gridList.post { ensure.invoke() }
    }

    /**
     * While a grid row is tracked, ENTER, left, right and center are consumed here with no action.
     * Up at row 0 and down at the last row are consumed without moving.
     */
    override fun dispatchKeyEvent(event:KeyEvent):Boolean{
        if(event.action== KeyEvent.ACTION_DOWN && focusedRow>=0){
            when(event.keyCode){
                KeyEvent.KEYCODE_ENTER->return true
                KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER->return true
                KeyEvent.KEYCODE_DPAD_UP->{ if(focusedRow>0) moveToRow(focusedRow-1,focusedColumn); return true }
                KeyEvent.KEYCODE_DPAD_DOWN->{
                    // The same round-up row count as moveToRow.
                    val rows=(items.size+4)/5
                    if(focusedRow+1<rows) moveToRow(focusedRow+1,focusedColumn)
                    return true
                }
            }
        }
        // Focus lost, hidden or sitting on a list container itself: send it back to the column list
        // (or to the search button while there are no sections).
        val f=currentFocus
        if(event.action== KeyEvent.ACTION_DOWN && event.keyCode!= KeyEvent.KEYCODE_BACK){
            // Focus on a visible view other than the two lists goes through normal dispatch.
            if(f!=null && f.isShown && f!=gridList && f!=columnList) return super.dispatchKeyEvent(event)
            // Otherwise the key is consumed and focus is sent back; BACK is excluded above so it
            // still reaches the default handling.
            if(sections.isNotEmpty()) MediaHelpers.scrollToPositionSafely(columnList,columnIndex,10) else searchButton.requestFocus()
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * With forzar false only the left list is rebuilt and the grid keeps its current items.
     */
    fun loadCatalog(forzar:Boolean=false){
        // Without loaded data, sections stay as they are.
        val data = catalog ?: return
        // Fixed pills (TODAS + Recién agregados + Continuar viendo + Favoritos) followed by the categories.
        sections = listOf(
            NamedGroup(
                getString(if (mode == "series") R.string.xc_todas_series else R.string.xc_todas_pelis),
                EpgCache.allItems(mode,data)),
            NamedGroup(
                getString(R.string.xc_recien_agregados),
                EpgCache.allItems(mode,data).take(100)
            ),
            NamedGroup(
                getString(R.string.xc_continuar_viendo),
                run {
                    @Suppress("UNCHECKED_CAST")
                    val following = prefs.getFollowing() as List<String>
                    // entries are a type letter ('s' series, 'm' movies) followed by the id
                    val targetType = if (mode == "series") 's' else 'm'
                    val byId = EpgCache.itemsWithCategories(mode,data).second.associateBy { it.id }
                    // An entry such as "s123" matches the 's' type in series mode and looks up id
                    // 123. Non-numeric ids and ids not in the catalog are dropped, and distinctBy
                    // keeps the first occurrence of each id.
                    following.filter { it.firstOrNull() == targetType }
                        .mapNotNull { entry -> entry.drop(1).toLongOrNull()?.let { byId[it] } }
                        .distinctBy { it.id }
                }
            ),
            NamedGroup(
                getString(R.string.xc_favoritos),
                run {
                    // The stored list is reversed, so the last id stored comes first; ids not in
                    // the catalog are dropped.
                    val byId = EpgCache.itemsWithCategories(mode,data).second.associateBy { it.id }
                    (if (mode =="series") prefs.getIdList("mylist_series") else prefs.getIdList("mylist_movies"))
                        .asReversed().mapNotNull { id -> byId[id] }.distinctBy { it.id }
                }
            )
        ) + EpgCache.itemsWithCategories(mode,data).let { (categories, entries) ->
            val byCategory = entries.groupBy { it.categoryId }
            // Categories with no entries return null. For example "-----" trims to a non-empty
            // name with no letter or digit and counts as a separator. A name that is only spaces
            // trims to empty and is kept.
            categories.mapNotNull { (categoryId, categoryName) ->
                val categoryItems = byCategory[categoryId] ?: return@mapNotNull null
                // Empty categories and separator rows (box-drawing lines, no letters or digits) are skipped
                val trimmed = categoryName.trim()
                val isSeparator = categoryName.contains("\u2550\u2550") || categoryName.contains("\u2501\u2501") ||
                    categoryName.contains("\u2500\u2500\u2500") || categoryName.contains("===") ||
                    (trimmed.isNotEmpty() && trimmed.none { it.isLetterOrDigit() })
                if (categoryItems.isEmpty() || isSeparator) null else NamedGroup(categoryName, categoryItems)
            }
        }
        // coerceAtLeast(0) keeps the range valid when sections is empty, because coerceIn(0, -1)
        // would throw.
        columnIndex=columnIndex.coerceIn(0,(sections.size - 1).coerceAtLeast(0))
        val la=columnList.adapter as? ItemAdapter8
        if(la==null) columnList.adapter= ItemAdapter8(sections, CatalogItemFactory(this,0), CatalogoItemBinder(this,0))
        else if(la.items.size==sections.size) { la.items=sections; la.notifyItemRangeChanged(0, sections.size,1) } else la.setItems(sections)
        if(forzar) refreshItems(null)
    }

    /**
     * Row 0 is aligned to the top; any other row is placed pxValue(100) below the top edge.
     * Nothing happens if the layout manager is not a LinearLayoutManager.
     */
    fun scrollRowTo(row: Int) {
        (gridList.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(row, if (row == 0) 0 else dimens.pxValue(100))
    }

    /**
     * The new order is not range-checked here. It is saved asynchronously with apply, and the grid
     * is re-sorted only once sections exist.
     */
    fun setSortOrder(newOrder: Int) {
        sortOrder = newOrder
        getSharedPreferences("orden_vod", MODE_PRIVATE).edit().putInt("xciptv", sortOrder).apply()
        val label = when (newOrder) {
            1 -> R.string.xc_orden_za
            2 -> R.string.xc_orden_az
            3 -> R.string.xc_orden_nuevas
            4 -> R.string.xc_orden_viejas
            else -> R.string.xc_orden_lista
        }
        Toast.makeText(this, getString(R.string.xc_orden_fmt, getString(label)), Toast.LENGTH_SHORT).show()
        if (sections.isNotEmpty()) refreshItems(null)
    }

    /**
     * Removes every task posted on the handler, including the pending scroll task, before the
     * activity goes away.
     */
    override fun onDestroy(){
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onResume(){
        super.onResume()
        if(firstResume){ firstResume=false; return }
        // Coming back: rebuild the sections and, if continue watching or favorites is shown, its content too.
        catalog?.let { loadCatalog(forzar = columnIndex == 2 || columnIndex == 3) }
    }

}
