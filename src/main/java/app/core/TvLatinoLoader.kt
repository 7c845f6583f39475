/*
 * Loads the TV Latino screen. It fetches the remote config, caches a new host, and stops with a
 * block message when the config is disabled. Otherwise it loads the live catalog, builds channel
 * groups off the main thread, and turns them into sections plus a trailing adult section. It then
 * derives the flat channel list and a stream-to-group-name map. Errors are logged, the
 * no-connection notice is shown, and t.loadingRunnable is rescheduled.
 */
package app.core

import kotlinx.coroutines.Dispatchers
import android.util.Log
import kotlinx.coroutines.withContext
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.model.LiveCategory
import android.view.View
import com.lantatix.canales.temas.latino.TvLatinoActivity
import com.ziontv.tv.R
import java.util.concurrent.CancellationException

class TvLatinoLoader(private val t: TvLatinoActivity) {

    suspend fun load() {
        val t = this.t
        try {
            val remote = ApiRepository.fetchRemoteConfig()
            val host = remote.host.trim()
            // A blank or unchanged host leaves both the cache and prefs untouched.
            if (host.isNotEmpty() && host != HostCache.host) {
                HostCache.host = host
                t.prefs.host = host
            }
            if (!remote.enabled) {
                t.girando.visibility = View.GONE
                TvLatinoActivity.applyBlockMessage(t, remote.blockMessage)
                return
            }

            val account = LiveCatalogRepository.loadCatalog(t.prefs, false)
            // AccountData keeps its lists untyped.
            @Suppress("UNCHECKED_CAST")
            val providerCategories = account.providerCategories as List<LiveCategory>
            @Suppress("UNCHECKED_CAST")
            val channels = account.channels as List<LiveStream>
            @Suppress("UNCHECKED_CAST")
            val guide = (account.guide ?: emptyList<Pair<String, LiveStream>>()) as List<Pair<String, LiveStream>>
            // Layout building runs on the Default dispatcher, and the UI assignments after it
            // resume on the caller's context.
            val groups = withContext(Dispatchers.Default) {
                ChannelLayout.buildLayout(t.prefs, remote, providerCategories, channels, guide,
                    t.favorites, ChannelLayout.loadViewCounts(t))
            }
            val loaded = groups.mapNotNull { TvLatinoActivity.buildSections(t, it) }
                .toMutableList()
            t.currentSection = ChannelLayout.buildAdultSection(t.prefs, providerCategories, channels, guide)
            // If needsReload is set, the adult section is built like the others. Otherwise, or
            // when that build returns null, a placeholder with one empty "__lock__" group is
            // added.
            t.currentSection?.let { s ->
                val merged = if (t.needsReload) TvLatinoActivity.buildSections(t, s) else null
                loaded.add(merged ?: Category6(s.title, s.colorStart, s.emoji,
                    listOf(ChannelGroup18("__lock__", s.title, emptyList<LiveStream>()))))
            }
            t.sections = loaded
            // Categories that contain a "__lock__" group are skipped, as are special groups, and
            // the first occurrence of each streamId wins.
            t.allChannels = loaded.filter { cat ->
                cat.channels.all { it.groupId != "__lock__" }
            }
                .flatMap { cat ->
                    cat.channels.filter { !TvLatinoActivity.isSpecialGroup(it.groupName) }
                        .flatMap { it.channels.filterIsInstance<LiveStream>() }
                }
                .distinctBy { it.streamId }
            // Maps each streamId to the name of the first group that holds it; for example, stream
            // 7 in "Noticias" and then "Deportes" gives "Noticias".
            t.nameOverrides = loaded.flatMap { cat ->
                cat.channels.filter { !TvLatinoActivity.isSpecialGroup(it.groupName) }
                    .flatMap { g -> g.channels.filterIsInstance<LiveStream>().map { it.streamId to g.groupName } }
            }.distinctBy { it.first }.toMap()
            t.girando.visibility = View.GONE
            TvLatinoActivity.applyRemoteConfig(t, remote)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("playtv", "TV Latino: no se pudo cargar", e)
            t.girando.visibility = View.GONE
            t.aviso.setText(R.string.no_connection)
            t.aviso.visibility = View.VISIBLE
            // Posts t.loadingRunnable on t.handler after 6,000 ms.
            t.handler.postDelayed(t.loadingRunnable, 6_000)
        }
    }
}
