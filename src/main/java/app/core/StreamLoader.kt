/*
 * Fetches live streams with the stored user and password, treating any non-cancellation failure as
 * an empty list. If the view is still resumed, it plays the last-played stream, or the first one
 * if that id is not found. StreamLoader wraps this call as a coroutine body.
 */
package app.core

import com.lantatix.canales.model.LiveStream
import java.util.concurrent.CancellationException

suspend fun ProLobbyView.loadStreams() {
    val all: List<LiveStream> = try {
        ApiRepository.getLiveStreams(settings.getUser(), settings.getPass())
    } catch (e: CancellationException) {
        throw e
    } catch (_: Exception) {
        emptyList()
    }
    // When the view is no longer resumed, the fetched list is discarded.
    if (!resumed || all.isEmpty()) return
    // all.first() cannot throw here because the empty case has already returned.
    val resume = all.firstOrNull { it.streamId == settings.getLastStream() }
        ?: all.first()
    channelTab.text = resume.name.trim()
    altStream = false
    ProLobbyView.playStream(this, resume)
}

/** The coroutine body that ProLobbyView.loadLobby launches: runs [loadStreams] on the view. */
class StreamLoader(
    private val view: ProLobbyView,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The scope argument goes unused; only the view's loadStreams runs.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = view.loadStreams()
}
