/*
 * Returns series from memory, else from the cached series.json, else from the service, keeping
 * only positive ids and non-blank names. Genre and year reach only the service call.
 */
package app.core

import com.lantatix.canales.model.Series

private suspend fun seriesLoad(genre: String, year: String): List<Series> {
    ApiRepository.series?.let { return it }
    ApiRepository.loadCachedList(Series::class.java, "series.json")?.let {
        ApiRepository.series = it
        return it
    }
    val result = ApiRepository.getService().getSeries(genre, year)
        .filter { it.seriesId > 0L && !it.name.isBlank() }
    ApiRepository.series = result
    ApiRepository.saveList("series.json", Series::class.java, result)
    return result
}
