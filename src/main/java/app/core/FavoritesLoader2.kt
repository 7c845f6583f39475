/*
 * Fetches EPG programs for a stream and hands them to the activity's info panel only if that
 * stream is still current when the fetch ends.
 */
package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.model.Programa
import com.lantatix.canales.temas.columnas.TvColumnasActivity
import java.util.concurrent.CancellationException

suspend fun TvColumnasActivity.favoritesLoader2(liveStream: LiveStream) {
    val programacion: List<Programa> = try {
        ApiRepository.fetchEpg(this.prefs.user, this.prefs.pass, liveStream.streamId)
    } catch (cancel: CancellationException) {
        throw cancel
    } catch (exc: Exception) {
        // Errors become an empty list, so the panel is still refreshed, with no programs.
        emptyList()
    }
    val current = this.currentStream
    // Drops a late response if the user changed channel while the request was running.
    if (current != null && current.streamId == liveStream.streamId) {
        this.epgPrograms = programacion
        this.updateInfoPanel()
    }
}
