package app.core

import com.lantatix.canales.HomeActivity
import com.lantatix.canales.model.LiveStream
import com.ziontv.tv.R
import java.text.NumberFormat
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Carga los canales en vivo y, si se pide, reproduce el último canal visto
 * o el primero de la lista. */
internal class LiveChannelsLoader2(private val host: LiveTvScreen,
    private val selectFirst: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
val groups = try {
    ChannelRepository2.fetchChannels(host.prefs)
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    null
}
if (groups == null) {
    // Si ya hay un canal reproduciéndose, no lo tapamos con un mensaje.
    if (host.currentStream == null) {
        host.showStatus((host.activity as HomeActivity).getString(R.string.no_connection), false)
    }
    return
}
host.allStreams = groups.distinctStreams as List<LiveStream>
host.liveTvRow.text = host.activity.getString(R.string.iv_n_canales, NumberFormat.getIntegerInstance().format(host.allStreams.size))
host.reloadFavorites()

if (host.allStreams.isEmpty()) {
    host.showStatus(host.activity.getString(R.string.iv_sin_canales), false)
    return
}

// Reproduce el último canal visto o, si no está, el primero visible.
if (selectFirst && host.visible && !host.menus.isOpen()) {
    // The last stream is searched in the full list; the fallback uses visibleStreams, which may be
    // empty, so pick can stay null.
    val pick = host.allStreams.firstOrNull { it.streamId == host.prefs.lastStream }
        ?: host.visibleStreams.firstOrNull()
    if (pick != null) host.playChannel(pick)
}
    }
}
