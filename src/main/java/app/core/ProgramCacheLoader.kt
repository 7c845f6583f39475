/*
 * Fetches a channel's program list at most once per expiry window, caches it in
 * MatchSyncRepository under a shared mutex, and then calls onLoaded with the channel id.
 */
package app.core

import com.lantatix.canales.model.Programa
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

suspend fun loadProgramCache(
    channelId: Long,
    onLoaded: (Long) -> Unit,
    baseUrl: String,
    tag: String
) {
    // The lock is held for the whole load, including the fetch and the callback
    MatchSyncRepository.mutex.withLock {
        val cached = MatchSyncRepository.cache[channelId]
        // The stored timestamp is an expiry time, so a still-valid entry returns without calling
        // onLoaded.
        if (cached != null && cached.timestamp > System.currentTimeMillis()) return

        if (!MatchSyncRepository.inFlight.add(channelId)) return
        try {
            val programs: List<Programa> = withContext(Dispatchers.IO) {
                @Suppress("UNCHECKED_CAST") (TimedRequestTask(baseUrl, tag, channelId).run() as List<Programa>)
            }
            val now = System.currentTimeMillis()
            // Empty lists expire in 15 minutes, and other lists at the first program's fin capped
            // at 30 minutes, so a program ending in 10 minutes gives a 10-minute entry.
            val expiresAt = if (programs.isEmpty()) now + 900_000L
                            else minOf(programs[0].fin, now + 1_800_000L)
            if (MatchSyncRepository.cache.size >= 4_000) MatchSyncRepository.cache.clear()
            MatchSyncRepository.cache[channelId] = TimestampedList(expiresAt, programs)
        } finally {
            MatchSyncRepository.inFlight.remove(channelId)
        }
        onLoaded(channelId)
    }
}
