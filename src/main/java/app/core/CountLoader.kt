/*
 * Loads the movie catalog for a LiveTvScreen and writes the movie and series counts into two of
 * its rows, with integers formatted for the current locale. CountLoader wraps the suspend function
 * as a coroutine body. Cancellation is rethrown so the coroutine ends normally. Any other failure
 * leaves both texts unchanged.
 */
package app.core

import com.lantatix.canales.HomeActivity
import com.ziontv.tv.R
import java.text.NumberFormat
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun LiveTvScreen.countLoader() {
    val catalogoPelis: MovieCollection? = try {
        CatalogRepository.fetchCatalog(this.prefs)
    } catch (cancel: CancellationException) {
        throw cancel
    } catch (exc: Exception) {
        null
    }
    val vod = catalogoPelis ?: return
    // Uses locale grouping, so 12345 shows as "12,345" in a US locale.
    val nf = NumberFormat.getIntegerInstance()
    val pelisCountView = this.moviesRow
    val home = this.activity as HomeActivity
    val size = vod.movies.size
    pelisCountView.setText(home.getString(R.string.iv_n_pelis, nf.format(size)))
    val seriesCountView = this.rowSpacer
    val home2 = this.activity as HomeActivity
    // The series count is the size of the catalog's popular list.
    val size2 = vod.popular.size
    seriesCountView.setText(home2.getString(R.string.iv_n_series, nf.format(size2)))
}

/** Coroutine body launched by [LiveTvScreen.refreshData]; runs [countLoader]. */
class CountLoader(
    private val screen: LiveTvScreen,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = screen.countLoader()
}
