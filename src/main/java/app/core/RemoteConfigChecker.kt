/*
 * Fetches the remote config and, only when it is enabled, loads live streams for the screen.
 * Otherwise it returns null.
 */
package app.core

import com.lantatix.canales.temas.original.NetEo

class RemoteConfigChecker(private val screen: NetEo) {
    suspend fun check(): LiveChannelData? {
        val remote = ApiRepository.fetchRemoteConfig()
        if (!remote.enabled) return null
        // Los errores de loadStreamsFor se propagan.
        return LiveListBuilder.loadStreamsFor(screen, screen.prefs, remote, false)
    }
}
