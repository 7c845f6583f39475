/*
 * Builds a series cover through CoverListBuilder with the flag set to false and returns its
 * result.
 */
package app.core

import com.lantatix.canales.HomeActivity
import com.lantatix.canales.model.Series

class SeriesSyncTask2(private val series: Series, private val activity: HomeActivity) {
    suspend fun run(): Any? = CoverListBuilder.buildSeriesCover(activity, series, false)
}
