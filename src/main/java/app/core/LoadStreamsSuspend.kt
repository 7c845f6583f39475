/*
 * Fetches the remote config, keeps the cached host in step with it, and either shows the block
 * message or builds the live-TV screen data. The channel layout is computed on
 * Dispatchers.Default, each group is turned into a section, and an adult section is added either
 * built or as a locked placeholder. From the finished section list it stores a deduplicated
 * channel list that excludes locked sections and a map from stream id to group name. Any
 * non-cancellation failure shows a no-connection message and schedules a retry.
 */
package app.core

import android.util.Log
import android.view.View
import com.lantatix.canales.model.LiveCategory
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.model.RemoteConfig
import com.lantatix.canales.temas.xciptv.TvXciptvActivity
import com.ziontv.tv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.CancellationException

object LoadStreamsSuspend {
    suspend fun invoke(tvXciptvActivity: TvXciptvActivity) {
        try {
            val remoteConfig: RemoteConfig = ApiRepository.fetchRemoteConfig()

            val providedHost = remoteConfig.host.trim()
            // Only a non-blank host that differs from the cached one is written to HostCache and
            // prefs, so repeated loads with the same host skip the preference write.
            if (providedHost.length > 0 && providedHost != HostCache.host) {
                HostCache.host = providedHost
                tvXciptvActivity.prefs.setHost(providedHost)
            }

            // A disabled config stops here, before any catalog is loaded.
            if (!remoteConfig.enabled) {
                tvXciptvActivity.girando.setVisibility(View.GONE)
                TvXciptvActivity.showBlockMessage(tvXciptvActivity, remoteConfig.blockMessage)
                return
            }

            val catalog = LiveCatalog.loadFiltered(tvXciptvActivity.prefs)
            // The snapshot keeps its lists untyped.
            @Suppress("UNCHECKED_CAST") val providerCategories = catalog.providerCategories as List<LiveCategory>
            @Suppress("UNCHECKED_CAST") val catalogChannels = catalog.channels as List<LiveStream>
            @Suppress("UNCHECKED_CAST") val extras = catalog.extras as List<Pair<String, LiveStream>>

            // buildLayout, and the loadViewCounts call in its arguments, both run on
            // Dispatchers.Default.
            val groups = withContext(Dispatchers.Default) {
                ChannelLayout.buildLayout(tvXciptvActivity.prefs, remoteConfig, providerCategories, catalogChannels, extras,
                    tvXciptvActivity.favoriteIds, ChannelLayout.loadViewCounts(tvXciptvActivity))
            }

            val sections = ArrayList<CategorySection>()
            for (group in groups) {
                // Groups for which buildSection returns null are dropped.
                val section = TvXciptvActivity.buildSection(tvXciptvActivity, group)
                if (section != null) {
                    sections.add(section)
                }
            }
            val sectionList = sections.toMutableList()

            tvXciptvActivity.adultGroup = ChannelLayout.buildAdultSection(
                    tvXciptvActivity.prefs,
                    providerCategories,
                    catalogChannels,
                    extras)
            val adultGroup = tvXciptvActivity.adultGroup
            if (adultGroup != null) {
                // The placeholder is also used when the adult section is unlocked but buildSection
                // returns null.
                val visibleEntry = if (tvXciptvActivity.adultUnlocked) {
                    TvXciptvActivity.buildSection(tvXciptvActivity, adultGroup)
                } else {
                    null
                }
                val name = adultGroup.title
                if (visibleEntry != null) {
                    sectionList.add(visibleEntry)
                } else {
                    // Locked section: a single placeholder group marked "__lock__" with no channels
                    sectionList.add(CategorySection(adultGroup.key, name,
                            adultGroup.entries.flatMap { it.streams }.distinctBy { it.streamId },
                            listOf(ChannelGroup("__lock__", name, emptyList()))))
                }
            }
            // groups keeps every section, including a locked placeholder.
            tvXciptvActivity.groups = sectionList

            // Sections holding a "__lock__" group are skipped, so channels in a locked section
            // never reach allChannels.
            val afterFilter = ArrayList<CategorySection>()
            for (section in sectionList) {
                var hasLock = false
                for (group in section.items) {
                    if (group.id == "__lock__") { hasLock = true; break }
                }
                if (hasLock) continue
                afterFilter.add(section)
            }

            val channels = ArrayList<LiveStream>()
            for (section in afterFilter) {
                val flattened = ArrayList<LiveStream>()
                for (inner in section.items) {
                    flattened.addAll(inner.channels)
                }
                channels.addAll(flattened)
            }
            // Duplicates are removed by streamId, keeping first-seen order; for example, ids 5, 7,
            // 5 become 5, 7.
            val seen = HashSet<Long>()
            val unique = ArrayList<LiveStream>()
            for (ch in channels) {
                if (seen.add(ch.streamId)) {
                    unique.add(ch)
                }
            }
            tvXciptvActivity.allChannels = unique


            // putIfAbsent keeps the first group name seen, so a channel listed in several groups
            // is named after the earliest one in sectionList order.
            val names = HashMap<Long, String>()
            for (section in sectionList) {
                for (inner in section.items) {
                    for (ch in inner.channels) {
                        names.putIfAbsent(ch.streamId, inner.name)
                    }
                }
            }
            tvXciptvActivity.streamNames = names

            tvXciptvActivity.girando.setVisibility(View.GONE)
            TvXciptvActivity.applyConfig(tvXciptvActivity, remoteConfig)
        } catch (e: CancellationException) {
            throw e
        } catch (ex: Exception) {
            Log.e("playtv", "TV Xciptv: no se pudo cargar", ex)
            tvXciptvActivity.girando.setVisibility(View.GONE)
            tvXciptvActivity.vacio.setText(R.string.no_connection)
            tvXciptvActivity.vacio.setVisibility(View.VISIBLE)
            tvXciptvActivity.bBuscar.requestFocus()
            // retryRunnable runs once on the handler after 6000 ms.
            tvXciptvActivity.handler.postDelayed(tvXciptvActivity.retryRunnable, 6000L)
        }
    }
}
