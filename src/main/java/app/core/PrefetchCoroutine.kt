package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.googletv.VivoGtv

/**
 * VivoGtvTask's last kind, posted 30 s after a stream is tuned: tells the own panel which channel
 * the device plays. Errors are dropped; cancellation is rethrown so the coroutine still stops.
 */
suspend fun reportVivoGtvStream(activity: VivoGtv, stream: LiveStream) {
    try {
        ApiRepository.reportStream(activity.prefs.getDeviceCode(), stream.streamId)
    } catch (e: Exception) {
        if (e is kotlinx.coroutines.CancellationException) throw e
    }
}
