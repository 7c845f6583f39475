/*
 * Builds a TV catalog screen entirely in code: a side menu of categories with a poster preview,
 * and a list of full-width rows that is hidden until a category is opened and then replaces the
 * menu. onCreate builds the views and launches LatinoCatalogLoader in lifecycleScope. onResume
 * launches it again when getPreferenceIds no longer matches lastIds. All navigation methods read
 * `categories` and share focusedCategory (-1 while focus is in the menu or on search), currentRow,
 * savedCategory, the per-row columns in rowPositions, and requestId, which is bumped on each focus
 * change and passed to each posted FocusRestorer. dispatchKeyEvent sees every key first: it moves
 * between rows with up and down and returns to the menu on back.
 */
package com.lantatix.canales.temas.latino

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ziontv.tv.R

import java.text.Normalizer
import java.util.Locale

import kotlinx.coroutines.launch

import app.core.shapeDrawableWarm
import app.core.BaseActivity
import app.core.ChannelGroup19
import app.core.CatalogItemBinder
import app.core.ClickHandler
import app.core.CommonUtils2
import app.core.FocusRestorer
import app.core.ItemAdapter8
import app.core.KeyNavListener
import app.core.LatinoCatalogLoader
import app.core.LatinoCatalogRunnable
import app.core.MainDialogs
import app.core.SettingsStore
import app.core.TextFormat
import app.core.ThemeManager
import app.core.ViewActionListener
import app.core.ViewFactory2
import app.core.UiHelpers
import app.core.AppUiUtils
import coil.request.ImageRequest
import kotlinx.coroutines.Job

/**
 * Catálogo por categorías del tema “Latino”: menú de categorías con vista previa
 * de portadas y filas de contenido a pantalla completa.
 */
open class CatalogoLatinoActivity : BaseActivity() {

    /** Views of one catalog row, kept in the row's tag: its title and its list of cards. */
    class VFila(@JvmField val cardTitle: TextView, @JvmField val cardRecycler: RecyclerView)

    /** Views of one poster card, kept in the card's tag: the poster and the fallback title. */
    class VCar(@JvmField val poster: ImageView, @JvmField val label: TextView)

    companion object {
        @JvmField val `$stable` = 0
        const val DEFAULT_INDEX = 0

        @JvmField
        val KNIGHT_TABLE = 0

        /**
         * Índice de la primera categoría cuyo nombre contiene alguno de los términos
         * del extra "rd_cat" (separados por '|'); 0 si no hay coincidencia.
         */
        @JvmStatic
        fun findCategoryIndex(activity: CatalogoLatinoActivity, list: List<ChannelGroup19>): Int {
            // Reads the terms from the extra: it is split on '|', each part is normalized and
            // trimmed, and blank parts are dropped. A missing extra gives no terms. Example:
            // "Acción| Drama " gives ["accion", "drama"].
            val wanted = activity.intent.getStringExtra("rd_cat")
                ?.split('|')
                ?.map { normalize(it).trim() }
                ?.filter { it.isNotEmpty() }
                ?: emptyList()
            if (wanted.isEmpty()) return 0
            val index = list.indexOfFirst { category ->
                val name = normalize(category.name)
                // Each category name is normalized too, so the match ignores case and accents. The
                // first category in list order whose name contains any term wins, whatever the
                // order of the terms.
                wanted.any { name.contains(it, false) }
            }
            // indexOfFirst gives -1 when nothing matches, and that is mapped to the first
            // category.
            return if (index < 0) 0 else index
        }

        @JvmStatic
        fun updateCategoryAdapter(activity: CatalogoLatinoActivity) {
            // The adapter is created on the first call only. Later calls keep the same
            // ItemAdapter8 and only hand it the new list.
            val adapter = activity.categoryList.adapter as? ItemAdapter8
            if (adapter == null) {
                activity.categoryList.adapter = ItemAdapter8(
                    activity.categories,
                    ClickHandler(activity, 1),
                    CatalogItemBinder(activity, 1)
                )
            } else {
                adapter.setItems(activity.categories)
            }
        }

        // Minúsculas y sin marcas diacríticas, para comparar nombres.
        @JvmStatic
        fun normalize(s: String): String {
            // Lowercasing uses Locale.ROOT, so the result does not depend on the device language.
            val lower = s.lowercase(Locale.ROOT)
            // NFD splits an accented letter into its base letter plus a combining mark. For
            // example, "é" becomes "e" followed by U+0301, which is in the Mn category that the
            // regex removes. "Película" ends up as "pelicula".
            val decomposed = Normalizer.normalize(lower, Normalizer.Form.NFD)
            return Regex("\\p{Mn}+").replace(decomposed, "")
        }
    }

