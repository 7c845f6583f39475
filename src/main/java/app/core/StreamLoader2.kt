package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.columnas.TvColumnasActivity

/**
 * Loads [stream] for the columns screen; any failure is ignored.
 */
suspend fun TvColumnasActivity.loadStream(stream: LiveStream) {
        // Catches every Exception, including coroutine cancellation; only Errors reach the caller.
        try {
            ChannelLayout.recordView(this, prefs, stream.streamId)
        } catch (e: Exception) {
            // failures are ignored
        }
    }
