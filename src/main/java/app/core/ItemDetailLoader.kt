/*
 * Loads movie or series details for a banner item and caches them under the item's key. The
 * details are bound only if that item is still on the current page. Any failure other than
 * cancellation ends the load with the cache and views unchanged.
 */
package app.core

import app.core.FeaturedBanner.BannerItem
import app.core.FeaturedBanner.DetailInfo
import com.lantatix.canales.model.Series
import com.lantatix.canales.model.VodStream
import java.util.concurrent.CancellationException

class ItemDetailLoader(private val request: BannerItem, private val owner: FeaturedBanner) {

    suspend fun load() {
        val info: DetailInfo = try {
            val movie: VodStream? = request.movie
            if (movie != null) {
                owner.loadMovieInfo(movie)
            } else {
                val series: Series? = request.series
                // An item without a movie must have a series. Otherwise the exception is caught
                // below and the load is dropped.
                owner.loadSeriesInfo(series!!)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (ignored: Exception) {
            return               // silently drop failures
        }

        owner.detailCache[request.cacheKey()] = info

        // Update details only if the user is still on this page
        if (owner.items.getOrNull(owner.currentPage)?.cacheKey() == request.cacheKey()) {
            owner.bindDetails(request, info)
        }
    }
}
