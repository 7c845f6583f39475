/*
 * Starts five list fetches at once in the given scope, waits for them and stores the results on
 * the activity; a failed fetch becomes an empty list. It then clears carousel and tag state and
 * switches to the requested page. If neither movies nor series came back, a diagnostic is shown
 * instead of rows. Other errors are logged and shown, cancellation is rethrown, and loadStarted is
 * cleared on every exit.
 */
package app.core

import android.util.Log
import android.view.View
import com.lantatix.canales.temas.pro.CineActivity
import com.ziontv.tv.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class CineLoader(val activity: CineActivity, val page: Int) {
    suspend fun load(scope: CoroutineScope) {
        try {
            val login = activity.prefs.getUser()
            val password = activity.prefs.getPass()
            // With the flag set, each request finishes before the next one starts.
            val moviesDeferred = scope.async { FetchListJob(login, password)() }
            if (BuildFlags.debug) moviesDeferred.join()
            val movieCategoriesDeferred = scope.async { FetchListLambda(login, password).fetch() }
            if (BuildFlags.debug) movieCategoriesDeferred.join()
            val seriesDeferred = scope.async { ChannelListFetcher(login, password).fetch() }
            if (BuildFlags.debug) seriesDeferred.join()
            val seriesCategoriesDeferred = scope.async { fetchList(login, password) }
            if (BuildFlags.debug) seriesCategoriesDeferred.join()
            // Genres fetching is never joined early, so it overlaps the others even with the debug
            // flag set.
            val genresDeferred = scope.async { GenresLoader(2).load() }

            val moviesResult = moviesDeferred.await()
            val seriesResult = seriesDeferred.await()
            activity.movies = moviesResult.getOrDefault(emptyList())
            val movieCategoriesResult = movieCategoriesDeferred.await()
            activity.movieCategories = movieCategoriesResult.getOrDefault(emptyList())
            activity.series = seriesResult.getOrDefault(emptyList())
            val seriesCategoriesResult = seriesCategoriesDeferred.await()
            activity.seriesCategories = seriesCategoriesResult.getOrDefault(emptyList())
            val genresResult = genresDeferred.await()
            // A failed genres fetch passes null to validateGenres rather than an empty list.
            activity.genresData = CineActivity.validateGenres(activity, genresResult.getOrNull())
            CineActivity.refreshCategoryFilters(activity)
            activity.adultAllowed = AdultContentGuard.isPinSessionActive()
            activity.carouselList = null
            activity.carouselMap = emptyMap()
            activity.carouselsByTab = activity.carouselMap
            activity.highlightTags = emptySet()

            activity.binding.loadingLayout.visibility = View.GONE
            if (activity.movies.isEmpty() && activity.series.isEmpty()) {
                // Only the movies error is passed, and the flag is true when either fetch
                // succeeded but still returned nothing.
                CineActivity.showDiagnostic(activity, moviesResult.exceptionOrNull(), moviesResult.isSuccess || seriesResult.isSuccess)
                return
            }

            // Resetting to -1 makes the check below true for any page other than -1. For example,
            // page 0 sets currentTab to 0 and rebuilds the rows.
            activity.currentTab = -1
            activity.movieCache.clear()
            if (page != activity.currentTab) {
                activity.currentTab = page
                activity.rebuildRows(true)
            }
            activity.pendingTab = GenresCache.cachedPage
            activity.updateTabColors()
            activity.binding.moviesList.post(ScrollRunnable(activity, page, 3))
        } catch (error: Throwable) {
            // Catching Throwable would otherwise swallow cancellation of the calling coroutine.
            if (error is CancellationException) throw error
            Log.e("playtv", activity.getString(R.string.pro_cine_load_fail), error)
            CineActivity.showDiagnostic(activity, error, false)
        } finally {
            // Runs on the early return, on handled errors and on cancellation alike.
            activity.loadStarted = false
        }
    }
}
