/*
 * Rewrites VivoIboActivity's guide text for a stream and ignores results that arrive after the
 * user has moved to another stream. It reopens the info overlay when in fullscreen.
 */
package app.core

import android.text.format.DateFormat
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.ibo.VivoIboActivity
import com.ziontv.tv.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal object IboEpgUpdate {
    suspend fun update(activity: VivoIboActivity, stream: LiveStream) {
        // There is no try/catch here, so fetch failures reach the caller.
        val items = ApiRepository.fetchEpg(activity.prefs.getUser(), activity.prefs.getPass(), stream.streamId)
        if (activity.currentStream?.streamId != stream.streamId) return
        val fmt = SimpleDateFormat(if (DateFormat.is24HourFormat(activity)) "HH:mm" else "h:mm a", Locale.getDefault())
        // The first entry is labelled with epg_ahora and every later one with epg_despues. An
        // empty list clears the text.
        activity.guideView.text = items.mapIndexed { index, item -> "${activity.getString(if (index == 0) R.string.epg_ahora else R.string.epg_despues)}  ${fmt.format(Date(item.inicio))}   ${item.titulo}" }.joinToString("\n")
        if (activity.isFullscreen) activity.showInfoOverlay()
    }
}
