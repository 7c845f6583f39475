/*
 * Loads the remote config and the playlist for the TV Red screen, then builds from them emoji
 * sections, a flat list of streams and a map from each stream to its group. A changed host is
 * saved first, and a disabled config shows the block message and stops there. The adult section is
 * added last, as a single lock placeholder when access is off. On failure the screen shows the
 * no-connection text and posts spinnerTask after six seconds.
 */
package app.core

import android.util.Log
import android.view.View
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.red.TvRedActivity
import com.ziontv.tv.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TvRedActivity.loadTvRed() {
    try {
        val remote = ApiRepository.fetchRemoteConfig()
        val host = remote.host.trim()
        // Blank or unchanged hosts are ignored, so the cache and prefs are written only when the
        // host really changes.
        if (host.isNotEmpty() && host != HostCache.host) {
            HostCache.setHost(host)
            prefs.setHost(host)
        }
        if (!remote.enabled) {
            girando.setVisibility(View.GONE)
            setBlockMessage(remote.blockMessage)
            return
        }

        val data = PlaylistLoader.fetchPlaylist(prefs, false)
        // Channel grouping runs off the main thread.
        val dynamicGroups = withContext(Dispatchers.Default) {
            buildTvRedChannels(remote, data)
        }

        // Build sections from dynamic groups
        val newSections = ArrayList<EmojiCategory>()
        dynamicGroups.forEach { group ->
            buildSection(group)?.let { newSections.add(it) }
        }

        // Store as mutable list and add adult section at end
        sections = newSections.toMutableList()

        // Add adult section, shown locked when there is no access
        val adultGroup = buildAdultSection(
            prefs,
            data.categories,
            data.streams,
            data.labeledStreams
        )
        groupSource = adultGroup
        // The lock placeholder is also used when access is on but buildSection returns null.
        val adultSection = adultGroup?.let { group ->
            (if (adultAccess) buildSection(group) else null)
                ?: EmojiCategory(group.key, group.title, group.emoji,
                    listOf(ChannelGroup6("__lock__", group.title, emptyList<Any>())))
        }
        if (adultSection != null) sections.add(adultSection)

        // Flatten allStreams, excluding the locked adult section
        allStreams = sections.filter { it.items.none { ch -> (ch as ChannelGroup6).id == "__lock__" } }
            .flatMap { cat -> cat.items.flatMap { group -> (group as ChannelGroup6).channels.map { it as LiveStream } } }.distinctBy { it.streamId }

        // A stream listed in several groups maps to the first group met, in section order.
        val seen = HashMap<Long, String?>()
        sections.forEach { cat ->
            cat.items.forEach { group ->
                (group as ChannelGroup6).channels.forEach { ch -> seen.putIfAbsent((ch as LiveStream).streamId, group.name) }
            }
        }
        programs = seen

        girando.setVisibility(View.GONE)
        applyConfig(remote)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Log.e("playtv", "TV Red+: no se pudo cargar", e)
        girando.setVisibility(View.GONE)
        vacio.setText(R.string.no_connection)
        vacio.setVisibility(View.VISIBLE)
        bBuscar.requestFocus()
        handler.postDelayed(spinnerTask, 6000L)
    }
}
