/*
 * Loads series and categories, fetches the banner and builds the sections. It then selects a
 * starting section and scrolls to it. An empty list or a failure shows a message instead.
 */
package app.core

import android.util.Log
import android.view.View
import kotlin.coroutines.cancellation.CancellationException
import androidx.recyclerview.widget.RecyclerView
import com.lantatix.canales.SeriesActivity
import com.lantatix.canales.todayList
import com.ziontv.tv.R

suspend fun SeriesActivity.loadSeries() {
    try {
        val u = prefs.user
        val c = prefs.pass
        allSeries = ApiRepository.getSeries(u, c)
        seriesCategories = ApiRepository.getSeriesCategories(u, c)
        TvHelper.sharedHelper3.fetchBanner()
        buildSections()

        binding.headerRow.visibility = View.GONE
        if (sectionItems.isEmpty()) {
            binding.emptyText.text = getString(R.string.no_series)
            binding.headerRow.visibility = View.VISIBLE
            return
        }
        // Start right after the flagged entries, one further if that entry has no series
        val firstSeason = sectionItems.count { it.isSeason }
        // For example, with three season entries firstSeason is 3, and if section 3 has no series
        // the start becomes 4.
        val startIndex = if (sectionItems[firstSeason].series.isNotEmpty()) firstSeason else firstSeason + 1
        updateCategoryAdapter(startIndex)
        selectedCategoryIndex = startIndex
        selectSection(startIndex)
        (binding.todayList as RecyclerView).post { scheduleScrollToPosition(startIndex, ++navGeneration, 3) }
    } catch (t: Throwable) {
        // Cancellation is not reported as a connection failure.
        if (t is CancellationException) throw t
        Log.e("playtv", "Fallo al cargar series", t)
        binding.emptyText.text = getString(R.string.no_connection)
        binding.headerRow.visibility = View.VISIBLE
    }
}
