/*
 * Loads live streams, categories and extra stream pairs from ApiRepository and keeps one cached
 * snapshot per user and host, and filterChannels narrows such a snapshot to the streams that may
 * be shown. The cache and the mutex sit in the companion object, so every instance shares them.
 * The mutex makes overlapping fetches run one after another, so a second caller waits and can then
 * reuse the first caller's result.
 */
package app.core

import com.lantatix.canales.model.LiveStream
import java.util.Locale
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ChannelRepository3 {

    suspend fun fetchChannels(prefs: SettingsStore, forceRefresh: Boolean): ChannelCache {
        mutex.withLock {
            val key = "${prefs.getUser()}@${HostCache.host}"  // incluye usuario y host
            val now = System.currentTimeMillis()
            val current = cache

            // La caché vale 15 minutos para el mismo usuario y host
            if (current != null && !forceRefresh
                && current.key == key
                && now - current.timestamp < 900000L
            ) {
                return current
            }

            val live = ApiRepository.getLiveStreams(prefs.getUser(), prefs.getPass())
            val cats = ApiRepository.getLiveCategories(prefs.getUser(), prefs.getPass())
            // When the primary extras source returns null the fallback is tried, and if that is
            // null too the snapshot holds no pairs.
            val pairs = ApiRepository.fetchExtras() ?: ApiRepository.fetchFallbackExtras() ?: emptyList()

            val fresh = ChannelCache(
                key = key,
                timestamp = now,
                categories = cats,
                streams = live,
                pairs = pairs
            )
            // Storing the result before returning lets later calls with the same key reuse it
            // until the window expires.
            cache = fresh
            return fresh
        }
    }

    companion object {
        /**
         * Volatile makes a write here visible to threads that read the cache without taking the
         * mutex.
         */
        @Volatile
        var cache: ChannelCache? = null

        val instance = ChannelRepository3()

        private val mutex = Mutex()

        fun filterChannels(prefs: SettingsStore, data: ChannelCache): List<LiveStream> {
            val adultEnabled = AdultContentFilter.isAdultFilterEnabled(prefs)
            val hidden = prefs.getHiddenCategories()

            val visibleCats = data.categories.filter { c ->
                val byAdult = adultEnabled && AdultContentFilter.containsAdultKeyword(c.categoryName)
                // Names are uppercased with Locale.ROOT, so only hidden entries stored in
                // uppercase can match.
                val byPref = hidden.contains(c.categoryName.uppercase(Locale.ROOT))
                !byAdult && !byPref
            }
            val visibleIds = visibleCats.map { it.categoryId }.toSet()

            // A stream with a null categoryId is tested as an empty string, so it stays only if
            // some visible category has an empty id.
            val byCatStreams = data.streams
                .filter { (it.categoryId ?: "") in visibleIds }
                .filter { !adultEnabled || !AdultContentFilter.containsAdultKeyword(it.name) }
            // Pairs skip the category filter and are checked only for adult keywords in both the
            // pair's text and the stream name.
            val byPairs = data.pairs
                .filter { !adultEnabled || (!AdultContentFilter.containsAdultKeyword(it.first) &&
                    !AdultContentFilter.containsAdultKeyword(it.second.name)) }
                .map { it.second }

            // distinctBy keeps the first occurrence, so a category stream wins over a pair stream
            // with the same streamId.
            return (byCatStreams + byPairs).distinctBy { it.streamId }
        }
    }
}
