/*
 * Reports a stream's id and name with the device code, the play mode and the fixed value auto.
 */
package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.elite2.TvE2
import java.util.concurrent.CancellationException

suspend fun playStreamTask(
            screen: TvE2,
            stream: LiveStream,
            playMode: String
        ) {
            try {
                ApiRepository.reportStream(
                    screen.prefs.deviceCode,
                    stream.streamId,
                    stream.name,
                    playMode,
                    "auto"
                )
            } catch (e: CancellationException) {
                // Cancellation is rethrown; any other error is dropped and the function returns
                // normally.
                throw e
            } catch (_: Exception) {
            }
        }
