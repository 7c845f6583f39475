package app.core

import com.lantatix.canales.model.Series

private suspend fun seriesLoad(genre: String, year: String): List<Series> {
    ApiRepository.cachedSeries?.let { return it }
    ApiRepository.loadCache(Series::class.java, "series.json")?.let {
        ApiRepository.cachedSeries = it
        return it
    }
    val result = UiUtils2.BTN_Y.client().api.getSeries(genre, year)
        .filter { it.seriesId > 0L && !it.name.isBlank() }
    ApiRepository.cachedSeries = result
    ApiRepository.saveCache("series.json", Series::class.java, result)
    return result
}
