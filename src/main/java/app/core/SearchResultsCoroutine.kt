/*
 * Runs a multi search on the IO dispatcher and shows the results in the search activity, keeping
 * only movie or tv types when searchMode asks for them.
 */
package app.core

import kotlinx.coroutines.Dispatchers
import android.view.View
import com.lantatix.canales.SearchActivity
import com.ziontv.tv.R

suspend fun searchResultsCoroutine(activity: SearchActivity, query: String, rid: Int) {
    val results = CommonUtils.withCoroutineContext(Dispatchers.IO) {
        MediaHelper.searchMulti(query)
    }
    // Drops stale results when a newer request has changed requestId or live mode was left.
    if (rid != activity.requestId || !activity.liveMode) return
    // A null result means a connection failure, which is shown differently from an empty list.
    if (results == null) {
        activity.binding.searchHintText.text = activity.getString(R.string.no_connection)
        return
    }
    val filtered = results.filter { m ->
        when (activity.searchMode) { "movies" -> m.type == "movie"; "series" -> m.type == "tv"; else -> true }
    }
    activity.tmdbResults = filtered
    activity.tmdbAdapter.notifyDataSetChanged()
    activity.clearResults()
    activity.binding.searchHintText.visibility = if (activity.tmdbResults.isEmpty()) View.VISIBLE else View.GONE
    if (activity.tmdbResults.isEmpty()) activity.binding.searchHintText.text = activity.getString(R.string.search_empty)
}
