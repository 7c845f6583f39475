/*
 * Counts the channels in the filtered live catalog that pass the live-content filter and shows
 * that number, with locale digit grouping, in the subtitle.
 */
package app.core

import com.lantatix.canales.HomeActivity
import com.ziontv.tv.R
import java.text.NumberFormat
import java.util.concurrent.CancellationException

suspend fun HomeFeaturedScreen.updateChannelCount() {
    val snap = try {
        LiveCatalog.loadFiltered(settings)
    } catch (ce: CancellationException) {
        throw ce
    } catch (_: Exception) {
        null
    } ?: return
    subtitleView.text =
        (activity as HomeActivity).getString(R.string.xca_n_canales, NumberFormat.getIntegerInstance().format(LiveCatalog.filterLiveContent(settings, snap).size))
}
