/*
 * Syncs one live stream and, if the given match is still the selected item and programs exist for
 * the stream, refreshes the live header.
 */
package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.original.NetEo
import kotlinx.coroutines.CancellationException

suspend fun NetEo.saveLiveStream(stream: LiveStream, match: CatalogItem3) {
        try {
            MatchSyncRepository.syncStreams(prefs.getUser(), prefs.getPass(), listOf(stream)) {}
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            // Other sync failures end the call silently.
            return
        }
        val current = selectedItem ?: return
        if (current.uid() != match.uid()) return
        if (MatchSyncRepository.programsFor(stream) != null) {
            updateLiveHeader(match)
        }
    }
