package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.ibo.VivoIboActivity

suspend fun VivoIboActivity.updateStreamFavorite(stream: LiveStream) {
  try {
    // Any failure is swallowed, so the caller never sees an error.
    recordView(this, prefs, stream.streamId)
  } catch (_: Exception) {}
}
