/*
 * Fetches movie items on the IO dispatcher through HomeChannelFetch and, when any arrive, caches
 * them on HomeActivity with a timestamp. It then keeps or resets the featured item, restarts the
 * delayed rotation task, and preloads cover images for every item except the featured one.
 */
package app.core

import com.lantatix.canales.HomeActivity
import java.util.ArrayList
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HomeChannelLoader(private val activity: HomeActivity, private val query: String)
: suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val moviesModelMovieReel: List<MovieItem> = try {
            withContext(Dispatchers.IO, HomeChannelFetch(activity, query))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            emptyList()
        }
        // With an empty result the cache, selection and timer stay as they were.
        if (moviesModelMovieReel.isNotEmpty()) {
            HomeActivity.cachedItems = moviesModelMovieReel
            HomeActivity.cachedAt = System.currentTimeMillis()
            var index = 0
            // Keep the previously featured item selected if it is still in the list
            val matchingPrevIdx = activity.featured
            var matchingFavIdx = -1
            if (matchingPrevIdx != null) {
                index = 0
                for (item in moviesModelMovieReel) {
                    // An item matches only when id, kind and background are all equal. The first
                    // match wins.
                    if (item.itemId == matchingPrevIdx.itemId && item.series == matchingPrevIdx.series && item.background == matchingPrevIdx.background) {
                        matchingFavIdx = index
                        break
                    }
                    ++index
                }
            }

            if (matchingFavIdx >= 0) {
                activity.featuredIndex = matchingFavIdx
                activity.featured = moviesModelMovieReel.get(matchingFavIdx)
                activity.showFeatured(moviesModelMovieReel.get(matchingFavIdx))
            } else activity.selectFeatured(0)
            var seenWatch = activity.handler
            var ctx = activity
            var cats2 = ctx.rotateTask
            // Removing before posting leaves only one pending rotation, which runs 9 seconds
            // later.
            seenWatch.removeCallbacks(cats2)
            seenWatch = activity.handler
            ctx = activity
            cats2 = ctx.rotateTask
            seenWatch.postDelayed(cats2, 9000L)
            val cats = ArrayList<MovieItem>()
            index = 0

            for (element in moviesModelMovieReel) {
                // This uses featuredIndex as it is now, so with featuredIndex 2 and five items,
                // items 0, 1, 3 and 4 are kept.
                if (index != activity.featuredIndex) {
                    cats.add(element)
                }
                ++index
            }
            val y = ArrayList<String>(cats.size)
            for (item in cats) {
                val smds1 = item.background ?: ""
                val ws = activity.resources.displayMetrics.widthPixels
                // A screen at most 1280 pixels wide gets w780, so 1920 gets w1280; a null
                // background becomes an empty path.
                y += CoverQueue.imageUrl(smds1, if (ws <= 1280) "w780" else "w1280")
            }

            CoverQueue.preload(activity, y)
        }
    }
}
