/*
 * Grid counterpart for Series: the caller stages pendingItems and pendingTitle in the companion,
 * and onCreate copies them into the activity and clears them. A grid_title intent extra takes
 * precedence over the staged title. onCreate must run before refreshGrid, which uses the lateinit
 * adapter, prefs and recyclerView to show the title with the count, assign a sorted copy of items
 * to the adapter and post a TaskRunner. onResume rebinds every row when the PIN session state
 * differs from lastState.
 */
package com.lantatix.canales.temas.pro

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.AdultContentGuard
import app.core.BaseActivity
import app.core.DeferredAction2
import app.core.ItemComparator3
import app.core.SeriesAdapter
import app.core.SeriesGridClickHandler
import app.core.SettingsStore
import app.core.TaskRunner
import app.core.SortOptions
import app.core.loadFavoriteSeries
import com.lantatix.canales.model.Series
import com.lantatix.canales.RejillaFirme
import com.ziontv.tv.R
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

class SeriesGridActivity : BaseActivity() {
  var items: List<Series> = emptyList()
  @JvmField var title = ""
  lateinit var adapter: SeriesAdapter
  lateinit var recyclerView: RecyclerView
  lateinit var prefs: SettingsStore
  var lastState = AdultContentGuard.isPinSessionActive()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.pro_activity_category_grid)
    title = intent.getStringExtra("grid_title") ?: pendingTitle
    items = pendingItems
    // Clearing the shared list drops the companion's reference, so the staged series are held only
    // by this activity.
    pendingItems = emptyList()
    pendingTitle = ""
    recyclerView = findViewById<RecyclerView>(R.id.categoryGrid)!!
    recyclerView.layoutManager = RejillaFirme(this, 6)
    recyclerView.setHasFixedSize(true)
    recyclerView.setItemViewCacheSize(24)
    adapter = SeriesAdapter(0, null, false, false, null, SeriesGridClickHandler(this, 0), null)
    recyclerView.adapter = adapter
    prefs = SettingsStore(this)
    val sortButton = findViewById<TextView>(R.id.gridSort)!!
    SortOptions.bindProSortButton(this, sortButton, prefs, SeriesGridClickHandler(this, 1))
    AdultContentGuard.requestPinAccess(this, DeferredAction2(this, 13))
    this.lifecycleScope.launch {
      // Started in lifecycleScope, so the job is cancelled when the activity is destroyed.
      loadFavoriteSeries()
    }
  }

  override fun onResume() {
    super.onResume()
    if (!::adapter.isInitialized) return
    if (lastState != AdultContentGuard.isPinSessionActive()) {
      lastState = AdultContentGuard.isPinSessionActive()
      adapter.notifyDataSetChanged()
    }
  }

  companion object {
    @JvmField var pendingItems: List<Series> = emptyList()
    @JvmField var pendingTitle: String = ""

    @JvmStatic
    fun refreshGrid(activity: SeriesGridActivity) {
      // The count comes from items.size, and sorting never changes it.
      activity.findViewById<TextView>(R.id.gridTitle)!!.text = activity.getString(R.string.pro_grid_count_series, activity.title, activity.items.size)
      // Values 1 to 3 select comparator arguments 18, 16 and 20; every other value falls back to
      // newest first (23).
      activity.adapter.items = when (activity.prefs.gridSort) { 1 -> activity.items.sortedWith(ItemComparator3(18)); 2 -> activity.items.sortedWith(ItemComparator3(16)); 3 -> activity.items.sortedWith(ItemComparator3(20)); else -> activity.items.sortedWith(ItemComparator3(23)) }
      activity.adapter.notifyDataSetChanged()
      // Posting makes the runnable run on a later pass of the main thread, after the data change
      // has been signalled.
      activity.recyclerView.post(TaskRunner(activity, 20))
    }
  }
}
