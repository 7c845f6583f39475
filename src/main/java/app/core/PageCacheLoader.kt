/*
 * Returns an AccountSnapshot for an account and profile, reusing the one held in memory while it
 * is recent and was built for the same account and HostCache.host. The mutex serializes calls, so
 * the cache field is read and replaced under the lock and concurrent callers share one fetch.
 */
package app.core

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object PageCacheLoader {
    private var cachedPage: AccountSnapshot? = null
    private val dispatcher = Mutex()

    suspend fun fetchPages(account: String, profile: String): AccountSnapshot {
        return dispatcher.withLock {
            // Key pairs the account with HostCache.host, so a prefix change forces a fresh
            // fetch.
            val accountId = "${account}@${HostCache.host}"
            val now = System.currentTimeMillis()

            // Cached pages are reused for 15 minutes for the same account
            val snapshot = cachedPage
            val isCacheValid = snapshot?.let {
                it.accountId == accountId && now - it.timestamp < 900000L
            } ?: false

            if (isCacheValid && snapshot != null) {
                return@withLock snapshot
            }

            val liveDeferred  = ApiRepository.getLiveStreams(account, profile)
            val vodDeferred   = ApiRepository.getLiveCategories(account, profile)
            val entriesDeferred = ApiRepository.fetchExtras()

            val livePages  = liveDeferred
            val vodPages   = vodDeferred
            // With no extras, the old snapshot's entries are kept when it has the same accountId
            // (reached here only once it has expired), otherwise an empty list is used.
            val lpages = entriesDeferred ?: run {
                val c = cachedPage
                if (c != null && c.accountId == accountId) c.entries else emptyList<Any?>()
            }

            val newSnapshot = AccountSnapshot(
                accountId,
                now,
                vodPages,
                livePages,
                lpages
            )
            cachedPage = newSnapshot
            newSnapshot
        }
    }
}
