/*
 * Builds a search screen entirely in code: a dark FrameLayout holding a corner image, a
 * single-line search field, a results RecyclerView, a centred spinner and a prompt text. search
 * trims the query and cancels any running search job. For queries under two characters it clears
 * the results; otherwise it shows the spinner and launches the loader coroutine. showResults
 * stores the list and creates or refills the ItemAdapter. dispatchKeyEvent moves D-pad focus
 * between the field and the results, and onDestroy drops everything queued on the main-thread
 * handler.
 */
package com.lantatix.canales.temas.red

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
import androidx.recyclerview.widget.RecyclerView
import app.core.AppUiUtils
import app.core.BaseActivity
import app.core.NetworkSettingsApplier
import app.core.ItemAdapter
import app.core.SearchActionListener
import app.core.searchResultsLoader4
import app.core.SearchRunnable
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

class BuscadorRedActivity : BaseActivity() {
  lateinit var layoutHelper: ViewFactory2
  lateinit var prefs: SettingsStore
  lateinit var searchField: EditText
  lateinit var resultsList: RecyclerView
  lateinit var spinner: ProgressBar
  lateinit var emptyView: TextView
  var searchJob: Job? = null
  var results: List<Any> = emptyList()
  @JvmField val handler = Handler(Looper.getMainLooper())
  @JvmField val scrollRunnable = SearchRunnable(this, 0)

  override fun onCreate(savedInstanceState: Bundle?) {
    // The theme is applied before super.onCreate so it is in place before any views are created.
    ThemeManager.applyTheme(this)
    super.onCreate(savedInstanceState)
    layoutHelper = ViewFactory2(this, 11)
    prefs = SettingsStore(this)
    val root = FrameLayout(this)
    root.setBackgroundColor(Color.rgb(38, 38, 38))
    root.addView(layoutHelper.cornerImage(150, 44))
    searchField = EditText(this).apply {
      hint = getString(R.string.rd_buscar_pista)
      setHintTextColor(Color.rgb(110, 110, 110))
      setTextColor(Color.BLACK)
      textSize = 18f
      isSingleLine = true
      imeOptions = EditorInfo.IME_ACTION_SEARCH
      background = layoutHelper.stateDrawableGrads(ViewFactory2.shapeDrawableCool(layoutHelper, Color.rgb(214, 214, 214), 2, 2, Color.rgb(255, 170, 63), false, 16), ViewFactory2.shapeDrawableCool(layoutHelper, Color.rgb(189, 189, 189), 2, 0, 0, false, 28), null)
      setPadding(layoutHelper.pxValue(14), layoutHelper.pxValue(8), layoutHelper.pxValue(14), layoutHelper.pxValue(8))
      addTextChangedListener(SearchTextWatcher(this@BuscadorRedActivity, 4))
      setOnEditorActionListener(SearchActionListener(this@BuscadorRedActivity, 10, this))
    }
    root.addView(searchField, FrameLayout.LayoutParams(layoutHelper.pxValue(520), layoutHelper.wrapSize, Gravity.TOP or Gravity.START).apply {
      leftMargin = layoutHelper.pxValue(30)
      topMargin = layoutHelper.pxValue(18)
    })
    resultsList = AppUiUtils.createListRecyclerView(6, this, false).apply {
      setPadding(0, 0, 0, layoutHelper.pxValue(60))
    }
    // A top margin of 78 starts the list below the field, which sits at 18.
    root.addView(resultsList, FrameLayout.LayoutParams(layoutHelper.fillSize, layoutHelper.fillSize).apply {
      topMargin = layoutHelper.pxValue(78)
      leftMargin = layoutHelper.pxValue(18)
    })
    spinner = ProgressBar(this).apply {
      indeterminateTintList = ColorStateList.valueOf(Color.rgb(255, 170, 63))
      visibility = View.GONE
    }
    root.addView(spinner, FrameLayout.LayoutParams(layoutHelper.wrapSize, layoutHelper.wrapSize, Gravity.CENTER))
    emptyView = ViewFactory2.textSmall(layoutHelper, getString(R.string.rd_escribe), 15f, Color.rgb(200, 200, 200), false, 8).apply {
      gravity = Gravity.CENTER
      root.addView(this, FrameLayout.LayoutParams(layoutHelper.fillSize, layoutHelper.wrapSize, Gravity.CENTER).apply {
        leftMargin = layoutHelper.pxValue(40)
        rightMargin = layoutHelper.pxValue(40)
      })
    }
    setContentView(root)
    searchField.requestFocus()
    this.lifecycleScope.launch {
      NetworkSettingsApplier(this@BuscadorRedActivity)
    }
  }

  override fun dispatchKeyEvent(event: KeyEvent): Boolean {
    // DPAD down from the search field moves focus into the results
    if (event.action == KeyEvent.ACTION_DOWN && currentFocus == searchField && event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
      // Focus moves only when there is something to land on, but the key is consumed either way,
      // so Down never leaves the field on an empty list.
      if (results.isNotEmpty()) {
        resultsList.post(SearchRunnable(this, 1))
      }
      return true
    }
    // Back goes on to the default handling, so it can leave the screen.
    if (event.keyCode == KeyEvent.KEYCODE_BACK) return super.dispatchKeyEvent(event)
    // && binds tighter than ||, so this reads as key-down with no focus, or key-down with the
    // RecyclerView itself focused. Either case sends focus back to the field and consumes the key.
    if (event.action == KeyEvent.ACTION_DOWN && currentFocus == null || (event.action == KeyEvent.ACTION_DOWN && currentFocus == resultsList)) {
      searchField.requestFocus()
      return true
    }
    return super.dispatchKeyEvent(event)
  }

  override fun onDestroy() {
    // A null token removes every pending callback and message, so nothing posted to handler runs
    // after the activity is gone.
    handler.removeCallbacksAndMessages(null)
    super.onDestroy()
  }

  fun search(query: String) {
    val clean = query.trim()
    // Cancelling first keeps an older, slower search from writing results after a newer query.
    searchJob?.cancel()
    spinner.visibility = View.GONE
    // For example, " ab " trims to "ab" and is searched, while "a" clears the list and brings back
    // the typing prompt.
    if (clean.length < 2) {
      showResults(emptyList())
      emptyView.setText(R.string.rd_escribe)
      emptyView.visibility = View.VISIBLE
      return
    }
    spinner.visibility = View.VISIBLE
    // The job is kept so the next call can cancel it, and lifecycleScope also cancels it on
    // destroy.
    searchJob = this.lifecycleScope.launch {
      searchResultsLoader4(this@BuscadorRedActivity, clean)
    }
  }

  fun showResults(values: List<Any>) {
    results = values
    // The safe cast yields null before the first results arrive, so the adapter is built once and
    // then only refilled.
    val current = resultsList.adapter as? ItemAdapter
    if (current == null) {
      resultsList.adapter = ItemAdapter(results, ViewFactory3(this, 6), ViewBinder(this, 5))
    } else {
      current.setItems(results)
    }
  }

  companion object {
    const val DEFAULT_FLAGS = 0
  }
}
