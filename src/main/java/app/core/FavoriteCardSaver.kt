package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.tarjetas.TvTarjetasActivity

internal suspend fun TvTarjetasActivity.saveFavoriteCard(stream: LiveStream) {
    try {
        // Any exception from recordView is swallowed here.
        ChannelLayout.recordView(this, prefs, stream.streamId)
    } catch (e: Exception) {
    }
}
