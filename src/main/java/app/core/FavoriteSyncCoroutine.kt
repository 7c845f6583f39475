package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.rqtv.TvRqActivity

/** Registra el canal mediante ChannelLayout; cualquier error se ignora. */
internal suspend fun syncFavorite(activity: TvRqActivity, channel: LiveStream) {
    // Any Exception from recordView is dropped, so the caller continues with no log.
    try {
        ChannelLayout.recordView(activity, activity.prefs, channel.streamId)
    } catch (e: Exception) {
    }
}
