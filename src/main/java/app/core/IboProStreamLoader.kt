package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.ibopro.TvIboProActivity

class IboProStreamLoader(
    private val activity: TvIboProActivity,
    private val stream: LiveStream
) {
    /**
     * Any exception from recording the view is swallowed, so the caller never sees it.
     */
    suspend fun load() {
        try {
            ChannelLayout.recordView(
                activity,
                activity.prefs,
                stream.streamId
            )
        } catch (e: Exception) {
            // Failures are ignored.
        }
    }
}
