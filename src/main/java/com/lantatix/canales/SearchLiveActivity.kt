/*
 * Filters live channels by name as the user types into one input field. Streams come either
 * straight from MainActivity.cachedStreams, when MainActivity.isActive2 is set, or from
 * SearchChannelsLoader launched in lifecycleScope. applyFilter then matches them against the
 * lowercased input and shows up to MAX_RESULTS rows. filterStreams is a separate suspend step:
 * when the adult filter is enabled, it fetches live categories and drops streams whose category or
 * group the filter flags. Voice input only sets the text field and does not call applyFilter
 * itself.
 */
package com.lantatix.canales

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.lantatix.canales.model.LiveStream
import com.ziontv.tv.R
import kotlinx.coroutines.launch
import app.core.AdultContentFilter
import app.core.ApiRepository
import app.core.BaseActivity
import app.core.BindingHolder
import app.core.BooleanPairPredicate
import app.core.ClickDispatcher4
import app.core.DispatchLambda3
import androidx.activity.result.contract.ActivityResultContracts
import app.core.MediaListAdapter
import app.core.ReleaseRunnable
import app.core.SearchChannelsLoader
import app.core.SearchTextWatcher
import app.core.SettingsStore
import app.core.StringUtils3
import app.core.ThemeManager
import java.util.Locale

class SearchLiveActivity : BaseActivity() {

    companion object {
        /**
         * Caps the rows handed to the list adapter; the empty hint is decided from the full match
         * list, so 1000 matches still show 400 rows and no hint.
         */
        private const val MAX_RESULTS = 400
        const val NO_FLAGS = 0
    }

    lateinit var binding: BindingHolder
    lateinit var prefs: SettingsStore
    lateinit var listAdapter: MediaListAdapter
    var streams: List<LiveStream> = emptyList()
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    val searchRunnable = ReleaseRunnable(this, 19)
    /**
     * On RESULT_OK (-1) the first recognized phrase replaces the input and the cursor moves to its
     * end; no search method is called here.
     */
    val voiceLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == -1) {
                val matches: List<String> = result.data?.getStringArrayListExtra("android.speech.extra.RESULTS") ?: emptyList()
                val text = matches.firstOrNull().orEmpty()
                if (text.isNotEmpty()) {
                    (binding.third as EditText).setText(text)
                    (binding.third as EditText).setSelection(StringUtils3.textOf(binding.third as EditText).length)
                }
            }
        }

    /**
     * Returns the list unchanged, without a network call, when the filter is off. Otherwise it
     * fetches live categories with the stored credentials, which is why it suspends; a failure
     * there is not caught here and propagates to the caller.
     */
    suspend fun filterStreams(list: List<LiveStream>): List<LiveStream> {
        if (!AdultContentFilter.isAdultFilterEnabled(prefs)) {
            return list
        }
        val categories = ApiRepository.getLiveCategories(
            prefs.getUser(),
            prefs.getPass()
        )
        val h: BooleanPairPredicate = AdultContentFilter.getFilterState(prefs)
        // Allowed ids are those of categories whose name the predicate does not flag.
        val allowedIds = categories
            .filterNot { h.invoke(it.categoryName) as Boolean }
            .map { it.categoryId }
            .toSet()
        // Streams with a directUrl are judged by freeGroup instead of category: a null, blank or
        // flagged group drops the stream. Other streams are kept only if their categoryId is
        // non-null and in allowedIds, so a stream with no category is dropped.
        return list.filter { stream ->
            if (stream.directUrl != null) {
                val group = stream.freeGroup
                !(group == null || group.isBlank() || h.invoke(stream.freeGroup) as Boolean)
            } else {
                stream.categoryId != null && allowedIds.contains(stream.categoryId)
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        ThemeManager.applyTheme(this)
        super.onCreate(bundle)
        prefs = SettingsStore(this)
        val view = layoutInflater.inflate(R.layout.activity_search_live, null, false)
        // Bind the layout's views, failing on the first one that is missing
        var id = R.id.searchLiveHint
        val hint = ViewBindings.findChildViewById<TextView>(view, id)
        if (hint != null) {
            id = R.id.searchLiveInput
            val input = ViewBindings.findChildViewById<EditText>(view, id)
            if (input != null) {
                id = R.id.searchLiveList
                val listView = ViewBindings.findChildViewById<RecyclerView>(view, id)
                if (listView != null) {
                    id = R.id.voiceLiveBtn
                    val voiceBtn = ViewBindings.findChildViewById<TextView>(view, id)
                    if (voiceBtn != null) {
                        val root = view as LinearLayout
                        // The code below reads binding.first as the list, second as the hint,
                        // third as the input and fourth as the voice button.
                        this.binding = BindingHolder(root, hint, input, listView, voiceBtn)
                        setContentView(root)
                        val lVar = DispatchLambda3(this, 14)
                        this.listAdapter = MediaListAdapter(lVar)
                        (this.binding.first as RecyclerView).setLayoutManager(LinearLayoutManager(this))
                        (this.binding.first as RecyclerView).setHasFixedSize(true)
                        (this.binding.first as RecyclerView).setAdapter(this.listAdapter)
                        (binding.third as EditText).addTextChangedListener(SearchTextWatcher(this, 16))
                        (binding.fourth as TextView).setOnClickListener(ClickDispatcher4(this, 29))
                        // With a cached list, the streams are shown at once through applyFilter
                        // without passing through filterStreams here; otherwise the hint shows the
                        // loading text.
                        val cached = MainActivity.cachedStreams
                        if (MainActivity.isActive2) {
                            this.streams = cached
                            applyFilter()
                        } else {
                            (this.binding.second as TextView).setText(getString(R.string.loading))
                            lifecycleScope.launch(block = SearchChannelsLoader(this, null))
                        }
                        return
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into a readable
        // name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Runs over all streams on each call, and an empty query matches everything. Matching is a
     * case-insensitive substring test on name; for example, "news" matches "World NEWS HD".
     */
    fun applyFilter() {
        val lowerCase = StringUtils3.textOf(binding.third as EditText).lowercase(Locale.ROOT)
        val matches = if (lowerCase.isEmpty()) {
            streams
        } else {
            streams.filter { it.name.lowercase(Locale.ROOT).contains(lowerCase) }
        }
        this.listAdapter.items = matches.take(MAX_RESULTS)
        this.listAdapter.notifyDataSetChanged()
        (binding.second as TextView).setVisibility(if (matches.isEmpty()) View.VISIBLE else View.GONE)
        // The hint tells apart an empty query with no streams (prompt) from a query with no
        // matches (empty message); with any match it stays hidden.
        if (matches.isEmpty()) {
            (binding.second as TextView).text = getString(
                if (lowerCase.isEmpty()) {
                    R.string.search_live_prompt
                } else {
                    R.string.search_live_empty
                }
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes every callback and message still queued on mainHandler so none of them runs
        // after destroy.
        mainHandler.removeCallbacksAndMessages(null)
    }

}
