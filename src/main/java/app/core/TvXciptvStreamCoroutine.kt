package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.xciptv.TvXciptvActivity

private suspend fun TvXciptvActivity.recordXciptvView(stream: LiveStream) {
        try {
            // A failed view record is ignored and never reaches the caller.
            RecentSection.recordView(this, prefs, stream.getStreamId())
        } catch (_: Exception) {}
}
