/*
 * Hands the stream and activity to CoverListBuilder.buildVodCover with showWatchedState off and
 * returns its result.
 */
package app.core

import com.lantatix.canales.HomeActivity
import com.lantatix.canales.model.VodStream

class VodPlaybackStarter(
    private val item: VodStream,
    private val activity: HomeActivity
) {
    suspend fun start() =
        CoverListBuilder.buildVodCover(
            activity = activity,
            vod      = item,
            showWatchedState = false
        )
}
