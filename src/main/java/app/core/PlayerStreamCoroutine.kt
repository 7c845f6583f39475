package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.worldtv.PlayerVivoWt
import kotlinx.coroutines.CoroutineScope

// Coroutine body that reports the played stream together with the device code.
fun playerStreamCoroutine(player: PlayerVivoWt, stream: LiveStream): suspend CoroutineScope.() -> Unit = {
    try {
        // CancellationException is an Exception, so coroutine cancellation is swallowed here too.
        ApiRepository.reportStream(player.prefs.getDeviceCode(), stream.streamId)
    } catch (e: Exception) {
        // Failures are ignored; playback goes on.
    }
}
