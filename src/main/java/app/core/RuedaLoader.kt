/*
 * Fetches the remote configuration, saves a new non-blank host to HostCache and prefs, and stops
 * with a block reason when the service is disabled. Otherwise it loads the channel cache, builds
 * the layout off the main thread, flattens it into one deduplicated, numbered channel list for the
 * wheel, and then picks a stream. The class is a suspend block over a CoroutineScope that only
 * calls load.
 */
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
class RuedaLoader(
    private val activity: TvRuedaActivity,
    private val forceReload: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored, so the loader runs in whichever coroutine invokes it.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = load(activity, forceReload)

    companion object {

    suspend fun load(activity: TvRuedaActivity, forceReload: Boolean) {
        try {
            val remote = ApiRepository.fetchRemoteConfig()
            val newHost = remote.host.trim()
            if (newHost.isNotEmpty() && newHost != HostCache.host) {
                HostCache.host = newHost
                activity.prefs.setHost(newHost)
            }
            // A disabled config returns before any channel loading, so the channels and categories
            // already on the activity stay as they were.
            if (!remote.enabled) {
                activity.girando.visibility = View.GONE
                TvRuedaActivity.setBlockReason(activity, remote.blockMessage)
                return
            }
            val prefs = activity.prefs
            val liveCache = ListCacheLoader.loadChannels(prefs, forceReload)
            val viewCounts = ChannelLayout.loadViewCounts(activity)
            // Only buildLayout is wrapped in Dispatchers.Default here.
            val all = withContext(Dispatchers.Default) {
                ChannelLayout.buildLayout(prefs, remote, liveCache.categories, liveCache.streams, liveCache.items,
                    activity.favoritosSet, viewCounts)
            }
            // Plano, deduplicado y en orden de categoría, para repartirlo en la
            // rueda; se saltan "Más vistos" y las secciones que empiezan por ⭐.
            val categoryMap = HashMap<Long, String>()
            val flat = ArrayList<LiveStream>()
            for (g in all) {
                for (s in g.entries) {
                    val title = s.name
                    if (s.name == "\uD83D\uDD25  Más vistos" || s.name.startsWith("\u2B50")) {
                        continue
                    }
                    for (stream in s.streams) {
                        // The first section wins: a stream listed under A and then B is added to
                        // flat once and keeps A's title.
                        if (categoryMap.containsKey(stream.streamId)) continue
                        // Guarda el título sin la etiqueta "|XX|".
                        categoryMap[stream.streamId] =
                            title.replace(Regex("\\|[A-Z0-9]{2}\\|\\s*"), "")
                                .trim()
                        flat.add(stream)
                    }
                }
            }
            // The locked section is built directly from the cached lists, not from flat.
            activity.lockedGroup = ChannelLayout.buildAdultSection(
                prefs, liveCache.categories, liveCache.streams, liveCache.items
            )
            activity.categoryByStreamId = categoryMap
            // Numbers follow the order of flat, which is the layout's section order.
            activity.canales = TvRuedaActivity.assignNumbers(activity, flat)
            activity.rebuildWheelItems()
            // Si la sección bloqueada ya estaba añadida, se refresca con los
            // canales recién cargados.
            if (activity.lockedAdded) TvRuedaActivity.refreshChannels(activity)
            activity.girando.visibility = View.GONE
            if (activity.mode == 1) {
                activity.setMode(0)
            }
            TvRuedaActivity.chooseStream(activity, remote)
        } catch (e: kotlinx.coroutines.CancellationException) { throw e } catch (e: Exception) {
            Log.e("playtv", "Rueda: no se pudo cargar", e)
            activity.girando.visibility = View.GONE
            // If channels from an earlier load are already present, the error is only logged;
            // otherwise loadTask is retried after six seconds.
            if (activity.canales.isEmpty()) {
                activity.vacio.setText(R.string.no_connection)
                activity.vacio.visibility = View.VISIBLE
                activity.handler.postDelayed(activity.loadTask, 6000L)
            }
        }
    }
}
}
