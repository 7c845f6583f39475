/*
 * Fetches the remote config, stores a changed non-blank host in HostCache and prefs, and stops
 * with the block message when the config is disabled. Otherwise it builds the channel sections
 * from a cached snapshot on Dispatchers.Default. It then derives the deduplicated stream list, the
 * channel numbers, the display names and the category list, and assigns them to the activity
 * before applying the config. Any failure other than cancellation shows the no-connection text
 * instead.
 */
package app.core

import android.util.Log
import android.view.View
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.rqtv.TvRqActivity
import com.ziontv.tv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

object ChannelListLoadCoroutine {
    suspend fun ChannelListLoadCoroutine(activity: TvRqActivity) {
        try {
            val remoteConfig = ApiRepository.fetchRemoteConfig()
            val host = remoteConfig.host.trim()
            // A blank or whitespace-only host keeps the previously cached host.
            if (host.length > 0) {
                // The cache and prefs are written only when the host differs from the cached one.
                if (host != HostCache.host) {
                    HostCache.host = host
                    activity.prefs.setHost(host)
                }
            }
            // A disabled config hides the spinner, shows the block message and
            // loads no channels.
            if (!remoteConfig.enabled) {
                activity.girando.setVisibility(View.GONE)
                TvRqActivity.onBlockChanged(activity, remoteConfig.blockMessage)
                return
            }

            val settings = ChannelListCache.loadSnapshot(activity.prefs, false)
            
            // The load action runs off the main thread, and withContext resumes on the caller's
            // context afterwards, so the view writes below happen there.
            val configResult = withContext(Dispatchers.Default) {
                @Suppress("UNCHECKED_CAST")
                (TvRqLoadAction(activity, remoteConfig, settings, null).invokeSuspend(Unit) as List<ChannelGroup16>)
            }
            
            // This must be assigned before it is read back when the locked category is added.
            activity.mediaTimer = ChannelLayout.buildAdultSection(
                activity.prefs, settings.categories, settings.streams, settings.pairs
            )
            
            // Streams of the first section (without the pseudo-categories), then of the other sections
            val favoriteStreams = ArrayList<LiveStream>()
            val firstSection = configResult.firstOrNull()
            val safeF = if (firstSection != null) firstSection.entries else emptyList()
            
            for (category in safeF.filter { it.name != "🔥  Más vistos" && it.name != "⭐  Favoritos" }) {
                favoriteStreams.addAll(category.streams)
            }
            
            val recentStreams = ArrayList<LiveStream>()
            // Sections after the first contribute all their categories, because no pseudo-category
            // filter is applied here.
            for (section in configResult.drop(1)) {
                val fStreams = ArrayList<LiveStream>()
                for (category in section.entries) {
                    fStreams.addAll(category.streams)
                }
                recentStreams.addAll(fStreams)
            }
            
            val allConfigStreams = favoriteStreams + recentStreams
            val seenIds = HashSet<Long>()
            // seenIds.add returns false for an id already seen, so only the first occurrence is
            // kept and first-section streams keep their order ahead of the rest.
            val finalAllStreams = allConfigStreams.filter { seenIds.add(it.streamId) }
            activity.allStreams = finalAllStreams
            
            // Populate lookup maps
            val allNumbers = HashMap<Long, String>()
            // Example: with no channelNumber, the stream at index 4 gets "5", padded to "005"; a
            // number such as "1234" is left unpadded.
            finalAllStreams.forEachIndexed { i, stream ->
                allNumbers[stream.streamId] = (channelNumber(stream) ?: (i + 1).toString()).padStart(3, '0')
            }
            activity.channelNumbers = allNumbers
            
            val displayNames = HashMap<Long, String>()
            for (section in configResult) {
                for (category in section.entries.filter { it.name != "🔥  Más vistos" && it.name != "⭐  Favoritos" }) {
                    for (stream in category.streams) {
                        // putIfAbsent keeps the first non-pseudo category met across sections in
                        // order.
                        displayNames.putIfAbsent(stream.streamId, category.name)
                    }
                }
            }
            activity.streamDisplayNames = displayNames
            
            // Build final categories list incl. "Todos"
            val resultCats = arrayListOf(
                CategoryChannels(activity.getString(R.string.rq_todos), finalAllStreams, false)
            )
            for (category in safeF.filter { it.streams.isNotEmpty() }) {
                resultCats.add(CategoryChannels(category.name, category.streams, false))
            }
            
            val mediaTimer = activity.mediaTimer
            if (mediaTimer != null) {
                // The locked entry carries an empty stream list and the true flag.
                resultCats.add(CategoryChannels("🔒  ${mediaTimer.title}", emptyList<LiveStream>(), true))
            }
            
            activity.categories = resultCats
            activity.girando.setVisibility(View.GONE)
            TvRqActivity.applyRemoteConfig(activity, remoteConfig)
            
        } catch (e: CancellationException) {
            // Cancellation is rethrown so it is not reported as a load failure.
            throw e
        } catch (e: Exception) {
            // On failure the spinner is hidden, the no-connection text is shown,
            // focus moves to bCat and the guide hides after 6 seconds.
            Log.e("playtv", "TV RqTV: no se pudo cargar", e)
            activity.girando.setVisibility(View.GONE)
            activity.vacio.setText(R.string.no_connection)
            activity.vacio.setVisibility(View.VISIBLE)
            activity.bCat.requestFocus()
            activity.handler.postDelayed(activity.hideGuideTask, 6000L)
        }
    }
}
