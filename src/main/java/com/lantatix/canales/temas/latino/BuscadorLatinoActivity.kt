/*
 * A search screen built entirely in code: onCreate stacks a search field, a result list, a centred
 * spinner and a centred hint text in one FrameLayout, focuses the field and starts a coroutine.
 * search trims the query and cancels any running search. A query under two characters clears the
 * list and shows the hint; a longer one shows the spinner and starts a loader coroutine, kept in
 * searchJob. showResults stores the items in results and creates or refreshes the list adapter,
 * and dispatchKeyEvent moves focus between the field and the list.
 */
package com.lantatix.canales.temas.latino

import android.content.res.ColorStateList
import android.graphics.Color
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
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.core.shapeDrawableWarm
import app.core.BaseActivity
import app.core.CommonUtils2
import app.core.LatinoSearchLoader
import app.core.SearchLatinoCoroutine
import app.core.ItemAdapter8
import app.core.LatinoSearchRunnable
import app.core.SearchActionListener
import app.core.SearchTextWatcher
import app.core.SettingsStore
import app.core.ThemeManager
import app.core.ViewBinder
import app.core.ViewFactory2
import app.core.ViewFactory3
import com.ziontv.tv.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// Pantalla de búsqueda de canales latinos
class BuscadorLatinoActivity : BaseActivity() {
    /**
     * Every callback and message queued on this handler is dropped in onDestroy.
     */
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Holds the last list given to showResults; dispatchKeyEvent reads it to decide whether a
     * D-pad down press may leave the field.
     */
    var results: List<Any> = emptyList()
    /**
     * Holds only the newest search; search cancels the previous job first, so a newer query
     * replaces one still loading.
     */
    var searchJob: Job? = null

    lateinit var p: ViewFactory2
    lateinit var navigator: SettingsStore
    lateinit var rv: RecyclerView
    lateinit var campo: EditText
    lateinit var girando: ProgressBar
    lateinit var vacio: TextView

    @JvmField val pendingAction = LatinoSearchRunnable(this, 1)

    fun search(query: String) {
        // Example: "  a " trims to "a", which has length 1, so the list is emptied and the
        // lt_escribe text shown; "ab" starts a load.
        val trimmed = query.trim()
        searchJob?.cancel()
        // Hiding the spinner first keeps it hidden on the short-query path, and the long path
        // shows it again below.
        girando.visibility = View.GONE

        if (trimmed.length < 2) { showResults(emptyList()); vacio.setText(R.string.lt_escribe); vacio.visibility = View.VISIBLE; return }

        girando.visibility = View.VISIBLE

        // The loader fetches the catalogs, matches the query and shows the results, the
        // no-results text (shown only when nothing matched) or the offline text.
        searchJob = lifecycleScope.launch { LatinoSearchLoader(this@BuscadorLatinoActivity, trimmed).load() }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            // D-pad down in the field is always consumed, so with no results focus simply stays in
            // the field.
            if (currentFocus === campo && event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                if (results.isNotEmpty()) { rv.post(LatinoSearchRunnable(this, 0)) }
                return true
            }
        }
        // Back goes on to the default handling, so it can leave the screen.
        if (event.keyCode == KeyEvent.KEYCODE_BACK) return super.dispatchKeyEvent(event)
        if (event.action == KeyEvent.ACTION_DOWN) {
            // Any other key press while nothing or the list container itself holds focus pulls focus
            // back to the search field and is consumed.
            if (currentFocus == null || currentFocus === rv) { campo.requestFocus(); return true }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * The first call builds the adapter around the items, and later calls reuse it through
     * setItems.
     */
    fun showResults(items: List<Any>) {
        results = items
        val adapter = rv.adapter as? ItemAdapter8
        if (adapter == null) { rv.adapter = ItemAdapter8(results, ViewFactory3(this, 4), ViewBinder(this, 3)) }
        else adapter.setItems(results)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate and before any view is built.
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        p = ViewFactory2(this, 8)
        navigator = SettingsStore(this)

        // FrameLayout draws later children on top, so the spinner and hint added after the list
        // overlay it.
        val root = FrameLayout(this)
        root.setBackgroundColor(-14277082)
        root.addView(p.cornerImage(150, 44))

        val field = EditText(this);
        field.hint = getString(R.string.lt_buscar_pista)
        field.setHintTextColor(-9539986)
        field.setTextColor(Color.BLACK)
        field.textSize = 18f
        field.isSingleLine = true
        // The keyboard shows a search action, which goes to the SearchActionListener set below.
        field.imeOptions = EditorInfo.IME_ACTION_SEARCH
        field.background = p.stateDrawableGrads(
            p.shapeDrawableWarm(-2697514, 2, 2, -24033),
            p.shapeDrawableWarm(-4342339, 2),
            null
        )
        field.setPadding(p.pxValue(14), p.pxValue(8), p.pxValue(14), p.pxValue(8))
        field.addTextChangedListener(SearchTextWatcher(this, 3))
        field.setOnEditorActionListener(SearchActionListener(this, 9, field))
        campo = field
        root.addView(field, FrameLayout.LayoutParams(p.pxValue(520), p.wrapSize, Gravity.TOP or Gravity.START).apply {
            leftMargin = p.pxValue(30)
            topMargin = p.pxValue(18)
        })

        val list = CommonUtils2.createListaLatino(6, this, false); list.setPadding(0, 0, 0, p.pxValue(60))
        rv = list
        // The list fills the root below a 78-unit top margin, so it starts under the field placed
        // at an 18-unit top margin.
        root.addView(list, FrameLayout.LayoutParams(p.fillSize, p.fillSize).apply {
            topMargin = p.pxValue(78)
            leftMargin = p.pxValue(18)
        })

        val spinner = ProgressBar(this);
        spinner.indeterminateTintList = ColorStateList.valueOf(-24033);
        // The spinner starts hidden; search shows it only while a query of two or more characters
        // is loading.
        spinner.visibility = View.GONE
        girando = spinner
        root.addView(spinner, FrameLayout.LayoutParams(p.wrapSize, p.wrapSize, Gravity.CENTER))

        // The hint starts visible with the same lt_escribe text that search shows for short
        // queries.
        val hint = ViewFactory2.textHint(p, getString(R.string.lt_escribe), 15f, -3618616, false, 8)
        hint.gravity = Gravity.CENTER
        vacio = hint
        root.addView(hint, FrameLayout.LayoutParams(p.fillSize, p.wrapSize, Gravity.CENTER).apply { leftMargin = p.pxValue(40); rightMargin = p.pxValue(40) })

        setContentView(root)
        // Focus starts in the field, so the first key presses reach it.
        campo.requestFocus()
        lifecycleScope.launch {
            SearchLatinoCoroutine(this@BuscadorLatinoActivity).invoke()
        }
    }

    override fun onDestroy() {
        // Runs before super.onDestroy so nothing queued on the main handler runs after the screen
        // is torn down.
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