    /**
     * Mode is set in onCreate. "lista" changes what the back key does and which ids
     * getPreferenceIds collects.
     */
    var mode: String = "pelis"

    // Permite a una subclase fijar el modo en vez de leerlo del intent.
    open fun modeOverride(): String? = null

    /**
     * Every lateinit below is assigned in onCreate. Touching one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var layoutHelper: ViewFactory2
    lateinit var prefs: SettingsStore

    lateinit var background: ImageView
    lateinit var veil: View
    lateinit var searchButton: FrameLayout
    lateinit var menuLayout: FrameLayout
    lateinit var categoryList: RecyclerView
    lateinit var rowList: RecyclerView
    lateinit var previewLayout: LinearLayout
    lateinit var progressBar: ProgressBar
    lateinit var emptyText: TextView

    /**
     * When this list is empty, showRows and restoreSelection return without doing anything, and
     * dispatchKeyEvent skips its focus repair.
     */
    @JvmField var categories: List<ChannelGroup19> = emptyList()
    /**
     * Maps a row index to the column of the card last focused in it. Rows not yet visited default
     * to column 0 everywhere this map is read.
     */
    val rowPositions = HashMap<Int, Int>()
    /**
     * True from showRows until hideRows.
     */
    var rowsVisible = false
    /**
     * Menu position that restoreSelection refocuses while the rows are hidden. returnToCategories
     * sets it to the row being left.
     */
    var savedCategory = 0
    var currentRow = 0
    /**
     * Any value of 0 or more means a row has focus, and dispatchKeyEvent then handles the d-pad
     * itself.
     */
    var focusedCategory = -1
    /**
     * While this is true and focusedCategory is -1, the d-pad keys in dispatchKeyEvent's `when`
     * fall through no branch and are still consumed.
     */
    var returningToCategories = false
    /**
     * onResume compares this with getPreferenceIds to decide whether to reload.
     */
    var lastIds = ""

    /**
     * Keeps up to 40 recycled views of view type 0 instead of the default limit.
     */
    val pager = RecyclerView.RecycledViewPool().apply { setMaxRecycledViews(0, 40) }
    /**
     * onDestroy clears everything posted here.
     */
    @JvmField val handler = Handler(Looper.getMainLooper())
    // Tareas reutilizadas en cada postDelayed.
    val hideRowsTask = LatinoCatalogRunnable(this, 0)
    val scrollTask = LatinoCatalogRunnable(this, 1)

    // Contador de peticiones de foco; invalida las anteriores.
    var requestId = 0
    /**
     * hideRows cancels this, if set.
     */
    var pendingJob: Job? = null
    val lastLoadedIds = HashMap<Any?, Any?>()

