/*
 * Runs a search screen with two modes on one input field: catalog search, shown in a five-column
 * grid, and live request search, shown in a list with a request bar. runSearch reads the input and
 * the liveMode flag, then launches the matching coroutine loader with the current query and an id.
 * setLiveMode swaps which list is visible, updates the hint and then reruns the search. Before
 * each search the previous searchJob is cancelled and clock advances, and the live path also
 * increments requestId, so each query is handed a fresh id. Catalog queries do nothing until
 * searchActive is true.
 */
package com.lantatix.canales

import android.content.Intent
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.ziontv.tv.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.core.BaseActivity
import app.core.DebounceRunnable
import app.core.DetailNavigator
import app.core.DispatchLambda3
import androidx.activity.result.contract.ActivityResultContracts
import app.core.MediaListAdapter
import app.core.MultiTypeAdapter
import app.core.TmdbItem
import app.core.SearchBinding
import app.core.SearchCatalogLoader2
import app.core.SearchClickListener
import app.core.searchResultsCoroutine
import app.core.searchResultsLoader
import app.core.SearchTextWatcher
import app.core.SettingsStore
import app.core.StringUtils3
import app.core.ThemeManager
import app.core.TreeNode3
import app.core.UiHelpers
import java.util.Locale

class SearchActivity : BaseActivity() {

    companion object {
        const val NO_FLAGS: Int = 0
    }

    lateinit var prefs: SettingsStore
    lateinit var binding: SearchBinding
    lateinit var grid: MediaListAdapter
    lateinit var tmdbAdapter: MultiTypeAdapter

    /** Search mode from the "mode" extra: all, movies or series. */
    var searchMode: String = "all"

    @JvmField var results: List<Any> = emptyList()
    @JvmField var allResults: List<Any> = emptyList()
    var searchJob: Job? = null
    var tmdbResults: List<Any> = emptyList()
    /**
     * While false, runSearch does nothing at all in catalog mode; onCreate leaves it false and
     * shows a loading hint instead.
     */
    var searchActive = false

    @JvmField var liveMode = false
    /**
     * Incremented by setLiveMode and by each live-mode runSearch; the incremented value is passed
     * to searchResultsCoroutine together with the query.
     */
    @JvmField var requestId = 0
    @JvmField var pendingRequest: TmdbItem? = null

    /**
     * Advanced on every setLiveMode and runSearch call; the value returned in runSearch is passed
     * to the catalog loader.
     */
    val clock: TreeNode3 = TreeNode3(2)

    val mainHandler = Handler(Looper.getMainLooper())
    @JvmField val debounceRunnable = DebounceRunnable(this, 0)

