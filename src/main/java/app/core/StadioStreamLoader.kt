/*
 * Records a view of the stream's id through ChannelLayout.recordView, ignoring any exception it
 * raises.
 */
package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.stadiomax.TvStadioActivity

suspend fun loadStadioStream(
    activity: TvStadioActivity,
    stream: LiveStream,
) {
    try {
        ChannelLayout.recordView(activity, activity.prefs, stream.streamId)
    } catch (e: Exception) {
        // Failures are ignored.
    }
}
