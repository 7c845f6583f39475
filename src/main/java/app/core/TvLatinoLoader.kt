package app.core

import android.util.Log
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
            // A blank or unchanged host leaves both the cache and prefs as they are.
            if (host.isNotEmpty() && host != HostCache.host) {
                HostCache.host = host
                t.prefs.host = host
            }
            // A disabled config stops before any catalog is loaded.
            if (!remote.enabled) {
                t.girando.visibility = View.GONE
                TvLatinoActivity.applyBlockMessage(t, remote.blockMessage)
                return
            }

            val account = LiveCatalogRepository.loadCatalog(t.prefs, forSeries = false)
            val groups = CommonUtils.withCoroutineContext(gz.a, ChannelLoadTask(t, remote, account))
            val loaded = groups.mapNotNull { TvLatinoActivity.buildSections(t, it) }
                .toMutableList()
            t.currentSection = ChannelLayout.buildAdultSection(t.prefs, account.providerCategories, account.channels, account.guide)
            t.currentSection?.let { s ->
                val merged = if (t.needsReload) TvLatinoActivity.buildSections(t, s) else null
                // Without a merged section, a placeholder with a single "__lock__" group is added
                // instead.
                loaded.add(merged ?: Category6(s.title, s.colorStart, s.emoji,
                    listOf(ChannelGroup18("__lock__", s.title, emptyList()))))
            }
            t.sections = loaded
            // Sections holding a "__lock__" group are left out, and the first channel per stream
            // id is kept.
            t.allChannels = loaded.filter { cat ->
                cat.channels.all { it.groupId != "__lock__" }
            }
                .flatMap { cat ->
                    cat.channels.filter { !TvLatinoActivity.isSpecialGroup(it.groupName) }
                        .flatMap { it.channels }
                }
                .distinctBy { it.streamId }
            // When a stream sits in several groups, the first group name wins.
            t.nameOverrides = loaded.flatMap { cat ->
                cat.channels.filter { !TvLatinoActivity.isSpecialGroup(it.groupName) }
                    .flatMap { g -> g.channels.map { it.streamId to g.groupName } }
            }.distinctBy { it.first }.toMap()
            t.girando.visibility = View.GONE
            TvLatinoActivity.applyRemoteConfig(t, remote)
        } catch (e: CancellationException) {
            // Rethrown so cancellation is not treated as a load failure.
            throw e
        } catch (e: Exception) {
            Log.e("playtv", "TV Latino: no se pudo cargar", e)
            t.girando.visibility = View.GONE
            t.aviso.setText(R.string.no_connection)
            t.aviso.visibility = View.VISIBLE
            // Schedules loadingRunnable again after 6 seconds.
            t.handler.postDelayed(t.loadingRunnable, 6_000)
        }
    }
}