    final override fun dispatchKeyEvent(e: KeyEvent): Boolean {
        // Back is consumed on both DOWN and UP while the rows are visible outside "lista" mode, so
        // the activity's default back handling never sees it. The return to the menu happens once,
        // on UP.
        if (e.keyCode == KeyEvent.KEYCODE_BACK && rowsVisible && mode != "lista") {
            if (e.action == KeyEvent.ACTION_UP) returnToCategories()
            return true
        }
        // Navegación entre filas con el mando
        if (e.action == KeyEvent.ACTION_DOWN && (focusedCategory >= 0 || returningToCategories)) {
            // With no categories this is -1, so the down branch never moves.
            val lastPos = categories.size - 1
            when (e.keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    // Moving up goes to the previous row, at the column remembered for it.
                    if (focusedCategory > 0) selectItem(focusedCategory - 1, rowPositions[focusedCategory - 1] ?: 0)
                    else if (focusedCategory == 0) {
                        // Desde la primera fila sube al botón de búsqueda
                        focusedCategory = -1
                        // The bump gives the next FocusRestorer a newer id than any already posted
                        // by selectItem.
                        requestId++
                        searchButton.requestFocus()
                    }
                    return true
                }
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    // `until` excludes lastPos, so down stops at the last row but the key is still
                    // consumed. Example: with 5 rows, lastPos is 4; row 3 moves to 4, and row 4
                    // stays put.
                    if (focusedCategory in 0 until lastPos)
                        selectItem(focusedCategory + 1, rowPositions[focusedCategory + 1] ?: 0)
                    return true
                }
                KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_LEFT -> return true
                KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> return true
            }
        }

        val current = getCurrentFocus()
        // Sin un foco válido se restaura la selección
        if (e.action == KeyEvent.ACTION_DOWN && categories.isNotEmpty()) {
            // A key press with no usable focus (none at all, a list container itself, or a hidden
            // view) only restores the selection. The key's own action is dropped.
            if (current == null || current == rowList || current == categoryList || !current.isShown) {
                restoreSelection()
                return true
            }
        }
        return super.dispatchKeyEvent(e)
    }

    /**
     * Swaps the menu for the rows, fades the veil in over 250 ms, then focuses the given row and
     * column.
     */
    fun showRows(position: Int, newRow: Int) {
        if (categories.isEmpty()) return
        rowsVisible = true
        menuLayout.visibility = View.GONE
        rowList.visibility = View.VISIBLE
        veil.animate().alpha(1f).setDuration(250).start()
        selectItem(position, newRow)
    }

    fun getPreferenceIds(): String =
        if (mode == "lista")
            /**
             * joinToString uses ", " between ids, with "|" between the two lists. Example: movies
             * [1, 2] and no series give "1, 2|".
             */
            prefs.getIdList("mylist_movies").joinToString() + "|" +
                    prefs.getIdList("mylist_series").joinToString()
        else prefs.getFollowing().take(30).joinToString()

    fun selectItem(position: Int, newRow: Int) {
        // The upper bound is floored at 0 so coerceIn never gets a max below its min, which would
        // throw. Example: with 3 rows, position 5 becomes 2; with none, any position becomes 0.
        val clamped = position.coerceIn(0, (categories.size - 1).coerceAtLeast(0))
        currentRow = clamped
        focusedCategory = clamped
        val reqId = ++requestId
        handler.removeCallbacks(hideRowsTask)
        // Each call removes the pending hideRowsTask and schedules it again, so it runs 700 ms
        // after the latest selection only.
        handler.postDelayed(hideRowsTask, 700L)

        (rowList.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(clamped, 0)

        // The focus request is posted, not run now, so it runs after the scroll above has had a
        // chance to lay out the target row.
        rowList.post(FocusRestorer(reqId, this, clamped, newRow, 1))
    }

    fun setBackgroundUrl(url: String) {
        // A blank url fades the background out over 200 ms. Otherwise the image is loaded and
        // faded in over 300 ms.
        if (url.isBlank()) {
            UiHelpers.fadeImage(background, 0f, 200)
        } else {
            val loader = coil.Coil.imageLoader(background.context)
            val request = ImageRequest.Builder(background.context)
            request.data(url)
            TextFormat.loadInto(request, background, 500, loader)
            UiHelpers.fadeImage(background, 1f, 300)
        }

    }

    fun updatePreview(categoryIndex: Int) {
        val ids = categories.getOrNull(categoryIndex)?.items ?: emptyList()
        // Walks the preview grid row by row. Each cell maps to item row * cells-per-row + column;
        // with rows of 6, the third cell of the second row shows item 8.
        for (row in 0 until previewLayout.childCount) {
            val layoutRow = previewLayout.getChildAt(row) as LinearLayout
            for (index in 0 until layoutRow.childCount) {
                val imageView = layoutRow.getChildAt(index) as ImageView
                val globalIndex = row * layoutRow.childCount + index
                val id = ids.getOrNull(globalIndex)
                // Cells past the end of the category turn invisible but keep their place in the
                // layout.
                imageView.visibility = if (id == null) View.INVISIBLE else View.VISIBLE

                var posterUrl = id?.posterUrl
                // A missing item or blank poster url is sent to Coil as null data, so a request is
                // enqueued for every cell either way.
                if (id == null || posterUrl.isNullOrBlank()) {
                    posterUrl = null
                }
                val loader = coil.Coil.imageLoader(imageView.context)
                val request = ImageRequest.Builder(imageView.context)
                request.data(posterUrl)
                request.target(imageView)
                request.crossfade(true)
                // Decodes at 240x350 whatever the source size.
                request.size(240, 350)
                loader.enqueue(request.build())
            }
        }
    }

    /** Opens a card of the rows: a film or series its sheet, a channel the live screen on it. */
    fun openItem(item: app.core.LatinoItem) = app.core.CommonUtils.openDetailScreen(this, item)

    /**
     * A card of row [row] took focus: the row becomes the current one, the card's column is
     * remembered for when focus comes back to the row, and its poster becomes the background.
     */
    fun onItemFocused(row: Int, item: app.core.LatinoItem) {
        // indexOf gives -1 for an unknown row or an item not found by equals. In that case the
        // remembered column is left unchanged.
        val column = categories.getOrNull(row)?.items?.indexOf(item) ?: -1
        if (column >= 0) rowPositions[row] = column
        currentRow = row
        // A missing poster becomes "", which fades the background out.
        setBackgroundUrl(item.posterUrl.orEmpty())
    }

    /** Click on a category of the side menu: its row opens, at the card last focused there. */
    fun openCategory(index: Int) {
        showRows(index, rowPositions[index] ?: 0)
    }

    /**
     * Keys on a category of the side menu: right opens it like a click; up and down let focus move
     * and show the preview of the category reached. Other keys are not consumed.
     */
    fun onCategoryKey(index: Int, keyCode: Int, event: KeyEvent): Boolean {
        // Only key presses are handled; key releases pass through untouched.
        if (event.action != KeyEvent.ACTION_DOWN) return false
        return when (keyCode) {
            KeyEvent.KEYCODE_DPAD_RIGHT -> { openCategory(index); true }
            KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN -> {
                // Example: up on index 0 gives -1, which is out of range, so the preview stays as
                // it is.
                val target = index + if (keyCode == KeyEvent.KEYCODE_DPAD_UP) -1 else 1
                if (target in categories.indices) updatePreview(target)
                // Returning false lets the list move focus itself. Only the preview is changed
                // ahead of that move.
                false
            }
            else -> false
        }
    }

    /**
     * Shows the menu again and fades both the background and the veil out over 250 ms.
     */
    fun hideRows() {
        rowsVisible = false
        menuLayout.visibility = View.VISIBLE
        rowList.visibility = View.GONE
        pendingJob?.cancel(null)
        UiHelpers.fadeImage(background, 0f, 250)

        veil.animate().alpha(0f).setDuration(250).start()
    }

    fun returnToCategories() {
        // The row is captured first, before any state is reset.
        val cat = currentRow
        // From here dispatchKeyEvent stops treating the d-pad as row navigation.
        focusedCategory = -1
        returningToCategories = true
        requestId++
        handler.removeCallbacks(hideRowsTask)
        handler.postDelayed(hideRowsTask, 700L)
        hideRows()
        // Both the previously saved category and the new one are notified, so both menu items get
        // rebound.
        val previous = savedCategory
        savedCategory = cat
        AppUiUtils.notifyItemChangedSafely(categoryList, previous)

        AppUiUtils.notifyItemChangedSafely(categoryList, cat)
        (categoryList.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(cat, layoutHelper.pxValue(120))
        CommonUtils2.scrollAndFocusAlt(categoryList, cat, 10)

        // The preview shows the category just left.
        updatePreview(cat)
    }

    fun restoreSelection() {
        if (categories.isEmpty()) return
        if (rowsVisible) {
            // With the rows open, it refocuses the current row at its remembered column.
            selectItem(currentRow, rowPositions[currentRow] ?: 0)
        } else {
            CommonUtils2.scrollAndFocusAlt(categoryList, savedCategory, 10)
        }
    }

    final override fun onCreate(bun: Bundle?) {
        // Applied before super.onCreate, so the theme is in place before any window or view is set
        // up.
        ThemeManager.applyTheme(this)
        super.onCreate(bun)
        layoutHelper = ViewFactory2(this, 8)
        prefs = SettingsStore(this)
        // A subclass override wins over the "rd_modo" extra, which wins over "pelis".
        mode = modeOverride() ?: intent.getStringExtra("rd_modo") ?: "pelis"

        val root = FrameLayout(this).apply { setBackgroundColor(0xFF1A0306.toInt()) }
        background = ImageView(this).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            // Stays transparent until setBackgroundUrl fades it in.
            alpha = 0f
        }
        root.addView(background, FrameLayout.LayoutParams(layoutHelper.fillSize, layoutHelper.fillSize))

        veil = View(this).apply {
            background = ViewFactory2.gradientZeta(
                GradientDrawable.Orientation.TOP_BOTTOM,
                0x73000000,
                0x59000000,
                0xD9000000.toInt()
            )
            // showRows and hideRows animate this alpha.
            alpha = 0f // empieza oculto
        }
        root.addView(veil, FrameLayout.LayoutParams(layoutHelper.fillSize, layoutHelper.fillSize))
        root.addView(layoutHelper.cornerImage(160, 46))

        // Search button (top-left)
        searchButton = FrameLayout(this).apply {
            isFocusable = true
            isClickable = true
            background = layoutHelper.stateDrawableGrads(
                layoutHelper.shapeDrawableWarm(-24033, filled = true),
                layoutHelper.shapeDrawableWarm(-3140564, filled = true),
                null
            )
            setOnClickListener(ViewActionListener(this@CatalogoLatinoActivity, 9))
            setOnKeyListener(KeyNavListener(this@CatalogoLatinoActivity, 1))
        }
        searchButton.addView(
            ImageView(this).apply {
                setImageResource(R.drawable.lt_ic_buscar)
                imageTintList = ViewFactory2.colorStateFocusSelected(0xFF3A1F00.toInt(), -1, -1)
                // The icon takes the button's focus and press state, so its tint changes with the
                // button.
                setDuplicateParentStateEnabled(true)
            },
            FrameLayout.LayoutParams(
                layoutHelper.pxValue(22),
                layoutHelper.pxValue(22),
                Gravity.CENTER
            )
        )
        root.addView(
            searchButton,
            FrameLayout.LayoutParams(
                layoutHelper.pxValue(42),
                layoutHelper.pxValue(42),
                Gravity.TOP or Gravity.START
            ).apply {
                leftMargin = layoutHelper.pxValue(24)
                topMargin = layoutHelper.pxValue(14)
            })

        menuLayout = FrameLayout(this)
        categoryList = CommonUtils2.createListaLatino(6, this, false).apply {
            setPadding(0, layoutHelper.pxValue(6), 0, layoutHelper.pxValue(120))
        }
        menuLayout.addView(
            categoryList,
            FrameLayout.LayoutParams(
                layoutHelper.pxValue(220),
                layoutHelper.fillSize
            ).apply {
                leftMargin = layoutHelper.pxValue(30)
                topMargin = layoutHelper.pxValue(64)
            })

        // Two rows of six cells give 12 poster slots, which updatePreview fills in item order.
        previewLayout = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; clipChildren = false }
        for (row in 0 until 2) {
            val rowLayout = LinearLayout(this).apply { orientation = LinearLayout.HORIZONTAL }
            repeat(6) {
                rowLayout.addView(
                    ImageView(this).apply {
                        scaleType = ImageView.ScaleType.CENTER_CROP
                        setBackgroundColor(0xFF2A0810.toInt())
                    },
                    LinearLayout.LayoutParams(
                        layoutHelper.pxValue(112),
                        layoutHelper.pxValue(164)
                    ).apply {
                        marginEnd = layoutHelper.pxValue(10)
                    })
            }
            previewLayout.addView(
                rowLayout,
                LinearLayout.LayoutParams(
                    layoutHelper.wrapSize,
                    layoutHelper.wrapSize
                ).apply { if (row > 0) topMargin = layoutHelper.pxValue(12) })
        }
        menuLayout.addView(
            previewLayout,
            FrameLayout.LayoutParams(
                layoutHelper.wrapSize,
                layoutHelper.wrapSize
            ).apply {
                leftMargin = layoutHelper.pxValue(262)
                topMargin = layoutHelper.pxValue(74)
            })
        root.addView(menuLayout, FrameLayout.LayoutParams(layoutHelper.fillSize, layoutHelper.fillSize))

        rowList = CommonUtils2.createListaLatino(6, this, false).apply {
            setPadding(0, 0, 0, layoutHelper.pxValue(260))
            // Hidden until showRows is called.
            visibility = View.GONE
        }
        (rowList.layoutManager as ListaFirme).scrollBlocked = true

        root.addView(rowList, FrameLayout.LayoutParams(
                layoutHelper.fillSize,
                layoutHelper.fillSize
            ).apply {
                topMargin = layoutHelper.pxValue(66)
                leftMargin = layoutHelper.pxValue(22)
            })

        progressBar = ProgressBar(this).apply {
            indeterminateTintList = ColorStateList.valueOf(0xFFD0142C.toInt())
        }
        root.addView(progressBar, FrameLayout.LayoutParams(
            layoutHelper.wrapSize,
            layoutHelper.wrapSize,
            Gravity.CENTER
        ))
        emptyText = ViewFactory2.textHint(layoutHelper, "", 16f, 0xFFC8C8C8.toInt(), false, 8).apply {
            gravity = Gravity.CENTER
            visibility = View.GONE
            setPadding(layoutHelper.pxValue(60), 0, layoutHelper.pxValue(60), 0)
        }
        root.addView(emptyText, FrameLayout.LayoutParams(
            layoutHelper.fillSize,
            layoutHelper.wrapSize,
            Gravity.CENTER
        ))

        setContentView(root)

        // The first load starts as soon as the view tree is set.
        lifecycleScope.launch(block = LatinoCatalogLoader(this, null))
    }

    final override fun onDestroy() {
        // Removes the pending hideRowsTask and anything else posted on the handler, so none of it
        // runs after destroy.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    final override fun onResume() {
        super.onResume()
        // The first onResume after onCreate finds categories still empty, so no second loader
        // starts while the first may still be running.
        if (categories.isNotEmpty() && getPreferenceIds() != lastIds)
            lifecycleScope.launch(block = LatinoCatalogLoader(this, null))
    }
}
