/*
 * Fetches live categories, live streams and extra items for the current user and host, and keeps
 * one combined result in memory. A mutex makes concurrent callers wait, and each then gets either
 * that stored result or a fresh one.
 */
package app.core

import com.lantatix.canales.model.LiveCategory
import com.lantatix.canales.model.LiveStream
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object ListCacheLoader {
    class CachedList(
        val key: String,
        val timeMillis: Long,
        val streams: List<LiveStream>,
        val categories: List<LiveCategory>,
        val items: List<Pair<String, LiveStream>>
    )

    @Volatile private var cached: CachedList? = null
    /**
     * Held for the whole check-and-fetch, so two callers never fetch at the same time.
     */
    private val mutex = Mutex()

    suspend fun loadChannels(prefs: SettingsStore, forceFetch: Boolean): CachedList {
        return mutex.withLock {
            val key = prefs.getUser() + "@" + HostCache.host
            val now = System.currentTimeMillis()
            val current = cached
            // La cache vale 15 minutos para el mismo usuario y servidor
            if (current != null && !forceFetch && key == current.key && (now - current.timeMillis) < 900_000L) {
                return@withLock current
            }
            val user = prefs.getUser()
            val pass = prefs.getPass()
            val categories = ApiRepository.getLiveCategories(user, pass)
            val streams = ApiRepository.getLiveStreams(user, pass)
            // The second extras source is tried only when the first returns null, and an empty
            // list only when both do.
            val vod = ApiRepository.fetchExtras() ?: ApiRepository.fetchFallbackExtras()
                ?: emptyList()
            val fresh = CachedList(key, now, streams, categories, vod)
            cached = fresh
            fresh
        }
    }
}
