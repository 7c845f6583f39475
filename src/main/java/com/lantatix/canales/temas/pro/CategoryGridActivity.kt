/*
 * Shows a grid of VodStream items that a caller stages in the companion's pendingItems and
 * pendingTitle before starting the activity, and onCreate takes them over and resets them.
 * refreshGrid reads the lateinit adapter, prefs and recyclerView, so onCreate must have run first.
 * It shows the title with the item count, sorts a copy of items by the stored gridSort and posts a
 * follow-up runnable. onResume redraws the grid when the adult PIN session state has changed.
 */
package com.lantatix.canales.temas.pro

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.ActionTask
import app.core.AdultContentGuard
import app.core.BaseActivity
import app.core.CategoryGridClickHandler
import app.core.filterCategoryMovies
import app.core.SortOptions
import com.lantatix.canales.model.VodStream
import app.core.DialogFactory
import app.core.ItemComparator3
import app.core.MovieAdapter
import app.core.SettingsStore
import app.core.UiActionRunnable
import com.lantatix.canales.RejillaFirme
import com.ziontv.tv.R
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

class CategoryGridActivity : BaseActivity() {
  @JvmField var items: List<VodStream> = emptyList()
  @JvmField var title = ""
  lateinit var adapter: MovieAdapter
  lateinit var recyclerView: RecyclerView
  lateinit var prefs: SettingsStore
  /**
   * This is read once, when the activity is constructed. onResume compares against it to spot a
   * PIN session that started or ended while the screen was away.
   */
  var lastState = AdultContentGuard.isPinSessionActive()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.pro_activity_category_grid)
    title = intent.getStringExtra("grid_title") ?: pendingTitle
    items = pendingItems
    // Resetting the shared fields stops a later launch without fresh data from showing this list
    // again.
    pendingItems = emptyList()
    pendingTitle = ""
    recyclerView = findViewById<RecyclerView>(R.id.categoryGrid)!!
    recyclerView.layoutManager = RejillaFirme(this, 6)
    recyclerView.setHasFixedSize(true)
    recyclerView.setItemViewCacheSize(24)
    adapter = MovieAdapter(0, null, false, false, null, null, null, CategoryGridClickHandler(this, 0))
    recyclerView.adapter = adapter
    prefs = SettingsStore(this)
    val sortButton = findViewById<TextView>(R.id.gridSort)!!
    SortOptions.bindProSortButton(this, sortButton, prefs, CategoryGridClickHandler(this, 1))
    AdultContentGuard.requestPinAccess(this, ActionTask(this, 17))
    this.lifecycleScope.launch {
      filterCategoryMovies(this@CategoryGridActivity)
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
    @JvmField var pendingItems: List<VodStream> = emptyList()
    @JvmField var pendingTitle: String = ""

    @JvmStatic
    fun refreshGrid(activity: CategoryGridActivity) {
      activity.findViewById<TextView>(R.id.gridTitle)!!.text = activity.getString(R.string.pro_grid_count_movies, activity.title, activity.items.size)
      // sortedWith returns a new list, so items keeps its handed-in order and each sort starts
      // from it. For example, gridSort 2 gives ItemComparator3(10), while 0 or any value above 3
      // gives ItemComparator3(22).
      activity.adapter.movies = when (activity.prefs.gridSort) { 1 -> activity.items.sortedWith(ItemComparator3(12)); 2 -> activity.items.sortedWith(ItemComparator3(10)); 3 -> activity.items.sortedWith(ItemComparator3(14)); else -> activity.items.sortedWith(ItemComparator3(22)) }
      activity.adapter.notifyDataSetChanged()
      activity.recyclerView.post(UiActionRunnable(activity, 16))
    }
  }
}
