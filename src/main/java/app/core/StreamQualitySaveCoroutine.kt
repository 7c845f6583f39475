/*
 * Reports a played stream with the device code, id, name, category and the fixed value "auto".
 * Cancellation propagates, and other exceptions are swallowed so that reporting failures do not
 * reach the caller.
 */
package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.facil.TvFacilActivity
import java.util.concurrent.CancellationException

object StreamQualitySaveCoroutine {
    suspend fun StreamQualitySaveCoroutine(activity: TvFacilActivity, stream: LiveStream, category: String) {
        try {
            ApiRepository.reportStream(activity.prefs.getDeviceCode(), stream.streamId, stream.name, category, "auto")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Reporting failures are ignored
        }
    }
}
