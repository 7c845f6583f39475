/*
 * Fetches live streams, live categories and extras for the stored user and host, and keeps one
 * cached SearchResult shared by every caller. The Mutex runs calls one at a time, so a caller that
 * waited finds the result the previous caller stored.
 */
package app.core

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal object PlaylistLoader {

    private val dispatcher = Mutex()

    @Volatile
    private var cache: SearchResult? = null

    suspend fun fetchPlaylist(prefs: SettingsStore, forceReload: Boolean): SearchResult {
        dispatcher.withLock {
            val owner = "${prefs.getUser()}@${HostCache.host}"
            val now = System.currentTimeMillis()
            val existing = cache
            // Cached result is reused for 15 minutes for the same user
            if (!forceReload && existing != null && existing.key == owner && now - existing.timestamp < 900000L) {
                return existing
            }
            val peliculas = ApiRepository.getLiveStreams(prefs.getUser(), prefs.getPass())
            val series = ApiRepository.getLiveCategories(prefs.getUser(), prefs.getPass())
            var canales = ApiRepository.fetchExtras()
            // If fetchExtras gives null, the fallback is tried, then an empty list.
            if (canales == null) canales = ApiRepository.fetchFallbackExtras() ?: emptyList()
            val fresh = SearchResult(owner, now, series, peliculas, canales)
            cache = fresh
            return fresh
        }
    }
}
