package app.core

import com.lantatix.canales.temas.ryzen.TvRy
import java.util.concurrent.CancellationException
import com.lantatix.canales.model.LiveStream
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal class ChannelLoadTask(
    private val c: TvRy,
    private val categories: ArrayList<*>,
    private val hiddenCategories: Set<Long>
) {
    suspend fun load() {
        try {
            // The guide of each stream not cached yet, into the cache the screen reads (ScheduleCache).
            coroutineScope {
                for (s in categories.filterIsInstance<LiveStream>()) if (EpgUtils.isEpgOnly(s) && ScheduleCache.getCachedList(s.streamId) == null && ScheduleCache.activeKeys.add(s.streamId))
                    launch { StreamInfoCacheTask(c.getPrefs(), s, ActionCallback3(hiddenCategories, 7, c)).run() }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops; every other loading error is
            // swallowed.
            throw e
        } catch (e: Exception) {
            // Loading errors are ignored
        }
    }
}
