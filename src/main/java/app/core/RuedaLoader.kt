package app.core

import android.util.Log
import android.view.View
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.model.RemoteConfig
import com.lantatix.canales.temas.rueda.TvRuedaActivity
import com.ziontv.tv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.HashMap

/**
 * Carga los canales y los reparte en la rueda.
 */
object RuedaLoader {

    suspend fun load(activity: TvRuedaActivity, forceReload: Boolean) {
        try {
            val remote = ApiRepository.fetchRemoteConfig()
            val newHost = remote.host.trim()
            // An empty or unchanged host keeps the current one. A new host is applied in memory
            // and persisted in prefs.
            if (newHost.isNotEmpty() && newHost != HostCache.host) {
                HostCache.host = newHost
                activity.prefs.setHost(newHost)
            }
            // A disabled config returns before any list is loaded, so existing channels are
            // untouched.
            if (!remote.enabled) {
                activity.spinner.visibility = View.GONE
                TvRuedaActivity.setBlockReason(activity, remote.blockMessage)
                return
            }
            val prefs = activity.prefs
            val liveCache = ListCacheLoader.instance.fetchCachedList(prefs, forceReload)
            val viewCounts = ChannelLayout.loadViewCounts(activity)
            // Grouping runs on the Default dispatcher. Every view and activity field is written
            // after it returns.
            val all = withContext(Dispatchers.Default) {
                buildChannelGroups(activity, remote, liveCache, viewCounts)
            }
            // Plano, deduplicado y en orden de categoría, para repartirlo en la
            // rueda; se saltan "Más vistos" y las secciones que empiezan por ⭐.
            val categoryMap = HashMap<Long, String>()
            val flat = mutableListOf<LiveStream>()
            for (g in all) {
                for (s in g.sections) {
                    val title = s.title ?: ""
                    if (s.title == "\uD83D\uDD25  Más vistos" || s.title.startsWith("\u2B50")) {
                        continue
                    }
                    for (stream in s.streams) {
                        // A stream listed in several sections is kept once, with the category of
                        // the first section reached. This keeps wheel numbering free of repeats.
                        if (categoryMap.containsKey(stream.streamId)) continue
                        // Guarda el título sin la etiqueta "|XX|".
                        categoryMap[stream.streamId] =
                            title.replace(Regex("\\|[A-Z0-9]{2}\\|\\s*"), "")
                                .trim()
                        flat.add(stream)
                    }
                }
            }
            val logoMap = liveCache.groups
            val favorites = liveCache.favorites
            val recentIds = liveCache.recentIds
            activity.lockedGroup = ChannelLayout.buildAdultSection(
                prefs, logoMap, favorites, recentIds
            )
            activity.categoryByStreamId = categoryMap
            // Numbers follow the flattened category order, after duplicates and skipped sections
            // are removed.
            activity.channels = TvRuedaActivity.assignNumbers(activity, flat)
            // The rebuild runs only after lockedGroup, categoryByStreamId and channels are all
            // assigned.
            activity.rebuildWheelItems()
            // Si la sección bloqueada ya estaba añadida, se refresca con los
            // canales recién cargados.
            if (activity.lockedAdded) TvRuedaActivity.refreshChannels(activity)
            activity.spinner.visibility = View.GONE
            if (activity.mode == 1) {
                activity.setMode(0)
            }
            TvRuedaActivity.chooseStream(activity, remote)
        } catch (e: kotlinx.coroutines.CancellationException) { throw e } catch (e: Exception) {
            // Cancellation is rethrown above, so a cancelled load never reaches this error
            // handling.
            Log.e("playtv", "Rueda: no se pudo cargar", e)
            activity.spinner.visibility = View.GONE
            if (activity.channels.isEmpty()) {
                activity.emptyMessage.setText(R.string.no_connection)
                activity.emptyMessage.visibility = View.VISIBLE
                // A retry is scheduled only when no channels are on screen. The previously loaded
                // list stays after a failure, and loadTask runs again after 6000 ms.
                activity.handler.postDelayed(activity.loadTask, 6000L)
            }
        }
    }
}
