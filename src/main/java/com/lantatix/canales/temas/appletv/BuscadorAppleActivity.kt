/*
 * Builds a TV search screen entirely in code: an on-screen keyboard on the left, and on the right
 * a suggestions strip, a row of four category filters and a three-column results grid, with a side
 * menu overlay added last. Text reaches the query either from on-screen keys or from hardware key
 * events in dispatchKeyEvent, and every change goes through updateSearchText, which refreshes the
 * field and calls startSearch to replace any running search job. D-pad moves between the keyboard,
 * toggles, filters, suggestions and grid are wired by per-view key listeners that share query,
 * symbolsMode, selectedFilter and lastKey.
 */
package com.lantatix.canales.temas.appletv

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ziontv.tv.R

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import app.core.SearchSuggestionsUpdater
import app.core.loadSearchResults
import app.core.BaseActivity
import app.core.DetailPanel
import app.core.DeviceType
import app.core.SettingsStore
import app.core.TextNormalizer
import app.core.ThemeManager
import app.core.ViewFactory2

/**
 * All lateinit views are assigned in onCreate, so every other method here assumes onCreate has
 * already run.
 */
class BuscadorAppleActivity : BaseActivity() {

    lateinit var uiFactory: ViewFactory2
    lateinit var auxHelper: SettingsStore
    lateinit var sideMenu: DetailPanel

    lateinit var searchField: TextView
    lateinit var keyboardPanel: LinearLayout
    lateinit var keysContainer: LinearLayout
    lateinit var abcToggle: LinearLayout
    lateinit var numericToggle: LinearLayout
    lateinit var rightPanel: LinearLayout
    lateinit var suggestionsRow: LinearLayout
    lateinit var filtersRow: LinearLayout
    lateinit var resultsGrid: RecyclerView
    lateinit var emptyMessage: TextView
    lateinit var progressBar: ProgressBar

