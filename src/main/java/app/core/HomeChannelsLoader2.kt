/*
 * Loads the home screen's TV data. It fetches remote config, saves a new non-blank host, builds
 * the stream repository and its grouped bundle, stores both on the owner and refreshes navigation.
 * Follow-up work is launched in the given scope without being awaited: country groups, the EPG
 * card, the periodic config check and preloading. Any failure other than cancellation is logged,
 * and the owner's cancelRunnable is posted after 12 seconds.
 */
package app.core

import android.util.Log
import com.lantatix.canales.HomeActivity
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class HomeChannelsLoader2(private val owner: SectionHomeScreen) {
    suspend fun load(scope: CoroutineScope) {
        try {
            val rc = ApiRepository.fetchRemoteConfig()
            val host = rc.host.trim()
            // The host is written only when it differs from HostCache, so both HostCache and prefs
            // keep their value when the config repeats it.
            if (host.isNotEmpty() && host != HostCache.host) {
                HostCache.host = host
                owner.prefs.host = host
            }

            val repo: LiveChannelData =
                LiveListBuilder.loadStreamsFor(owner.activity as HomeActivity, owner.prefs, rc, false)
            val src = withContext(Dispatchers.IO) {
                // The streams grouped into topics (games and channels), by category name.
                val cats = repo.sync.categories.associate { it.categoryId to it.categoryName }
                ChannelBundle(SportsSchedule.groupChannels(repo.streams, cats), repo.streams, cats)
            }
            owner.channelRepo = repo
            owner.channelSource = src
            owner.refreshNavigation()

            // Country groups load only while countryPairs is still null. Groups with no channels
            // are dropped, and navigation is refreshed a second time.
            if (owner.countryPairs == null && ApiRepository.isMusicEnabled()) scope.launch {
                owner.countryPairs = withContext(Dispatchers.IO) {
                    ApiRepository.loadCountryGroups()
                }.filter { it.channels.isNotEmpty() }
                // Their stations, for the radio cards.
                owner.streams = owner.unresolvedChannels()
                owner.refreshNavigation()
            }

            if (owner.prefs.isEpgEnabled) scope.launch { owner.refreshEpgCampusCard() }
            scope.launch { owner.periodicConfigCheck(src) }
            if (src.nonChannelItems.isNotEmpty()) {
                scope.launch { owner.warmPreload(src) }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("EstiloOriginal", "no se pudo cargar la TV", e)
            owner.handler.postDelayed(owner.cancelRunnable, 12_000)
        }
    }
}
