/*
 * Fetches VOD categories and returns any thrown exception as a failed Result.
 */
package app.core

import com.lantatix.canales.model.VodCategory

class FetchListLambda(private val apiHost: String, private val apiKey: String) {
    suspend fun fetch(): Result<List<VodCategory>> =
        runCatching {
            ApiRepository.getVodCategories(apiHost, apiKey)
        }
}
