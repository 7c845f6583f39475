/*
 * Reports one live stream to the API with the device code, stream id, name, the given string and
 * "auto". Failures are swallowed, but cancellation is rethrown so the calling coroutine still
 * stops.
 */
package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.ibopro.TvIboProActivity
import java.util.concurrent.CancellationException

class LiveStreamPrefSaver(
    private val activity: TvIboProActivity,
    private val s: LiveStream,
    private val m: String
) {
    suspend fun save() {
        try {
            ApiRepository.reportStream(activity.prefs.deviceCode, s.streamId, s.name, m, "auto")
        } catch (e: Exception) {
            if (e is CancellationException) throw e
        }
    }
}
