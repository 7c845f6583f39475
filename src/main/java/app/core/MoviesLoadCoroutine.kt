/*
 * Loads VOD streams and categories with the stored credentials, fetches the banner and builds the
 * rows, then selects and focuses the first non-season category. Any exception thrown in the block
 * is caught by runCatching and shows the no-connection text.
 */
package app.core

import android.util.Log
import android.view.View
import com.lantatix.canales.MoviesActivity
import com.ziontv.tv.R

object MoviesLoadCoroutine {
    suspend fun MoviesLoadCoroutine(activity: MoviesActivity) {
        runCatching {
            val user = activity.prefs.getUser()
            val pass = activity.prefs.getPass()
            activity.streams = ApiRepository.getVodStreams(user, pass)
            activity.categories = ApiRepository.getVodCategories(user, pass)

            TvHelper.sharedHelper3.fetchBanner()

            activity.buildRows()
            // The container is hidden first and shown again only with the empty or error text.
            activity.b.container.visibility = View.GONE

            if (activity.categoryRows.isEmpty()) {
                activity.b.emptyView.text = activity.getString(R.string.no_movies)
                activity.b.container.visibility = View.VISIBLE
                return@runCatching
            }

            // Index right after the season rows, skipping it when that row has no movies
            val seasonRows = activity.categoryRows.count { it.season }
            // Example: rows [season, season, movies empty, movies] give seasonRows 2, and since
            // row 2 is empty the index becomes 3. With only two season rows, getOrNull gives null,
            // so the index stays 2 and is clamped to 1.
            val movieRowIndex =
                (if (activity.categoryRows.getOrNull(seasonRows)?.movies?.isEmpty() == true) seasonRows + 1 else seasonRows)
                    .coerceAtMost(activity.categoryRows.lastIndex)
            activity.updateCategoryAdapter(movieRowIndex)

            activity.selectedCategory = movieRowIndex
            activity.selectCategory(movieRowIndex)

            // Posting defers the focus request to a later pass of the UI loop rather than running
            // it immediately.
            activity.b.todayList.post { activity.requestCategoryFocus(movieRowIndex) }

        }.onFailure { error ->
            Log.e("playtv", "Fallo al cargar películas", error)
            activity.b.emptyView.text = activity.getString(R.string.no_connection)
            activity.b.container.visibility = View.VISIBLE
        }
    }
}
