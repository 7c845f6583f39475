/*
 * Runs the search screen, which has two modes: searching the app's own series and movie lists, and
 * looking up titles on TMDb so the user can request one. Text changes on searchInput and the tab,
 * voice and request buttons go to listener objects. setSearchMode switches between the two result
 * lists and then calls performSearch, which starts the search for the current mode. Each mode
 * change and each search cancels searchJob, takes a new clock id and, in request mode or on a mode
 * change, increments searchVersion. onCreate also moves the input into a column with a built-in
 * letter keyboard beside the results grid, then starts the catalogue loader.
 */
package com.lantatix.canales.temas.netflix2

import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.ApiRepository
import app.core.BaseActivity
import app.core.CallbackAdapter
import app.core.ClickAction
import app.core.SearchTabListener
import app.core.DebounceRunnable
import app.core.DialogFactory
import app.core.HostCache
import app.core.DispatchLambda3
import app.core.TreeNode3
import app.core.KeyInputAction
import androidx.activity.result.contract.ActivityResultContracts
import app.core.ContentHelper
import app.core.MediaListAdapter
import app.core.MultiTypeAdapter
import app.core.TmdbItem
import app.core.SearchBinding
import app.core.SearchCatalogLoader
import app.core.SearchEditAction
import app.core.SearchResultsTask
import app.core.SearchTextWatcher
import app.core.SearchResult2
import app.core.SettingsStore
import app.core.StringUtils3
import app.core.ThemeManager
import app.core.TmdbSearchTask
import app.core.UiHelpers
import com.lantatix.canales.model.Series
import com.lantatix.canales.model.VodStream
import com.ziontv.tv.R
import java.net.URLEncoder
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SearchActivity : BaseActivity() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    @JvmField val clock = TreeNode3(2)

    lateinit var drawerHelper: SettingsStore

    @JvmField var searchJob: Job? = null

    @JvmField var searchVersion: Int = 0

    var selectedItem: TmdbItem? = null

    /**
     * Registered as a property initializer, so registration happens before the activity is
     * started, as registerForActivityResult requires.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { CallbackAdapter(this, 26).accept2(it) }

    lateinit var grid: MediaListAdapter

    lateinit var tmdbAdapter: MultiTypeAdapter

    var requestMode: Boolean = false

    var localMode: Boolean = false

    var mode: String = "all"

    var seriesList: List<Series> = emptyList()

    var vodStreams: List<VodStream> = emptyList()

    var tmdbResults: List<Any> = emptyList()

    lateinit var binding: SearchBinding

    @JvmField val mainHandler = Handler(Looper.getMainLooper())

    @JvmField val debounceTask = DebounceRunnable(this, 0)

    /**
     * Called when the TMDb query becomes too short, so an earlier pick does not stay shown in
     * requestBar.
     */
    fun clearSelection() {
        this.selectedItem = null
        this.binding.requestBar.setVisibility(View.GONE)
    }

    /**
     * When neither requestMode nor localMode is set, this only cancels searchJob and takes a new
     * clock id. It does not change the grid.
     */
    fun performSearch() {
        this.searchJob?.cancel(null)
        val jNextId = this.clock.nextId()
        if (this.requestMode) {
            val strN = StringUtils3.textOf(this.binding.searchInput)
            // Bumped on every request-mode call, including short queries, so each TMDb task gets a
            // higher number than any earlier one.
            val i = ++this.searchVersion
            // Two characters, such as "ab", only clear the list and show the help text. "abc"
            // starts a TMDb search.
            if (strN.length < 3) {
                this.tmdbResults = emptyList()
                this.tmdbAdapter.notifyDataSetChanged()
                clearSelection()
                this.binding.searchHintText.setVisibility(View.VISIBLE)
                this.binding.searchHintText.setText(getString(R.string.request_help))
            } else {
                this.binding.searchHintText.setVisibility(View.VISIBLE)
                this.binding.searchHintText.setText(getString(R.string.request_searching))
                // This job is not stored in searchJob, so the cancel at the top of the next call
                // does not reach it. It carries version i instead.
                lifecycleScope.launch(block = TmdbSearchTask(strN, i, this, null))
            }
        } else if (this.localMode) {
            // Locale.ROOT keeps lowercasing the same on every device locale; a Turkish locale, for
            // example, would change how "I" is lowercased.
            val strLowerCase = StringUtils3.textOf(this.binding.searchInput).lowercase(Locale.ROOT)
            if (strLowerCase.length == 0) {
                // Empty query: show the first 12 series and the first 12 movies by name
                val mediaListAdapter = this.grid
                // Sorting is by exact name and ignores case. With 30 series and 5 movies the grid
                // shows 12 series and then all 5 movies, 17 entries. Series get the flag true and
                // an empty extension, and movies get false and their ext.
                val seriesEntries = this.seriesList.sortedBy { it.name }.take(12).map { series ->
                    SearchResult2(series.seriesId, series.name, series.cover, true, "")
                }
                val streamEntries = this.vodStreams.sortedBy { it.name }.take(12).map { stream ->
                    SearchResult2(stream.vodId, stream.name, stream.poster, false, stream.ext)
                }
                mediaListAdapter.items = seriesEntries + streamEntries
                mediaListAdapter.notifyDataSetChanged()
                this.binding.searchHintText.setVisibility(View.VISIBLE)
                this.binding.emptyRequestBtn.setVisibility(View.GONE)
                this.binding.searchHintText.setVisibility(View.GONE)
            } else {
                // Only local searches are stored here, so the next performSearch or setSearchMode
                // can cancel one still running. The id from clock.nextId goes along with it.
                this.searchJob = lifecycleScope.launch(block = SearchResultsTask(this, jNextId, strLowerCase, null))
            }
        }
    }

    /**
     * The clock id, the cancel and the version bump here come before performSearch repeats them.
     * So a TMDb task launched in the previous mode already carries an older version.
     */
    fun setSearchMode(request: Boolean) {
        this.clock.nextId()
        this.searchJob?.cancel(null)
        this.searchVersion++
        this.requestMode = request
        // The inactive tab is dimmed to 0.45 alpha. Only one of searchGrid and requestList is
        // visible at a time.
        this.binding.tabApp.setAlpha(if (request) 0.45f else 1.0f)
        this.binding.tabRequest.setAlpha(if (request) 1.0f else 0.45f)
        this.binding.searchGrid.setVisibility(if (request) View.GONE else View.VISIBLE)
        this.binding.requestList.setVisibility(if (request) View.VISIBLE else View.GONE)
        this.binding.emptyRequestBtn.setVisibility(View.GONE)
        // requestBar is hidden when leaving request mode. Entering request mode leaves it as it
        // is.
        if (!request) {
            this.binding.requestBar.setVisibility(View.GONE)
        }
        this.binding.searchInput.setHint(
            if (request) getString(R.string.request_hint_new)
            else getString(
                when (this.mode) {
                    "movies" -> R.string.search_hint_movies
                    "series" -> R.string.search_hint_series
                    else -> R.string.search_hint
                }
            )
        )
        // Reruns the current input text under the new mode.
        performSearch()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Applied before super.onCreate and setContentView, so the views are inflated with this
        // theme.
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        this.drawerHelper = SettingsStore(this)
        // Only "movies" and "series" pick their own hint. Any other value, or a missing extra,
        // uses the general hint.
        this.mode = intent.getStringExtra("mode") ?: "all"
        val searchBindingInflate = SearchBinding.inflate(getLayoutInflater())
        this.binding = searchBindingInflate
        setContentView(searchBindingInflate.rootLayout)
        for (textView in listOf(this.binding.tabApp, this.binding.tabRequest, this.binding.voiceBtn, this.binding.emptyRequestBtn, this.binding.requestSendBtn)) {
            ContentHelper.applyFocusStyle(textView, 10.0f)
        }
        val editText = this.binding.searchInput
        // Density converts dp sizes to pixels. At density 2.0, the 10 dp corner is 20 px and the 2
        // dp focused stroke is 4 px.
        val f = editText.getResources().getDisplayMetrics().density
        val stateListDrawable = StateListDrawable()
        val iArr = intArrayOf(android.R.attr.state_focused)
        val gradientDrawable1 = StringUtils3.solidDrawable(654311423)
        gradientDrawable1.setCornerRadius(10 * f)
        gradientDrawable1.setStroke((2.0f * f).toInt(), -1)
        // The focused state is added first because StateListDrawable uses the first entry that
        // matches. The empty state set added next matches every state.
        stateListDrawable.addState(iArr, gradientDrawable1)
        val iArr2 = IntArray(0)
        val gradientDrawableA = UiHelpers.makeRoundedBackground(452984831, 10 * f)
        gradientDrawableA.setStroke((1.0f * f).toInt(), 872415231)
        stateListDrawable.addState(iArr2, gradientDrawableA)
        editText.setBackground(stateListDrawable)
        this.binding.requestSelected.setTextColor(-1703918)
        val mediaListAdapter = MediaListAdapter(1, DispatchLambda3(this, 12))
        this.grid = mediaListAdapter
        this.binding.searchGrid.setLayoutManager(GridLayoutManager(this, 5))
        this.binding.searchGrid.setHasFixedSize(true)
        this.binding.searchGrid.setAdapter(mediaListAdapter)
        this.tmdbAdapter = MultiTypeAdapter(this, 6)
        this.binding.requestList.setLayoutManager(LinearLayoutManager(this))
        this.binding.requestList.setAdapter(this.tmdbAdapter)
        this.binding.searchInput.addTextChangedListener(SearchTextWatcher(this, 14))
        this.binding.voiceBtn.setOnClickListener(SearchTabListener(this, 0))
        this.binding.tabApp.setOnClickListener(SearchTabListener(this, 1))
        this.binding.tabRequest.setOnClickListener(SearchTabListener(this, 2))
        this.binding.emptyRequestBtn.setOnClickListener(SearchTabListener(this, 3))
        this.binding.requestSendBtn.setOnClickListener(SearchTabListener(this, 4))
        // Runs only after binding, grid and tmdbAdapter are set, because it touches all three
        // through performSearch and the views.
        setSearchMode(false)
        // Rebuild the layout: on-screen keyboard on the left, results grid on the right
        val parent = this.binding.rootLayout as LinearLayout
        val linearLayout = this.binding.searchInput.getParent() as LinearLayout
        // Each view is removed from its old parent before it is added again. addView throws if a
        // child already has a parent.
        linearLayout.removeView(this.binding.searchInput)
        linearLayout.removeView(this.binding.voiceBtn)
        parent.removeView(linearLayout)
        val frameLayout = this.binding.searchGrid.getParent() as FrameLayout
        parent.removeView(frameLayout)
        val linearLayout2 = LinearLayout(this)
        linearLayout2.setOrientation(0)
        val linearLayout3 = LinearLayout(this)
        linearLayout3.setOrientation(1)
        linearLayout3.setPadding(0, 0, 24, 0)
        linearLayout3.addView(this.binding.searchInput, LinearLayout.LayoutParams(-1, -2))
        this.binding.searchInput.setTextSize(18.0f)
        // With the system keyboard suppressed, text comes from the 36 keys below and the space and
        // delete buttons.
        this.binding.searchInput.setShowSoftInputOnFocus(false)
        this.binding.searchInput.setPadding(12, 12, 12, 12)
        val gridLayout = GridLayout(this)
        gridLayout.setColumnCount(6)
        // 36 characters in 6 columns give a 6 by 6 grid of 37 dp square keys, with A to Z first
        // and then 0 to 9.
        for (i in 0 until 36) {
            val str2 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
            val textViewCreateTextButton = DialogFactory.createTextButton(this, str2[i].toString(), KeyInputAction(this, str2[i], 3))
            textViewCreateTextButton.setTextSize(16.0f)
            textViewCreateTextButton.setGravity(17)
            textViewCreateTextButton.setPadding(0, 0, 0, 0)
            val layoutParams = GridLayout.LayoutParams()
            layoutParams.width = DialogFactory.dpToPxAlt(this, 37)
            layoutParams.height = DialogFactory.dpToPxAlt(this, 37)
            layoutParams.setMargins(2, 2, 2, 2)
            gridLayout.addView(textViewCreateTextButton, layoutParams)
        }
        val layoutParams2 = LinearLayout.LayoutParams(-1, -2)
        layoutParams2.topMargin = 16
        linearLayout3.addView(gridLayout, layoutParams2)
        linearLayout3.addView(DialogFactory.createTextButton(this, "Espacio", SearchEditAction(this, 0)))
        val textViewCreateTextButton2 = DialogFactory.createTextButton(this, "\u232b  Borrar", SearchEditAction(this, 1))
        val layoutParams3 = LinearLayout.LayoutParams(-1, -2)
        layoutParams3.topMargin = 6
        linearLayout3.addView(textViewCreateTextButton2, layoutParams3)
        val layoutParams4 = LinearLayout.LayoutParams(-1, -2)
        layoutParams4.topMargin = 6
        linearLayout3.addView(this.binding.voiceBtn, layoutParams4)
        // The keyboard column is 254 dp wide. The results frame takes all remaining width through
        // weight 1.
        linearLayout2.addView(linearLayout3, LinearLayout.LayoutParams(DialogFactory.dpToPxAlt(this, 254), -1))
        linearLayout2.addView(frameLayout, LinearLayout.LayoutParams(0, -1, 1.0f))
        // Inserted at index 1 with zero height and weight 1, so the new row fills whatever height
        // the root's other children leave.
        parent.addView(linearLayout2, 1, LinearLayout.LayoutParams(-1, 0, 1.0f))
        // Replaces the 5-column manager set earlier, now that the grid shares the row with the
        // keyboard column.
        this.binding.searchGrid.setLayoutManager(GridLayoutManager(this, 4))
        this.binding.tabRequest.setVisibility(View.GONE)
        this.binding.tabApp.setText("Buscar pel\u00edculas y series")
        this.binding.tabApp.setFocusable(false)
        // Focus starts on the "A" key, while tabApp can no longer take focus.
        val firstKey = gridLayout.getChildAt(0)
        if (firstKey != null) {
            firstKey.requestFocus()
        }
        this.binding.searchHintText.setText(getString(R.string.loading))
        // The loader runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch(block = SearchCatalogLoader(this, null))
    }

    /**
     * Sends the request for a title missing from the catalogue to the own panel (/api/pedido):
     * device code, title, TMDb id, year and type ("movie" or "tv"); true when the panel took it.
     * Blocking: callers run it on the IO dispatcher.
     */
    fun sendRequest(deviceCode: String, title: String, id: String, year: String, type: String): Boolean = try {
        // Each value is URL-encoded as UTF-8, so spaces, "&" and accents cannot break the query.
        // For example, "Amor & odio" becomes "Amor+%26+odio".
        fun enc(v: String) = URLEncoder.encode(v, "UTF-8")
        ApiRepository.getService().get(HostCache.baseUrl() + "/api/pedido?code=" + enc(deviceCode) + "&titulo=" + enc(title) +
            "&tmdb=" + enc(id) + "&anio=" + enc(year) + "&tipo=" + enc(type))
        // The result is true whenever get returns without throwing. The response itself is not
        // inspected here.
        true
    } catch (e: Exception) {
        // Any Exception, from encoding or from the network call, becomes false.
        false
    }

    public override fun onDestroy() {
        super.onDestroy()
        // The null token removes every pending callback and message on mainHandler, so none runs
        // after the activity is gone.
        this.mainHandler.removeCallbacksAndMessages(null)
    }
}
