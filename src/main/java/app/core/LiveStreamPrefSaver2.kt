package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.stadiomax.TvStadioActivity
import java.util.concurrent.CancellationException

// El registro es best-effort: si falla el endpoint, el error se ignora.
class LiveStreamPrefSaver2(private val a: TvStadioActivity, private val s: LiveStream, private val categoryName: String) {

    // Envía al servidor el canal reproducido.
    suspend fun save() {
        try {
            val p = a.prefs
            ApiRepository.reportStream(
                deviceCode = p.deviceCode,
                streamId = s.streamId,
                streamName = s.name,
                source = categoryName,
                quality ="auto",
            )
        } catch (e: CancellationException) {
            // Cancellation still propagates; any other failure is dropped with no retry or
            // message.
            throw e
        } catch (e: Exception) {
        }
    }
}
