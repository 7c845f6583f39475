package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.elite.TvEl
import com.ziontv.tv.R
import java.util.concurrent.CancellationException
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads the channels of the Elite live screen: remote config, channel list and the sections
 * shown, then selects (and with the "el_canal" extra, plays) a channel.
 */
object TvLoadTask {

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    suspend fun run(screen: TvEl) {
        try {
            val config = ApiRepository.fetchRemoteConfig()
            val configHost = config.host.trim()
            // A blank remote host keeps the current one; prefs are written only when it changes.
            if (configHost.isNotEmpty() && configHost != HostCache.host) {
                HostCache.host = configHost
                screen.prefs.host = configHost
            }
            if (!config.enabled) {
                screen.categories = emptyList()
                screen.allStreams = emptyList()
                screen.rows = emptyList()
                screen.streamIndexes = IntArray(0)
                screen.statusMessage = config.blockMessage
                screen.refreshUi()
                return
            }
            val data = ChannelCatalog.fetchCatalogDefault(screen.prefs)
            screen.favoriteIds = (screen.prefs.favorites as Set<Long>).toSet()
            val section = screen.intent.getStringExtra("el_seccion")
            // -1L when the extra is absent.
            val channelId = screen.intent.getLongExtra("el_canal", -1L)
            val views = ChannelLayout.loadViewCounts(screen)
            val partition = withContext(
                Dispatchers.IO,
                ChannelGroupBuilder(screen, config, data, views, section, channelId, null) as suspend CoroutineScope.() -> Any?
            ) as CategoryGroup2
            screen.allStreams = partition.agrupados as List<LiveStream>
            screen.categories = partition.recientes as List<NamedList>
            screen.defaultTitle = partition.categoria?.title
                ?.let { ChannelCatalog.normalizeName(ViewHelpers.fixMojibake(it)) }
                ?.takeIf { it.isNotBlank() } ?: screen.getString(R.string.el_tv_en_vivo)
            val requested = screen.allStreams.firstOrNull { it.streamId == channelId }
            // The requested channel gets its own section when no section lists it.
            if (requested != null && requested.streamId !in screen.favoriteIds &&
                screen.categories.none { g -> g.items.any { (it as LiveStream).streamId == channelId } }) {
                screen.categories = listOf(NamedList(screen.channelTitle(requested), listOf(requested))) + screen.categories
            }
            if (screen.allStreams.isNotEmpty()) {
                // Favorites mode: the requested channel is a favorite, or none was requested and
                // the section is "el_fav" with at least one favorite.
                screen.favoritesMode = requested != null && requested.streamId in screen.favoriteIds ||
                    requested == null && section == "el_fav" && screen.favoriteIds.isNotEmpty()
                // With no requested channel, the last stream stored in prefs is selected.
                screen.scheduleRefresh(keepStreamId = requested?.streamId ?: screen.prefs.lastStream)
                if (requested != null) {
                    screen.switchChannel(requested)
                    screen.setFullscreenMode(true)
                }
                return
            }
            screen.rows = emptyList()
            screen.streamIndexes = IntArray(0)
            screen.statusMessage = screen.getString(R.string.el_sin_canales)
            screen.refreshUi()
        } catch (cancelled: CancellationException) {
            throw cancelled
        } catch (e: Exception) {
            // Retries after 6 seconds only while nothing is loaded; with channels shown the error
            // is ignored.
            if (screen.allStreams.isEmpty()) {
                screen.statusMessage = screen.getString(R.string.no_connection)
                screen.refreshUi()
                screen.handler.postDelayed({ screen.lifecycleScope.launch { run(screen) } }, 6000)
            }
        }
    }
}
