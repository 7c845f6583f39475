/*
 * Returns the series categories by trying three sources in order: the in-memory table, the
 * series_cats.json disk cache, then the network. A hit at a later source also fills the earlier
 * ones. A network failure returns an empty list that is not stored, so the next call tries the
 * network again.
 */
package app.core

import com.lantatix.canales.model.SeriesCategory
import kotlin.coroutines.cancellation.CancellationException

class SeriesCategoriesLoader(private val host: String, private val token: String) {

    suspend fun load(): List<SeriesCategory> {
        // Tabla en memoria
        ApiRepository.seriesCategories?.let { return it }
        // Caché en disco
        ApiRepository.loadCachedList(SeriesCategory::class.java, "series_cats.json")?.let {
            ApiRepository.seriesCategories = it
            return it
        }
        return try {
            ApiRepository.getService().getSeriesCategories(host, token).also {
                ApiRepository.seriesCategories = it
                ApiRepository.saveList("series_cats.json", SeriesCategory::class.java, it)
            }
        } catch (e: CancellationException) {
            // Rethrowing keeps coroutine cancellation from being turned into an empty list.
            throw e
        } catch (e: Exception) {
            // Ante un error se devuelve una lista vacía.
            emptyList()
        }
    }
}
