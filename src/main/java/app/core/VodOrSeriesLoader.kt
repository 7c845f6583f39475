/*
 * Builds the cover with watched state shown, using the VOD builder for a VodStream and the series
 * builder otherwise; any other item type fails the Series cast.
 */
package app.core

import com.lantatix.canales.HomeActivity
import com.lantatix.canales.model.Series
import com.lantatix.canales.model.VodStream

// Construye el MovieItem de un VodStream o de una Series.
class VodOrSeriesLoader(
    private val item: Any,
    private val activity: HomeActivity,
) {

    suspend fun run(): MovieItem {
        val it = item
        return if (it is VodStream) CoverListBuilder.buildVodCover(activity, it, showWatchedState = true)
        else CoverListBuilder.buildSeriesCover(activity, it as Series, showWatchedState = true)
    }
}
