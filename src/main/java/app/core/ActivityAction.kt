package app.core

import android.view.View
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.appletv.TvAppleActivity

/**
 * The no-argument callbacks of [TvAppleActivity], picked by [kind]: 0 is the playback watchdog's
 * value, the current stream id (null while a block message shows or nothing plays); 1 is the
 * watchdog's retry, replaying the current stream; 2 runs when Back leaves the category selector
 * and returns focus to the current channel; 4 builds the screen's now-playing updater over the
 * channel list.
 */
class ActivityAction(private val activity: TvAppleActivity, private val kind: Int) : ResultSupplier {
    override fun invoke(): Any? {
        val a = activity
        return when (kind) {
            0 -> if (a.blockMessage == null) a.currentStream?.streamId else null
            1 -> {
                // The pending retry is dropped first so it does not fire after this replay.
                a.mainHandler.removeCallbacks(a.retryRunnable)
                a.currentStream?.let { a.playStream(it, a.retried) }
                Unit
            }
            2 -> {
                a.scrollToChannel(a.currentStream?.streamId)
                Unit
            }
            // A channel row whose guide arrives is redrawn, which rebinds its now-playing line.
            4 -> ChannelNowPlayingUpdater(
                a, a.prefs, ResultSupplier { listOf(a.channelsRecycler) },
                { _: Any?, position: Any? -> a.visibleChannels.getOrNull((position as Number).toInt()) },
                { row: Any?, _: Any? -> a.channelsRecycler.adapter?.notifyItemChanged(a.channelsRecycler.getChildAdapterPosition(row as View)) },
                ResultSupplier { emptyList<LiveStream>() },
                { _: Any? -> Unit },
            )
            else -> throw IllegalStateException("ActivityAction kind $kind")
        }
    }
}
