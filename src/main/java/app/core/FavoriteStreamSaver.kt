package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.flujo.TvFlujoActivity

internal suspend fun TvFlujoActivity.saveFavorite(stream: LiveStream) {
    try {
        // Any exception from recordView is swallowed here.
        ChannelLayout.recordView(this, prefs, stream.streamId)
    } catch (e: Exception) {
    }
}
