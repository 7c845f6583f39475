package app.core

import com.lantatix.canales.model.LiveStream
import java.util.concurrent.CancellationException

suspend fun loadEpgFor(screen: LiveChannelsScreen, stream: LiveStream) {
    // A failed fetch still updates the screen, with an empty list.
    val epg = try {
        ApiRepository.fetchEpg(screen.settings.user, screen.settings.pass, stream.streamId)
    } catch (ce: CancellationException) { throw ce } catch (_: Exception) { emptyList() }
    // Solo se aplica si el canal mostrado sigue siendo el mismo.
    if (screen.currentStream?.streamId == stream.streamId) {
        screen.showPrograms(epg)
    }
}
