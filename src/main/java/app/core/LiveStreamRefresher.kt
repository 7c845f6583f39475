package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.ryzen.TvRy

class LiveStreamRefresher(private val ryzenScreen: TvRy, private val stream: LiveStream) {
    suspend fun refresh() {
        try {
            // Any failure to record the view is swallowed and never reaches the caller.
            ChannelLayout.recordView(ryzenScreen, ryzenScreen.prefs, stream.streamId)
        } catch (e: Exception) {
            // Failures are ignored.
        }
    }
}
