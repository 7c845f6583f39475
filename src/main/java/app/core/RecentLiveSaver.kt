package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.latino.TvLatinoActivity
import java.util.concurrent.CancellationException

/** Guarda un canal en recientes (TV en vivo). Debe llamarse en corrutina. */
suspend fun TvLatinoActivity.saveRecentLive(s: LiveStream, medio: String) {
    // CancellationException is rethrown so that coroutine cancellation still propagates. Other
    // exceptions are swallowed.
    try {
        ApiRepository.reportStream(prefs.getDeviceCode(), s.streamId, s.name, medio, "manual")
    } catch (e: CancellationException) { throw e } catch (e: Exception) {
        // se ignora el error
    }
}

/** The coroutine body launched from Java code (which also passes the completion slot, null): [saveRecentLive]. */
class RecentLiveSaver(private val activity: TvLatinoActivity, private val stream: LiveStream, private val medio: String, completion: kotlin.coroutines.Continuation<*>?) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = activity.saveRecentLive(stream, medio)
}
