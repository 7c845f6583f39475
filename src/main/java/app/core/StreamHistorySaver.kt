package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.ibo.VivoIboActivity
import kotlinx.coroutines.CancellationException

/**
 * Sends the played stream to ApiService.saveHistory().
 *
 * @param activity        actividad que origina el evento
 * @param stream          LiveStream activo (para obtener streamId y name)
 * @param source          tag de origen del evento
 */
class StreamHistorySaver(
    private val activity: VivoIboActivity,
    private val stream: LiveStream,
    private val source: String,
) {
    /**
     * Llama a ApiService.saveHistory(); los errores se ignoran salvo la cancelación.
     */
    suspend fun save() {
        try {
            ApiRepository.reportStream(
                activity.prefs.getDeviceCode(),
                stream.streamId,
                stream.name,
                source,
                "auto",
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown; any other failure is dropped so saving history never fails
            // the caller.
            throw e // respetar contrato de cancelación
        } catch (ignored: Exception) {
            // No lanzar
        }
    }
}
