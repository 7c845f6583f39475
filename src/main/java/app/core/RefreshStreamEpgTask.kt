/*
 * Reports the stream id with the device code, swallowing every exception, cancellation included.
 */
package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.ryzen.TvRy

suspend fun refreshStreamEpgTask(screen: TvRy, stream: LiveStream) {
            try {
                ApiRepository.reportStream(screen.prefs.deviceCode, stream.streamId)
            } catch (_: Exception) {
            }
        }
