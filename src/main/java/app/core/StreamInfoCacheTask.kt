package app.core

import com.lantatix.canales.model.LiveStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Descarga los eventos del canal, los guarda en caché y quita la clave de las pendientes.
// El candado solo se mantiene durante la descarga.
class StreamInfoCacheTask(
    private val prefs: SettingsStore,
    private val stream: LiveStream,
    private val listener: ActionCallback3,
) {

    suspend fun run() {
        val key = stream.streamId
        try {
            ScheduleCache.limiter.acquire()
            val events: List<EpgEntry>
            try {
                val user = prefs.user
                val pass = prefs.pass
                @Suppress("UNCHECKED_CAST")
                events = withContext(Dispatchers.IO, EpgFetchCoroutine(user, pass, key, null) as suspend CoroutineScope.() -> List<EpgEntry>)
            } finally {
                // liberar siempre, éxito o error.
                ScheduleCache.limiter.release()
            }

            val cache = ScheduleCache.cache
            // Past 3000 entries the whole cache is dropped at once rather than evicted entry by
            // entry.
            if (cache.size > 3000) cache.clear()
            // Empty results expire after 10 minutes, others after 30, so channels without events
            // are fetched again sooner.
            val ttl = if (events.isEmpty()) 10 * 60 * 1000L else 30 * 60 * 1000L
            cache[key] = CacheEntry(System.currentTimeMillis() + ttl, events)

            withContext(Dispatchers.Main) {
                listener.invoke(key)
            }
        } finally {
            // Removed even on failure or cancellation, so the key can be requested again.
            ScheduleCache.activeKeys.remove(key)
        }
    }
}
