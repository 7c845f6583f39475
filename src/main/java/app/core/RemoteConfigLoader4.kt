/*
 * Loads the remote configuration; if it is enabled, fetches the account, merges it into the
 * fragment's streams and starts playback when the fragment is resumed. A disabled config marks the
 * fragment destroyed and shows the block message.
 */
package app.core

import com.lantatix.canales.HomeActivity
import com.ziontv.tv.R
import java.util.concurrent.CancellationException

class RemoteConfigLoader4(private val target: LiveTvFragment, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored; invoking this object just runs load.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = load()

    suspend fun load() {
        try {
            val config = ApiRepository.fetchRemoteConfig()
            if (!config.enabled) { target.destroyed = true; target.showStatus(config.blockMessage, false); return }

            // Pedir la cuenta principal y combinarla antes de arrancar el reproductor
            val s = target.sessionStore
            target.streams = ChannelRepo.mergeAccount(s, ChannelRepo.fetchAccount(s, saveCache = false))
            // An empty merged list stops here with the no-channels status, and playback is not
            // started.
            if (target.streams.isEmpty()) {
                target.showStatus((target.activity as HomeActivity).getString(R.string.fj_sin_canales), false); return
            }
            // If the fragment is not resumed, the streams stay loaded but playback is not started
            // here.
            if (target.resumed) target.startPlayback()
        } catch (e: Exception) { if (e is CancellationException) throw e; target.showStatus((target.activity as HomeActivity).getString(R.string.no_connection), false) }
    }
}