    /**
     * Capped at 40 characters by appendQuery; when empty, the field shows the hint text instead.
     */
    @JvmField var query = ""
    /**
     * True while the number and symbol key set is shown; styleToggle reads it to tint the matching
     * toggle.
     */
    var symbolsMode = false
    /**
     * Index into the four filter labels in the order buildFilters lists them, so valid values are
     * 0 to 3.
     */
    @JvmField var selectedFilter = INITIAL_FILTER
    /**
     * Last keyboard key that held focus; buildKeyboard resets it to null, and focus then falls
     * back to the first key of the first row.
     */
    var lastKey: View? = null
    var results: List<Any> = emptyList()
    var visibleResults: List<Any> = emptyList()
    /**
     * Holds only the latest search, so startSearch can cancel it before launching a new one.
     */
    var searchJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Applied before super.onCreate so the theme is set before the activity creates any views.
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)

        uiFactory = ViewFactory2(this, 13)
        auxHelper = SettingsStore(this)
        // The lambda passed here finishes the activity.
        sideMenu = DetailPanel(this, DeviceType.BUSCAR) { finish() }

        val root = FrameLayout(this).apply { setBackgroundColor(0xFF292B2B.toInt()) }

        val searchBox = LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL

            val icon = uiFactory.imageIcon(R.drawable.ic_h_search, 0xFFA1A1A6.toInt()).apply {
                layoutParams = LinearLayout.LayoutParams(uiFactory.dp(20), uiFactory.dp(20)).apply { marginEnd = uiFactory.dp(10) }
            }
            addView(icon)
            searchField = uiFactory.textViewCore(
                getString(R.string.at_buscar_pista),
                21f,
                0xFFA1A1A6.toInt(),
                true,
                1
            ).also {
                addView(it, LinearLayout.LayoutParams(0, uiFactory.wrapContent, 1f))
            }
        }
        root.addView(searchBox, FrameLayout.LayoutParams(uiFactory.matchParent, uiFactory.wrapContent).apply {
            leftMargin = uiFactory.dp(40)
            rightMargin = uiFactory.dp(40)
            topMargin = uiFactory.dp(52)
        })

        keyboardPanel = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            val cycleHeaderRow = LinearLayout(this@BuscadorAppleActivity).apply {
                orientation = LinearLayout.HORIZONTAL
                background = uiFactory.roundedBackground(0x26FFFFFF, 11)
                // Both toggles must be assigned here, before buildKeyboard runs, because
                // buildKeyboard styles them through styleToggle.
                abcToggle = createButton(getString(R.string.at_abc)) { buildKeyboard(false) }
                numericToggle = createButton("123") { buildKeyboard(true) }
                addView(abcToggle, LinearLayout.LayoutParams(0, uiFactory.dp(22), 1f))
                addView(numericToggle, LinearLayout.LayoutParams(0, uiFactory.dp(22), 1f))
            }
            addView(cycleHeaderRow, LinearLayout.LayoutParams(uiFactory.matchParent, uiFactory.dp(22)))

            keysContainer = LinearLayout(this@BuscadorAppleActivity).apply {
                orientation = LinearLayout.VERTICAL
            }
            addView(keysContainer, LinearLayout.LayoutParams(uiFactory.matchParent, uiFactory.wrapContent).apply { topMargin = uiFactory.dp(8) })
        }
        // The panel spans 30 dp to 236 dp from the left edge, which leaves a 20 dp gap before the
        // right panel, whose left margin is 256 dp.
        root.addView(keyboardPanel, FrameLayout.LayoutParams(uiFactory.dp(206), uiFactory.wrapContent).apply {
            leftMargin = uiFactory.dp(30)
            topMargin = uiFactory.dp(98)
        })

        rightPanel = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            clipChildren = false
            clipToPadding = false
        }

        suggestionsRow = LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
            clipChildren = false
            clipToPadding = false
            setPadding(uiFactory.dp(4), uiFactory.dp(4), uiFactory.dp(4), uiFactory.dp(4))
        }

        val suggestionsScroller = HorizontalScrollView(this).apply {
            isHorizontalScrollBarEnabled = false
            clipChildren = false
            clipToPadding = false
            addView(suggestionsRow)
        }
        rightPanel.addView(suggestionsScroller, LinearLayout.LayoutParams(uiFactory.matchParent, uiFactory.wrapContent))
        rightPanel.addView(View(this).apply { setBackgroundColor(0x26FFFFFF) }, LinearLayout.LayoutParams(uiFactory.matchParent, uiFactory.dp(1)).apply { topMargin = uiFactory.dp(8) })

        filtersRow = LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_HORIZONTAL
            clipChildren = false
            clipToPadding = false
        }
        rightPanel.addView(filtersRow, LinearLayout.LayoutParams(uiFactory.matchParent, uiFactory.wrapContent).apply {
            topMargin = uiFactory.dp(8)
        })

        resultsGrid = RecyclerView(this).apply {
            // Results are laid out three per row.
            layoutManager = GridLayoutManager(this@BuscadorAppleActivity, 3)
            clipToPadding = false
            clipChildren = false
            itemAnimator = null
            overScrollMode = View.OVER_SCROLL_NEVER
            setPadding(uiFactory.dp(4), uiFactory.dp(10), uiFactory.dp(4), uiFactory.dp(40))
            // The grid gives focus to a child item before taking it itself, so D-pad focus lands
            // on result cards.
            descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        }
        rightPanel.addView(resultsGrid, LinearLayout.LayoutParams(uiFactory.matchParent, 0, 1f))
        root.addView(rightPanel, FrameLayout.LayoutParams(uiFactory.matchParent, uiFactory.matchParent).apply {
            // setKeyboardVisible switches this margin between 256 dp and 40 dp, the search box's
            // margin, as the keyboard is shown or hidden.
            leftMargin = uiFactory.dp(256)
            rightMargin = uiFactory.dp(30)
            topMargin = uiFactory.dp(92)
        })

        emptyMessage = uiFactory.textViewCore("", 16f, 0xFFA1A1A6.toInt(), false, 0).apply {
            gravity = Gravity.CENTER
            visibility = View.GONE
        }
        root.addView(emptyMessage, FrameLayout.LayoutParams(uiFactory.dp(500), uiFactory.wrapContent, Gravity.CENTER).apply { leftMargin = uiFactory.dp(110) })

        progressBar = ProgressBar(this).apply {
            indeterminateTintList = ColorStateList.valueOf(android.graphics.Color.WHITE)
        }
        root.addView(progressBar, FrameLayout.LayoutParams(uiFactory.dp(32), uiFactory.dp(32), Gravity.CENTER).apply { leftMargin = uiFactory.dp(110) })

        // The side menu views are added last, so in this FrameLayout they draw above every other
        // view.
        root.addView(sideMenu.buttons)
        root.addView(sideMenu.panel, FrameLayout.LayoutParams(uiFactory.matchParent, uiFactory.matchParent))

        // Filters and keys are built before setContentView, so the first frame already contains
        // them.
        buildFilters()
        buildKeyboard(false)
        setContentView(root)

        // The catalogue loads first (progressBar shows meanwhile); an initial search then runs with
        // the empty query.
        lifecycleScope.launch { loadSearchResults(this@BuscadorAppleActivity) }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (sideMenu.isShowing) {
            // When the side menu is open it sees every key first; if its handler returns false,
            // the event falls through to the default dispatch.
            return sideMenu.onKeyEvent(event) { setKeyboardVisible(true) } || super.dispatchKeyEvent(event)
        }

        // Back brings the hidden keyboard back instead of leaving the screen
        if (event.keyCode == KeyEvent.KEYCODE_BACK && keyboardPanel.visibility != View.VISIBLE) {
            // Both the down and up events are consumed, but the keyboard reappears only on up, so
            // one press shows it once and never finishes the activity.
            if (event.action == KeyEvent.ACTION_UP) setKeyboardVisible(true)
            return true
        }

        if (event.action == KeyEvent.ACTION_DOWN) {
            val unicode = event.unicodeChar
            // Only letters, digits and space are typed from hardware keys, and Ctrl combinations
            // are excluded; for example, Shift+A gives 'A', which is lowercased to 'a', while
            // punctuation falls through to the default dispatch.
            if (unicode != 0 && !event.isCtrlPressed && (Character.isLetterOrDigit(unicode) || unicode == ' '.code)) {
                // Going through appendQuery keeps the 40-character cap for hardware input too.
                appendQuery(unicode.toChar().toString().lowercase())
                return true
            }
            if (event.keyCode == KeyEvent.KEYCODE_DEL) {
                clearOrBackspace(false)
                return true
            }
            // If nothing is focused, or the focused view is not shown (for example a key inside
            // the hidden keyboard), any key press brings the keyboard back and is consumed.
            if (currentFocus == null || currentFocus?.isShown != true) {
                setKeyboardVisible(true)
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * The whole row is rebuilt on every selection so each button's highlight is recomputed: the
     * selected button gets a translucent white background and the others a transparent one.
     */
    fun buildFilters() {
        filtersRow.removeAllViews()
        listOf(R.string.at_top, R.string.at_peliculas, R.string.at_series, R.string.at_canales).forEachIndexed { index, resId ->
            val button = uiFactory.rowWithIcon(
                getString(resId),
                null,
                12f,
                26,
                if (index == selectedFilter) 0x4DFFFFFF else 0x00000000
            ) {
                // The index is stored before the rebuild so the new buttons pick up the highlight,
                // and the search then runs with the new filter.
                selectedFilter = index
                buildFilters()
                startSearch()
            }
            button.setOnKeyListener { _, keyCode, event ->
                if (event.action != KeyEvent.ACTION_DOWN) return@setOnKeyListener false
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        // At either end of the row the key is still consumed, so left and right
                        // never move focus out of the filters.
                        if (index > 0) filtersRow.getChildAt(index - 1).requestFocus()
                        true
                    }
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        if (index < filtersRow.childCount - 1) filtersRow.getChildAt(index + 1).requestFocus()
                        true
                    }
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        // The second request wins when a suggestion exists at the selected
                        // filter's index; for example, filter 2 with five suggestions focuses the
                        // third suggestion, while with one suggestion it keeps focus on that only
                        // one.
                        if (suggestionsRow.childCount > 0) suggestionsRow.getChildAt(suggestionsRow.childCount - 1)?.requestFocus()
                        suggestionsRow.getChildAt(selectedFilter)?.requestFocus()
                        true
                    }
                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        // Nothing moves unless the first result's view is bound, because
                        // findViewHolderForAdapterPosition returns null for unbound positions; the
                        // key is consumed either way.
                        if (results.isNotEmpty()) visibleResults.indices.firstOrNull()?.let { resultsGrid.findViewHolderForAdapterPosition(it)?.itemView?.requestFocus() }
                        true
                    }
                    else -> false
                }
            }
            filtersRow.addView(button, LinearLayout.LayoutParams(uiFactory.wrapContent, uiFactory.dp(26)).apply { marginEnd = uiFactory.dp(8) })
        }
    }

    fun buildKeyboard(numeric: Boolean) {
        // The mode is set before restyling so styleToggle tints the toggle of the new key set, and
        // each toggle keeps its current focus colouring.
        symbolsMode = numeric
        styleToggle(abcToggle, abcToggle.isFocused)
        styleToggle(numericToggle, numericToggle.isFocused)
        keysContainer.removeAllViews()
        lastKey = null

        // Rows hold six keys each: the 27 letters give rows of 6, 6, 6, 6 and 3, and the 18
        // symbols give three full rows.
        val keys = if (numeric) "1234567890.,-:'&!?" else "abcdefghijklmnñopqrstuvwxyz"
        keys.chunked(6).forEach { rowKeys ->
            val row = LinearLayout(this).apply { orientation = LinearLayout.HORIZONTAL }
            rowKeys.forEach { key ->
                row.addView(createKey(key.toString(), 15f) { appendQuery(key.toString()) }, LinearLayout.LayoutParams(0, uiFactory.dp(29), 1f))
            }
            // Pad short rows so every key keeps the same width
            repeat(6 - rowKeys.length) {
                row.addView(View(this), LinearLayout.LayoutParams(0, uiFactory.dp(29), 1f))
            }
            keysContainer.addView(row, LinearLayout.LayoutParams(uiFactory.matchParent, uiFactory.wrapContent).apply { topMargin = uiFactory.dp(2) })
        }

        val utility = LinearLayout(this).apply { orientation = LinearLayout.HORIZONTAL }
        // The weights 2.4, 1.2 and 2.4 sum to 6, so space and clear each take 40% of the row width
        // and backspace takes 20%.
        utility.addView(createKey(getString(R.string.at_espacio), 10f) { appendQuery(" ") }, LinearLayout.LayoutParams(0, uiFactory.dp(29), 2.4f))
        utility.addView(createKey("⌫", 15f) { clearOrBackspace(false) }, LinearLayout.LayoutParams(0, uiFactory.dp(29), 1.2f))
        utility.addView(createKey(getString(R.string.at_borrar), 10f) { clearOrBackspace(true) }, LinearLayout.LayoutParams(0, uiFactory.dp(29), 2.4f))
        keysContainer.addView(utility, LinearLayout.LayoutParams(uiFactory.matchParent, uiFactory.wrapContent).apply { topMargin = uiFactory.dp(6) })
    }

    fun createKey(label: String, sizeSp: Float, action: () -> Unit): TextView {
        // Only labels smaller than 12 sp, which are the space and clear keys, pass true as the
        // fourth argument.
        return uiFactory.textViewCore(label, sizeSp, 0xFFE5E5EA.toInt(), sizeSp < 12f, 1).apply {
            gravity = Gravity.CENTER
            isFocusable = true
            isClickable = true
            // Recording the focused key lets the toggles and setKeyboardVisible return focus to
            // the same key later.
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) lastKey = this
            }
            setOnClickListener { action() }
            // Each arrow key asks for the next focusable view in that direction and is consumed
            // even when none is found.
            setOnKeyListener { view, keyCode, event ->
                if (event.action != KeyEvent.ACTION_DOWN) return@setOnKeyListener false
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_RIGHT ->
                        keysContainer.focusSearch(view, View.FOCUS_RIGHT)?.requestFocus()
                    KeyEvent.KEYCODE_DPAD_DOWN ->
                        keysContainer.focusSearch(view, View.FOCUS_DOWN)?.requestFocus()
                    KeyEvent.KEYCODE_DPAD_UP ->
                        keysContainer.focusSearch(view, View.FOCUS_UP)?.requestFocus()
                    KeyEvent.KEYCODE_DPAD_LEFT -> keysContainer.focusSearch(view, View.FOCUS_LEFT)?.requestFocus()
                    else -> return@setOnKeyListener false
                }
                true
            }
        }
    }

    /**
     * Builds the abc and 123 toggles, which restyle themselves whenever their focus changes.
     */
    fun createButton(label: String, action: () -> Unit): LinearLayout {
        return LinearLayout(this).apply {
            gravity = Gravity.CENTER
            isFocusable = true
            isClickable = true
            addView(uiFactory.textViewCore(label, 11f, 0xFFFFFFFF.toInt(), true, 1))
            setOnFocusChangeListener { view, hasFocus -> styleToggle(view as LinearLayout, hasFocus) }
            setOnClickListener { action() }
            setOnKeyListener { _, keyCode, event ->
                if (event.action != KeyEvent.ACTION_DOWN) return@setOnKeyListener false
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        // Right from abc goes straight to 123, and left from 123 goes straight
                        // back to abc; the other sides search from the keys container.
                        if (this === abcToggle) numericToggle.requestFocus()
                        else keysContainer.focusSearch(View.FOCUS_RIGHT)?.requestFocus()
                        true
                    }
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        if (this === numericToggle) abcToggle.requestFocus()
                        else keysContainer.focusSearch(View.FOCUS_LEFT)?.requestFocus()
                        true
                    }
                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        (lastKey ?: keysContainer.getChildAt(0).let { (it as LinearLayout).getChildAt(0) }).requestFocus()
                        true
                    }
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        (if (filtersRow.childCount > 0) filtersRow.getChildAt(selectedFilter) else suggestionsRow.getChildAt(0)).requestFocus()
                        true
                    }
                    else -> false
                }
            }
        }
    }

    // A focused toggle is drawn light; the toggle of the current key set is tinted
    fun styleToggle(button: LinearLayout, focused: Boolean) {
        // A toggle is active when it matches the key set shown: 123 with symbolsMode true gives
        // true == true, and abc with symbolsMode false gives false == false.
        val active = (button === numericToggle) == symbolsMode
        button.background = uiFactory.roundedBackground(
            if (focused) 0xFFE6E8E8.toInt() else if (active) 0x4DFFFFFF else 0x00000000,
            11
        )
        (button.getChildAt(0) as TextView).setTextColor(if (focused) 0xFF000000.toInt() else 0xFFFFFFFF.toInt())
    }

    fun setKeyboardVisible(visible: Boolean) {
        // If the keyboard is already in the requested state, nothing changes except that a visible
        // keyboard takes focus again.
        if (visible == (keyboardPanel.visibility == View.VISIBLE)) {
            if (visible) (lastKey ?: keysContainer.getChildAt(0)?.let { (it as LinearLayout).getChildAt(0) })?.requestFocus()
            return
        }
        keyboardPanel.visibility = if (visible) View.VISIBLE else View.GONE
        (rightPanel.layoutParams as FrameLayout.LayoutParams).leftMargin = uiFactory.dp(if (visible) 256 else 40)
        // The layout params are changed in place, which does not trigger a layout pass by itself,
        // so the new margin is applied only after requestLayout.
        rightPanel.requestLayout()
        if (visible) (lastKey ?: keysContainer.getChildAt(0)?.let { (it as LinearLayout).getChildAt(0) })?.requestFocus()
    }

    fun clearOrBackspace(clearAll: Boolean) {
        // dropLast on an empty query returns an empty string, so backspace on nothing is harmless;
        // a search still restarts.
        query = if (clearAll) "" else query.dropLast(1)
        updateSearchText()
    }

    fun appendQuery(value: String) {
        // A 39-character query accepts one more character, while at 40 characters input is ignored
        // and no search runs.
        if (query.length >= 40) return
        query += value
        updateSearchText()
    }

    fun updateSearchText() {
        // An empty query shows the hint in grey, and typed text is shown in white.
        searchField.text = query.ifEmpty { getString(R.string.at_buscar_pista) }
        searchField.setTextColor(if (query.isEmpty()) 0xFFA1A1A6.toInt() else 0xFFFFFFFF.toInt())
        startSearch()
    }

    fun startSearch() {
        // The previous job is cancelled before the new one starts, so a newer term replaces any
        // search still running.
        searchJob?.cancel(null)
        // The term is normalized before searching; trimming means that "ab " and "ab" search the
        // same term.
        val term = TextNormalizer.stripMarks(query).lowercase().trim()
        searchJob = lifecycleScope.launch {
            SearchSuggestionsUpdater(term, this@BuscadorAppleActivity).update()
        }
    }

    companion object {
        @JvmField val `$stable` = 0
        /**
         * Index 0 is the first label in buildFilters, so the screen opens with the top filter
         * selected.
         */
        const val INITIAL_FILTER = 0
    }
}
