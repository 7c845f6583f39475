/*
 * Fetches channels with the owner's prefs and shows the number of distinct streams in the header
 * text, formatted with the default locale's digit grouping.
 */
package app.core

import com.lantatix.canales.HomeActivity
import com.ziontv.tv.R
import java.text.NumberFormat
import java.util.concurrent.CancellationException

class ChannelCountJob(private val owner: HomeScreen3) {

    suspend fun run() {
        val streams = try {
            ChannelRepository2.fetchChannels(owner.prefs)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops; any other failure just leaves the
            // header unchanged.
            throw e
        } catch (_: Exception) {
            null
        }
        if (streams == null) return

        val total = NumberFormat.getIntegerInstance().format(streams.distinctStreams.size)
        owner.headerText.text = (owner.activity as HomeActivity).getString(R.string.ica_n_canales, total)
    }
}
