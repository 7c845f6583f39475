/*
 * Keeps the last channel bundle (categories, live streams and extras) for one user and host, and
 * runs every load under a mutex so concurrent callers wait instead of fetching in parallel. A call
 * returns the stored bundle while it is fresh for the same key and no refresh is forced; otherwise
 * it fetches all three lists and replaces the stored bundle.
 */
package app.core

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object ChannelCacheRepository {
    private val mutex = Mutex()

    @Volatile
    private var cachedValue: AccountData2? = null

    suspend fun loadChannelList(settings: SettingsStore, forceRefresh: Boolean): AccountData2 {
        mutex.withLock {
            // User and host together form the key, so a change to either one misses the cache. For
            // example, user "u1" on host "h1" gives "u1@h1".
            val key = settings.getUser() + "@" + HostCache.host
            val now = System.currentTimeMillis()
            var holder = cachedValue
            if (holder != null) {
                var entry: AccountData2? = holder
                // La caché vale 15 minutos para el mismo usuario y servidor
                if (forceRefresh || holder.key != key || now - holder.timestamp >= 900000) {
                    entry = null
                }
                if (entry != null) {
                    return entry
                }
            }

            // If either of these calls throws, the exception leaves the lock and the previous
            // bundle stays in place, because cachedValue is set only after all fetches succeed.
            val list = ApiRepository.getLiveCategories(settings.getUser(), settings.getPass())
            val list2 = ApiRepository.getLiveStreams(settings.getUser(), settings.getPass())
            val list3 = ApiRepository.fetchExtras() ?: ApiRepository.fetchFallbackExtras() ?: emptyList()

            val value = AccountData2(
                key,
                now,
                list2,
                list,
                list3
            )
            cachedValue = value
            return value
        }
    }
}
