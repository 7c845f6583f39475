package app.core

import android.util.Log
import com.lantatix.canales.temas.red.TvRedActivity
import com.ziontv.tv.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TvRedActivity.loadTvRed() {
    try {
        val remote = ApiRepository.fetchRemoteConfig()
        val host = remote.getHost().trim()
        // The host is stored in both places only when it is non-empty and has changed.
        if (host.isNotEmpty() && host != HostCache.host) {
            HostCache.setHost(host)
            prefs.setHost(host)
        }
        // When disabled, stop before fetching the playlist and show only the block message.
        if (!remote.getEnabled()) {
            girando.setVisibility(8)
            setBlockMessage(remote.getBlockMessage())
            return
        }

        val data = PlaylistLoader.fetchPlaylist(prefs, false)
        // Grouping runs on the Default dispatcher, off the main thread.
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
        // Without access, or if building yields null, a placeholder with one empty "__lock__"
        // group keeps the section listed but locked.
        val adultSection = adultGroup?.let { group ->
            (if (adultAccess) buildSection(group) else null)
                ?: EmojiCategory(group.getEmoji(), group.getName(), group.getChannels(),
                    listOf(ChannelGroup6("__lock__", group.getName(), emptyList())))
        }
        if (adultSection != null) sections.add(adultSection)

        // Flatten allStreams, excluding the locked adult section
        allStreams = sections.filter { it.getItems().none { ch -> ch.getId() == "__lock__" } }
            .flatMap { cat -> cat.getItems().flatMap { group -> group.getChannels() } }.distinctBy { it.getStreamId() }

        // Each stream id maps to the first group containing it. The locked placeholder has no
        // channels, so it adds nothing.
        val seen = HashMap<Long, String?>()
        sections.forEach { cat ->
            cat.getItems().forEach { group ->
                group.getChannels().forEach { ch -> seen.putIfAbsent(ch.getStreamId(), group.getName()) }
            }
        }
        programs = seen

        girando.setVisibility(8)
        applyConfig(remote)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Log.e("playtv", "TV Red+: no se pudo cargar", e)
        girando.setVisibility(8)
        vacio.setText(R.string.no_connection)
        vacio.setVisibility(0)
        bBuscar.requestFocus()
        handler.postDelayed(spinnerTask, 6000L)
    }
}
