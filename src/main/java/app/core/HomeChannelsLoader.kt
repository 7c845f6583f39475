/*
 * Loads the unique channel list from StreamCatalog4 and shows it only while tab 0 is selected. A
 * failed load gives null, which leaves streams empty and shows the no-connection notice. A list
 * that loads but is empty shows the no-channels notice instead. HomeChannelsLoader wraps this
 * function as a coroutine body.
 */
package app.core

import android.view.View
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.HomeActivity
import com.ziontv.tv.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

private suspend fun LobbyPage.loadHomeChannels() {
    val loaded = try {
        StreamCatalog4.load(userPrefs)
    } catch (error: CancellationException) {
        throw error
    } catch (error: Exception) {
        null
    }?.uniqueChannels

    // On any other tab, streams and the notice stay untouched, so a load that finishes after a tab
    // switch changes nothing.
    if (selectedTab == 0) {
        @Suppress("UNCHECKED_CAST")
        streams = (loaded as List<LiveStream>?) ?: emptyList()
        noticeText.setText((activity as HomeActivity).getString(if (loaded == null) R.string.no_connection else R.string.xp_sin_canales))
        noticeText.visibility = if (streams.isEmpty()) View.VISIBLE else View.GONE
        bindStreamList()
    }
}

/** Coroutine body launched by [LobbyPage] for its channel tab; runs [loadHomeChannels]. */
class HomeChannelsLoader(private val page: LobbyPage) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = page.loadHomeChannels()
}
