/*
 * Fetches the program guide for one stream, caches it under the stream id, and redraws the info
 * panel and that channel's row only if that stream is still the current one.
 */
package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.latino.TvLatinoActivity
import kotlinx.coroutines.CancellationException

internal suspend fun TvLatinoActivity.loadGuideFor(stream: LiveStream) {
    val epg = try {
        ApiRepository.fetchEpg(prefs.getUser(), prefs.getPass(), stream.streamId)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        emptyList()
    }
    guideCache[stream.streamId] = epg

    if (currentStream?.streamId == stream.streamId) {
        renderInfo()
        // Pide actualizar la guía en pantalla
        val index = channels.indexOfFirst { it.streamId == stream.streamId }
        if (index >= 0) {
            adCanales.notifyItemChanged(index)
        }
    }
}
