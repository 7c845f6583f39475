package app.core

import kotlinx.coroutines.CoroutineScope

import com.lantatix.canales.model.LiveStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext

/**
 * Loads the data of one channel while holding a shared permit, stores it in
 * the cache and then runs [StreamScopeAction] on the main thread. The channel
 * is always removed from the pending set afterwards.
 */
class StreamCacheLoader(
    private val prefs: SettingsStore,
    private val stream: LiveStream,
    private val onLoaded: (Long) -> Unit,
) : suspend (CoroutineScope) -> Unit {

    /** The form launched from Java coroutine code, which passes the completion slot (null) too. */
    constructor(prefs: SettingsStore, stream: LiveStream, onLoaded: (Long) -> Unit, completion: kotlin.coroutines.Continuation<*>?) : this(prefs, stream, onLoaded)

    /** Runs as a coroutine body. */
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        val id = stream.streamId
        try {
            // The shared permit caps concurrent fetches across loaders and is held only while
            // fetching.
            val epg = LiveUtils.limitedDispatcher.withPermit {
                @Suppress("UNCHECKED_CAST")
                withContext(Dispatchers.IO, EpgFetcher2(prefs.user, prefs.pass, id, null) as suspend CoroutineScope.() -> List<EpgEntry>)
            }
            // The check runs before inserting, so the cache holds at most 3001 entries.
            val filled = LiveUtils.cache.size
            // Clear the cache once it holds more than 3000 channels.
            if (filled > 3000) LiveUtils.cache.clear()

            // Empty results expire after 10 minutes, others after 30.
            LiveUtils.cache[id] = CacheEntry(
                System.currentTimeMillis() + if (epg.isEmpty()) 600_000L else 1_800_000L,
                epg
            )
            // onLoaded always runs on the main thread.
            withContext(Dispatchers.Main) { StreamScopeAction(onLoaded, stream).run() }
        } finally {
            // Runs even if the fetch throws or is cancelled, so the channel can be requested
            // again.
            LiveUtils.pendingIds.remove(id)
        }
    }
}
