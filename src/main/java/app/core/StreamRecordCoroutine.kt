/*
 * Reports the playing stream from LivePlayerActivity, tagged "auto"; cancellation propagates and
 * other errors are swallowed.
 */
package app.core

import com.lantatix.canales.model.LiveStream

suspend fun streamRecordCoroutine(activity: LivePlayerActivity, stream: LiveStream, source: String) {
            try {
                ApiRepository.reportStream(activity.prefs.getDeviceCode(), stream.streamId, stream.name, source, "auto")
            } catch (e: Exception) {
                if (e is kotlinx.coroutines.CancellationException) throw e
            }
}