    /**
     * Registered as a field initializer so registration happens before the activity starts, as the
     * Activity Result API requires. On RESULT_OK (-1) the first recognized phrase replaces the
     * input, the cursor moves to its end and a search runs immediately; a cancelled result or an
     * empty list changes nothing.
     */
    @JvmField val voiceLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == -1) {
                val matches: List<String> = result.data?.getStringArrayListExtra("android.speech.extra.RESULTS") ?: emptyList()
                val text = matches.firstOrNull() ?: ""
                if (text.isNotEmpty()) {
                    binding.searchInput.setText(text)
                    binding.searchInput.setSelection(StringUtils3.textOf(binding.searchInput).length)
                    runSearch()
                }
            }
        }

    override fun onCreate(bundle: Bundle?) {
        // The theme is applied before super.onCreate and before any view is inflated, so the
        // inflated layout uses it.
        ThemeManager.applyTheme(this)
        super.onCreate(bundle)
        this.prefs = SettingsStore(this)
        this.searchMode = intent.getStringExtra("mode") ?: "all"
        val inflate = SearchBinding.inflate(layoutInflater)
        this.binding = inflate
        setContentView(inflate.rootLayout)
        // This styling is applied only for logged-in sessions; otherwise the views keep their
        // layout defaults.
        if (DetailNavigator.isLoggedIn(this)) {
            for (button in listOf(this.binding.tabApp, this.binding.tabRequest, this.binding.voiceBtn, this.binding.emptyRequestBtn, this.binding.requestSendBtn)) {
                DetailNavigator.styleButton(button, 10.0f)
            }
            // Search field background: brighter fill and white outline while focused
            val input: View = this.binding.searchInput
            // Sizes scale with density: at density 2.0 the corner radius is 20 px, the focused
            // outline 4 px and the normal outline 2 px.
            val density = input.resources.displayMetrics.density
            val background = StateListDrawable()
            val focused = StringUtils3.solidDrawable(654311423)
            val radius = 10 * density
            focused.cornerRadius = radius
            focused.setStroke((2.0f * density).toInt(), -1)
            background.addState(intArrayOf(android.R.attr.state_focused), focused)
            val normal = UiHelpers.makeRoundedBackground(452984831, radius)
            normal.setStroke((1.0f * density).toInt(), 872415231)
            // The empty state set matches any state, so it must be added after the focused entry,
            // because StateListDrawable uses the first entry that matches.
            background.addState(IntArray(0), normal)
            input.background = background
            this.binding.requestSelected.setTextColor(-1703918)
        }
        this.grid = MediaListAdapter(1, DispatchLambda3(this, 13))
        this.binding.searchGrid.layoutManager = GridLayoutManager(this, 5)
        this.binding.searchGrid.setHasFixedSize(true)
        this.binding.searchGrid.setAdapter(this.grid)
        this.tmdbAdapter = MultiTypeAdapter(this, 7)
        this.binding.requestList.layoutManager = LinearLayoutManager(this)
        this.binding.requestList.setAdapter(this.tmdbAdapter)
        this.binding.searchInput.addTextChangedListener(SearchTextWatcher(this, 15))
        this.binding.voiceBtn.setOnClickListener(SearchClickListener(this, 0))
        this.binding.tabApp.setOnClickListener(SearchClickListener(this, 1))
        this.binding.tabRequest.setOnClickListener(SearchClickListener(this, 2))
        this.binding.emptyRequestBtn.setOnClickListener(SearchClickListener(this, 3))
        this.binding.requestSendBtn.setOnClickListener(SearchClickListener(this, 4))
        // This call sets catalog mode, hides the request views and sets the mode hint; its
        // runSearch launches nothing yet because searchActive is still false, so the loading text
        // set next is not overwritten.
        setLiveMode(false)
        binding.searchHintText.setText(getString(R.string.loading))
        // The catalog loader runs in lifecycleScope, so it is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch { SearchCatalogLoader2(this@SearchActivity).load() }
    }

    /**
     * Cancelling searchJob and advancing clock and requestId before switching means the ids handed
     * to searches started in the old mode no longer equal the current values. In live mode the
     * list replaces the grid and the app tab is dimmed to 0.45 alpha; the request bar is
     * force-hidden only when leaving live mode.
     */
    fun setLiveMode(live: Boolean) {
        this.clock.nextId()
        this.searchJob?.cancel()
        this.requestId++
        this.liveMode = live
        this.binding.tabApp.setAlpha(if (live) 0.45f else 1.0f)
        this.binding.tabRequest.setAlpha(if (live) 1.0f else 0.45f)
        this.binding.searchGrid.setVisibility(if (live) View.GONE else View.VISIBLE)
        this.binding.requestList.setVisibility(if (live) View.VISIBLE else View.GONE)
        this.binding.emptyRequestBtn.setVisibility(View.GONE)
        if (!live) {
            this.binding.requestBar.setVisibility(View.GONE)
        }
        // Live mode always uses the request hint; catalog mode picks the movies, series or general
        // hint from searchMode, and any other value falls back to the general one.
        binding.searchInput.hint = getString(if (live) R.string.request_hint_new else if (searchMode == "movies") R.string.search_hint_movies else if (searchMode == "series") R.string.search_hint_series else R.string.search_hint)
        runSearch()
    }

    /**
     * Live mode needs at least 3 characters and catalog mode at least 2; for example, "ab"
     * searches the catalog but only shows help text in live mode. Shorter input clears the
     * relevant results and shows a prompt instead of launching anything.
     */
    fun runSearch() {
        this.searchJob?.cancel()
        val nextId = this.clock.nextId()
        if (this.liveMode) {
            val q = StringUtils3.textOf(binding.searchInput)
            val i = ++this.requestId
            if (q.length < 3) {
                this.tmdbResults = emptyList()
                this.tmdbAdapter.notifyDataSetChanged()
                clearResults()
                this.binding.searchHintText.setVisibility(View.VISIBLE)
                this.binding.searchHintText.setText(getString(R.string.request_help))
            } else {
                this.binding.searchHintText.setVisibility(View.VISIBLE)
                this.binding.searchHintText.setText(getString(R.string.request_searching))
                // This launch is not stored in searchJob, so the cancel at the top of runSearch
                // does not stop it; it receives the query and the id i.
                lifecycleScope.launch { searchResultsCoroutine(this@SearchActivity, q, i) }
            }
        } else if (this.searchActive) {
            // Lowercased with Locale.ROOT so case conversion does not follow the rules of the
            // device locale.
            val lowerCase = StringUtils3.textOf(binding.searchInput).lowercase(Locale.ROOT)
            if (lowerCase.length < 2) {
                this.grid.items = emptyList<Any>()
                this.grid.notifyDataSetChanged()
                this.binding.searchHintText.setVisibility(View.VISIBLE)
                this.binding.emptyRequestBtn.setVisibility(View.GONE)
                this.binding.searchHintText.setText(getString(if (searchMode == "movies") R.string.search_prompt_movies else if (searchMode == "series") R.string.search_prompt_series else R.string.search_prompt))
                return
            }
            // Only this catalog launch is kept in searchJob, so a later runSearch or setLiveMode
            // cancels it.
            this.searchJob = lifecycleScope.launch { searchResultsLoader(this@SearchActivity, nextId, lowerCase) }
        }
    }

    /**
     * Drops the selected TmdbItem and hides the request bar; it does not touch tmdbResults or the
     * grid.
     */
    fun clearResults() {
        this.pendingRequest = null
        this.binding.requestBar.setVisibility(View.GONE)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes every pending callback and message on mainHandler so nothing posted there runs
        // after destroy.
        this.mainHandler.removeCallbacksAndMessages(null)
    }
}
