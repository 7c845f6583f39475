package app.core

import com.lantatix.canales.HomeActivity
import com.lantatix.canales.model.RemoteConfig
import com.ziontv.tv.R
import java.util.concurrent.CancellationException

class LiveTvLoader(val host: LiveTvPanel) {
    suspend fun run() {
        try {
            val remoto: RemoteConfig = ApiRepository.fetchRemoteConfig()
            if (!remoto.enabled) {
                // A disabled remote config marks the panel destroyed and shows the server's
                // message instead of channels.
                host.destroyed = true
                host.setStatus(remoto.blockMessage, loading = false)
                return
            }
            val channeInfo = ChannelRepository3.fetchChannels(host.session, false)
            host.streams = ChannelRepository3.filterChannels(host.session, channeInfo)
            if (host.streams.isEmpty()) {
                host.setStatus((host.activity as HomeActivity).getString(R.string.xd_sin_canales), loading = false)
                return
            }
            // Playback starts only while the panel is attached.
            if (host.attached) host.startPlayback()
        } catch (e: CancellationException) {
            // Cancellation is rethrown so it is not reported as a connection error.
            throw e
        } catch (e: Exception) {
            host.setStatus((host.activity as HomeActivity).getString(R.string.no_connection), loading = false)
        }
    }
}
