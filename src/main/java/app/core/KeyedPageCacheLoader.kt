/*
 * Builds a ProviderAccount for the user in a SettingsStore and keeps the last one in memory, keyed
 * by user and HostCache.host. The mutex lets only one call run at a time, so callers arriving
 * after expiry wait and then reuse the single refreshed result.
 */
package app.core

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object KeyedPageCacheLoader {
    @JvmField @Volatile var cachedPage: ProviderAccount? = null
    private val dispatcher = Mutex()

    suspend fun fetchPagesForKey(settings: SettingsStore, force: Boolean): ProviderAccount {
        return dispatcher.withLock {
            val cacheKey = "${settings.user}@${HostCache.host}"
            val now = System.currentTimeMillis()

            // Cached pages are reused for 15 minutes unless a refresh is forced
            val snapshot = cachedPage
            // A null cache gives false; with a stored time of 1000, a call at 900999 reuses it,
            // while one at 901000 refetches.
            val isCacheValid = snapshot?.let {
                !force &&
                        it.account == cacheKey &&
                        now - it.expiry < 900000L
            } ?: false

            if (isCacheValid && snapshot != null) {
                return@withLock snapshot
            }

            val liveDeferred  = ApiRepository.getLiveStreams(settings.user, settings.pass)
            val vodDeferred   = ApiRepository.getLiveCategories(settings.user, settings.pass)
            val altEntriesDef = ApiRepository.fetchExtras()

            val channelPages = liveDeferred
            val vodPages     = vodDeferred
            // Extras fall back to fetchFallbackExtras and then to an empty list, so the snapshot's
            // extras entry is never null.
            val lpages       = altEntriesDef ?: (ApiRepository.fetchFallbackExtras() ?: emptyList())

            val profileDatum = ProviderAccount(cacheKey, now, vodPages, channelPages, lpages)
            cachedPage = profileDatum
            profileDatum
        }
    }
}
