/*
 * Fetches guide entries for one stream while holding a permit from the shared limiter, running the
 * fetch on the IO dispatcher. It stores the entries in the shared list cache with an expiry, then
 * calls the callback on Main. The stream id is removed from the active keys in finally, so
 * failures and cancellation free it too.
 */
package app.core

import kotlinx.coroutines.CoroutineScope

import com.lantatix.canales.model.LiveStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext

class StreamCacheWriter(
    private val prefs: SettingsStore,
    private val stream: LiveStream,
    private val callback: (LiveStream) -> Unit
) : suspend (CoroutineScope) -> Unit {

    /** The form launched from Java coroutine code, which passes the completion slot (null) too. */
    constructor(prefs: SettingsStore, stream: LiveStream, callback: (LiveStream) -> Unit, completion: kotlin.coroutines.Continuation<*>?) : this(prefs, stream, callback)

    /** Runs as a coroutine body. */
    override suspend fun invoke(scope: CoroutineScope) = write()

    suspend fun write() {
        val streamId = stream.streamId
        try {
            // The permit covers only the fetch, which bounds how many fetches run at once. An
            // exception here skips caching and the callback.
            val entries = EpgUtils.limiter.withPermit {
                val us = prefs.user
                val pw = prefs.pass
                @Suppress("UNCHECKED_CAST")
                withContext(Dispatchers.IO, EpgFetcher2(us, pw, streamId, null) as suspend CoroutineScope.() -> List<EpgEntry>)
            }
            val map = EpgUtils.listCache
            // There is no per-entry eviction: above 3000 entries, the whole cache is cleared
            // before the new entry is inserted.
            if (map.size > 3000) {
                map.clear()
            }
            // Las listas vacías caducan a los 10 minutos, las demás a los 30.
            val duration = if (entries.isEmpty()) 600000L else 1800000L
            // Stores an absolute deadline, for example now plus 600000 ms for an empty list.
            map[streamId] = CacheEntry(System.currentTimeMillis() + duration, entries)
            withContext(Dispatchers.Main) {
                callback(stream)
            }
        } finally {
            EpgUtils.activeKeys.remove(streamId)
        }
    }
}
