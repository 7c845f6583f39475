/*
 * Loads the live channel list for a TvE2 screen and writes the results onto it. It fetches the
 * remote config and either clears the screen with the config's block message or fetches the
 * catalog. The catalog is grouped by ChannelGroupsLoader on the IO dispatcher. The screen then
 * gets its streams, categories, title and favorites mode, selects a stream, and plays a requested
 * channel fullscreen. A failure with no streams loaded shows a no-connection message and calls
 * loadChannels again after 6000 ms. Every exit resets playbackStarted.
 */
package app.core

import com.lantatix.canales.temas.elite2.TvE2
import com.ziontv.tv.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LiveChannelLoader(private val screen: TvE2) {
    suspend fun load() {
        try {
            val config = ApiRepository.fetchRemoteConfig()
            val configHost = config.host.trim()
            // A blank config host leaves both the cache and the saved preference unchanged.
            if (configHost.isNotEmpty() && configHost != HostCache.host) {
                HostCache.host = configHost
                screen.prefs.host = configHost
            }
            if (!config.enabled) {
                screen.categories = emptyList()
                screen.allStreams = emptyList()
                screen.entries = emptyList()
                screen.visibleIndexes = IntArray(0)
                screen.statusText = config.blockMessage
                if (screen.emptyView != null) screen.postRefresh()
                return
            }
            val streams = ChannelCatalog.fetchCatalogDefault(screen.prefs)
            screen.favoriteIds = screen.prefs.favorites.toSet()
            val section = screen.intent.getStringExtra("el_seccion")
            // Holds -1L when the intent carries no channel id.
            val channelId = screen.intent.getLongExtra("el_canal", -1L)
            val views = ChannelLayout.loadViewCounts(screen)
            // The group loader is cast to a suspend block and run on Dispatchers.IO; its footer
            // becomes allStreams, its rows the categories and its header the section.
            @Suppress("UNCHECKED_CAST")
            val partition = withContext(Dispatchers.IO,
                ChannelGroupsLoader(screen, config, streams, views, section, channelId, null) as suspend CoroutineScope.() -> E2LoadResult
            )
            screen.allStreams = partition.footer
            screen.categories = partition.rows
            // Stays false when there is no header.
            screen.startedFlag = partition.header?.key == "eve" || partition.header?.key == "dep" || partition.header?.key == "e2dep"
            // Uses the header title after fixMojibake and normalizeName, and falls back to the
            // default live-TV string when there is no header or the cleaned name is blank.
            screen.defaultTitle = partition.header?.let { section -> ChannelCatalog.normalizeName(section.title.fixMojibake())?.takeIf { it.isNotBlank() } } ?: screen.getString(R.string.el_tv_en_vivo)
            val requested = screen.allStreams.firstOrNull { it.streamId == channelId }
            // Show the requested channel in its own section when no section lists it
            if (requested != null && !screen.favoriteIds.contains(requested.streamId) && screen.categories.none { it.channels.any { chans -> chans.streamId == channelId } }) {
                // Prepended, so the requested channel's own section comes first.
                screen.categories = listOf(E2Category(TvE2.cleanChannelName(screen, requested), listOf(requested))) + screen.categories
            }
            if (screen.allStreams.isNotEmpty()) {
                // True when the requested channel is a favorite, or when no channel was requested,
                // the section is "el_fav" and at least one favorite exists.
                val favoritesMode = requested != null && screen.favoriteIds.contains(requested.streamId) || requested == null && section == "el_fav" && screen.favoriteIds.isNotEmpty()
                screen.favoritesMode = favoritesMode
                // Without a requested channel, selection falls back to the last stream saved in
                // prefs.
                screen.selectStream(requested?.streamId ?: screen.prefs.lastStream)
                if (requested != null) {
                    screen.playChannel(requested)
                    screen.setFullscreen(true)
                }
                return
            }
            screen.entries = emptyList()
            screen.visibleIndexes = IntArray(0)
            screen.statusText = screen.getString(R.string.el_sin_canales)
            if (screen.emptyView != null) screen.postRefresh()
        } catch (cancelled: CancellationException) {
            // Rethrown so that cancelling the load never triggers the no-connection retry.
            throw cancelled
        } catch (e: Exception) {
            // When streams are already loaded, a failure leaves the current list in place and
            // schedules no retry.
            if (screen.allStreams.isEmpty()) {
                screen.statusText = screen.getString(R.string.no_connection)
                if (screen.emptyView != null) screen.postRefresh()
                screen.handler.postDelayed({ screen.loadChannels() }, 6000)
            }
        } finally {
            screen.playbackStarted = false
        }
    }
}
