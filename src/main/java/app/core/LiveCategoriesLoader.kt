package app.core

import com.lantatix.canales.model.LiveCategory

class LiveCategoriesLoader(
    private val accountId: String,
    private val token: String
) {
    /**
     * Checks the memory cache, then the saved file, then the server. File data is normalized and
     * kept in memory.
     */
    suspend fun load(): List<LiveCategory> {
        val categories = ApiRepository.cachedLiveCategories

        categories?.let { return it }
        val normalized = ApiRepository.loadCachedList(LiveCategory::class.java, "live_cats.json")
            ?: return fetchFromServer()

        return ApiRepository.normalizeLiveCategories(normalized).also { ApiRepository.cachedLiveCategories = it }
    }

    private suspend fun fetchFromServer(): List<LiveCategory> {
        // Any failure returns an empty list that is not cached, so the next call tries again.
        return try {
            val categories = ApiService.create().fetchLiveCategories(accountId, token)

            try {
                ApiRepository.normalizeLiveCategories(categories).also {
                    ApiRepository.cachedLiveCategories = it
                    ApiRepository.saveCachedList("live_cats.json", LiveCategory::class.java, it)
                }
            } catch (_: Exception) {
                emptyList()
            }
        } catch (_: Exception) {
            emptyList()
        }
    }
}
