/*
 * Loads the live TV screen. It fetches the remote config, which may switch the host or block the
 * screen, then loads the channel snapshot and builds the groups on the IO dispatcher. After that
 * it picks the starting group and, if asked for, a stream. Cancellation is passed up. Any other
 * failure shows a no-connection message only when no channels are loaded yet. The started flag is
 * cleared on every exit path.
 */
package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.ryzen.TvRy
import com.ziontv.tv.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChannelLoader2(private val r: TvRy) {

  suspend fun load() {
    try {
      val remoteConfig = ApiRepository.fetchRemoteConfig()
      val configHost = remoteConfig.host.trim()
      // A blank or unchanged host is ignored; otherwise the new host is stored in both HostCache
      // and the settings.
      if (configHost.isNotEmpty() && configHost != HostCache.host) {
        HostCache.host = configHost
        r.prefs.host = configHost
      }
      // A disabled config empties all three lists and shows its block message. The finally block
      // still runs after the return.
      if (!remoteConfig.enabled) {
        r.groups = emptyList()
        r.channels = emptyList()
        r.currentList = emptyList()
        r.showEmpty(remoteConfig.blockMessage)
        return
      }
      val channelSnapshot =
          LiveStreamRepository.loadCached(r.prefs, force = false)
      r.favorites = (r.prefs.favorites as Set<Long>).toSet()
      val selectedSection = r.intent.getStringExtra("ry_seccion")
      // Without the extra this is -1, so no requested stream is found unless a stream has that id.
      val requestedStreamId = r.intent.getLongExtra("ry_canal", -1L)
      val viewCounts = ChannelLayout.loadViewCounts(r)
      val preparedState =
          @Suppress("UNCHECKED_CAST")
          withContext(Dispatchers.IO,
            LoadChannelsCoroutine(
                r,
                remoteConfig,
                channelSnapshot,
                viewCounts,
                selectedSection,
                requestedStreamId,
                null,
            ) as suspend CoroutineScope.() -> ResultBundle
          )
      r.channels = preparedState.extras
      r.groups = preparedState.items
      val categoryList = preparedState.header
      r.groupName =
          if (categoryList != null) {
            val normalizedGroupName =
                LiveStreamRepository.normalizeName(MojibakeRepair.repair(categoryList.title))
            if (normalizedGroupName != null && !normalizedGroupName.isBlank()) {
              normalizedGroupName
            } else {
              r.getString(R.string.ry_tv_en_vivo)
            }
          } else {
            r.getString(R.string.ry_tv_en_vivo)
          }
      val requestedStream = r.channels.find { it.streamId == requestedStreamId }
      // If the requested stream is not a favorite and not in any group, it gets its own one-stream
      // group at index 0, so the lookup below finds it.
      if (requestedStream != null &&
          !r.favorites.contains(requestedStream.streamId) &&
          r.groups.none { group ->
            (group.items as List<LiveStream>).any { stream -> stream.streamId == requestedStreamId }
          }) {
        r.groups =
            listOf(CategoryGroup(TvRy.streamTitle(requestedStream), listOf(requestedStream))) +
                r.groups
      }
      // Priority: a requested favorite opens group -1; any other requested stream opens its group;
      // the "ry_fav" section opens favorites; otherwise the saved last stream's group, falling
      // back to group 0.
      if (r.channels.isNotEmpty()) {
        if (requestedStream != null && r.favorites.contains(requestedStream.streamId)) {
          r.lastGroupIndex = 0
          r.selectChannelGroup(requestedStream.streamId, -1)
        } else if (requestedStream != null) {
          val requestedGroupIndex = indexOfGroupWithStream(requestedStreamId)
          r.selectChannelGroup(
              requestedStreamId,
              if (requestedGroupIndex < 0) 0 else requestedGroupIndex,
          )
        } else if (selectedSection == "ry_fav" && r.favorites.isNotEmpty()) {
          r.lastGroupIndex = 0
          r.selectChannelGroup(group = -1)
        } else {
          val savedStreamId = r.prefs.lastStream
          val savedIndex = indexOfGroupWithStream(savedStreamId)
          if (savedIndex >= 0) {
            r.selectChannelGroup(savedStreamId, savedIndex)
          } else {
            r.selectChannelGroup(group = 0)
          }
        }
        if (requestedStream != null) {
          r.selectStream(requestedStream)
          r.setFullscreen(true)
        }
      } else {
        r.currentList = emptyList()
        r.showEmpty(r.getString(R.string.ry_sin_canales))
      }
    } catch (cancelled: CancellationException) {
      throw cancelled
    } catch (_: Exception) {
      // A list loaded earlier stays on screen; only an empty screen gets the message and the task
      // posted after 6000 ms.
      if (r.channels.isEmpty()) {
        r.showEmpty(r.getString(R.string.no_connection))
        r.handler.postDelayed(GuideUpdateTask(r, 7), 6000L)
      }
    } finally {
      r.started = false
    }
  }

  /**
   * Returns -1 when no group holds the id.
   */
  private fun indexOfGroupWithStream(streamId: Long): Int {
    return r.groups.indexOfFirst { group ->
      (group.items as List<LiveStream>).any { stream -> stream.streamId == streamId }
    }
  }
}
