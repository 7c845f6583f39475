/*
 * Loads the live-TV catalog for the current account and caches it for fifteen minutes, keyed by
 * user and host, then filters it for display. loadCatalog runs under one mutex and returns the
 * cached snapshot unless a refresh is forced, the snapshot is stale, or it belongs to another
 * account. Otherwise it fetches streams, categories and extras and replaces the cache.
 * filterStreams then drops hidden or adult categories and adult-named items, and merges regular
 * and extra streams.
 */
package app.core

import com.lantatix.canales.model.LiveCategory
import com.lantatix.canales.model.LiveStream
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.Locale

internal object LiveStreamRepository2 {
    @JvmField
    val lock = Mutex()

    @Volatile
    @JvmField
    var cachedCatalog: AccountSnapshot? = null

    suspend fun loadCatalog(prefs: SettingsStore, forceRefresh: Boolean): AccountSnapshot {
        return lock.withLock {
            val user = prefs.user
            val pass = prefs.pass
            // For example "bob@host", so switching user or host makes the cached snapshot miss.
            val cacheKey = "$user@${HostCache.host}"
            val now = System.currentTimeMillis()

            // Function to check if cache is valid
            fun getValidCache(): AccountSnapshot? {
                val cached = cachedCatalog
                // 15 * 60 * 1000 = 900000 ms, so a snapshot taken at t=0 is reused until t=899999.
                return if (cached != null && !forceRefresh && cached.accountId == cacheKey && now - cached.timestamp < 15 * 60 * 1000) {
                    cached
                } else {
                    null
                }
            }

            // Return cached catalog if valid
            getValidCache()?.let { return@withLock it }

            // Fetch new catalog
            val streams = ApiRepository.getLiveStreams(user, pass)
            val categories = ApiRepository.getLiveCategories(user, pass)

            // If both extras sources return null, an empty list is used.
            val particular = ApiRepository.fetchExtras()
                ?: ApiRepository.fetchFallbackExtras()
                ?: emptyList()

            val response = AccountSnapshot(
                cacheKey,
                now,
                categories,
                streams,
                particular
            )

            // The cache is replaced only after every fetch returns, so a thrown error leaves the
            // old snapshot in place.
            cachedCatalog = response
            response
        }
    }

    // Filters the channel list based on categories and adult content settings
    fun filterStreams(prefs: SettingsStore, response: AccountSnapshot): List<LiveStream> {
        val blockAdult = AdultContentFilter.isAdultFilterEnabled(prefs)
        val currentHiddenList = prefs.getHiddenCategories()
        @Suppress("UNCHECKED_CAST")
        val validCategories = (response.categories as List<LiveCategory>).filter { category ->
            val blocked = blockAdult && AdultContentFilter.containsAdultKeyword(category.categoryName)
            !blocked && !currentHiddenList.contains(TextFormat.format(category).uppercase(Locale.ROOT))
        }.mapTo(mutableSetOf()) { it.categoryId }

        @Suppress("UNCHECKED_CAST")
        val validStreams = (response.channels as List<LiveStream>)
            .asSequence()
            .filter { validCategories.contains(it.categoryId.orEmpty()) }
            .filterNot { blockAdult && AdultContentFilter.containsAdultKeyword(it.name) }
            .toList()

        @Suppress("UNCHECKED_CAST")
        val validParticular = (response.entries as List<Pair<String, LiveStream>>)
            .asSequence()
            .filterNot { (category, stream) ->
                blockAdult && (AdultContentFilter.containsAdultKeyword(category) || AdultContentFilter.containsAdultKeyword(stream.name))
            }
            .map { it.second }
            .toList()

        // distinctBy keeps the first occurrence, so a regular stream wins over an extra with the
        // same streamId.
        return (validStreams + validParticular)
            .distinctBy { it.streamId }
    }
}
