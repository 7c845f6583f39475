package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.xdgo.TvXdgoActivity

import java.util.concurrent.CancellationException

/**
 * Reports the chosen source for [stream]; any failure other than cancellation is ignored.
 */
suspend fun saveStreamSetting(activity: TvXdgoActivity, stream: LiveStream, source: String) {
    try {
        val code = activity.prefs.getDeviceCode()
        val streamId = stream.streamId
        ApiRepository.reportStream(code, streamId, stream.name, source, "auto")
    } catch (e: CancellationException) {
        // Cancellation must propagate so the coroutine actually stops; the catch-all below would
        // otherwise swallow it.
        throw e
    } catch (ignored: Exception) {
    }
}
