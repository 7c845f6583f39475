/*
 * Records a view of the given stream through ChannelLayout and ignores any exception.
 */
package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.elite.TvEl

suspend fun elStreamUpdateCoroutine(activity: TvEl, stream: LiveStream) {
        try {
            ChannelLayout.recordView(activity, activity.getPrefs(), stream.streamId)
        } catch (e: Exception) { /* silencioso */ }
}
