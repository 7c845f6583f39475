/*
 * Fills a category grid with the movies whose ids the launching intent carried, then redraws it;
 * account setup and login run on every call, but fetching and filtering happen only while the grid
 * holds no items.
 */
package app.core

import android.widget.TextView
import com.lantatix.canales.temas.pro.CategoryGridActivity
import com.ziontv.tv.R
import java.util.concurrent.CancellationException

internal suspend fun filterCategoryMovies(activity: CategoryGridActivity) {

    try {

        ApiRepository.ensureAccount(activity.prefs.getUser(), activity.prefs.getHost())

        ApiRepository.authenticate(
            activity.prefs.getUser(),
            activity.prefs.getPass())

        if (activity.items.isEmpty()) {

            // A missing movie_ids extra gives an empty set, so the filter keeps no movies.
            val movieIds =
                activity.intent
                    .getLongArrayExtra("movie_ids")
                    ?.toSet()
                    ?: emptySet()

            val allMovies =
                ApiRepository.getVodStreams(
                    activity.prefs.getUser(),
                    activity.prefs.getPass())

            activity.items =
                allMovies.filter { movieIds.contains(it.vodId) }
        }

        CategoryGridActivity.refreshGrid(activity)

    } catch (exc: Exception) {
        // Cancellation is rethrown so it reaches the coroutine instead of showing the
        // no-connection title.
        if (exc is CancellationException) throw exc
        activity.findViewById<TextView>(R.id.gridTitle)!!.text =
            activity.getString(R.string.pro_no_connection_setup)
    }
}
