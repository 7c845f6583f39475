/*
 * Fetches the programme guide for one live stream using the user and password stored in
 * `activity.prefs`; any failure other than cancellation yields an empty list.
 */
package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.facil.TvFacilActivity
import java.util.concurrent.CancellationException

// Load programs for this stream
suspend fun loadStreamPrograms(activity: TvFacilActivity, stream: LiveStream) {
    val programs = try {
            ApiRepository.fetchEpg(
                activity.prefs.getUser(),
                activity.prefs.getPass(),
                stream.streamId
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            emptyList()
        }
    // The result is applied only if the same stream is still selected, so a late reply cannot
    // overwrite a newer selection.
    if (activity.selectedStream?.streamId == stream.streamId) {
        activity.currentPrograms = programs
        activity.refreshOverlay()
    }
}
