/*
 * Returns live TV categories, trying the in-memory copy in ApiRepository.liveCategories first,
 * then the saved "live_cats.json" list, then the server. A cached or downloaded list is normalised
 * and stored back in memory, and a downloaded one is also saved to the file.
 */
package app.core

import com.lantatix.canales.model.LiveCategory

class LiveCategoriesLoader(
    private val accountId: String,
    private val token: String
) {
    suspend fun load(): List<LiveCategory> {
        val categories = ApiRepository.liveCategories

        // A non-null in-memory list returns at once, without normalising or touching disk.
        categories?.let { return it }
        val normalized = ApiRepository.loadCachedList(LiveCategory::class.java, "live_cats.json")
            ?: return fetchFromServer()

        return ApiRepository.normalizeLiveCategories(normalized).also { ApiRepository.liveCategories = it }
    }

    private suspend fun fetchFromServer(): List<LiveCategory> {
        // Any failure in the request, normalising or saving gives the caller an empty list rather
        // than an exception.
        return try {
            val categories = ApiRepository.getService().getLiveCategories(accountId, token)

            try {
                ApiRepository.normalizeLiveCategories(categories).also {
                    ApiRepository.liveCategories = it
                    ApiRepository.saveList("live_cats.json", LiveCategory::class.java, it)
                }
            } catch (_: Exception) {
                emptyList()
            }
        } catch (_: Exception) {
            emptyList()
        }
    }
}
