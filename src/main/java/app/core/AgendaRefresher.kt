/*
 * Refreshes the agenda page from the network. It reads the remote config, stores a changed host,
 * loads the streams for that config and then runs three more steps in turn: the schedule load, the
 * week fixtures fetch on the IO dispatcher and the channel list build on the Default dispatcher.
 * Any failure other than cancellation turns the result into null, so the page still hides its
 * spinner and rebuilds, keeping its old source.
 */
package app.core

import android.view.View
import com.lantatix.canales.temas.original.AgendaPaginaEo
import java.util.concurrent.CancellationException
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AgendaRefresher(private val page: AgendaPaginaEo) {

    suspend fun refresh() {
        val result = try {
            val config = ApiRepository.fetchRemoteConfig()
            val freshHost = config.host.trim()
            // Remember a changed host in memory and in the preferences.
            if (freshHost.isNotEmpty() && freshHost != HostCache.host) {
                HostCache.host = freshHost
                page.helper.setHost(freshHost)
            }
            val streams = LiveListBuilder.loadStreamsFor(page, page.helper, config, false)
            // Passes the current continuation straight to SportsSchedule.loadSchedule, which may
            // finish at once or suspend; its value is not used.
            suspendCoroutineUninterceptedOrReturn<Any?> { SportsSchedule.loadSchedule(it) }
            @Suppress("UNCHECKED_CAST")
            withContext(Dispatchers.IO, WeekFixturesFetch(600000L, null) as suspend CoroutineScope.() -> Any?)
            // This last step's AgendaResult is the value of the whole try and becomes page.source.
            withContext(Dispatchers.Default, ChannelListLoader4(streams, page, null) as suspend CoroutineScope.() -> AgendaResult)
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            null
        }
        // Runs after success and failure alike; cancellation skips it because it is rethrown
        // above.
        page.spinner.visibility = View.GONE
        page.showCounts = true
        if (result != null) page.source = result
        page.updateStripStyles()
        page.rebuildItems(jump = false)
    }
}
