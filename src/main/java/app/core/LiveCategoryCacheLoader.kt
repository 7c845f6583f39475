/*
 * Refreshes the shared live-category list, fetching it at most once a minute through a timestamp
 * kept on ApiRepository and saving the result to live_cats.json. After that, if the repository
 * cache is 110 minutes old or more, it re-authenticates on the IO dispatcher and checks whether
 * the cache age dropped. Listeners are notified when either step counts as success. The return
 * value reports only the category step.
 */
package app.core

import com.lantatix.canales.model.LiveCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LiveCategoryCacheLoader(
    private val categoryId: String,
    private val username: String
) {
    /**
     * 6,600,000 ms is 110 minutes.
     */
    private val cacheDurationMs = 6_600_000L

    suspend fun load(): Boolean {
        var silCargado = false
        ApiRepository.ensureAccount(categoryId, HostCache.host)
        // categories fetched less than a minute ago are not fetched again
        if (System.currentTimeMillis() - ApiRepository.lastCategoryFetch < 1000L * 60) {
            silCargado = true
        } else {
            try {
                // Stamped before the request, so calls arriving within the next minute skip the
                // fetch while this one runs.
                ApiRepository.lastCategoryFetch = System.currentTimeMillis()
                ApiRepository.authenticate(categoryId, username)
                ApiRepository.liveCategories = ApiRepository.normalizeLiveCategories(
                    ApiRepository.getService().getLiveCategories(categoryId, username)
                )
                ApiRepository.saveList("live_cats.json", LiveCategory::class.java, ApiRepository.liveCategories!!)
                silCargado = true
            } catch (e: Exception) {
                // Clearing the stamp on failure lets the very next call try again at once.
                ApiRepository.lastCategoryFetch = 0
            }
        }
        var refreshed = false
        if (ApiRepository.cacheAge() >= cacheDurationMs) {
            withContext(Dispatchers.IO) {
                ApiRepository.authenticate(categoryId, username)
            }
            refreshed = ApiRepository.cacheAge() < cacheDurationMs
        }
        if (silCargado || refreshed) ApiRepository.notifyUpdated(refreshed)

        return silCargado
    }
}
