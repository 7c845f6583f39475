package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.ryzen.TvRy
import kotlin.coroutines.cancellation.CancellationException

class LiveStreamRefresher(private val ryzenScreen: TvRy, private val stream: LiveStream) {
    suspend fun refresh() {
        try {
            // Any failure to record the view, other than cancellation, is swallowed and never reaches the caller.
            ChannelLayout.recordView(ryzenScreen, ryzenScreen.prefs, stream.streamId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Failures are ignored.
        }
    }
}
