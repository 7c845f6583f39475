/*
 * Fetches the program guide of one live stream with the owner's credentials and passes it to
 * updateProgramInfo. A failed fetch yields an empty list, while cancellation is rethrown.
 */
package app.core

import com.lantatix.canales.model.LiveStream
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun loadStreamProgram(owner: LiveTvScreen, stream: LiveStream) {
    val program = try {
        ApiRepository.fetchEpg(owner.prefs.user, owner.prefs.pass, stream.streamId)
    } catch (e: CancellationException) {
        throw e
    } catch (_: Exception) {
        emptyList()
    }
    // Skips the update if another stream became current while the fetch ran, so a late reply can't
    // overwrite that stream's info.
    if (owner.currentStream?.streamId == stream.streamId) owner.updateProgramInfo(program)
}

/** Coroutine body launched by [LiveTvScreen.loadProgramGuide]; runs [loadStreamProgram]. */
class StreamProgramLoader(
    private val screen: LiveTvScreen,
    private val stream: LiveStream,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadStreamProgram(screen, stream)
}
