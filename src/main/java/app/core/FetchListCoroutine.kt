/*
 * Wraps the series-category fetch so that failures come back as a Result.
 */
package app.core

import com.lantatix.canales.model.SeriesCategory

suspend fun fetchList(user: String, pass: String): Result<List<SeriesCategory>> {
    return runCatching { ApiRepository.getSeriesCategories(user, pass) }
}
