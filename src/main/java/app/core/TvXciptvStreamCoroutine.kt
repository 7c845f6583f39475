/*
 * Records a view of the stream in the channel layout, ignoring any exception.
 */
package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.xciptv.TvXciptvActivity

suspend fun TvXciptvActivity.recordXciptvView(stream: LiveStream) {
        try {
            ChannelLayout.recordView(this, prefs, stream.streamId)
        } catch (_: Exception) {}
}
