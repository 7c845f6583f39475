/*
 * Builds a search screen in code: a single-line field at the top, a results grid below it, and a
 * centered spinner and prompt. search() decides between resetting the screen and starting a loader
 * coroutine. showResults() stores the list in results, which dispatchKeyEvent() reads to decide
 * whether D-pad down may leave the field. searchJob and handler are the state to stop: each search
 * cancels the previous job, and onDestroy clears the handler.
 */
package com.lantatix.canales.temas.flujo

import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.createGridRecycler
import app.core.shapeDrawableMid
import app.core.ActivityRefreshTask
import app.core.BaseActivity
import app.core.CommonUtils
import app.core.FileEntry5
import app.core.runFlowSearch
import app.core.MovieListAdapter
import app.core.SearchActionListener
import app.core.SearchResultsLoader8
import app.core.SearchTextWatcher
import app.core.SettingsStore
import app.core.ThemeManager
import app.core.ViewBinder
import app.core.ViewFactory2
import app.core.ViewFactory3
import com.ziontv.tv.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

/** TV Flow search screen: text field, results grid, spinner and empty message. */
class BuscadorFlujoActivity : BaseActivity() {
    lateinit var styles: ViewFactory2
    lateinit var prefs: SettingsStore
    lateinit var searchField: EditText
    lateinit var resultsList: RecyclerView
    lateinit var spinner: ProgressBar
    lateinit var emptyText: TextView
    /**
     * Loader coroutine of the latest accepted query; search() cancels it first on every call, so
     * an older query's coroutine is cancelled before the next one starts.
     */
    var searchJob: Job? = null
    @JvmField val handler = Handler(Looper.getMainLooper())
    /**
     * Last list passed to showResults(); dispatchKeyEvent checks its emptiness before letting
     * D-pad down move toward the grid.
     */
    var results: List<FileEntry5> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        styles = ViewFactory2(this, 6)
        prefs = SettingsStore(this)

        val root = FrameLayout(this).apply { setBackgroundColor(-14277082) }

        searchField = EditText(this).apply {
            hint = getString(R.string.fj_buscar_pista)
            setHintTextColor(-9539986)
            setTextColor(-16777216)
            textSize = 18f
            isSingleLine = true
            imeOptions = EditorInfo.IME_ACTION_SEARCH
            background = styles.stateDrawableGrads(
                styles.shapeDrawableMid(-2697514, 2, 2, -2340864, false, 16),
                styles.shapeDrawableMid(-4342339, 2, 0, 0, false, 28), null)
            setPadding(styles.pxValue(14), styles.pxValue(8), styles.pxValue(14), styles.pxValue(8))
            addTextChangedListener(SearchTextWatcher(this@BuscadorFlujoActivity, 0))
            setOnEditorActionListener(SearchActionListener(this@BuscadorFlujoActivity, 7, this))
        }
        root.addView(searchField, FrameLayout.LayoutParams(styles.pxValue(520),
            styles.wrapSize, Gravity.TOP or Gravity.START).apply {
            leftMargin = styles.pxValue(30); topMargin = styles.pxValue(18)
        })

        resultsList = createGridRecycler(6, this, false).apply {
            setPadding(0, 0, 0, styles.pxValue(60))
        }
        root.addView(resultsList, FrameLayout.LayoutParams(styles.fillSize, styles.fillSize).apply {
            topMargin = styles.pxValue(78); leftMargin = styles.pxValue(18)
        })

        spinner = ProgressBar(this).apply {
            // Starts hidden; search() shows it only for queries long enough to load.
            indeterminateTintList = ColorStateList.valueOf(-2340864); visibility = View.GONE
        }
        root.addView(spinner, FrameLayout.LayoutParams(styles.wrapSize, styles.wrapSize, Gravity.CENTER))

        emptyText = ViewFactory2.textMuted(styles, getString(R.string.fj_escribe), 15f, -3618616, false, 24).apply {
            gravity = Gravity.CENTER
        }
        root.addView(emptyText, FrameLayout.LayoutParams(styles.fillSize, styles.wrapSize, Gravity.CENTER).apply {
            leftMargin = styles.pxValue(40); rightMargin = styles.pxValue(40)
        })

        setContentView(root)
        // Focus starts in the field, which is also where dispatchKeyEvent sends stray key presses.
        searchField.requestFocus()
        // Launched in lifecycleScope, so it is cancelled when the activity is destroyed.
        this.lifecycleScope.launch { runFlowSearch() }
    }

    /**
     * Trims first, so "  a  " counts as one character. Anything under two characters hides the
     * spinner, empties the grid and restores the prompt. "ab" or longer shows the spinner and
     * starts a SearchResultsLoader8 for the trimmed text. The previous job is cancelled in both
     * cases, so clearing the field also stops a load in flight.
     */
    fun search(query: String) {
        val normalized = query.trim()
        searchJob?.cancel()
        if (normalized.length < 2) {
            spinner.visibility = View.GONE
            showResults(emptyList())
            emptyText.setText(R.string.fj_escribe)
            emptyText.visibility = View.VISIBLE
            return
        }
        spinner.visibility = View.VISIBLE
        searchJob = this.lifecycleScope.launch { SearchResultsLoader8(this@BuscadorFlujoActivity, normalized).load() }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // D-pad down from the field is always consumed. With results, it posts ActivityRefreshTask
        // to the grid so that task runs after the current event. With none, the key is swallowed
        // and focus stays in the field.
        if (event.action == KeyEvent.ACTION_DOWN && currentFocus === searchField && event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (results.isNotEmpty()) resultsList.post(ActivityRefreshTask(this, 1))
            return true
        }
        // Without focus, or with focus on the list itself, any key except back returns to the field.
        if (event.action == KeyEvent.ACTION_DOWN && event.keyCode != KeyEvent.KEYCODE_BACK && (currentFocus == null || currentFocus === resultsList)) {
            searchField.requestFocus()
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    @JvmField val focusRunnable = ActivityRefreshTask(this, 0)

    /**
     * Writes results before touching the adapter, so dispatchKeyEvent sees the new list at once.
     * The first call creates a MovieListAdapter. Later calls, including the empty list from short
     * queries, reuse it.
     */
    fun showResults(items: List<FileEntry5>) {
        results = items
        val current = resultsList.adapter
        if (current is MovieListAdapter) {
            // El adaptador existente solo recibe la nueva lista.
            current.setItems(results)
        } else {
            resultsList.adapter = MovieListAdapter(results, ViewFactory3(this, 2), ViewBinder(this, 1))
        }
    }

    override fun onDestroy() {
        // A null token removes every callback and message still posted to this handler.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    companion object {
        /** Read as a static field by the Java helper of this screen (ActivityRefreshTask). */
        const val initialSelection = 0
    }
}
