package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.elite2.TvE2

/** Hands the stream's id to the view history ([ChannelLayout.recordView]); failures are ignored. */
class LiveStreamResumeLambda(val service: TvE2, val stream: LiveStream) {
    suspend fun resume() {
      // Any exception from reading prefs or recording is swallowed, so resume never throws it.
      try {
          val account = service.prefs
          val streamId = stream.streamId
          ChannelLayout.recordView(service, account, streamId)
        } catch (ignored: Exception) {
        }
    }
}
