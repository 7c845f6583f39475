/*
 * Loads the movie catalog and the live-channel index for the Apple TV search screen and builds the
 * search source on the IO dispatcher. It then hides the progress bar and starts the search. A
 * failure in the channel index alone only leaves channels out, while any other failure shows the
 * no-connection message. Both catch chains rethrow CancellationException so that cancelling the
 * coroutine is never swallowed as an error.
 */
package app.core

import android.view.View
import android.widget.LinearLayout
import com.lantatix.canales.temas.appletv.BuscadorAppleActivity
import com.ziontv.tv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

suspend fun loadSearchResults(activity: BuscadorAppleActivity) {
    try {
        val iptvPrefs = activity.auxHelper
        val movies = CatalogRepository2.loadCatalog(iptvPrefs)
        // A failure here is caught apart from the catalog load so that search still works without
        // live channels; categoriesIndex is then null.
        val categoriesIndex = try {
            CategoryCache.loadCategories(iptvPrefs)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
        val results = withContext(Dispatchers.IO) { activity.searchResults(movies, categoriesIndex) }
        activity.visibleResults = results
        activity.progressBar.visibility = View.GONE
        activity.startSearch()
        // When lastKey is null, focus goes to the first key of the first keyboard row, so the
        // remote has a starting point.
        if (activity.lastKey == null) {
            activity.keysContainer.getChildAt(0)?.let { row -> (row as LinearLayout).getChildAt(0).requestFocus() }
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        activity.progressBar.visibility = View.GONE
        activity.emptyMessage.setText(R.string.no_connection)
        activity.emptyMessage.visibility = View.VISIBLE
    }
}

/**
 * The search source of the Apple TV search: every movie (index 0), series (1) and live channel (2)
 * paired with its accent-free lower-case name, which the typed query is matched against.
 */
private fun BuscadorAppleActivity.searchResults(movies: MovieCatalog, categoriesIndex: StreamIndex?): List<Any> {
    // A null index yields an empty channel list, leaving only movies and series.
    val channels = categoriesIndex?.uniqueStreams.orEmpty().map { CatalogRepository2.toMediaItem(it) }
    @Suppress("UNCHECKED_CAST")
    val entries = (movies.items as List<FileEntry3>) + (movies.altItems as List<FileEntry3>) + channels
    // Each entry is paired with its normalised name once here, so each typed query is matched
    // against these prepared keys instead of renormalising every name.
    return entries.map { TextNormalizer.stripMarks(it.name).lowercase() to it }
}
