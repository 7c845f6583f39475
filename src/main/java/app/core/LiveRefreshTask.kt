package app.core

import com.lantatix.canales.model.LiveCategory
import com.lantatix.canales.model.LiveStream
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The idle refresh of the live lists (PeriodicTask kind 0, once live.json is 15 minutes old):
 * categories and channels are asked again from the panel and replace the kept copies in memory
 * and on disk. The next idle check is then scheduled by DelayedTask2 kind 0: in 2 hours after a
 * refresh, in 5 minutes after a failure.
 */
class LiveRefreshTask(
    private val user: String,
    private val pass: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val refreshed = try {
            val service = ApiRepository.getService()
            val categories = service.getLiveCategories(user, pass)
            val streams = service.getLiveStreams(user, pass)
            ApiRepository.liveCategories = categories
            ApiRepository.live = streams
            withContext(Dispatchers.IO) {
                ApiRepository.saveList("live_cats.json", LiveCategory::class.java, categories)
                ApiRepository.saveList("live.json", LiveStream::class.java, streams)
            }
            true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            false
        }
        AppLifecycleTracker.mainHandler.post(DelayedTask2(0, refreshed))
    }
}
