package app.core

import android.util.Log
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
            // A blank host keeps the current one, and the host is saved only when it changed.
            if (host.length > 0) {
                if (host != HostCache.host) {
                    HostCache.host = host
                    activity.prefs.saveHost(host)
                }
            }
            // A disabled config hides the spinner (8 is View.GONE), shows the block message and
            // loads no channels.
            if (!remoteConfig.enabled) {
                activity.girando.setVisibility(8)
                TvRqActivity.onBlockChanged(activity, remoteConfig.blockMessage)
                return
            }

            val settings = ChannelListCache.loadChannels(activity.prefs, false)
            
            // The section build runs on the Default dispatcher, off the main thread.
            val configResult = withContext(Dispatchers.Default) {
                TvRqLoadAction.TvRqLoadAction(activity, remoteConfig, settings)
            }
            
            activity.mediaTimer = ChannelLayout.buildAdultSection(
                activity.prefs, settings.adultCategories, settings.adultStreams, settings.adultOptions
            )
            
            // Streams of the first section (without the pseudo-categories), then of the other sections
            val favoriteStreams = ArrayList<LiveStream>()
            val firstSection = configResult.firstOrNull()
            val safeF = if (firstSection != null) firstSection.categories else emptyList()
            
            for (category in safeF.filter { it.title != "🔥  Más vistos" && it.title != "⭐  Favoritos" }) {
                favoriteStreams.addAll(category.streams)
            }
            
            val recentStreams = ArrayList<LiveStream>()
            for (section in configResult.drop(1)) {
                val fStreams = ArrayList<LiveStream>()
                for (category in section.categories) {
                    fStreams.addAll(category.streams)
                }
                recentStreams.addAll(fStreams)
            }
            
            val allConfigStreams = favoriteStreams + recentStreams
            val seenIds = HashSet<Long>()
            // seenIds.add returns false for a repeat id, so only the first occurrence is kept and
            // the first section wins.
            val finalAllStreams = allConfigStreams.filter { seenIds.add(it.streamId) }
            activity.allStreams = finalAllStreams
            
            // Populate lookup maps
            val allNumbers = HashMap<Long, String>()
            finalAllStreams.forEachIndexed { i, stream ->
                allNumbers[stream.streamId] = (stream.channelNumber() ?: (i + 1).toString()).padStart(3, '0')
            }
            activity.channelNumbers = allNumbers
            
            val displayNames = HashMap<Long, String>()
            for (section in configResult) {
                for (category in section.categories.filter { it.title != "🔥  Más vistos" && it.title != "⭐  Favoritos" }) {
                    for (stream in category.streams) {
                        // The first non-pseudo category title found for a stream is kept; later
                        // sections never overwrite it.
                        displayNames.putIfAbsent(stream.streamId, category.title)
                    }
                }
            }
            activity.streamDisplayNames = displayNames
            
            // Build final categories list incl. "Todos"
            val resultCats = arrayListOf(
                CategoryChannels(activity.getString(R.string.rq_todos), finalAllStreams, false)
            )
            for (category in safeF.filter { it.streams.isNotEmpty() }) {
                resultCats.add(CategoryChannels(category.title, category.streams, false))
            }
            
            val mediaTimer = activity.mediaTimer
            if (mediaTimer != null) {
                // The locked section gets no streams and is flagged true.
                resultCats.add(CategoryChannels("🔒  ${mediaTimer.name}", emptyList(), true))
            }
            
            activity.categories = resultCats
            activity.girando.setVisibility(8)
            TvRqActivity.applyRemoteConfig(activity, remoteConfig)
            
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // On failure the spinner is hidden, the no-connection text is shown (0 is
            // View.VISIBLE), focus moves to bCat and the guide hides after 6 seconds.
            Log.e("playtv", "TV RqTV: no se pudo cargar", e)
            activity.girando.setVisibility(8)
            activity.vacio.setText(R.string.no_connection)
            activity.vacio.setVisibility(0)
            activity.bCat.requestFocus()
            activity.handler.postDelayed(activity.hideGuideTask, 6000L)
        }
    }
}
