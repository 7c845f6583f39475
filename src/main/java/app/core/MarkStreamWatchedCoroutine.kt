/*
 * Reports a stream by device code and stream id; any exception it throws is swallowed.
 */
package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.crvck.TvCrvckActivity

private suspend fun TvCrvckActivity.markStreamWatched(stream: LiveStream) {
    try {
        ApiRepository.reportStream(prefs.getDeviceCode(), stream.streamId)
    } catch (e: Exception) { /* silencioso */ }
}
