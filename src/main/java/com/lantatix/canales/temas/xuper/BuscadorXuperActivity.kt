/*
 * A search screen built for D-pad and keyboard input. It has a sidebar holding the query field and
 * an on-screen keyboard, and a five-column results grid beside it. On-screen keys and typed
 * letters, digits, space and delete all pass through setQuery, which caps the text and calls
 * runSearch. runSearch cancels the previous job, then shows popularItems for a blank query or
 * launches XuperSearchLoader on the lifecycle scope. showResults puts a list into the adapter and
 * updates the title, the total and the empty message. keyRows mirrors the keyboard row by row, so
 * dispatchKeyEvent can stop focus at its edges and hand it to the grid.
 */
package com.lantatix.canales.temas.xuper

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ziontv.tv.R

import app.core.BaseActivity
import app.core.ClickListener
import app.core.AdapterDefaults
import app.core.ItemAdapter5
import app.core.KeyInputAction
import app.core.ResultSupplier
import app.core.SearchXuperCoroutine
import app.core.SettingsStore
import app.core.TextNormalizer
import app.core.ThemeManager
import app.core.ViewBinder
import app.core.ViewFactory2
import app.core.ViewFactory3
import app.core.XuperSearchAction
import app.core.XuperSearchLoader
import app.core.AppHelpers
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import androidx.lifecycle.lifecycleScope

class BuscadorXuperActivity : BaseActivity() {

    lateinit var uiBuilder: ViewFactory2
    lateinit var navigator: SettingsStore
    lateinit var searchField: TextView
    lateinit var titleView: TextView
    lateinit var totalView: TextView
    lateinit var resultsView: RecyclerView
    lateinit var progressBar: ProgressBar
    lateinit var emptyView: TextView
    lateinit var board: LinearLayout

    /**
     * Row 0 holds the four action keys (mode toggle, clear, backspace, search). Each following
     * entry is one character row in display order, and dispatchKeyEvent depends on this order.
     */
    @JvmField val keyRows = mutableListOf<List<View>>()
    @JvmField var query = ""
    var numericMode = false
    /**
     * runSearch cancels any running job and then returns early while this is false.
     */
    var searchReady = false
    var searchJob: Job? = null
    var initialItems: List<Any> = emptyList()
    var popularItems: List<Any> = emptyList()
    /**
     * Holds the list last given to showResults; if it is empty, D-pad right from the keyboard
     * stays put instead of entering the grid.
     */
    @JvmField var displayedItems: List<Any> = emptyList()

    override fun onCreate(bundle: Bundle?) {
        ThemeManager.applyTheme(this)
        super.onCreate(bundle)
        uiBuilder = ViewFactory2(this, 4)
        navigator = SettingsStore(this)

        val appLayout = FrameLayout(this)
        appLayout.setBackgroundColor(-16053493)

        val sidebar = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(-15066597)
            val p = uiBuilder
            setPadding(p.pxValue(16), p.pxValue(18), p.pxValue(16), p.pxValue(16))
        }

        val searchField = uiBuilder.textViewCore("", 13.0f, -1, false, 1).apply {
            setBackground(ViewFactory2.shapeDrawableDark(uiBuilder, -13750736, 3, 0, 0, false, 28))
            val p = uiBuilder
            setPadding(p.pxValue(10), 0, p.pxValue(10), 0)
            gravity = 16
            hint = getString(R.string.xp_buscar_pista)
            setHintTextColor(-7697782)
        }
        this.searchField = searchField
        var p = uiBuilder
        var params: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(p.fillSize, p.pxValue(30))
        params.bottomMargin = p.pxValue(12)
        sidebar.addView(searchField, params)

