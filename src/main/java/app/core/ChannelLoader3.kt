package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.worldtv.PlayerVivoWt
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Loads extra data for [channels] on behalf of [player]. Any failure is ignored.
 */
class ChannelLoader3(val player: PlayerVivoWt, val channels: MutableList<LiveStream>) {
    suspend fun load() {
        try {
            // Any Exception thrown here is dropped, so load() always returns normally and callers
            // cannot see EPG failure.
            // LiveUtils.loadEpgSuspend is a suspend function written in Java, with the continuation
            // second.
            suspendCoroutineUninterceptedOrReturn<Any?> { cont ->
                LiveUtils.loadEpgSuspend(channels, cont, DispatchLambda3(player, 6), player.prefs)
            }
        } catch (e: Exception) {
            // Failures, cancellation included, are swallowed here.
        }
    }
}
