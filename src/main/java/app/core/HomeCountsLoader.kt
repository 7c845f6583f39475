/*
 * Fills the screen's two count views with locale-formatted counts of distinct ids from the cached
 * EPG sections, and does nothing if loading fails or returns null.
 */
package app.core

import com.lantatix.canales.HomeActivity
import com.ziontv.tv.R
import java.text.NumberFormat
import java.util.concurrent.CancellationException

class HomeCountsLoader(private val fragment: LiveChannelsScreen) {
    suspend fun load() {
        val sections = try {
            EpgCache.load(fragment.settings)
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation is not swallowed as a load failure.
            throw e
        } catch (e: Exception) {
            null
        } ?: return
        val fmt = NumberFormat.getIntegerInstance()
        val movieY = fragment.movieCountView
        // Counts distinct ids, so ids 1, 1 and 2 count as 2.
        movieY.text = (fragment.activity as HomeActivity).getString(R.string.xcv_n_pelis, fmt.format(sections.movies.distinctBy { it.id }.size))
        val seriesY = fragment.seriesCountView
        seriesY.text = (fragment.activity as HomeActivity).getString(R.string.xcv_n_series, fmt.format(sections.history.distinctBy { it.id }.size))
    }
}