        // board must exist before buildKeyboard is called below, since that method fills it.
        board = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
        }
        p = uiBuilder
        sidebar.addView(board, LinearLayout.LayoutParams(p.fillSize, p.wrapSize))
        p = uiBuilder
        appLayout.addView(sidebar, FrameLayout.LayoutParams(p.pxValue(268), p.fillSize))

        buildKeyboard()

        val results = FrameLayout(this)
        val titleView = uiBuilder.textViewCore(getString(R.string.xp_popular), 15.0f, -1, true, 1)
        this.titleView = titleView
        p = uiBuilder
        params = FrameLayout.LayoutParams(p.wrapSize, p.wrapSize).apply {
            topMargin = p.pxValue(18)
        }
        results.addView(titleView, params)

        val totalView = uiBuilder.textViewCore("", 12.0f, -1, false, 1)
        this.totalView = totalView
        p = uiBuilder
        params = FrameLayout.LayoutParams(p.wrapSize, p.wrapSize, 8388613).apply {
            topMargin = p.pxValue(20)
            rightMargin = p.pxValue(10)
        }
        results.addView(totalView, params)

        val grid = RecyclerView(this).apply {
            // Five columns per results row.
            layoutManager = GridLayoutManager(this@BuscadorXuperActivity, 5)
            itemAnimator = null
            isFocusable = false
            clipToPadding = false
            val p = uiBuilder
            setPadding(0, p.pxValue(4), 0, p.pxValue(30))
            // Gravity 8388613 is END, so the total sits top right; 17 is CENTER, for the spinner
            // and the empty message; overScrollMode 2 is OVER_SCROLL_NEVER.
            overScrollMode = 2
        }
        resultsView = grid
        p = uiBuilder
        params = FrameLayout.LayoutParams(p.fillSize, p.fillSize).apply {
            topMargin = p.pxValue(48)
        }
        results.addView(grid, params)

        val loading = ProgressBar(this).apply {
            indeterminateTintList = ColorStateList.valueOf(-12949762)
        }
        progressBar = loading
        p = uiBuilder
        results.addView(loading, FrameLayout.LayoutParams(p.wrapSize, p.wrapSize, 17))

        val emptyView = ViewFactory2.textAccent(uiBuilder, "", 14.0f, -4934476, false, 24).apply {
            gravity = 17
            visibility = View.GONE
        }
        this.emptyView = emptyView
        p = uiBuilder
        results.addView(emptyView, FrameLayout.LayoutParams(p.fillSize, p.wrapSize, 17))

        p = uiBuilder
        params = FrameLayout.LayoutParams(p.fillSize, p.fillSize).apply {
            leftMargin = p.pxValue(294)
            rightMargin = p.pxValue(10)
        }
        appLayout.addView(results, params)

        setContentView(appLayout)
        // Row 1 is the first character row, so initial focus lands on its first key rather than on
        // the action row.
        keyRows.getOrNull(1)?.firstOrNull()?.requestFocus()
        // Runs on lifecycleScope, so it is cancelled when the activity is destroyed.
        this.lifecycleScope.launch { SearchXuperCoroutine(this@BuscadorXuperActivity)() }
    }

    /**
     * Clears board and keyRows first, so it can be called again, for example after numericMode
     * flips, without stacking duplicate rows.
     */
    fun buildKeyboard() {
        board.removeAllViews()
        keyRows.clear()

        val console = LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
        }
        val actions = listOf(
            createKeyView(this, if (numericMode) "ABC" else "123", 12.0f, onClick = XuperSearchAction(this, 1)),
            createKeyView(this, iconRes = R.drawable.xp_ic_borrar, onClick = XuperSearchAction(this, 2)),
            createKeyView(this, iconRes = R.drawable.xp_ic_retroceso, onClick = XuperSearchAction(this, 3)),
            createKeyView(this, getString(R.string.xp_busca), 12.0f, onClick = XuperSearchAction(this, 4))
        )
        // Index 3 is the search key. Its weight is 1.6 against 1.0 for the others, so it gets
        // 1.6/4.6, about 35%, of the row width.
        actions.forEachIndexed { index, action ->
            val layoutParams = LinearLayout.LayoutParams(0, uiBuilder.pxValue(30), if (index == 3) 1.6f else 1.0f)
            layoutParams.setMargins(uiBuilder.pxValue(2), uiBuilder.pxValue(2), uiBuilder.pxValue(2), uiBuilder.pxValue(2))
            console.addView(action, layoutParams)
        }
        board.addView(console, LinearLayout.LayoutParams(uiBuilder.fillSize, uiBuilder.wrapSize).apply {
            bottomMargin = uiBuilder.pxValue(8)
        })
        keyRows.add(actions)

        // Letter mode gives five rows: four of seven keys and "VWXYZ " with six. Its space becomes
        // a double-weight key wired to XuperSearchAction instead of KeyInputAction.
        val rows = if (numericMode) listOf("1234567", "890.-&'", "@#!?:()")
        else listOf("A\u00c1BCDE\u00c9", "FGHI\u00cdJK", "LMN\u00d1O\u00d3P", "QRSTU\u00da\u00dc", "VWXYZ ")
        rows.forEach { rowText ->
            val row = LinearLayout(this).apply {
                orientation = LinearLayout.HORIZONTAL
            }
            val keys = rowText.map { ch ->
                if (ch == ' ') createKeyView(this, "\u2423", 14.0f, onClick = XuperSearchAction(this, 0))
                else createKeyView(this, ch.toString(), onClick = KeyInputAction(this, ch, 2))
            }
            keys.forEachIndexed { index, key ->
                val weight = if (rowText[index] == ' ') 2.0f else 1.0f
                val params = LinearLayout.LayoutParams(0, uiBuilder.pxValue(30), weight)
                params.setMargins(
                    uiBuilder.pxValue(2),
                    uiBuilder.pxValue(2),
                    uiBuilder.pxValue(2),
                    uiBuilder.pxValue(2)
                )
                row.addView(key, params)
            }
            board.addView(row, LinearLayout.LayoutParams(uiBuilder.fillSize, uiBuilder.wrapSize))
            keyRows.add(keys)
        }
    }

    /**
     * Only key-down events are handled here; key-up and others go straight to the default
     * dispatch.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action != KeyEvent.ACTION_DOWN) return super.dispatchKeyEvent(event)
        val currentFocus = getCurrentFocus()
        // -1 when focus is in the results grid or nowhere, which skips the edge rules below.
        val rowIndex = keyRows.indexOfFirst { it.contains(currentFocus) }
        if (rowIndex >= 0) {
            when (event.keyCode) {
                // Consuming the event at the top row, the bottom row or a row's first key stops
                // focus from wandering off the keyboard.
                KeyEvent.KEYCODE_DPAD_UP -> if (rowIndex == 0) return true
                KeyEvent.KEYCODE_DPAD_DOWN -> if (rowIndex == keyRows.size - 1) return true
                KeyEvent.KEYCODE_DPAD_LEFT -> if (keyRows[rowIndex].indexOf(currentFocus) == 0) return true
                KeyEvent.KEYCODE_DPAD_RIGHT -> if (keyRows[rowIndex].indexOf(currentFocus) == keyRows[rowIndex].size - 1) {
                    // From a row's last key, right moves focus to result 0 when results exist;
                    // otherwise the press is consumed and focus stays.
                    if (displayedItems.isNotEmpty()) AppHelpers.focusPosition(resultsView, 0, 10)
                    return true
                }
            }
        }
        when (event.keyCode) {
            // Space and delete edit the query wherever focus is, including inside the results
            // grid.
            KeyEvent.KEYCODE_SPACE -> {
                setQuery("$query ")
                return true
            }
            KeyEvent.KEYCODE_DEL -> {
                // dropLast on an empty query yields an empty query, which still reruns the search
                // and shows popular items.
                setQuery(query.dropLast(1))
                return true
            }
        }
        val ch = event.unicodeChar.toChar()
        // For example, typing B with query "ab" gives "abb"; accented letters pass isLetterOrDigit
        // too.
        if (event.unicodeChar != 0 && ch.isLetterOrDigit()) {
            setQuery(query + ch.lowercaseChar())
            return true
        }
        // With nothing focused, any other key restores focus to the first character key and is
        // consumed.
        if (currentFocus == null) {
            keyRows.getOrNull(1)?.firstOrNull()?.requestFocus()
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    fun setQuery(text: String) {
        // Text beyond 40 characters is dropped, so a 41st keystroke leaves the query unchanged but
        // still reruns the search.
        val limited = text.take(40)
        query = limited
        searchField.text = limited
        runSearch()
    }

    fun runSearch() {
        // Cancelling before the searchReady check means an older search can never deliver results
        // after the query changes.
        searchJob?.cancel(null)
        if (!searchReady) return
        // For example, "  Ñu " becomes "ñu" and then passes through TextNormalizer.stripMarks; an
        // all-space query ends up empty and shows popularItems without launching a job.
        val candidate = query.trim().lowercase()
        val normalized = TextNormalizer.stripMarks(candidate)
        if (normalized.isEmpty()) {
            showResults(popularItems, true)
            return
        }
        searchJob = this.lifecycleScope.launch { XuperSearchLoader(this@BuscadorXuperActivity, normalized).search() }
    }

    fun showResults(list: List<Any>, popular: Boolean) {
        displayedItems = list
        titleView.text = if (popular) getString(R.string.xp_popular) else getString(R.string.xp_resultados)
        totalView.text = getString(R.string.xp_total_fmt, list.size)
        // The adapter is created on the first call only; later calls hand the new list to the same
        // ItemAdapter5.
        val existingAdapter = resultsView.adapter as? ItemAdapter5
        if (existingAdapter == null) {
            resultsView.adapter = ItemAdapter5(list, ViewFactory3(this, 11), ViewBinder(this, 10), AdapterDefaults.DEFAULT)
        } else {
            existingAdapter.setItems(list)
        }
        // Resets the scroll so each new list starts at its first item.
        resultsView.scrollToPosition(0)
        emptyView.text = getString(R.string.xp_sin_resultados)
        // The empty message shows only for an empty list.
        emptyView.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
    }

    companion object {
        @JvmField val `$stable` = 0
        const val DEFAULT_INDEX = 0

        /**
         * Builds one focusable, clickable keyboard cell with a state-list background. A non-null
         * label is shown as centered text filling the cell; otherwise iconRes is shown as a
         * centered pxValue(17) square icon. iconRes is read only when label is null.
         */
        fun createKeyView(
            context: BuscadorXuperActivity,
            label: String? = null,
            textSize: Float = 15.0f,
            iconRes: Int = 0,
            onClick: ResultSupplier
        ): FrameLayout {
            val layout = FrameLayout(context)
            val p = context.uiBuilder
            layout.setBackground(p.stateDrawableGrads(
                ViewFactory2.shapeDrawableDark(p, -12949762, 3, 0, 0, false, 28),
                ViewFactory2.shapeDrawableDark(p, 0, 3, 0, 0, false, 28),
                null
            ))
            layout.isFocusable = true
            layout.isClickable = true
            layout.setOnClickListener(ClickListener(9, onClick))

            if (label != null) {
                val view = p.textViewCore(label, textSize, -1, false, 1)
                view.gravity = 17
                val p = context.uiBuilder
                layout.addView(view, FrameLayout.LayoutParams(p.fillSize, p.fillSize))
            } else {
                val view = p.imageIcon(iconRes, -1)
                val p = context.uiBuilder
                layout.addView(view, FrameLayout.LayoutParams(p.pxValue(17), p.pxValue(17), 17))
            }
            return layout
        }
    }
}
