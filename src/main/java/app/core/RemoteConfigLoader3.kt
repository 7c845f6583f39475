/*
 * Loads the remote configuration, then either shows a block message or builds and shows the live
 * catalog on the given ProEo screen. The playlist is grouped into channels on the IO dispatcher,
 * and a stream-to-channel index is stored on the screen. A background refresh is then launched in
 * the caller's scope. Any failure other than cancellation shows a no-connection message and
 * schedules the screen's retry.
 */
package app.core

import android.util.Log
import android.view.View
import com.lantatix.canales.temas.original.ProEo
import com.ziontv.tv.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RemoteConfigLoader3(private val screen: ProEo) {

    suspend fun load(scope: CoroutineScope) {
        try {
            val config = ApiRepository.fetchRemoteConfig()
            // The host is updated in memory and in prefs only when it is non-blank after trimming
            // and differs from the current one.
            config.host.trim().let { h ->
                if (h.isNotEmpty() && h != HostCache.host) {
                    HostCache.host = h
                    screen.prefs.setHost(h)
                }
            }
            if (!config.enabled) {
                screen.errorBox.visibility = View.GONE
                screen.showBlockedMessage(config.blockMessage)
                return
            }
            val playlist = LiveListBuilder.loadStreamsFor(screen, screen.prefs, config, false)
            screen.currentPlaylist = playlist
            val snapshot = withContext(Dispatchers.IO) { ChannelGrouper.group(playlist) }
            // Map every stream id to the first channel that carries it
            val idx = HashMap<Long, Channel>()
            // putIfAbsent keeps the first channel when several channels carry the same stream id.
            for (ch in snapshot.items) for (st in ch.signals) idx.putIfAbsent(st.streamId, ch)
            screen.streamIndex = idx
            screen.errorBox.visibility = View.GONE
            screen.showCatalog(playlist, config)
            if (screen.streamIndex.isNotEmpty()) {
                scope.launch { ProEoRefresher.refresh(snapshot, screen) }
            }
        } catch (ce: CancellationException) {
            throw ce
        } catch (e: Exception) {
            Log.e("playtv", "Estilo Original: no se pudo cargar la TV", e)
            screen.errorBox.visibility = View.GONE
            screen.statusText.setText(R.string.no_connection)
            screen.statusText.visibility = View.VISIBLE
            // The retry runs after 6 seconds through the screen's handler.
            screen.handler.postDelayed(screen.retryRunnable, 6000L)
        }
    }
}
