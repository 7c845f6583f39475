package com.lantatix.canales

import android.widget.Toast
import androidx.media3.common.Player
import app.core.BaseActivity
import app.core.CategorySection
import androidx.media3.exoplayer.ExoPlayer
import app.core.FavoriteFilter
import app.core.isAllowed
import com.lantatix.canales.model.LiveStream

// This file is an excerpt of MainActivity. It covers showing a message and choosing the
// stream to play, and it relies on the helpers below, which are declared in other parts:
//   fun releasePlayer()
//   fun getCurrentStreams(): List<LiveStream>
//   fun playStream(stream: LiveStream, autoPlay: Boolean)
//   fun loadStreamUrl(streamId: Long, autoPlay: Boolean)
//   fun rebuildSections()
class MainActivity : BaseActivity() {

    private var categories = listOf<CategorySection>()
    private var currentStreamId = -1L
    private var groupIndex      = 0
    private var selectedIndex   = 0
    private var isLoading       = false
    private var player       : ExoPlayer?     = null
    private val accessChecker = FavoriteFilter()

    fun showMessage(resId: Int) {
        rebuildSections()
        // If the current stream is no longer allowed, stop it and select another one
        if (!accessChecker.allowedIds.contains(currentStreamId)) {
            releasePlayer()
            // Reset before selectStream(null) so the cached-list fallback cannot match the dropped
            // id and takes the first cached stream instead.
            currentStreamId = -1L
            selectStream(null)
        }
        // A currentStreamId of -1 matches no section, so both indexes fall back to 0.
        groupIndex   = categories.indexOfFirst { sec -> sec.streams.any { it.streamId == currentStreamId } }.takeIf { it >= 0 } ?: 0
        val stIdx = getCurrentStreams().indexOfFirst { it.streamId == currentStreamId }
        selectedIndex = if (stIdx >= 0) stIdx else 0
        Toast.makeText(this, getString(resId), Toast.LENGTH_LONG).show()
    }

    /**
     * Picks the stream to play:
     *   1. The preferred stream, if it is allowed.
     *   2. Otherwise the current stream from the cached list, or else the first cached stream.
     *   3. If nothing is found → stop playback.
     */
    fun selectStream(preferredStream: LiveStream?) {
        // Does nothing until the checker is ready and enabled, leaving currentStreamId unchanged.
        if (!accessChecker.isReady || !accessChecker.isEnabled) return
        val preferred = preferredStream?.takeIf { it.isAllowed(accessChecker.allowedIds) }
        val target    = preferred
            ?: cachedStreams.firstOrNull { it.streamId == currentStreamId }
            ?: cachedStreams.firstOrNull()
        if (target == null) {
            releasePlayer(); currentStreamId = -1L; return
        }
        // Unlike showMessage, an unmatched target keeps the previous groupIndex rather than
        // resetting to 0.
        groupIndex = categories.indexOfFirst { sec -> sec.streams.any { it.streamId == target.streamId } }
            .takeIf { it >= 0 } ?: groupIndex
        val stIdx = getCurrentStreams().indexOfFirst { it.streamId == target.streamId }
        selectedIndex = if (stIdx >= 0) stIdx else 0
        // A new stream is loaded without autoplay. The same stream is reloaded only when the
        // player is idle, and otherwise resumes only if its id passes containsId.
        if (target.streamId != currentStreamId) {
            playStream(target, autoPlay = false)
        } else if (player?.playbackState == Player.STATE_IDLE) {
            loadStreamUrl(target.streamId, isLoading)
        } else if (accessChecker.containsId(target.streamId)) {
            player?.playWhenReady = true
        }
    }

    companion object {
        /**
         * Volatile so that a list reference assigned on another thread is seen here.
         */
        @Volatile
        var cachedStreams: List<LiveStream> = emptyList()
    }

}
