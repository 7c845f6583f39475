/*
 * Fetches the programme guide for one stream and caches it, storing an empty list on failure. It
 * redraws the guide panel only if that stream is still current and the panel is visible.
 */
package app.core

import android.view.View
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.latino.TvLatinoActivity

internal suspend fun TvLatinoActivity.loadGuide(stream: LiveStream) {
    val guide = try {
        ApiRepository.fetchEpg(prefs.getUser(), prefs.getPass(), stream.streamId)
    } catch (e: kotlinx.coroutines.CancellationException) {
        // Cancellation is rethrown, so nothing is cached for a cancelled fetch.
        throw e
    } catch (e: Exception) {
        kotlin.collections.emptyList()
    }
    guideCache[stream.streamId] = guide
    // Discard the response if the user has already switched channels.
    if (channels.getOrNull(channelIndex)?.streamId != stream.streamId) return
    if (guidePanel.visibility != View.VISIBLE) return
    guideBox.removeAllViews()
    renderGuide(guide)
}
