package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.appletv.TvAppleActivity

/**
 * [StreamPrefsCoroutine] registra el [LiveStream] seleccionado en las
 * preferencias de [TvAppleActivity], ignorando cualquier error.
 */
@Suppress("FunctionName")
suspend fun StreamPrefsCoroutine(host: TvAppleActivity, stream: LiveStream) {
    try {
        // Any exception from recording is dropped, so selecting a stream never fails here.
        ChannelLayout.recordView(host, host.prefs, stream.streamId)
    } catch (e: Exception) {}
}
