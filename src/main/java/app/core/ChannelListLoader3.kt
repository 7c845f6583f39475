/*
 * Loads the filtered live channel list into the screen, updates the count label and the row, and
 * shows a status message when the load fails or finds no channels. When resuming is requested and
 * the screen is visible, it starts the last watched channel, or else the first visible one.
 */
package app.core

import com.lantatix.canales.HomeActivity
import com.lantatix.canales.model.LiveStream
import com.ziontv.tv.R
import java.text.NumberFormat
import java.util.concurrent.CancellationException

/**
 * Carga la lista de canales de [LiveChannelsScreen].
 */
internal class ChannelListLoader3(
    private val owner: LiveChannelsScreen,
    private val resumeLast: Boolean,
) {
    suspend fun load() {
        // Any failure other than cancellation becomes a null snapshot, which is then handled as no
        // connection.
        val snapshot: ChannelListSnapshot? = try {
            LiveCatalog.loadFiltered(owner.settings)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
        if (snapshot == null) {
            // The no-connection message appears only when nothing is playing, so a failed refresh
            // does not cover a running channel.
            if (owner.currentStream == null) {
                owner.setStatus((owner.activity as HomeActivity).getString(R.string.no_connection), spinning = false)
            }
            return
        }
        owner.allStreams = LiveCatalog.filterLiveContent(owner.settings, snapshot)
        // The count is formatted with the locale's integer grouping.
        owner.countView.text = (owner.activity as HomeActivity).getString(R.string.xcv_n_canales, NumberFormat.getIntegerInstance().format(owner.allStreams.size))
        owner.refreshRow()
        if (owner.allStreams.isEmpty()) {
            owner.setStatus((owner.activity as HomeActivity).getString(R.string.xcv_sin_canales), spinning = false)
        } else if (resumeLast && owner.visible) {
            val last = owner.settings.lastStream
            // If the saved stream id is no longer in the list, playback falls back to the first
            // visible stream; if there is none, nothing plays.
            val start: LiveStream? = owner.allStreams.firstOrNull { it.streamId == last }
                ?: owner.visibleStreams.firstOrNull()
            if (start != null) owner.playChannel(start)
        }
    }
}
