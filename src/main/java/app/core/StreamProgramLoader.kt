package app.core

import com.lantatix.canales.model.LiveStream
import java.util.concurrent.CancellationException

internal suspend fun loadStreamProgram(owner: LiveTvScreen, stream: LiveStream) {
    val program = try {
        ApiRepository.fetchEpg(owner.prefs.user, owner.prefs.pass, stream.streamId)
    } catch (e: CancellationException) {
        throw e
    } catch (_: Exception) {
        emptyList()
    }
    // The user may have switched streams meanwhile, so programs for another stream are dropped. A
    // failure shows an empty list.
    if (owner.currentStream?.streamId == stream.streamId) owner.updateProgramInfo(program)
}
