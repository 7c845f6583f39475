/*
 * Keeps one in-memory snapshot of an account's live categories, channels and extra entries, and
 * derives from it the streams the user may see. loadCached hands back the stored snapshot while it
 * is still valid for the current account, and refreshes it otherwise. filterStreams then narrows a
 * snapshot by the adult-content and hidden-category settings.
 */
package app.core

import com.lantatix.canales.model.LiveCategory
import com.lantatix.canales.model.LiveStream
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object LiveStreamRepository {

    /**
     * Serializes refreshes so that concurrent callers wait for one fetch, and a later caller then
     * finds the new snapshot in the cache.
     */
    private val mutex = Mutex()
    @Volatile
    @JvmField var cache: AccountSnapshot? = null

    suspend fun loadCached(prefs: SettingsStore, force: Boolean): AccountSnapshot {
        mutex.withLock {
            // The key combines user and host, so a change of either makes the stored snapshot
            // miss.
            val accountId = "${prefs.user}@${HostCache.host}"
            var outerCache = cache
            val now = System.currentTimeMillis()
            // The cache is valid for 15 minutes per account.
            if (outerCache != null && !force && outerCache.accountId == accountId && now - outerCache.timestamp < 900_000L) {
                return outerCache
            }
            // If any fetch throws, the exception leaves the lock and the previous cache stays in
            // place.
            val channels = ApiRepository.getLiveStreams(prefs.user, prefs.pass)
            val cats = ApiRepository.getLiveCategories(prefs.user, prefs.pass)
            // Extras fall back to the second source, then to an empty list, so a missing extras
            // feed never fails the load.
            val entries = ApiRepository.fetchExtras()
                ?: ApiRepository.fetchFallbackExtras()
                ?: emptyList()
            val cached = AccountSnapshot(accountId, now, cats, channels, entries)
            cache = cached
            return cached
        }
    }

    fun filterStreams(prefs: SettingsStore, c: AccountSnapshot): List<LiveStream> {
        val adultOff = AdultContentFilter.isAdultFilterEnabled(prefs)
        // Hidden names are compared against the uppercased formatted category name, so entries in
        // this set must already be uppercase.
        val hidden = prefs.hiddenCategories

        @Suppress("UNCHECKED_CAST")
        val visibleCatIds = (c.categories as List<LiveCategory>)
            .asSequence()
            .filter { !adultOff || !AdultContentFilter.containsAdultKeyword(it.categoryName) }
            .filter { TextFormat.format(it).uppercase() !in hidden }
            .map { it.categoryId }
            .toSet()

        // Channels pass only if their category survived; a null categoryId becomes "" and matches
        // only a category whose id is "".
        @Suppress("UNCHECKED_CAST")
        val allStreams = (c.channels as List<LiveStream>)
            .asSequence()
            .filter { (it.categoryId ?: "") in visibleCatIds }
            .filter { !adultOff || !AdultContentFilter.containsAdultKeyword(it.name) }
            .toList() +
            (c.entries as List<Pair<String, LiveStream>>)
                .asSequence()
                .filter {
                    // Extra entries skip the category check and face only the adult filter, on
                    // both their label and the stream name.
                    !adultOff ||
                        (!AdultContentFilter.containsAdultKeyword(it.first) &&
                            !AdultContentFilter.containsAdultKeyword(it.second.name))
                }
                .map { it.second }

        // distinctBy keeps the first occurrence, so a channel wins over an extra entry with the
        // same streamId.
        return allStreams.distinctBy { it.streamId }
    }

    // Drops a leading symbol prefix that is separated from the name by a double space.
    fun normalizeName(n: String): String {
        val trimmed = n.trim()
        val firstChar = trimmed.firstOrNull()
        // For example, "★  News" becomes "News"; without a double space, substringAfter returns
        // the whole string, so "★News" stays as it is.
        if (firstChar != null && !firstChar.isLetterOrDigit()) {
            return trimmed
                .substringAfter("  ")
                .trim()
        }
        return trimmed
    }

}
