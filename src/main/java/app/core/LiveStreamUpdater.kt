package app.core

import com.lantatix.canales.LiveTvActivity
import com.lantatix.canales.model.LiveStream

// Pasa el stream abierto y las preferencias de la actividad a ChannelLayout; cualquier error, también la cancelación, se ignora.
suspend fun LiveTvActivity.liveStreamUpdater(stream: LiveStream) {
    try {
        // Read inside try, so a failure reading prefs is ignored too.
        val settings = prefs
        ChannelLayout.recordView(this, settings, stream.streamId)
    } catch (e: Exception) {
    }
}
