/*
 * Loads the guide for one stream with the saved credentials. A failed fetch becomes an empty list,
 * while cancellation is rethrown.
 */
package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.tarjetas.TvTarjetasActivity
import java.util.concurrent.CancellationException

class TvTarjetasLoadJob(
    val activity: TvTarjetasActivity,
    val stream: LiveStream
) {
    suspend fun execute() {
        val programs = try {
            ApiRepository.fetchEpg(
                activity.prefs.getUser(),
                activity.prefs.getPass(),
                stream.streamId
            )
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (error: Exception) {
            emptyList()
        }

        // Only a result for the stream that is still current is stored, and the live info is
        // refreshed after the new programs are set.
        if (activity.currentStream?.streamId != stream.streamId) return

        activity.currentPrograms = programs
        activity.updateLiveInfo()
    }
}
