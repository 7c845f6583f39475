/*
 * Reports a stream to the API with the device code, stream id, name, extra text and the source
 * "auto", and discards any failure except cancellation.
 */
package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.rqtv.TvRqActivity
import java.util.concurrent.CancellationException

class StreamSaveJob(
    private val activity: TvRqActivity,
    private val stream: LiveStream,
    private val extra: String,
) {
    suspend fun run() {
        try {
            ApiRepository.reportStream(activity.prefs.deviceCode, stream.streamId, stream.name, extra, "auto")
        } catch (e: CancellationException) {
            // Rethrowing lets cancellation of the coroutine propagate instead of being swallowed
            // with other errors.
            throw e
        } catch (ignored: Exception) {
            // Failures while reporting the stream are ignored
        }
    }
}
