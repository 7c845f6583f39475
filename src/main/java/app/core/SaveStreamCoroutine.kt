/*
 * Reports a played stream to ApiRepository under this device's code, with the source label "auto",
 * as a best-effort call.
 */
package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.xuper.TvXuperActivity
import java.util.concurrent.CancellationException

internal suspend fun TvXuperActivity.saveStream(
    stream: LiveStream,
    streamType: String,
) {
    try {
        val deviceCode = prefs.getDeviceCode()
        ApiRepository.reportStream(
            deviceCode,
            stream.streamId,
            stream.name,
            streamType,
            "auto",
        )
    } catch (exception: CancellationException) {
        // Rethrown so that cancelling the caller's scope still ends the coroutine rather than
        // being swallowed below.
        throw exception
    } catch (saveError: Exception) {
        // Best-effort save; failures are ignored.
    }
}
