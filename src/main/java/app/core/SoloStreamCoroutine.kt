/*
 * Records a view of the stream through ChannelLayout for TvSoloActivity, discarding any exception.
 */
package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.solotv.TvSoloActivity

suspend fun soloStreamCoroutine(activity: TvSoloActivity, stream: LiveStream) {
        try {
            ChannelLayout.recordView(activity, activity.prefs, stream.streamId)
        } catch (e: Exception) { /* silencioso */ }
}
